/*
 * Asks for one message to be deleted. It wraps a chat message and exposes the inner IM message and
 * chat id through getters.
 */
package ctrip.android.minotro.chat.model.even;

import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * @discription: 删除某条消息事件
 **/
public class EbkChatMessageActionDeleteEvent extends EbkChatBaseEvent {
    /**
     * @discription: 消息实体
     **/
    public EbkChatMessage chatMessage;

    public EbkChatMessageActionDeleteEvent(EbkChatMessage chatMessage){
        this.chatMessage = chatMessage;
    }

    /**
     * Returns null when the event was built without a wrapper, so callers must still check the
     * result of either getter.
     */
    public IMMessage getChatMessage(){
        return chatMessage != null ? chatMessage.chatMessage : null;
    }

    public String getChatId(){
        return chatMessage != null ? chatMessage.chatId : null;
    }
}
