package ctrip.android.serverpush;

/**
 * Receives the server-pushed messages of one business code.
 */
public interface ServerPushMessageListener {
    /**
     * Called with a pushed message of this listener's business code.
     */
    void onReceiveMessage(ServerPushMessage message);
}
