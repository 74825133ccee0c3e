package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * The user chose to forward a message.
 */
public class ActionForwardMessageEvent {

    public ImkitChatMessage message;
    public String senderId;

    public ActionForwardMessageEvent(ImkitChatMessage message, String senderId) {
        this.message = message;
        this.senderId = senderId;
    }
}
