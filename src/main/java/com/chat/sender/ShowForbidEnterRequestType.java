/*
 * Request asking whether the forbid-enter notice should be shown for a customer in a session.
 */
package com.chat.sender;

public class ShowForbidEnterRequestType extends EbkChatBaseRequest {
    public String groupId;
    public String sessionId;
    public String uid;
    public String customerUid;
}
