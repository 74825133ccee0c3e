package ctrip.android.pushsdk.connect;

/**
 * A frame that could not be decoded as the push protocol.
 */
public class ProtocolException extends Exception {

    /**
     * There is only a cause-wrapping constructor. The message comes from the cause.
     */
    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
