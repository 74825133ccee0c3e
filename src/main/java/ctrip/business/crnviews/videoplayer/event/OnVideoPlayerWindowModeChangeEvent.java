/*
 * Tells JavaScript that the native video player switched window mode, as onWindowModeChangedEvent.
 * The mode name from the constructor goes into a new map under videoPlayerWindowMode. Which names
 * occur is decided by the caller.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnVideoPlayerWindowModeChangeEvent extends Event<OnVideoPlayerWindowModeChangeEvent> {

    public static final String EVENT_NAME = "onWindowModeChangedEvent";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String modeName;

    public OnVideoPlayerWindowModeChangeEvent(int surfaceId, int viewId, String modeName) {
        super(surfaceId, viewId);
        this.modeName = modeName;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // A Robust patch that reports isSupported provides the returned map and skips the default
        // below.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38303, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            // The string is sent unchanged, so JavaScript must match the caller's exact spelling.
            event.putString("videoPlayerWindowMode", modeName);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Not coalesced, so each mode switch reaches JavaScript even when several occur back to
        // back.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
