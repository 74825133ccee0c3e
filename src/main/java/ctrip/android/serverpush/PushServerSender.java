package ctrip.android.serverpush;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends our messages to the push server and keeps each one (by local id) until the server's
 * receipt (serverpush_client_ack) comes; both are logged.
 */
public class PushServerSender {
    private static final Map<XMPPTCPConnection, PushServerSender> INSTANCES = new HashMap<>();

    private final XMPPTCPConnection connection;
    private final Map<String, Message> pending = new ConcurrentHashMap<>();

    private PushServerSender(XMPPTCPConnection connection) {
        this.connection = connection;
    }

    /**
     * One sender per connection, made on first use. This is synchronized because INSTANCES is a
     * plain HashMap.
     */
    public static synchronized PushServerSender getInstance(XMPPTCPConnection connection) {
        PushServerSender sender = INSTANCES.get(connection);
        if (sender == null) {
            sender = new PushServerSender(connection);
            INSTANCES.put(connection, sender);
        }
        return sender;
    }

    public void sendMessage(Message message) {
        // of() adds an empty push element to a message that has none, so the message goes out
        // carrying one. Without a local id the message is still sent, but it isn't kept to await a
        // receipt.
        String localId = ServerPushStanza.of(message).getLocalId();
        Map<String, String> map = new HashMap<>();
        map.put("localId", localId);
        map.put("bizType", ServerPushStanza.of(message).getBizType());
        try {
            // Kept before sending so that a receipt arriving at once still finds it. It is dropped
            // again if sending throws.
            if (localId != null) {
                pending.put(localId, message);
            }
            connection.sendStanza(message);
            map.put("result", "sent");
        } catch (Exception e) {
            if (localId != null) {
                pending.remove(localId);
            }
            map.put("result", "failed");
            map.put("error", e.toString());
        }
        log("o_serverpush_send_message", map);
    }

    /** The server's receipt of one of our messages. */
    public void sendMessageSuccess(Message ack) {
        String localId = ServerPushStanza.of(ack).getLocalId();
        // A receipt with no local id, or for an id already removed, logs known=false.
        Message sent = localId == null ? null : pending.remove(localId);
        Map<String, String> map = new HashMap<>();
        map.put("localId", localId);
        map.put("bizType", ServerPushStanza.of(ack).getBizType());
        map.put("known", String.valueOf(sent != null));
        log("o_serverpush_send_message_success", map);
    }

    private void log(String key, Map<String, String> map) {
        if (PushServerClient.getInstance().getServerPushLogger() != null) {
            PushServerClient.getInstance().getServerPushLogger().logDevTrace(key, map);
        }
    }
}
