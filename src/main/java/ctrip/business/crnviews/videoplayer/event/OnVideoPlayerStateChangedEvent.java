/*
 * Tells JavaScript that the native video player changed state, as onVideoPlayerStateChangedEvent.
 * The state code string from the constructor is placed in a new map under videoPlayerState. Its
 * possible values come from the caller, not from this class.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnVideoPlayerStateChangedEvent extends Event<OnVideoPlayerStateChangedEvent> {

    public static final String EVENT_NAME = "onVideoPlayerStateChangedEvent";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String stateCode;

    public OnVideoPlayerStateChangedEvent(int surfaceId, int viewId, String stateCode) {
        super(surfaceId, viewId);
        this.stateCode = stateCode;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // If a Robust patch handles this call, its result is returned instead of the map below.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38302, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            // The key differs from the field name, so JavaScript reads videoPlayerState.
            event.putString("videoPlayerState", stateCode);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Every state change is delivered. With coalescing, a quick run of changes could collapse
        // into only the last state.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
