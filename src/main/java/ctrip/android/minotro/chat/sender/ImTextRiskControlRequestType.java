/*
 * Request body for a text risk check. Its token and uid are read from EbkChatStorage each time an
 * instance is built.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.util.EbkChatStorage;

public class ImTextRiskControlRequestType extends EbkChatBaseRequest {
	public String token = EbkChatStorage.getSToken();
	public String messageId = "问答";
	public String sessionId;
	public String uid= EbkChatStorage.getUid();
	public String groupId;
	public String content;
}
