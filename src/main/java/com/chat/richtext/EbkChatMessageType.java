/*
 * Integer codes for the kinds of rows a chat list can show: a time stamp, a load-more row, system
 * notices, and message cards of many kinds. For most card kinds there are two codes, one for our
 * own side and one for the other party. The class has only int constants and no methods, so
 * callers compare values against them directly. Every code here lies between TYPE_NULL (-1) and
 * 76, so all of them are below TYPE_COUNT.
 */
package com.chat.richtext;

/**
 * ebk会话消息类型
 */

public class EbkChatMessageType {

    /**
     * This is an upper bound, not a count of the constants below. The largest code is 76, so new
     * codes can be added up to 99 without changing this value, and a table sized by it has slots 0
     * to 99.
     */
    public static final int TYPE_COUNT = 100; //消息类型个数上限

    /**
     * -1 is outside the 0 to TYPE_COUNT-1 range used by the real codes, so it cannot match any row
     * type.
     */
    public static final int TYPE_NULL = -1; //空类型
    /**
     * Codes 0 to 2 are rows with no sender, so they have no self/other pair.
     */
    public static final int TYPE_TIME = 0; //时间显示消息
    public static final int TYPE_LOADING = 1; //加载更多 样式
    public static final int TYPE_SYSTEM = 2; //系统消息

    /**
     * From here on, most kinds use two adjacent codes, one for each side. The order within a pair
     * is not fixed: text puts self first (3, 4), but audio puts other first (14, 15). Tell the
     * sides apart by the constant's name, never by whether the code is odd or even.
     */
    public static final int TYPE_TEXT_SELF = 3; //自己发送的文本消息
    public static final int TYPE_TEXT_OTHER = 4; //对方发送的文本消息
    public static final int TYPE_IMAGE_SELF = 5; //自己发送的图片消息
    public static final int TYPE_IMAGE_OTHER = 6; //对方发送的图片消息
    public static final int TYPE_MIXED_SELF = 7; //自己发送的图文混排消息
    public static final int TYPE_MIXED_OTHER = 8; //对方发送的图文混排消息
    public static final int TYPE_REMIND_SELF = 9;  //自己订单类消息信息
    public static final int TYPE_REMIND_OTHER = 10; //对方订单类消息信息
    public static final int TYPE_LOCATION_SELF = 11; //自己发送的地址消息
    public static final int TYPE_LOCATION_OTHER = 12; //对方发送的地址消息
    public static final int TYPE_CUSTOM_SYS = 13; //自定义系统消息
    public static final int TYPE_AUDIO_OTHER = 14; // 对方发送的音频消息
    public static final int TYPE_AUDIO_SELF = 15; // 自己发送的音频消息
    public static final int TYPE_P2P_AUDIO_SELF = 16; //自己发送p2p语音
    public static final int TYPE_P2P_AUDIO_OTHER = 17; //对方发送的p2p语音

    public static final int TYPE_ORDER_SELF = 18; //订单卡片自己类消息
    public static final int TYPE_ORDER_OTHER = 19; //订单卡片对方类消息

    public static final int TYPE_QA_SELF = 20; //qa卡片自己类消息
    public static final int TYPE_QA_OTHER = 21; //qa卡片对方类消息

    public static final int TYPE_CUS_SCORE = 22; //客户评价卡片

    public static final int TYPE_EMOTION_SELF = 23; //我方动图类消息
    public static final int TYPE_EMOTION_OTHER = 24; //对方动图类消息
    public static final int TYPE_EMAIL_SELF = 25; //我方发送的邮箱录入消息
    public static final int TYPE_EMAIL_OTHER = 26; //客户发送的邮箱录入消息

    public static final int TYPE_CUSTOM_MSG_SELF = 27; //自定义消息
    public static final int TYPE_CUSTOM_MSG_OTHER = 28; //自定义消息

    public static final int TYPE_MSG_TYPE_CHOOSE_ORDER_SELF = 29; //选择订单消息
    public static final int TYPE_MSG_TYPE_CHOOSE_ORDER_OTHER = 30; //选择订单消息

    public static final int TYPE_MSG_TYPE_COMMENT_INVITE = 31; //评价邀请卡片
    public static final int TYPE_MSG_TYPE_COMMENT_SELF = 32; //自己发起评价
    /**
     * The gift pair says LEFT and RIGHT where other pairs say OTHER and SELF. By the comments, 33
     * is the gift we received and 34 is the gift we sent.
     */
    public static final int TYPE_MSG_TYPE_GIFT_LEFT = 33; //接收到赠送消息
    public static final int TYPE_MSG_TYPE_GIFT_RIGHT = 34; //我方赠送消息

