/*
 * Reads Android system properties through reflection on android.os.SystemProperties.get, and uses
 * them to tell whether the device brand is in the HUAWEI family and which EMUI major version it
 * reports. hwEmuiVersion parses a number from the ro.build.version.emui value, getSystemUiVersion
 * returns that raw value only when isHW matches, and getSystemProperties is the general reader.
 * Caught exceptions print a stack trace and fall back to -1 or an empty string. Each method defers
 * to PatchProxy first and wraps its body in AppMethodBeat.i and AppMethodBeat.o.
 */
package com.android.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.Utils;

public class PushUtils {
    public static String ANDROID_SYSTEM_PROPERTIES = "android.os.SystemProperties";
    public static String HW_GET = "get";
    public static String HW_RO_BUILD_VERSION_EMUI = "ro.build.version.emui";
    public static int HW_NOTIFICATION_MIN_EMUI_VERSION = 10;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int hwEmuiVersion(){
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4633, new Class[0]);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        AppMethodBeat.i(6067);
        try {
            Class<?> clz = Class.forName(ANDROID_SYSTEM_PROPERTIES);
            // get is a static method, so the first argument to invoke is not used as a receiver.
            String emuiVersion = (String) clz.getDeclaredMethod(HW_GET, String.class).invoke(clz, HW_RO_BUILD_VERSION_EMUI);
            if (!TextUtils.isEmpty(emuiVersion)) {
                // Drops a fixed ten-character prefix; a shorter value throws
                // StringIndexOutOfBoundsException, which the catch turns into -1.
                String substring = emuiVersion.substring(10);
                if (!StringUtils.isNotNullString(substring)) {
                    AppMethodBeat.o(6067);
                    return -1;
                } else if (substring.contains(".")) {
                    // split takes a regex, hence the escaped dot; a remainder of 10.0.0 gives 10.
                    int parseInt = Integer.parseInt(substring.split("\\.")[0]);
                    AppMethodBeat.o(6067);
                    return parseInt;
                } else {
                    // A non-numeric remainder throws NumberFormatException, which also ends at -1.
                    int parseInt2 = Integer.parseInt(substring);
                    AppMethodBeat.o(6067);
                    return parseInt2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6067);
        return -1;
    }

    public static boolean isHW() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4632, new Class[0]);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        AppMethodBeat.i(6053);
        String systemBrand = Utils.getSystemBrand();
        // The match is case-insensitive against three brand strings; any other brand gives false.
        boolean isHuawei = systemBrand.equalsIgnoreCase("HONOR") || systemBrand.equalsIgnoreCase("HUAWEI") || systemBrand.equalsIgnoreCase("nova");
        AppMethodBeat.o(6053);
        return isHuawei;
    }

    public static String getSystemUiVersion() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4635, new Class[0]);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(6092);
        try {
            // isHW sits inside the try, so a failure in the brand lookup also yields the empty
            // string.
            if (isHW()) {
                String systemProperties = getSystemProperties(HW_RO_BUILD_VERSION_EMUI);
                AppMethodBeat.o(6092);
                return systemProperties;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6092);
        return "";
    }

    public static String getSystemProperties(String propName) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{propName}, null, changeQuickRedirect, true, 4634, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(6081);
        String value = "";
        try {
            Class<?> clz = Class.forName(ANDROID_SYSTEM_PROPERTIES);
            // value stays empty if the class lookup, the method lookup or the call throws.
            value = (String) clz.getDeclaredMethod(HW_GET, String.class).invoke(clz, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("uiName=").append(value);
        AppMethodBeat.o(6081);
        return value;
    }
}
