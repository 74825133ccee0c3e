// Stand-in for Baidu Map SDK: not the vendor's code; an image laid over a rectangle of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlay extends Overlay {

    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final float transparency;

    GroundOverlay(GroundOverlayOptions options) {
        image = options.image;
        bounds = options.bounds;
        width = options.width;
        height = options.height;
        transparency = options.transparency;
    }
}
