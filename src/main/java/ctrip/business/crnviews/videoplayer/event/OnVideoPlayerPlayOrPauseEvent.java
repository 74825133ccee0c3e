/*
 * Reports a play or pause click from the native video player to JavaScript as
 * onPlayOrPauseClickCallback. The constructor's boolean is copied into a new map under isPlay on
 * each getEventData call, unless a Robust patch returns its own map.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnVideoPlayerPlayOrPauseEvent extends Event<OnVideoPlayerPlayOrPauseEvent> {

    public static final String EVENT_NAME = "onPlayOrPauseClickCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isPlay;

    public OnVideoPlayerPlayOrPauseEvent(int surfaceId, int viewId, boolean data) {
        super(surfaceId, viewId);
        this.isPlay = data;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // When a Robust patch handles this method, its result is returned and the default map is
        // never built.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38300, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            // The constructor's data argument is sent unchanged.
            event.putBoolean("isPlay", isPlay);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Not coalesced, so quick repeated clicks each reach JavaScript.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
