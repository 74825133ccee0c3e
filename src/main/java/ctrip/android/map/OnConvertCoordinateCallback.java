package ctrip.android.map;

import ctrip.android.map.model.Point;

/** Receives the screen point of a coordinate; null when the map cannot project it. */
public interface OnConvertCoordinateCallback {
    /**
     * A null coordinate also gives a null point.
     */
    void onConvertComplete(Point point);
}
