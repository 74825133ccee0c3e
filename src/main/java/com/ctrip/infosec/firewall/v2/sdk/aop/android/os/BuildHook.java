/*
 * Intercepts three android.os.Build methods and asks PrivacyManager, with the class and method
 * name, for an action before any real value is read. The action picks the path: run the original
 * method, serve a value from the shared CacheProvider singleton, or return an empty result. Cache
 * keys begin with the target class and method name, so entries from different hooks and methods
 * stay apart in that one cache. Strings are cached as they are, while the string array is stored
 * as a Base64 string and decoded on each read.
 */
package com.ctrip.infosec.firewall.v2.sdk.aop.android.os;

import android.util.Log;

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType;
import com.ctrip.infosec.firewall.v2.sdk.util.Base64Util;
import com.ctrip.infosec.firewall.v2.sdk.util.CacheProvider;
import com.knightboost.lancet.api.Origin;
import com.knightboost.lancet.api.annotations.Proxy;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.Weaver;

/**
 * android.os.Build:
 * getSerial、getString、getStringList:listen时调用原方法,inject时返回缓存值,其余返回空值
 */
@Weaver
public class BuildHook {

    private static final String tag = "BuildHook";
    /**
     * Serves as the weaving target and as the class argument to checkPrivacy, and forms the first
     * segment of every cache key built here.
     */
    private static final String buildClassName = "android.os.Build";
    private static final String serialMethodName = "getSerial";
    private static final String getStringMethodName = "getString";
    private static final String getStringListMethodName = "getStringList";


    /**
     * Every proxy first asks PrivacyManager for an action; listen passes the call through, inject
     * serves a value cached for 60 under a key of class name, colon, method name and any arguments, and any other
     * action returns an empty string.
     */
    @Proxy
    @TargetMethod(methodName = serialMethodName)
    @TargetClass(buildClassName)
    public static String getSerial() {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                buildClassName, serialMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // A null from the cache is treated as a miss and leads to one real call.
            String deviceIdFromCache = CacheProvider.getInstance().get(buildClassName + ":" + serialMethodName);
            if (deviceIdFromCache == null) {
                String deviceId = "";
                // If the original call throws, deviceId stays empty, and that empty string is
                // cached and returned. Later inject calls then see an empty serial until the entry
                // expires.
                try {
                    deviceId = (String) Origin.call();
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                }
                deviceIdFromCache = deviceId;
                CacheProvider.getInstance().putWithExpiry(buildClassName + ":" + serialMethodName, deviceIdFromCache, 60);
            }
            return deviceIdFromCache;
        }
        // Reached for any action other than listen or inject, including a null action, because
        // equals on the enum constant returns false for null.
        return "";
    }

    /**
     * The key includes property, so each property is cached separately until its entry expires.
     */
    @Proxy
    @TargetMethod(methodName = getStringMethodName)
    @TargetClass(buildClassName)
    public static String getString(String property) {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                buildClassName, getStringMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // For property p the key is android.os.Build:getString:p. A null property still forms
            // a key, one that ends in the text null.
            String stringFromCache = CacheProvider.getInstance().get(buildClassName + ":" + getStringMethodName + ":" + property);
            if (stringFromCache == null) {
                String stringFromOrigin = "";
                try {
                    stringFromOrigin = (String) Origin.call();
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                }
                stringFromCache = stringFromOrigin;
                // Written even when the original call failed, so a failure is remembered as an
                // empty string and is not retried on the next call.
                CacheProvider.getInstance().putWithExpiry(buildClassName + ":" + getStringMethodName + ":" + property, stringFromCache, 60);
            }
            return stringFromCache;
        }
        return "";
    }

    /**
     * Unlike the two string hooks, this one yields null on failure or for an unhandled action. The
     * array is cached as a Base64 string because the cache holds strings.
     */
    @Proxy
    @TargetMethod(methodName = getStringListMethodName)
    @TargetClass(buildClassName)
    public static String[] getStringList(String property, String separator) throws Exception {
        ActionType actionType = PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(),
                buildClassName, getStringListMethodName);
        if (ActionType.listen.equals(actionType)) {
            return (String[]) Origin.call();
        } else if (ActionType.inject.equals(actionType)) {
            // Both arguments go into the key: property p with separator , gives
            // android.os.Build:getStringList:p:,.
            String stringListFromCache = CacheProvider.getInstance().get(buildClassName + ":" + getStringListMethodName + ":" + property + ":" + separator);
            if (stringListFromCache == null) {
                String[] stringListFromOrigin = null;
                try {
                    stringListFromOrigin = (String[]) Origin.call();
                    stringListFromCache = Base64Util.serializeToBase64(stringListFromOrigin);
                } catch (Exception ex) {
                    Log.e(tag, ex.toString());
                    // Encoding sits inside the try, so a failure in either the original call or
                    // the encoding returns here and skips the put. The next inject call then tries
                    // the original method again.
                    return null;
                }
                CacheProvider.getInstance().putWithExpiry(buildClassName + ":" + getStringListMethodName + ":" + property + ":" + separator, stringListFromCache, 60);
            }
            // Runs on every inject call, hit or miss, so even a freshly fetched array passes
            // through its Base64 form before it is returned.
            String[] deserializeFromBase64 = (String[]) Base64Util.deserializeFromBase64(stringListFromCache);
            return deserializeFromBase64;
        }
        return null;
    }
}
