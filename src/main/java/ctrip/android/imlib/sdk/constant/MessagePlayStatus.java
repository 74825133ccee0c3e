package ctrip.android.imlib.sdk.constant;

/**
 * Play state of a received message (audio heard, card opened; values as stored in MessageStatus).
 */
public enum MessagePlayStatus {
    /**
     * These numbers equal UNPLAY, PLAYED and PLAYING in MessageStatus, so a stored status converts
     * by value. Keep them aligned.
     */
    UNPLAY(0),
    PLAY(5),
    PLAYING(6);

    private final int value;

    MessagePlayStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessagePlayStatus typeOfValue(int value) {
        for (MessagePlayStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
