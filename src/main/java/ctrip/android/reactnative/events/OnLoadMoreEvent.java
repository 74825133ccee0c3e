/*
 * React Native event telling JavaScript that a view wants more content, sent as onLoadMore.
 * dispatch passes the view tag, the event name and the map from serializeEventData to the
 * RCTEventEmitter. Both methods defer to PatchProxy when it reports support for the call.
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
public class OnLoadMoreEvent extends Event<OnLoadMoreEvent> {
    public static final String EVENT_NAME = "onLoadMore";
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnLoadMoreEvent(int viewId) {
        super(viewId);
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24632, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        // The map is empty but still sent, so handlers receive an event object with no fields
        // rather than null.
        return Arguments.createMap();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24631, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return EVENT_NAME;
    }
}
