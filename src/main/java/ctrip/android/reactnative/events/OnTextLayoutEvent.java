/*
 * React Native event reporting the measured size of laid-out text to JavaScript as onTextLayout.
 * The constructor stores width and height in pixels, and serializeEventData converts them to
 * density-independent units using the application's display density. dispatch then sends the
 * result with the view tag to the RCTEventEmitter.
 */
package ctrip.android.reactnative.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class OnTextLayoutEvent extends Event<OnTextLayoutEvent> {
    public static final String EVENT_NAME = "onTextLayout";
    public static ChangeQuickRedirect changeQuickRedirect;
    private float height;
    private float width;

    /**
     * The constructor takes width before height, while the fields are declared height first, so
     * callers must pass width as the second argument.
     */
    public OnTextLayoutEvent(int viewId, int width, int height) {
        super(viewId);
        this.width = width;
        this.height = height;
    }

    private WritableMap serializeEventData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24644, new Class[0]);
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        WritableMap eventData = Arguments.createMap();
        // Convert pixel sizes to density-independent units
        float density = FoundationContextHolder.getApplication().getResources().getDisplayMetrics().density;
        // A width of 300 px at density 3.0 gives 100.0, and 301 px gives about 100.33, since the
        // division is floating-point.
        eventData.putDouble("width", this.width / density);
        eventData.putDouble("height", this.height / density);
        return eventData;
    }

    @Override // com.facebook.react.uimanager.events.Event
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.proxy(new Object[]{rctEventEmitter}, this, changeQuickRedirect, false, 24643, new Class[]{RCTEventEmitter.class}).isSupported) {
            return;
        }
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override // com.facebook.react.uimanager.events.Event
    public String getEventName() {
        return "onTextLayout";
    }
}
