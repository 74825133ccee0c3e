package ctrip.android.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;

/**
 * Builds the common "head" object of SOA request bodies: client id, app version, source id,
 * system code, language, user auth and the extension list.
 */
public class SOABodyHeadHelper {

    /**
     * Builds a fresh object on each call, so callers may add to it. Every key except locale is
     * always written; locale is added only when a base info provider exists and returns one.
     */
    private static JSONObject baseHead() {
        JSONObject head = new JSONObject();
        head.put("cid", AppInfoConfig.getClientId());
        head.put("ctok", "");
        head.put("cver", AppInfoConfig.getAppInnerVersionCode());
        head.put("lang", "01");
        head.put("sid", AppInfoConfig.getSourceId());
        head.put("syscode", AppInfoConfig.getSystemCode());
        head.put("auth", AppInfoConfig.getUserAuth());
        String locale = FoundationLibConfig.getBaseInfoProvider() == null ? null : FoundationLibConfig.getBaseInfoProvider().getLocale();
        if (locale != null) {
            head.put("locale", locale);
        }
        return head;
    }

    private static JSONObject extension(String name, Object value) {
        JSONObject item = new JSONObject();
        item.put("name", name);
        // A null value becomes an empty string and any other value becomes its String.valueOf
        // text, so every extension value is sent as a string.
        item.put("value", value == null ? "" : String.valueOf(value));
        return item;
    }

    /** The head with the given extensions (name to value). */
    public static JSONObject buildRequestHeadForFastjson(Map<String, Object> extensions) {
        JSONObject head = baseHead();
        JSONArray array = new JSONArray();
        // Null or empty extensions still give an empty "extension" array, so the key is never
        // missing.
        if (extensions != null) {
            for (Map.Entry<String, Object> entry : extensions.entrySet()) {
                array.add(extension(entry.getKey(), entry.getValue()));
            }
        }
        head.put("extension", array);
        return head;
    }

    /** The head of a request made by a CRN page, with the page's extensions ({name, value} maps). */
    public static JSONObject buildRequestHeadForCRN(List<Map<String, String>> extensions, String url) {
        JSONObject head = baseHead();
        JSONArray array = new JSONArray();
        if (extensions != null) {
            for (Map<String, String> item : extensions) {
                // Null entries and entries without a name are dropped; a missing value becomes an
                // empty string.
                if (item != null && item.get("name") != null) {
                    array.add(extension(item.get("name"), item.get("value")));
                }
            }
        }
        head.put("extension", array);
        return head;
    }

    /** The extension list of a request's head from its SOA extensions. */
    public static JSONArray customerSOAHeadExtension(List<CTHTTPRequest.SOAExtension> soaExtensions, String url) {
        // Uses the same rule as the CRN head: null or unnamed extensions are left out. The result
        // may be empty but is never null.
        JSONArray array = new JSONArray();
        if (soaExtensions != null) {
            for (CTHTTPRequest.SOAExtension soaExtension : soaExtensions) {
                if (soaExtension != null && soaExtension.name != null) {
                    array.add(extension(soaExtension.name, soaExtension.value));
                }
            }
        }
        return array;
    }
}
