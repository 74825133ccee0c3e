/*
 * String constants naming the action codes of custom chat messages, grouped under the existing
 * headings: orders, human–machine collaboration content, emotion cards, AI, human/robot switching,
 * P2P calls, hotel staff and room, guest entry and exit, AI–agent disconnect, satisfaction,
 * risk-control categories, transfers and invoice. Most values use a CBZ or NBZ prefix, the
 * risk-control group uses EBK, and one code each uses CHT and CARD.
 */
package com.chat.model;

public class EbkChatCustomMessageActionCode {
    //订单相关
    public static final String BIZ_ORDER_MESSAGE_CODE = "CBZ03";
    public static final String CUSTOMER_CUS_HMALL_ORDER_CODE = "CBZ16";
    public static final String CUSTOMER_CUS_HMALL_PRODUCT_CODE = "CBZ58";

    //人机协同具体 code
    public static final String CUSTOMER_CUS_SINGLE_TEXT_CODE = "CBZ35";//文本消息，
    public static final String CUSTOMER_CUS_URL_TEXT_CODE = "CBZ36";//文本带url链接，
    public static final String CUSTOMER_CUS_IMAGE_TEXT_CODE = "CBZ37";//图文消息，
    public static final String CUSTOMER_CUS_IMAGE_TEXT_URL_CODE = "CBZ43";//大图文消息，
    public static final String CUSTOMER_CUS_IM_EMAIL_CODE = "CBZ53";//酒店邮箱消息
    public static final String RICH_TEXT_MESSAGE_CODE = "CBZ10";//富文本
    public static final String HOTEL_EMAIL_MESSAGE_CODE = "CBZ07";//邮箱类型
    public static final String CUSTOMER_CUS_PROMOTION_CODE = "CBZ26";//发送营销活动
    public static final String CUSTOMER_CUS_REDPACKET_CODE = "CBZ25";//发送红包
    //情绪卡片
    public static final String BIZ_EMOTION_MESSAGE_CODE = "CBZ05";
    /**
     * Listed under emotion cards but uses the CHT prefix.
     */
    public static final String BNB_UI_CARD_MESSAGE = "CHT05";
    //AI 智能
    public static final String AI_CHAT_QA_MESSAGE_CODE = "CBZ04";
    public static final String AI_CHAT_CUSTOM_QUESTION_CODE = "CBZ06";
    //人工机器人切换
    public static final String CUSTOMER_CUS_START_CODE = "CBZ19";      //开始 start
    //p2p
    public static final String P2PCALL_CODE = "CBZ02";
    public static final String P2P_INTERRUPT_SENDER_SHOW = "NBZ03";
    public static final String P2P_TIMEOUT_RECEIVER_SHOW = "NBZ04";
    //酒店名字
    public static final String CUSTOMER_CUS_HOTEL_STAFF_CODE = "CBZ23";
    public static final String CUSTOMER_CUS_ROOM_CODE = "CBZ24";

    //客人进入离开
    public static final String ARTIFICIAL_MESSAGE = "NBZ42";
    public static final String AI_BOT_HELLO_MESSAGE = "NBZ40";
    public static final String ARTIFICIAL_MESSAGE_OVERSEA = "NBZ11";

    /**
     * System notices for a guest entering and leaving, following the heading above.
     */
    public static final String INCOME_SYS_MESSAGE = "NBZ30";
    public static final String EXIT_SYS_MESSAGE = "NBZ37";
    //AI 和客服对话断开
    public static final String AI_CHAT_FORWARD_NOTICE = "NBZ10";
    //满意度
    public static final String CUSTOMER_SYS_CUS_START_CODE = "NBZ11";
    public static final String CUSTOMER_SYS_CUS_FINISH_CODE = "NBZ12";
    public static final String CUSTOMER_SYS_SCORE = "NBZ22";
    public static final String CUSTOMER_CUS_COMMENT_CODE = "CBZ12";
    public static final String CUSTOMER_SYS_SCORE_RESULT = "NBZ24";

    //did
    public static final String CUSTOMER_CUS_DID_CODE = "CBZ11";       //didh 卡片

    //EBK风控分类
    public static final String RISK_CONTROL_COMMON = "EBK00";//一般客风控
    public static final String RISK_CONTROL_DID = "EBK01";//DID风控
    public static final String RISK_CONTROL_CUT_GUEST = "EBK02";//切客风控（发现新客户等）
    public static final String RISK_CONTROL_UGC = "EBK03";//UGC风控

    //转人工或转AI
    public static final String CUSTOMER_SYS_TRANSFER_START = "NBZ25";      //转机器人/转人工通知 start
    public static final String CUSTOMER_SYS_TRANSFER_CANCEL = "NBZ26";      //转机器人/转人工通知 cancel
    /**
     * Transfer result code; its number sits apart from the NBZ25 and NBZ26 start and cancel pair.
     */
    public static final String CUSTOMER_SYS_TRANSFER_RESULT = "NBZ65";
    //invoice
    public static final String MSG_TYPE_INVOICE = "CARD02";
}
