/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a view event with its target tags and payload.
 */
package com.facebook.react.uimanager.events;

import android.os.SystemClock;

import com.facebook.react.bridge.WritableMap;

public abstract class Event<T extends Event> {
    private int mSurfaceId = -1;
    private int mViewTag;
    private long mTimestampMs;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(-1, viewTag);
    }

    protected Event(int surfaceId, int viewTag) {
        init(surfaceId, viewTag);
    }

    protected void init(int surfaceId, int viewTag) {
        mSurfaceId = surfaceId;
        mViewTag = viewTag;
        mTimestampMs = SystemClock.uptimeMillis();
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public final int getSurfaceId() {
        return mSurfaceId;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    public abstract String getEventName();

    protected WritableMap getEventData() {
        return null;
    }

    /** Hands the event's data to the emitter under its name and target tag. */
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
    }

    public void onDispose() {
    }
}
