/*
 * Keeps one XMPP TCP connection (Smack) for the IM SDK: it builds and caches the connection
 * configuration, with a custom TLS context when enabled, then connects, logs in and attaches
 * stanza, connection and ping listeners, which reset removes again. Outgoing chat messages become
 * stanzas with a JSON body. Each is tracked in sendingMessageMap and xmppMessageQuene and guarded
 * by a delayed main-looper timeout that marks pending messages TIMEOUT if no send_result ack
 * arrives in time. Incoming stanzas are sorted by their custom type into ack handling, typing
 * events or notification handling, which builds IMMessage objects and fires chat-manager events,
 * including pairing revokes with messages that arrive later. Connection health is watched through
 * ping failures and checkConnection, which pings, reconnects or force-connects, and most steps
 * emit a dev trace or metric.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.util.NetworkUtil;

import ctrip.android.imlib.R;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.conversation.IMCovSyncType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatUserInfoDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMConnectionEvent;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.ChatDateUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Reached through the static instance(). All state is in instance fields except sendingMessageMap,
 * which is static and so shared by any instance created through the public constructor.
 */
public class IMXMPPManager extends IMManager {

    private IMLogger logger;
    /**
     * Null means no connection has been built. It is set by initXMPPConnection and cleared by
     * disconnect, so most methods test it before use and isInited simply reports whether it is
     * set.
     */
    private IMXMPPTcpConnection mXMPPConnection;
    /**
     * Cached so that a later init for the same user reuses the built configuration. It is cleared
     * by disconnect and by xmppLogin when the username changes, which forces a rebuild that
     * rereads the TLS setting.
     */
    private XMPPTCPConnectionConfiguration mXMPPConnectionConfig;
    private PingManager mPingManager;
    private PingFailedListener mPingFailedListener;
    /**
     * Created lazily on the main looper and used only for the connect watchdog, so clearing all of
     * its callbacks cancels just that watchdog.
     */
    private Handler connectHandler;

    /**
     * Holds revoke stanzas (type 1009) whose target message was not yet in the database, keyed by
     * the revoked messageId. It is created lazily on the revoke path and drained when a message
     * with that id arrives in onReceiveNotifyMessage.
     */
    private Map<String, Message>                  revokeMessages;
    /**
     * Fixed once per class load: nextInt(6) yields 0..5, plus 5, times 1000, so the value is
     * 5000..10000 ms; a draw of 3 gives 8000 ms.
     */
    private static final int                      SEND_MSG_TIMEOUT_MS            = (new Random().nextInt(6) + 5) * 1000;
    /**
     * Also fixed per load: nextInt(3) + 3 gives 3..5 seconds, for example a draw of 1 gives 4000
     * ms. getSendMsgTimeout uses it after repeated failures.
     */
    private static final int                      SEND_MSG_TIMEOUT_SHORT_MS      = (new Random().nextInt(3) + 3) * 1000;
    /**
     * Number of counted send failures (1..3, picked at load) at which getSendMsgTimeout switches
     * from the long to the short timeout.
     */
    private static final int                      FAIL_TIME_SWITCH               = new Random().nextInt(3) + 1;
    /**
     * The what code of the delayed handler message armed per sent stanza. It is removed on ack and
     * by sendFail, and handled in xmppMonitorHandler.
     */
    private static final int                      SEND_MSG_TIMEOUT               = 1001;
    private static final int                      CONNECT_ERROR_CODE             = 1001;
    private static final int                      ONCLOSE_ERROR_CODE             = 1002;
    /**
     * Code written to the dev error trace when the notify_ack reply to the server cannot be sent.
     */
    private static final int                      SEND_ACK_ERROR_CODE            = 1004;
    // 连接状态通知类型
    private static final int                      RECONNECTING_MSG_SERVER_DISCONNECT            = 1;
    private static final int                      RECONNECTING_MSG_SERVER_ERR                   = 2;
    private static final int                      RECONNECTING_MSG_SERVER_RECONNECTING          = 3;
    private static final int                      RECONNECTING_MSG_SERVER_RECONNECTING_SUCCESS  = 4;
    private static final int                      RECONNECTING_MSG_SERVER_RECONNECTING_FAILED   = 5;
    private static final int                      CONNECT_MSG_SERVER_FAILED                     = 6;
    /**
     * These status codes only select an IMConnectionEvent in notifyConnectionStatus; they are
     * never sent anywhere themselves.
     */
    private static final int                      CONNECT_MSG_SERVER_SUCCESS                    = 7;
    /**
     * Maps a message localId, which sendMessage also uses as the stanza id, to the IMMessage
     * waiting for its send_result. Only checkSendingMessageFromQueue removes entries, so a message
     * already marked TIMEOUT by sendFail can still be resolved by a late ack.
     */
    private static        ConcurrentHashMap<String, IMMessage> sendingMessageMap      = new ConcurrentHashMap<>();
    private StanzaListener                        mStanzaListener                = null;
    private ConnectionListener                    mConnectionListener            = null;
    private IMReconnectManager                    mReconnectManager            = null;
    /**
     * Stanzas sent and still awaiting send_result, keyed by stanza id. tryReSendMessage resends
     * them after a reconnect, and sendFail clears them all.
     */
    private ConcurrentHashMap<String, Message>    xmppMessageQuene                     = new ConcurrentHashMap<>();
    /**
     * Incremented once per pending stanza each time sendFail runs, and reset to 0 by any ack. It
     * picks the timeout length in getSendMsgTimeout.
     */
    private int                                   sendFailCount                  = 0;
    /**
     * Marks an intervalCheckConnection in progress so that overlapping checks can be skipped
     * unless the config allows them. It is reset when a check finishes or when checkConnection
     * decides no check is needed.
     */
    private boolean                               isCheckConnectionRunning       = false;
    /**
     * Set to true once connect() has reached any outcome, success or failure. It is cleared by
     * doOnStart and disconnect. forceConnect and isNeedCheckConnection use it to tell whether
     * xmppLogin has run on the current connection.
     */
    private boolean                               isXmppLogined                  = false;
    /**
     * Wall-clock time of the last ping that intervalCheckConnection started. isNeedCheckConnection
     * compares it against a 15 s window.
     */
    private long                                  mLastPingtime                  = 0L;// 默认0，第一次不一定会走ping
    private Object                                locker                              = new Object();

    /**
     * True as soon as initXMPPConnection has built a connection object, whether or not it is
     * connected or authenticated.
     */
    public boolean isInited() {
        return mXMPPConnection != null;
    }

    /**
     * Clearing the flag makes the next forceConnect go through IMConnectManager instead of reusing
     * the current connection.
     */
    @Override
    public void doOnStart() {
        isXmppLogined = false;
    }

    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static IMXMPPManager instance = new IMXMPPManager();

    public static IMXMPPManager instance() {
        return instance;
    }

    public IMXMPPManager() {
        logger = IMLogger.getLogger(IMXMPPManager.class);
    }

    /**
     * Example: with FAIL_TIME_SWITCH 2 and sendFailCount 2, the short timeout applies, say 4000
     * ms. The fallback to 5000 ms covers a non-positive value, which the constants above cannot
     * produce.
     */
    private int getSendMsgTimeout() {
        int timeout = sendFailCount >= FAIL_TIME_SWITCH ? SEND_MSG_TIMEOUT_SHORT_MS : SEND_MSG_TIMEOUT_MS;
        return timeout <= 0 ? 5 * 1000 : timeout;
    }

    /**
     * When the cached config belongs to another username, reset detaches listeners and drops the
     * connection, and the fields are nulled so a fresh connection is built. The build runs before
     * the listeners register because the ping and connection listeners bind to mXMPPConnection and
     * mReconnectManager, which initXMPPConnection sets. The result is that of connect.
     */
    public boolean xmppLogin(String username, String password) {
        if (mXMPPConnectionConfig != null) {
            // The comparison is case-sensitive, unlike checkUser, which ignores case, so a
            // username that differs only in case also triggers a full reset.
            if (!TextUtils.equals(mXMPPConnectionConfig.getUsername().toString(), username)) {//账号不同时，清空当前连接&配置
                reset();
                mXMPPConnection = null;
                mXMPPConnectionConfig = null;
            }
        }
        if (mXMPPConnection == null) {//mXMPPConnectionConfig会清空
            initXMPPConnection(username, password);
            registerMessageListener();
            registerConnectionListener();
            registerPingListener();
        }
        return connect("xmppLogin");
    }

