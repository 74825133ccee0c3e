/*
 * Request searching the orders of one customer uid; filterType defaults to UID and the token comes
 * from storage.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

public class SearchOrderByUidRequestType extends EbkChatBaseRequest {
    public String token = EbkChatStorage.getSToken();
    public String filterType = "UID";
    public String customerUid;
}
