/*
 * React Native event raised when a pull-down refresh starts on a view, delivered to JavaScript as
 * onPullDownToRefresh with an empty payload. dispatch sends the view tag, that name and the map
 * from serializeEventData to the RCTEventEmitter. Both methods return a PatchProxy result instead
 * when the proxy reports support.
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
public class OnStartRefreshingEvent extends Event<OnStartRefreshingEvent> {
    /**
     * The JavaScript-side name differs from the class name, so handlers must listen for
     * onPullDownToRefresh.
     */
    public static final String EVENT_NAME = "onPullDownToRefresh";
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnStartRefreshingEvent(int viewId) {
        super(viewId);
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24638, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return Arguments.createMap();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24637, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return EVENT_NAME;
    }
}
