/*
 * Reports the mute button's state from the native video player to JavaScript as
 * onMuteButtonClickCallback. The boolean given to the constructor becomes the muted field of a
 * fresh map each time getEventData runs, unless a Robust patch returns its own map.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnVideoPlayerMuteButtonClickEvent extends Event<OnVideoPlayerMuteButtonClickEvent> {

    public static final String EVENT_NAME = "onMuteButtonClickCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isMute;

    public OnVideoPlayerMuteButtonClickEvent(int surfaceId, int viewId, boolean data) {
        super(surfaceId, viewId);
        this.isMute = data;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // A Robust patch that reports isSupported supplies the returned map and skips the code
        // below.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38299, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            // The key is muted, not isMute, so JavaScript handlers read event.muted.
            event.putBoolean("muted", isMute);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Each click is dispatched on its own rather than merged with a pending one.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
