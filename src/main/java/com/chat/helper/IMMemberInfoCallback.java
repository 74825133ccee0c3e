package com.chat.helper;

import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;

/**
 * Gets a group member's information, or why it could not be had.
 */
public interface IMMemberInfoCallback {

    void onResult(IMMemberInfo memberInfo);

    /**
     * The reason may be empty or null when the failure had no message.
     */
    void onError(String error);
}
