package ctrip.foundation.config;

import android.os.Build;

import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationLibConfig;

/**
 * Read access to the app identity given to FoundationLibConfig and to the user/device ids the
 * app's info provider answers.
 */
public class AppInfoConfig {

    /**
     * A set override takes precedence over FoundationLibConfig; setting null goes back to its
     * value.
     */
    private static String appIdOverride;
    private static String sourceIdOverride;

    private static BaseInfoProvider provider() {
        return FoundationLibConfig.getBaseInfoProvider();
    }

    private static String nonNull(String value) {
        // Null becomes an empty string, so callers can concatenate and compare without checks.
        return value == null ? "" : value;
    }

    public static String getAppId() {
        return appIdOverride != null ? appIdOverride : nonNull(FoundationLibConfig.getAppId());
    }

    public static void setAppId(String appId) {
        appIdOverride = appId;
    }

    public static String getPackageName() {
        return nonNull(FoundationLibConfig.getPackageName());
    }

    public static String getAppVersionName() {
        return nonNull(FoundationLibConfig.getAppVersionName());
    }

    public static String getAppInnerVersionCode() {
        return nonNull(FoundationLibConfig.getAppInnerVersion());
    }

    public static String getSystemCode() {
        return nonNull(FoundationLibConfig.getSystemCode());
    }

    public static String getSourceId() {
        return sourceIdOverride != null ? sourceIdOverride : nonNull(FoundationLibConfig.getSourceId());
    }

    public static void setSourceId(String sourceId) {
        sourceIdOverride = sourceId;
    }

    public static String getUserId() {
        // An empty string when no info provider is set or it returns null.
        return provider() == null ? "" : nonNull(provider().getUserId());
    }

    public static String getUserAuth() {
        return provider() == null ? "" : nonNull(provider().getUserAuth());
    }

    public static String getClientId() {
        return provider() == null ? "" : nonNull(provider().getClientID());
    }

    public static String getDeviceId() {
        return provider() == null ? "" : nonNull(provider().getDeviceId());
    }

    public static String getUDL() {
        // Unlike the other ids, UDL and DUID stay null when the provider or the value is missing.
        return provider() == null ? null : provider().getUDL();
    }

    public static String getDUID() {
        return provider() == null ? null : provider().getDUID();
    }

    /** "<app name>_<system code>_<version>" followed by the platform, as sent in User-Agent headers. */
    public static String getAppUserAgent() {
        // For example, name "App", system code "32" and version "8.1.0" on Android 13, model "X1",
        // give "App_32_8.1.0 (Android 13; X1)".
        return nonNull(FoundationLibConfig.getAppName()) + "_" + getSystemCode() + "_" + getAppVersionName()
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
