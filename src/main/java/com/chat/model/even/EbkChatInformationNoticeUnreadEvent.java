/*
 * Same shape as the other unread events: one int value field.
 */
package com.chat.model.even;

public class EbkChatInformationNoticeUnreadEvent extends EbkChatBaseEvent {
    public int value;

    public EbkChatInformationNoticeUnreadEvent(int value) {
        this.value = value;
    }
}
