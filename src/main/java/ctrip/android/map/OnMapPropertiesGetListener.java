package ctrip.android.map;

import ctrip.android.map.model.CMapProperty;

/** Receives the map's current properties (centre, zoom, visible region). */
public interface OnMapPropertiesGetListener {
    /**
     * From the Baidu view, the centre is BD09 and the bounds may be null.
     */
    void onMapPropertiesGet(CMapProperty mapProperty);
}
