/*
 * An event carrying an IM session plus flags for whether it is IM and whether to show an error
 * message.
 */
package com.chat.model.even;

import com.chat.sender.model.ImSessionInfo;

public class EbkChatCloseCustomerSentEvent extends EbkChatBaseEvent {
    private static final long serialVersionUID = 920752277827440693L;
    public ImSessionInfo imSessionInfo;
    public boolean isIm;
    public boolean needShowErrorMsg;
}
