package ctrip.android.map;

/** Receives the point midway between two coordinates; null when there is none. */
public interface OnMidLatlngResultListener {
    /**
     * From the Baidu view: plain averages of latitude and longitude, in BD09.
     */
    void onResult(CtripMapLatLng latLng);
}
