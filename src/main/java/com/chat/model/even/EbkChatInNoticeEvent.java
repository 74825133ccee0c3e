/*
 * Event carrying one boolean value fixed at construction.
 */
package com.chat.model.even;

public class EbkChatInNoticeEvent extends EbkChatBaseEvent {
    public boolean value;
    public EbkChatInNoticeEvent(boolean bool){
        this.value = bool;
    }
}
