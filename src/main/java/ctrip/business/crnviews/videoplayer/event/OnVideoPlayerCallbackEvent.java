/*
 * Sends a named callback with a JSON payload from the native video player to JavaScript under the
 * event name onCallback. The constants are two method names callers can pass. getEventData nests
 * the method name and the data in one JSON object and sends it as a single string field, so the
 * JavaScript side must parse params itself.
 */
package ctrip.business.crnviews.videoplayer.event;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class OnVideoPlayerCallbackEvent extends Event<OnVideoPlayerCallbackEvent> {

    public static final String EVENT_NAME = "onCallback";
    public static final String METHOD_NAME_ONRENDEREDFIRSTFRAME_CALLBACK = "onRenderedFirstFrameCallback";
    public static final String METHOD_NAME_ONPLAYPROGRESSCLICKCALLBACK = "onPlayBufferCallback";
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String mMethodName;
    /**
     * Stored as given. If this is null, JSONObject.put removes the data key, so params then holds
     * only methodName.
     */
    private final JSONObject mData;


    public OnVideoPlayerCallbackEvent(int surfaceId, int viewId, String mMethodName, JSONObject mData) {
        super(surfaceId, viewId);
        this.mMethodName = mMethodName;
        this.mData = mData;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38298, new Class[0]);
        if (patch.isSupported) {
            return (WritableMap) patch.result;
        } else {
            WritableMap event = Arguments.createMap();
            JSONObject params = new JSONObject();
            // A JSONException here is swallowed, so any keys already set are still sent.
            try {
                params.put("methodName", mMethodName);
                params.put("data", mData);
            } catch (JSONException ex) {
                // ignored.
            }
            // Example: methodName onPlayBufferCallback with data {"p":1} gives params as the
            // string {"methodName":"onPlayBufferCallback","data":{"p":1}}.
            event.putString("params", params.toString());
            return event;
        }
    }

    @Override
    public boolean canCoalesce() {
        // No coalescing, so every callback is delivered in order.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
