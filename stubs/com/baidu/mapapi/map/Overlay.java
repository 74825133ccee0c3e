// Stand-in for Baidu Map SDK: not the vendor's code; an item shown on a BaiduMap; it keeps its z-index and can take
// itself off its map.
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
