package com.Hotel.MinoTro.sender.model.request.imbff.common;

import java.io.Serializable;

/**
 * The sender of an outgoing IM message.
 */
public class SendIMMessageFrom implements Serializable {
    private String uid;
    private String avatar;
    private String nickname;
    /**
     * Setters only; strings not set stay null, and send stays false.
     */
    private boolean send;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