    /**
     * Posts the watchdog first and then connects and logs in, so a hang longer than the watchdog
     * delay triggers a reset-and-reconnect; each exit path cancels the watchdog. It returns true
     * on a normal login or when the session is already logged in, and false on any exception.
     * Every outcome sets isXmppLogined and writes a connect, success or failure trace with the
     * caller's step name.
     */
    private boolean connect(String whoCallIt) {
        Map<String, Object> info = new HashMap<>();
        info.put("step", whoCallIt);
        // Records the network type at the start of the attempt, so the later traces show the
        // conditions under which it began.
        info.put("netStatus",
                NetworkUtil.getNetworkType(BaseContextUtil.getApplicationContext()));
        try {
            info.put("message", "startConnect");
            logXmppConnect("dev_immsg_tcp_connect", info);
            // Must come before the blocking connect and login calls, because it is what bounds
            // them.
            postConnectDelay();
            // ========== connect ==========
            try {
                if (mXMPPConnection != null) {
                    mXMPPConnection.connect();
                }
            } catch (SmackException.AlreadyConnectedException e) {
                // ignore already connect
                logger.error(e);
                info.put("message", "alreadyConnected");
            }
            // ========== login ==========
            if ((mXMPPConnection != null) && !mXMPPConnection.isAuthenticated()) {
                mXMPPConnection.login();
                logXmppConnect("dev_immsg_tcp_login", info);
            }
            // ========== success ==========
            removeConnectDelay();
            isXmppLogined = true;
            info.put("message", "connectSuccess");
            logXmppConnect("dev_immsg_tcp_success", info);
            return true;
        } catch (SmackException.AlreadyLoggedInException e) {
            logger.e("force connect success");
            removeConnectDelay();
            isXmppLogined = true;
            info.put("message", "alreadyLogin");
            logXmppConnect("dev_immsg_tcp_success", info);
            return true;
        } catch (SSLException e) {
            IMXmppConfig.disableTLSConnection();
            logger.error(e);
            removeConnectDelay();
            isXmppLogined = true;
            info.put("message", e.getMessage());
            info.put("status", "sslError");
            logXmppConnect("dev_immsg_tcp_failed", info);
            return false;
        } catch (IOException | XMPPException | InterruptedException | SmackException e) {
            logger.error(e);
            removeConnectDelay();
            isXmppLogined = true;
            IMReconnectManager.getInstanceFor(mXMPPConnection).reconnect();
            info.put("message", e.getMessage());
            info.put("status", "other");
            logXmppConnect("dev_immsg_tcp_failed", info);
            return false;
        } catch (Exception e) {
            logger.error(e);
            removeConnectDelay();
            isXmppLogined = true;
            info.put("message", e.getMessage());
            info.put("status", "other");
            logXmppConnect("dev_immsg_tcp_failed", info);
            return false;
        }
    }

