/*
 * Builds and posts one notification with a caller-chosen channel and notification id, and can also
 * create a shared default channel. An instance keeps the context, channel id, channel name and
 * notification id from its constructor, and caches the NotificationManager on first use.
 * sendNotification picks a path by SDK level. On O and later it creates the channel, builds with
 * Notification.Builder bound to that channel id, and posts. Below O it builds with
 * NotificationCompat.Builder, without a channel. The static createDefaultChannel overloads need no
 * instance and register DEFAULT_CHANNEL_ID.
 */
package ctrip.android.pushsdkv2.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NotificationUtils {
    private Context context;
    private String id;
    private String name;

    /**
     * DEFAULT_CHANNEL_ID is the fixed id that both createDefaultChannel overloads register.
     * DEFAULT_CHANNEL_NAME is the user-visible name used by the one-argument overload.
     */
    public final static String DEFAULT_CHANNEL_ID = "ctrip_public_channel";
    public final static String DEFAULT_CHANNEL_NAME = "预订及服务消息";
    public static ChangeQuickRedirect changeQuickRedirect;
    private NotificationManager manager;

    /**
     * Passed to every notify call. Repeated sendNotification calls on one instance therefore
     * replace the shown notification instead of adding another.
     */
    private int nofifyId;

    public NotificationUtils(Context context, String id, String name, int nofifyId) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.nofifyId = nofifyId;
    }

    private NotificationManager getManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24289, new Class[]{});
        if (proxyResult.isSupported) {
            return (NotificationManager) proxyResult.result;
        }
        AppMethodBeat.i(13456);
        // The manager is fetched only on the first call and reused afterwards by this instance.
        if (manager == null)
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager = manager;
        AppMethodBeat.o(13456);
        return notificationManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24288, new Class[]{}).isSupported) {
            return;
        }
        AppMethodBeat.i(13452);
        // This channel uses IMPORTANCE_HIGH, while the default channel uses IMPORTANCE_DEFAULT.
        // Android keeps the importance set when a channel id is first created, so editing this
        // value does not change a channel that already exists on a device.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
        AppMethodBeat.o(13452);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content, int smallIcon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, new Integer(smallIcon)}, this, changeQuickRedirect, false, 24290, new Class[]{String.class, String.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (Notification.Builder) proxyResult.result;
        }
        AppMethodBeat.i(13457);
        // Returned unbuilt so callers can set more options before build(). The id must name a
        // channel that already exists; sendNotification guarantees this by calling
        // createNotificationChannel first.
        Notification.Builder builder = new Notification.Builder(context, id)
                .setContentTitle(title).setContentText(content).setSmallIcon(smallIcon);
        AppMethodBeat.o(13457);
        return builder;
    }

    public NotificationCompat.Builder getNotification_25(String title, String content, int smallIcon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, new Integer(smallIcon)}, this, changeQuickRedirect, false, 24291, new Class[]{String.class, String.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (NotificationCompat.Builder) proxyResult.result;
        }
        AppMethodBeat.i(13458);
        // This constructor takes no channel id, which matches the pre-O path in sendNotification,
        // where channels do not exist.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(content).setSmallIcon(smallIcon);
        AppMethodBeat.o(13458);
        return builder;
    }

    public void sendNotification(String title, String content, int smallIcon) {
        if (PatchProxy.proxy(new Object[]{title, content, new Integer(smallIcon)}, this, changeQuickRedirect, false, 24292, new Class[]{String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13461);
        // The order matters: the channel is created before the channel-bound builder is built and
        // posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content, smallIcon).build();
            getManager().notify(nofifyId, notification);
        } else {
            Notification notification = getNotification_25(title, content, smallIcon).build();
            getManager().notify(nofifyId, notification);
        }
        AppMethodBeat.o(13461);
    }

    public static void createDefaultChannel(Context context, String channelName) {
        if (PatchProxy.proxy(new Object[]{context, channelName}, null, changeQuickRedirect, true, 24293, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13463);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the manager is null, channel creation is skipped silently and nothing is thrown.
            if (manager != null) {
                NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
        }
        AppMethodBeat.o(13463);
    }

    public static void createDefaultChannel(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24294, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13465);
        // Both overloads register the same DEFAULT_CHANNEL_ID; this one only supplies
        // DEFAULT_CHANNEL_NAME as the name.
        createDefaultChannel(context, DEFAULT_CHANNEL_NAME);
        AppMethodBeat.o(13465);
    }


}
