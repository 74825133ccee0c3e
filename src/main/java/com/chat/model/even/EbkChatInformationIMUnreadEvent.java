/*
 * Event holding one int value passed to its constructor.
 */
package com.chat.model.even;

public class EbkChatInformationIMUnreadEvent extends EbkChatBaseEvent {
    public int value;

    public EbkChatInformationIMUnreadEvent(int value) {
        this.value = value;
    }
}
