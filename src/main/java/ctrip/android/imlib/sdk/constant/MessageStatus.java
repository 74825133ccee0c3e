package ctrip.android.imlib.sdk.constant;

/**
 * Status stored in a message row: one number space shared by the send, play and revoke states.
 */
public enum MessageStatus {
    /**
     * One stored column holds all these numbers. The send, play and received-state enums reuse
     * them, so a change here must be made there too.
     */
    UNPLAY(0),
    SENDING(1),
    SENT(2),
    ERROR(3),
    TIMEOUT(4),
    PLAYED(5),
    PLAYING(6),
    MINEREVOKE(7),
    OTHERREVOKE(8),
    SYSTEMREVOKE(9);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessageStatus typeOfValue(int value) {
        for (MessageStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
