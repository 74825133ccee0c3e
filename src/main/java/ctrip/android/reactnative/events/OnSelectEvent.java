/*
 * React Native event signalling a selection on a view, sent to JavaScript as onSelect with no data
 * fields. dispatch hands the view tag, the name from getEventName and the empty map from
 * serializeEventData to the RCTEventEmitter. Each of those steps is first offered to PatchProxy.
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
public class OnSelectEvent extends Event<OnSelectEvent> {
    public static final String EVENT_NAME = "onSelect";
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnSelectEvent(int viewId) {
        super(viewId);
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24636, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        return Arguments.createMap();
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24635, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        // The literal repeats EVENT_NAME, so a change to one has to be made to the other to keep
        // them in step.
        return "onSelect";
    }
}
