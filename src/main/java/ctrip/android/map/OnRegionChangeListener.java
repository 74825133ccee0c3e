package ctrip.android.map;

import com.baidu.mapapi.map.MapStatus;

/**
 * Told when the shown map region starts to change, changes, and has changed.
 */
public interface OnRegionChangeListener {
    /**
     * MapStatus here is the Baidu SDK type.
     */
    void onRegionChangeStart(MapStatus mapStatus);

    void onRegionChange(MapStatus mapStatus);

    void onRegionChangeCompleted(MapStatus mapStatus);
}
