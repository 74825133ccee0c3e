/*
 * Event pairing a clicked file message with a flag telling whether the message is the user's own;
 * it does not extend the base event.
 */
package com.chat.model.even;

import com.chat.richtext.EbkChatMessage;

public class EbkChatFileMessageClickEvent {
    public EbkChatMessage mEbkChatMessage;
    public boolean isSelf;

    public EbkChatFileMessageClickEvent(EbkChatMessage mEbkChatMessage, boolean isSelf) {
        this.mEbkChatMessage = mEbkChatMessage;
        this.isSelf = isSelf;
    }
}
