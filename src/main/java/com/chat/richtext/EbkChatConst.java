/*
 * Static constants shared by the chat code: business-unit codes 1 and 2, three AI command strings,
 * string keys with an EbkChat_ prefix, the codes 2001 to 2003 and two 5000 ms durations.
 */
package com.chat.richtext;

public class EbkChatConst {

    /**
     * 订单详情
     */
    public static final int BU_ORDER_DETAIL = 1;

    /**
     * 审核管理
     */
    public static final int BU_AUDIT_MANAGER = 2;

    /**
     * AI 人工
     */
    public static final String AI_COMMAND_AGENT = "DirectAgent";

    /**
     * AI 机器人
     */
    public static final String AI_COMMAND_AI = "AI";

    /**
     * AI 常见问题
     */
    public static final String AI_COMMAND_FAQ = "FAQ";

    /**
     * 5s
     */
    public static final int CHECK_STATUS_DURATION_MILLIS = 5000;

    /**
     * Every key here starts with EbkChat_. New keys must differ from the existing ones, because
     * two equal key strings cannot be told apart by any lookup.
     */
    public final static String EXTRA_CHAT_ID = "EbkChat_ChatId";

    public final static String EXTRA_CHAT_TITLE_NAME = "EbkChat_ChatTitle";

    public final static String EXTRA_IM_SESSION_INFO = "EbkChat_IMSessionInfo";

    public final static String EXTRA_CHAT_EDIT = "EbkChat_ChatEdit";
    public final static String EXTRA_CONVERSATION_TYPE = "EbkChat_ConversationType";

    /**
     * These three codes must stay distinct so that code comparing them can tell the cases apart.
     */
    public static final int WHAT_START_CHAT = 2001;
    public static final int WHAT_START_CHAT_B2O = 2002;
    public static final int WHAT_CHECK_STATUS = 2003;

    /**
     * This holds the same 5000 ms as CHECK_STATUS_DURATION_MILLIS but is a separate constant, so
     * changing one leaves the other as it is.
     */
    public static final int WHAT_DELAY_MILLIS = 5000;
}
