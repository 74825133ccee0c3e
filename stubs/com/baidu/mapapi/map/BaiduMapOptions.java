// Stand-in for Baidu Map SDK: not the vendor's code; the first camera state and controls of a new MapView.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {

    MapStatus mapStatus;
    boolean compassEnabled;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
