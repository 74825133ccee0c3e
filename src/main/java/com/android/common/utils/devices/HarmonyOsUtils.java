package com.android.common.utils.devices;

import java.lang.reflect.Method;

/**
 * Tells HarmonyOS from Android: Huawei's system class com.huawei.system.BuildEx reports the OS
 * brand "harmony" there; on other systems the class is absent.
 */
public class HarmonyOsUtils {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            // getOsBrand is invoked with the class as its receiver; a static method ignores the
            // receiver.
            Object osBrand = getOsBrand.invoke(buildExClass);
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
