/*
 * Carries a video player's cache outcome to JavaScript as a React Native event tied to one surface
 * and view. The constructor stores the boolean. getEventData wraps it in a fresh map under the key
 * isCacheSuccess, unless a Robust patch supplies the map instead.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnVideoPlayerCacheResultCallback extends Event<OnVideoPlayerCacheResultCallback> {

    public static final String EVENT_NAME = "onVideoPlayerCacheResultCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isCacheSuccess;

    public OnVideoPlayerCacheResultCallback(int surfaceId, int viewId, boolean isCacheSuccess) {
        super(surfaceId, viewId);
        this.isCacheSuccess = isCacheSuccess;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // If an installed Robust patch handles this method, isSupported is true and the patch
        // result replaces the map built below.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38297, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            event.putBoolean("isCacheSuccess", isCacheSuccess);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Returning false stops the dispatcher from merging queued events, so each cache result
        // reaches JavaScript.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
