package ctrip.android.map.baidu;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnConvertCoordinateCallback;
import ctrip.android.map.OnConvertCoordinatesCallback;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.OnMapActionListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnMapStatusChangeEventListener;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.map.OnMidLatlngResultListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.model.CMapPolygonExtParams;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.CMapStatus;
import ctrip.android.map.model.Line;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.PathInfo;
import ctrip.geo.convert.GeoType;

/**
 * The Baidu map view of the map components: it holds the SDK's MapView (or TextureMapView) and
 * the custom style that pages register before a map is created (style id, style file and its
 * channel, the business types that use the map).
 */
public class CBaiduMapView extends FrameLayout implements IMapView<BaseRouter> {

    /**
     * Static fields are shared by every map view in the process and read by maps created after
     * they are set.
     */
    private static String sMapCustomStyleId;
    private static String sCustomStyleFileName;
    private static String sCustomStyleChannelName;
    private static String sCustomMapStyleFilePath;
    /**
     * Guarded by its own monitor in registerBizType; readers must take the same lock.
     */
    private static final Set<String> sBizTypes = new HashSet<>();

    /**
     * Used when a route model's colour is 0 or its width is not above 0, and for the polyline
     * animation.
     */
    private static final int DEFAULT_ROUTE_COLOR = 0xFF0086F6;
    private static final int DEFAULT_ROUTE_WIDTH = 10;

    private final View mMapView;
    private final BaiduMap mBaiduMap;
    private boolean mMapCustomStyleEnabled;
    /**
     * Keyed by the SDK marker so marker clicks can find their wrapper. Linked, so
     * getAllAnnotations keeps the order markers were added.
     */
    private final Map<Marker, CBaiduMarker> mMarkers = new LinkedHashMap<>();
    /**
     * Lines, circles and named polygons are kept by id. Drawing with an id already in use removes
     * the overlay held before.
     */
    private final Map<String, Overlay> mLines = new HashMap<>();
    private final Map<String, Overlay> mCircles = new HashMap<>();
    private final Map<String, Overlay> mPolygons = new HashMap<>();
    private final List<Overlay> mUnnamedPolygons = new ArrayList<>();
    /**
     * Holds routes and arc lines; clearRouter removes them together.
     */
    private final List<Overlay> mRoutes = new ArrayList<>();
    private final Map<String, Overlay> mNamedRoutes = new HashMap<>();
    private List<CtripMapLatLng> mPolylineAnimationPoints;
    private Polyline mAnimationPolyline;
    /**
     * Defaults until setMaxAndMinZoomLevel. Every camera move through moveCamera is clamped to
     * this range.
     */
    private float mMaxZoomLevel = 21f;
    private float mMinZoomLevel = 3f;
    /**
     * When false, dispatchTouchEvent swallows every touch before the map sees it.
     */
    private boolean mMapTouchable = true;
    private boolean mNavBarVisible;
    private boolean mToolBarVisible;
    private boolean mScaleControlEnabled;
    private Point mScaleControlPoint;
    private boolean mChangeCenterWithDoubleTouchPoint = true;
    private boolean mAddAnnotationWithAnimation;
    private String mProductName;
    private String mCustomMapStyleFileV2;
    private boolean mMapLoaded;
    private BaiduMap.OnMapLoadedCallback mMapLoadedCallback;
    private BaiduMap.OnMapClickListener mMapClickListener;
    private OnMapActionListener mMapActionListener;
    private OnMapStatusChangeListener mMapStatusChangeListener;
    private OnCMapLongClickListener mLongClickListener;
    private RoutePlanSearch mRoutePlanSearch;

    public CBaiduMapView(Context context) {
        this(context, false);
    }

