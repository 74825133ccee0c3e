/*
 * Request body for fetching the IM sessions of one group, prefilled with the stored uid and the
 * hotel login type.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class GetImSessionListByGroupIdRequestType extends EbkChatBaseRequest {
    public String ebkIMUid = EbkChatStorage.getUid();
    public String groupId;
    public String loginType = "hotel";
}
