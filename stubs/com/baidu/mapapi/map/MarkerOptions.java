// Stand-in for Baidu Map SDK: not the vendor's code; the position, icon, z-index and drag flag of a new marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        grow
    }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;
    MarkerAnimateType animateType;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        this.animateType = type;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(this);
    }
}
