/*
 * Announces a conversation change of a given kind, optionally tied to one chat id. The
 * one-argument constructor delegates to the two-argument one and leaves chatId null.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription:会话变化
 **/
public class EbkChatConversationChangedEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = -1964003319659917125L;

    public EbkChatConversationChangedEvent(EbkChatConversationChangedType changedType){
        // A change that affects no single chat is raised through this constructor, so receivers
        // must allow a null chatId.
        this(null, changedType);
    };

    public EbkChatConversationChangedEvent(String chatId, EbkChatConversationChangedType changedType){
        this.chatId = chatId;
        this.changedType = changedType;
    }
    /**
     * @discription: 会话ID
     **/
    public String chatId;
    /**
     * @discription: 会话变化类型
     **/
    public EbkChatConversationChangedType changedType;
}
