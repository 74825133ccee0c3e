package ctrip.android.imlib.sdk.constant;

/**
 * Whether a message was sent by this user or received from another.
 */
public enum MessageDirection {
    /**
     * Numbering starts at 1, so 0 or any other unlisted number gives null from typeOfValue.
     */
    SEND(1),
    RECEIVE(2);

    private final int value;

    MessageDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessageDirection typeOfValue(int value) {
        for (MessageDirection item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
