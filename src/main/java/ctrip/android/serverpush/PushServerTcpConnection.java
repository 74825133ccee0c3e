package ctrip.android.serverpush;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The push server's XMPP connection: reports how long each connect of the socket took (seconds,
 * o_serverpush_socket_connect) to its socket listener, and makes received messages carry their
 * push fields.
 */
public class PushServerTcpConnection extends XMPPTCPConnection {

    private SocketListener socketListener;

    public PushServerTcpConnection(XMPPTCPConnectionConfiguration config) {
        super(config);
        // Registered in the constructor so the provider is in place before connectInternal reads
        // any stanza.
        ServerPushStanza.registerProvider();
    }

    public void setSocketListener(SocketListener listener) {
        this.socketListener = listener;
    }

    @Override
    protected void connectInternal() throws SmackException, IOException, XMPPException, InterruptedException {
        long start = System.currentTimeMillis();
        boolean success = false;
        // The finally block also reports failed connects, with success=false, and the exception
        // still propagates. For example, 2350 ms is logged as 2.35.
        try {
            super.connectInternal();
            success = true;
        } finally {
            // Read once into a local so a concurrent setSocketListener can't change it between the
            // check and the call.
            SocketListener listener = socketListener;
            if (listener != null) {
                Map<String, String> tags = new HashMap<>();
                tags.put("host", String.valueOf(getHost()));
                tags.put("port", String.valueOf(getPort()));
                tags.put("success", String.valueOf(success));
                listener.logMonitor("o_serverpush_socket_connect", (System.currentTimeMillis() - start) / 1000.0, tags);
            }
        }
    }
}
