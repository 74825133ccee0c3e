/*
 * Manages the IM client's link to the chat server: it binds the local IMService, takes the
 * service's XMPP manager, logs in with the current account, and passes connection events on to
 * registered listeners. doOnStart must run first, because it starts binding, subscribes this
 * object to the event helper and creates the listener list; reset undoes those steps. Binding
 * finishes asynchronously in imServiceConnection, which stores imService and sets or clears
 * isDisConnected; connect, disconnect and the getters then read imService and a static cached XMPP
 * manager. disconnect always hands its work to ThreadUtils.tcpWork, and connect does so when
 * called from the main thread; outcomes reach callers through IMResultCallBack.
 */
package ctrip.android.imlib.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.IMService;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.conversation.IMCovSyncType;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMConnectionEvent;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Keep
public class IMConnectManager extends IMManager implements IMConnectionService {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMLogger logger;
    /**
     * Eager singleton built in the static block and returned by instance(); the constructor is
     * public, but any other instance would share the static fields below.
     */
    private static IMConnectManager inst;
    /**
     * Static cache of the service's XMPP manager. doConnect, the disconnect worker and
     * logDisconnect refresh it from imService, and reset nulls it, so it stays null after binding
     * until one of those runs.
     */
    private static IMXMPPManager imxmppManager;
    /**
     * Set by onServiceConnected and never cleared when the service drops, so readers must check
     * isDisConnected alongside it.
     */
    private IMService imService;
    /**
     * True after onServiceDisconnected and false after onServiceConnected; while it is true,
     * startIMService rebinds and isServiceConnected reports false.
     */
    private boolean isDisConnected = false;

    /**
     * Static guard that lets only one doConnect log in at a time unless
     * IMXmppConfig.couldConnectRepeatedly allows overlap; doConnect's finally block, doOnStart and
     * reset clear it.
     */
    private static boolean isConnecting = false;

    /**
     * Created by doOnStart and only cleared by reset. Before doOnStart it is null, so
     * addConnectionListener drops listeners silently and onEvent notifies nobody; a second
     * doOnStart replaces the list and forgets earlier listeners.
     */
    private static List<IMConnectionStatusListener> imConnectionStatusListeners;

    static {
        // Each AppMethodBeat.i/o pair marks entry to and exit from a body with one shared id,
        // which is why every early return below calls o before leaving.
        AppMethodBeat.i(14152);
        inst = new IMConnectManager();
        imxmppManager = null;
        AppMethodBeat.o(14152);
    }

    public IMConnectManager() {
        AppMethodBeat.i(14112);
        logger = IMLogger.getLogger(IMConnectManager.class);
        AppMethodBeat.o(14112);
    }

