package ctrip.android.imkit.viewmodel.events;

import android.content.Context;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A voice-call message was clicked (to call back).
 */
public class P2PCallMessageClickEvent {

    public IMMessage message;
    public Context context;

    public P2PCallMessageClickEvent(IMMessage message, Context context) {
        this.message = message;
        this.context = context;
    }
}
