package ctrip.base.ui.mediatools.plugin.crn;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * 媒体组件（相机、媒体选择）发给 JS 的回调事件：事件名即 JS 侧注册的回调名，数据原样带给 JS
 */
public class OnCRNCallbackEvent extends Event<OnCRNCallbackEvent> {
    private final String mEventName;
    private final WritableMap mParams;

    public OnCRNCallbackEvent(int surfaceId, int viewTag, String eventName, WritableMap params) {
        super(surfaceId, viewTag);
        this.mEventName = eventName;
        this.mParams = params;
    }

    @Override
    public String getEventName() {
        // The name is given per event, so this one class serves every JS callback.
        return mEventName;
    }

    @Override
    protected WritableMap getEventData() {
        return mParams;
    }

    @Override
    public boolean canCoalesce() {
        // Every event reaches JS; coalescing could merge two callbacks of the same name into one.
        return false;
    }
}
