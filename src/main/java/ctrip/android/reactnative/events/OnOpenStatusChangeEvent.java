/*
 * React Native event reporting whether a view is now open or closed, delivered to JavaScript as
 * topOpenStatusChange. Its payload has one boolean field, isOpen. getEventData delegates to
 * serializeEventData, and both give PatchProxy the first chance to return a result.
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
public class OnOpenStatusChangeEvent extends Event<OnOpenStatusChangeEvent> {
    public static final String EVENT_NAME = "onOpenStatusChange";
    public static final String EVENT_NAME_TOP = "topOpenStatusChange";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isOpen;

    public OnOpenStatusChangeEvent(int viewId, int coalesceKey, boolean isOpen) {
        super(viewId, coalesceKey);
        // The coalesceKey goes to the base Event, whose coalescing this class does not override,
        // so quick open and close changes fall under the framework's default merging.
        this.isOpen = isOpen;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24634, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putBoolean("isOpen", this.isOpen);
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    @Nullable
    public WritableMap getEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24633, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return serializeEventData();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return EVENT_NAME_TOP;
    }
}
