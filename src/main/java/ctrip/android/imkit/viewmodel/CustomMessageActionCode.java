/*
 * Holds the string codes that tag custom and system messages by kind, each exposed as a public
 * static final String constant with no behavior of its own. Because the values are compile-time
 * constants, callers that compare against them get the literal inlined. Changing a value therefore
 * means rebuilding every class that uses it.
 */
package ctrip.android.imkit.viewmodel;

/**
 * Only static constants live here, and no instance carries any state.
 */
public class CustomMessageActionCode {
    public static final String P2PCALL_CODE = "CBZ02";//P2P语音呼叫
    public static final String P2P_INTERRUPT_SENDER_SHOW = "NBZ03";//发送者(A)系统消息，发给A
    public static final String P2P_TIMEOUT_RECEIVER_SHOW = "NBZ04";//接收者(B)系统消息，发给B
    public static final String BIZ_ORDER_MESSAGE_CODE = "CBZ03";//订单消息
    public static final String AI_CHAT_QA_MESSAGE_CODE = "CBZ04";//智能问答
    public static final String AI_CHAT_FORWARD_NOTICE = "NBZ10";//转移IBU
    public static final String AI_CHAT_CUSTOM_QUESTION_CODE = "CBZ06";//问答卡片消息
    public static final String HOTEL_EMAIL_MESSAGE_CODE = "CBZ07";//酒店邮件
    public static final String BIZ_EMOTION_MESSAGE_CODE = "CBZ05";
    public static final String CUSTOMER_CUS_START_CODE = "CBZ19";//企业版人工客服客人卡片消息
    public static final String CUSTOMER_SYS_CUS_FINISH_CODE = "NBZ12";//企业版人工客服系统通知卡片消息
    public static final String CUSTOMER_SYS_SCORE = "NBZ22";//企业版人工客服用户满意度评价
    public static final String CUSTOMER_SYS_TRANSFER_START = "NBZ25";//排队中
    public static final String CUSTOMER_SYS_TRANSFER_CANCEL = "NBZ26";//取消排队中
    public static final String BNB_UI_CARD_MESSAGE = "CHT05";//民宿UI库卡片消息
    public static final String CUSTOMER_SYS_SCORE_RESULT = "NBZ24";//企业版人工客服用户满意度评价结果
    public static final String CUSTOMER_SYS_TRANSFER_RESULT = "NBZ27";//企业版人工客服转接结果
}
