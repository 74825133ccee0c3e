/*
 * Runs a foreground service that holds a partial wake lock and shows an ongoing notification.
 * Creation registers KeepNoticeBR for action_default and acquires the wake lock. Each start
 * command posts the notification through startForeground, and destruction removes the
 * notification, unregisters the receiver and releases the lock. Tapping the notification sends the
 * action_default broadcast, which KeepNoticeBR turns into an app launch. When
 * DeviceInfoUtil.isVivo() is true, dismissing the notification sends the keepservice broadcast
 * that keepBroadcastReceiver uses to start the service again. Every method first lets a hot patch
 * take over through PatchProxy and wraps its own body in AppMethodBeat trace calls.
 */
package com.ctrip.minotro.aphone.keep;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.deviceInfo.DeviceInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class KeepNoticeService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG;
    /**
     * Matches the request code passed as a literal when the tap PendingIntent is built.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * The same literal is used directly for the tap intent and for the receiver's filter.
     */
    public static final String ACTION_DEFAULT = "action_default";
    /**
     * Set in onCreate and unregistered in onDestroy; it stays null if a patch skipped onCreate's
     * body.
     */
    BroadcastReceiver receiver;
    /**
     * Acquired in onCreate without a timeout, so it stays held until onDestroy releases it.
     */
    PowerManager.WakeLock wakeLock;

    static {
        AppMethodBeat.i(4752);
        TAG = KeepNoticeService.class.getSimpleName();
        AppMethodBeat.o(4752);
    }

    public KeepNoticeService() {
    }

    /**
     * Creates a notification channel with importance 2 and returns the id it was given, so the
     * caller can pass that id straight to the builder. Creating a channel again with an existing
     * id does not add a second channel. The caller reaches this only on API 26 and above, where
     * NotificationChannel exists.
     */
    @RequiresApi(
            api = 26
    )
    private String createNotificationChannel2(String channelId, String channelName) {
        Object[] args = new Object[]{channelId, channelName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{String.class, String.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7576, paramTypes);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            AppMethodBeat.i(4727);
            int importance = 2;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setLightColor(-16776961);
            channel.canBypassDnd();
            channel.setLockscreenVisibility(0);
            NotificationManager service = (NotificationManager)this.getSystemService("notification");
            service.createNotificationChannel(channel);
            AppMethodBeat.o(4727);
            return channelId;
        }
    }

    /**
     * Builds the ongoing notification and makes the service a foreground service with it. Below
     * API 26 the channel id stays empty, because channel ids only take effect from API 26.
     */
    private void startForegroundNotification() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(args, this, redirect, isStatic, 7575, paramTypes).isSupported) {
            AppMethodBeat.i(4715);
            String channelId = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = this.createNotificationChannel2("ebk_keep_service", "\u5e38\u9a7b\u540e\u53f0\u901a\u77e5");
            }

            NotificationCompat.Builder _notificationBuilder = (new NotificationCompat.Builder(this, channelId)).setOngoing(true).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("minoTro").setContentText("minoTro\u6b63\u5728\u8fd0\u884c");
            _notificationBuilder.setPriority(-1).setCategory("service").setAutoCancel(false);
            Notification notification = _notificationBuilder.build();
            Intent intent = new Intent("action_default");
            // The tap PendingIntent is built from the action_default intent before the vivo branch
            // reassigns intent, so the tap still broadcasts action_default. FLAG_UPDATE_CURRENT
            // updates an existing PendingIntent with request code 100, and FLAG_IMMUTABLE stops
            // senders from changing it.
            PendingIntent p = PendingIntent.getBroadcast(this.getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int notificationID = 101;

            try {
                // If the device check throws, the exception is printed and the notification is
                // still shown, only without a delete intent.
                if (DeviceInfoUtil.isVivo()) {
                    // restart the service through keepBroadcastReceiver when the notification is dismissed
                    intent = new Intent("com.hotel.minotro.keepservice");
                    // Limiting the broadcast to this app's package lets keepBroadcastReceiver in
                    // the same app receive it when the notification is dismissed.
                    intent.setPackage(this.getApplicationContext().getPackageName());
                    notification.deleteIntent = PendingIntent.getBroadcast(this.getApplicationContext(), notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The tap intent is set on the built Notification rather than through the builder,
            // after the optional delete intent.
            notification.contentIntent = p;
            // onStartCommand calls this on every start, and reusing the same id replaces the one
            // notification instead of adding another.
            this.startForeground(29131313, notification);
            AppMethodBeat.o(4715);
        }
    }

    /**
     * Binding is not supported: unless a patch supplies a binder, every bind request throws
     * UnsupportedOperationException.
     */
    public IBinder onBind(Intent intent) {
        Object[] args = new Object[]{intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{Intent.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7578, paramTypes);
        if (proxyResult.isSupported) {
            return (IBinder)proxyResult.result;
        } else {
            AppMethodBeat.i(4743);
            UnsupportedOperationException exception = new UnsupportedOperationException("Not yet implemented");
            AppMethodBeat.o(4743);
            throw exception;
        }
    }

    /**
     * Runs once per service instance, before its first onStartCommand.
     */
    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(args, this, redirect, isStatic, 7572, paramTypes).isSupported) {
            AppMethodBeat.i(4673);
            super.onCreate();
            this.receiver = new KeepNoticeBR();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_default");
            // Because it is registered at runtime, KeepNoticeBR receives action_default only while
            // this service instance exists.
            this.registerReceiver(this.receiver, filter);
            PowerManager pm = (PowerManager)this.getSystemService("power");
            String tag = "minotro";
            // ON_AFTER_RELEASE | PARTIAL_WAKE_LOCK
            this.wakeLock = pm.newWakeLock(536870913, tag);
            this.wakeLock.acquire();
            AppMethodBeat.o(4673);
        }
    }

    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(args, this, redirect, isStatic, 7577, paramTypes).isSupported) {
            AppMethodBeat.i(4735);
            // Passing true also removes the foreground notification.
            this.stopForeground(true);

            // The null checks cover the case where a patch skipped onCreate's body, leaving
            // nothing to unregister or release.
            if (this.receiver != null) {
                this.unregisterReceiver(this.receiver);
            }

            if (this.wakeLock != null) {
                this.wakeLock.release();
            }

            super.onDestroy();
            AppMethodBeat.o(4735);
        }
    }

    /**
     * Runs on every startService call, so the notification is rebuilt and posted again each time.
     * The return value is whatever Service returns by default.
     */
    @RequiresApi(
            api = 16
    )
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object[] args = new Object[]{intent, flags, startId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{Intent.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7574, paramTypes);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            AppMethodBeat.i(4690);
            this.startForegroundNotification();
            int result = super.onStartCommand(intent, flags, startId);
            AppMethodBeat.o(4690);
            return result;
        }
    }

    /**
     * Adds only the patch hook and tracing: it forwards the intent to the base implementation and
     * returns the component that was started.
     */
    public ComponentName startForegroundService(Intent service) {
        Object[] args = new Object[]{service};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{Intent.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7573, paramTypes);
        if (proxyResult.isSupported) {
            return (ComponentName)proxyResult.result;
        } else {
            AppMethodBeat.i(4678);
            ComponentName name = super.startForegroundService(service);
            AppMethodBeat.o(4678);
            return name;
        }
    }
}
