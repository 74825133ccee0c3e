/*
 * Event carrying a single string value, set by its constructor.
 */
package com.chat.model.even;

public class EbkChatInformationEvent extends EbkChatBaseEvent {
    public String value;

    public EbkChatInformationEvent(String value) {
        this.value = value;
    }
}
