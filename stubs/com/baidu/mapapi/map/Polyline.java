// Stand-in for Baidu Map SDK: not the vendor's code; a line keeps its points, colour and width.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

    private List<LatLng> points;
    private int color;
    private int width;

    Polyline(PolylineOptions options) {
        points = options.points;
        color = options.color;
        width = options.width;
        zIndex = options.zIndex;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? null : new ArrayList<>(points);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
