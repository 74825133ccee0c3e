// Stand-in for Baidu Map SDK: not the vendor's code; a change to a map's camera state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(MapStatus status, LatLng target, float zoom) {
        this.status = status;
        this.target = target;
        this.zoom = zoom;
    }

    /** The status after applying this change to the current one. */
    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target, status.zoom, null);
        }
        return new MapStatus(target != null ? target : current.target, zoom, null);
    }
}
