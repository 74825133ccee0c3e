package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user chose to delete a message (from the message's menu).
 */
public class ActionDeleteMessageEvent {

    public IMMessage message;
    public String senderId;

    public ActionDeleteMessageEvent(IMMessage message, String senderId) {
        this.message = message;
        this.senderId = senderId;
    }
}
