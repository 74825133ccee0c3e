/*
 * Event carrying a URL string to fetch, given to its constructor.
 */
package com.chat.model.even;

public class EbkChatRefreshTokenEvent extends EbkChatBaseEvent {
    public String fetchUrl;

    public EbkChatRefreshTokenEvent(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }
}
