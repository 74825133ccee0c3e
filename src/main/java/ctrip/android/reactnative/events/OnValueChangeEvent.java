/*
 * React Native event reporting a newly selected position on a view, sent to JavaScript as
 * onValueChange. dispatch gives the RCTEventEmitter the view tag, the event name and a one-field
 * map from serializeEventData. Both methods first defer to PatchProxy when it reports support.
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
public class OnValueChangeEvent extends Event<OnValueChangeEvent> {
    public static final String EVENT_NAME = "onValueChange";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed through unchanged as an int, with no range check here.
     */
    private final int mPosition;

    public OnValueChangeEvent(int viewId, int position) {
        super(viewId);
        this.mPosition = position;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24648, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap event = Arguments.createMap();
        // Stored under position, so a value of 2 arrives in JavaScript as { position: 2 }.
        event.putInt("position", this.mPosition);
        return event;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24647, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return "onValueChange";
    }
}
