/*
 * Receives the result of the location permission check started by GeolocationRunnable and answers
 * the page through that runnable's WebView callback and origin. A grant of exactly
 * ACCESS_FINE_LOCATION under request code 102 answers allow, and any denial under 102 answers
 * deny. Errors are only logged. When a rationale event comes, the attempt is counted in the
 * activity's fileChooserMode field, and the permission is either requested again or refused at
 * once. Every answer passes retain as false, so WebView keeps none of them.
 */
package com.ctrip.minotro.aphone.ui;

import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.utils.JSONUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

public class GeolocationPermissionListener implements PermissionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GeolocationRunnable runnable;

    GeolocationPermissionListener(GeolocationRunnable runnable2) {
        this.runnable = runnable2;
    }

    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean isShowRationale, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(isShowRationale ? (byte) 1 : (byte) 0), permissions}, this, changeQuickRedirect, false, 8133, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3636);
        LogUtil.d("onShowRequestPermissionRationale requestCode:" + requestCode + " isShowRationale:" + isShowRationale);
        // With a null or empty permission list nothing is requested and the page gets no answer
        // here.
        if (permissions != null && permissions.length > 0) {
            WebActivity activity = this.runnable.chromeClient.activity;
            // The counter lives on the activity, so it grows across every location prompt for as
            // long as that activity lives, not per origin.
            activity.fileChooserMode++;
            LogUtil.d("requestCount:" + this.runnable.chromeClient.activity.fileChooserMode + ",isShowRationale:" + isShowRationale);
            // after a repeated request without rationale the location permission is denied to the page
            if (this.runnable.chromeClient.activity.fileChooserMode <= 1 || isShowRationale) {
                // Example: a counter at 0 becomes 1, so the request is sent whatever
                // isShowRationale says. On the next pass it becomes 2, and the request goes out
                // only if isShowRationale is true.
                PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                // The callback and origin are stored on the activity together with the new
                // request, so the activity can answer the page when that request's result arrives
                // there.
                this.runnable.chromeClient.activity.geolocationCallback = this.runnable.callback;
                this.runnable.chromeClient.activity.geolocationOrigin = this.runnable.origin;
            } else {
                // The arguments are origin, allow false and retain false, so the page is refused
                // for this prompt only.
                this.runnable.callback.invoke(this.runnable.origin, false, false);
                // The trace exit mark is written before the early return so the enter and exit
                // marks stay paired.
                AppMethodBeat.o(3636);
                return;
            }
        }
        AppMethodBeat.o(3636);
    }

    @Override
    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 8131, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3606);
        // All four checks must hold. A grant that covers several permissions, names a different
        // permission or uses another request code leaves the page without an answer from this
        // method.
        if (permissions != null && permissions.length == 1 && "android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(permissions[0]) && requestCode == 102) {
            this.runnable.callback.invoke(this.runnable.origin, true, false);
        }
        LogUtil.d("onPermissionsGranted requestCode:" + requestCode + " grantResults:" + JSONUtils.toJson(grantResults));
        AppMethodBeat.o(3606);
    }

    @Override
    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 8132, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3617);
        LogUtil.d("onPermissionsDenied requestCode:" + requestCode + " grantResults:" + JSONUtils.toJson(grantResults));
        // A denial needs only the matching request code; the permission list is not checked.
        if (requestCode == 102) {
            this.runnable.callback.invoke(this.runnable.origin, false, false);
        }
        AppMethodBeat.o(3617);
    }

    @Override
    public void onPermissionsError(int requestCode, int[] grantResults, String errorMsg, String... permissions) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, errorMsg, permissions}, this, changeQuickRedirect, false, 8134, new Class[]{Integer.TYPE, int[].class, String.class, String[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3646);
        // Errors are only logged, so on this path the page's geolocation callback gets no answer.
        LogUtil.d("onPermissionsError requestCode:" + requestCode + " errorMsg:" + errorMsg + " grantResults:" + JSONUtils.toJson(grantResults));
        AppMethodBeat.o(3646);
    }
}
