/*
 * React Native event reporting a click on an image, carrying its address to JavaScript under the
 * key imageUrl. The framework reads the payload through getEventData, which delegates to
 * serializeEventData, and the event is reported as topImgClick. Clicks are never merged in the
 * event queue, so each one reaches JavaScript.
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
public class OnImageClickEvent extends Event<OnImageClickEvent> {
    public static final String EVENT_NAME = "onImgClick";
    public static final String TOP_EVENT_NAME = "topImgClick";
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String imgeUrl;

    public OnImageClickEvent(int viewId, int coalesceKey, String imgeUrl) {
        super(viewId, coalesceKey);
        this.imgeUrl = imgeUrl;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24630, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        // The payload key is imageUrl while the field is imgeUrl; JavaScript handlers read the
        // key, so renaming it would break them.
        eventData.putString("imageUrl", this.imgeUrl);
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public WritableMap getEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24629, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return serializeEventData();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public boolean canCoalesce() {
        // Returning false keeps quick repeated clicks as separate events instead of collapsing
        // them into the latest one.
        return false;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public short getCoalescingKey() {
        // Fixed at zero whatever coalesceKey the constructor received, which has no effect while
        // canCoalesce is false.
        return (short) 0;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return "topImgClick";
    }
}
