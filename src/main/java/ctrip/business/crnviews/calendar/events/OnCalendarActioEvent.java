/*
 * Carries an action result from the calendar view to JavaScript as a React Native event named
 * "topActionCallback", addressed by surface id and view tag. The caller's map is nested under the
 * key "param", so the payload reads {param: {...}}.
 */
package ctrip.business.crnviews.calendar.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnCalendarActioEvent extends Event<OnCalendarActioEvent> {
    public static final String EVENT_NAME = "onActionCallback";
    public static final String TOP_EVENT_NAME = "topActionCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This wrapper map is created once per event, and getEventData returns this same instance.
     */
    private final WritableMap writableMap = Arguments.createMap();

    public OnCalendarActioEvent(int surfaceId, int viewTag, WritableMap writableMap) {
        super(surfaceId, viewTag);
        this.writableMap.putMap("param", writableMap);
    }

    /**
     * Returning false keeps every action event rather than letting the dispatcher merge
     * consecutive ones for the same view, so the coalescing key below plays no part.
     */
    @Override // com.facebook.react.uimanager.events.Event
    public boolean canCoalesce() {
        return false;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public short getCoalescingKey() {
        return (short) 0;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return TOP_EVENT_NAME;
    }

    @Override // com.facebook.react.uimanager.events.Event
    @Nullable
    public WritableMap getEventData() {
        return this.writableMap;
    }
}
