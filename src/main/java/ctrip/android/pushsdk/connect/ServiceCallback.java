package ctrip.android.pushsdk.connect;

/**
 * Given by the owner of a {@link LongConnection}; called when the connection wants the heartbeat
 * timer restarted with the current interval.
 */
public interface ServiceCallback {
    void resetHeartBeatAlarm();
}
