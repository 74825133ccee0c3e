/*
 * Static holder for the config and UI providers supplied by the host app, plus helpers for locale,
 * theme, app identity, environment tag and log trace key. setAppConfig and setUIConfig only store
 * the providers in static fields. Each getter asks the provider first and falls back when no
 * provider is set or it returns an empty value.
 */
package ctrip.android.evaluation.utils;

import android.text.TextUtils;

import ctrip.android.basebusiness.env.Env;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;

public class CTEvaluationHelper {

    public final static String CTRIP_APP_ID = "99999999";
    public final static String TRIP_APP_ID = "37";
    private static CTEvaluationConfigProvider configProvider;
    private static CTEvaluationUIProvider uiProvider;


    /**
     * 设置App配置
     */
    public static void setAppConfig(CTEvaluationConfigProvider config) {
        CTEvaluationHelper.configProvider = config;
    }

    /**
     * 设置UI配置，支持App传入
     */
    public static void setUIConfig(CTEvaluationUIProvider config) {
        CTEvaluationHelper.uiProvider = config;
    }

    /**
     * 获取App locale，优先使用配置方提供的值，其次使用基础信息中的locale
     * 空值或长度<=4时，Trip App返回 en-XX，其余返回 zh-CN
     *
     * @return App locale
     */
    public static String getAppLocale() {
        String locale = "";
        if (configProvider != null) {
            locale = configProvider.getAppLocale();
        }
        // A provider locale that is empty or only whitespace is replaced by the locale from the
        // base info provider.
        if (TextUtils.isEmpty(locale) || TextUtils.getTrimmedLength(locale) <= 0) {
            locale = FoundationLibConfig.getBaseInfoProvider().getLocale();
        }
        // getTrimmedLength ignores surrounding whitespace, so "en" or "zh_CN" falls back while
        // "en_US" becomes "en-US". The fallback depends on isTripApp().
        if (TextUtils.isEmpty(locale) || TextUtils.getTrimmedLength(locale) <= 4) {
            return isTripApp() ? "en-XX" : "zh-CN";
        } else {
            return locale.replace('_', '-');
        }
    }

    /**
     * 获取App theme，获取不到时默认返回空字符串
     *
     * @return App theme
     */
    public static String getAppTheme() {
        // An empty theme from the provider is treated the same as having no provider.
        if (uiProvider != null) {
            String theme = uiProvider.getAppTheme();
            if (!TextUtils.isEmpty(theme)) {
                return theme;
            }
        }
        // 默认返回空字符串
        return "";
    }

    public static boolean isCtripApp() {
        return CTRIP_APP_ID.equals(AppInfoConfig.getAppId());
    }

    public static boolean isTripApp() {
        return TRIP_APP_ID.equals(AppInfoConfig.getAppId());
    }

    /**
     * 获取环境标识 fat/uat/prod
     */
    public static String getEnvironmentTag() {
        Env.eNetworkEnvType envType = Env.getNetworkEnvType();
        // Any environment other than FAT or UAT maps to "prod".
        switch (envType) {
            case FAT:
                return "fat";
            case UAT:
                return "uat";
            default:
                return "prod";
        }
    }

    /**
     * 获取日志埋点key，配置方返回非空值时使用配置方的key
     */
    public static String getLogTraceKey(String logTraceKey) {
        if (configProvider != null) {
            // The interface's default method returns the key unchanged, and an empty result from
            // an overriding provider falls back to the original key.
            String key = configProvider.getLogTraceKey(logTraceKey);
            if (!TextUtils.isEmpty(key)) {
                return key;
            }
        }
        return logTraceKey;
    }
}
