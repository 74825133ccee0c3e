/*
 * Looks up localized strings with Shark under one of two app ids and falls back when the lookup
 * returns null or empty. getCommonString reads app id 5109 and getNativeString reads 5109017. The
 * fallback is either the given default or a string resource read through
 * FEbkBaseApplicationImpl.mContext, which must be set before a resource fallback is used. Only the
 * two getNativeString overloads without params catch exceptions from Shark, returning the
 * fallback; the others let exceptions propagate.
 */
package com.android.app.helper;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.StringUtils;
import com.ctrip.ibu.localization.Shark;

public class EbkSharkHelper {

    public static final String appId5109 = "5109";
    public static final String appId5109017 = "5109017";

    public static String getCommonString(String key, String defaultValue) {
        String result = Shark.getStringWithAppid(appId5109, key);
        if (StringUtils.isEmptyOrNull(result)) {
            return defaultValue;
        }
        return result;
    }

    public static String getNativeString(String key, String defaultValue) {
        try {
            String result = Shark.getStringWithAppid(appId5109017, key);
            if (StringUtils.isEmptyOrNull(result)) {
                return defaultValue;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getCommonString(String key, int resId) {
        String result = Shark.getStringWithAppid(appId5109, key);
        if (StringUtils.isEmptyOrNull(result)) {
            return FEbkBaseApplicationImpl.mContext.getString(resId);
        }
        return result;
    }

    public static String getNativeString(String key, int resId) {
        try {
            String result = Shark.getStringWithAppid(appId5109017, key);
            if (StringUtils.isEmptyOrNull(result)) {
                return FEbkBaseApplicationImpl.mContext.getString(resId);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FEbkBaseApplicationImpl.mContext.getString(resId);
    }

    /**
     * params go to Shark along with the key. The fallback default is returned as given, with no
     * params applied.
     */
    public static String getNativeString(String key, String defaultValue, Object... params) {
        String result = Shark.getStringWithAppid(appId5109017, key, params);
        if (StringUtils.isEmptyOrNull(result)) {
            return defaultValue;
        }
        return result;
    }

    public static String getNativeString(String key, int resId, Object... params) {
        String result = Shark.getStringWithAppid(appId5109017, key, params);
        if (StringUtils.isEmptyOrNull(result)) {
            return FEbkBaseApplicationImpl.mContext.getString(resId);
        }
        return result;
    }
}
