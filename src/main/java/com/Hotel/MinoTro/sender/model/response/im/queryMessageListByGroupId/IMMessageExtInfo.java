/*
 * Carries the extra flags for one message (read, sent, system, read support and translate
 * support), a timestamp, two type strings and an optional translated copy. The class has only
 * getters, so its private fields can be set only by reflection. Any field left unset reads as
 * false, 0 or null.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

public class IMMessageExtInfo {
    private boolean readed;
    private boolean isSend;
    private boolean supportRead;
    private boolean supportTranslate;
    private boolean isSystem;
    private boolean isSupport;
    private long timeStamp;
    private String type;
    private String timeType;
    /**
     * Stays null unless set from outside. IMTranslateMessage repeats most IMMessageInfo fields but
     * has no read or translate flags.
     */
    private IMTranslateMessage translateMessage;

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTimeType() {
        return timeType;
    }

    public IMTranslateMessage getTranslateMessage() {
        return translateMessage;
    }

    public String getType() {
        return type;
    }

    public boolean isReaded() {
        return readed;
    }

    public boolean isSend() {
        return isSend;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public boolean isSupportRead() {
        return supportRead;
    }

    public boolean isSupportTranslate() {
        return supportTranslate;
    }

    public boolean isSystem() {
        return isSystem;
    }
}
