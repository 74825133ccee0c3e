package com.android.common.app.notification;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import com.android.common.app.FEbkBaseApplicationImpl;

/**
 * The app's notifications: the manager (with the app's channels), a default builder, the tap intent, posting and
 * cancelling, and whether the user allows notifications.
 */
public class EbkNotificationHelper {

    /**
     * The answer comes back to the activity's onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_CODE_POST_NOTIFICATIONS = 0x3001;
    /** added to the caller's request code: each notification keeps its own intent (they differ only in extras) */
    private static int pendingIntents = (int) System.currentTimeMillis();

    /**
     * Read on every call, so the helpers work once the application has set it.
     */
    private static Context context() {
        return FEbkBaseApplicationImpl.mContext;
    }

    /** the notification manager; null without a context */
    public static NotificationManager defaultNotificationManager() {
        Context context = context();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Makes the app's channels (from Android 8 on): channel i gets the i-th id, name and sound (the default sound when
     * there is no i-th one); returns the manager, null without a context.
     */
    public static NotificationManager defaultNotificationManager(List<String> names, List<Uri> sounds, String... channelIds) {
        NotificationManager manager = defaultNotificationManager();
        // Below Android 8 there are no channels, so only the manager is returned.
        if (manager == null || channelIds == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return manager;
        }
        for (int i = 0; i < channelIds.length; i++) {
            // A missing name falls back to the channel id.
            String name = names != null && i < names.size() ? names.get(i) : channelIds[i];
            // Once a channel exists, Android keeps its importance and sound as first created.
            // Calling this again with other sounds does not change them.
            NotificationChannel channel = new NotificationChannel(channelIds[i], name, NotificationManager.IMPORTANCE_HIGH);
            Uri sound = sounds != null && i < sounds.size() ? sounds.get(i) : null;
            // Without a sound here the channel keeps the system's default sound.
            if (sound != null) {
                channel.setSound(sound, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            }
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    /** a builder on the channel: now, the app's icon, closes when tapped */
    public static NotificationCompat.Builder defaultNotificationCompatBuilder(String channelId) {
        Context context = context();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // DEFAULT_ALL brings sound, vibration and lights. From Android 8 on, the channel's
        // settings decide over priority and defaults.
        builder.setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        if (context != null) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        }
        return builder;
    }

    /** opens the activity with the action and extras when the notification is tapped */
    public static PendingIntent defaultPendingIntent(Class<?> activityClass, String action, Bundle extras, int requestCode) {
        Context context = context();
        Intent intent = new Intent(context, activityClass);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK is needed when starting from a non-activity context. CLEAR_TOP reuses an
        // instance already in the task and closes those above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 7 with the counter at 100 gives 107, and the next call gives 108. The
        // counter wraps on int overflow. From Android 12 on, a PendingIntent must state
        // FLAG_IMMUTABLE or FLAG_MUTABLE.
        return PendingIntent.getActivity(context, requestCode + pendingIntents++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notify(String tag, int id, NotificationCompat.Builder builder) {
        NotificationManager manager = defaultNotificationManager();
        if (manager == null || builder == null) {
            return;
        }
        manager.notify(tag, id, builder.build());
    }

    public static void cancel(String tag, int id) {
        NotificationManager manager = defaultNotificationManager();
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    public static void cancelAll() {
        NotificationManager manager = defaultNotificationManager();
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** whether the user allows this app's notifications */
    public static boolean areNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Gives the same answer as areNotificationsEnabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /** from Android 13 on, asks for the notification permission when it is not granted yet */
    public static void checkNotificationListenerEnabled(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        // Before Android 13 this permission is granted at install. The request is asynchronous and
        // does not wait for the user.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_POST_NOTIFICATIONS);
        }
    }

    /** opens the system's notification settings of this app */
    public static void goToSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // The per-app notification page exists from Android 8 on. Earlier versions open the app's
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