    public static final int TYPE_CUSTOM_QUESTION_SELF = 35; //自定义询问商家消息
    public static final int TYPE_CUSTOM_QUESTION_OTHER = 36; //自定义询问商家消息

    public static final int TYPE_CUSTOMER_CUS_COMMENT_SELF = 37; //评价卡片
    public static final int TYPE_CUSTOMER_CUS_COMMENT_OTHER = 38; //评价卡片

    public static final int TYPE_MSG_TYPE_ROOM_SELF = 39; //我方房卡提醒卡片
    public static final int TYPE_MSG_TYPE_ROOM_OTHER = 40; //客户方房卡提醒卡片

    public static final int TYPE_MSG_TYPE_REDPACKET_SELF = 41; //我方红包卡片
    public static final int TYPE_MSG_TYPE_REDPACKET_OTHER = 42; //客户方红包卡片

    public static final int TYPE_MSG_TYPE_PROMOTION_SELF = 43; //我方促销卡片
    public static final int TYPE_MSG_TYPE_PROMOTION_OTHER = 44; //客户方促销卡片

    /**
     * 45 stands alone; the paired self/other risk-control codes are 59 and 60.
     */
    public static final int TYPE_MSG_TYPE_DID = 45; //我方风控

    public static final int TYPE_MSG_TYPE_SINGLE_TEXT_SELF = 46; //单文本消息
    public static final int TYPE_MSG_TYPE_SINGLE_TEXT_OTHER = 47; //单文本消息

    public static final int TYPE_MSG_TYPE_URL_TEXT_SELF = 48; //URL消息
    public static final int TYPE_MSG_TYPE_URL_TEXT_OTHER = 49; //URL消息

    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_SELF = 50; //图文消息
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_OTHER = 51; //图文消息

    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_URL_SELF = 52; //图文及URL消息
    public static final int TYPE_MSG_TYPE_IMAGE_TEXT_URL_OTHER = 53; //图文及URL消息

    /**
     * 54 to 56 are three single risk-control codes with no sender side. The numbering then jumps
     * to 59.
     */
    public static final int TYPE_RISK_CONTROL_DID = 54; //风控
    public static final int TYPE_RISK_CONTROL_CUT_GUEST = 55; //风控
    public static final int TYPE_RISK_CONTROL_UGC = 56; //风控
    public static final int TYPE_MSG_TYPE_DID_SELF = 59; //我方风控
    public static final int TYPE_MSG_TYPE_DID_OTHER = 60; //对方风控

    public static final int TYPE_MSG_TYPE_HOTEL_STAFF_SELF = 61; //酒店员工风控
    public static final int TYPE_MSG_TYPE_HOTEL_STAFF_OTHER = 62; //酒店员工风控

    public static final int TYPE_REVOKE = 63; //撤销消息

    /**
     * In this pair and the video pair, only the higher code has _SELF in its name. The lower
     * code's name shows no side.
     */
    public static final int TYPE_MSG_INVOICE = 64; //开关发票消息
    public static final int TYPE_MSG_INVOICE_SELF = 65; //开关发票消息

    public static final int TYPE_MSG_VIDEO = 66; //开关视频消息
    public static final int TYPE_MSG_VIDEO_SELF = 67; //开关视频消息

    public static final int TYPE_MSG_RISK_CONTROL = 68; //风控消息

    public static final int TYPE_FILE_SELF = 69; //自己发送的文件消息
    public static final int TYPE_FILE_OTHER = 70; //对方发送的文件消息

    /**
     * The HMALL codes form two pairs, product then order, and each pair puts self before other.
     */
    public static final int TYPE_MSG_TYPE_HMALL_PRODUCT_SELF = 71; //自己发送的海外商品卡片
    public static final int TYPE_MSG_TYPE_HMALL_PRODUCT_OTHER = 72; //对方发送的海外商品卡片
    public static final int TYPE_MSG_TYPE_HMALL_ORDER_SELF = 73; //自己发送的海外订单卡片
    public static final int TYPE_MSG_TYPE_HMALL_ORDER_OTHER = 74; //对方发送的海外订单卡片

    public static final int TYPE_MSG_TYPE_IM_EMAIL_SELF = 75; //自己发送的邮件消息
    public static final int TYPE_MSG_TYPE_IM_EMAIL_OTHER = 76; //对方发送的邮件消息
}
