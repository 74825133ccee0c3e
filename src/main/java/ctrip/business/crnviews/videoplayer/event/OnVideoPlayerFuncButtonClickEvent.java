/*
 * Forwards a function-button click from the native video player to JavaScript as
 * onFuncButtonClickCallback. It passes along the map the caller built without reshaping it.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;

public class OnVideoPlayerFuncButtonClickEvent extends Event<OnVideoPlayerFuncButtonClickEvent> {

    public static final String EVENT_NAME = "onFuncButtonClickCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference and returned as is. A null map makes getEventData return null.
     */
    private WritableMap eventData;

    public OnVideoPlayerFuncButtonClickEvent(int surfaceId, int viewId, WritableMap extData) {
        super(surfaceId, viewId);
        this.eventData = extData;
    }

    @Override
    public boolean canCoalesce() {
        // No coalescing, so every click is delivered.
        return false;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        return eventData;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
