/*
 * Event carrying the View on which a send action completed, kept in a mutable public field.
 */
package com.chat.model.even;

import android.view.View;

public class EbkChatMessageActionSendDidEvent extends EbkChatBaseEvent {
    public EbkChatMessageActionSendDidEvent(View view) {
        this.view = view;
    }

    public View view;
}
