/*
 * Keeps one reconnection manager per Smack XMPP connection and, when that connection closes on an
 * error, retries connect and login on a background thread after a countdown. A static registry
 * hook creates a manager with reconnection enabled for each AbstractXMPPConnection made after this
 * class loads, and getInstanceFor caches it in a weak map. connectionClosedOnError starts the
 * flow: unless the stream error is a conflict, it aborts any running attempt and calls reconnect,
 * which runs reconnectionRunnable on a new thread. The runnable sleeps one second per tick and
 * tells the registered listeners about the countdown, success or failure. A remote "runloop"
 * config flag decides whether it keeps retrying after failures or stops after one attempt, and
 * each step is also reported through IMXMPPManager.logXmppConnectionProcess.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.util.Async;
import org.json.JSONObject;

/**
 * 管理XMPP连接的自动重连。
 */
public class IMReconnectManager {
    /**
     * Most methods first pass their arguments to PatchProxy with this field; when the returned
     * result isSupported, the method returns that result (or nothing) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs under the IMXMPPManager class tag, not under this class.
     */
    private IMLogger logger = IMLogger.getLogger(IMXMPPManager.class);

    /**
     * 控制重连策略的枚举类
     */
    public enum ReconnectionPolicy {//重连策略
        /**
         * timeDelay returns randomBase for this policy, a value picked once per manager, so every
         * attempt of one manager waits the same number of seconds, somewhere from 5 to 15.
         */
        RANDOM_INCREASING_DELAY,//随机延迟->5-15秒
        /**
         * Uses fixedDelay, which setFixedDelay changes; a failed attempt or an error close
         * switches the policy back to RANDOM_INCREASING_DELAY.
         */
        FIXED_DELAY;//固定延迟，默认15秒

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    static {
        // Runs when this class is first initialized, so only connections created afterwards get a
        // manager automatically; XMPPConnection types that are not AbstractXMPPConnection are
        // ignored.
        XMPPConnectionRegistry.addConnectionCreationListener(new ConnectionCreationListener() {
            @Override
            public void connectionCreated(XMPPConnection connection) {
                if (PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false, 17619, new Class[]{XMPPConnection.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (connection instanceof AbstractXMPPConnection) {
                    // The return value is unused; the call only makes sure a manager exists for
                    // the connection and has reconnection enabled.
                    IMReconnectManager.getInstanceFor((AbstractXMPPConnection) connection);
                }
            }
        });
    }

    /**
     * Weak keys let an entry disappear once its connection is garbage collected; this works
     * because each manager holds its connection only through weakRefConnection, so the value does
     * not keep its own key reachable.
     */
    private static final Map<AbstractXMPPConnection, IMReconnectManager> INSTANCES = new WeakHashMap<AbstractXMPPConnection, IMReconnectManager>();

    /**
     * Synchronized on the class so two callers for the same connection cannot each create and
     * register a separate manager.
     */
    public static synchronized IMReconnectManager getInstanceFor(final AbstractXMPPConnection connection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection}, null, changeQuickRedirect, true, 17591, new Class[]{AbstractXMPPConnection.class}, IMReconnectManager.class);
        if (result.isSupported) {
            return (IMReconnectManager) result.result;
        }
        IMReconnectManager sm = INSTANCES.get(connection);

        // First request for this connection: build, cache and enable reconnection before
        // returning; later calls return the cached manager unchanged, even if reconnection was
        // disabled in the meantime.
        if (sm == null) {
            sm = new IMReconnectManager(connection);
            INSTANCES.put(connection, sm);
            // 在创建时启用重新连接
            sm.enableAutomaticReconnection();
        }
        return sm;
    }

    //当前连接对象
    private final WeakReference<AbstractXMPPConnection> weakRefConnection;

    //监听器-重连过程回调
    protected final Set<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<ConnectionListener>();

    //允许自动重连标志位
    private boolean automaticReconnectEnabled = false;

    //标志位-连接是否已正常关闭
    boolean done = false;

    //默认固定延迟（秒）
    private static int defaultFixedDelay = 15;

    //随机延迟的基数，取值5到15秒
    private int randomBase = new Random().nextInt(11) + 5;

    //如果使用 fix的话，固定的时延
    private volatile int fixedDelay = defaultFixedDelay;

