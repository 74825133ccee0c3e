/*
 * Event announcing a change of the given type to the conversation list, optionally naming one chat
 * by its id.
 */
package com.chat.model.even;

public class EbkChatConversationChangedEvent extends EbkChatBaseEvent {
    private static final long serialVersionUID = -1964003319659917125L;
    public String chatId;
    public EbkChatConversationChangedType changedType;

    /**
     * Leaves chatId null, so receivers must accept a change that names no single chat.
     */
    public EbkChatConversationChangedEvent(EbkChatConversationChangedType changedType) {
        this(null, changedType);
    }

    public EbkChatConversationChangedEvent(String chatId, EbkChatConversationChangedType changedType) {
        this.chatId = chatId;
        this.changedType = changedType;
    }
}
