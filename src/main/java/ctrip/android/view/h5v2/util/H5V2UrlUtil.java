package ctrip.android.view.h5v2.util;

import android.text.TextUtils;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chooses the container of a URL: the new one (h5v2) unless the "H5V2Config" mobile config turns
 * it off ("enable": false) or lists the URL in "oldContainerUrls" (patterns found in the URL).
 */
public class H5V2UrlUtil {

    public static boolean isOpenNew(String url) {
        // An empty or null URL opens in the new container without reading the config.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("H5V2Config");
            JSONObject config = model == null ? null : model.configJSON();
            if (config == null) {
                return true;
            }
            // A missing "enable" key counts as true.
            if (!config.optBoolean("enable", true)) {
                return false;
            }
            JSONArray oldUrls = config.optJSONArray("oldContainerUrls");
            if (oldUrls != null) {
                for (int i = 0; i < oldUrls.length(); i++) {
                    String pattern = oldUrls.optString(i, "");
                    // Plain substring match. Empty entries are skipped, since they would match
                    // every URL.
                    if (pattern.length() > 0 && url.contains(pattern)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any config error falls through to the new container.
            e.printStackTrace();
        }
        return true;
    }
}
