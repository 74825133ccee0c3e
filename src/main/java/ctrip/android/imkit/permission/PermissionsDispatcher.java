package ctrip.android.imkit.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.app.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for runtime permissions for the chat input (camera, storage, microphone).
 */
public class PermissionsDispatcher {

    /**
     * Tells the listener the permissions are granted when they all are; else whether a reason
     * should be shown first (the listener then asks with requestPermissions).
     */
    public static void checkPermissions(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        if (activity == null || listener == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            int[] results = new int[permissions.length];
            listener.onPermissionsGranted(requestCode, results, permissions);
            return;
        }
        boolean showRationale = false;
        for (String permission : missing) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        listener.onShowRequestPermissionRationale(requestCode, showRationale, missing.toArray(new String[0]));
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
