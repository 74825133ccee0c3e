/*
 * Reads the device ID through the privacy proxy and reports whether the device brand is Honor,
 * Huawei or vivo.
 */
package com.ctrip.minotro.aphone.deviceInfo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DeviceInfoUtil {
    public static String getDeviceId(Context context) {
        AppMethodBeat.i(4646);
        String originDeviceId = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SecurityException, such as one from the pass-through path without phone-state
        // permission, is swallowed. Empty and null results both become "unknown", so callers never
        // receive an empty ID.
        try {
            originDeviceId = DeviceInfoUtil$_boostWeave.getDeviceId(tm);
        } catch (SecurityException e) {
        }
        if (TextUtils.isEmpty(originDeviceId)) {
            originDeviceId = "unknown";
        }
        AppMethodBeat.o(4646);
        return originDeviceId;
    }

    /**
     *
     * @return 检测是否为   honor设备
     */
    public static boolean isHonor() {
        AppMethodBeat.i(4666);
        // The comparison ignores case, so a BRAND of HONOR or Honor matches. Calling on the
        // literal means a null BRAND yields false.
        boolean equalsIgnoreCase = "honor".equalsIgnoreCase(android.os.Build.BRAND);
        AppMethodBeat.o(4666);
        return equalsIgnoreCase;
    }

    /**
     *
     * @return 检测是否为huawei设备
     */
    public static boolean isHuawei() {
        AppMethodBeat.i(4661);
        boolean equalsIgnoreCase = "huawei".equalsIgnoreCase(android.os.Build.BRAND);
        AppMethodBeat.o(4661);
        return equalsIgnoreCase;
    }

    /**
     *
     * @return 检测是否为vivo设备
     */
    public static boolean isVivo() {
        AppMethodBeat.i(4654);
        String brand = null;
        boolean isVivo;
        try {
            brand = android.os.Build.BRAND;
            // Unlike the other checks, this calls equalsIgnoreCase on BRAND itself, so a null
            // BRAND throws, and the catch returns false after closing the trace.
            isVivo = brand.equalsIgnoreCase("vivo");
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(4654);
            return false;
        }
        AppMethodBeat.o(4654);
        return isVivo;
    }
}
