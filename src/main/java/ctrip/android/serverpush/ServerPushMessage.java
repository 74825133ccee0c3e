package ctrip.android.serverpush;

/**
 * A message pushed by the server over the long connection: its business code and content.
 */
public class ServerPushMessage {
    /**
     * The business code; listeners are kept per code.
     */
    public String bizCode;
    public String messageData;
}
