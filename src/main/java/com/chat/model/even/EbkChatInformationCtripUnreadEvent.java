/*
 * Event carrying a single int value, set by its constructor.
 */
package com.chat.model.even;

public class EbkChatInformationCtripUnreadEvent extends EbkChatBaseEvent {
    public int value;

    public EbkChatInformationCtripUnreadEvent(int value) {
        this.value = value;
    }
}
