/*
 * Event wrapping a chat message picked for revoking, with null-safe accessors for its chat id and
 * inner message.
 */
package com.chat.model.even;

import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imlib.sdk.model.IMMessage;

public class EbkChatMessageActionRevokeEvent extends EbkChatBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatMessageActionRevokeEvent(EbkChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public EbkChatMessage chatMessage;

    /**
     * Both getters return null instead of throwing when no wrapper was given; getChatMessage
     * unwraps to the inner IMMessage, not the EbkChatMessage held in the field.
     */
    public String getChatId() {
        return null != chatMessage ? chatMessage.chatId : null;
    }

    public IMMessage getChatMessage() {
        return null != chatMessage ? chatMessage.chatMessage : null;
    }
}
