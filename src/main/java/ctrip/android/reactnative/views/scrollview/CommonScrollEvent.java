package ctrip.android.reactnative.views.scrollview;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** An event of the scroll header/footer views, sent to JS under the given name with its data. */
public class CommonScrollEvent extends Event<CommonScrollEvent> {
    private final String eventName;
    private final WritableMap eventData;

    /**
     * surfaceId and viewTag go to the base Event, which routes the event to the view with that tag
     * on that surface. The name and data are sent exactly as the caller gave them.
     */
    public CommonScrollEvent(int surfaceId, int viewTag, String eventName, WritableMap eventData) {
        super(surfaceId, viewTag);
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    protected WritableMap getEventData() {
        return eventData;
    }

    /** Every state and offset change must reach JS, so none is merged. */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}