    /**
     * Cancels any earlier watchdog so at most one is pending. If the config disables the delay,
     * nothing is posted. Otherwise, after 8000 ms on the main thread, IMConnectManager resets XMPP
     * and reconnects, unless removeConnectDelay runs first.
     */
    private void postConnectDelay() {
        removeConnectDelay();
        if (!IMXmppConfig.addConnectDelay()) {
            return;
        }
        if (connectHandler == null) {
            connectHandler = new Handler(Looper.getMainLooper());
        }
        connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IMConnectManager.instance().resetXMPPAndReconnect("delay_task");
            }
        }, 8_000);
    }

    /**
     * Passing null removes every callback and message on connectHandler. Since only the watchdog
     * is ever posted there, this cancels exactly that.
     */
    private void removeConnectDelay() {
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loads a keystore from the raw resource through IMXMPPTrustManager using the configured
     * password. The same keystore feeds the key manager factory, and the trust manager is that
     * IMXMPPTrustManager. A null SecureRandom lets the provider choose its default. Exceptions
     * propagate so that initXMPPConnection can record them and continue without the custom
     * context.
     */
    private SSLContext createSSLContext(Context context) throws Exception {
        logger.e("start createSSLContext");
        SSLContext ctx = SSLContext.getInstance("TLS");
        InputStream pubInputStream = context.getResources().openRawResource(R.raw.im_tcp);
        IMXMPPTrustManager tm = new IMXMPPTrustManager(pubInputStream, IMXmppConfig.kPass());
        KeyStore ks = tm.getKs();
        KeyManagerFactory kmf = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());

        kmf.init(ks, IMXmppConfig.kPass().toCharArray());
        ctx.init(kmf.getKeyManagers(), new TrustManager[]{tm}, null);
        return ctx;
    }

    /**
     * Builds the configuration only when none is cached, then always creates a new connection
     * object with stream management off, a metrics socket listener and a reconnect manager using a
     * random increasing delay. Exceptions are recorded in the init trace, marked fail, and not
     * thrown, so mXMPPConnection can stay unset and callers must still check it for null.
     */
    private void initXMPPConnection(String username, String password) {
        Map<String, Object> info = new HashMap<>();
        try {
            // Sends Logger's file output to an IMLog folder under the app's internal files
            // directory before anything else is logged.
            String path = ctx.getFilesDir().getAbsolutePath() + "/IMLog";
            Logger.getInstance().setLogDirectory(path);
            logger.e("log path : " + path);

            String xmppResource = IMXmppConfig.xmppResource();
            if (mXMPPConnectionConfig == null) {
                XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
                builder.setUsernameAndPassword(username, password)
                        .setXmppDomain(IMXmppConfig.getXmppDomain())
                        .setHost(IMXmppConfig.getXmppHost())
                        .setResource(xmppResource)
                        .setPort(IMXmppConfig.getXmppPort())
                        .setDebuggerEnabled(IMSDK.getSDKOptions().enableLog)
                        .setConnectTimeout(IMXmppConfig.getTCPConnectTimeout());
                boolean enableTLS = IMXmppConfig.isEnableTLSConnection();
                String sslDetail = "none";
                SSLContext sslContext = null;
                // A failure to build the SSL context is recorded in sslDetail and leaves
                // sslContext null, so the else branch below decides the security mode.
                if (enableTLS) {
                    try {
                        sslContext = createSSLContext(ctx);
                        sslDetail = "createSSL Success";
                    } catch (Exception e) {
                        logger.error(e);
                        sslDetail = "createSSL Failed & " + e.getMessage();
                    }
                }
                if (sslContext != null) {
                    builder.setCustomSSLContext(sslContext);
                    // ssl
                    builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
                    // X509 - ignore hostname
                    builder.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession sslSession) {
                            return true;
                        }
                    });
                } else {
                    // TLS stays required when it is meant, even without the app's SSL context
                    builder.setSecurityMode(enableTLS ? ConnectionConfiguration.SecurityMode.required : ConnectionConfiguration.SecurityMode.disabled);
                }
                // The enableTLS and sslDetail values are logged only when a new config was built;
                // a reused config logs neither.
                mXMPPConnectionConfig = builder.build();
                info.put("enableTLS", enableTLS);
                info.put("sslDetail", sslDetail);
            }
            // A new connection object is made even when the config is reused, so any listeners
            // bound to an earlier connection object must be attached again afterwards, as
            // xmppLogin does.
            mXMPPConnection = new IMXMPPTcpConnection(mXMPPConnectionConfig);
            // With stream management and resumption off, stanzas still pending after a drop are
            // resent by tryReSendMessage after a successful reconnection.
            mXMPPConnection.setUseStreamManagement(false);
            mXMPPConnection.setUseStreamManagementResumption(false);
            mXMPPConnection.setSocketListener(new SocketListener() {
                @Override
                public void logMonitor(String logtag, double value, Map<String, String> map) {
                    IMActionLogUtil.logMetrics(logtag, value, map);
                }
            });
            // Binds the reconnect manager to this new connection object.
            // registerConnectionListener later adds the shared listener to it, and reset disables
            // it.
            mReconnectManager = IMReconnectManager.getInstanceFor(mXMPPConnection);
            mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
            info.put("init", "success");
        } catch (Exception e) {
            info.put("init", "fail");
            info.put("error", e.getMessage());
        }
        info.put("step", "xmpp_init");
        logXmppConnectionInit(info);
    }

    /**
     * Copies the connection to a local final so the background task closes that exact object even
     * though the fields are cleared at once. Callers see isInited() false immediately while the
     * socket closes later on the tcp work thread. It always returns true, whether or not anything
     * was open.
     */
    public boolean disconnect() {
        final IMXMPPTcpConnection connection = mXMPPConnection;
        ThreadUtils.tcpWork(new Runnable() {
            @Override
            public void run() {
                boolean connected = connection != null && connection.isConnected();
                boolean authenticated = connection != null && connection.isAuthenticated();
                Map<String, Object> info = new HashMap<>();
                info.put("step", "startDisconnect");
                info.put("status", "connected = " + connected + ", authenticated = " + authenticated);
                logXmppConnectionProcess(info);
                // Only an open or authenticated connection is closed; a never-connected object is
                // left alone.
                if ((connected) || (authenticated)) {
                    connection.disconnect();
                }
            }
        });
        mXMPPConnectionConfig = null;
        mXMPPConnection = null;
        isXmppLogined = false;
        return true;
    }

    /**
     * Listeners are removed while mXMPPConnection is still set, because the unregister methods
     * need it. Automatic reconnection is turned off next, and disconnect runs last because it
     * nulls the connection; doing disconnect first would leave the listeners attached to the old
     * connection.
     */
    @Override
    public void reset() {
        unregisterMessageListener();
        unRegisterPingListener();
        unRegisterConnectionListener();
        if (mReconnectManager != null) {
            // Failures here are ignored so that disconnect still runs and the fields are still
            // cleared.
            try {
                mReconnectManager.disableAutomaticReconnection();
                mReconnectManager.removeConnectionListener(mConnectionListener);
            } catch (Exception e) {
                // ignore
            }
            mReconnectManager = null;
        }

        disconnect();
    }

    /**
     * Requires both an open socket and a completed login; a connected but unauthenticated session
     * counts as not connected.
     */
    public boolean isConnected() {
        return mXMPPConnection != null && mXMPPConnection.isConnected() && mXMPPConnection.isAuthenticated();
    }

    /**
     * Acts only when the connection has been cleared. If xmppLogin never completed, it does
     * nothing. If a connection attempt happened and the config asks for a restore, it starts
     * IMConnectManager's init. Otherwise it only records a "try check" status. Each outcome is
     * traced.
     */
    public void checkXmppManagerHasReset() {
        if (mXMPPConnection != null) {
            return;
        }
        String status;
        if (!isXmppLogined) {
            status = "first xmpp_login, so do nothing";
        } else if (IMXmppConfig.needRestoreXmppManager()) {
            IMConnectManager.instance().mayBeInitConnnect(null);
            status = "do connect";
        } else {
            status = "try check";
        }
        Map<String, Object> info = new HashMap<>();
        info.put("status", status);
        info.put("step", "check_reset");
        logXmppConnectionProcess(info);
    }

    /**
     * Always logs, unlike logXmppConnectionProcess and logXmppConnectionStatus, which depend on
     * isNeedXmppLog. It expects a non-null map and adds host and port only when a connection
     * exists; errors from those getters are printed and ignored.
     */
    public void logXmppConnectionInit(Map<String, Object> info) {
        try {
            if (mXMPPConnection != null) {
                info.put("host", mXMPPConnection.getHost());
                info.put("port", mXMPPConnection.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMActionLogUtil.logDevTrace("dev_imXmpp_init", info);
    }

    /**
     * Does nothing when XMPP logging is off; a null map is replaced by an empty one before host
     * and port are added.
     */
    public void logXmppConnectionProcess(Map<String, Object> info) {
        if (!IMXmppConfig.isNeedXmppLog()) {
            return;
        }
        if (info == null) {
            info = new HashMap<>();
        }
        try {
            if (mXMPPConnection != null) {
                info.put("host", mXMPPConnection.getHost());
                info.put("port", mXMPPConnection.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMActionLogUtil.logDevTrace("dev_imtcp_process", info);
    }

    /**
     * Not gated by the XMPP log switch, so connect traces are always written under the caller's
     * key.
     */
    public void logXmppConnect(String logKey, Map<String, Object> info) {
        if (info == null) {
            info = new HashMap<>();
        }
        try {
            if (mXMPPConnection != null) {
                info.put("host", mXMPPConnection.getHost());
                info.put("port", mXMPPConnection.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMActionLogUtil.logDevTrace(logKey, info);
    }

    /**
     * Same behavior as logXmppConnect, kept under its own name for disconnect traces with a key
     * the caller chooses.
     */
    public void logXmppDisconnect(String logKey, Map<String, Object> info) {
        if (info == null) {
            info = new HashMap<>();
        }
        try {
            if (mXMPPConnection != null) {
                info.put("host", mXMPPConnection.getHost());
                info.put("port", mXMPPConnection.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMActionLogUtil.logDevTrace(logKey, info);
    }

    /**
     * Gated like logXmppConnectionProcess but with no null check, so callers must pass a map.
     */
    public void logXmppConnectionStatus(Map<String, Object> info) {
        if (!IMXmppConfig.isNeedXmppLog()) {
            return;
        }
        try {
            if (mXMPPConnection != null) {
                info.put("host", mXMPPConnection.getHost());
                info.put("port", mXMPPConnection.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMActionLogUtil.logDevTrace("dev_imtcp_status", info);
    }

    /**
     * Serializes the outgoing message into the JSON body the server expects. When localId is
     * empty, a fresh stanza id is used, so the body's localid then differs from the stanza id set
     * in sendMessage. A JSONException is logged and the fields put so far are still returned.
     * Example: a group message with no thread gives chattype "groupchat", autoextend 0 and
     * threadid "".
     */
    private String assemblyXMPPBody(IMMessage message) {
        JSONObject body = new JSONObject();
        try {
            String chatType = message.getConversationType() ==
                    ConversationType.GROUP_CHAT ? "groupchat" : "chat";
            String messageLocalId = message.getLocalId();
            String localId = TextUtils.isEmpty(messageLocalId) ? StanzaIdUtil.newStanzaId() : messageLocalId;
            body.put("chattype", chatType);
            body.put("biztype", message.getBizType());
            body.put("localid", localId);
            body.put("msg", MessageUtil.getXmppMessageBody(message, true));
            body.put("msgtype", MessageUtil.getXmppMessageType(message));
            body.put("autoextend", 0);
            String threadId = message.getThreadId();
            body.put("threadid", TextUtils.isEmpty(threadId) ? "" : threadId);
        } catch (JSONException e) {
            CTChatLogWriteUtil.logExceptionMessage(e, "encodeImageText");
        }
        return body.toString();
    }

    /**
     * Compares the username in the live connection's configuration with the IM login account,
     * ignoring case. It returns false when there is no connection, the account is empty, or
     * reading either value throws.
     */
    public boolean checkUser() {
        if (mXMPPConnection != null) {
            try {
                boolean isTrue = false;
                String currentXMPPUser = mXMPPConnection.getConfiguration().getUsername().toString();
                String currentIMUser = IMLoginManager.instance().currentAccount();
                if (!TextUtils.isEmpty(currentIMUser) && currentIMUser.equalsIgnoreCase(currentXMPPUser)) {
                    isTrue = true;
                }
                return isTrue;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Called from toChatMessageFromMessage with the sender's JID as currentUserID and the bare
     * From name as convId. For group chat with no stored member, or one-to-one chat with no stored
     * user, it inserts a placeholder carrying the stanza's from-name as nick and starts a full
     * conversation sync. Other stanza types and stanzas without a from-name change nothing.
     */
    private void checkSenderLocalStatus(String currentUserID, String convId, Message stanza) {
        // In test mode the from-name is forced first, so the empty-name check below passes for
        // test traffic.
        if (FakeDataUtil.canGoTestCode()) {
            IMStanza.of(stanza).setFromName("Test-TCP-Name");
        }

        if (stanza == null || TextUtils.isEmpty(currentUserID) || TextUtils.isEmpty(IMStanza.of(stanza).getFromName())) {
            return;
        }

        String senderJID = currentUserID;
        if (stanza.getType() == Message.Type.groupchat) {
            IMGroupMember gm = CTChatGroupMemberDbStore.instance().getGrogupMember(convId, senderJID);
            // 当群成员不存在时，触发群成员同步
            if (gm == null) {
                gm = new IMGroupMember();
                gm.setGroupId(convId);
                gm.setUserId(senderJID);
                gm.setNick(IMStanza.of(stanza).getFromName());
                CTChatGroupMemberDbStore.instance().insertGroupMember(gm);
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(IMCovSyncType.FETCH, null);
            }
        } else if (stanza.getType() == Message.Type.chat) {
            IMUserInfo userInfo = CTChatUserInfoDbStore.instance().userForID(senderJID);
            // 当用户不存在时，触发同步
            if (userInfo == null) {
                userInfo = new IMUserInfo();
                userInfo.setUserID(senderJID);
                userInfo.setNick(IMStanza.of(stanza).getFromName());
                CTChatUserInfoDbStore.instance().insertUserInfo(userInfo);
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(IMCovSyncType.FETCH, null);
            }
        }
    }

    /**
     * Matches a send_result stanza to the pending send by stanza id. It first drops the queued
     * stanza and its timeout and resets sendFailCount, so even an ack for an unknown message
     * counts as link health. It then maps the ack JSON to a send status and fires the ack event.
     * Example: chattype "chat", error 3 and tid "t1" give SENT with messageId t1; an empty
     * chattype gives ERROR.
     */
    private void onReceiveSendAckStanza(Message stanza) {
        if (stanza == null) {
            return;
        }
        try {
            Message xmppMessage = xmppMessageQuene.remove(stanza.getStanzaId());
            xmppMonitorHandler.removeMessages(SEND_MSG_TIMEOUT, xmppMessage);
            sendFailCount = 0;
            String localUUID = stanza.getStanzaId();
            if (TextUtils.isEmpty(localUUID)) {
                return;
            }
            // Removes the message from sendingMessageMap, so a repeated ack for the same id stops
            // here with no second event.
            IMMessage sendImMessage = checkSendingMessageFromQueue(localUUID);
            if (sendImMessage == null) {
                return;
            }
            String sendAck = stanza.getBody();
            JSONObject ackObj = new JSONObject(sendAck);
            String chatType = ackObj.optString("chattype", "");
            int ackCode = ackObj.optInt("error", -1);
            String ackReason = ackObj.optString("reason");
            if (TextUtils.isEmpty(chatType)) {
                sendImMessage.setSendStatus(MessageSendStatus.ERROR);
            } else {
                String msgId = ackObj.optString("tid", "");
                // A non-numeric create_time throws here. The silent catch then ends handling after
                // the timeout and the map entry are already gone, so no ack event is fired for
                // that message.
                Long createTime = Long.parseLong(ackObj.optString("create_time", "0"));
                if (createTime != 0) {
                    sendImMessage.setSentTime(createTime);
                    sendImMessage.setReceivedTime(createTime);
                }
                switch (ackCode) {
                    case 0:
                    case 3: {
                        sendImMessage.setMessageId(msgId);
                        sendImMessage.setSendStatus(MessageSendStatus.SENT);
                    }
                    break;
                    default: {
                        sendImMessage.setSendStatus(MessageSendStatus.ERROR);
                    }
                    break;
                }
            }
            sendImMessage.setSendResultCode(ackCode);
            sendImMessage.setSendResultReason(ackReason);
            IMChatManager.instance().triggerSendMessageAckEvent(sendImMessage);
            // Copies the original send time onto the ack stanza so that logSendMessageSuccess can
            // compute the round-trip cost from it.
            IMStanza.of(stanza).messageSendTime = sendImMessage.getTcpSendTimeTime();
            logSendMessageSuccess(stanza, ackObj);
        } catch (Exception e) {

        }
    }

    /**
     * Turns an input_state stanza into a typing event. As written, receiverJid is parsed from From
     * and conversationId from To. The sender is parsed in group form when the stanza carries
     * isGroup "1", matching what sendTypingMessageToUserId sets. Echoes of the current user's own
     * typing are ignored. A missing status field yields 0, and any exception is swallowed.
     */
    private void onReceiveTypingMessage(Message stanza) {
        if (stanza == null) {
            return;
        }
        try {
            String currentUserID = IMSDK.getService(IMLoginService.class).currentAccount();
            String receiverJid = XmppUtil.parseBareName(stanza.getFrom().toString());
            String conversationId = XmppUtil.parseBareName(stanza.getTo().toString());
            String senderJId;
            if ("1".equalsIgnoreCase(IMStanza.of(stanza).getIsGroup())) {
                senderJId = XmppUtil.parseGroupChatSender(stanza.getFrom().toString());
            } else {
                senderJId = XmppUtil.parseBareName(stanza.getFrom().toString());
            }
            if (StringUtil.equalsIgnoreCase(senderJId, currentUserID)) {
                return;
            }

            // toChatMessageFromMessage returns null when the stanza id is already stored, and that
            // null is passed on to the typing event unchanged.
            IMMessage imMessage = toChatMessageFromMessage(senderJId, conversationId, stanza);
            String body = stanza.getBody();
            JSONObject inputObj = new JSONObject(body);
            int statusCode = inputObj.optInt("status");
            IMChatManager.instance().triggerTypingMessageReceiveEvent(statusCode, receiverJid, imMessage);
            Map<String, String> logInfo = new HashMap<>();
            logInfo.put("body", stanza.getBody());
            IMActionLogUtil.logMetrics("o_imtcp_typing_message", 0, logInfo);
        } catch (Exception e) {

        }
    }

    /**
     * Handles every stanza that is neither an ack nor a typing state. It traces receipt, records
     * the arrival time for the delay metric, and drops error stanzas, filtered biz types and
     * stanzas not addressed to the current user. It then treats type 1009 as a revoke and
     * everything else as a new message, and finally logs the delivery delay.
     */
    private void onReceiveNotifyMessage(Message stanza) {
        if (stanza == null) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("msgId", stanza.getStanzaId());
        info.put("stepInfo", "receiveNotifyMessage");
        IMActionLogUtil.logDevTrace("dev_imtcp_receiveNotifyMessage", info);
        // Captured before any parsing so the delay metric covers the time from server creation to
        // arrival, not processing time.
        long notifyReceive = ChatDateUtil.getBeijingTimeStamp();
        String msgType = IMStanza.of(stanza).getMsgType();
        if (stanza.getType() == Message.Type.error) {
            return;
        }
        String bizType = getMessageBizType(stanza);
        if (IMLibUtil.noNeedInsertCov(bizType)) {/*过滤一些bizType*/
            Map<String, Object> no_insert = new HashMap<>();
            no_insert.put("msgId", stanza.getStanzaId());
            no_insert.put("bizType", bizType);
            no_insert.put("appId", IMSDKConfig.getChatAppID());
            IMActionLogUtil.logDevTrace("dev_im_no_insert_msg", no_insert);
            return;
        }
        String currentUserID = IMSDK.getService(IMLoginService.class).currentAccount();
        String receiverJid = XmppUtil.parseBareName(stanza.getTo().toString());
        String senderJId;
        // Group chat always uses the group-chat sender form. Other types try that form first and
        // fall back to the bare From name unless it parsed to exactly the current account.
        if (stanza.getType() == Message.Type.groupchat) {
            senderJId = XmppUtil.parseGroupChatSender(stanza.getFrom().toString());
        } else {
            senderJId = XmppUtil.parseGroupChatSender(stanza.getFrom().toString());
            if (TextUtils.isEmpty(senderJId) || !senderJId.equalsIgnoreCase(currentUserID)) {
                senderJId = XmppUtil.parseBareName(stanza.getFrom().toString());
            }
        }
        // Stanzas whose To is not the logged-in account are dropped after the ack has already been
        // sent by the listener.
        if (!receiverJid.equalsIgnoreCase(currentUserID)) {
            return;
        }
        try {
            // 如果是撤回的消息应该特殊处理（1009）
            if (msgType.equalsIgnoreCase(String.valueOf(1009))) {
                if (TextUtils.isEmpty(stanza.getBody())) {
                    return;
                }
                // The revoke is handled 100 ms later, posted to the UI thread and then moved to a
                // worker thread, so the database lookups run off the main thread.
                ThreadUtils.runOnUiThread(() -> {
                    ThreadUtils.threadWork(() -> {
                        try {
                            JSONObject body = new JSONObject(stanza.getBody());
                            String messageId = body.optString("messageId");
                            LogUtils.d("ana_testRevoke", messageId + "-- revokeMsg");
                            IMMessage oldMessage = null;
                            oldMessage = CTChatMessageDbStore.instance().messageForId(messageId);
                            // When the target message is stored and not yet removed, the revoke
                            // and a conversation change are fired. When it is not stored, the
                            // first revoke stanza for that id is kept until the message arrives.
                            if (oldMessage != null) {
                                IMRevokeMessageNotification revokeMessageNotification = new IMRevokeMessageNotification(stanza, oldMessage);
                                if (!CTChatMessageDbStore.instance().isMessageHasRemoved(messageId)) {
                                    IMChatManager.instance().triggerMessageRevoke(revokeMessageNotification);
                                    ArrayList<IMConversation> conversationArrayList = new ArrayList<>();
                                    conversationArrayList.add(revokeMessageNotification.conversation);
                                    IMConversationManager.instance().triggerConversationChangeEvent(conversationArrayList);
                                }
                            } else {
                                if (revokeMessages == null) {
                                    revokeMessages = new HashMap<>();
                                }
                                LogUtils.d("ana_testRevoke", messageId + "-- check");
                                if (!revokeMessages.containsKey(messageId)) {
                                    LogUtils.d("ana_testRevoke", messageId + "-- put");
                                    revokeMessages.put(messageId, stanza);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }, 100L);

            } else {
                // Returns null for a stanza id already in the database, so duplicates are dropped
                // here without any event.
                IMMessage chatMessage = toChatMessageFromMessage(senderJId, receiverJid, stanza);
                if (chatMessage == null) {
                    return;
                }

                String messageId = chatMessage.getMessageId();
                LogUtils.d("ana_testRevoke", messageId + "-- receive");
                // A revoke that arrived before its message is applied now. If the message was
                // already removed, it is delivered as a normal receive instead. The pending entry
                // is dropped either way.
                if (revokeMessages != null && revokeMessages.containsKey(messageId)) {
                    LogUtils.d("ana_testRevoke", messageId + "-- has");
                    IMRevokeMessageNotification revokeMessageNotification = new IMRevokeMessageNotification(revokeMessages.get(messageId), chatMessage);
                    if (!CTChatMessageDbStore.instance().isMessageHasRemoved(messageId)) {
                        IMChatManager.instance().triggerMessageRevoke(revokeMessageNotification);
                        ArrayList<IMConversation> conversationArrayList = new ArrayList<>();
                        conversationArrayList.add(revokeMessageNotification.conversation);
                        IMConversationManager.instance().triggerConversationChangeEvent(conversationArrayList);
                    } else {
                        IMChatManager.instance().triggerMessageReceiveEvent(chatMessage);
                    }
                    revokeMessages.remove(messageId);

                } else {
                    IMChatManager.instance().triggerMessageReceiveEvent(chatMessage);
                }
            }
            String createTime = IMStanza.of(stanza).getCreateTime();
            // Example: arrival at 10500 and createTime "10000" give a delay of 500 ms, logged as
            // 0.5 s. A missing createTime gives 200 ms, and a non-numeric one throws into the
            // silent catch after the events have already fired.
            long delayTime = TextUtils.isEmpty(createTime) ? 200L : (notifyReceive - Long.parseLong(createTime));/*兼容没有带上时间戳的特例*/
            Map<String, Object> logOption = new HashMap<>();
            logOption.put("msgId", stanza.getStanzaId());
            logOption.put("bizType", !TextUtils.isEmpty(IMStanza.of(stanza).getBizType()) ? IMStanza.of(stanza).getBizType().toString() : "");
            logOption.put("localId", !TextUtils.isEmpty(IMStanza.of(stanza).getLocalId()) ? IMStanza.of(stanza).getLocalId().toString() : "");
            logOption.put("createTime", !TextUtils.isEmpty(createTime) ? IMStanza.of(stanza).getCreateTime().toString() : "");
            logOption.put("type", stanza.getType() == null ? "" : stanza.getType().toString());
            logOption.put("body", stanza.toString() + stanza.getBody());
            logOption.put("msgFrom", senderJId);
            logOption.put("msgTo", receiverJid);
            // A delay of zero or less becomes a random 100..200 ms (nextInt(101) + 100).
            delayTime = delayTime <= 0 ? (new Random().nextInt(101) + 100) : delayTime;/*兼容低于0的特殊情况，取100~200ms随机值*/
            IMActionLogUtil.logMonitor("o_imtcp_notify", delayTime / 1000d, logOption);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the stanza's bizType unless it is empty or "0". In that case it scans every body for
     * JSON with content.biztype, and the last non-empty value found wins. Bodies that are not JSON
     * are skipped. Example: bizType "0" with body {"content":{"biztype":"X"}} returns "X"; with no
     * such body it returns "0" unchanged.
     */
    private String getMessageBizType(Message stanza) {
        String bizType = IMStanza.of(stanza).getBizType();
        if (TextUtils.equals("0", bizType) || TextUtils.isEmpty(bizType)) {
            Set<Message.Body> bodys = stanza.getBodies();
            if (bodys != null && bodys.size() > 0) {
                for (Message.Body body : bodys) {
                    String content = body.getMessage();
                    try {
                        JSONObject jsonObject = new JSONObject(content).optJSONObject("content");
                        if (jsonObject != null) {
                            String extendType = jsonObject.optString("biztype");
                            if (!TextUtils.isEmpty(extendType)) {
                                bizType = extendType;
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
        return bizType;
    }

    /**
     * Fails every pending stanza at once, not only the one whose timer fired. It cancels all armed
     * timeouts, lowers the port weight, marks each tracked IMMessage TIMEOUT with an ack event,
     * counts one failure per stanza, logs the elapsed time, then empties the queue. It is
     * synchronized with tryReSendMessage so a resend loop and a failure sweep do not run over the
     * queue at the same time. Example: two pending stanzas with FAIL_TIME_SWITCH 2 bring
     * sendFailCount to 2, so later sends use the short timeout.
     */
    private synchronized void sendFail() {
        xmppMonitorHandler.removeMessages(SEND_MSG_TIMEOUT);
        if (mXMPPConnection != null) {
            mXMPPConnection.downPortWeight();
        }
        if (xmppMessageQuene.size() > 0) {
            Iterator<Map.Entry<String, Message>> iter = xmppMessageQuene.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Message> item = iter.next();
                Message sendMessage = item.getValue();
                // The IMMessage is read but not removed, so a late send_result can still move it
                // from TIMEOUT to SENT or ERROR.
                IMMessage imMessage = sendingMessageMap.get(sendMessage.getStanzaId());
                if (imMessage != null) {
                    imMessage.setTcpSendTimeTime(IMStanza.of(sendMessage).messageSendTime);
                    imMessage.setSendStatus(MessageSendStatus.TIMEOUT);
                    IMChatManager.instance().triggerSendMessageAckEvent(imMessage);
                }
                sendFailCount++;
                Map<String, Object> logOption = new HashMap<>();
                logOption.put("type", "sendfail");
                logOption.put("msgId", sendMessage.getStanzaId());
                logOption.put("isRetry", "0");
                logOption.put("msgType", sendMessage.getType() == null ? "" : sendMessage.getType().toString());
                logOption.put("body", sendMessage.toString() + sendMessage.getBody());
                if (mXMPPConnection != null) {
                    logOption.put("port", mXMPPConnection.getPort() + "");
                    logOption.put("host", mXMPPConnection.getHost());
                }
                double costTime = (ChatDateUtil.getBeijingTimeStamp() - IMStanza.of(sendMessage).messageSendTime);
                IMActionLogUtil.logMetrics("o_imtcp_status", costTime / 1000d, logOption);
            }
            xmppMessageQuene.clear();
        }
    }

    /**
     * Replies to the server with a notify_ack stanza carrying the received stanza id, addressed to
     * the service domain. Only not-connected and interrupt errors are caught and written to the
     * error trace.
     */
    private void sendMessageReceiveAckToServer(Message stanza) {
        if (stanza == null) {
            return;
        }
        try {
            Message ackMessage = new Message();
            IMStanza.of(ackMessage).setType("notify_ack");
            ackMessage.setTo(mXMPPConnection.getXMPPServiceDomain());
            ackMessage.setStanzaId(stanza.getStanzaId());
            mXMPPConnection.sendStanza(ackMessage);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            logSendRecvMessageAckError(SEND_ACK_ERROR_CODE, e);
        }
    }

    /**
     * The stanza is queued and its timeout armed before sending, so a send that never leaves,
     * including one made while the connection is null, still ends in sendFail. A not-connected
     * error fails all pending sends at once and asks the reconnect manager to reconnect. The
     * finally block always logs the send metric with the host and port in use.
     */
    private void sendXmppMessage(Message message) {
        String host = "";
        int port = 0;
        try {
            putSendingXMPPMessageInQueue(message);
            if (mXMPPConnection != null) {
                mXMPPConnection.sendStanza(message);
            }
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            sendFail();
            Logger.getInstance().log("发送消息链路未建立链接:" + message.toString(), e);
            if (mXMPPConnection != null) {
                IMReconnectManager.getInstanceFor(mXMPPConnection).setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
                IMReconnectManager.getInstanceFor(mXMPPConnection).reconnect();
            }
        } finally {
            if (mXMPPConnection != null) {
                host = mXMPPConnection.getHost();
                port = mXMPPConnection.getPort();
            }
            Map<String, Object> logOption = new HashMap<>();
            logOption.put("localId", IMStanza.of(message).getLocalId());
            logOption.put("type", message.getType() == null ? "" : message.getType().toString());
            logOption.put("body", message.toString() + message.getBody());
            logOption.put("host", host);
            logOption.put("port", port + "");
            IMActionLogUtil.logMetrics("o_imtcp_send_message", 0, logOption);
        }
    }

    /**
     * Typing states are sent once with no queue, timeout or ack tracking, and send errors are
     * ignored.
     */
    private void sendInputStateMessage(Message message) {
        try {
            if (mXMPPConnection != null) {
                mXMPPConnection.sendStanza(message);
            }
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            //do nothing
        }
    }

    /**
     * Removes and returns the pending message, or returns null when none is tracked under that id.
     */
    private IMMessage checkSendingMessageFromQueue(String uuid) {
        if (sendingMessageMap.containsKey(uuid)) {
            IMMessage msg = sendingMessageMap.get(uuid);
            sendingMessageMap.remove(uuid);
            return msg;
        }
        return null;
    }

    /**
     * Writes the code and a shortened exception trace to the dev error trace.
     */
    private void logSendRecvMessageAckError(int code, Throwable e) {
        Map<String, Object> info = new HashMap<>();
        info.put("code", code);
        info.put("error", getExceptionDetailInfor(e));
        IMActionLogUtil.logDevTrace("dev_imtcp_error", info);
    }

    /**
     * Returns the exception's toString followed by at most four "at ..." frames, formatted as a
     * list string. Example: an exception with ten frames gives five entries; a null exception
     * gives an empty string.
     */
    private String getExceptionDetailInfor(Throwable e) {
        if (null == e) {
            return "";
        }
        List<String> eTraces = new ArrayList<>();
        eTraces.add(e != null ? e.toString() : "");
        StackTraceElement[] elements = e.getStackTrace();
        int size = elements == null ? 0 : elements.length;
        int maxSize = 4;
        for (int i = 0; i < size; i++) {
            if (eTraces.size() - 1 >= maxSize) {
                break;
            }
            StackTraceElement element = elements[i];
            String elementInfo = "at " + element.toString();
            eTraces.add(elementInfo);
        }
        return eTraces.toString();
    }

    /**
     * The send time is kept if already set, so queuing the same stanza object again does not reset
     * its cost. The handler message carries the stanza itself, which lets onReceiveSendAckStanza
     * remove exactly that stanza's timeout.
     */
    private void putSendingXMPPMessageInQueue(Message xmppMessage) {
        if (IMStanza.of(xmppMessage).messageSendTime == 0) {
            IMStanza.of(xmppMessage).messageSendTime = ChatDateUtil.getBeijingTimeStamp();
        }
        xmppMessageQuene.put(xmppMessage.getStanzaId(), xmppMessage);
        android.os.Message handlerMSG = android.os.Message.obtain();
        handlerMSG.what = SEND_MSG_TIMEOUT;
        handlerMSG.obj = xmppMessage;
        xmppMonitorHandler.sendMessageDelayed(handlerMSG, getSendMsgTimeout());
    }

    /**
     * Resends each queued stanza once on the current connection. It does not re-arm timeouts or
     * update send times, so the stanzas stay queued until an ack or sendFail removes them. Send
     * errors are ignored.
     */
    private synchronized void tryReSendMessage() {
        // 重连成功后，尝试重发未收到回执的消息
        if (xmppMessageQuene.size() > 0 && mXMPPConnection != null) {
            Iterator<Map.Entry<String, Message>> iter = xmppMessageQuene.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Message> item = iter.next();
                Message sendMessage = item.getValue();
                try {
                    mXMPPConnection.sendStanza(sendMessage);
                } catch (SmackException.NotConnectedException | InterruptedException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * The field is cleared even without a connection, so the next registration builds a fresh
     * listener.
     */
    private void unregisterMessageListener() {
        if (mXMPPConnection != null && mStanzaListener != null) {
            mXMPPConnection.removeAsyncStanzaListener(mStanzaListener);
        }
        mStanzaListener = null;
    }

    /**
     * The filter accepts every Message stanza, and dispatch is by the custom type. send_result
     * goes to ack handling with no reply. input_state and all other types first send a notify_ack
     * and then go to typing or notification handling. Removing the listener before adding it keeps
     * repeated calls from registering it twice on the same connection.
     */
    private void registerMessageListener() {
        StanzaFilter filter = new FlexibleStanzaTypeFilter<Message>() {
            @Override
            protected boolean acceptSpecific(Message stanza) {
                return true;
            }
        };
        if (mStanzaListener == null) {
            mStanzaListener = new StanzaListener() {
                @Override
                public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
                    if (stanza != null) {
                        Message xmppMessage = (Message) stanza;
                        if (IMStanza.of(xmppMessage).isType("send_result")) {
                            onReceiveSendAckStanza(xmppMessage);
                        } else if (IMStanza.of(xmppMessage).isType("input_state")) {
                            // 输入状态同样回ACK
                            sendMessageReceiveAckToServer(xmppMessage);
                            onReceiveTypingMessage(xmppMessage);
                        } else {
                            sendMessageReceiveAckToServer(xmppMessage);
                            onReceiveNotifyMessage(xmppMessage);
                        }
                    }
                }
            };
        }
        if (mXMPPConnection != null) {
            mXMPPConnection.removeAsyncStanzaListener(mStanzaListener);
            mXMPPConnection.addAsyncStanzaListener(mStanzaListener, filter);
        }
    }

    // xmpp 心跳检测
    private void unRegisterPingListener() {
        // The failed-ping listener is dropped only when a manager existed; the manager reference
        // is cleared either way.
        if (mPingManager != null) {
            mPingManager.unregisterPingFailedListener(mPingFailedListener);
            mPingFailedListener = null;
        }
        mPingManager = null;
    }

    /**
     * Creates the failed-ping listener once and moves it from any earlier manager to the manager
     * of the current connection, so mXMPPConnection must already be set. A failed ping starts
     * checkConnection with source "ping_fail". The default interval is a class-wide PingManager
     * setting, while the instance interval is set on the manager just obtained.
     */
    private void registerPingListener() {
        if (mPingFailedListener == null) {
            mPingFailedListener = new PingFailedListener() {
                @Override
                public void pingFailed() {
                    checkConnection("ping_fail");
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "pingFailed");
                    logXmppConnectionStatus(info);
                }
            };
        }
        if (mPingManager != null) {
            mPingManager.unregisterPingFailedListener(mPingFailedListener);
        }
        mPingManager = PingManager.getInstanceFor(mXMPPConnection);
        PingManager.setDefaultPingInterval(IMXmppConfig.getPingTimeoutMills());
        mPingManager.setPingInterval(IMXmppConfig.getPingIntervalSeconds());
        mPingManager.registerPingFailedListener(mPingFailedListener);
    }

    /**
     * The listener is removed only from the connection. reset removes it from the reconnect
     * manager separately before calling this.
     */
    private void unRegisterConnectionListener() {
        if (mXMPPConnection != null && mConnectionListener != null) {
            mXMPPConnection.removeConnectionListener(mConnectionListener);
        }
        mConnectionListener = null;
    }

    /**
     * One listener is shared by the connection and the reconnect manager. It turns each connection
     * callback into an IMConnectionEvent and a status trace. It also forwards authenticated,
     * closed and closed-on-error to mReconnectManager, which learns of those changes through this
     * path. Remove-then-add keeps repeated calls from adding it twice to the connection.
     */
    private void registerConnectionListener() {
        if (mConnectionListener == null) {
            mConnectionListener = new ConnectionListener() {
                @Override
                public void connected(XMPPConnection connection) {
                    notifyConnectionStatus(CONNECT_MSG_SERVER_SUCCESS);
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "connected");
                    logXmppConnectionStatus(info);
                }

                @Override
                public void authenticated(XMPPConnection connection, boolean resumed) {
                    if (mReconnectManager != null) {
                        mReconnectManager.authenticated(connection, resumed);
                    }
                }

                @Override
                public void connectionClosed() {
                    notifyConnectionStatus(RECONNECTING_MSG_SERVER_DISCONNECT);
                    if (mReconnectManager != null) {
                        mReconnectManager.connectionClosed();
                    }
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "connectionClosed");
                    logXmppConnectionStatus(info);
                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    // An SSL error that closes the link turns off TLS for the next configuration
                    // build, as in connect().
                    if (e instanceof SSLException) {
                        IMXmppConfig.disableTLSConnection();
                    }

                    notifyConnectionStatus(RECONNECTING_MSG_SERVER_ERR);
                    if (mReconnectManager != null) {
                        mReconnectManager.connectionClosedOnError(mXMPPConnection, e);
                    }
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "connectionClosedOnError");
                    info.put("error", e.getMessage());
                    info.put("eType", e.getClass().getName());
                    logXmppConnectionStatus(info);
                }

                @Override
                public void reconnectingIn(int seconds) {
                    notifyConnectionStatus(RECONNECTING_MSG_SERVER_RECONNECTING);
                }

                @Override
                public void reconnectionSuccessful() {
                    notifyConnectionStatus(RECONNECTING_MSG_SERVER_RECONNECTING_SUCCESS);
                    // Pending stanzas are resent only after the reconnect-success event has been
                    // dispatched.
                    tryReSendMessage();
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "reconnectionSuccessful");
                    logXmppConnectionStatus(info);
                }

                @Override
                public void reconnectionFailed(Exception e) {
                    notifyConnectionStatus(RECONNECTING_MSG_SERVER_RECONNECTING_FAILED);
                    Map<String, Object> info = new HashMap<>();
                    info.put("status", "reconnectionFailed");
                    info.put("error", e.getMessage());
                    logXmppConnectionStatus(info);
                }
            };
        }
        if (mXMPPConnection != null) {
            mXMPPConnection.removeConnectionListener(mConnectionListener);
            mXMPPConnection.addConnectionListener(mConnectionListener);
        }
        if (mReconnectManager != null) {
            mReconnectManager.addConnectionListener(mConnectionListener);
        }
    }

    /**
     * Maps an internal status code to an IMConnectionEvent on IMConnectManager; codes not listed
     * are ignored.
     */
    private void notifyConnectionStatus(int connection_status) {
        switch (connection_status) {
            case RECONNECTING_MSG_SERVER_DISCONNECT:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.MSG_SERVER_DISCONNECT);
                break;
            case RECONNECTING_MSG_SERVER_ERR:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.MSG_SERVER_ERR);
                break;
            case RECONNECTING_MSG_SERVER_RECONNECTING:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.RECONNECTING_MSG_SERVER);
                break;
            case CONNECT_MSG_SERVER_FAILED:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.CONNECT_MSG_SERVER_FAILED);
                break;
            case CONNECT_MSG_SERVER_SUCCESS:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.CONNECT_MSG_SERVER_SUCCESS);
                break;
            case RECONNECTING_MSG_SERVER_RECONNECTING_SUCCESS:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.RECONNECTING_MSG_SERVER_SUCCESS);
                break;
            case RECONNECTING_MSG_SERVER_RECONNECTING_FAILED:
                IMConnectManager.instance().triggerConnectionEvent(IMConnectionEvent.Event.RECONNECTING_MSG_SERVER_FAILED);
                break;
            default:

                break;
        }
    }

    /**
     * Builds a "send" stanza from the sender JID to the partner's JID, or to the group id for
     * group chat, with the configured resource on both. The stanza id is the message localId,
     * which is how a send_result is matched back to this IMMessage. Any failure before sending,
     * such as a bad JID, is logged and rethrown as RemoteException. Not-connected errors are
     * handled inside sendXmppMessage and do not reach the caller.
     */
    public void sendMessage(IMMessage message) throws RemoteException {
        try {
            Message xmppMessage = new Message();
            xmppMessage.setFrom(JidCreate.from(XmppUtil.buildJid(message.getSenderJId()) + "/" + IMXmppConfig.resource));
            if (message.getConversationType() == ConversationType.GROUP_CHAT) {
                xmppMessage.setTo(JidCreate.from(XmppUtil.getGroupId(message.getPartnerJId()) + "/" + IMXmppConfig.resource));
            } else {
                xmppMessage.setTo(JidCreate.from(XmppUtil.buildJid(message.getPartnerJId()) + "/" + IMXmppConfig.resource));
            }
            xmppMessage.setStanzaId(message.getLocalId());
            xmppMessage.setBody(assemblyXMPPBody(message));
            IMStanza.of(xmppMessage).setType("send");
            IMStanza.of(xmppMessage).setSource(message.getSource());
            IMStanza.of(xmppMessage).setSourceGid(message.getSourceGid());
            message.setTcpSendTimeTime(ChatDateUtil.getBeijingTimeStamp());
            // Registered before the stanza goes out so that a fast ack can already find the
            // message.
            sendingMessageMap.put(message.getLocalId(), message);
            sendXmppMessage(xmppMessage);
        } catch (Exception sendError) {
            CTChatLogWriteUtil.logExceptionMessage(sendError, "sendMessageMethod");
            throw new RemoteException(sendError.getMessage());
        }
    }

    /**
     * send input state message to user
     *
     * @param userId
     * @throws RemoteException
     */
    public void sendTypingMessageToUserId(String userId, int inputStatus, ConversationType type) throws RemoteException {
        try {
            String userID = IMLoginManager.instance().currentAccount();
            Message xmppMessage = new Message();
            xmppMessage.setFrom(JidCreate.from(XmppUtil.buildJid(userID) + "/" + IMXmppConfig.resource));
            if (type == ConversationType.GROUP_CHAT) {
                xmppMessage.setTo(JidCreate.from(XmppUtil.getGroupId(userId.toLowerCase()) + "/" + IMXmppConfig.resource));
                IMStanza.of(xmppMessage).setIsGroup("1");
            } else {
                xmppMessage.setTo(JidCreate.from(XmppUtil.buildJid(userId.toLowerCase()) + "/" + IMXmppConfig.resource));
            }
            xmppMessage.setStanzaId(StanzaIdUtil.newStanzaId());
            JSONObject object = new JSONObject();
            object.put("status", inputStatus);
            xmppMessage.setBody(object.toString());
            IMStanza.of(xmppMessage).setType("input_state");
            sendInputStateMessage(xmppMessage);
            Map<String, String> logInfo = new HashMap<>();
            logInfo.put("jid", userId);
            logInfo.put("status", inputStatus + "");
            IMActionLogUtil.logMetrics("o_imtcp_send_inputstate", 0, logInfo);
        } catch (Exception inputStatusError) {
            CTChatLogWriteUtil.logExceptionMessage(inputStatusError, "sendTypingMessageToUserId");
            throw new RemoteException(inputStatusError.getMessage());
        }
    }

    /**
     * The need-check decision runs on the caller's thread. The actual check runs on the tcp work
     * thread. When no check is needed, the running flag is cleared and the reason is written to
     * both loggers.
     */
    public void checkConnection(String source) {
        if (!isNeedCheckConnection(source)) {
            isCheckConnectionRunning = false;
            String tag = "checkConnection return & source = " + source;
            logger.e(tag);
            Logger.getInstance().log(tag, null);
            return;
        }

        ThreadUtils.tcpWork(() -> {
            intervalCheckConnection(source);
        });
    }

    /**
     * A connected, authenticated session is pinged, and a failed ping disconnects and
     * force-connects. Because disconnect clears mXMPPConnection first, that force-connect goes
     * through IMConnectManager. A connection that is set but not ready is force-connected or
     * reconnected at once, depending on config. A null connection or any exception leads to
     * forceConnect. The outcome text is traced and the running flag cleared.
     */
    private void intervalCheckConnection(String source) {
        if (isCheckConnectionRunning && !IMXmppConfig.couldCheckingConnectOnConfig()) {
            return;
        }
        isCheckConnectionRunning = true;

        StringBuilder builder = new StringBuilder();
        logger.e("checkConnection & source = " + source);
        Map<String, Object> info = new HashMap<>();
        info.put("step", "checkConnectionInterval");
        info.put("source", source);

        try {
            if (mXMPPConnection != null) {
                logger.e("checkConnection & start ping ");
                if ((mXMPPConnection.isConnected()) && (mXMPPConnection.isAuthenticated())) {
                    // Stamped before the ping starts, so the 15 s window in isNeedCheckConnection
                    // counts from the attempt, whatever its result.
                    mLastPingtime = System.currentTimeMillis();
                    builder.append("pingServer = ");
                    builder.append(mLastPingtime);
                    boolean pingResult = PingManager.getInstanceFor(mXMPPConnection).pingMyServer(false);
                    if (!pingResult) {
                        disconnect();
                        forceConnect();
                    }
                    builder.append("\npingResult = ");
                    builder.append(pingResult);
                } else {
                    boolean forceFirst = IMXmppConfig.forceConnectInsteadOfReconnect();
                    if (forceFirst) {
                        forceConnect();
                    } else {
                        IMReconnectManager mgr = IMReconnectManager.getInstanceFor(mXMPPConnection);
                        // A zero fixed delay makes this reconnect start without the usual backoff.
                        mgr.setFixedDelay(0);
                        mgr.reconnect();
                    }
                    builder.append(String.format("Reconnect immediately because of xmpp isConnected = %b, isAuthenticated = %b, forceConnect = %b.", mXMPPConnection.isConnected(),
                            mXMPPConnection.isAuthenticated(), forceFirst));
                }
            } else {
                builder.append("pingManger or xmppConnection is null");
                forceConnect();
            }
        } catch (Exception e) {
            logger.error(e);
            forceConnect();
            builder.append("\nforce connect with exception : ");
            builder.append(e.getMessage());
        }
        String tag = "checkConnection done :" + builder.toString();
        logger.e(tag);
        info.put("status", builder.toString());
        IMXMPPManager.this.instance().logXmppConnectionProcess(info);
        isCheckConnectionRunning = false;
    }

    /**
     * Returns false when the SDK is not logged in, or when connected with a ping less than 15 s
     * ago. Returns true when xmppLogin has not run, the connection is down, or the last ping is at
     * least 15 s old. Example: mLastPingtime 0 makes the interval huge, so the first check on a
     * live connection proceeds. An exception returns false. The decision is always passed to the
     * process trace.
     */
    private boolean isNeedCheckConnection(String source) {
        boolean needCheck = true;
        boolean connected = true;
        Map<String, Object> logInfo = new HashMap<>();
        try {
            String status = "";
            long interval = System.currentTimeMillis() - mLastPingtime;
            connected = IMXMPPManager.this.instance().isConnected();
            if (!IMLoginManager.instance().isLogined()) {
                status = "SDK not login";
                needCheck = false;
            } else if (!isXmppLogined) {
                status = "just return with forceConnect";
            } else if (!connected) {
                status = "just return & connected = false";
            } else if (interval >= 15 * 1000) {
                status = "just return & interval = " + interval;
            } else {
                needCheck = false;
            }
            logInfo.put("status", status);
            logInfo.put("step", "checkIsNeedConnect");
            logInfo.put("needCheck", needCheck);
            logInfo.put("source", source);
            logInfo.put("connected", connected);
            logInfo.put("xmppLogin", isXmppLogined);
            logInfo.put("checkRunning", isCheckConnectionRunning);
            logInfo.put("thread", Thread.currentThread().getName());
        } catch (Exception e) {
            needCheck = false;
            logInfo.put("exception", e.getMessage());
        } finally {
            logXmppConnectionProcess(logInfo);
        }
        return needCheck;
    }

    /**
     * Reuses the current connection only when it exists and connect() has already run on it.
     * Otherwise it defers to a full IMConnectManager connect.
     */
    private void forceConnect() {
        if (mXMPPConnection != null && isXmppLogined) {
            connect("force_connect"); // 首次登录不走, reset mXMPPConnectionConfig &  mXMPPConnection 也不走
        } else {
            IMConnectManager.instance().connect(false, null);
        }
    }

    /**
     * Runs on the main looper but moves timeout work to the send-message thread. The work runs
     * sendFail, which fails all pending stanzas, then a connection check with source
     * "tcp_timeout", then a notify sync.
     */
    private Handler xmppMonitorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SEND_MSG_TIMEOUT) {
                ThreadUtils.sendMsgWork(new Runnable() {
                    @Override
                    public void run() {
                        sendFail();
                        checkConnection("tcp_timeout");
                        IMXmppConfig.sendNotifySync();
                    }
                });
            }
        }
    };

    /**
     * Cost is the time from the stanza's recorded send time to now, logged in seconds. Any ack
     * code other than 0 also logs an exception metric, including code 3, which
     * onReceiveSendAckStanza treats as SENT. The success monitor is written for every ack that
     * gets here.
     */
    private void logSendMessageSuccess(Message stanza, JSONObject ackObj) {
        try {
            String stanzaId = stanza.getStanzaId();
            Map<String, Object> logOption = new HashMap<>();
            logOption.put("localId", stanzaId);
            logOption.put("sendType", "tcp"); // 区分tcp、https发送
            logOption.put("isRetry", "0");
            logOption.put("type", stanza.getType() == null ? "" : stanza.getType().toString());
            logOption.put("body", stanza.toString() + stanza.getBody());
            long costTime = ChatDateUtil.getBeijingTimeStamp() - IMStanza.of(stanza).messageSendTime;
            if (mXMPPConnection != null) {
                logOption.put("port", mXMPPConnection.getPort() + "");
                logOption.put("host", mXMPPConnection.getHost());
            }
            logOption.put("msgId", ackObj.optString("tid", ""));
            logOption.put("chatType", ackObj.optString("chattype", ""));
            int ackCode = ackObj.optInt("error", -1);
            String ackReason = ackObj.optString("reason", "unknown exception");
            logOption.put("err_code", String.valueOf(ackCode));
            logOption.put("err_msg", ackReason);
            if (ackCode != 0) {/*0是成功，其他是失败*/
                IMActionLogUtil.logMetrics("o_imtcp_send_exception", costTime / 1000d, logOption);
            }
            IMActionLogUtil.logMonitor("o_imtcp_send_success", costTime / 1000d, logOption);
        } catch (Exception e) {

        }
    }

    /**
     * Returns null for a null stanza or one whose id is already stored, which is how duplicates
     * are dropped. Otherwise it builds a SENT IMMessage whose partner is the bare From name.
     * Direction is SEND, read and played when senderJID equals conversationId (ignoring case), and
     * RECEIVE, unread and unplayed otherwise. Some message types then override the conversation
     * type, read status or received time.
     */
    private IMMessage toChatMessageFromMessage(String senderJID, String conversationId, Message stanza) {
        if (stanza == null) {
            return null;
        }
        String messageId = stanza.getStanzaId();
        IMMessage imMessage = CTChatMessageDbStore.instance().messageForId(messageId);
        if (imMessage != null) {
            return null;
        }
        imMessage = new IMMessage();
        String senderId = XmppUtil.parseBareName(stanza.getFrom().toString());

        checkSenderLocalStatus(senderJID, senderId, stanza);

        imMessage.setMessageId(messageId);
        String showLocalId = "-1";
        String localId = IMStanza.of(stanza).getLocalId();
        // A missing localId becomes "-1", so received messages always carry some local id.
        imMessage.setLocalId(TextUtils.isEmpty(localId) ? showLocalId : localId);
        String createTime = IMStanza.of(stanza).getCreateTime();
        // Example: an empty createTime becomes "0", giving sent and received times of 0. A
        // non-numeric value is parsed with 0 as the fallback.
        long sentTime = StringUtil.toLong(TextUtils.isEmpty(createTime) ? "0" : createTime, 0);
        imMessage.setSentTime(sentTime);
        imMessage.setReceivedTime(sentTime);
        // Each branch sets the same sender; only the conversation type differs. Stanzas that match
        // none of the types become NORMAL.
        if (stanza.getType() == Message.Type.groupchat || IMStanza.of(stanza).isType("sys_muc")) {
            imMessage.setSenderJId(senderJID);
            imMessage.setConversationType(ConversationType.GROUP_CHAT);
        } else if (stanza.getType() == Message.Type.chat || IMStanza.of(stanza).isType("sys_mam")) {
            imMessage.setSenderJId(senderJID);
            imMessage.setConversationType(ConversationType.CHAT);
        } else if (IMStanza.of(stanza).isType("input_state")) {
            imMessage.setSenderJId(senderJID);
            imMessage.setConversationType(ConversationType.NORMAL);
        } else {
            imMessage.setSenderJId(senderJID);
            imMessage.setConversationType(ConversationType.NORMAL);
        }
        imMessage.setPartnerJId(senderId);
        imMessage.setSendStatus(MessageSendStatus.SENT);
        imMessage.setExtend("");
        if (senderJID.equalsIgnoreCase(conversationId)) {
            imMessage.setMessageDirection(MessageDirection.SEND);
            imMessage.setReceivedStatus(MessageReceivedStatus.READ);
            imMessage.setPlayStatus(MessagePlayStatus.PLAY);
        } else {
            imMessage.setMessageDirection(MessageDirection.RECEIVE);
            imMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
            imMessage.setPlayStatus(MessagePlayStatus.UNPLAY);
        }
        imMessage.setThreadId(IMStanza.of(stanza).getThreadId());
        imMessage.setBizType(IMStanza.of(stanza).getBizType());
        String messageType = IMStanza.of(stanza).getMsgType();
        IMMessageContent content = null;
        // Without a message type no content is built, and the message keeps null content.
        if (!TextUtils.isEmpty(messageType)) {
            content = MessageUtil.getIMMessageContent(stanza.getBody(), messageType);
        }
        //群管理类动态消息
        if ("1001".equalsIgnoreCase(messageType) || "1002".equalsIgnoreCase(messageType) || "1003".equalsIgnoreCase(messageType)) {
            content.setDefaultExtend(IMStanza.of(stanza).getTip());
            imMessage.setReceivedStatus(MessageReceivedStatus.READ);
            imMessage.setConversationType(ConversationType.GROUP_CHAT);
        }
        //获取群名表动态消息
        if ("1004".equalsIgnoreCase(messageType) || "1005".equalsIgnoreCase(messageType) || "1006".equalsIgnoreCase(messageType) || "1022".equalsIgnoreCase(messageType)) {
            imMessage.setReceivedStatus(MessageReceivedStatus.READ);
            imMessage.setConversationType(ConversationType.GROUP_CHAT);
        }
        if ("1021".equalsIgnoreCase(messageType)) {
            imMessage.setConversationType(ConversationType.CHAT);
        }
        imMessage.setContent(content);
        // For type 1023 the received time is taken from the stanza's ts value, with 0 when it is
        // missing, replacing the createTime value set earlier.
        if ("1023".equalsIgnoreCase(messageType)) {
            String contentTime = IMStanza.of(stanza).getTs();
            long contentMessTime = StringUtil.toLong(TextUtils.isEmpty(contentTime) ? "0" : contentTime, 0);
            //修改时间为后端返回时间
            imMessage.setReceivedTime(contentMessTime);
        }
        return imMessage;
    }

}
