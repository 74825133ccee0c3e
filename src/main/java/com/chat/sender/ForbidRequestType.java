/*
 * Request with string fields customerUid, language, uid, sessionId and groupId, all set by the
 * caller.
 */
package com.chat.sender;

public class ForbidRequestType extends EbkChatBaseRequest {
	public String  customerUid;
	public String  language;
	public String uid;
	public String sessionId;
	public String groupId;
}
