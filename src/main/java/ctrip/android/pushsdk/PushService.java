/*
 * Keeps a push long connection alive as an Android service. Each start intent is routed by action
 * to verify (create or re-check) the shared static LongConnection and to rearm a heartbeat, while
 * bound clients store server address, IDs and log settings through the binder stub. On Android O
 * and later the heartbeat is a HandlerThread that reposts itself; earlier versions use an alarm
 * that also pushes back a 20-minute wakeup alarm. A wakeup alarm takes a partial wake lock, and a
 * helper thread frees it once the connection has been quiet for five seconds. Stopping destroys
 * the connection, frees the lock and kills the push processes.
 */
package ctrip.android.pushsdk;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdk.connect.LongConnection;
import ctrip.android.pushsdk.connect.ServiceCallback;
import ctrip.android.pushsdk.daemon.DeviceTypeManager;

import java.util.List;

/**
 * Push PushService Runs in main process or a new process named ":pushsdk.v1"
 */
public class PushService extends Service implements ServiceCallback {
    /**
     * These action strings pick the branches in onStartCommand; WEAKUP_FORM_APP_ACTION also
     * carries a "source" extra that is traced.
     */
    public static final String WEAKUP_FORM_APP_ACTION = "ctrip.android.view.pushsdk.PushService";
    public static final String START_ACTION = "ctrip.android.pushsdk.push.start";
    public static final String WAKEUP_ACTION = "ctrip.android.pushsdk.wakeup";
    public static final String STOP_ACTION = "ctrip.android.pushsdk.push.stop";
    public static final String HEARTBEAT_ACTION = "ctrip.android.pushsdk.heartbeat";

    /**
     * Patch hook checked at the top of most methods; when the proxy result is supported, the
     * method returns at once (with that result, if it has one) and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and shared by the service and PushThread. Whichever verify method runs first creates
     * it with its own callback, and stopPushService nulls it; both sides read it without locking.
     */
    private static LongConnection longConnection;

    /**
     * Set at the end of each start command except STOP, so traceWakeUpForm reports whether an
     * earlier command already ran in this process.
     */
    private static boolean isInited = false;
    /**
     * Seconds since the last response after which the wake-lock helper frees the lock; also its
     * first wait.
     */
    private static final long NO_MSG_RELEASE_SECOND = 5; // 没有消息时，收到胶囊包后CPU退出检查等待时间
    /**
     * Timeout for acquire: 120000 ms, which is 2 minutes, so the lock lapses even if the helper
     * never frees it.
     */
    private static final long KEEP_AWAKE_TIME = 120000; // 唤醒时，CPU保持的最长时间
    /**
     * 60000 * 20 = 1200000 ms, which is 20 minutes.
     */
    private static final long WAKEUP_INTERVAL = 60000 * 20; // 保险机制，设置多久定时触发一次
    /**
     * 2 minutes. It is used when the connection gives no positive interval (alarm path) or there
     * is no connection (thread path).
     */
    private static final long HEARTBEAT_INTERVAL = 60000 * 2;// 心跳定时器，app离线后最多会经过多久才能意识到网络断开
    /**
     * Divisor for logging milliseconds as whole minutes, e.g. 1200000 / 60000 = 20.
     */
    private static final int MINUTE = 60000;

    /**
     * Made on the first wakeup and not reference counted, so one release frees it however many
     * times it was acquired.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Replaced on each wakeup; a thread started earlier keeps running until its own loop exits.
     */
    private Thread checkReleaseLockThread;

    /**
     * Distinct request codes keep the wakeup and heartbeat PendingIntents apart, so cancelling one
     * leaves the other scheduled.
     */
    private static final int WAKEUP_REQ_CODE = 9527;
    private static final int HEARTBEAT_REQ_CODE = 7259;

    /**
     * Message what used by PushThread's handler for a heartbeat.
     */
    private static final int PUSH_THREAD_HEART_BEAT = 1;

