/*
 * Adds, checks, removes and updates system calendar events for plugin callers, reporting each
 * JSONObject result or error through SystemCalendarPluginTaskCallback. addEvent, removeEvent and
 * updateEvent first request WRITE_CALENDAR through CTPermissionHelper and run their Direct method
 * only from the permission callback. isEventExist calls its Direct method straight away without a
 * permission request. Every Direct method builds a fresh CtripCalendarEventHelper via
 * createCalendarEventHelper, reads fields from the same AddCalendarEventParams and forwards the
 * helper's result to onSuccess. No state is kept between calls apart from the patch hook field.
 */
package ctrip.business.plugin.task;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.component.systemcalendar.CtripCalendarEventHelper;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule;

import org.json.JSONObject;

public class SystemCalendarPluginTask {
    /**
     * Patch hook consulted by every PatchProxy.proxy call in this class. A supported result means
     * a patch has taken over, and the original body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result sink for all four operations. Callers may pass null, and every call site checks for
     * that before invoking it.
     */
    public interface SystemCalendarPluginTaskCallback {
        /**
         * 操作成功
         */
        void onSuccess(JSONObject obj);

        /**
         * Receives a fixed short message. It gets "Permissions Denied" when WRITE_CALENDAR was not
         * granted, and "Permissions Denied erro" when the permission request itself reported an
         * error.
         */
        void onErro(String erroString);
    }

