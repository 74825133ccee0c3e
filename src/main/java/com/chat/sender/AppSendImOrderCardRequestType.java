/*
 * Request that sends an order card into a group. The constructor sets sender to the stored uid;
 * orderId, groupId, bizType and localId are left to the caller.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class AppSendImOrderCardRequestType extends EbkChatBaseRequest {

    public String sender;

    public String orderId;

    public String groupId;

    public String bizType;

    /**
     * 本地Id
     */
    public String localId;
    public AppSendImOrderCardRequestType() {
        this.sender = EbkChatStorage.getUid();
    }
}
