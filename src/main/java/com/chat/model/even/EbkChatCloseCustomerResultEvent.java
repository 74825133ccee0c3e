/*
 * Event holding a result code, an error message and a flag saying whether that message was shown,
 * on top of the inherited success flag.
 */
package com.chat.model.even;

public class EbkChatCloseCustomerResultEvent extends EbkChatBaseEvent {
    private static final long serialVersionUID = 920752277827440693L;
    public boolean shownErrorMsg;
    public String code;
    public String errorMsg;
}
