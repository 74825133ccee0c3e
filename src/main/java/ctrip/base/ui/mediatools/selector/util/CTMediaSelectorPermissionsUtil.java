/*
 * Requests the picker permission set and can follow up with ACCESS_MEDIA_LOCATION.
 * requestMediaPickerPermissions asks for the picker set through CTPermissionHelper and passes the
 * outcome to the listener. Only when that outcome is a grant and the caller asked for media
 * location does it post a recheck to the UI thread. The recheck requests ACCESS_MEDIA_LOCATION
 * only on Android Q and above, with an attached fragment and the remote switch on. Each outcome is
 * logged as an o_pic_select_medialocation_permissions_result metric tagged with the path that
 * produced it.
 */
package ctrip.base.ui.mediatools.selector.util;

import android.os.Build;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class CTMediaSelectorPermissionsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives a single grant flag; on a helper error it is called with false.
     */
    public interface MediaSelectorPermissionsResultListener {
        void onPermissionsResult(boolean hasPermissions);
    }

    /**
     * Skips the request and logs NoRequest when the fragment or its activity is gone, the device
     * is below Android Q, or the remote switch is off. The switch is checked last, so the earlier
     * cases never load the config.
     */
    private static void checkMediaLocationPermissionsIfNeed(final Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 33995, new Class[]{Fragment.class}).isSupported) {
            return;
        }
        if (fragment == null || fragment.getActivity() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !CTMediaSelectorMCDConfigUtil.needRequestMediaLocationPermissions()) {
            logMediaLocationPermissionsResult("NoRequest");
        } else {
            // Neither callback reads the result arrays. Each one re-checks the current permission
            // state when logging and tags it with the callback's name.
            CTPermissionHelper.requestPermissionsByFragment(fragment, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, false, new CTPermissionHelper.CTPermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] result) {
                    if (PatchProxy.proxy(new Object[]{permissions, result}, this, changeQuickRedirect, false, 34001, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                        return;
                    }
                    CTMediaSelectorPermissionsUtil.logMediaLocationPermissionsCallback("onPermissionCallback");
                }

                public void onPermissionsError(String errorMessage, String[] permissions, CTPermissionHelper.PermissionResult[] result) {
                    if (PatchProxy.proxy(new Object[]{errorMessage, permissions, result}, this, changeQuickRedirect, false, 34002, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                        return;
                    }
                    CTMediaSelectorPermissionsUtil.logMediaLocationPermissionsCallback("onPermissionsError");
                }
            });
        }
    }

    /**
     * Checks the picker permission set without prompting the user.
     */
    public static boolean hasMediaPickerPermissions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33997, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return CTMediaToolsPermissionsUtil.checkHasPermissions(CTMediaToolsPermissionsUtil.getOpenMediaPickerPermissions());
    }

    /**
     * checkResult is 1 when granted and 0 when not. Below Android Q it stays 1, because the
     * permission only exists from API 29, so older devices count as granted.
     */
    private static void logMediaLocationPermissionsResult(String resultFrom) {
        if (PatchProxy.proxy(new Object[]{resultFrom}, null, changeQuickRedirect, true, 33996, new Class[]{String.class}).isSupported) {
            return;
        }
        int checkResult = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkResult = CTMediaToolsPermissionsUtil.checkHasPermissions(new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}) ? 1 : 0;
        }
        Map<String, Object> metricTags = new HashMap<>();
        metricTags.put("hasMediaLocationPermissions", Integer.valueOf(checkResult));
        metricTags.put("resultFrom", resultFrom);
        // The same 0/1 value is sent both as the metric value and as a tag, next to resultFrom.
        UBTLogUtil.logMetric("o_pic_select_medialocation_permissions_result", Integer.valueOf(checkResult), metricTags);
    }

    /**
     * The fragment is captured so the follow-up location request runs against the same screen.
     */
    public static void requestMediaPickerPermissions(final Fragment fragment, final boolean needMediaLocation, final MediaSelectorPermissionsResultListener listener) {
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(needMediaLocation ? (byte) 1 : 0), listener}, null, changeQuickRedirect, true, 33994, new Class[]{Fragment.class, Boolean.TYPE, MediaSelectorPermissionsResultListener.class}).isSupported) {
            return;
        }
        CTPermissionHelper.requestPermissionsByFragment(fragment, CTMediaToolsPermissionsUtil.getOpenMediaPickerPermissions(), new CTPermissionHelper.CTPermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] result) {
                if (PatchProxy.proxy(new Object[]{permissions, result}, this, changeQuickRedirect, false, 33998, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // The listener is told before the location follow-up is scheduled, so it does not
                // wait for that second prompt.
                final boolean hasPermissions = CTMediaToolsPermissionsUtil.checkResultPermissions(result);
                MediaSelectorPermissionsResultListener mediaSelectorPermissionsResultListener = listener;
                if (mediaSelectorPermissionsResultListener != null) {
                    mediaSelectorPermissionsResultListener.onPermissionsResult(hasPermissions);
                }
                if (hasPermissions && needMediaLocation) {
                    // The follow-up goes through runOnUiThread, so the location request is made
                    // from the UI thread whichever thread delivers this callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34000, new Class[0]).isSupported) {
                                return;
                            }
                            CTMediaSelectorPermissionsUtil.recheckMediaLocationPermissions(fragment);
                        }
                    });
                }
            }

            // A helper error is reported as a denial and never schedules the location follow-up.
            public void onPermissionsError(String errorMessage, String[] permissions, CTPermissionHelper.PermissionResult[] result) {
                if (PatchProxy.proxy(new Object[]{errorMessage, permissions, result}, this, changeQuickRedirect, false, 33999, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                MediaSelectorPermissionsResultListener mediaSelectorPermissionsResultListener = listener;
                if (mediaSelectorPermissionsResultListener != null) {
                    mediaSelectorPermissionsResultListener.onPermissionsResult(false);
                }
            }
        });
    }

    /**
     * Package-private pass-through to checkMediaLocationPermissionsIfNeed, called from the posted
     * Runnable.
     */
    static void recheckMediaLocationPermissions(Fragment fragment) {
        checkMediaLocationPermissionsIfNeed(fragment);
    }

    /**
     * The argument is the callback name, which is logged as resultFrom; it is not an error text.
     */
    static void logMediaLocationPermissionsCallback(String errorMessage) {
        logMediaLocationPermissionsResult(errorMessage);
    }

}