    /**
     * Receives the asynchronous result of bindIMService; the system calls these methods after
     * bindService has returned, so imService can still be null right after binding starts.
     */
    private ServiceConnection imServiceConnection = new ServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (PatchProxy.proxy(new Object[]{name, binder}, this, changeQuickRedirect, false, 20761,
                    new Class[]{ComponentName.class, IBinder.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(14097);
            logger.i("im#onService(imService)Connected");
            isDisConnected = false;
            // An already captured service is kept, and binders of other types are ignored; in both
            // cases only the flag and the trace step below change.
            if (imService == null && binder instanceof IMService.IMServiceBinder) {
                imService = ((IMService.IMServiceBinder) binder).getService();
                if (null == imService) {
                    logger.e("im#get imService failed");
                    AppMethodBeat.o(14097);
                    return;
                }
                logger.d("im#get imService ok");
            }

            // The step key lets the XMPP manager record this stage in its connection trace;
            // onServiceDisconnected records service_diconnect the same way.
            Map<String, Object> extension = new HashMap<>();
            extension.put("step", "service_connect");
            IMXMPPManager.instance().logXmppConnectionProcess(extension);
            AppMethodBeat.o(14097);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 20762,
                    new Class[]{ComponentName.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(14098);
            logger.i("onService(imService)Disconnected");
            // imService is kept, so the next startIMService sees this flag and binds again.
            isDisConnected = true;
            Map<String, Object> extension = new HashMap<>();
            extension.put("step", "service_diconnect");
            IMXMPPManager.instance().logXmppConnectionProcess(extension);
            AppMethodBeat.o(14098);
        }
    };

    /**
     * Returns true only when bindService accepts the request; a null ctx or a SecurityException
     * yields false. A true result means binding has started, not that imService is already set.
     */
    private boolean bindIMService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20743,
                new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(14123);
        if (ctx == null) {
            AppMethodBeat.o(14123);
            return false;
        }

        try {
            Intent intentIMService = new Intent();
            intentIMService.setClass(ctx, IMService.class);
            if (ctx.bindService(intentIMService, imServiceConnection, Context.BIND_AUTO_CREATE)) {
                AppMethodBeat.o(14123);
                return true;
            }
            logger.e("im#bindService(imService) failed");
            ctx.bindService(intentIMService, imServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
            AppMethodBeat.o(14123);
            return false;
        }
        AppMethodBeat.o(14123);
        return false;
    }

    @Override
    public void doOnStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20739,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14116);
        // Clears any stale in-progress flag before a fresh start, then begins binding so the
        // service can be ready before the first connect.
        isConnecting = false;
        bindIMService();
        // 事件模型
        CTIMHelperHolder.getEventHelper().register(this);
        // A new list on every start, so listeners added before a reset-and-start cycle must
        // register again.
        imConnectionStatusListeners = new ArrayList<>();
        AppMethodBeat.o(14116);
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20740,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14117);
        isConnecting = false;
        // Unbinds first and then drops the cached manager, so isConnected and isConnectionInited
        // report false until the cache is refreshed from imService.
        unbindIMService();
        imxmppManager = null;
        CTIMHelperHolder.getEventHelper().unregister(this);
        if (imConnectionStatusListeners != null) {
            // The list is cleared rather than nulled, so addConnectionListener keeps working after
            // reset.
            imConnectionStatusListeners.clear();
        }
        AppMethodBeat.o(14117);
    }

    public static IMConnectManager instance() {
        return inst;
    }

    private void unbindIMService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20744,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14124);
        if (ctx == null) {
            AppMethodBeat.o(14124);
            return;
        }
        try {
            ctx.unbindService(imServiceConnection);
        } catch (IllegalArgumentException e) {
            // 服务未绑定时 unbindService 会抛异常：IllegalArgumentException：Service not registered
            logger.w("im#got exception becuase of unmatched bind/unbind, "
                    + "we sould place to onStop next version.e:%s", e.getMessage());
        }
        logger.i("unbindservice ok");
        AppMethodBeat.o(14124);
    }

    // ---------------------------IMConnectManager-------------------------------

    public IMService getIMService() {
        return imService;
    }

    /**
     * @return true: connected
     */
    @Override
    public boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20746,
                new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(14127);
        // Reads only the cached manager, so it returns false until doConnect, disconnect or
        // logDisconnect has copied the manager from imService, even if the service already holds a
        // connected one.
        if (imxmppManager != null && imxmppManager.isInited() && imxmppManager.isConnected()) {
            AppMethodBeat.o(14127);
            return true;
        }
        AppMethodBeat.o(14127);
        return false;
    }

    /**
     * @return true: connection inited
     */
    @Override
    public boolean isConnectionInited() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20747,
                new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(14128);
        // Unlike isServiceConnected, this ignores isDisConnected and checks only the cached
        // manager.
        if (imxmppManager != null && imxmppManager.isInited()) {
            AppMethodBeat.o(14128);
            return true;
        }
        AppMethodBeat.o(14128);
        return false;
    }

    @Override
    public void connect(final boolean forcePullMessage, final IMResultCallBack resultCallBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(forcePullMessage ? (byte) 1 : (byte) 0), resultCallBack}, this, changeQuickRedirect, false, 20748,
                new Class[]{boolean.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14130);
        // On the main thread the login runs on the ThreadUtils.tcpWork thread and the callback
        // fires there later; on any other thread doConnect runs inline and the callback fires
        // before connect returns.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.tcpWork(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20764,
                            new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(14101);
                    doConnect(forcePullMessage, resultCallBack);
                    AppMethodBeat.o(14101);
                }
            });
        } else {
            doConnect(forcePullMessage, resultCallBack);
        }

        // The sync starts right away on the caller's thread and does not wait for the login; when
        // connect was called from the main thread, it may start before doConnect has run.
        if (forcePullMessage) {
            IMConversationSyncManager.instance()
                    .syncAllConversationsInfoAndMessages(IMCovSyncType.TCP_CONNECT, null);
        }
        AppMethodBeat.o(14130);
    }

    private void doConnect(boolean pullMessage, IMResultCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(pullMessage ? (byte) 1 : (byte) 0), callBack}, this, changeQuickRedirect, false, 20751,
                new Class[]{boolean.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14135);
        // Overlapping attempts are rejected with FAILED; the flag is static, so the guard covers
        // all instances.
        if (isConnecting && !IMXmppConfig.couldConnectRepeatedly()) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("Could Not Connect Repeatedly"));
            }
            AppMethodBeat.o(14135);
            return;
        }
        isConnecting = true;
        logger.e("doConnect in");
        // This only starts binding; if imService is still null, the next line throws
        // NullPointerException, which the catch below reports as EXCEPTION.
        startIMService();
        try {
            imxmppManager = imService.getImxmppManager();
            // A null manager or an already connected one counts as SUCCESS with no login; a
            // connected manager is asked to checkConnection, and the trace detail reads, for
            // example, "xmpp_login & connect is true".
            if (imxmppManager == null || imxmppManager.isConnected()) {
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                }
                if (imxmppManager != null) {
                    imxmppManager.checkConnection("doConnect");
                }

                reportDoConnectUbtlog("done", imxmppManager != null
                        ? String.format("xmpp_login & connect is %b", imxmppManager.isConnected())
                        : "xmpp_login & xmpp manger is null");
                // Returning inside try still runs finally, which resets isConnecting and closes
                // the trace marker.
                return;
            }
            logger.e("doConnect in： try to connect");

            IMLoginInfo info = IMLoginManager.instance().currentLoginInfo();
            if (info != null) {
                // The account goes through StringUtil.toLowerCase before login, while the token is
                // passed on unchanged.
                String username = StringUtil.toLowerCase(info.getAccount());
                // The login result maps to SUCCESS or FAILED, and the trace detail is "xmpp_login
                // true" or "xmpp_login false".
                boolean loginRet = imxmppManager.xmppLogin(username, info.getToken());
                if (callBack != null) {
                    logger.e("doConnect in： xmppLogin finish");
                    callBack.onResult(loginRet ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, null, null);
                }
                reportDoConnectUbtlog("done", String.format("xmpp_login %b", loginRet));
                return;
            }

            // With no login info the attempt fails with an "empty login_info" exception and an
            // exception trace.
            reportDoConnectUbtlog("exception", "empty login_info");
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("empty login_info"));
            }
        } catch (Exception e) {
            logger.e("doConnect out : exception is %s", e.getMessage());
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION,
                        null, e);
            }
            reportDoConnectUbtlog("exception", e.getMessage());
        } finally {
            // Cleared on every way out of the try, so a failed attempt never blocks the next one.
            isConnecting = false;
            AppMethodBeat.o(14135);
        }
    }

    /**
     * Each outcome of doConnect becomes one dev_im_doConnect trace, with status "done" or
     * "exception" and a free-text detail.
     */
    private void reportDoConnectUbtlog(String status, String detail) {
        if (PatchProxy.proxy(new Object[]{status, detail}, this, changeQuickRedirect, false, 20752,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14137);
        Map<String, Object> ext = new HashMap<>();
        ext.put("status", status);
        ext.put("detail", detail);
        IMActionLogUtil.logDevTrace("dev_im_doConnect", ext);
        AppMethodBeat.o(14137);
    }

    @Override
    public void disconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20754,
                new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14140);
        // The logout reason is logged while the manager still exists; the reset itself runs later
        // on the worker thread, with no callback.
        logDisconnect("logout");
        disconnect(null);
        AppMethodBeat.o(14140);
    }

    public boolean isServiceConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20750,
                new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(14133);
        // Stricter than isConnectionInited: it is also false after the service dropped, even
        // though the cached manager may remain.
        if (imxmppManager != null && !isDisConnected && imxmppManager.isInited()) {
            AppMethodBeat.o(14133);
            return true;
        }
        AppMethodBeat.o(14133);
        return false;
    }

    /**
     * 发起连接，并将连接结果转发给 callBack
     *
     * @param callBack 连接结果回调，可为 null
     */
    public void mayBeInitConnnect(final IMResultCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 20745,
                new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14126);
        // Always connects without forcing the message pull and forwards the result unchanged; a
        // null callBack is allowed because the wrapper checks it.
        connect(false, new IMResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object result, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, result, e}, this, changeQuickRedirect, false, 20763,
                        new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14099);
                if (callBack != null) {
                    callBack.onResult(code, result, e);
                }
                AppMethodBeat.o(14099);
            }

        });
        AppMethodBeat.o(14126);
    }

    public void startIMService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                20753, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(14138);
        // 服务未绑定或已断开时重新绑定
        if (isDisConnected || imService == null) {
            bindIMService();
        }
        AppMethodBeat.o(14138);
    }

    @Subscribe
    public void onEvent(IMConnectionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20741,
                new Class[]{IMConnectionEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14119);
        // 1-连接中 2-已连接 3-连接失败 0-其他
        int eType = 0;
        switch (event.getEvent()) {
            case CONNECTING_MSG_SERVER:
            case RECONNECTING_MSG_SERVER:
                eType = 1;
                break;

            case CONNECT_MSG_SERVER_SUCCESS: {
                // Only a first successful connect triggers a full conversation and message sync; a
                // reconnect success reaches eType 2 without syncing.
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(IMCovSyncType.TCP_CONNECTED, null);
            }
            // 继续向下，同样视为已连接
            case RECONNECTING_MSG_SERVER_SUCCESS:
                eType = 2;
                break;

            case CONNECT_MSG_SERVER_FAILED:
            case MSG_SERVER_DISCONNECT:
            case MSG_SERVER_ERR:
            case RECONNECTING_MSG_SERVER_FAILED:
                eType = 3;
                break;

            default:
                break;
        }
        // Every listener receives the numeric state, including 0 for events the switch does not
        // map.
        if (imConnectionStatusListeners != null) {
            for (IMConnectionStatusListener listener : imConnectionStatusListeners) {
                listener.onChanged(eType);
            }
        }
        AppMethodBeat.o(14119);
    }

    @Override
    public void addConnectionListener(IMConnectionStatusListener connectionStatusListener) {
        if (PatchProxy.proxy(new Object[]{connectionStatusListener}, this, changeQuickRedirect, false, 20756,
                new Class[]{IMConnectionStatusListener.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14143);
        // Null listeners are ignored, but duplicates are kept, so a listener added twice is
        // notified twice per event.
        if (connectionStatusListener == null) {
            AppMethodBeat.o(14143);
            return;
        }
        if (imConnectionStatusListeners != null) {
            imConnectionStatusListeners.add(connectionStatusListener);
        }
        AppMethodBeat.o(14143);
    }

    @Override
    public void removeConnectionListener(IMConnectionStatusListener connectionStatusListener) {
        if (PatchProxy.proxy(new Object[]{connectionStatusListener}, this, changeQuickRedirect, false, 20757,
                new Class[]{IMConnectionStatusListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14145);
        if (connectionStatusListener == null) {
            AppMethodBeat.o(14145);
            return;
        }
        if (imConnectionStatusListeners != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two removals.
            imConnectionStatusListeners.remove(connectionStatusListener);
        }
        AppMethodBeat.o(14145);
    }

    /**
     * @param eType {@link ctrip.android.imlib.sdk.event.IMConnectionEvent.Event}
     */
    public void triggerConnectionEvent(IMConnectionEvent.Event eType) {
        if (PatchProxy.proxy(new Object[]{eType}, this, changeQuickRedirect, false, 20742,
                new Class[]{IMConnectionEvent.Event.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14121);
        // Posted through the shared event helper; this manager's own onEvent receives it only
        // while registered, between doOnStart and reset.
        IMConnectionEvent imConnectionEvent = new IMConnectionEvent(eType);
        CTIMHelperHolder.getEventHelper().post(imConnectionEvent);
        AppMethodBeat.o(14121);
    }

    public void resetXMPPAndReconnect(final String resetSource) {
        if (PatchProxy.proxy(new Object[]{resetSource}, this, changeQuickRedirect, false, 20758, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14146);
        // The reason "reset" is logged before the manager is torn down.
        logDisconnect("reset");
        // reconnect
        disconnect(new IMResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(IMResultCallBack.ErrorCode code, Object object, Exception e) {
                if (PatchProxy.proxy(new Object[]{code, object, e}, this, changeQuickRedirect, false, 20766, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14108);
                // This runs on the tcpWork thread, so connect calls doConnect inline instead of
                // posting again; the result is only traced and never returned to
                // resetXMPPAndReconnect's caller.
                connect(false, new IMResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(IMResultCallBack.ErrorCode code, Object object, Exception e) {
                        if (PatchProxy.proxy(new Object[]{code, object, e}, this, changeQuickRedirect, false, 20767, new Class[]{IMResultCallBack.ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(14107);
                        Map<String, Object> extension = new HashMap<>();
                        extension.put("step", "connect");
                        extension.put("errorCode", code);
                        // A missing exception is recorded as the text "null E", so the key is
                        // always present.
                        extension.put("exception", e != null ? e.getMessage() : "null E");
                        IMActionLogUtil.logDevTrace("dev_im_reset_reconnect", extension);

                        AppMethodBeat.o(14107);
                    }
                });
                AppMethodBeat.o(14108);
            }
        });
        AppMethodBeat.o(14146);

    }

    private void disconnect(final IMResultCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 20755,
                new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14141);
        // Always posted to the worker thread, even from a background caller, so this method
        // returns before the reset takes place.
        ThreadUtils.tcpWork(
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20765,
                                new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(14103);
                        try {
                            // Refreshes the cache from the service before resetting; a null
                            // imService throws here and is only logged, after which the callback
                            // still reports SUCCESS.
                            imxmppManager = imService.getImxmppManager();
                            if (imxmppManager != null) {
                                imxmppManager.reset();
                            }
                        } catch (Exception e) {
                            LogUtils.e("disconnect error; message = " + e.getMessage());
                        }
                        if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                        }
                        AppMethodBeat.o(14103);
                    }
                });
        AppMethodBeat.o(14141);
    }

    /**
     * Does nothing before the service is bound. Otherwise it refreshes the cached manager as a
     * side effect and asks it to log a dev_immsg_tcp_disconnect trace with the given reason.
     */
    private void logDisconnect(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 20759,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14147);
        if (imService == null) {
            AppMethodBeat.o(14147);
            return;
        }
        imxmppManager = imService.getImxmppManager();
        if (imxmppManager != null) {
            Map<String, Object> extension = new HashMap<>();
            extension.put("reason", reason);
            imxmppManager.logXmppDisconnect("dev_immsg_tcp_disconnect", extension);
        }
        AppMethodBeat.o(14147);
    }

    /**
     * forceInit only starts binding; the returned manager is the static cache, which can be null
     * until doConnect or a disconnect has read it from the service.
     */
    public IMXMPPManager getXmppManager(boolean forceInit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(forceInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20749,
                new Class[]{boolean.class});
        if (result.isSupported) {
            return (IMXMPPManager) result.result;
        }
        AppMethodBeat.i(14131);
        if (forceInit) {
            startIMService();
        }
        AppMethodBeat.o(14131);
        return imxmppManager;
    }

}
