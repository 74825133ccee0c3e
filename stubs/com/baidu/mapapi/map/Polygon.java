// Stand-in for Baidu Map SDK: not the vendor's code; a polygon keeps its points, fill and stroke.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends Overlay {

    private List<LatLng> points;
    private int fillColor;
    private Stroke stroke;

    Polygon(PolygonOptions options) {
        points = options.points;
        fillColor = options.fillColor;
        stroke = options.stroke;
        zIndex = options.zIndex;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? null : new ArrayList<>(points);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }
}
