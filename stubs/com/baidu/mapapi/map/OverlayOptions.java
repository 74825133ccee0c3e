// Stand-in for Baidu Map SDK: not the vendor's code; options that make one kind of overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
