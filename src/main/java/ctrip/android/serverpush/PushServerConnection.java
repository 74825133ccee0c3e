/*
 * Wraps one Smack XMPP TCP connection to a push server: the constructor builds and wires it once,
 * and connect, disconnect, reconnect and verify then drive its life cycle. Incoming message
 * stanzas pass through packetFilter to stanzaListener, which turns serverpush messages into
 * ServerPushMessage objects for the registered MessageReceive and answers each with a
 * serverpush_ack, while serverpush_client_ack stanzas go to PushServerSender. Outgoing data leaves
 * through send, also via PushServerSender. Setup and connect failures become trace events on the
 * client's logger when one is set, and failed pings or connects lead either to a full
 * disconnect-then-connect or to Smack's ReconnectionManager.
 */
package ctrip.android.serverpush;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.debugger.android.Logger;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

public class PushServerConnection {
	/**
	 * Read by every PatchProxy.proxy call in this class; when the proxy result reports
	 * isSupported, the method returns at once (or returns the proxy's result) instead of running
	 * its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set once in configConnection and never replaced; it stays null if configuration throws
	 * before the connection is built, which is why every public method checks it.
	 */
	private PushServerTcpConnection xmpptcpConnection;

	private PushServerConfig pushServerConfig;
	/**
	 * May be null; while it is, incoming serverpush messages are neither delivered nor
	 * acknowledged.
	 */
	private MessageReceive messageReceive;
	/**
	 * Assigned in configConnection; enableReconnect and disableReconnect do nothing while it is
	 * still null.
	 */
	private ReconnectionManager reconnectionManager;
	/**
	 * Serializes the bodies of the background tasks that verify schedules.
	 */
	private Object locker = new Object();
	/**
	 * While true, verify schedules nothing; the scheduled task sets it when it starts and clears
	 * it when it ends.
	 */
	private boolean isVerfiyRunning = false;

    public PushServerConnection(PushServerConfig pushServerConfig) {
        AppMethodBeat.i(8891);
        this.pushServerConfig = pushServerConfig;
        // Only builds and wires the connection; no network I/O happens until connect is called.
        configConnection();
        AppMethodBeat.o(8891);
    }

