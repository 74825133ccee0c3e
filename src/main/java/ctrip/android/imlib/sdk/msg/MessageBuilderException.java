package ctrip.android.imlib.sdk.msg;

/**
 * A message could not be built from what was given (no conversation, no content).
 */
public class MessageBuilderException extends Exception {

    /**
     * Checked, so every builder caller must handle it; the message names the missing input.
     */
    public MessageBuilderException(String message) {
        super(message);
    }
}
