package ctrip.base.video.editor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * The TX UGC SDK licence (url and key) as the remote config gives it; null when the config has
 * none, and the SDK then stays unlicensed.
 */
public class TXLicenseMobileConfigManager {
    private static final String CONFIG_CATEGORY = "TXLicenseConfig";

    public static String getTXUgdSDKLicenseUrl() {
        return getConfigValue("ugcLicenseUrl");
    }

    public static String getTXUgdSDKLicenseKey() {
        return getConfigValue("ugcLicenseKey");
    }

    /**
     * Each call reads and parses the config again. A missing category, bad JSON or a missing key
     * all give null, never an exception.
     */
    private static String getConfigValue(String key) {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null) {
                return null;
            }
            JSONObject jsonObject = JSON.parseObject(configModel.configContent);
            return jsonObject == null ? null : jsonObject.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
