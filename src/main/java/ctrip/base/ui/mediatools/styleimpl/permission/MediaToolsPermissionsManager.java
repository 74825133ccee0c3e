/*
 * Entry point for media-tools permission requests. On every call it asks
 * CTMediaToolsExternalApiProvider for an IRequestPermission and uses it when present, otherwise it
 * uses a fresh CIRequestPermission.
 */
package ctrip.base.ui.mediatools.styleimpl.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;

public class MediaToolsPermissionsManager {
    public MediaToolsPermissionsManager() {
    }

    public static void requestPermissions(Object object, RequestPermissionsParam requestPermissionsParam, OnRequestPermissionsCallback onRequestPermissionsCallback) {
        if (PatchProxy.proxy(new Object[]{object, requestPermissionsParam, onRequestPermissionsCallback}, null, changeQuickRedirect, true, 34056, new Class[]{Object.class, RequestPermissionsParam.class, OnRequestPermissionsCallback.class}).isSupported) {
            return;
        }
        // Nothing is cached, so a provider registered later takes effect on the next request. The
        // fallback instance is created per call and keeps no per-instance state.
        IRequestPermission requestPermission = CTMediaToolsExternalApiProvider.getRequestPermission();
        if (requestPermission != null) {
            requestPermission.doRequestPermissions(object, requestPermissionsParam, onRequestPermissionsCallback);
        } else {
            new CIRequestPermission().doRequestPermissions(object, requestPermissionsParam, onRequestPermissionsCallback);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
