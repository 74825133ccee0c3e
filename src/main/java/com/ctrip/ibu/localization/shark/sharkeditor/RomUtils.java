package com.ctrip.ibu.localization.shark.sharkeditor;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Which vendor ROM the device runs; the domestic ROMs grant the floating window permission in
 * their own settings.
 */
public class RomUtils {

    private static String manufacturer() {
        // Null-safe and lowercased with Locale.US, so a default locale such as Turkish cannot
        // change the comparison.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    public static boolean isMiuiRom() {
        return "xiaomi".equals(manufacturer());
    }

    public static boolean isMeizuRom() {
        String display = Build.DISPLAY;
        // Also true when the build display mentions flyme, whatever the manufacturer.
        return "meizu".equals(manufacturer()) || (!TextUtils.isEmpty(display) && display.toLowerCase(Locale.US).contains("flyme"));
    }

    public static boolean isDomesticSpecialRom() {
        String m = manufacturer();
        return isMiuiRom() || isMeizuRom() || "huawei".equals(m) || "oppo".equals(m) || "vivo".equals(m);
    }
}
