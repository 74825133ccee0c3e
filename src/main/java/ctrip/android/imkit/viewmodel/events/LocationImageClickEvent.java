package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMLocationMessage;

/**
 * A location message's map was clicked.
 */
public class LocationImageClickEvent {

    public IMLocationMessage message;

    public LocationImageClickEvent(IMLocationMessage message) {
        this.message = message;
    }
}
