package com.chat.richtext;

/**
 * IM自定义的消息类型
 */
public interface CustomMessageType {

    /** 赠送礼品 **/
    String MSG_TYPE_GIFT = "CHT01";
    /** 点评邀请卡 **/
    String MSG_TYPE_COMMENT_INVITE = "CHT02";
    /** 选择订单 **/
    String MSG_TYPE_CHOOSE_ORDER = "CHT03";
    /** 富文本 **/
    String MSG_TYPE_RICH_TEXT = "CHT04";
    /** 文本卡片消息 **/
    String MSG_TYPE_CARD_TEXT = "CHT06";

    /** 开始服务**/
    String MSG_TYPE_SERVICE_BEGIN = "NHT01";
    /** 结束服务**/
    String MSG_TYPE_SERVICE_END = "NHT02";
    /** 开小差**/
    String MSG_TYPE_SERVICE_OFFWORK = "NHT03";
    /** 忙碌中**/
    String MSG_TYPE_SERVICE_BUSY = "NHT04";
    /** 服务邀请**/
    String MSG_TYPE_SERVICE_INVITATION = "NHT05";
    /** 咨询他人**/
    String MSG_TYPE_CONSULT_OTHER = "NHT06";

    /** 对方正在输入**/
    String MSG_TYPE_INPUTING = "NHT08";
}
