/*
 * Pairs one message with its extra info. Both references stay null unless set from outside.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId;

public class IMMessageItemInfo {
    private IMMessageExtInfo ext;
    private IMMessageInfo message;

    public IMMessageExtInfo getExt() {
        return ext;
    }

    public IMMessageInfo getMessage() {
        return message;
    }
}
