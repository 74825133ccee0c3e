// Stand-in for Baidu Map SDK: not the vendor's code; a plain FrameLayout that draws no map. Its children are an
// empty map surface (0), the logo (1), the scale control (2) and the zoom controls (3), and it
// holds the BaiduMap the code works on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static boolean customMapEnabled;

    private final BaiduMap map;
    private final View scaleControl;
    private final View zoomControls;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleControl = new View(context);
        zoomControls = new View(context);
        map = new BaiduMap(this, null);
        addChildren(context);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        scaleControl = new View(context);
        zoomControls = new View(context);
        map = new BaiduMap(this, options == null ? null : options.mapStatus);
        addChildren(context);
        if (options != null) {
            map.getUiSettings().setCompassEnabled(options.compassEnabled);
            showZoomControls(options.zoomControlsEnabled);
        }
    }

    private void addChildren(Context context) {
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(scaleControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setMapCustomEnable(boolean enable) {
        customMapEnabled = enable;
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Empty in this stub; the SDK's MapView resumes drawing the map here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
