package ctrip.android.httpv2.params;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.http.HttpConfig;
import ctrip.android.http.SOABodyHeadHelper;

/**
 * The default params policy: relative SOA paths ("code/json/operation") go to the SOA gateway
 * under getBaseUrl; the customer headers of HttpConfig are sent with every request.
 */
public class DefaultCTHTTPUrlPolicy implements ICTHTTPParamsPolicy {

    /**
     * Relative paths are joined under this host. Full URLs skip it, as getUrl returns them first.
     */
    private static final String DEFAULT_HOST = "m.service.example";

    /** The gateway base, ending in "/restapi/soa2/". */
    public String getBaseUrl(boolean isHttps) {
        return (isHttps ? "https://" : "http://") + DEFAULT_HOST + "/restapi/soa2/";
    }

    @Override
    public String getUrl(String url, boolean isHttps) {
        if (url == null) {
            return null;
        }
        // Full URLs come back unchanged, so isHttps never rewrites their scheme.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = getBaseUrl(isHttps);
        // Exactly one slash joins the parts: base ".../soa2/" and url "/json/op" give
        // ".../soa2/json/op", not ".../soa2//json/op".
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        // Only reached when getBaseUrl is overridden to end without "/"; then "/" is put between.
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    @Override
    public Map<String, String> getHTTPHeaders() {
        Map<String, String> headers = HttpConfig.getOptions().getCustomerHeader();
        // With no customer headers set, a new empty map is returned, so callers need no null
        // check.
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public JSONObject getSOAHead() {
        return SOABodyHeadHelper.buildRequestHeadForFastjson(null);
    }
}