    //重连策略，默认随机延迟策略
    private static ReconnectionPolicy defaultReconnectionPolicy = ReconnectionPolicy.RANDOM_INCREASING_DELAY;
    /**
     * Volatile because the reconnection thread reads it in timeDelay while other threads change it
     * through setReconnectionPolicy and setFixedDelay.
     */
    private volatile ReconnectionPolicy reconnectionPolicy = defaultReconnectionPolicy;

    /**
     * Only reconnect and abortPossiblyRunningReconnection read or write this, both synchronized;
     * null means no attempt was started yet or the last one was aborted.
     */
    private Thread reconnectionThread;

    /**
     * One runnable is reused by every reconnection thread, so its attempts counter survives
     * between runs and is reset at the start of each run.
     */
    private final Runnable reconnectionRunnable;

    /**
     * 重连核心代码段
     *
     * @param con 要管理的连接
     */
    private IMReconnectManager(AbstractXMPPConnection con) {
        // The weak reference lets the connection be collected while this manager still exists, so
        // code reading it must handle get() returning null.
        weakRefConnection = new WeakReference<AbstractXMPPConnection>(con);
        reconnectionRunnable = new Runnable() {
            //重连次数计数
            private int attempts = 0;

            /**
             * 计算延迟时间
             * @return 延迟秒数
             */
            private int timeDelay() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17620, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // attempts only counts calls for this log line; it has no effect on the delay.
                logger.e("compute timeDelay & randomBase : " + randomBase + "; attempts : " + attempts);
                attempts++;
                // Example: with randomBase 9 and RANDOM_INCREASING_DELAY each countdown lasts 9
                // seconds; after setFixedDelay(20) it lasts 20 until the policy is reset.
                switch (reconnectionPolicy) {
                    case RANDOM_INCREASING_DELAY:
                        return randomBase;
                    case FIXED_DELAY:
                        return fixedDelay;
                    default:
                        throw new AssertionError("Unknown reconnection policy " + reconnectionPolicy);
                }
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17621, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Resolved once per run; the local strong reference keeps the connection reachable
                // for the rest of this run.
                AbstractXMPPConnection connection = weakRefConnection.get();
                // The connection was collected: instead of reconnecting, this calls
                // IMConnectManager.mayBeInitConnnect(null), logs the failure and ends the thread.
                if (connection == null) {
                    IMConnectManager.instance().mayBeInitConnnect(null);
                    logger.e("Connection is null, will not reconnect");
                    Logger.getInstance().log("ReconnectManager: Connection is null, will not reconnect", null);
                    Map<String, Object> map = new HashMap<>();
                    map.put("status", "connectionException");
                    map.put("error", "null connection");
                    IMXMPPManager.instance().logXmppConnectionProcess(map);
                    return;
                }
                //准备连接,置次数为0
                attempts = 0;

                // 允许重连时循环尝试
                while (isReconnectionAllowed(connection)) {
                    // The outer loop repeats only when a failed attempt continues; each pass asks
                    // timeDelay again, so a policy change takes effect on the next countdown.
                    int remainingSeconds = timeDelay();
                    // Counts down one second per sleep and rechecks permission before each tick,
                    // so disabling reconnection or a login completed elsewhere stops the thread
                    // within about a second.
                    while (remainingSeconds > 0) {
                        // 首先检查是否允许重连
                        if (!isReconnectionAllowed(connection)) {
                            handleNotAllowedReconnection(connection, "while in");
                            return;
                        }
                        try {
                            // Short sleeps, rather than one long sleep, are what make the per-tick
                            // permission check possible.
                            Thread.sleep(1000);//休眠
                            remainingSeconds--;
                            // 倒计时开始后通知一次侦听器即将重新连接
                            if (remainingSeconds == randomBase - 1) {
                                // Fires once, when remainingSeconds equals randomBase - 1, and the
                                // comparison uses randomBase under both policies. Example:
                                // randomBase 8 and delay 8 means listeners hear reconnectingIn(8)
                                // after one second, and the connect follows seven seconds later.
                                notifyAttemptToReconnectIn(connection, randomBase);
                            }
                        } catch (InterruptedException e) {
                            // An interrupt, such as one from abortPossiblyRunningReconnection,
                            // ends this thread at once without notifying listeners.
                            handleInterruptedException("counter_down", e);
                            return;// 返回，可能被interrupt
                        }
                    }

                    // Reports zero seconds left right before connecting, whatever the delay was.
                    notifyAttemptToReconnectIn(connection, 0);//即将启动一次连接

                    //再次检查是否允许重连
                    if (!isReconnectionAllowed(connection)) {
                        // The connection may have been restored, or reconnection disabled, during
                        // the last tick, so permission is checked once more before connecting.
                        handleNotAllowedReconnection(connection, "countdown_end");
                        return;
                    }

                    try {
                        logger.e("run try to connect start");
                        Logger.getInstance().log("ReconnectManager: Reconnection start.", null);
                        try {
                            // AlreadyConnectedException is handled here, so the flow still goes on
                            // to the login step when the socket is already up.
                            connection.connect();
                        } catch (SmackException.AlreadyConnectedException e) {
                            handleAlreadyConnectedException(connection, e);
                        }
                        logger.e("run try to connect end");
                        logger.e("run try to auth start");
                        // Logs in only when not yet authenticated; success listeners are told only
                        // if the connection then reports authenticated.
                        if (!connection.isAuthenticated()) {
                            connection.login();
                        }
                        if (connection.isAuthenticated()) {
                            notifyReconnectionSuccessful(connection);
                        }
                        logger.e("run try to auth end");
                        Logger.getInstance().log("ReconnectManager: Reconnection end success.", null);
                    } catch (SmackException.AlreadyLoggedInException e) {
                        // Being already logged in counts as success: the handler notifies the
                        // success listeners and the thread ends.
                        handleAlreadyLoggedInException(connection, e);
                        return;
                    } catch (InterruptedException e) {
                        handleInterruptedException("connect", e);
                        return;
                    } catch (SmackException | IOException | XMPPException e) {
                        // On a Smack, IO or XMPP error, listeners hear reconnectionFailed and the
                        // policy returns to random delay; in infinite loop mode the while
                        // condition is rechecked and a new countdown starts, otherwise the thread
                        // ends.
                        handleSmackException(connection, e);
                        if (isInfiniteLoopMode()) continue;
                    } catch (Exception e) {
                        // Any other exception takes the same path and differs only in the status
                        // it logs.
                        handleOtherException(connection, e);
                        if (isInfiniteLoopMode()) continue;
                    }
                    // Reached after a completed attempt or after a failure outside infinite loop
                    // mode, so a run ends after one attempt in those cases.
                    return;
                }
            }
        };

    }

