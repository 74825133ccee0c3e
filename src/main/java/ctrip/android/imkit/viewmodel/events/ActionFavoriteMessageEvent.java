package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * The user chose to add a message to favorites.
 */
public class ActionFavoriteMessageEvent {

    public IMMessage message;
    public String senderId;

    public ActionFavoriteMessageEvent(IMMessage message, String senderId) {
        this.message = message;
        this.senderId = senderId;
    }
}
