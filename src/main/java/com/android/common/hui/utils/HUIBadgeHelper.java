/*
 * Sets the number shown on the app's launcher icon, choosing a vendor-specific mechanism from
 * Build.MANUFACTURER. setBadgeCount clamps the requested count to 0 through 99 and hands it to one
 * private setter per launcher family. Each setter sends a broadcast, calls or writes a launcher
 * content provider, or both, and logs failures instead of throwing them. Most setters find the
 * launcher activity through getLauncherClassName and give up when it is null. The Sony and MIUI
 * paths share one lazily created AsyncQueryHandler; the MIUI path works on a posted notification
 * and sets its count by reflection one second after setBadgeOfMIUI is called.
 */
package com.android.common.hui.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.AsyncQueryHandler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

import java.util.List;

public class HUIBadgeHelper {
    /**
     * Manufacturer names; setBadgeCount compares several of these to Build.MANUFACTURER ignoring
     * case, while other vendors are matched there by substring literals.
     */
    public static final String XIAOMI = "Xiaomi";
    public static final String OPPO = "OPPO";
    public static final String SAMSUNG = "samsung";
    public static final String ZTE = "ZTE";
    public static final String LG = "LG";
    public static final String LETV = "Letv";
    public static final String LENOVO = "LENOVO";
    public static final String HUAWEI = "Huawei";
    public static final String VIVO = "vivo";
    public static final String MEIZU = "Meizu";
    public static final String SONY = "Sony";
    public static final String YULONG = "YuLong";
    public static final String HONOR = "Honor";
    /**
     * Created on first use by setSonyBadge or setBadgeOfMIUI with the content resolver of that
     * call's context, then reused by every later call whatever context it passes; being a Handler,
     * it is bound to the Looper of the thread that created it, and that thread runs the delayed
     * MIUI work.
     */
    private static AsyncQueryHandler queryHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always throws, so the class is used only through its static methods; AppMethodBeat.o runs
     * before the throw so the i and o calls stay paired, as they are on every exit path of the
     * other methods.
     */
    private HUIBadgeHelper() throws InstantiationException {
        AppMethodBeat.i(15577);
        InstantiationException exception = new InstantiationException("This class is not for instantiation");
        AppMethodBeat.o(15577);
        throw exception;
    }

