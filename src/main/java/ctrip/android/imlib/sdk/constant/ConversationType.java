package ctrip.android.imlib.sdk.constant;

/**
 * Kind of a conversation: one-to-one chat, group chat, or a normal (other) message.
 */
public enum ConversationType {
    NORMAL(0),
    CHAT(1),
    GROUP_CHAT(2);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static ConversationType typeOfValue(int value) {
        for (ConversationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
