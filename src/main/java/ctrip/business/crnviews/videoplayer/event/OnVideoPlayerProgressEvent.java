/*
 * Sends the player's position and total length to JavaScript as onPlayProgressClickCallback. Both
 * doubles are stored at construction and copied into a new map under currentTime and totalTime. No
 * unit conversion or range check is done, so the values arrive exactly as the caller gave them.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
/**
 * 已废弃
 */
public class OnVideoPlayerProgressEvent extends Event<OnVideoPlayerProgressEvent> {

    public static final String EVENT_NAME = "onPlayProgressClickCallback";
    public static ChangeQuickRedirect changeQuickRedirect;
    private double currentTime;
    private double totalTime;

    public OnVideoPlayerProgressEvent(int surfaceId, int viewId, double currentTime, double totalTime) {
        super(surfaceId, viewId);
        this.currentTime = currentTime;
        this.totalTime = totalTime;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        // A Robust patch that reports isSupported replaces the map built below with its own
        // result.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38301, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            // Example: a caller passing 12.5 and 60.0 produces {currentTime: 12.5, totalTime:
            // 60.0}. A currentTime larger than totalTime is passed through too.
            event.putDouble("currentTime", currentTime);
            event.putDouble("totalTime", totalTime);
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // Not coalesced, so rapid progress updates queue up rather than replacing one another.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
