/*
 * Broadcast event carrying a View that is set by the constructor and stays public for receivers.
 */
package ctrip.android.minotro.chat.model.even;

import android.view.View;

/**
 * @discription: 事件广播
 **/
public class EbkChatMessageActionSendDidEvent extends EbkChatBaseEvent {

    /**
     * @discription: view
     **/
    public View view;

    public EbkChatMessageActionSendDidEvent(View view){
        this.view = view;
    }
}
