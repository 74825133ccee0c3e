/*
 * Reports whether the app may post notifications, and answers true whenever the real answer cannot
 * be obtained. areNotificationsEnabled is the entry point. It treats a null context as enabled;
 * otherwise it calls NotificationManager.areNotificationsEnabled through reflection. Another
 * method asks AppOpsManager.checkOpNoThrow about the notification op, also through reflection. A
 * third method simply answers true. Each method except the last goes through the same PatchProxy
 * check and AppMethodBeat i/o pairing.
 */
package ctrip.android.pushsdkv2.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    /**
     * These strings are platform member names looked up by reflection. They must match exactly, or
     * the lookup throws and the method falls back to true.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String ARE_NOTIFICATIONS_ENABLED = "areNotificationsEnabled";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean areNotificationsEnabled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24285, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13446);
        // A null context returns true before any system service is requested, so a missing context
        // reads as "enabled" and not as an error.
        if (context == null) {
            AppMethodBeat.o(13446);
            return true;
        }
        boolean result = areNotificationsEnabledIn24(context);
        AppMethodBeat.o(13446);
        return result;
    }

    /**
     * Despite the name, no SDK version is checked here; the result comes from reflecting on a
     * method of NotificationManager.
     */
    private static boolean areNotificationsEnabledIn24(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24286, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13448);
        NotificationManager localNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // This looks up the public areNotificationsEnabled method. If that method is
            // absent, the caught NoSuchMethodException ends in true.
            Method areNotificationsEnabledMethod = NotificationManager.class.getMethod(ARE_NOTIFICATIONS_ENABLED);
            // The returned Boolean is unboxed directly. IllegalAccessException and
            // InvocationTargetException are handled like the missing-method case: printed, then
            // true.
            boolean result = (Boolean) areNotificationsEnabledMethod.invoke(localNotificationManager);
            AppMethodBeat.o(13448);
            return result;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13448);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean areNotificationsEnabledInKitKat(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24287, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13450);
        AppOpsManager localAppOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo localApplicationInfo = context.getApplicationInfo();
        // The application context's package name and the ApplicationInfo uid together identify
        // this app to the op check.
        String pkg = context.getApplicationContext().getPackageName();
        int uid = localApplicationInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod;
            // checkOpNoThrow is looked up with the signature (int op, int uid, String package),
            // which matches the order of the invoke arguments below.
            checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is a static field, so the object passed to Field.get is ignored
            // and the platform's op number is returned.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            Integer result = (Integer) checkOpNoThrowMethod.invoke(localAppOpsManager, value, uid, pkg);
            // Only MODE_ALLOWED counts as enabled, so any other mode gives false. Every listed
            // exception, including any RuntimeException, is swallowed and falls through to true.
            boolean resultBool = result == AppOpsManager.MODE_ALLOWED ? true : false;
            AppMethodBeat.o(13450);
            return resultBool;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (NoSuchFieldException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        } catch (RuntimeException e) {
        }
        AppMethodBeat.o(13450);
        return true;
    }

    private static boolean areNotificationsEnabledInBase() {
        return true;
    }
}