    private void configConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27048, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8893);
        try {
            // These are static defaults read when a connection is constructed, so they must be set
            // before the connection is created below.
            XMPPTCPConnection.setUseStreamManagementDefault(false);
            XMPPTCPConnection.setUseStreamManagementResumptionDefault(false);
            Logger.getInstance();
            // Logs go under the app's internal files directory.
            Logger.setLogDirectory(pushServerConfig.context.getFilesDir().getAbsolutePath() + "/ServerPushLog");
            // The client id serves as both username and password.
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder().setUsernameAndPassword(pushServerConfig.clientId, pushServerConfig.clientId).setXmppDomain(pushServerConfig.getDomain()).setHost(pushServerConfig.getHost()).setResource(pushServerConfig.getResource()).setPort(pushServerConfig.getPort());
            // With security mode disabled the connection never negotiates TLS with the server.
            ConnectionConfiguration.SecurityMode securityMode = ConnectionConfiguration.SecurityMode.disabled;
            XMPPTCPConnectionConfiguration config = builder.setSecurityMode(securityMode).setDebuggerEnabled(pushServerConfig.isDebugable).build();
            this.xmpptcpConnection = new PushServerTcpConnection(config);
            // Outside production on a port other than 8080, clear AbstractXMPPConnection's portWeights map via reflection
            if (pushServerConfig.pushEnv != PushServerConfig.PushEnv.PRO && pushServerConfig.getPort() != 8080) {
                Class<?> classType = Class.forName("org.jivesoftware.smack.AbstractXMPPConnection");
                Field methodT = classType.getDeclaredField("portWeights");
                methodT.setAccessible(true);
                Object obT = methodT.get(xmpptcpConnection);
                Class<?> classDemo = Class.forName("java.util.HashMap");
                Method methodDemo = classDemo.getMethod("clear");
                methodDemo.invoke(obT);
            }
            // Registered as an async listener, so stanzaListener runs on Smack's listener executor
            // rather than on the connection's reader thread.
            xmpptcpConnection.addAsyncStanzaListener(stanzaListener, packetFilter);
            xmpptcpConnection.addConnectionListener(connectionListener);
            reconnectionManager = ReconnectionManager.getInstanceFor(xmpptcpConnection);
            // A failed keep-alive ping triggers a full disconnect and connect rather than Smack's
            // back-off reconnect.
            PingManager.getInstanceFor(xmpptcpConnection).registerPingFailedListener(new PingFailedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void pingFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27064, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8883);
                    PushServerConnection.this.reconnectInternal();
                    AppMethodBeat.o(8883);
                }
            });
            // The interval is in seconds; PingManager pings only after that long without traffic
            // from the server.
            PingManager.getInstanceFor(xmpptcpConnection).setPingInterval(15);
            // Forwards socket metrics to the client logger, and drops them when no logger is set.
            xmpptcpConnection.setSocketListener(new SocketListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void logMonitor(String key, double value, Map<String, String> tags) {
                    if (PatchProxy.proxy(new Object[]{key, new Double(value), tags}, this, changeQuickRedirect, false, 27065, new Class[]{String.class, double.class, Map.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8884);
                    if (PushServerClient.getInstance().getServerPushLogger() != null) {
                        PushServerClient.getInstance().getServerPushLogger().logMonitor(key, value, tags);
                    }
                    AppMethodBeat.o(8884);
                }
            });
        } catch (Exception e) {
            // Any exception here, reflection failures included, is logged under
            // o_push_server_configerror and swallowed, so the constructor never throws from
            // configuration.
            Map<String, Object> mss = new HashMap<>();
            mss.put("error", e.toString());
            log("o_push_server_configerror", mss);
            e.printStackTrace();
        }
        AppMethodBeat.o(8893);
    }

    /**
     * Implemented by the owner of this connection and called from stanzaListener before the ack
     * for that message is sent.
     */
    public interface MessageReceive {
        void notify(ServerPushMessage serverPushMessage);
    }

    /**
     * Does nothing when PushServerClient has no logger; every trace event in this class goes
     * through here or checks the logger the same way.
     */
    private void log(String key, Map objects) {
        if (PatchProxy.proxy(new Object[]{key, objects}, this, changeQuickRedirect, false, 27059, new Class[]{String.class, Map.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8904);
        if (PushServerClient.getInstance().getServerPushLogger() != null) {
            PushServerClient.getInstance().getServerPushLogger().logTrace(key, objects);
        }
        AppMethodBeat.o(8904);
    }

    private void logcat(String tag, String string) {
        if (PatchProxy.proxy(new Object[]{tag, string}, this, changeQuickRedirect, false, 27060, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8905);
        if (PushServerClient.getInstance().getServerPushLogger() != null) {
            PushServerClient.getInstance().getServerPushLogger().logCat(tag, string);
        }
        AppMethodBeat.o(8905);
    }

    /**
     * The Stanza overload casts to Message and delegates to the Message overload, which accepts
     * every message; stanzaListener makes the same cast.
     */
    private final StanzaFilter packetFilter = new FlexibleStanzaTypeFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean acceptSpecific(Stanza stanza) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{stanza}, this, changeQuickRedirect, false, 27068, new Class[]{Stanza.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return acceptSpecific((Message) stanza);
        }

        public boolean acceptSpecific(Message stanza) {
            return true;
        }
    };

    /**
     * Routes each incoming message by its ServerPushStanza type; types other than the two checked
     * here are ignored.
     */
    private final StanzaListener stanzaListener = new StanzaListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void processStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
            if (PatchProxy.proxy(new Object[]{stanza}, this, changeQuickRedirect, false, 27069, new Class[]{Stanza.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(8887);
            if (stanza != null) {
                Message message = (Message) stanza;
                // A pushed message is delivered and acknowledged only when a receiver is set;
                // without one it is dropped with no ack.
                if (ServerPushStanza.of(message).isType("serverpush")) {
                    if (PushServerConnection.this.messageReceive != null) {
                        ServerPushMessage pushMessage = new ServerPushMessage();
                        pushMessage.bizCode = ServerPushStanza.of(message).getBizType();
                        pushMessage.messageData = message.getBody();
                        PushServerConnection.this.messageReceive.notify(pushMessage);
                        // The ack is sent only after notify returns, so a receiver that throws
                        // leaves the message unacknowledged.
                        PushServerConnection.this.sendMessageNotifyAck(message);
                    }
                } else if (ServerPushStanza.of(message).isType("serverpush_client_ack")) {
                    // This confirms a message this client sent through send, and PushServerSender
                    // is told it succeeded.
                    PushServerSender.getInstance(PushServerConnection.this.xmpptcpConnection).sendMessageSuccess(message);
                }
            }
            AppMethodBeat.o(8887);
        }
    };

    /**
     * Only authenticated, connectionClosed and connectionClosedOnError produce trace events; the
     * reconnection callbacks are empty and are left to ReconnectionManager.
     */
    private final ConnectionListener connectionListener = new ConnectionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {
            if (PatchProxy.proxy(new Object[]{connection, new Byte(resumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27070, new Class[]{XMPPConnection.class, boolean.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(8888);
            PushServerConnection.this.log("o_pushserver_connected", new HashMap());
            AppMethodBeat.o(8888);
        }

        @Override
        public void connectionClosed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27071, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(8889);
            PushServerConnection.this.log("o_pushserver_closed", new HashMap());
            AppMethodBeat.o(8889);
        }

        @Override
        public void connectionClosedOnError(Exception exception) {
            if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 27072, new Class[]{Exception.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(8890);
            Map<String, Object> mss = new HashMap<>();
            // The exception text is recorded as the reason so the disconnect event says why the
            // stream closed.
            mss.put("reason", exception.toString());
            PushServerConnection.this.log("o_pushserver_disconnected", mss);
            AppMethodBeat.o(8890);
        }

        @Override
        public void reconnectionFailed(Exception exception) {
        }

        @Override
        public void connected(XMPPConnection connection) {
        }

        @Override
        public void reconnectingIn(int seconds) {
        }

        @Override
        public void reconnectionSuccessful() {
        }
    };

    /**
     * Starts the reconnection manager's own reconnect (with its back-off); Smack keeps that method
     * private, so it is reached the way portWeights is above.
     */
    private void startReconnection(ReconnectionManager manager) {
        try {
            Method reconnect = ReconnectionManager.class.getDeclaredMethod("reconnect");
            reconnect.setAccessible(true);
            reconnect.invoke(manager);
        } catch (Exception e) {
            logcat("serverpush", "reconnect failed: " + e);
        }
    }

    /**
     * Runs synchronously on the caller's thread; it is reached from the ping-failure listener,
     * from reconnect's background task and from verify's.
     */
    private void reconnectInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27056, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8901);
        disconnect();
        connect();
        AppMethodBeat.o(8901);
    }

    /**
     * The ack copies the original stanza id, localId and bizType and is addressed back to the
     * sender, so the server can match it to the message it pushed.
     */
    private void sendMessageNotifyAck(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 27058, new Class[]{Message.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8903);
        try {
            Message ack = new Message();
            ServerPushStanza.of(ack).setType("serverpush_ack");
            ack.setTo(message.getFrom());
            ack.setStanzaId(message.getStanzaId());
            ServerPushStanza.of(ack).setLocalId(ServerPushStanza.of(message).getLocalId());
            ServerPushStanza.of(ack).setBizType(ServerPushStanza.of(message).getBizType());
            xmpptcpConnection.sendStanza(ack);
            // Mirrors the ack's identifiers into a dev trace, only when a logger is set.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "serverpush_ack");
            map.put("bizType", ServerPushStanza.of(message).getBizType());
            map.put("stanzaId", message.getStanzaId());
            map.put("localId", ServerPushStanza.of(message).getLocalId());
            if (PushServerClient.getInstance().getServerPushLogger() != null) {
                PushServerClient.getInstance().getServerPushLogger().logDevTrace("o_serverpush_send_message_notify_ack", map);
            }
        } catch (Exception ex) {
            // Exceptions are swallowed so a failed ack does not propagate into stanzaListener.
            ex.printStackTrace();
        }
        AppMethodBeat.o(8903);
    }

    /**
     * Synchronized so concurrent callers cannot connect or log in the same connection twice at
     * once.
     */
    public synchronized void connect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27047, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8892);
        try {
            if (xmpptcpConnection != null) {
                if (!xmpptcpConnection.isConnected()) {
                    try {
                        // AlreadyConnectedException is ignored because the connection may have
                        // come up between the isConnected check and this call.
                        xmpptcpConnection.connect();
                    } catch (SmackException.AlreadyConnectedException e) {
                    }
                }
                // Login runs only when not yet authenticated, so calling connect on a live session
                // does nothing.
                if (!xmpptcpConnection.isAuthenticated()) {
                    xmpptcpConnection.login();
                    logcat("serverpush", "server push is connected");
                }
            }
        } catch (IOException | XMPPException | InterruptedException | SmackException ex) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("reason", ex.toString());
            log("o_pushserver_connect_fail", maps);
            startReconnection(ReconnectionManager.getInstanceFor(this.xmpptcpConnection));
            logcat("serverpush", "server push is not connected" + ex.toString());
        } catch (Exception e) {
            Map<String, Object> mss = new HashMap<>();
            mss.put("error", e.toString());
            log("o_push_server_configerror", mss);
            e.printStackTrace();
        }
        AppMethodBeat.o(8892);
    }

    /**
     * Turns off Smack's automatic reconnection; this does not affect the ping-failure or verify
     * paths, which reconnect on their own.
     */
    public void disableReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27055, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8900);
        ReconnectionManager manager = this.reconnectionManager;
        if (manager != null) {
            manager.disableAutomaticReconnection();
        }
        AppMethodBeat.o(8900);
    }

    /**
     * Disconnects only when the connection is connected or authenticated, so calling it twice or
     * before connect is harmless.
     */
    public void disconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27052, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8897);
        XMPPTCPConnection connection = this.xmpptcpConnection;
        // The connection is read into a local once for the null check, and the remaining calls go
        // through the field.
        if (connection != null && (connection.isConnected() || this.xmpptcpConnection.isAuthenticated())) {
            this.xmpptcpConnection.disconnect();
        }
        AppMethodBeat.o(8897);
    }

    /**
     * Turns Smack's automatic reconnection back on, and does nothing if the manager was never
     * created.
     */
    public void enableReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27054, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8899);
        ReconnectionManager manager = this.reconnectionManager;
        if (manager != null) {
            manager.enableAutomaticReconnection();
        }
        AppMethodBeat.o(8899);
    }

    /**
     * Returns false when the connection was never built.
     */
    public boolean isAuthenticated() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27051, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8896);
        XMPPTCPConnection connection = this.xmpptcpConnection;
        if (connection != null) {
            boolean authenticated = connection.isAuthenticated();
            AppMethodBeat.o(8896);
            return authenticated;
        }
        AppMethodBeat.o(8896);
        return false;
    }

    /**
     * Returns false when the connection was never built.
     */
    public boolean isConnected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27050, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8895);
        XMPPTCPConnection connection = this.xmpptcpConnection;
        if (connection != null) {
            boolean connected = connection.isConnected();
            AppMethodBeat.o(8895);
            return connected;
        }
        AppMethodBeat.o(8895);
        return false;
    }

    /**
     * Posts the disconnect-then-connect to ConnectionExcuteService so the caller is not blocked by
     * network I/O.
     */
    public void reconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27053, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8898);
        ConnectionExcuteService.instance.runOn(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27066, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(8885);
                PushServerConnection.this.reconnectInternal();
                AppMethodBeat.o(8885);
            }
        });
        AppMethodBeat.o(8898);
    }

    /**
     * Package-private entry for outgoing data; it is silently dropped when the connection was
     * never built.
     */
    void send(ServerPushMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 27049, new Class[]{ServerPushMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8894);
        if (xmpptcpConnection != null) {
            Message m = new Message();
            ServerPushStanza.of(m).setBizType(data.bizCode);
            ServerPushStanza.of(m).setType("serverpush_client");
            // The localId is the message's own stanza id, which gives the message an identifier
            // the server can refer back to.
            ServerPushStanza.of(m).setLocalId(m.getStanzaId());
            m.setBody(data.messageData);
            // Addressed to the XMPP service domain rather than to a user.
            m.setTo(xmpptcpConnection.getXMPPServiceDomain());
            PushServerSender.getInstance(xmpptcpConnection).sendMessage(m);
        }
        AppMethodBeat.o(8894);
    }

    /**
     * Checks the link in the background: with no live socket it starts ReconnectionManager,
     * otherwise it pings the server and falls back to a full reconnect if the ping fails.
     */
    public void verify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27057, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8902);
        if (xmpptcpConnection == null) {
            AppMethodBeat.o(8902);
        } else if (isVerfiyRunning) {
            AppMethodBeat.o(8902);
        } else {
            ConnectionExcuteService.instance.runOn(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27067, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8886);
                    // The flag is set only once the task runs, so calls made before then still
                    // schedule tasks; the locker keeps those tasks from overlapping.
                    PushServerConnection.this.isVerfiyRunning = true;
                    synchronized (PushServerConnection.this.locker) {
                        // With no socket there is nothing to ping, so recovery goes straight to
                        // the ReconnectionManager.
                        if (!PushServerConnection.this.xmpptcpConnection.isConnected()) {
                            startReconnection(ReconnectionManager.getInstanceFor(PushServerConnection.this.xmpptcpConnection));
                        } else {
                            // A failed ping or a lost connection triggers a full reconnect
                            try {
                                // Passing false keeps the registered PingFailedListener from
                                // firing too, so a failed ping leads to exactly one
                                // reconnectInternal here.
                                if (!PingManager.getInstanceFor(PushServerConnection.this.xmpptcpConnection).pingMyServer(false)) {
                                    PushServerConnection.this.reconnectInternal();
                                }
                            } catch (InterruptedException | SmackException.NotConnectedException e) {
                                // Losing the connection during the ping, or being interrupted, is
                                // handled like a failed ping.
                                PushServerConnection.this.reconnectInternal();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Cleared after the locked block, so the next verify can schedule a new check.
                    PushServerConnection.this.isVerfiyRunning = false;
                    AppMethodBeat.o(8886);
                }
            });
            AppMethodBeat.o(8902);
        }
    }

    /**
     * A plain field write with no locking; stanzaListener reads the field when each message
     * arrives.
     */
    public void setMessageReceive(MessageReceive messageReceive) {
        this.messageReceive = messageReceive;
    }
}
