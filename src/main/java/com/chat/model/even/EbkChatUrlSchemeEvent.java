/*
 * Chat event carrying one URL scheme string, set once by its constructor.
 */
package com.chat.model.even;

public class EbkChatUrlSchemeEvent extends EbkChatBaseEvent {

    public String urlScheme;

    public EbkChatUrlSchemeEvent(String urlScheme) {
        this.urlScheme = urlScheme;
    }
}
