package ctrip.android.imlib.sdk.constant;

/**
 * Wire type code of a message body (the XMPP msgtype).
 */
public enum MessageType {
    /**
     * For an unlisted number, typeOfValue returns null, not UNKNOW. The numbers 8 and 1009 to 1020
     * have no constant.
     */
    UNKNOW(-1),
    TEXT(0),
    IMAGE(1),
    MIXED(2),
    VIDEO(3),
    AUDIO(4),
    FILE(5),
    LOCATION(6),
    CUSTOM(7),
    REMIND(9),
    MUC_INVITE(1001),
    MUC_QUIT(1002),
    MUC_KICK(1003),
    MUC_CONFIG(1004),
    MUC_USER_CONFIG(1005),
    MUC_DIMISS(1006),
    SYS_CUSTOM(1007),
    OFFSITE_LOGIN(1008),
    MAM_READ(1021),
    MUC_READ(1022),
    MAM_RECEIPT(1023);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with the given value, or null when none has it. */
    public static MessageType typeOfValue(int value) {
        for (MessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