    /**
     * Only logs; the runnable continues to the login step after this returns.
     */
    private void handleAlreadyConnectedException(AbstractXMPPConnection connection, SmackException.AlreadyConnectedException e) {
        if (PatchProxy.proxy(new Object[]{connection, e}, this, changeQuickRedirect, false, 17593, new Class[]{AbstractXMPPConnection.class, SmackException.AlreadyConnectedException.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("Connection was already connected on reconnection attempt : %s", e.getMessage());
        Logger.getInstance().log("ReconnectManager: Connection was already connected on reconnection attempt", e);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "SmackException");
        map.put("error", "AlreadyConnectedException");
        IMXMPPManager.instance().logXmppConnectionProcess(map);
    }

    /**
     * Besides logging, this treats the state as a successful reconnection and notifies the
     * listeners.
     */
    private void handleAlreadyLoggedInException(AbstractXMPPConnection connection, SmackException.AlreadyLoggedInException e) {
        if (PatchProxy.proxy(new Object[]{connection, e}, this, changeQuickRedirect, false, 17594, new Class[]{AbstractXMPPConnection.class, SmackException.AlreadyLoggedInException.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("Reconnection not required, was already logged in : %s", e.getMessage());
        Logger.getInstance().log("ReconnectManager: Reconnection not required, was already logged in", e);
        Logger.getInstance().log("ReconnectManager: Reconnection end success", null);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "SmackException");
        map.put("error", "AlreadyLoggedInException");
        IMXMPPManager.instance().logXmppConnectionProcess(map);
        notifyReconnectionSuccessful(connection);
    }

    /**
     * step names where the interrupt hit: "counter_down" during the countdown or "connect" during
     * connect and login.
     */
    private void handleInterruptedException(String step, InterruptedException e) {
        if (PatchProxy.proxy(new Object[]{step, e}, this, changeQuickRedirect, false, 17595, new Class[]{String.class, InterruptedException.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("Reconnection Thread was interrupted, aborting reconnection mechanism : %s", e.getMessage());
        Logger.getInstance().log("ReconnectManager: Thread Interrupted When try to connect server", e);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "InterruptedException");
        map.put("step", step);
        map.put("error", "Thread Interrupted When try to connect server");
        IMXMPPManager.instance().logXmppConnectionProcess(map);
    }

    /**
     * step tells whether permission was lost during the countdown ("while in") or at its end
     * ("countdown_end").
     */
    private void handleNotAllowedReconnection(AbstractXMPPConnection connection, String step) {
        if (PatchProxy.proxy(new Object[]{connection, step}, this, changeQuickRedirect, false, 17592, new Class[]{AbstractXMPPConnection.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("not allowed to reconnect to sever & do");
        Map<String, Object> map = new HashMap<>();
        map.put("status", "Refused Reconnect");
        map.put("step", step);
        map.put("error", "connection has been connected, so not allowed to reconnect again");
        IMXMPPManager.instance().logXmppConnectionProcess(map);
    }

    private void handleOtherException(AbstractXMPPConnection connection, Exception e) {
        if (PatchProxy.proxy(new Object[]{connection, e}, this, changeQuickRedirect, false, 17597, new Class[]{AbstractXMPPConnection.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("Reconnection Thread exception : %s", e.getMessage());
        Logger.getInstance().log("ReconnectManager: Reconnection Thread second exception catch ", e);
        notifyReconnectionFailed(connection, e);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "OtherException");
        map.put("error", e.getMessage());
        IMXMPPManager.instance().logXmppConnectionProcess(map);
    }

    /**
     * Through notifyReconnectionFailed this also resets the policy to RANDOM_INCREASING_DELAY.
     */
    private void handleSmackException(AbstractXMPPConnection connection, Exception e) {
        if (PatchProxy.proxy(new Object[]{connection, e}, this, changeQuickRedirect, false, 17596, new Class[]{AbstractXMPPConnection.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("Reconnection Thread exception : %s", e.getMessage());
        Logger.getInstance().log("ReconnectManager: Reconnection first exception catch ", e);
        notifyReconnectionFailed(connection, e);
        Map<String, Object> map = new HashMap<>();
        map.put("status", "SmackException");
        map.put("error", e.getMessage());
        IMXMPPManager.instance().logXmppConnectionProcess(map);
    }

    /**
     * Reads the "runloop" integer from the IM XMPP config JSON, and only an explicit 0 returns
     * false. Example: {"runloop":0} gives false, while {"runloop":2}, {} or a null config give
     * true.
     */
    private boolean isInfiniteLoopMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17610, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any exception while fetching or parsing the config is swallowed and falls through to
        // true.
        try {
            final ConfigModel configModel = IMCoreConfigManager.instance().getIMXmppConfig();
            if (configModel != null) {
                int runlooptag = new JSONObject(configModel.configContent).optInt("runloop", 1);
                if (runlooptag == 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            // 配置解析失败时按无限循环模式处理
        }
        return true;
    }

    private boolean isReconnectionAllowed(XMPPConnection connection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false, 17604, new Class[]{XMPPConnection.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while reconnection is enabled and the connection is either disconnected or
        // connected without authentication. Example: a connected but not logged-in connection
        // still allows an attempt, while a connected and authenticated one stops it.
        return isAutomaticReconnectEnabled()
                && (!connection.isConnected() || !connection.isAuthenticated());
    }


    /**
     * 终止可能正在运行的重新连接（如果有）。
     */
    public synchronized void abortPossiblyRunningReconnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (reconnectionThread == null) return;
        // Interrupts a live thread so its countdown sleep or connect step can end it with
        // InterruptedException; clearing the reference lets a following reconnect start a new
        // thread instead of skipping.
        if (reconnectionThread != null && reconnectionThread.isAlive()) {
            reconnectionThread.interrupt();
            reconnectionThread = null;
        }
    }

    /**
     * 允许<code>ConnectionListener </ code>等待在连接意外终止后尝试重新连接。 如果监听器已经添加，则此方法不起作用。
     *
     * @param listener 要添加的连接侦听器。
     */
    public void addConnectionListener(ConnectionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17601, new Class[]{ConnectionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null listeners are ignored and the set drops duplicates; the copy-on-write set lets the
        // notify loops iterate a snapshot while listeners are added or removed.
        if (listener == null) {
            return;
        }
        connectionListeners.add(listener);
    }

    public void authenticated(XMPPConnection connection, boolean resumed) {
        // Marks the connection as no longer closed normally once it has authenticated.
        this.done = false;
    }

    public void connectionClosed() {
        // Records a normal close; this alone does not stop a running reconnection thread.
        done = true;
    }


    /**
     * 连接异常关闭时触发重连，流冲突错误除外。
     */
    public void connectionClosedOnError(XMPPConnection connection, Exception networkException) {
        if (PatchProxy.proxy(new Object[]{connection, networkException}, this, changeQuickRedirect, false, 17609, new Class[]{XMPPConnection.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // networkException is dereferenced here, so callers must pass a non-null exception.
        logger.e("connectionClosedOnError & errMsg : " + networkException.getMessage());

        this.done = false;// 被动中断

        // 流冲突时不重连
        if (networkException instanceof XMPPException.StreamErrorException) {
            XMPPException.StreamErrorException xmppEx = (XMPPException.StreamErrorException) networkException;
            StreamError error = xmppEx.getStreamError();
            // error.getCondition() is used here for the condition of the stream error.
            StreamError.Condition condition = error.getCondition();

            // In XMPP a conflict stream error means a new session with the same resource has
            // replaced this one, so no reconnection is started.
            if (StreamError.Condition.conflict == condition) {
                return;
            }
        }

        // Permission is checked against the current state, so a disabled manager or an already
        // re-authenticated connection starts nothing.
        if (isReconnectionAllowed(connection)) {//重连
            setReconnectionPolicy(ReconnectionPolicy.RANDOM_INCREASING_DELAY);//设置突然中断 默认重连方式
            // Aborting first clears the reference to a still-running thread, so reconnect below
            // starts a fresh countdown with random delay instead of logging "skip reconnect".
            abortPossiblyRunningReconnection();
            reconnect();
        }
    }


    /**
     * 关闭自动重新连接。
     */
    public synchronized void disableAutomaticReconnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果自动重新连接从未启用，请不要执行任何操作
        if (!automaticReconnectEnabled) {
            return;
        }
        // A collected connection is only logged here; reconnection is disabled anyway, and a
        // running thread stops at its next permission check.
        XMPPConnection connection = weakRefConnection.get();
        if (connection == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", "disableAutomaticReconnection");
            map.put("error", "Connection instance no longer available");
            IMXMPPManager.instance().logXmppConnectionProcess(map);
        }
        automaticReconnectEnabled = false;
    }

    /**
     * 启用XMPP连接的自动重新连接。
     */
    public synchronized void enableAutomaticReconnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果已经启用，请不要执行任何操作
        if (automaticReconnectEnabled) {
            return;
        }
        XMPPConnection connection = weakRefConnection.get();
        // Unlike disable, a collected connection leaves reconnection off, since there is nothing
        // left to reconnect.
        if (connection == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", "enableAutomaticReconnection");
            map.put("error", "Connection instance no longer available");
            IMXMPPManager.instance().logXmppConnectionProcess(map);
            return;
        }
        automaticReconnectEnabled = true;
    }

    /**
     * 如果启用了重新连接，则返回true。 要在运行时启用/禁用重新连接，请使用 {@link #enableAutomaticReconnection()} 或
     * {@link #disableAutomaticReconnection()}。
     *
     * @return true 如果启用了重新连接
     */
    public boolean isAutomaticReconnectEnabled() {
        // Read by isReconnectionAllowed on every countdown tick, so a change is seen within about
        // a second.
        return automaticReconnectEnabled;
    }

    /**
     * 在一定时间内通知重新连接尝试。
     *
     * @param seconds 将发生重新连接的秒数。
     */
    public void notifyAttemptToReconnectIn(XMPPConnection connection, int seconds) {
        if (PatchProxy.proxy(new Object[]{connection, new Integer(seconds)}, this, changeQuickRedirect, false, 17599, new Class[]{XMPPConnection.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When called from the runnable, seconds is randomBase after the first tick and 0 just
        // before connecting, and listeners run on the reconnection thread.
        logger.e("notifyAttemptToReconnectIn & seconds = %d", seconds);
        for (ConnectionListener listener : this.connectionListeners) {
            if (listener == null) {
                continue;
            }
            listener.reconnectingIn(seconds);
        }
    }

    /**
     * 通知重新连接失败。
     *
     * @param e the <tt>Exception</tt> that is causing the reconnection to fail.
     */
    public void notifyReconnectionFailed(XMPPConnection connection, Exception e) {
        if (PatchProxy.proxy(new Object[]{connection, e}, this, changeQuickRedirect, false, 17598, new Class[]{XMPPConnection.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resetting the policy here means a delay set by setFixedDelay lasts only until the first
        // failed attempt.
        setReconnectionPolicy(ReconnectionPolicy.RANDOM_INCREASING_DELAY);
        for (ConnectionListener listener : this.connectionListeners) {
            if (listener == null) {
                continue;
            }
            listener.reconnectionFailed(e);
        }
    }

    /**
     * 通知重新连接成功
     */
    public void notifyReconnectionSuccessful(XMPPConnection connection) {
        if (PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false, 17600, new Class[]{XMPPConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called by the runnable after a login and by the already-logged-in handler; listeners
        // then run on the reconnection thread.
        logger.e("notifyReconnectionSuccessful");
        for (ConnectionListener listener : this.connectionListeners) {
            if (listener == null) {
                continue;
            }
            listener.reconnectionSuccessful();
        }
    }

    /**
     * 启动重连任务
     */
    public synchronized void reconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AbstractXMPPConnection connection = weakRefConnection.get();
        // Same handling as in the runnable: a collected connection leads to
        // IMConnectManager.mayBeInitConnnect(null), and no thread is started.
        if (connection == null) {
            IMConnectManager.instance().mayBeInitConnnect(null);
            logger.e("Connection is null, will not reconnect");
            Map<String, Object> map = new HashMap<>();
            map.put("status", "connectionException");
            map.put("error", "null connection");
            IMXMPPManager.instance().logXmppConnectionProcess(map);
            return;
        }
        // Keeps at most one reconnection thread per manager: while one is alive, this call is
        // logged as skipped and returns.
        if (reconnectionThread != null && reconnectionThread.isAlive()) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", "skip reconnect");
            map.put("error", "reconnectionThread still alive");
            IMXMPPManager.instance().logXmppConnectionProcess(map);
            return;
        }
        // Async.go starts the shared runnable on a new thread named with the connection counter,
        // so the thread name identifies its connection.
        reconnectionThread = Async.go(reconnectionRunnable, "Smack Reconnection Manager (" + connection.getConnectionCounter() + ')');
    }

    /**
     * 删除连接侦听器。
     *
     * @param listener 要删除的连接侦听器。
     */
    public void removeConnectionListener(ConnectionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17602, new Class[]{ConnectionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            this.connectionListeners.remove(listener);
        }
    }

    /**
     * 设置XMPP连接失败后尝试重新连接的秒数。默认延迟为<b>15<b>秒。
     *
     * @param fixedDelay 两次尝试重新连接之间的时间。
     */
    public void setFixedDelay(int fixedDelay) {
        if (PatchProxy.proxy(new Object[]{new Integer(fixedDelay)}, this, changeQuickRedirect, false, 17603, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes effect at the next call to timeDelay, that is the next countdown, not the one
        // already in progress.
        this.fixedDelay = fixedDelay;
        setReconnectionPolicy(ReconnectionPolicy.FIXED_DELAY);
    }

    /**
     * 设置重连时的策略。
     *
     * @param reconnectionPolicy 重连时的策略。
     */
    public void setReconnectionPolicy(ReconnectionPolicy reconnectionPolicy) {
        // Volatile field, so no lock is taken; a countdown already running keeps the delay it
        // started with.
        this.reconnectionPolicy = reconnectionPolicy;
    }

}
