package ctrip.android.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Told of a tap on the map, with the tapped point in BD09 (null when it can't be given).
 */
public interface OnMapClickListener {
    /**
     * Takes the Baidu SDK's LatLng, unlike the other listeners' CtripMapLatLng.
     */
    void onClick(LatLng latLng);
}
