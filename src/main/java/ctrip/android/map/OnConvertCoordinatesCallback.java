package ctrip.android.map;

import java.util.List;

import ctrip.android.map.model.Point;

/** Receives the screen points of a list of coordinates, in the same order. */
public interface OnConvertCoordinatesCallback {
    /**
     * A null coordinate gives a null entry, so the lists line up.
     */
    void onConvertComplete(List<Point> pointList);
}
