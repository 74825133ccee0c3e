package com.ctrip.minotro.aphone.ui.settings.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.ctrip.ebooking.aphone.ui.settings.utils.KeepLiveStartCallback;

/**
 * Settings that keep the app alive in the background (so that order notifications arrive).
 */
public class KeepLiveCheckUtils {

    /** opens the system's battery-optimisation settings, or the app's details when there are none */
    public static void openSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Checked first because startActivity throws ActivityNotFoundException when no activity
        // handles the action.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /** opens the system's settings home */
    public static void goToAndroidSystemSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /** opens this app's details page in the system settings */
    public static void goToApplicationDetail(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** opens Huawei's launch manager (auto-start list); tells the callback when it can't be opened */
    public static void goToHuaweiLauncherSetting(Activity activity, KeepLiveStartCallback callback) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // An explicit component of a vendor's system app. On other devices it doesn't exist and
        // the start fails.
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        startOrFail(activity, intent, callback);
    }

    /** opens Xiaomi's battery saver settings for this app; tells the callback when it can't be opened */
    public static void goToXiaoMiPowerSetting(Activity activity, KeepLiveStartCallback callback) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // These extras name this app to the target screen.
        intent.putExtra("package_name", activity.getPackageName());
        intent.putExtra("package_label", activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        startOrFail(activity, intent, callback);
    }

    /**
     * Any exception counts as a failure: ActivityNotFoundException when the component is missing,
     * SecurityException when it isn't exported. A null callback leaves only the log.
     */
    private static void startOrFail(Activity activity, Intent intent, KeepLiveStartCallback callback) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
