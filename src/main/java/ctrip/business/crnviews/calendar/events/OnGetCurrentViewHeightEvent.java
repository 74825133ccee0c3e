/*
 * Reports a view's height to JavaScript as a React Native event named "topGetCurrentViewHeight",
 * addressed by surface id and view tag. The height is fixed when the event is built. getEventData
 * delegates to serializeEventData, which builds a new map {viewHeight: n} on each call. Events are
 * not coalesced, so each reported height is delivered.
 */
package ctrip.business.crnviews.calendar.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnGetCurrentViewHeightEvent extends Event<OnGetCurrentViewHeightEvent> {
    public static final String EVENT_NAME = "onGetCurrentViewHeight";
    public static final String TOP_EVENT_NAME = "topGetCurrentViewHeight";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as given, in whatever unit the caller measured.
     */
    private final int viewHeight;

    public OnGetCurrentViewHeightEvent(int surfaceId, int viewTag, int viewHeight) {
        super(surfaceId, viewTag);
        this.viewHeight = viewHeight;
    }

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

    private WritableMap serializeEventData() {
        // A supported patch supplies the map itself, and the normal map is not built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38234, new Class[0]);
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        WritableMap createMap = Arguments.createMap();
        // For example, a height of 480 serializes to {viewHeight: 480}.
        createMap.putInt("viewHeight", this.viewHeight);
        return createMap;
    }

    @Override // com.facebook.react.uimanager.events.Event
    @Nullable
    public WritableMap getEventData() {
        // The patch check runs here as well as in serializeEventData, so either method can be
        // replaced on its own.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38233, new Class[0]);
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        return serializeEventData();
    }
}
