/*
 * React Native event reporting a tapped link, carrying its address to JavaScript under the key url
 * and reported as topUrlClick. getEventData delegates to serializeEventData for the payload, and
 * both first let PatchProxy supply the result. Each tap is delivered separately because coalescing
 * is turned off.
 */
package ctrip.android.reactnative.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnUrlClickEvent extends Event<OnUrlClickEvent> {
    public static final String EVENT_NAME = "onUrlClick";
    public static final String TOP_EVENT_NAME = "topUrlClick";
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String url;

    public OnUrlClickEvent(int viewId, int coalesceKey, String url) {
        super(viewId, coalesceKey);
        this.url = url;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24646, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putString("url", this.url);
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public WritableMap getEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24645, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return serializeEventData();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public boolean canCoalesce() {
        // With coalescing off, two fast taps on different links both reach JavaScript instead of
        // only the last one.
        return false;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public short getCoalescingKey() {
        // Always zero, and not used for merging while canCoalesce is false, so the constructor's
        // coalesceKey has no effect here.
        return (short) 0;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return "topUrlClick";
    }
}
