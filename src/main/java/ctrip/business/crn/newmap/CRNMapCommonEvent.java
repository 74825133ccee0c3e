package ctrip.business.crn.newmap;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** An event of the CRN map sent to JS under its own name, with the map of data it was given. */
public class CRNMapCommonEvent extends Event<CRNMapCommonEvent> {
    private final String mEventName;
    private final WritableMap mEventData;

    public CRNMapCommonEvent(int surfaceId, int viewTag, String eventName, WritableMap eventData) {
        super(surfaceId, viewTag);
        mEventName = eventName;
        mEventData = eventData;
    }

    /**
     * Events are never merged with a later event of the same view, so JS receives every map event.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public String getEventName() {
        return mEventName;
    }

    /**
     * May be null when the event was built with no data.
     */
    @Override
    @Nullable
    public WritableMap getEventData() {
        return mEventData;
    }
}
