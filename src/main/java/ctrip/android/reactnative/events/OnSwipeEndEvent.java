/*
 * React Native event marking the end of a swipe on a view, sent to JavaScript as topSwipeEnd. It
 * pairs with OnSwipeBeginEvent and likewise carries an empty map. getEventData delegates to
 * serializeEventData, and both defer to PatchProxy when it reports support.
 */
package ctrip.android.reactnative.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnSwipeEndEvent extends Event<OnSwipeEndEvent> {
    public static final String EVENT_NAME = "onSwipeEnd";
    public static final String EVENT_NAME_TOP = "topSwipeEnd";
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnSwipeEndEvent(int viewId, int coalesceKey) {
        // The coalesceKey is kept by the base Event, whose default coalescing applies because this
        // class does not override it.
        super(viewId, coalesceKey);
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24642, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    @Nullable
    public WritableMap getEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24641, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return serializeEventData();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        // Reports the top-prefixed name rather than EVENT_NAME.
        return EVENT_NAME_TOP;
    }
}
