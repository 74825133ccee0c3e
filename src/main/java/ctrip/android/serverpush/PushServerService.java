/*
 * Runs the push connection as a started Android service that cannot be bound. A START intent
 * builds a connection from the client's shared config, hands it to the client singleton, then
 * connects it and registers keep-alive handling on the connection executor before starting a
 * periodic check. A CONNECT intent only reconnects a connection that already exists. Received
 * messages go from the connection's callback to the listeners and the logs, and every start also
 * moves the service to the foreground when the config asks for it.
 */
package ctrip.android.serverpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import ctrip.android.serverpush.model.NotificationConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PushServerService extends Service {
    /**
     * Set only by a START intent, so CONNECT intents do nothing until one has arrived in this
     * service instance.
     */
    private PushServerConnection pushServerConnection;
    public static final String SERVER_PUSH_START_ACTION = "SERVER_PUSH_START_ACTION";
    public static final String SERVER_PUSH_CONNECT_ACTION = "SERVER_PUSH_CONNECT_ACTION";
    private boolean serverPushIsRunning = false;
    /**
     * Periodic check body, run on the timer thread: it queues verify and the status report on the
     * connection executor, then reschedules itself through startConnectionCheck, so checks repeat
     * every interval while the config keeps them enabled.
     */
    private Runnable serverPushRunnable = new Runnable() {
        @Override
        public void run() {
            if (serverPushIsRunning) {
                return;
            }
            serverPushIsRunning = true;
            ConnectionExcuteService.instance.runOn(new Runnable() {
                @Override
                public void run() {
                    pushServerConnection.verify();
                    // report the connection status after verifying
                    logUBT();
                }
            });
            serverPushIsRunning = false;
            // Rescheduling here rather than inside the executor task times the next check from
            // when this one was queued, not from when verify finished.
            startConnectionCheck();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && SERVER_PUSH_START_ACTION.equals(intent.getAction())) {
            // Each START intent creates a new connection from the client's current config and
            // replaces both this field and the client's reference.
            pushServerConnection = new PushServerConnection(PushServerClient.getInstance().getPushServerConfig());
            pushServerConnection.setMessageReceive(new PushServerConnection.MessageReceive() {
                @Override
                public void notify(ServerPushMessage message) {
                    notifyMessageReceive(message);
                }
            });
            PushServerClient.getInstance().setPushServerConnection(pushServerConnection);
            // Connect and keep-alive registration run in one task on the connection executor, so
            // registration happens only after connect returns.
            ConnectionExcuteService.instance.runOn(new Runnable() {
                @Override
                public void run() {
                    pushServerConnection.connect();
                    PushServerAliveStrategy pushServerAliveStrategy = new PushServerAliveStrategy();
                    pushServerAliveStrategy.register(getApplicationContext(), pushServerConnection);
                }
            });
            // Scheduled right after connect is queued, so the first check fires one interval
            // later.
            startConnectionCheck();
        } else if (intent != null && SERVER_PUSH_CONNECT_ACTION.equals(intent.getAction())
                && pushServerConnection != null) {
            ConnectionExcuteService.instance.runOn(new Runnable() {
                @Override
                public void run() {
                    pushServerConnection.reconnect();
                }
            });
        }
        // Reached for every intent, including a null intent or an unrecognised action.
        startForegroundServices();
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until another start intent arrives.
        return Service.START_NOT_STICKY;

    }

    /**
     * Reports the current connection and authentication status to the dev trace log.
     */
    private void logUBT() {
        boolean isConnected = PushServerClient.getInstance().isConnected();
        Map<String, String> data = new HashMap<>();
        data.put("connectionStatus", isConnected ? "1" : "0");
        data.put("isAuthenticated", PushServerClient.getInstance().isAuthenticated() ? "1" : "0");
        // Both flags are sent as "1" or "0" strings, and the report is dropped without error when
        // no logger is set.
        if (PushServerClient.getInstance().getServerPushLogger() != null) {
            PushServerClient.getInstance().getServerPushLogger().logDevTrace("app_push_server_connection_check", data);
        }
    }

    /**
     * Dispatches a received message to its biz listener and the universal listener.
     */
    private void notifyMessageReceive(ServerPushMessage message) {
        // Lookup is by the message's bizCode. A code with no listener skips this step but still
        // reaches the universal listener and the logs.
        ServerPushMessageListener pushMessageReceiver = PushServerClient.getInstance().getPushServerListener(message.bizCode);
        if (pushMessageReceiver != null) {
            pushMessageReceiver.onReceiveMessage(message);
        }
        // The listener under this fixed key receives every message, after the biz-specific
        // listener.
        ServerPushMessageListener universalBizCodePushMessageReceiver = PushServerClient
                .getInstance().getPushServerListener("universalBizCode_inner");
        if (universalBizCodePushMessageReceiver != null) {
            universalBizCodePushMessageReceiver.onReceiveMessage(message);
        }

        // Without a logger, messages are still dispatched but not recorded.
        if (PushServerClient.getInstance().getServerPushLogger() != null) {
            PushServerClient.getInstance().getServerPushLogger().logCat("serverpush", message.messageData);
            HashMap data = new HashMap();
            data.put("bizcode", message.bizCode);
            data.put("message", message.messageData);
            PushServerClient.getInstance().getServerPushLogger().logTrace("o_serverpush_receive_message", data);
        }
    }

    /**
     * Schedules the next connection check if enabled.
     */
    private void startConnectionCheck() {
        PushServerConfig pushServerConfig = PushServerClient.getInstance().getPushServerConfig();
        // Because the runnable reschedules only through here, a missing config or a disabled flag
        // ends the check loop.
        if (pushServerConfig == null) {
            return;
        }
        if (!pushServerConfig.getOpenConnectionCheck()) {
            return;
        }
        // Pending runs are cancelled first, so at most one delayed check stays queued for this
        // runnable, whether the call comes from a START intent or from a finished check.
        PushTimerHandler.getInstance().removeCallbacks(serverPushRunnable);
        int intervalTime = PushServerClient.getInstance().getPushServerConfig().getConnectedCheckInterval();
        // The delay is in milliseconds. For example, an interval of 30000 makes the next check
        // fire 30 seconds later.
        PushTimerHandler.getInstance().postDelayed(serverPushRunnable, intervalTime);
    }

    /**
     * Runs the service in the foreground if configured.
     */
    private void startForegroundServices() {
        PushServerConfig pushServerConfig = PushServerClient.getInstance().getPushServerConfig();
        // The service stays in the background unless three things hold: a config exists, its
        // foreground flag is on, and it has a notification config.
        if (pushServerConfig == null) {
            return;
        }
        if (!pushServerConfig.getUseForegroundService()) {
            return;
        }
        NotificationConfig notificationConfig = pushServerConfig.getNotificationConfig();
        if (notificationConfig == null) {
            return;
        }
        Notification.Builder builder =
                new Notification.Builder(getApplication())
                        .setAutoCancel(true)
                        .setTicker(notificationConfig.getContentTitle())
                        .setContentTitle(notificationConfig.getContentTitle())
                        .setContentText(notificationConfig.getContentText())
                        .setWhen(System.currentTimeMillis());
        // The small icon is set on the builder only when the icon is not -1.
        if (notificationConfig.getSmallIcon() != -1) {
            builder.setSmallIcon(notificationConfig.getSmallIcon());
        }
        if (notificationConfig.getWeakUpActivity() != null) {
            Intent intent = new Intent(this, notificationConfig.getWeakUpActivity());
            // Only non-null Serializable values become extras. Any other value, such as a
            // Parcelable that is not Serializable, is skipped.
            if (notificationConfig.getWeakUpIntentData() != null && !notificationConfig.getWeakUpIntentData().isEmpty()) {
                Map<String, Object> objectMap = notificationConfig.getWeakUpIntentData();
                Set<Map.Entry<String, Object>> sets = objectMap.entrySet();
                for (Map.Entry<String, Object> entry : sets) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    if (entry.getValue() instanceof Serializable) {
                        intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                    }
                }
            }
            // From API 23 the PendingIntent is made immutable; below that no flags are passed.
            // Tapping the notification opens the configured activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplication(), 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(pendingIntent);
        }

        // Channels exist only from API 26, where a notification must name a channel to be shown.
        // Creating a channel whose id already exists does not fail, so repeating this on every
        // start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationConfig.getChannelId(),
                    notificationConfig.getChannelName(),
                    NotificationManager.IMPORTANCE_LOW);
            // Private visibility hides the notification's content on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(notificationConfig.getChannelId());
        }

        Notification notification = builder.build();
        // Replaces the defaults with sound only.
        notification.defaults = Notification.DEFAULT_SOUND;
        // The id comes from the config, so a later start with the same id replaces the shown
        // notification.
        startForeground(notificationConfig.getNotificationId(), notification);
    }

    /**
     * No setup happens here; all work begins in onStartCommand.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must start the service with an intent.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
