package ctrip.android.map;

/** A finger goes down on the map and comes up again. */
public interface OnMapActionListener {
    void onActionDown();

    /**
     * The Baidu view also calls this when the gesture is cancelled.
     */
    void onActionUp();
}
