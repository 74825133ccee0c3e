/*
 * Single entry point for server push in the process. It holds the configuration, the current
 * connection, a logger, and message listeners keyed by business code. init must be given a
 * non-null config before startServerPush or doConnect; each of them starts PushServerService
 * through the config's context with its own action. Package code supplies the connection through
 * setPushServerConnection. Until then, isConnected and isAuthenticated return false, and
 * sendMessage and connectIfNeed do nothing.
 */
package ctrip.android.serverpush;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentHashMap;

public class PushServerClient {
    public static final String SERVER_PUSH_GLOBAL_NOTIFY = "universalBizCode_inner";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile PushServerClient pushServerClient;
    /**
     * ConcurrentHashMap rejects null keys and values, so a null business code or listener throws
     * NullPointerException on put, get or remove.
     */
    private ConcurrentHashMap<String, ServerPushMessageListener> callbackMap;
    private PushServerConfig pushServerConfig = null;
    /**
     * Stays null until setPushServerConnection is called; every method that uses it checks for
     * null first.
     */
    private PushServerConnection pushServerConnection = null;
    private ServerPushLogger serverPushLogger;

    private PushServerClient() {
        AppMethodBeat.i(8860);
        this.callbackMap = new ConcurrentHashMap<>();
        AppMethodBeat.o(8860);
    }

    /**
     * Throws IllegalArgumentException when init has not yet been given a config.
     */
    private void checkConfiguration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27029, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8865);
        if (this.pushServerConfig == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Push server configuration must be initialized");
            AppMethodBeat.o(8865);
            throw illegalArgumentException;
        }
        AppMethodBeat.o(8865);
    }

    public static PushServerClient getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27025, new Class[0]);
        if (proxy.isSupported) {
            return (PushServerClient) proxy.result;
        }
        AppMethodBeat.i(8861);
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the lock stops two racing threads from each creating one.
        if (pushServerClient == null) {
            synchronized (PushServerClient.class) {
                if (pushServerClient == null) {
                    pushServerClient = new PushServerClient();
                }
            }
        }
        PushServerClient client = pushServerClient;
        AppMethodBeat.o(8861);
        return client;
    }

    /**
     * Does nothing when no connection has been set; otherwise asks the connection to verify
     * itself.
     */
    public void connectIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27036, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8872);
        PushServerConnection pushServerConnection = this.pushServerConnection;
        if (pushServerConnection != null) {
            pushServerConnection.verify();
        }
        AppMethodBeat.o(8872);
    }

    public void doConnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27028, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8864);
        checkConfiguration();
        // Any failure to start the service is swallowed, so the caller gets no sign that it did
        // not start.
        try {
            Intent intent = new Intent(this.pushServerConfig.context, PushServerService.class);
            intent.setAction("SERVER_PUSH_CONNECT_ACTION");
            this.pushServerConfig.context.startService(intent);
        } catch (Throwable e) {
        }
        AppMethodBeat.o(8864);
    }

    public ServerPushMessageListener getPushServerListener(String bizCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizCode}, this, changeQuickRedirect, false, 27033, new Class[]{String.class});
        if (proxy.isSupported) {
            return (ServerPushMessageListener) proxy.result;
        }
        AppMethodBeat.i(8869);
        // Returns null for a business code with no registered listener.
        ServerPushMessageListener serverPushMessageListener = this.callbackMap.get(bizCode);
        AppMethodBeat.o(8869);
        return serverPushMessageListener;
    }

    /**
     * Synchronized; a second call replaces the earlier config, and a null config is rejected
     * without changing the current one.
     */
    public synchronized void init(PushServerConfig pushServerConfig) {
        if (PatchProxy.proxy(new Object[]{pushServerConfig}, this, changeQuickRedirect, false, 27026, new Class[]{PushServerConfig.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8862);
        if (pushServerConfig == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Push server configuration can not be initialized with null");
            AppMethodBeat.o(8862);
            throw illegalArgumentException;
        }
        this.pushServerConfig = pushServerConfig;
        AppMethodBeat.o(8862);
    }

    public boolean isAuthenticated() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27035, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(8871);
        PushServerConnection pushServerConnection = this.pushServerConnection;
        if (pushServerConnection != null) {
            boolean isAuthenticated = pushServerConnection.isAuthenticated();
            AppMethodBeat.o(8871);
            return isAuthenticated;
        }
        AppMethodBeat.o(8871);
        return false;
    }

    public boolean isConnected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27034, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(8870);
        PushServerConnection pushServerConnection = this.pushServerConnection;
        if (pushServerConnection != null) {
            boolean isConnected = pushServerConnection.isConnected();
            AppMethodBeat.o(8870);
            return isConnected;
        }
        AppMethodBeat.o(8870);
        return false;
    }

    public void registerPushServerListener(String bizCode, ServerPushMessageListener serverPushMessageListener) {
        if (PatchProxy.proxy(new Object[]{bizCode, serverPushMessageListener}, this, changeQuickRedirect, false, 27030, new Class[]{String.class, ServerPushMessageListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8866);
        // Registering a code that is already present replaces its earlier listener.
        this.callbackMap.put(bizCode, serverPushMessageListener);
        AppMethodBeat.o(8866);
    }

    public void removePushServerListener(String bizCode) {
        if (PatchProxy.proxy(new Object[]{bizCode}, this, changeQuickRedirect, false, 27032, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8868);
        this.callbackMap.remove(bizCode);
        AppMethodBeat.o(8868);
    }

    public void sendMessage(ServerPushMessage serverPushMessage) {
        if (PatchProxy.proxy(new Object[]{serverPushMessage}, this, changeQuickRedirect, false, 27031, new Class[]{ServerPushMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8867);
        // A null message throws even when no connection exists; a non-null message is dropped
        // without error when there is no connection.
        if (serverPushMessage == null) {
            NullPointerException nullPointerException = new NullPointerException("message is not null");
            AppMethodBeat.o(8867);
            throw nullPointerException;
        }
        PushServerConnection pushServerConnection = this.pushServerConnection;
        if (pushServerConnection != null) {
            pushServerConnection.send(serverPushMessage);
        }
        AppMethodBeat.o(8867);
    }

    public void startServerPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27027, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8863);
        checkConfiguration();
        try {
            // Same as doConnect except for the action set on the intent.
            Intent intent = new Intent(this.pushServerConfig.context, PushServerService.class);
            intent.setAction("SERVER_PUSH_START_ACTION");
            this.pushServerConfig.context.startService(intent);
        } catch (Throwable e) {
        }
        AppMethodBeat.o(8863);
    }

    public PushServerConfig getPushServerConfig() {
        return this.pushServerConfig;
    }

    /**
     * Package-private getters and setter give package code access to the connection and logger.
     */
    PushServerConnection getPushServerConnection() {
        return this.pushServerConnection;
    }

    ServerPushLogger getServerPushLogger() {
        return this.serverPushLogger;
    }

    void setPushServerConnection(PushServerConnection pushServerConnection) {
        this.pushServerConnection = pushServerConnection;
    }

    public void setServerPushLogger(ServerPushLogger serverPushLogger) {
        this.serverPushLogger = serverPushLogger;
    }
}
