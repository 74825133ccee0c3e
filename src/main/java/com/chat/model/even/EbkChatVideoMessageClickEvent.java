/*
 * Event carrying a clicked video message in a final field set at construction.
 */
package com.chat.model.even;

import ctrip.android.imlib.sdk.model.IMVideoMessage;

public class EbkChatVideoMessageClickEvent extends EbkChatBaseEvent {
    public final IMVideoMessage imVideoMessage;

    public EbkChatVideoMessageClickEvent(final IMVideoMessage imVideoMessage) {
        this.imVideoMessage = imVideoMessage;
    }
}