    public CBaiduMapView(Context context, boolean useTextureMapView) {
        super(context);
        // Either view gives the BaiduMap used everywhere else. mMapView keeps the concrete view
        // for the life-cycle and scale-control calls, which need its type.
        if (useTextureMapView) {
            TextureMapView textureMapView = new TextureMapView(context);
            mBaiduMap = textureMapView.getMap();
            mMapView = textureMapView;
        } else {
            MapView mapView = new MapView(context);
            mBaiduMap = mapView.getMap();
            mMapView = mapView;
        }
        addView(mMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CBaiduMarker cBaiduMarker = mMarkers.get(marker);
                // Returns true to claim the click only when a wrapper with a callback exists.
                // Otherwise it returns false and leaves the click to the SDK.
                if (cBaiduMarker != null && cBaiduMarker.getMarkerCallback() != null) {
                    cBaiduMarker.getMarkerCallback().onMarkerClick(cBaiduMarker);
                    return true;
                }
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Taps are dropped until setOnMapClickListener gives a listener.
                if (mMapClickListener != null) {
                    mMapClickListener.onMapClick(latLng);
                }
            }

            @Override
            public void onMapPoiClick(com.baidu.mapapi.map.MapPoi poi) {
                if (mMapClickListener != null) {
                    mMapClickListener.onMapPoiClick(poi);
                }
            }
        });
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    /** The style id (from the map vendor's style editor) maps created afterwards use. */
    public static void setMapCustomStyleId(String styleId) {
        sMapCustomStyleId = styleId;
    }

    public static String getMapCustomStyleId() {
        return sMapCustomStyleId;
    }

    /** The style file name maps created afterwards use. */
    public static void setCustomStyleFileName(String fileName) {
        sCustomStyleFileName = fileName;
    }

    public static String getCustomStyleFileName() {
        return sCustomStyleFileName;
    }

    /** The channel the style file is delivered through. */
    public static void setCustomStyleChannelName(String channelName) {
        sCustomStyleChannelName = channelName;
    }

    public static String getCustomStyleChannelName() {
        return sCustomStyleChannelName;
    }

    /** The style file, a file of the app's files folder, that maps created afterwards use. */
    public static void setCustomMapStyleFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        // Records the name too, so getCustomStyleFileName matches the path. The path is resolved
        // under getFilesDir and is not checked for a file.
        sCustomStyleFileName = fileName;
        sCustomMapStyleFilePath = new File(context.getFilesDir(), fileName).getAbsolutePath();
    }

    public static String getCustomMapStyleFilePath() {
        return sCustomMapStyleFilePath;
    }

    /** Records a business type that shows Baidu maps. */
    public static void registerBizType(String bizType) {
        if (!TextUtils.isEmpty(bizType)) {
            // Synchronized on the set itself.
            synchronized (sBizTypes) {
                sBizTypes.add(bizType);
            }
        }
    }

    public void enableMapCustomStyleForCRN(boolean enable) {
        mMapCustomStyleEnabled = enable;
        // The SDK call is static, so it applies to every MapView, not only this one.
        MapView.setMapCustomEnable(enable);
    }

    public boolean isMapCustomStyleEnabled() {
        return mMapCustomStyleEnabled;
    }

    // ---- set-up ----

    /** Puts the camera at the props' first centre and zoom. */
    public void initBaiduMapView(CMapProps mapProps) {
        if (mapProps == null) {
            return;
        }
        // The biz type serves as product name until setProductName changes it.
        mProductName = mapProps.getBizType();
        CtripMapLatLng center = mapProps.getMapLatLng();
        // Clamped to the limits already set, so setMaxAndMinZoomLevel must run first for them to
        // apply.
        float zoom = clampZoom((float) mapProps.getInitalZoomLevel());
        if (center != null) {
            // With no centre, only the zoom changes and the current centre stays.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(center.convertBD02LatLng(), zoom));
        } else {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        }
    }

    public void setNavBarVisibility(boolean visible) {
        mNavBarVisible = visible;
    }

    public void setToolBarVisibility(boolean visible) {
        mToolBarVisible = visible;
    }

    public void setCompassEnable(boolean enable) {
        mBaiduMap.getUiSettings().setCompassEnabled(enable);
    }

    /** Called once, when the map view is first laid out (the map then has a size to draw in). */
    public void setMapLoadedCallbackListener(BaiduMap.OnMapLoadedCallback callback) {
        mMapLoadedCallback = callback;
        // A callback set after the first sized layout is called at once, so it is never missed.
        if (mMapLoaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The map counts as loaded at the first layout with a non-zero size. The flag never
        // resets, so this branch runs once per view.
        if (!mMapLoaded && right > left && bottom > top) {
            mMapLoaded = true;
            if (mMapLoadedCallback != null) {
                mMapLoadedCallback.onMapLoaded();
            }
        }
    }

    public void setOnMapClickListener(BaiduMap.OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapActionListener(OnMapActionListener listener) {
        mMapActionListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the whole gesture, so neither the map nor mMapActionListener sees
        // it.
        if (!mMapTouchable) {
            return false;
        }
        if (mMapActionListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mMapActionListener.onActionDown();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mMapActionListener.onActionUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCustomMapStyleFileV2(Context context, String customMapStyleFile) {
        if (context == null || TextUtils.isEmpty(customMapStyleFile)) {
            return;
        }
        // Resolved under the app's files folder. A null context or empty name keeps the earlier
        // path.
        mCustomMapStyleFileV2 = new File(context.getFilesDir(), customMapStyleFile).getAbsolutePath();
    }

    public void enableOverLook(boolean enable) {
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(enable);
    }

    /** True turns every gesture off. */
    public void forbiddenGestures(boolean forbidden) {
        mBaiduMap.getUiSettings().setAllGesturesEnabled(!forbidden);
    }

    public void setChangeCenterWithDoubleTouchPointEnabled(boolean enabled) {
        mChangeCenterWithDoubleTouchPoint = enabled;
    }

    public void setAddAnnotationWithAnimation(boolean enable) {
        mAddAnnotationWithAnimation = enable;
    }

    // ---- markers ----

    void onMarkerAdded(CBaiduMarker marker) {
        if (marker.getMarker() != null) {
            // Only markers with an SDK marker are tracked; others cannot be found from a click.
            mMarkers.put(marker.getMarker(), marker);
        }
    }

    void onMarkerRemoved(CBaiduMarker marker) {
        // Looks up by value, since the wrapper is the value, not the key.
        mMarkers.values().remove(marker);
    }

    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            // A null model adds nothing and returns null.
            return null;
        }
        CBaiduMarker marker = new CBaiduMarker.MarkerBuilder().setBindedMapView(this).setMapMarkerModel(markerModel).build();
        marker.add();
        return marker;
    }

    /** Adds the built markers (and shows their bubbles' owners) in one go. */
    public void addMarkers(List<CMapMarker> markers, OnMarkersHandleListener listener) {
        if (markers == null) {
            if (listener != null) {
                // Only a null list fails; an empty list completes with an empty list.
                listener.onFail("no markers");
            }
            return;
        }
        List<CMapMarker> added = new ArrayList<>();
        for (CMapMarker marker : markers) {
            // null entries are skipped and left out of the list given to the listener.
            if (marker != null) {
                marker.add();
                added.add(marker);
            }
        }
        if (listener != null) {
            listener.onComplete(added);
        }
    }

    public void removeMarkers(List<CMapMarker> markers, OnMarkersHandleListener listener) {
        // Never fails: a null list completes with an empty list.
        List<CMapMarker> removed = new ArrayList<>();
        if (markers != null) {
            for (CMapMarker marker : markers) {
                if (marker != null) {
                    marker.remove();
                    removed.add(marker);
                }
            }
        }
        if (listener != null) {
            listener.onComplete(removed);
        }
    }

    @Override
    public List<CMapMarker> getAllAnnotations() {
        // Returns a copy in insertion order, so callers may add or remove markers while iterating
        // it.
        return new ArrayList<CMapMarker>(mMarkers.values());
    }

    @Override
    public void removeMarker(CMapMarker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void clearMarker() {
        // Iterates a copy, since removing markers may change mMarkers. Persisted markers stay.
        for (CBaiduMarker marker : new ArrayList<>(mMarkers.values())) {
            if (!marker.persisted) {
                marker.remove();
            }
        }
    }

    @Override
    public void hideAllBubbles() {
        for (CBaiduMarker marker : new ArrayList<>(mMarkers.values())) {
            marker.hideBubble();
        }
    }

    /** Moves the marker along the points; the SDK has no animation here, so it jumps to the last one. */
    @Override
    public void moveMarker(CMapMarker marker, List<CtripMapLatLng> points, List<Integer> durations, int repeatCount, MarkerAnimationExecuteListener listener) {
        // Non-Baidu markers and empty paths are ignored, and the listener hears nothing.
        if (!(marker instanceof CBaiduMarker) || points == null || points.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onAnimationStart();
        }
        CBaiduMarker baiduMarker = (CBaiduMarker) marker;
        // Only the last point is applied. The listener hears start and finish within this one
        // call.
        CtripMapLatLng last = points.get(points.size() - 1);
        if (baiduMarker.getMarker() != null && last != null) {
            baiduMarker.getMarker().setPosition(last.convertBD02LatLng());
            // Keeps the model's coordinate in step with the marker, so later reads see the new
            // place.
            if (baiduMarker.mParamsModel != null) {
                baiduMarker.mParamsModel.mCoordinate = last;
            }
        }
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }

    /** Whether the point lies in the part of the map that is in view. */
    public boolean isPointInScreen(CtripMapLatLng point) {
        if (point == null) {
            return false;
        }
        Point screen = mBaiduMap.getProjection().toScreenLocation(point.convertBD02LatLng());
        // Edges count as in view: x == width or y == height returns true.
        return screen != null && screen.x >= 0 && screen.y >= 0 && screen.x <= getWidth() && screen.y <= getHeight();
    }

    // ---- camera ----

    private float clampZoom(float zoom) {
        // With limits 3..21, zoom 25 gives 21 and zoom 1 gives 3.
        return Math.max(mMinZoomLevel, Math.min(mMaxZoomLevel, zoom));
    }

    private void moveCamera(LatLng target, float zoom) {
        MapStatus old = mBaiduMap.getMapStatus();
        // A null target keeps the current centre, so zoom-only calls pass null.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(target != null ? target : old.target, clampZoom(zoom)));
        // Listeners are told straight from here, not through SDK status callbacks.
        notifyStatusChange(old);
    }

    private void notifyStatusChange(MapStatus old) {
        if (mMapStatusChangeListener == null) {
            return;
        }
        MapStatus status = mBaiduMap.getMapStatus();
        // For event listeners the order is start (old status), centre, zoom, then finish (new
        // status).
        if (mMapStatusChangeListener instanceof OnMapStatusChangeEventListener) {
            ((OnMapStatusChangeEventListener) mMapStatusChangeListener).onMapStatusChangeStart(toCMapStatus(old));
        }
        CtripMapLatLng center = toCtripLatLng(status.target);
        // A null centre skips onMapCenterChange, but the zoom is still reported.
        if (center != null) {
            mMapStatusChangeListener.onMapCenterChange(center);
        }
        mMapStatusChangeListener.onZoomChange(status.zoom);
        if (mMapStatusChangeListener instanceof OnMapStatusChangeEventListener) {
            ((OnMapStatusChangeEventListener) mMapStatusChangeListener).onMapStatusChangeFinish(toCMapStatus(status));
        }
    }

    private static CtripMapLatLng toCtripLatLng(LatLng latLng) {
        // SDK coordinates are wrapped as BD09; null stays null.
        return latLng == null ? null : new CtripMapLatLng(GeoType.BD09, latLng.latitude, latLng.longitude);
    }

    private CMapStatus toCMapStatus(MapStatus status) {
        CMapStatus cMapStatus = new CMapStatus();
        cMapStatus.setCenter(toCtripLatLng(status.target));
        cMapStatus.setZoom(status.zoom);
        cMapStatus.setBounds(toBounds(status.bound));
        cMapStatus.setRegionChangeReason(1);
        return cMapStatus;
    }

    private static CtripMapLatLngBounds toBounds(LatLngBounds bound) {
        if (bound == null) {
            return null;
        }
        CtripMapLatLngBounds bounds = new CtripMapLatLngBounds();
        bounds.northeast = toCtripLatLng(bound.northeast);
        bounds.southwest = toCtripLatLng(bound.southwest);
        return bounds;
    }

    @Override
    public void setMapCenter(CtripMapLatLng latLng) {
        if (latLng != null) {
            // Keeps the current zoom, still clamped to the limits.
            moveCamera(latLng.convertBD02LatLng(), mBaiduMap.getMapStatus().zoom);
        }
    }

    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoomLevel, boolean animated) {
        // A null latLng changes only the zoom.
        moveCamera(latLng != null ? latLng.convertBD02LatLng() : null, (float) zoomLevel);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        moveCamera(null, (float) zoomLevel);
    }

    @Override
    public void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel) {
        // A pair with max below min is ignored. Each limit is also narrowed to what the SDK map
        // allows: (25, 1) on a map allowing 4..21 gives 4..21.
        if (maxZoomLevel >= minZoomLevel) {
            mMaxZoomLevel = Math.min(maxZoomLevel, mBaiduMap.getMaxZoomLevel());
            mMinZoomLevel = Math.max(minZoomLevel, mBaiduMap.getMinZoomLevel());
        }
    }

    @Override
    public void setMapTouchable(boolean touchable) {
        mMapTouchable = touchable;
    }

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(scrollEnabled);
    }

    @Override
    public void enableRotate(boolean enable) {
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(enable);
    }

    @Override
    public void enableMapScaleControl(boolean enable) {
        mScaleControlEnabled = enable;
        // mMapView is held as a View, so the scale control is reached through its concrete type.
        if (mMapView instanceof MapView) {
            ((MapView) mMapView).showScaleControl(enable);
        } else if (mMapView instanceof TextureMapView) {
            ((TextureMapView) mMapView).showScaleControl(enable);
        }
    }

    @Override
    public void enableMapCustomStyle(boolean enable) {
        enableMapCustomStyleForCRN(enable);
    }

    @Override
    public void setupScaleControlPoint(Point point) {
        mScaleControlPoint = point;
    }

    /** The scale control's size; none is drawn without the SDK's engine, so 0 x 0 when shown. */
    @Override
    public Size getScaleControlViewSize() {
        return mScaleControlEnabled ? new Size(0, 0) : null;
    }

    @Override
    public void setProductName(String productName) {
        mProductName = productName;
    }

    @Override
    public void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast) {
        zoomToSpanWithPadding(southwest, northeast, null, true);
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> paddingMap, boolean needAnimate) {
        // Null corners are dropped. With both null the list is empty and the camera does not move.
        List<CtripMapLatLng> points = new ArrayList<>();
        if (southwest != null) {
            points.add(southwest);
        }
        if (northeast != null) {
            points.add(northeast);
        }
        zoomToSpanWithPadding(points, paddingMap, needAnimate);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> paddingMap, boolean needAnimate) {
        int padding = 0;
        if (paddingMap != null) {
            // Sides are not told apart; the largest value pads every side. For example {top: 40,
            // bottom: 100} pads 100 all round.
            for (Integer value : paddingMap.values()) {
                if (value != null) {
                    padding = Math.max(padding, value);
                }
            }
        }
        animateToRegion(latLngList, padding);
    }

    /** Centres the camera on the points and picks the largest zoom that shows them all. */
    @Override
    public void animateToRegion(List<CtripMapLatLng> latLngList, int padding) {
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (CtripMapLatLng latLng : latLngList) {
            if (latLng != null) {
                builder.include(latLng.convertBD02LatLng());
                count++;
            }
        }
        // A list holding only nulls leaves the camera where it is.
        if (count == 0) {
            return;
        }
        LatLngBounds bounds = builder.build();
        // The centre is the middle of the bounding box, not the average of the points.
        LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        // Padding is taken off both sides. The floor of 1 keeps the area positive for an unlaid
        // view or an oversized padding; the loop then ends at the min zoom.
        int width = Math.max(1, getWidth() - 2 * padding);
        int height = Math.max(1, getHeight() - 2 * padding);
        // Starts at the max zoom and steps down by 0.5 until the box fits. The step can pass below
        // a min that is not on a 0.5 step; moveCamera clamps that back.
        float zoom = mMaxZoomLevel;
        while (zoom > mMinZoomLevel) {
            // World width in pixels at this zoom. At zoom 10 it is 256 · 2^10 = 262,144.
            double worldSize = 256.0 * Math.pow(2, zoom);
            double spanX = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude) / 360.0 * worldSize;
            // At zoom 10, a 0.5° longitude span is 0.5 / 360 · 262,144 ≈ 364 px. Latitude is
            // scaled the same way over 170°.
            double spanY = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude) / 170.0 * worldSize;
            if (spanX <= width && spanY <= height) {
                break;
            }
            zoom -= 0.5f;
        }
        moveCamera(center, zoom);
    }

    @Override
    public void getMapProperties(OnMapPropertiesGetListener listener) {
        if (listener == null) {
            return;
        }
        MapStatus status = mBaiduMap.getMapStatus();
        CMapProperty property = new CMapProperty();
        property.setCenterLatLng(toCtripLatLng(status.target));
        property.setZoomLevel(status.zoom);
        property.setVisibleBound(toBounds(status.bound));
        listener.onMapPropertiesGet(property);
    }

    @Override
    public void getMapRect(MapRectResultListener listener) {
        if (listener != null) {
            // This view's pixel rectangle within its parent.
            listener.onMapRectResult(new MapRect(getLeft(), getTop(), getWidth(), getHeight()));
        }
    }

    @Override
    public void getMidLatlng(CtripMapLatLng southWest, CtripMapLatLng northEast, OnMidLatlngResultListener listener) {
        if (listener == null) {
            return;
        }
        if (southWest == null || northEast == null) {
            listener.onResult(null);
            return;
        }
        LatLng sw = southWest.convertBD02LatLng();
        LatLng ne = northEast.convertBD02LatLng();
        // For example, (30, 120) and (32, 122) give (31, 121).
        listener.onResult(new CtripMapLatLng(GeoType.BD09, (sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2));
    }

    @Override
    public void convertCoordinate(CtripMapLatLng latLng, OnConvertCoordinateCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onConvertComplete(toScreenPoint(latLng));
    }

    @Override
    public void convertCoordinates(List<CtripMapLatLng> latLngList, OnConvertCoordinatesCallback callback) {
        if (callback == null) {
            return;
        }
        List<ctrip.android.map.model.Point> points = new ArrayList<>();
        if (latLngList != null) {
            for (CtripMapLatLng latLng : latLngList) {
                // Null coordinates give null entries, so the output lines up with the input.
                points.add(toScreenPoint(latLng));
            }
        }
        callback.onConvertComplete(points);
    }

    private ctrip.android.map.model.Point toScreenPoint(CtripMapLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Uses the current camera. Points outside the view give coordinates outside 0..width and
        // 0..height.
        Point point = mBaiduMap.getProjection().toScreenLocation(latLng.convertBD02LatLng());
        return point == null ? null : new ctrip.android.map.model.Point(point.x, point.y);
    }

    @Override
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mMapStatusChangeListener = listener;
    }

    @Override
    public void setOnCMapLongClickListener(OnCMapLongClickListener listener) {
        mLongClickListener = listener;
    }

    // ---- routes ----

    @Override
    public void searchRoute(CtripMapRouterModel routerModel) {
        searchRoute(routerModel, null);
    }

    @Override
    public void searchRoute(final CtripMapRouterModel routerModel, final CMapRouterCallback<BaseRouter> callback) {
        searchRouteInner(routerModel, new RouteResult() {
            @Override
            public void onResult(boolean success, PathInfo pathInfo) {
                // A router is built even on failure, with null path info, so the callback always
                // gets one.
                BaseRouter router = new BaseRouter(routerModel);
                router.setPathInfo(pathInfo);
                if (success) {
                    // Drawn before the callback runs, so the route is on the map when the callback
                    // sees it.
                    drawRoute(routerModel, pathInfo);
                }
                if (callback != null) {
                    callback.onMapRouterCallback(success, router);
                }
            }
        });
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, final RouterSearchCallback callback) {
        searchRouteInner(routerModel, new RouteResult() {
            @Override
            public void onResult(boolean success, PathInfo pathInfo) {
                if (callback != null) {
                    callback.onRouteSearchSuccess(success, pathInfo);
                }
            }
        });
    }

    private interface RouteResult {
        void onResult(boolean success, PathInfo pathInfo);
    }

    private void searchRouteInner(final CtripMapRouterModel routerModel, final RouteResult result) {
        if (routerModel == null || routerModel.mStartLatLng == null || routerModel.mEndLatLng == null) {
            // A missing model, start or end fails at once, without a search.
            result.onResult(false, null);
            return;
        }
        if (mRoutePlanSearch == null) {
            // Created on first use and reused; onDestroy destroys it.
            mRoutePlanSearch = RoutePlanSearch.newInstance();
        }
        // Start, pass-by points and end, in that order. This list becomes the drawn line and the
        // path info; the search itself uses only start and end.
        final List<CtripMapLatLng> line = new ArrayList<>();
        line.add(routerModel.mStartLatLng);
        if (routerModel.mPassByPoints != null) {
            line.addAll(routerModel.mPassByPoints);
        }
        line.add(routerModel.mEndLatLng);
        // Set on every search, replacing the listener before.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // Any error or empty result is a failure with null path info.
                if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR
                        || walkingRouteResult.getRouteLines() == null || walkingRouteResult.getRouteLines().isEmpty()) {
                    result.onResult(false, null);
                    return;
                }
                // Only the first route line's distance and duration are used.
                WalkingRouteLine routeLine = walkingRouteResult.getRouteLines().get(0);
                result.onResult(true, pathInfo(routeLine.getDistance(), routeLine.getDuration(), line));
            }

            // Transit, indoor and biking results are left empty, since only walking and driving
            // searches start here.
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR
                        || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().isEmpty()) {
                    result.onResult(false, null);
                    return;
                }
                DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(0);
                result.onResult(true, pathInfo(routeLine.getDistance(), routeLine.getDuration(), line));
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });
        PlanNode from = PlanNode.withLocation(routerModel.mStartLatLng.convertBD02LatLng());
        PlanNode to = PlanNode.withLocation(routerModel.mEndLatLng.convertBD02LatLng());
        // Only WALKING walks; DRIVING and MASSTRANSIT both search driving.
        if (routerModel.mRouterType == CtripMapRouterModel.RouterType.WALKING) {
            mRoutePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
        } else {
            mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
        }
    }

    private static PathInfo pathInfo(int distance, int duration, List<CtripMapLatLng> line) {
        PathInfo pathInfo = new PathInfo();
        pathInfo.setDistance(distance);
        pathInfo.setDuration(duration);
        pathInfo.setLinePointList(line);
        return pathInfo;
    }

    private void drawRoute(CtripMapRouterModel routerModel, PathInfo pathInfo) {
        // Clearing comes before the empty check, so clearPreRoute clears even when nothing new is
        // drawn.
        if (routerModel.clearPreRoute) {
            clearRouter();
        }
        if (pathInfo == null || pathInfo.getLinePointList() == null) {
            return;
        }
        // A colour of 0 gives the default colour, and a width of 0 or below gives the default
        // width of 10.
        Overlay overlay = mBaiduMap.addOverlay(new PolylineOptions()
                .points(toBaidu(pathInfo.getLinePointList()))
                .color(routerModel.color != 0 ? routerModel.color : DEFAULT_ROUTE_COLOR)
                .width(routerModel.width > 0 ? routerModel.width : DEFAULT_ROUTE_WIDTH));
        mRoutes.add(overlay);
        if (routerModel.needSpan) {
            // Framed with no padding.
            animateToRegion(pathInfo.getLinePointList(), 0);
        }
    }

    private static List<LatLng> toBaidu(List<CtripMapLatLng> points) {
        List<LatLng> result = new ArrayList<>();
        if (points != null) {
            for (CtripMapLatLng point : points) {
                if (point != null) {
                    result.add(point.convertBD02LatLng());
                }
            }
        }
        return result;
    }

    @Override
    public void clearRouter() {
        for (Overlay overlay : mRoutes) {
            overlay.remove();
        }
        mRoutes.clear();
        for (Overlay overlay : mNamedRoutes.values()) {
            overlay.remove();
        }
        mNamedRoutes.clear();
    }

    @Override
    public void removeRouterByIdentify(String identify) {
        Overlay overlay = mNamedRoutes.remove(identify);
        if (overlay != null) {
            overlay.remove();
        }
    }

    // ---- lines, circles, polygons ----

    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int color, int width, boolean dashLine, boolean autoReset) {
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLng start = startPoint.convertBD02LatLng();
        LatLng end = endPoint.convertBD02LatLng();
        // a quadratic curve bowed to the left of the straight line, drawn as 20 segments
        double midLat = (start.latitude + end.latitude) / 2 - (end.longitude - start.longitude) * 0.2;
        double midLng = (start.longitude + end.longitude) / 2 + (end.latitude - start.latitude) * 0.2;
        List<LatLng> points = new ArrayList<>();
        // 21 points at t = 0, 0.05, …, 1, so the ends are exactly the start and end points.
        for (int i = 0; i <= 20; i++) {
            double t = i / 20.0;
            double lat = (1 - t) * (1 - t) * start.latitude + 2 * t * (1 - t) * midLat + t * t * end.latitude;
            double lng = (1 - t) * (1 - t) * start.longitude + 2 * t * (1 - t) * midLng + t * t * end.longitude;
            points.add(new LatLng(lat, lng));
        }
        Overlay overlay = mBaiduMap.addOverlay(new PolylineOptions().points(points).color(color).width(width));
        // Kept with the routes, so clearRouter also removes arcs.
        mRoutes.add(overlay);
        if (autoReset) {
            // Frames the two end points, not the bowed middle, with no padding.
            animateToRegion(java.util.Arrays.asList(startPoint, endPoint), 0);
        }
    }

    @Override
    public void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clear) {
        if (clear) {
            clearAllPolyLineForProxyView();
        }
        if (lines == null) {
            return;
        }
        for (Line line : lines) {
            // Lines with fewer than 2 points are skipped.
            if (line == null || line.getPoints() == null || line.getPoints().size() < 2) {
                continue;
            }
            Overlay overlay = mBaiduMap.addOverlay(new PolylineOptions()
                    .points(toBaidu(line.getPoints()))
                    .color(line.getLineColor())
                    .width(line.getWidth())
                    .zIndex(line.getPriority()));
            // The new line is added before the old one with the same identify is removed. A null
            // identify is a usable key here too.
            Overlay old = mLines.put(line.getIdentify(), overlay);
            if (old != null) {
                old.remove();
            }
        }
    }

    @Override
    public void removeLineByIdentify(String identify) {
        Overlay overlay = mLines.remove(identify);
        if (overlay != null) {
            overlay.remove();
        }
    }

    @Override
    public void clearAllPolyLineForProxyView() {
        for (Overlay overlay : mLines.values()) {
            overlay.remove();
        }
        mLines.clear();
    }

    @Override
    public void drawCircle(String id, CtripMapLatLng center, int fillColor, int strokeColor, int strokeWidth, int radius, Map extParams) {
        if (center == null) {
            return;
        }
        Overlay overlay = mBaiduMap.addOverlay(new CircleOptions()
                .center(center.convertBD02LatLng())
                .radius(radius)
                .fillColor(fillColor)
                .stroke(new Stroke(strokeWidth, strokeColor)));
        // A repeated id replaces the circle held before, as it does for lines.
        Overlay old = mCircles.put(id, overlay);
        if (old != null) {
            old.remove();
        }
    }

    @Override
    public void clearCircle(String id) {
        Overlay overlay = mCircles.remove(id);
        if (overlay != null) {
            overlay.remove();
        }
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> latLngList, int color, int width, int fillColor, boolean dashLine) {
        // addPolygon takes fill before stroke, so color and width become the stroke.
        Overlay overlay = addPolygon(latLngList, fillColor, color, width);
        if (overlay != null) {
            mUnnamedPolygons.add(overlay);
        }
    }

    @Override
    public void drawPolygonWithId(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine) {
        Overlay overlay = addPolygon(latLngList, fillColor, strokeColor, strokeWidth);
        if (overlay != null) {
            Overlay old = mPolygons.put(id, overlay);
            if (old != null) {
                old.remove();
            }
        }
    }

    @Override
    public void drawPolygonWithExtParams(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine, CMapPolygonExtParams extParams) {
        // When extParams is given, its dash setting wins over dashLine.
        drawPolygonWithId(id, latLngList, fillColor, strokeColor, strokeWidth, extParams != null ? extParams.isDashLine : dashLine);
    }

    private Overlay addPolygon(List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth) {
        // Fewer than 3 points draw nothing and keep any polygon already held under the id.
        if (latLngList == null || latLngList.size() < 3) {
            return null;
        }
        return mBaiduMap.addOverlay(new PolygonOptions()
                .points(toBaidu(latLngList))
                .fillColor(fillColor)
                .stroke(new Stroke(strokeWidth, strokeColor)));
    }

    @Override
    public void clearPolygonById(String id) {
        Overlay overlay = mPolygons.remove(id);
        if (overlay != null) {
            overlay.remove();
        }
    }

    @Override
    public void clearPolygons() {
        for (Overlay overlay : mPolygons.values()) {
            overlay.remove();
        }
        mPolygons.clear();
        for (Overlay overlay : mUnnamedPolygons) {
            overlay.remove();
        }
        mUnnamedPolygons.clear();
    }

    /** The points of the line the polyline animation draws. */
    public void registerPolylineAnimationPoints(List<CtripMapLatLng> points) {
        mPolylineAnimationPoints = points;
    }

    /** Draws the registered line (reversed when asked); the SDK stand-in draws it at once. */
    public void startPolylineAnimation(boolean reverse) {
        // Any earlier animated line is removed first, even when the new points are too few to
        // draw.
        stopPolylineAnimation();
        if (mPolylineAnimationPoints == null || mPolylineAnimationPoints.size() < 2) {
            return;
        }
        List<LatLng> points = toBaidu(mPolylineAnimationPoints);
        if (reverse) {
            // Reverses the list toBaidu built, so the registered list keeps its order.
            java.util.Collections.reverse(points);
        }
        mAnimationPolyline = (Polyline) mBaiduMap.addOverlay(new PolylineOptions().points(points).color(DEFAULT_ROUTE_COLOR).width(DEFAULT_ROUTE_WIDTH));
    }

    public void stopPolylineAnimation() {
        if (mAnimationPolyline != null) {
            mAnimationPolyline.remove();
            mAnimationPolyline = null;
        }
    }

    // ---- indoor maps ----

    /** Centres on the point; the stand-in SDK knows no indoor maps, so the listener gets an error. */
    public void targetToIndoorMapRegion(CtripMapLatLng target, boolean animated, OnIndoorMapInfoObtainedListener listener) {
        if (target != null) {
            // Centres the map even though the listener then gets an error.
            setMapCenter(target);
        }
        if (listener != null) {
            listener.onError();
        }
    }

    public void switchIndoorMapFloor(String floor, OnIndoorMapFloorSwitchListener listener) {
        if (listener != null) {
            listener.onError("no indoor map in view");
        }
    }

    // ---- life cycle ----

    @Override
    public void onResume() {
        if (mMapView instanceof MapView) {
            ((MapView) mMapView).onResume();
        } else if (mMapView instanceof TextureMapView) {
            ((TextureMapView) mMapView).onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView instanceof MapView) {
            ((MapView) mMapView).onPause();
        } else if (mMapView instanceof TextureMapView) {
            ((TextureMapView) mMapView).onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Nulled after destroy, so a later search creates a new one.
        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
            mRoutePlanSearch = null;
        }
        // Only the tracking map is cleared; the SDK markers go with the map view's onDestroy.
        mMarkers.clear();
        if (mMapView instanceof MapView) {
            ((MapView) mMapView).onDestroy();
        } else if (mMapView instanceof TextureMapView) {
            ((TextureMapView) mMapView).onDestroy();
        }
    }
}
