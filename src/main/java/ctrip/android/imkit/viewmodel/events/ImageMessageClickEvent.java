package ctrip.android.imkit.viewmodel.events;

import android.view.View;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * An image message was clicked, with its thumbnail view.
 */
public class ImageMessageClickEvent {

    public IMMessage message;
    public View thumbView;

    public ImageMessageClickEvent(IMMessage message, View thumbView) {
        this.message = message;
        this.thumbView = thumbView;
    }
}
