package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A custom system message asks to transfer the chat (its action and the message).
 */
public class TransferCustomEvent {

    public String action;
    public IMMessage mMessage;

    public TransferCustomEvent(String action, IMMessage mMessage) {
        this.action = action;
        this.mMessage = mMessage;
    }
}