    /**
     * Used only on Android O and later; static so stopPushThread can cancel it without a service
     * instance.
     */
    public static PushThread sPushThread;

    /**
     * Stub 是抽象类，代表服务端，由 onBind 返回给客户端调用<br>
     */
    private final PushInterface.Stub serviceStub;

    public PushService() {
        AppMethodBeat.i(12965);
        serviceStub = new PushInterface.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setEnv(int envType, String host, String appid, String acid) throws RemoteException {
            }

            @Override
            public void setServerConfig(String serverIP, int serverPort) throws RemoteException {
                // The int is boxed so it fits the Object argument array, and the Class array gives
                // the proxy the exact signature.
                if (PatchProxy.proxy(new Object[]{serverIP, new Integer(serverPort)}, this, changeQuickRedirect, false,
                        24158, new Class[]{String.class, int.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(12914);
                // The values are only written through PushConfig; this method does not touch the
                // live connection.
                PushConfig.setServerIP(PushService.this, serverIP);
                PushConfig.setServerPort(PushService.this, serverPort);
                AppMethodBeat.o(12914);
            }

            @Override
            public void registerApp(final String appID, final String acid) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{appID, acid}, this, changeQuickRedirect, false, 24159,
                        new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(12915);
                PushConfig.setACID(PushService.this, acid);
                PushConfig.setAppID(PushService.this, appID);
                AppMethodBeat.o(12915);
            }

            @Override
            public void registerNotification(String channelID, String channelName, String channelDescription) {

            }

            @Override
            public void reportApp(String serverAddress, String ackMsg) throws RemoteException {

            }

            @Override
            public void enableLog(boolean enabled) throws RemoteException {
                // The boolean travels in the argument array as a Byte, 1 for true and 0 for false.
                if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 24160, new Class[]{boolean.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(12917);
                PushConfig.setEnableLog(PushService.this, enabled);
                AppMethodBeat.o(12917);
            }
        };
        AppMethodBeat.o(12965);
    }

    private void VerifyDaemonProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24152, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13012);
        if (!DeviceTypeManager.IsDeviceAllowedDaemonProccess()) {
            AppMethodBeat.o(13012);
            return;
        }
        AppMethodBeat.o(13012);
    }

