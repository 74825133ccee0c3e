package ctrip.android.reactnative.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells Xiaomi's systems apart: HyperOS names its version in the system property ro.mi.os.version.name.
 */
public class XiaomiSystemDetector {
    /**
     * null until first asked; the answer is then kept for the life of the process.
     */
    private static Boolean sIsHyperOS;

    public static synchronized boolean isXiaomiHyperOS() {
        if (sIsHyperOS == null) {
            // A missing property or a failed read gives null or "", which counts as not HyperOS.
            sIsHyperOS = !TextUtils.isEmpty(getSystemProperty("ro.mi.os.version.name"));
        }
        return sIsHyperOS;
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any Throwable
            // gives null.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? null : value.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
