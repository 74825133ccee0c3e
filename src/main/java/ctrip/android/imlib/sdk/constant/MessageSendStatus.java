package ctrip.android.imlib.sdk.constant;

/**
 * Send state of an outgoing message (values as stored in MessageStatus).
 */
public enum MessageSendStatus {
    /**
     * The numbers 1 to 4 and 7 equal SENDING, SENT, ERROR, TIMEOUT and MINEREVOKE in
     * MessageStatus. Keep them aligned.
     */
    SENDING(1),
    SENT(2),
    ERROR(3),
    TIMEOUT(4),
    SELF_REVOKE(7);

    private final int value;

    MessageSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessageSendStatus typeOfValue(int value) {
        for (MessageSendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
