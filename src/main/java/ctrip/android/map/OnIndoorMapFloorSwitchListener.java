package ctrip.android.map;

/** Result of switching the floor of an indoor map. */
public interface OnIndoorMapFloorSwitchListener {
    void onSuccess();

    /**
     * The Baidu view always reports "no indoor map in view".
     */
    void onError(String msg);
}
