/*
 * Pairs a localId with a msgId, a message creation time and a newSessionId, as a plain bean with a
 * getter and setter for each field. The string fields stay null until set.
 */
package com.Hotel.MinoTro.sender.model.request.imbff.common;

import com.meituan.robust.ChangeQuickRedirect;

public class SendIMMessageData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String localId;
    /**
     * Primitive long, so it reads 0 until setMsgCreateTime is called.
     */
    private long msgCreateTime;
    private String msgId;
    private String newSessionId;

    public String getLocalId() {
        return this.localId;
    }

    public long getMsgCreateTime() {
        return this.msgCreateTime;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getNewSessionId() {
        return this.newSessionId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMsgCreateTime(long msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNewSessionId(String newSessionId) {
        this.newSessionId = newSessionId;
    }
}