    /**
     * On first use it creates the shared connection with this service as its ServiceCallback, so
     * the connection's resetHeartBeatAlarm calls reach setAlarmHeartbeat. Every call, for a new or
     * existing connection, then has the connection check the network.
     */
    private void VerifyLongConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24151, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13011);
        if (longConnection == null) {
            longConnection = new LongConnection(getApplicationContext(), PushService.this);
            PushLog.d("PushService", "PushService，创建LongConnection对象。");
        }
        PushLog.d("PushService", "PushService，检测网络状态。");
        longConnection.checkNetwork();
        AppMethodBeat.o(13011);
    }

    /**
     * A null manager is ignored. On Android 12 (S) and later, an exact alarm is set only when
     * canScheduleExactAlarms allows it; otherwise set() posts an inexact alarm the system may
     * defer. Earlier versions always use setExact.
     */
    private void setAlarm(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        if (PatchProxy.proxy(new Object[]{am, new Integer(type), new Long(triggerAtMillis), operation}, this,
                changeQuickRedirect, false, 24157,
                new Class[]{AlarmManager.class, int.class, long.class, PendingIntent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13031);
        if (am == null) {
            AppMethodBeat.o(13031);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (am.canScheduleExactAlarms()) {
                am.setExact(type, triggerAtMillis, operation);
            } else {
                am.set(type, triggerAtMillis, operation);
            }
        } else {
            am.setExact(type, triggerAtMillis, operation);
        }
        AppMethodBeat.o(13031);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setAlarmHeartbeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24147, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12986);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (sPushThread == null) {
                sPushThread = new PushThread(this);
                sPushThread.start();
            } else {
                sPushThread.sendHeartBeat();
            }
            AppMethodBeat.o(12986);
            return;
        }
        try {
            PushLog.d("Alarm", "开始设置*心跳*闹钟");
            Intent intent = new Intent(PushService.this, PushService.class);
            intent.setAction(HEARTBEAT_ACTION);
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, and
            // cancel removes its pending alarm, so at most one heartbeat alarm is ever queued.
            PendingIntent pendingIntent = PendingIntent.getService(this, HEARTBEAT_REQ_CODE, intent,
                getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            // The server interval is used when positive, e.g. 300000 ms logs as 5 minutes. Zero, a
            // negative value or no connection falls back to 2 minutes.
            long triggerInterval = 0;
            if (longConnection != null) {
                triggerInterval = longConnection.getHeartbeatInterval();
            }
            if (triggerInterval > 0) {
                PushLog.d("Alarm", "使用服务器心跳间隔：" + longConnection.getHeartbeatInterval() / MINUTE + "分钟");
            } else {
                // 定时器，每两分钟检测
                triggerInterval = HEARTBEAT_INTERVAL;
            }
            //表示系统开机到某个时间之间的时间间隔，也就是一直到开机，这个时间计数就会被一直累计，在关机状态自然也停止了
            setAlarm(alarmManager, AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerInterval, pendingIntent);

            PushLog.d("Alarm", "*心跳*闹钟已设置：" + triggerInterval / MINUTE + "分钟后启动！");
            // 2分钟后来启动，顺便推迟唤醒
            PushLog.d("Alarm", "顺便推迟*唤醒*闹钟至：" + WAKEUP_INTERVAL / MINUTE + "分钟后启动！");
            PushLog.d("PushService", "设置*唤醒*闹钟，" + (WAKEUP_INTERVAL / MINUTE) + "分钟后启动一次。");
            // Each heartbeat moves the wakeup alarm to 20 minutes from now, so while heartbeats
            // arrive more often than that, the wakeup alarm does not fire.
            this.setAlarmWakeup();
        } catch (Exception e) {
        }
        AppMethodBeat.o(12986);
    }

    /**
     * From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added,
     * e.g. FLAG_CANCEL_CURRENT becomes FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE.
     */
    private int getPendingIntentFlag(int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flag | PendingIntent.FLAG_IMMUTABLE;
        } else {
            return flag;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setAlarmWakeup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24146, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12975);
        try {
            PushLog.d("Alarm", "开始设置*唤醒*闹钟");
            Intent intent = new Intent(PushService.this, PushService.class);
            intent.setAction(WAKEUP_ACTION);
            PendingIntent pendingIntent = PendingIntent.getService(this, WAKEUP_REQ_CODE, intent,
                getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // elapsedRealtime：表示系统开机到某个时间之间的时间间隔，也就是一直到开机，这个时间计数就会被一直累计，在关机状态自然也停止了
            setAlarm(alarmManager, AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + WAKEUP_INTERVAL, pendingIntent);
            PushLog.d("Alarm", "*唤醒*闹钟已设置：" + (WAKEUP_INTERVAL / MINUTE) + "分钟后启动！");
        } catch (Exception e) {
        }
        AppMethodBeat.o(12975);
    }

    /**
     * The connection is destroyed and nulled first, so the wake-lock helper then sees it as idle.
     * Then the lock is freed, the service stops, and processes are killed. The kill matches this
     * package's ":pushsdk.v1" processes, which can include the calling one, so nothing after that
     * is sure to run.
     */
    private void stopPushService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24153, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13019);
        try {
            if (longConnection != null) {
                longConnection.destroyConnection();
            }
            longConnection = null;
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            stopSelf();

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            // Goes through the privacy wrapper; when the check is denied, the list is empty and no
            // process is killed.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = PushService$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_app_ActivityManagerHook_getRunningAppProcesses(am);

            List<ActivityManager.RunningAppProcessInfo> infoList = runningProcesses;

            String selfPackageName = getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : infoList) {
                // For example, a process named with the package name followed by ":pushsdk.v1"
                // matches; the main process name lacks the suffix and is kept.
                if (appProcessInfo.processName.startsWith(selfPackageName)
                    && appProcessInfo.processName.endsWith(":pushsdk.v1")) {
                    android.os.Process.killProcess(appProcessInfo.pid);
                }
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(13019);
    }

    /**
     * cancel only sets a flag, so the thread quits at its next heartBeat, up to one interval
     * later. Nulling the field lets the next setAlarmHeartbeat start a fresh thread.
     */
    public static void stopPushThread() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24156, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13025);
        if (sPushThread != null) {
            sPushThread.cancel();
            sPushThread = null;
        }
        AppMethodBeat.o(13025);
    }

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 24154,
                new Class[]{Intent.class});
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        AppMethodBeat.i(13021);
        PushLog.d("PushService", "PushService.onBind()");
        // Every client gets the same stub built in the constructor.
        IBinder serviceStub = this.serviceStub;
        AppMethodBeat.o(13021);
        return serviceStub;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24145, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12968);
        // The SDK context is set before logging and UBT setup, which run after it.
        PushSDK.setContext(this);
        PushConfig.getAppID(this);
        PushLog.d("PushService", "PushService.onCreate()");
        UBTHelper.initUBTFromParameters();
        super.onCreate();
        AppMethodBeat.o(12968);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24149, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(12990);
        PushLog.d("PushService", "PushService.onDestroy()");
        // Runs the full stop: stopSelf is called again, and the push process may kill itself.
        this.stopPushService();
        super.onDestroy();
        AppMethodBeat.o(12990);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this,
                changeQuickRedirect, false, 24150, new Class[]{Intent.class, int.class, int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(13007);
        PushLog.d("PushService", "PushService.onStartCommand()");
        if (intent != null && WAKEUP_ACTION.equals(intent.getAction())) {
            try {
                PushLog.d("Wakeup", "*唤醒*闹钟响起");
                PushLog.d("PushService", "Service被闹钟唤醒！持续2分钟！");
                if (this.wakeLock == null) {
                    PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
                    this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ctrip:wakelocktag");
                    this.wakeLock.setReferenceCounted(false);
                }
                // Timed acquire caps the hold at 2 minutes even if the helper thread stalls.
                this.wakeLock.acquire(KEEP_AWAKE_TIME);
                PushLog.d("connection", "*唤醒*闹钟响起，要求检测网络状态");
                PushLog.d("Alarm", "*唤醒*闹钟响起");
                this.VerifyLongConnection();
                // Sleeps 5 s, then polls every 2 s and frees the lock once the last response is at
                // least 5 s old. For example, a response 3 s after the wait makes it wait 2 s
                // more, then release.
                checkReleaseLockThread = new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24161,
                                new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(12931);
                        boolean shouldExit = false;
                        try {
                            PushLog.d("PushService", "唤醒锁先睡" + NO_MSG_RELEASE_SECOND + "秒");
                            Thread.sleep(1000 * NO_MSG_RELEASE_SECOND);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        while (!shouldExit) {
                            // The shared connection is read again on each pass; once it is gone it
                            // counts as idle, so the lock is released.
                            LongConnection connection = longConnection;
                            // Integer division truncates: 4999 ms gives 4 s and the loop waits,
                            // while 7000 ms gives 7 s and the lock is freed.
                            long inactiveSeconds = connection == null ? NO_MSG_RELEASE_SECOND
                                : (System.currentTimeMillis() - connection.getLastResponseTime()) / 1000;

                            PushLog.d("PushService", "检查LongConnection最后回包时间:" + inactiveSeconds + "秒前");

                            if (inactiveSeconds >= NO_MSG_RELEASE_SECOND) {
                                PushLog.d("PushService", "释放CPU锁");
                                // 释放锁
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    wakeLock.release();
                                    PushLog.d("PushService", "释放成功，进入休眠");
                                }
                                shouldExit = true;
                                PushLog.d("PushService", "退出检查循环");
                            } else {
                                try {
                                    Thread.sleep(1000 * 2);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        AppMethodBeat.o(12931);
                    }
                }, "checkReleaseLock");
                // A new helper starts on each wakeup, and any earlier one is not stopped.
                checkReleaseLockThread.start();

                // 唤醒后无论如何都要设置下一次*心跳*闹钟
                PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
                // Rearming here also pushes the next wakeup alarm back on versions below O.
                this.setAlarmHeartbeat();

                PushLog.d("Wakeup", "*唤醒*闹钟结束");
            } catch (Exception e) {
            }
        }

        // Same steps as a heartbeat, plus the daemon check.
        if (intent != null && START_ACTION.equals(intent.getAction())) {
            PushLog.d("PushService", "PushService，收到启动命令，启动服务。");
            this.VerifyLongConnection();

            PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
            this.setAlarmHeartbeat();
            VerifyDaemonProcess();
        }

        // Returns before isInited and super.onStartCommand; START_NOT_STICKY keeps the system from
        // recreating the service after the stop.
        if (intent != null && STOP_ACTION.equals(intent.getAction())) {
            PushLog.d("PushService", "PushService，收到停止命令，终止服务。");
            this.stopPushService();
            AppMethodBeat.o(13007);
            return START_NOT_STICKY;
        }

        // A connectivity change only re-checks the connection and leaves the alarms alone.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            PushLog.d("connection", "网络状态变更，要求检测网络状态");
            this.VerifyLongConnection();
        }

        if (intent != null && HEARTBEAT_ACTION.equals(intent.getAction())) {
            PushLog.d("Alarm", "PushService收到*心跳*命令，启动服务。");
            PushLog.d("PushService", "PushService收到*心跳*命令，启动服务。");
            this.VerifyLongConnection();

            PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
            this.setAlarmHeartbeat();
        }

        // 处理由守护进程启动的拉活intent
        if (intent != null && intent.getAction() == null) {
            PushLog.d("Daemon", "PushService由守护进程启动。");
            PushLog.d("PushService", "PushService由守护进程启动。");
            this.VerifyLongConnection();

            PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
            this.setAlarmHeartbeat();

            VerifyDaemonProcess();
            UBTHelper.traceDaemon();
        }

        // 处理由系统自动启动的拉活intent
        if (intent == null) {
            PushLog.d("PushService", "PushService，被系统启动。");
            this.VerifyLongConnection();

            PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
            this.setAlarmHeartbeat();

            VerifyDaemonProcess();
        }

        // 处理由客户端的拉活intent
        if (intent != null && WEAKUP_FORM_APP_ACTION.equals(intent.getAction())) {
            String source = intent.getStringExtra("source");

            this.VerifyLongConnection();

            PushLog.d("PushService", "设置*心跳*闹钟，" + (HEARTBEAT_INTERVAL / MINUTE) + "分钟后唤醒一次。");
            this.setAlarmHeartbeat();

            VerifyDaemonProcess();

            // An empty or missing source is traced as an empty string.
            if (TextUtils.isEmpty(source)) {
                PushLog.d("PushService", "source is null");
                source = "";
            } else {
                PushLog.d("PushService", "PushService，被+" + source + "启动。");
            }
            // isInited is read before it is set below, so the first start command in a process
            // reports false.
            UBTHelper.traceWakeUpForm(isInited, source);
        }

        isInited = true;

        // The super result is ignored; START_STICKY is returned instead.
        super.onStartCommand(intent, flags, startId);

        AppMethodBeat.o(13007);
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 24148,
                new Class[]{Intent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(12988);
        PushLog.d("PushService", "PushService.onUnbind()");
        boolean unBindResult = super.onUnbind(intent);
        AppMethodBeat.o(12988);
        return unBindResult;
    }

    /**
     * Null before the first verify and after a stop.
     */
    public static LongConnection getLongConnection() {
        return longConnection;
    }

    @Override
    public void resetHeartBeatAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24155, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13024);
        setAlarmHeartbeat();
        AppMethodBeat.o(13024);
    }

    /**
     * Runs the heartbeat loop on its own looper. onLooperPrepared sends the first heartbeat, and
     * each heartbeat verifies the connection and posts the next message after the interval.
     * handleMessage calls heartBeat again for that message.
     */
    public static class PushThread extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler mHandler;
        private Context mContext;
        private volatile boolean mIsCancel;

        /**
         * The name carries a timestamp, and only the application context is kept, not the service.
         */
        PushThread(PushService pushService) {
            super("PushThread_" + System.currentTimeMillis());
            AppMethodBeat.i(12946);
            mIsCancel = false;
            mContext = pushService.getApplicationContext();
            AppMethodBeat.o(12946);
        }

        @Override
        public void onLooperPrepared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24162, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(12948);
            super.onLooperPrepared();
            PushLog.d("PushService", getName() + " : onLooperPrepared");
            heartBeat();
            AppMethodBeat.o(12948);
        }

        /**
         * Runs on this thread's looper. A cancelled thread calls quitSafely, which drops the
         * delayed next heartbeat and ends the loop.
         */
        private void heartBeat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24164, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(12955);
            try {
                if (this.mIsCancel) {
                    quitSafely();
                    AppMethodBeat.o(12955);
                    return;
                }
                PushLog.d("PushService", getName() + " : sendHeatBeat");
                verifyLongConnection(mContext);
                // A value from an existing connection is used as is; with no connection the
                // 2-minute default applies.
                long intervalMilliseconds = HEARTBEAT_INTERVAL;
                if (longConnection != null) {
                    intervalMilliseconds = longConnection.getHeartbeatInterval();
                }
                PushLog.d("PushService", getName() + " : heart beat interval " + intervalMilliseconds + " ms");
                if (mHandler == null) {
                    // Made on the first heartbeat and bound to this thread's looper, so
                    // handleMessage runs here.
                    mHandler = new Handler(this.getLooper()) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void handleMessage(Message msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24167,
                                    new Class[]{Message.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(12937);
                            super.handleMessage(msg);
                            if (msg.what == PUSH_THREAD_HEART_BEAT) {
                                heartBeat();
                            }
                            AppMethodBeat.o(12937);
                        }
                    };
                } else {
                    // Clearing the pending message keeps only one heartbeat queued.
                    mHandler.removeMessages(PUSH_THREAD_HEART_BEAT);
                }
                mHandler.sendEmptyMessageDelayed(PUSH_THREAD_HEART_BEAT, intervalMilliseconds);
            } catch (Throwable e) {
            }
            AppMethodBeat.o(12955);
        }

        /**
         * Does nothing before the first heartBeat creates the handler. Otherwise it swaps the
         * delayed message for an immediate one, which restarts the interval.
         */
        void sendHeartBeat() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24163, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(12950);
            if (mHandler != null) {
                mHandler.removeMessages(PUSH_THREAD_HEART_BEAT);
                mHandler.sendEmptyMessage(PUSH_THREAD_HEART_BEAT);
            }
            AppMethodBeat.o(12950);
        }

        /**
         * Volatile, so heartBeat on the looper thread sees the flag on its next run.
         */
        void cancel() {
            this.mIsCancel = true;
        }

        /**
         * Creates the shared connection only when none exists, with a callback that restarts this
         * thread's heartbeat instead of the service alarm. If the service created it first, the
         * service's callback stays in place.
         */
        private void verifyLongConnection(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24165,
                    new Class[]{Context.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12958);
            if (longConnection == null) {
                longConnection = new LongConnection(context, new ServiceCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void resetHeartBeatAlarm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24168,
                                new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(12941);
                        PushLog.d("PushService", getName() + " : resetHeartBeatAlarm");
                        heartBeat();
                        AppMethodBeat.o(12941);
                    }
                });
                PushLog.d("PushService", "PushService，创建LongConnection对象。");
            }
            PushLog.d("PushService", "PushService，检测网络状态。");
            longConnection.checkNetwork();
            AppMethodBeat.o(12958);
        }
    }
}
