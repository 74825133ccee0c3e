package ctrip.android.map;

import ctrip.android.map.model.MapRect;

/** Receives the map's visible region. */
public interface MapRectResultListener {
    /**
     * The Baidu view gives its left, top, width and height in pixels.
     */
    void onMapRectResult(MapRect mapRect);
}
