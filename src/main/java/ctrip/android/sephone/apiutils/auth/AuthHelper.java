package ctrip.android.sephone.apiutils.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/** Whether the app holds each permission (or capability) that AuthInfoUtils reports. */
public class AuthHelper {

    /**
     * A null context reads as not granted, so every check here returns false instead of throwing.
     */
    private static boolean granted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSensorsPermissionGranted(Context context) {
        return granted(context, Manifest.permission.BODY_SENSORS);
    }

    public static boolean isRecordAudioPermissionGranted(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean isReadContactsPermissionGranted(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean isWriteContactsPermissionGranted(Context context) {
        return granted(context, Manifest.permission.WRITE_CONTACTS);
    }

    public static boolean isReadCalendarPermissionGranted(Context context) {
        return granted(context, Manifest.permission.READ_CALENDAR);
    }

    public static boolean isWriteCalendarPermissionGranted(Context context) {
        return granted(context, Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean isWriteExternalStoragePermissionGranted(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Either fine or coarse location counts, so approximate location alone reports true.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isNotificationPermissionGranted(Context context) {
        // Checks whether the user has notifications enabled for the app, not a runtime permission,
        // so it applies on every API level.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the device has a fingerprint reader with at least one enrolled finger. */
    @SuppressWarnings("deprecation")
    public static boolean isFingerPrintRegister(Context context) {
        // FingerprintManager exists from API 23 (M) onward. Below that, or without
        // USE_FINGERPRINT, the answer is false.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || !granted(context, Manifest.permission.USE_FINGERPRINT)) {
            return false;
        }
        android.hardware.fingerprint.FingerprintManager manager =
                (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // getSystemService can return null where the service is absent.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static boolean isWifiSupported(Context context) {
        // Reports only whether the device has Wi-Fi hardware, not whether Wi-Fi is on or
        // connected.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }
}
