package ctrip.android.basebusiness.block;

/**
 * The last touch that reached an activity late: which activity, when the event happened and when the
 * activity got it (uptime millis); the difference is how long the main thread was blocked.
 */
public class TouchBlockInfo {
    /**
     * Canonical class name, null for an anonymous or local activity class.
     */
    public String hostClassName;
    public long eventStartTime;
    public long eventReceiveTime;
}