    /**
     * Asks the package manager which receivers match the intent, with no flags; a null context, a
     * null list or an empty list all give false. setOppoBadge uses this to choose between its
     * broadcast and its provider call.
     */
    private static boolean hasBroadcastReceiver(Context context, Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 2549, new Class[]{Context.class, Intent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(15610);
        if (context == null) {
            AppMethodBeat.o(15610);
            return false;
        }
        List<ResolveInfo> resolves = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        boolean hasReceiver = resolves != null && resolves.size() > 0;
        AppMethodBeat.o(15610);
        return hasReceiver;
    }

    /**
     * Resolves the activity the launcher starts for this package, taking the class name from the
     * component of the package's launch intent. The result is null when the context is null, the
     * package has no launch intent, or the intent has no component. Huawei, Sony, Samsung and LG
     * then return early, while HTC, Nova and Vivo pass the value on as it is.
     */
    private static String getLauncherClassName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2556, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(15650);
        if (context == null) {
            AppMethodBeat.o(15650);
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = intent != null ? intent.getComponent() : null;
        String launchClassName = componentName != null ? componentName.getClassName() : null;
        AppMethodBeat.o(15650);
        return launchClassName;
    }

    /**
     * Reads the notification's declared extraNotification field and invokes setMessageCount(int)
     * on that object. getDeclaredField looks only at the runtime class itself, and where the field
     * or method is absent, or the notification is null, the exception is printed and swallowed, so
     * the call does nothing there.
     */
    private static void setMiuiMessageCount(Notification notification, int messageCount) {
        if (PatchProxy.proxy(new Object[]{notification, new Integer(messageCount)}, null, changeQuickRedirect, true, 2558, new Class[]{Notification.class, Integer.TYPE}).isSupported) {
            return;
        }
        try {
            // MIUI keeps the badge count on a hidden "extraNotification" object
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", new Class[]{Integer.TYPE}).invoke(extraNotification, new Object[]{Integer.valueOf(messageCount)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends two HTC launcher broadcasts carrying the same count, one keyed by the flattened short
     * component string and one by package name.
     */
    private static void setHtcBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2555, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15646);
        if (context == null) {
            AppMethodBeat.o(15646);
            return;
        }
        try {
            Intent updateIntent1 = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            // ComponentName throws on a null class name, so when getLauncherClassName returns null
            // the catch logs it and neither broadcast goes out.
            updateIntent1.putExtra("com.htc.launcher.extra.COMPONENT", new ComponentName(context.getPackageName(), getLauncherClassName(context)).flattenToShortString());
            updateIntent1.putExtra("com.htc.launcher.extra.COUNT", count);
            context.sendBroadcast(updateIntent1);
            Intent updateIntent2 = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            updateIntent2.putExtra("packagename", context.getPackageName());
            updateIntent2.putExtra("count", count);
            context.sendBroadcast(updateIntent2);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15646);
    }

    private static void setHuaweiBadge(Context context, int badgeNumber) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(badgeNumber)}, null, changeQuickRedirect, true, 2547, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15601);
        if (context == null) {
            AppMethodBeat.o(15601);
            return;
        }
        String launchClassName = getLauncherClassName(context);
        if (launchClassName == null) {
            AppMethodBeat.o(15601);
            return;
        }
        try {
            // A negative count, for example -3, is sent as 0; counts coming from setBadgeCount are
            // already within 0 to 99.
            if (badgeNumber < 0) {
                badgeNumber = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launchClassName);
            bundle.putInt("badgenumber", badgeNumber);
            // The Huawei launcher provider's change_badge method receives the package, launcher
            // class and count in the bundle; any exception from the call is logged and swallowed.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String) null, bundle);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15601);
    }

    /**
     * Posts a notification with the given small icon and then passes it to setBadgeOfMIUI, so the
     * count is attached to a notification that has already been handed to the system.
     */
    private static void sendNotificationBadge(Context context, int count, int icon) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count), new Integer(icon)}, null, changeQuickRedirect, true, 2545, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15592);
        if (context == null) {
            AppMethodBeat.o(15592);
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, badges appear only for channels that allow them; the channel
            // uses the low importance level.
            NotificationChannel notificationChannel = new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(true);
            // The manager is fetched again here; a null manager skips channel creation and, below,
            // the notify call, but setBadgeOfMIUI still runs.
            notificationManager = (NotificationManager) context.getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("title").setContentText("text").setSmallIcon(icon);
        Notification notification = builder.build();
        if (notificationManager != null) {
            // Reusing id 0 means each call replaces this app's earlier notification with id 0
            // instead of adding another.
            notificationManager.notify(0, notification);
        }
        setBadgeOfMIUI(context, notification, count);
        AppMethodBeat.o(15592);
    }

    private static void setNovaBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2557, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15653);
        ContentValues cv = new ContentValues();
        // The tag is package and launcher class joined by a slash; a null class name is
        // concatenated as the text null, for example com.example.app/null.
        cv.put("tag", context.getPackageName() + "/" + getLauncherClassName(context));
        cv.put("count", Integer.valueOf(count));
        try {
            // Insert failures from the notifier provider, such as a missing provider, are logged
            // and swallowed.
            context.getContentResolver().insert(Uri.parse("content://com.teslacoilsw.notifier/unread_count"), cv);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15653);
    }

    private static void setOppoBadge(Context context, int badgeCount) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(badgeCount)}, null, changeQuickRedirect, true, 2548, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15608);
        try {
            // A count of 0 is sent as -1 on both routes, so clearing the badge sends -1 while
            // other counts pass through unchanged.
            if (badgeCount == 0) {
                badgeCount = -1;
            }
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", context.getPackageName());
            intent.putExtra("number", badgeCount);
            intent.putExtra("upgradeNumber", badgeCount);
            // The broadcast is used only when some receiver resolves for com.oppo.unsettledevent;
            // otherwise the count goes to the com.android.badge provider's setAppBadgeCount, the
            // same call setZukBadge makes.
            if (hasBroadcastReceiver(context, intent)) {
                context.sendBroadcast(intent);
            } else {
                try {
                    Bundle extras = new Bundle();
                    extras.putInt("app_badge_count", badgeCount);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", (String) null, extras);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15608);
    }

    @SuppressLint({"HandlerLeak"})
    private static void setSonyBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2552, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15625);
        String launchClassName = getLauncherClassName(context);
        if (launchClassName == null) {
            AppMethodBeat.o(15625);
            return;
        }
        // Creating the handler needs a Looper on the calling thread; without one the Handler
        // constructor throws before the try below, so that exception reaches the caller.
        if (queryHandler == null) {
            queryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            };
        }
        // showMessage is false only for a count of 0, which tells the fallback broadcast to hide
        // the badge.
        boolean showMessage = count != 0;
        try {
            ContentValues values = new ContentValues();
            values.put("badge_count", Integer.valueOf(count));
            values.put("package_name", context.getPackageName());
            values.put("activity_name", launchClassName);
            // startInsert only queues the insert to run on a worker thread, with token 0 and no
            // cookie, so this catch sees exceptions raised while queuing, not a failure of the
            // insert itself.
            queryHandler.startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values);
        } catch (Exception e) {
            Logger.d(e);
            try {
                Intent intent = new Intent();
                intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", showMessage);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launchClassName);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        AppMethodBeat.o(15625);
    }

    /**
     * Looks up this package's row in the Samsung badge provider through the privacy-checked query
     * wrapper, then updates that row's badgeCount or inserts a new row.
     */
    private static void setSamsungBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2554, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15641);
        Uri uri = Uri.parse("content://com.sec.badge/apps");
        String launchClassName = getLauncherClassName(context);
        if (launchClassName == null) {
            AppMethodBeat.o(15641);
            return;
        }
        Cursor cursor = null;
        try {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = HUIBadgeHelper$_boostWeave.queryContentResolver(contentResolver, uri, new String[]{"_id"}, "package=?", new String[]{context.getPackageName()}, null);
                // A null cursor, which the wrapper returns when the privacy check blocks the query
                // or serialization fails, is treated like no matching row, so a new package, class
                // and count row is inserted.
                if (cursor == null || !cursor.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("package", context.getPackageName());
                    contentValues.put("class", launchClassName);
                    contentValues.put("badgeCount", Integer.valueOf(count));
                    contentResolver.insert(uri, contentValues);
                } else {
                    // Only the first matching row is updated, matched by its _id.
                    int idColumnIndex = cursor.getColumnIndex("_id");
                    int rowId = cursor.getInt(idColumnIndex);
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("badgeCount", Integer.valueOf(count));
                    contentResolver.update(uri, updateValues, "_id=?", new String[]{String.valueOf(rowId)});
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // fall back to the generic badge broadcast
                setLgBadge(context, count);
                // The cursor is closed on both the success path and the exception path before the
                // trace exit call.
                if (cursor != null) {
                    cursor.close();
                }
            }
            AppMethodBeat.o(15641);
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(15641);
            throw throwable;
        }
    }

    /**
     * Sends the generic BADGE_COUNT_UPDATE broadcast with count, package and launcher class; it
     * serves manufacturers matching LG and is the Samsung fallback.
     */
    private static void setLgBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2553, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15628);
        String launchClassName = getLauncherClassName(context);
        if (launchClassName == null) {
            AppMethodBeat.o(15628);
            return;
        }
        try {
            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", count);
            badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
            badgeIntent.putExtra("badge_count_class_name", launchClassName);
            context.sendBroadcast(badgeIntent);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15628);
    }

    /**
     * Broadcasts the count with the package and launcher class name; the class name is not checked
     * here and may be null.
     */
    private static void setVivoBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2550, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15617);
        if (context == null) {
            AppMethodBeat.o(15617);
            return;
        }
        try {
            Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            badgeIntent.putExtra("packageName", context.getPackageName());
            badgeIntent.putExtra("className", getLauncherClassName(context));
            badgeIntent.putExtra("notificationNum", count);
            context.sendBroadcast(badgeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15617);
    }

    /**
     * Calls setAppBadgeCount on the com.android.badge provider with the count in a Bundle; unlike
     * setOppoBadge, a count of 0 is sent as 0.
     */
    private static void setZukBadge(Context context, int count) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(count)}, null, changeQuickRedirect, true, 2551, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15620);
        if (context == null) {
            AppMethodBeat.o(15620);
            return;
        }
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", (String) null, extras);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(15620);
    }

    /**
     * Clears the badge by requesting a count of 0, so each vendor path applies its own zero
     * handling, such as OPPO's -1 or Sony's hidden message.
     */
    public static void resetBadgeCount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2543, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15581);
        setBadgeCount(context, 0);
        AppMethodBeat.o(15581);
    }

    public static void setBadgeCount(Context context, int originCount) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(originCount)}, null, changeQuickRedirect, true, 2544, new Class[]{Context.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15588);
        // Counts at or below 0 become 0 and larger ones are capped at 99: -5 gives 0, 42 stays 42
        // and 150 gives 99.
        int count = originCount <= 0 ? 0 : Math.max(0, Math.min(originCount, 99));
        String manufacturer = Build.MANUFACTURER;
        // Huawei and Honor are checked first by exact name, ignoring case. The other checks run in
        // order, and most of them match substrings, so the first hit wins; a manufacturer string
        // containing lg in any case reaches setLgBadge unless an earlier branch matched. Names
        // that match nothing, Xiaomi among them, only log an error; the MIUI badge goes through
        // setBadgeOfMIUI instead.
        if (!manufacturer.equalsIgnoreCase(HUAWEI) && !manufacturer.equalsIgnoreCase(HONOR)) {
            if (manufacturer.equalsIgnoreCase(OPPO)) {
                setOppoBadge(context, count);
            } else if (manufacturer.equalsIgnoreCase(VIVO)) {
                setVivoBadge(context, count);
            } else if (manufacturer.toLowerCase().contains("zuk")) {
                setZukBadge(context, count);
            } else if (manufacturer.equalsIgnoreCase(SONY)) {
                setSonyBadge(context, count);
            } else if (manufacturer.toLowerCase().contains("samsung")) {
                setSamsungBadge(context, count);
            } else if (manufacturer.toUpperCase().contains("LG")) {
                setLgBadge(context, count);
            } else if (manufacturer.toLowerCase().contains("htc")) {
                setHtcBadge(context, count);
            } else if (manufacturer.toLowerCase().contains("nova")) {
                setNovaBadge(context, count);
            } else {
                LogUtil.e("Not Found Support Launcher");
            }
        } else {
            setHuaweiBadge(context, count);
        }
        AppMethodBeat.o(15588);
    }

    @SuppressLint({"HandlerLeak"})
    public static void setBadgeOfMIUI(final Context context, final Notification notification, final int badgeNum) {
        if (PatchProxy.proxy(new Object[]{context, notification, new Integer(badgeNum)}, null, changeQuickRedirect, true, 2546, new Class[]{Context.class, Notification.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(15595);
        if (context == null) {
            AppMethodBeat.o(15595);
            return;
        }
        if (queryHandler == null) {
            queryHandler = new AsyncQueryHandler(context.getContentResolver()) {
            };
        }
        queryHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HUIBadgeHelper.setMiuiMessageCount(notification, badgeNum);
            }
        }, 1000L);
        AppMethodBeat.o(15595);
    }
}
