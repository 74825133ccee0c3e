/*
 * Request for message translations starting at beginMessageId. The owner, group and session are
 * taken from the shared chat cache bean when the object is built.
 */
package ctrip.android.minotro.chat.sender;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.util.EbkChatStorage;

public class QueryMessageTranslationRequestType extends EbkChatBaseRequest{
	public String token = EbkChatStorage.getSToken();
	public String ownerId = EbkChatMessageHelper.chatCacheBean().ownerId;
	public String groupId;
	public String sessionId;
	public String beginMessageId ;
	
	public QueryMessageTranslationRequestType() {
		super();
		// Field initializers have already run here, so token and ownerId are set. Without a
		// current session, groupId and sessionId stay null until the caller fills them.
		if(EbkChatMessageHelper.chatCacheBean().currentSessionInfo != null){
	    	groupId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.groupId;
	    	sessionId = EbkChatMessageHelper.chatCacheBean().currentSessionInfo.sessionId;
    	}
	}

}
