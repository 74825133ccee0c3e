package ctrip.foundation.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system (ROM) the device runs, read from its system properties and brand.
 */
public class RomUtil {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OTHER = "OTHER";

    /**
     * Kept for the life of the process; read and written only inside getRomTypeString's lock.
     */
    private static String romType;

    public static boolean isMiui() {
        return ROM_MIUI.equals(getRomTypeString());
    }

    public static boolean isEmui() {
        return ROM_EMUI.equals(getRomTypeString());
    }

    public static boolean isOppo() {
        return ROM_OPPO.equals(getRomTypeString());
    }

    public static boolean isVivo() {
        return ROM_VIVO.equals(getRomTypeString());
    }

    /** One of MIUI, EMUI, OPPO, VIVO, FLYME or OTHER; worked out once. */
    public static synchronized String getRomTypeString() {
        if (romType == null) {
            romType = detect();
        }
        return romType;
    }

    /**
     * Vendor properties are checked first, then the Flyme display text, then the manufacturer; the
     * first hit wins.
     */
    private static String detect() {
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return ROM_MIUI;
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
            return ROM_EMUI;
        }
        if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
            return ROM_OPPO;
        }
        if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
            return ROM_VIVO;
        }
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toUpperCase();
        if (display.contains("FLYME")) {
            return ROM_FLYME;
        }
        // Manufacturer fallback for devices without the vendor property; Realme and OnePlus count
        // as OPPO.
        String brand = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toUpperCase();
        if (brand.contains("XIAOMI")) {
            return ROM_MIUI;
        }
        if (brand.contains("HUAWEI")) {
            return ROM_EMUI;
        }
        if (brand.contains("OPPO") || brand.contains("REALME") || brand.contains("ONEPLUS")) {
            return ROM_OPPO;
        }
        if (brand.contains("VIVO")) {
            return ROM_VIVO;
        }
        if (brand.contains("MEIZU")) {
            return ROM_FLYME;
        }
        return ROM_OTHER;
    }

    /**
     * SystemProperties is not public API, so it is reached by reflection; any failure gives null,
     * which detect treats as absent.
     */
    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Throwable e) {
            return null;
        }
    }
}
