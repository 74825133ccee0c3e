package ctrip.foundation;

import android.app.Application;
import android.content.Context;

/**
 * The app's identity (id, package, versions, system code, source id) and its info provider,
 * set once at start-up for the foundation libraries.
 */
public class FoundationLibConfig {

    /** The answer of a confirm dialog. */
    public interface DialogCallback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Empty until init; they hold null only if init was given null.
     */
    private static String appId = "";
    private static String packageName = "";
    private static String appVersionName = "";
    private static String appInnerVersion = "";
    private static String systemCode = "";
    private static String appName = "";
    private static String sourceId = "";
    private static BaseInfoProvider baseInfoProvider;

    public static void init(Context context, String appId, String packageName, String versionName, String innerVersion,
                            String systemCode, String appName, String sourceId, BaseInfoProvider provider) {
        // Without a context the holder is left as it is, but the other values are still stored.
        if (context != null) {
            FoundationContextHolder.setContext(context);
            // Sets the application even if one was set before; lifecycle callbacks are still
            // registered only once.
            if (context.getApplicationContext() instanceof Application) {
                FoundationContextHolder.setApplication((Application) context.getApplicationContext());
            }
        }
        FoundationLibConfig.appId = appId;
        FoundationLibConfig.packageName = packageName;
        FoundationLibConfig.appVersionName = versionName;
        FoundationLibConfig.appInnerVersion = innerVersion;
        FoundationLibConfig.systemCode = systemCode;
        FoundationLibConfig.appName = appName;
        FoundationLibConfig.sourceId = sourceId;
        FoundationLibConfig.baseInfoProvider = provider;
    }

    /**
     * Null until init has run, so callers must check.
     */
    public static BaseInfoProvider getBaseInfoProvider() {
        return baseInfoProvider;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getAppInnerVersion() {
        return appInnerVersion;
    }

    public static String getSystemCode() {
        return systemCode;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getSourceId() {
        return sourceId;
    }
}
