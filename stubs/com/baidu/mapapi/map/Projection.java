// Stand-in for Baidu Map SDK: not the vendor's code; converts between coordinates and screen pixels of a map view
// with a Web-Mercator projection of its current centre and zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double TILE_SIZE = 256.0;

    private final LatLng center;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center == null ? new LatLng(0, 0) : center;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize();
    }

    private double worldY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = worldX(latLng.longitude) - worldX(center.longitude) + width / 2.0;
        double y = worldY(latLng.latitude) - worldY(center.latitude) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** The coordinate under a screen pixel. */
    LatLng fromScreen(int x, int y) {
        double wx = worldX(center.longitude) + (x - width / 2.0);
        double wy = worldY(center.latitude) + (y - height / 2.0);
        double longitude = wx / worldSize() * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / worldSize();
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
