/*
 * Posted to the UI thread when a page asks for geolocation. It carries the page's origin and
 * WebView callback and starts a runtime check for ACCESS_FINE_LOCATION on the top activity. The
 * result comes back to a GeolocationPermissionListener built around this runnable, which reads
 * these fields to answer the page.
 */
package com.ctrip.minotro.aphone.ui;

import android.webkit.GeolocationPermissions;

import com.android.app.permission.PermissionsDispatcher;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GeolocationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GeolocationPermissions.Callback callback;
    final WebChromeClientImpl chromeClient;
    final String origin;

    GeolocationRunnable(WebChromeClientImpl chromeClient2, GeolocationPermissions.Callback callback2, String origin2) {
        this.chromeClient = chromeClient2;
        this.callback = callback2;
        this.origin = origin2;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8130, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3602);
        // Request code 102 must match the value the listener tests; a grant or denial under any
        // other code goes unanswered.
        PermissionsDispatcher.checkPermissions(ActivityStack.Instance().curr(), 102, new GeolocationPermissionListener(this), "android.permission.ACCESS_FINE_LOCATION");
        AppMethodBeat.o(3602);
    }
}
