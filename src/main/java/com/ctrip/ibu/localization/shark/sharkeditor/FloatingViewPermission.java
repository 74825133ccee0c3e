/*
 * Checks whether the app may draw overlay windows and, if not, starts a request for that
 * permission; the result goes to an optional callback. The Android version picks the check:
 * Settings.canDrawOverlays above API 24, an AppOps mode query on API 26, and a reflective AppOps
 * call at API 24 and below. On denial it opens the system overlay settings screen or a
 * ROM-specific request, sets isPermissionChecked, and reports false at once rather than waiting
 * for the user's choice.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class FloatingViewPermission {
    /**
     * Set to true whenever a request was started. Nothing in this class ever resets it.
     */
    public static boolean isPermissionChecked = false;

    //check draw permission
    public static void checkDrawOverlayPermission(Context context, OnDrawOverlaysPermissionCallback callback) {
        AppMethodBeat.i(14915);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            boolean hasPermission = false;

            // On API 26 the grant is read from the SYSTEM_ALERT_WINDOW app-op mode instead of
            // canDrawOverlays.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                hasPermission = checkDrawOverlayPermissionV26(context);
            } else {
                hasPermission = Settings.canDrawOverlays(context);
            }

            if (hasPermission) {
                if (callback != null) {
                    callback.onPermissionResult(true);
                }
            } else {
                /** if not construct intent to request permission */
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                /** request permission via the overlay settings screen */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity,
                // such as the application context.
                context.startActivity(intent);
                isPermissionChecked = true;

                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            }
        } else {
            // Used at API 24 and below, where the reflective app-op check decides.
            if (checkOps(context)) {
                /** only if user granted overlay permission */

                if (callback != null) {
                    callback.onPermissionResult(true);
                }
            } else {
                // Only MIUI and Meizu ROMs get a ROM-specific request. On any other ROM the caller
                // just receives false after the toast.
                Toast.makeText(context, "Shark floating button require floating window permission", Toast.LENGTH_SHORT).show();
                //for rom permission
                if (RomUtils.isMiuiRom()) {
                    ThirdParyPermissionUtils.applyMiuiPermission(context);
                } else if (RomUtils.isMeizuRom()) {
                    ThirdParyPermissionUtils.applyMeizuPermission(context);
                }
                isPermissionChecked = true;

                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            }
        }
        AppMethodBeat.o(14915);
    }

    /**
     * Only MODE_ALLOWED counts as granted; every other mode, including the default, is treated as
     * denied.
     */
    private static boolean checkDrawOverlayPermissionV26(Context context) {
        AppMethodBeat.i(14920);
        AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = opsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                context.getPackageName());
        boolean hasPermission = mode == AppOpsManager.MODE_ALLOWED;

        AppMethodBeat.o(14920);
        return hasPermission;
    }

    public interface OnDrawOverlaysPermissionCallback {
        public void onPermissionResult(boolean hasPermisssion);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkOps(Context context) {
        AppMethodBeat.i(14917);
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                AppMethodBeat.o(14917);
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                AppMethodBeat.o(14917);
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = Integer.valueOf(24);
            arrayOfObject[1] = Integer.valueOf(Binder.getCallingUid());
            arrayOfObject[2] = context.getPackageName();
            int m = ((Integer) method.invoke(object, arrayOfObject)).intValue();
            AppMethodBeat.o(14917);
            // Returns true when the op is allowed, and also whenever isDomesticSpecialRom is
            // false, whatever the mode.
            return (m == AppOpsManager.MODE_ALLOWED) || !RomUtils.isDomesticSpecialRom();
        } catch (Exception ex) {
        }
        AppMethodBeat.o(14917);
        return false;
    }
}
