package ctrip.android.view.h5.util;

import android.text.TextUtils;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps a URL to the one that should open instead (e.g. an H5 page to its CRN page), by the
 * "URL_Mapping" list of the "url_mapping_config" mobile config: entries {"match": regex,
 * "path": new URL}.
 */
public class URLMappingUtil {

    private static final String TAG = "URLMappingUtil";
    private static final String CONFIG_CATEGORY = "url_mapping_config";

    /** The mapped URL of the first entry whose pattern is found in url; "" when none matches. */
    public static String getMappingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (model == null) {
                return "";
            }
            JSONObject config = model.configJSON();
            JSONArray mappings = config == null ? null : config.optJSONArray("URL_Mapping");
            if (mappings == null) {
                return "";
            }
            // The first matching entry wins, so order in the config list matters: a broad pattern
            // placed early hides later ones.
            for (int i = 0; i < mappings.length(); i++) {
                JSONObject entry = mappings.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                String match = entry.optString("match", "");
                String path = entry.optString("path", "");
                // find() matches anywhere in url, so a pattern without ^ and $ also matches a part
                // of it. Entries with an empty match or path are skipped.
                if (match.length() > 0 && path.length() > 0 && Pattern.compile(match).matcher(url).find()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getMappingUrl", e);
        }
        return "";
    }
}
