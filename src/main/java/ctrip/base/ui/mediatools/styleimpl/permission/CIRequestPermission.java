/*
 * Default permission requester that routes a request through CTPermissionHelper for either an
 * Activity or an androidx Fragment host. It first guards against missing input. It then picks one
 * of four helper calls from two choices: the host type and the param's isNoDialogIfRefuse flag.
 * Every helper callback, whether a result or an error, ends in the same no-argument
 * onRequestPermissionsResult, so the caller learns only that the request finished, not which
 * permissions were granted. Each method and callback first consults PatchProxy and skips its body
 * when a patch handles it.
 */
package ctrip.base.ui.mediatools.styleimpl.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.permission.CTPermissionHelper;

public class CIRequestPermission implements IRequestPermission {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CIRequestPermission() {
    }

    @Override
    public void doRequestPermissions(Object object, RequestPermissionsParam requestPermissionsParam, final OnRequestPermissionsCallback onRequestPermissionsCallback) {
        if (PatchProxy.proxy(new Object[]{object, requestPermissionsParam, onRequestPermissionsCallback}, this, changeQuickRedirect, false, 34047, new Class[]{Object.class, RequestPermissionsParam.class, OnRequestPermissionsCallback.class}).isSupported) {
            return;
        }
        // With no callback there is no one to notify, so it returns at once. With a callback but
        // no param, it reports completion right away without asking for anything.
        if (onRequestPermissionsCallback == null || requestPermissionsParam == null) {
            if (onRequestPermissionsCallback != null)
                onRequestPermissionsCallback.onRequestPermissionsResult();
            return;
        }
        // A null host also completes immediately. The inner null check always holds here, since
        // the earlier branch already returned for a null callback.
        if (object == null) {
            if (onRequestPermissionsCallback != null)
                onRequestPermissionsCallback.onRequestPermissionsResult();
            return;
        }

        // The flag only chooses between two helper overloads. When it is set, the variant taking
        // an extra false argument is used; otherwise the plain three-argument one is used.
        boolean isNoDialogIfRefuse = requestPermissionsParam.isNoDialogIfRefuse();
        // Only an androidx Fragment matches the second branch. Any other host type, including a
        // platform android.app.Fragment, falls through both checks, so no request is made and the
        // callback is never called.
        if (object instanceof Activity) {
            if (isNoDialogIfRefuse) {
                CTPermissionHelper.requestPermissions((Activity) object,
                        requestPermissionsParam.getRequestPermissions(),
                        false, new CTPermissionHelper.CTPermissionCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPermissionCallback(String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{permissionName, permissionResult}, this, changeQuickRedirect, false, 34048, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                // Permission names and results are dropped; only completion is
                                // passed on to the caller.
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                            @Override
                            public void onPermissionsError(String requestPermission, String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{requestPermission, permissionName, permissionResult}, this, changeQuickRedirect, false, 34049, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                // An error is reported exactly like a result, so the caller cannot
                                // tell the two apart from this callback.
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                        });

            } else {
                // Without the flag, the overload with no extra argument is called. The callback
                // still reduces every outcome to the same completion signal.
                CTPermissionHelper.requestPermissions((Activity) object,
                        requestPermissionsParam.getRequestPermissions(),
                        new CTPermissionHelper.CTPermissionCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPermissionCallback(String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{permissionName, permissionResult}, this, changeQuickRedirect, false, 34050, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                            @Override
                            public void onPermissionsError(String requestPermission, String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{requestPermission, permissionName, permissionResult}, this, changeQuickRedirect, false, 34051, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                        });
            }
        } else if (object instanceof Fragment) {
            // The Fragment branch mirrors the Activity branch. It calls the ByFragment helpers
            // with the same arguments and the same flag-based choice of overload.
            if (isNoDialogIfRefuse) {
                CTPermissionHelper.requestPermissionsByFragment((Fragment) object,
                        requestPermissionsParam.getRequestPermissions(),
                        false, new CTPermissionHelper.CTPermissionCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPermissionCallback(String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{permissionName, permissionResult}, this, changeQuickRedirect, false, 34052, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                            @Override
                            public void onPermissionsError(String requestPermission, String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{requestPermission, permissionName, permissionResult}, this, changeQuickRedirect, false, 34053, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }
                        });
            } else {
                // As in the Activity branch, both the result and error callbacks below forward
                // only completion.
                CTPermissionHelper.requestPermissionsByFragment((Fragment) object,
                        requestPermissionsParam.getRequestPermissions(),
                        new CTPermissionHelper.CTPermissionCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPermissionCallback(String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{permissionName, permissionResult}, this, changeQuickRedirect, false, 34054, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }

                            @Override
                            public void onPermissionsError(String requestPermission, String[] permissionName, CTPermissionHelper.PermissionResult[] permissionResult) {
                                if (PatchProxy.proxy(new Object[]{requestPermission, permissionName, permissionResult}, this, changeQuickRedirect, false, 34055, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                                    return;
                                }
                                onRequestPermissionsCallback.onRequestPermissionsResult();
                            }
                        });
            }
        }
    }
}
