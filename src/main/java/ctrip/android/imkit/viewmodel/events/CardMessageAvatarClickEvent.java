/*
 * Holds the IMCardMessage given to the constructor, in a public field.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMCardMessage;

public class CardMessageAvatarClickEvent {
    public CardMessageAvatarClickEvent(IMCardMessage message)
    {
        this.message = message;
    }
    public IMCardMessage message;


}