    /**
     * Asynchronous: returns right after the permission request. The event is added later, from the
     * permission callback, and only if WRITE_CALENDAR is granted.
     */
    public static void addEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41630, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CTPermissionHelper.CTPermissionCallback permissionCallBack = new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissions, permissionResults}, this, changeQuickRedirect, false, 41638, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // The results array is read at the same index as permissions, so the two are taken
                // as parallel. For example, permissions [WRITE_CALENDAR] with grantResult
                // PERMISSION_GRANTED (0) adds the event and returns. With PERMISSION_DENIED (-1),
                // or with a null or empty array, no grant is found and the code falls through to
                // onErro.
                if (permissions != null && permissions.length > 0
                        && permissionResults != null && permissionResults.length > 0) {
                    int permissionCount = permissions.length;
                    for (int permissionIndex = 0; permissionIndex < permissionCount; permissionIndex++) {
                        // The name comparison ignores case, and the first granted WRITE_CALENDAR
                        // entry wins. A denied entry does not stop the scan, so a later granted
                        // duplicate would still run the add.
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[permissionIndex])) {
                            if (permissionResults[permissionIndex].grantResult == PackageManager.PERMISSION_GRANTED) {
                                addEventFromPermission(activity, addCalendarEventParams, callback);
                                return;
                            }
                        }
                    }
                }
                // Reached after a denial, an empty or null answer, or a permission list without
                // WRITE_CALENDAR. With a null callback the whole outcome is silent.
                if (callback != null) {
                    callback.onErro("Permissions Denied");
                }
            }

            // Called when the request fails instead of being answered. It reports an error without
            // touching the calendar.
            @Override
            public void onPermissionsError(String message,
                                           String[] permissions,
                                           CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{message, permissions, permissionResults}, this, changeQuickRedirect, false, 41639, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onErro("Permissions Denied erro");
                }
            }
        };
        // Only WRITE_CALENDAR is requested, the single name the callback scans for.
        CTPermissionHelper.requestPermissions(activity,new String[]{Manifest.permission.WRITE_CALENDAR},false, permissionCallBack);
    }

    /**
     * Package-private step between the permission callback and addEventDirect; it adds no checks
     * of its own.
     */
    static void addEventFromPermission(Activity activity, NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, SystemCalendarPluginTaskCallback callback) {
        addEventDirect(activity,addCalendarEventParams,callback);
    }

    /**
     * Passes the title, description, location, start, end, alarm flag and reminder minutes
     * straight to the helper, then forwards its JSONObject to onSuccess. Success here means only
     * that the helper returned, whatever the object holds.
     */
    private static void addEventDirect(Activity activity, NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41634, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CtripCalendarEventHelper ctripCalendarEventHelper = createCalendarEventHelper(activity);
        JSONObject result = ctripCalendarEventHelper.addEvent(addCalendarEventParams.title, addCalendarEventParams.desc, addCalendarEventParams.location, addCalendarEventParams.start, addCalendarEventParams.end, addCalendarEventParams.hasAlarm, addCalendarEventParams.remindMinutes);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * A new helper is created on each call with the Activity, true and the string "flutter", so no
     * helper state carries over between operations.
     */
    private static CtripCalendarEventHelper createCalendarEventHelper(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 41629, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (CtripCalendarEventHelper) proxyResult.result;
        }
        CtripCalendarEventHelper ctripCalendarEventHelper = new CtripCalendarEventHelper(activity, true, "flutter");
        return ctripCalendarEventHelper;
    }

    /**
     * Unlike the other three public operations, the lookup runs at once on the calling thread,
     * without requesting WRITE_CALENDAR first.
     */
    public static void isEventExist(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41633, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        isEventExistedDirect(activity, addCalendarEventParams, callback);
    }

    private static void isEventExistedDirect(final Activity activity, final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41637, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CtripCalendarEventHelper ctripCalendarEventHelper = createCalendarEventHelper(activity);
        // Only title, start and end are passed for the lookup; the description, location and alarm
        // settings in the params are not used.
        JSONObject result = ctripCalendarEventHelper.isCalendarEventExist(addCalendarEventParams.title, addCalendarEventParams.start, addCalendarEventParams.end);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Same permission flow as addEvent. It ends in removeEventFromPermission when WRITE_CALENDAR
     * is granted and in onErro otherwise.
     */
    public static void removeEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41632, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CTPermissionHelper.CTPermissionCallback permissionCallBack = new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissions, permissionResults}, this, changeQuickRedirect, false, 41642, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                // Same scan as in addEvent: on a grant it removes the event and returns, so onErro
                // is reached only when no granted WRITE_CALENDAR entry was found.
                if (permissions != null && permissions.length > 0
                        && permissionResults != null && permissionResults.length > 0) {
                    int permissionCount = permissions.length;
                    for (int permissionIndex = 0; permissionIndex < permissionCount; permissionIndex++) {
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[permissionIndex])) {
                            if (permissionResults[permissionIndex].grantResult == PackageManager.PERMISSION_GRANTED) {
                                removeEventFromPermission(activity, addCalendarEventParams, callback);
                                return;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onErro("Permissions Denied");
                }
            }

            @Override
            public void onPermissionsError(String message,
                                           String[] permissions,
                                           CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{message, permissions, permissionResults}, this, changeQuickRedirect, false, 41643, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onErro("Permissions Denied erro");
                }
            }
        };
        CTPermissionHelper.requestPermissions(activity,new String[]{Manifest.permission.WRITE_CALENDAR},false, permissionCallBack);
    }

    static void removeEventFromPermission(final Activity activity, final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, final SystemCalendarPluginTaskCallback callback) {
        removeEventDirect(activity, addCalendarEventParams, callback);
    }

    private static void removeEventDirect(final Activity activity, final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41636, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CtripCalendarEventHelper ctripCalendarEventHelper = createCalendarEventHelper(activity);
        // Passes the same three fields, title, start and end, that the existence check passes.
        JSONObject result = ctripCalendarEventHelper.removeEvent(addCalendarEventParams.title, addCalendarEventParams.start, addCalendarEventParams.end);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Same permission flow again, but the granted branch calls updateEventDirect directly instead
     * of going through a FromPermission wrapper.
     */
    public static void updateEvent(
            final Activity activity,
            final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams,
            final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41631, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CTPermissionHelper.CTPermissionCallback permissionCallBack = new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{permissions, permissionResults}, this, changeQuickRedirect, false, 41640, new Class[]{String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                if (permissions != null && permissions.length > 0
                        && permissionResults != null && permissionResults.length > 0) {
                    int permissionCount = permissions.length;
                    for (int permissionIndex = 0; permissionIndex < permissionCount; permissionIndex++) {
                        if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permissions[permissionIndex])) {
                            if (permissionResults[permissionIndex].grantResult == PackageManager.PERMISSION_GRANTED) {
                                updateEventDirect(activity, addCalendarEventParams, callback);
                                return;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onErro("Permissions Denied");
                }
            }

            @Override
            public void onPermissionsError(String message,
                                           String[] permissions,
                                           CTPermissionHelper.PermissionResult[] permissionResults) {
                if (PatchProxy.proxy(new Object[]{message, permissions, permissionResults}, this, changeQuickRedirect, false, 41641, new Class[]{String.class, String[].class, CTPermissionHelper.PermissionResult[].class}).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onErro("Permissions Denied erro");
                }
            }
        };
        CTPermissionHelper.requestPermissions(activity,new String[]{Manifest.permission.WRITE_CALENDAR},false, permissionCallBack);
    }

    /**
     * Public, so it can be called without the permission request. It passes the same seven fields
     * as addEventDirect, in the same order, to the helper's updateEvent.
     */
    public static void updateEventDirect(final Activity activity, final NativeCalendarModule.AddCalendarEventParams addCalendarEventParams, final SystemCalendarPluginTaskCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, addCalendarEventParams, callback}, null, changeQuickRedirect, true, 41635, new Class[]{Activity.class, NativeCalendarModule.AddCalendarEventParams.class, SystemCalendarPluginTaskCallback.class}).isSupported) {
            return;
        }
        CtripCalendarEventHelper ctripCalendarEventHelper = createCalendarEventHelper(activity);
        JSONObject result = ctripCalendarEventHelper.updateEvent(addCalendarEventParams.title, addCalendarEventParams.desc, addCalendarEventParams.location, addCalendarEventParams.start, addCalendarEventParams.end, addCalendarEventParams.hasAlarm, addCalendarEventParams.remindMinutes);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
