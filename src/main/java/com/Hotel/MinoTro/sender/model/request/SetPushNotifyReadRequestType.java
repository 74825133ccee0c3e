/*
 * Carries a message ID and an int status, both public and set directly.
 */
package com.Hotel.MinoTro.sender.model.request;

/**
 * 被推送的消息对应的在用户手机端状态上报接口
 */

public class SetPushNotifyReadRequestType extends EbkBaseRequest {
    public String messageId;
    public int status;
}
