package ctrip.android.map;

import com.baidu.mapapi.map.MapBaseIndoorMapInfo;

/** Receives the indoor map of the building at a point, or an error when there is none. */
public interface OnIndoorMapInfoObtainedListener {
    void onResult(MapBaseIndoorMapInfo indoorMapInfo);

    /**
     * Takes no argument; called when no indoor map can be given.
     */
    void onError();
}
