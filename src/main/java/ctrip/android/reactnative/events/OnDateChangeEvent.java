/*
 * React Native view event that carries a single date value to JavaScript under the name
 * onDateChange. dispatch sends the view tag, that name and the map built by serializeEventData to
 * the RCTEventEmitter. Both methods first let PatchProxy supply their result instead.
 */
package ctrip.android.reactnative.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnDateChangeEvent extends Event<OnDateChangeEvent> {
    public static final String EVENT_NAME = "onDateChange";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long date;

    public OnDateChangeEvent(int viewId, long date) {
        super(viewId);
        this.date = date;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24628, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        // The long is widened to a double because the map holds JavaScript numbers; values up to
        // 2^53 survive exactly, so 86400000 arrives as 86400000.0.
        eventData.putDouble("date", this.date);
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24627, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return EVENT_NAME;
    }
}
