package ctrip.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.model.MapType;

/**
 * A ready-made map screen part: the map with its title bar on top and its tool bar at the
 * bottom, and the user's location on it. The map is drawn by the Baidu engine, the one every map
 * can use (the Google engine is not part of this build).
 */
public class CtripUnitedMapView extends FrameLayout {

    private final CBaiduMapView mMapView;
    private final CtripMapNavBarView mNavBarView;
    private final CtripMapToolBarView mToolBarView;
    private final CMapLocation mMapLocation;

    /** Which engine a map starts with: Google when it is asked for, Baidu for anything else. */
    public static MapType getInitMapType(MapType mapType) {
        // Only GOOGLE passes through; null and every other type give BAIDU. This view itself
        // always builds a Baidu map.
        return mapType == MapType.GOOGLE ? MapType.GOOGLE : MapType.BAIDU;
    }

    public CtripUnitedMapView(Context context, AttributeSet attrs, CMapProps mapProps) {
        super(context, attrs);
        // Null props fall back to defaults, so the calls below always have props to read.
        CMapProps props = mapProps != null ? mapProps : new CMapProps();
        mMapView = new CBaiduMapView(context, props.isUseTextureMapView());
        // Zoom limits are set before initBaiduMapView, which clamps the first zoom to them.
        mMapView.setMaxAndMinZoomLevel(props.getMaxZoomLevel(), props.getMinZoomLevel());
        mMapView.initBaiduMapView(props);
        addView(mMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNavBarView = new CtripMapNavBarView(context);
        // The route choice row starts hidden; showNavBarChoices brings it back.
        mNavBarView.hideNavBarChoice();
        // Added after the map, so the bars are drawn over it.
        addView(mNavBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mToolBarView = new CtripMapToolBarView(context);
        addView(mToolBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mMapLocation = new CMapLocation(mMapView);
    }

    public IMapView getMapView() {
        return mMapView;
    }

    public CtripMapNavBarView getMapNavBarView() {
        return mNavBarView;
    }

    public CtripMapToolBarView getMapToolBarView() {
        return mToolBarView;
    }

    public CMapLocation getMapLocation() {
        return mMapLocation;
    }

    public void setNavBarVisibility(boolean visible) {
        mNavBarView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToolBarVisibility(boolean visible) {
        mToolBarView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void enableMapScaleControl(boolean enable) {
        mMapView.enableMapScaleControl(enable);
    }

    public void setCompassEnable(boolean enable) {
        mMapView.setCompassEnable(enable);
    }

    public void setMapCenter(CtripMapLatLng latLng) {
        mMapView.setMapCenter(latLng);
    }

    public void setMapLoadedCallbackListener(final OnMapLoadedCallback callback) {
        // A null callback clears the map's callback. The wrapper forwards only onMapLoaded, so
        // onMapLoadFailed is not reached from here.
        mMapView.setMapLoadedCallbackListener(callback == null ? null : new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                callback.onMapLoaded();
            }
        });
    }

    /** Adds a marker with its bubble marker (shown when the marker shows its bubble). */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel markerModel, CtripMapMarkerModel bubbleModel,
                                          CMapMarkerCallback markerCallback, CMapMarkerUnSelectedCallback unSelectedCallback) {
        CBaiduMarker marker = new CBaiduMarker.MarkerBuilder().setBindedMapView(mMapView).setMapMarkerModel(markerModel)
                .setMarkerCallback(markerCallback).setUnSelectedCallback(unSelectedCallback).build();
        if (bubbleModel != null) {
            // A bubble without its own coordinate is placed on its marker's. This writes into the
            // caller's bubbleModel.
            if (bubbleModel.mCoordinate == null) {
                bubbleModel.mCoordinate = markerModel.mCoordinate;
            }
            CBaiduMarker bubble = new CBaiduMarker.MarkerBuilder().setBindedMapView(mMapView).setMapMarkerModel(bubbleModel)
                    .setMarkerCallback(markerCallback).setUnSelectedCallback(unSelectedCallback).build();
            // The bubble is marked and attached before add(), so the marker is added with its
            // bubble already in place.
            bubble.isBubble = true;
            marker.setBubble(bubble);
        }
        marker.add();
        return marker;
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onDestroy() {
        mMapView.onDestroy();
    }
}
