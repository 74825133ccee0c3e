/*
 * Holds the translated copy of a message, which IMMessageExtInfo links to. It repeats the
 * IMMessageInfo fields for ids, body, type, status, subject, business type and creation time. It
 * leaves out the read and translate flags and offers only getters.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

public class IMTranslateMessage {
    private String fromJid;
    private int msgtype;
    private String messageBody;
    private String partner;
    private String msgId;
    private int status;
    private String subject;
    private String threadId;
    private String toJid;
    private String type;
    private String bizType;
    /**
     * Unlike in IMMessageInfo, createTime has no explicit initializer. As a long field it still
     * starts at 0.
     */
    private long createTime;

    public String getBizType() {
        return bizType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFromJid() {
        return fromJid;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getPartner() {
        return partner;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getToJid() {
        return toJid;
    }

    public String getType() {
        return type;
    }
}
