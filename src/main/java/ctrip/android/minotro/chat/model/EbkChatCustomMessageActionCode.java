/*
 * Holds the action codes of chat custom messages as string constants, grouped by the kind of
 * message they tag. Each constant is a compile-time constant, so its value is copied into every
 * class that uses it, and changing a value means recompiling those classes too.
 */
package ctrip.android.minotro.chat.model;

/**
 * Action codes of chat custom messages.
 */
public class EbkChatCustomMessageActionCode {

    public final static String ARTIFICIAL_MESSAGE = "NBZ42";

    /**
     * Has the same value as CUSTOMER_SYS_CUS_START_CODE. A message carrying this code matches both
     * constants, and a switch cannot list both as separate case labels.
     */
    public final static String ARTIFICIAL_MESSAGE_OVERSEA = "NBZ11";

    public static final String RISK_CONTROL_DID = "EBK01";
    public static final String RISK_CONTROL_CUT_GUEST = "EBK02";
    public static final String RISK_CONTROL_UGC = "EBK03";

    public static final String P2P_INTERRUPT_SENDER_SHOW = "NBZ03";
    public static final String P2P_TIMEOUT_RECEIVER_SHOW = "NBZ04";
    /**
     * Shares its value with ARTIFICIAL_MESSAGE_OVERSEA, so an equality check cannot tell these two
     * apart.
     */
    public static final String CUSTOMER_SYS_CUS_START_CODE = "NBZ11";


    /** AI message codes */
    public final static String AI_CHAT_FORWARD_NOTICE = "NBZ10";
    public final static String AI_CHAT_QA_MESSAGE_CODE = "CBZ04";
    public final static String AI_CHAT_CUSTOM_QUESTION_CODE = "CBZ06";
    public final static String AI_BOT_HELLO_MESSAGE = "NBZ40";

    //ACTION_CODE
    public final static String P2PCALL_CODE = "CBZ02";
    public final static String BIZ_ORDER_MESSAGE_CODE = "CBZ03";
    public final static String BIZ_EMOTION_MESSAGE_CODE = "CBZ05";
    /**
     * These two codes use a CARD prefix rather than the CBZ or NBZ prefixes around them. Code that
     * matches on the prefix alone would miss them.
     */
    public final static String PRE_CONTROL_CODE = "CARD05";
    public final static String PRE_CONTROL_CONFIRM_CODE = "CARD06";
    public final static String HOTEL_EMAIL_MESSAGE_CODE = "CBZ07";

    public final static String CUSTOMER_SYS_CUS_FINISH_CODE = "NBZ12";
    public final static String CUSTOMER_CUS_DID_CODE = "CBZ11";
    public final static String CUSTOMER_CUS_COMMENT_CODE = "CBZ12";
    public final static String CUSTOMER_CUS_START_CODE = "CBZ19";
    public final static String CUSTOMER_SYS_SCORE = "NBZ22";
    public final static String CUSTOMER_SYS_SCORE_RESULT = "NBZ24";
    /** Transfer messages */
    public final static String CUSTOMER_SYS_TRANSFER_START = "NBZ25";
    public final static String CUSTOMER_SYS_TRANSFER_CANCEL = "NBZ26";
    public final static String CUSTOMER_SYS_TRANSFER_RESULT = "NBZ65";

    public final static String INCOME_SYS_MESSAGE = "NBZ30";
    public final static String EXIT_SYS_MESSAGE = "NBZ37";
    public final static String BNB_UI_CARD_MESSAGE = "CHT05";
    public final static String CUSTOMER_CUS_HOTEL_STAFF_CODE = "CBZ23";
    public final static String CUSTOMER_CUS_ROOM_CODE = "CBZ24";

    public final static String CUSTOMER_CUS_PROMOTION_CODE = "CBZ26";
    public final static String CUSTOMER_CUS_REDPACKET_CODE = "CBZ25";

    public final static String CUSTOMER_CUS_SINGLE_TEXT_CODE = "CBZ35";
    public final static String CUSTOMER_CUS_URL_TEXT_CODE = "CBZ36";
    public final static String CUSTOMER_CUS_IMAGE_TEXT_CODE = "CBZ37";
    public final static String CUSTOMER_CUS_IMAGE_TEXT_URL_CODE = "CBZ43";
}
