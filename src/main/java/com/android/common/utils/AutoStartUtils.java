package com.android.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * The phone maker's screen where an app may be allowed to start by itself (so pushes arrive while it
 * is closed): which maker this device is, and opening that screen.
 */
public class AutoStartUtils {

    public static final int DEVICE_DEFAULT = 0;
    public static final int DEVICE_HUAWEI = 1;
    public static final int DEVICE_XIAOMI = 2;
    public static final int DEVICE_VIVO = 3;
    public static final int DEVICE_OPPO = 4;
    public static final int DEVICE_SAMSUNG = 5;

    /** The maker of this device, by Build.MANUFACTURER (Honor counts as Huawei, Redmi as Xiaomi). */
    public static int getDeviceType() {
        // Locale.ROOT keeps the lower-casing independent of the device language. A null
        // manufacturer becomes "" and gives DEVICE_DEFAULT.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // contains also matches longer manufacturer strings. The checks run in order and the first
        // match wins.
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return DEVICE_HUAWEI;
        }
        if (manufacturer.contains("xiaomi") || manufacturer.contains("redmi")) {
            return DEVICE_XIAOMI;
        }
        if (manufacturer.contains("vivo")) {
            return DEVICE_VIVO;
        }
        // Several maker names map to DEVICE_OPPO and share its screen.
        if (manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus")) {
            return DEVICE_OPPO;
        }
        if (manufacturer.contains("samsung")) {
            return DEVICE_SAMSUNG;
        }
        return DEVICE_DEFAULT;
    }

    /**
     * Opens the maker's auto-start screen for the given device type; where there is none, or it
     * cannot be opened, the app's own details page in the system settings.
     */
    public static void openAutoRunActivity(Context context, int deviceType) {
        if (context == null) {
            return;
        }
        // DEVICE_DEFAULT and unknown types give null and go straight to the details page.
        ComponentName component = autoRunComponent(deviceType);
        if (component != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(component);
                // NEW_TASK lets a context that is not an activity start the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws when this component is not on the device or cannot be
                // started, and the catch falls through.
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // not on this system version: the app's details page below
            }
        }
        try {
            // The "package:" uri opens this app's own details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If even the details page fails, nothing is shown; the error is only printed.
            e.printStackTrace();
        }
    }

    private static ComponentName autoRunComponent(int deviceType) {
        // The component names are fixed. A system without them ends on the details page.
        switch (deviceType) {
            case DEVICE_HUAWEI:
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            case DEVICE_XIAOMI:
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case DEVICE_VIVO:
                return new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
            case DEVICE_OPPO:
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case DEVICE_SAMSUNG:
                return new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
            default:
                return null;
        }
    }
}
