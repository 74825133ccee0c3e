/*
 * Intercepts Settings.Secure.getString and, on the inject action, serves the ANDROID_ID setting
 * from the shared CacheProvider instead of reading it on each call.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

/**
 * android.provider.Settings$Secure:
 * getString:listen时调用原方法;inject且key="android_id"时返回缓存值;其余返回空串
 */
@Weaver
public class SettingsHook {
    private static final String tag = "SettingsHook";
    private static final String secureSettingsClassName = "android.provider.Settings$Secure";
    private static final String getStringMethodName = "getString";

    /**
     * The contentResolver argument plays no part in the cache key, so whichever resolver is
     * passed, inject returns the value cached from the first call until it expires.
     */
    @Proxy
    @TargetMethod(methodName = getStringMethodName)
    @TargetClass(secureSettingsClassName)
    public static String getString(ContentResolver contentResolver, String name) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), secureSettingsClassName, getStringMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType) && Settings.Secure.ANDROID_ID.equals(name)) {
            // The key has no name segment. This works because only ANDROID_ID reaches this branch,
            // so the single entry always belongs to that setting.
            String androidIdFromCache = CacheProvider.getInstance().get(secureSettingsClassName + ":" + getStringMethodName);
            if (androidIdFromCache == null) {
                String androidId = "";
                // A failed read leaves androidId empty, and that empty string is cached and served
                // for the whole expiry period.
                try {
                    androidId = (String) Origin.call();
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                }
                androidIdFromCache = androidId;
                CacheProvider.getInstance().putWithExpiry(secureSettingsClassName + ":" + getStringMethodName, androidIdFromCache, 60);
            }
            return androidIdFromCache;
        }
        return "";
    }
}
