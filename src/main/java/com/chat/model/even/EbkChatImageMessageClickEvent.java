/*
 * Event carrying a clicked image message and the thumbnail View it was shown in; both fields are
 * final and set once by the constructor.
 */
package com.chat.model.even;

import android.view.View;

import com.chat.richtext.EbkChatMessage;

public class EbkChatImageMessageClickEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 8652939682341718131L;

    public final EbkChatMessage messageItem;
    public final View thumbView;

    public EbkChatImageMessageClickEvent(final EbkChatMessage messageItem, final View thumbView) {

        this.thumbView = thumbView;
        this.messageItem = messageItem;
    }

}
