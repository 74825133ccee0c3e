package com.android.app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs permission requests for activities and hands the outcome to a {@link PermissionListener}: granted, denied,
 * error, or "show the rationale first". Also names permissions for the user and keeps the one settings dialog.
 */
public class PermissionsDispatcher {

    /**
     * At most one dialog is held here; dismissPermissionSettingDialog clears it before dismissing
     * it.
     */
    private static Dialog permissionSettingDialog;

    /**
     * Grants at once when all are granted; otherwise asks for the missing ones, or, when the system says a
     * rationale should be shown for some of them, leaves that to the listener.
     */
    public static void checkPermissions(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        // The error callback gets an empty grant array, and permissions may be null at this point.
        if (activity == null || permissions == null || permissions.length == 0) {
            if (listener != null) {
                listener.onPermissionsError(requestCode, new int[0], "no activity or no permissions", permissions);
            }
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // Only denied permissions are checked; the system returns false for ones never
                // asked and for ones set to "don't ask again".
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationale.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                // A new int array is all zeros, and zero is PERMISSION_GRANTED, so this reports
                // every permission granted.
                int[] grants = new int[permissions.length];
                listener.onPermissionsGranted(requestCode, grants, permissions);
            }
            return;
        }
        // With no listener the rationale step is skipped and the request goes out at once. The
        // listener gets every denied permission, not only the rationale ones, and has to request
        // them itself.
        if (!rationale.isEmpty() && listener != null) {
            listener.onShowRequestPermissionRationale(requestCode, true, denied.toArray(new String[0]));
            return;
        }
        // Only the missing permissions are requested; the outcome comes back through
        // onRequestPermissionsResult.
        requestPermissions(activity, requestCode, denied.toArray(new String[0]));
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** all granted: onPermissionsGranted; some refused: onPermissionsDenied with those; no result: onPermissionsError */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        if (listener == null) {
            return;
        }
        // Android delivers empty arrays when the user interaction was interrupted; mismatched
        // lengths are handled the same way.
        if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length != permissions.length) {
            listener.onPermissionsError(requestCode, grantResults, "permission request was interrupted", permissions);
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionsGranted(requestCode, grantResults, permissions);
        } else {
            // This passes the full grant array but only the refused names, so the indices of the
            // two do not line up.
            listener.onPermissionsDenied(requestCode, grantResults, denied.toArray(new String[0]));
        }
    }

    /** the user's names of the permissions' groups, joined with "、" (each name once) */
    public static StringBuilder getUnShowPermissionsMessage(List<String> permissions) {
        // LinkedHashSet keeps first-seen order and drops repeats, e.g. CAMERA,
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give 相机、存储.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                names.add(permissionName(permission));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append('、');
            }
            sb.append(name);
        }
        return sb;
    }

    private static String permissionName(String permission) {
        // A switch on a null String throws NullPointerException, so null is handled first.
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return "存储";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "通知";
            default:
                // Unknown permissions show their last dotted part, e.g.
                // android.permission.BLUETOOTH_CONNECT gives BLUETOOTH_CONNECT.
                int dot = permission.lastIndexOf('.');
                return dot >= 0 ? permission.substring(dot + 1) : permission;
        }
    }

    /** a toast naming the permissions that are missing */
    public static void showPermissionToast(Activity activity, List<String> permissions) {
        if (activity == null || permissions == null || permissions.isEmpty()) {
            return;
        }
        Toast.makeText(activity, "缺少" + getUnShowPermissionsMessage(permissions) + "权限，请在设置中开启", Toast.LENGTH_SHORT).show();
    }

    /** a dialog naming the missing permissions, whose positive button opens the app's system settings */
    public static void showPermissionNotify(final Activity activity, List<String> permissions) {
        // Skips an activity that is finishing, whose window may already be gone.
        if (activity == null || activity.isFinishing() || permissions == null || permissions.isEmpty()) {
            return;
        }
        // Any dialog held earlier is closed before the new one is built.
        dismissPermissionSettingDialog();
        PermissionSettingDialog dialog = new PermissionSettingDialog.Builder(activity)
                .setMessage("请在设置中开启" + getUnShowPermissionsMessage(permissions) + "权限")
                .setPositiveButton("去设置", (d, which) -> {
                    d.dismiss();
                    // A package: URI with this app's name opens this app's own page in system
                    // settings.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    /** keeps the settings dialog that is showing, so that it can be dismissed later */
    public static void setPermissionSettingDialog(Dialog dialog) {
        permissionSettingDialog = dialog;
    }

    public static void dismissPermissionSettingDialog() {
        // The field is cleared before dismissing, so a call made meanwhile finds nothing left to
        // dismiss.
        Dialog dialog = permissionSettingDialog;
        permissionSettingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            // dismiss can throw when the dialog's window is already gone, and that is ignored.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
