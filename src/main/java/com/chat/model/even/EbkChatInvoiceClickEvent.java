/*
 * Event carrying the text content of a click in a final field set by the constructor.
 */
package com.chat.model.even;

public class EbkChatInvoiceClickEvent extends EbkChatBaseEvent{

    private static final long serialVersionUID = 8652939682341718131L;

    public final String content;

    public EbkChatInvoiceClickEvent(String content)
    {
        this.content = content;
    }

}
