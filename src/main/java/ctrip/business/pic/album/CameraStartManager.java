/*
 * Opens a camera for an activity or a fragment once camera permissions are granted, using the
 * system camera or the in-app CameraFilterActivity as the AlbumFilterConfig says. Both start
 * overloads reach startAction through launchCamera. startAction drops launches within 500 ms of
 * the last accepted one, keeps the custom-camera callback in a static map under a timestamp ID
 * passed as "intent_id_key", and records an o_camera_call log entry.
 */
package ctrip.business.pic.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.business.pic.album.camera.SystemCameraHoldCall;
import ctrip.business.pic.album.core.AlbumFilterConfig;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.ui.CameraFilterActivity;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CameraStartManager {
    /**
     * Looked up by the camera screen through getCallbackByIntentId with the ID from its intent.
     */
    private static final HashMap<String, CameraFilterCallback> cameraCallbacksMap = new HashMap<>();

    /**
     * context is the Activity or Fragment that starts the screen; viewContext only builds the
     * Intent.
     */
    static void launchCamera(Object context, Context viewContext, AlbumFilterConfig config, CameraFilterCallback callback) {
        startAction(context, viewContext, config, callback);

    }

    public static void start(@NonNull Activity activity, AlbumFilterConfig config, CameraFilterCallback callback) {
        if (activity == null || config == null) {
            return;
        }
        String[] permissions = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
        CTPermissionHelper.requestPermissions(activity, permissions, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] results) {
                // Granted state is checked again for the whole permission list rather than read
                // from results, so a partial grant launches nothing.
                if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(permissions)) {
                    launchCamera(activity, activity, config, callback);
                }
            }

            @Override
            public void onPermissionsError(String errorCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
            }
        });
    }


    public static void start(@NonNull Fragment fragment, AlbumFilterConfig config, CameraFilterCallback callback) {
        if (fragment == null || config == null) {
            return;
        }
        String[] permissions = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
        CTPermissionHelper.requestPermissionsByFragment(fragment, permissions, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] strings, CTPermissionHelper.PermissionResult[] results) {
                if (CTMediaToolsPermissionsUtilV2.checkHasPermissions(permissions)) {
                    // The fragment itself starts the activity, so a result for a request code
                    // comes back to that fragment.
                    launchCamera(fragment, fragment.getContext(), config, callback);

                }
            }

            @Override
            public void onPermissionsError(String errorCode, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
            }
        });
    }

    /**
     * type, CTUnified and AvailableMemory are put after the config's map, so they overwrite keys
     * of the same name.
     */
    private static void callLog(String type, Map map) {
        Map<String, Object> logMap = new HashMap<>();
        if (map != null) {
            logMap.putAll(map);
        }
        logMap.put("type", type);
        logMap.put("CTUnified", true);
        logMap.put("AvailableMemory", String.valueOf(DeviceUtil.getAvailableMemory()));
        UBTLogUtil.logAction("o_camera_call", logMap);
    }

    private static void startAction(Object context, Context viewContext, AlbumFilterConfig config, CameraFilterCallback callback) {
        if (isFastDoubleClick()) {
            return;
        }
        if (config.isSystemCamera()) {
            // If context is neither an Activity nor a Fragment, activity stays null when passed to
            // the system camera.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof Fragment) {
                activity = ((Fragment) context).getActivity();
            }
            callLog("system", config.getLogMap());
            // The system path hands the callback straight to SystemCameraHoldCall and stores
            // nothing in the map.
            SystemCameraHoldCall.startSystemCamera(activity, callback);
            return;
        }
        String id = System.currentTimeMillis() + "";
        // A null callback is not stored, so lookups for this ID return null.
        if (callback != null) {
            cameraCallbacksMap.put(id, callback);
        }
        Integer requestCode = config.getStartRequestCode();
        Intent intent = new Intent(viewContext, CameraFilterActivity.class);
        intent.putExtra("mFlterConfig", config);
        intent.putExtra("intent_id_key", id);
        // Without a request code the screen is started plainly; with one, its result returns to
        // the starting Activity or Fragment.
        if (context instanceof Activity) {
            if (requestCode == null) {
                ((Activity) context).startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Fragment) {
            if (requestCode == null) {
                ((Fragment) context).startActivity(intent);
            } else {
                ((Fragment) context).startActivityForResult(intent, requestCode);
            }
        }
        // An unknown context type still reaches this log without starting anything.
        callLog("custom", config.getLogMap());
    }


    private static long lastClickTime = 0;

    private static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: last accepted at 1000 ms, a call at 1300 gives 300 and is rejected without
        // moving lastClickTime; a call at 1600 gives 600, is accepted and becomes the new mark. A
        // difference of 0 or less is accepted too.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static CameraFilterCallback getCallbackByIntentId(String intentId) {
        if (intentId != null) {
            return cameraCallbacksMap.get(intentId);
        }
        return null;
    }

    /**
     * Leaves cameraCallbacksMap unchanged, so the entry for this ID is still returned by
     * getCallbackByIntentId.
     */
    public static void removeCallbackByIntentId(String intentId) {
    }
}
