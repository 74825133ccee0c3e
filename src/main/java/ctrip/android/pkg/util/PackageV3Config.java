package ctrip.android.pkg.util;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import org.json.JSONObject;

/**
 * Switches of the package system (version 3 and on), from the mobile config "CRNPackageV3Config":
 * enableV4Compile (Hermes v4 compile), hermesABTestGroup, enableDeleteWhenError (delete a package whose
 * bundle breaks), enableDirectlyUsePkg (use a downloaded package new enough without waiting).
 */
public class PackageV3Config {
    private static final String CONFIG_CATEGORY = "CRNPackageV3Config";

    /**
     * Reads the category again on every call, so a config change is seen by the next getter call.
     * Any exception gives null, and every switch then falls back to its default.
     */
    private static JSONObject config() {
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
            return model == null ? null : model.configJSON();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean enableV4Compile() {
        JSONObject json = config();
        return json != null && json.optBoolean("enableV4Compile", false);
    }

    public static String hermesABTestGroup() {
        JSONObject json = config();
        // Without config this is an empty string, never null.
        return json == null ? "" : json.optString("hermesABTestGroup", "");
    }

    public static boolean isEnableDeleteWhenError() {
        JSONObject json = config();
        return json != null && json.optBoolean("enableDeleteWhenError", false);
    }

    public static boolean enableDirectlyUsePkg() {
        JSONObject json = config();
        return json != null && json.optBoolean("enableDirectlyUsePkg", false);
    }
}
