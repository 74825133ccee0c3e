package ctrip.android.imlib.sdk.constant;

/**
 * Read state of a received message; the revoke states are kept in the message status.
 */
public enum MessageReceivedStatus {
    /**
     * The two revoke states reuse MessageStatus numbers 8 and 9. READ's 1 is also
     * MessageStatus.SENDING, so a bare 1 is ambiguous.
     */
    UNREAD(0),
    READ(1),
    OTHER_REVOKE(8),
    SYSTEM_REVOKE(9);

    private final int value;

    MessageReceivedStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessageReceivedStatus typeOfValue(int value) {
        for (MessageReceivedStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
