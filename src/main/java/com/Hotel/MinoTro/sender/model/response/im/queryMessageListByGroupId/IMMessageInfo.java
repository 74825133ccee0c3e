/*
 * Describes one chat message: sender and receiver ids, body, message and thread ids, a numeric
 * type and a status, subject, business type, creation time and read and translate flags. Like the
 * other message types in this package, it exposes only getters and no setters.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

public class IMMessageInfo {
    private String fromJid;
    /**
     * Numeric message kind, kept apart from the string type field further down. No value range is
     * checked here.
     */
    private int msgtype;
    private String messageBody;
    private String partner;
    private String msgId;
    private int status;
    private String subject;
    private String threadId;
    private String toJid;
    private String type;
    private boolean supportRead;
    private boolean readed;
    private String bizType;
    /**
     * These initializers equal the Java defaults, so an unset creation time reads as 0 and
     * translation support reads as off.
     */
    private long createTime = 0;
    private boolean supportTranslated = false;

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

    public boolean isReaded() {
        return readed;
    }

    public boolean isSupportRead() {
        return supportRead;
    }

    public boolean isSupportTranslated() {
        return supportTranslated;
    }
}
