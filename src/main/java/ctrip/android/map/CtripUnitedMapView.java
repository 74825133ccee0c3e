package ctrip.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view pages embed, whichever map engine serves the region. This build carries no map
 * engine (the Baidu and Google map SDKs are not part of it), so the view draws no tiles: it keeps
 * the center, zoom bounds and markers the page sets, hosts the nav and tool bars, and tells its
 * loaded callback once it is attached, as an engine does after its first frame.
 */
public class CtripUnitedMapView extends FrameLayout {
    private final CMapProps mapProps;
    private final CtripMapNavBarView mapNavBarView;
    private final CtripMapToolBarView mapToolBarView;
    private final CMapLocation mapLocation;
    private final List<CMapMarker> markers = new ArrayList<>();
    private CtripMapLatLng mapCenter;
    private boolean scaleControlEnabled;
    private boolean compassEnabled;
    private boolean loaded;
    private OnMapLoadedCallback mapLoadedCallback;

    public CtripUnitedMapView(Context context, AttributeSet attrs, CMapProps mapProps) {
        super(context, attrs);
        this.mapProps = mapProps != null ? mapProps : new CMapProps();
        this.mapCenter = this.mapProps.getMapLatLng();
        mapNavBarView = new CtripMapNavBarView(context);
        addView(mapNavBarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mapLocation = new CMapLocation(this);
        mapToolBarView = new CtripMapToolBarView(context);
        addView(mapToolBarView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public CMapProps getMapProps() {
        return mapProps;
    }

    public void enableMapScaleControl(boolean enable) {
        this.scaleControlEnabled = enable;
    }

    public void setCompassEnable(boolean enable) {
        this.compassEnabled = enable;
    }

    public CtripMapNavBarView getMapNavBarView() {
        return mapNavBarView;
    }

    public CtripMapToolBarView getMapToolBarView() {
        return mapToolBarView;
    }

    public void setNavBarVisibility(boolean visible) {
        mapNavBarView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setToolBarVisibility(boolean visible) {
        mapToolBarView.setVisibility(visible ? VISIBLE : GONE);
    }

    public CMapLocation getMapLocation() {
        return mapLocation;
    }

    public void setMapCenter(CtripMapLatLng center) {
        if (center != null) {
            this.mapCenter = center;
        }
    }

    public CtripMapLatLng getMapCenter() {
        return mapCenter;
    }

    /** The callback is told right away when the map has already loaded. */
    public void setMapLoadedCallbackListener(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    /** Puts a pin on the map with its bubble (card); the two further arguments (the pages pass null) are not used here. */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel marker, CtripMapMarkerModel bubble, Object markerCallback, Object bubbleCallback) {
        CMapMarker mapMarker = new CMapMarker(marker, bubble);
        markers.add(mapMarker);
        return mapMarker;
    }

    public List<CMapMarker> getMarkers() {
        return markers;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (mapLoadedCallback != null) {
                        mapLoadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        markers.clear();
        mapLoadedCallback = null;
    }
}
