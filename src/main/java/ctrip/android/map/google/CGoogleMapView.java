package ctrip.android.map.google;

import android.content.Context;

import android.util.Size;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnConvertCoordinateCallback;
import ctrip.android.map.OnConvertCoordinatesCallback;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.android.map.OnMidLatlngResultListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.model.CMapPolygonExtParams;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.Line;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.Point;

/**
 * The Google map view of the map components. The Google Maps engine is not part of this build,
 * so the view draws no map: once attached it reports to its load callback that the map could not
 * load (the CRN map then falls back to the Baidu map). Until then it keeps the camera and the
 * markers that are set on it.
 */
public class CGoogleMapView extends FrameLayout implements IMapView<BaseRouter> {

    /**
     * Shared by all views, and changed only while holding its own lock.
     */
    private static final List<String> sBizTypes = new ArrayList<>();

    private final CGoogleMapProps mMapProps;
    private final List<CMapMarker> mMarkers = new ArrayList<>();
    private CtripMapLatLng mCenter;
    private double mZoomLevel;
    private boolean mNavBarVisible;
    private boolean mToolBarVisible;
    private boolean mPoiInfoWindowEnabled = true;
    private boolean mLoadReported;
    private OnGMapLoadedCallback mLoadedCallback;
    private OnGMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mMapStatusChangeListener;
    private OnCMapLongClickListener mLongClickListener;

    public CGoogleMapView(Context context, CGoogleMapProps mapProps) {
        super(context);
        // A null props is replaced by defaults, so the zoom clamping and centre reads below always
        // have props to read.
        mMapProps = mapProps != null ? mapProps : new CGoogleMapProps();
        mCenter = mMapProps.getInitalCenter();
        mZoomLevel = mMapProps.getInitalZoomLevel();
    }

    /** Records a business type that shows Google maps. */
    public static void registerBizType(String bizType) {
        if (bizType != null) {
            synchronized (sBizTypes) {
                // Duplicates are ignored, so registering the same type twice keeps one entry.
                if (!sBizTypes.contains(bizType)) {
                    sBizTypes.add(bizType);
                }
            }
        }
    }

    public void setGMapLoadCallback(OnGMapLoadedCallback callback) {
        mLoadedCallback = callback;
        // A callback set after attach is told now. One set before attach is told from
        // onAttachedToWindow.
        if (isAttachedToWindow()) {
            reportLoadFailed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportLoadFailed();
    }

    private void reportLoadFailed() {
        // mLoadReported makes the failure go out at most once per view, even across re-attaches or
        // a replaced callback. With no callback at attach nothing is marked, so a callback set
        // later still gets told.
        if (!mLoadReported && mLoadedCallback != null) {
            mLoadReported = true;
            // Posted, so the callback runs on the main thread after the current call returns, not
            // inside attach or setGMapLoadCallback.
            post(new Runnable() {
                @Override
                public void run() {
                    mLoadedCallback.onMapLoadFailed();
                }
            });
        }
    }

    public void setOnMapClickListener(OnGMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setNavBarVisibility(boolean visible) {
        mNavBarVisible = visible;
    }

    public void setToolBarVisibility(boolean visible) {
        mToolBarVisible = visible;
    }

    public void disableGooglePOIInfoWindow() {
        mPoiInfoWindowEnabled = false;
    }

    /**
     * The contains check keeps each marker in the list once.
     */
    void onMarkerAdded(CGoogleMarker marker) {
        if (!mMarkers.contains(marker)) {
            mMarkers.add(marker);
        }
    }

    void onMarkerRemoved(CGoogleMarker marker) {
        mMarkers.remove(marker);
    }

    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerModel) {
        if (markerModel == null) {
            return null;
        }
        // Markers built here have no click callback.
        CGoogleMarker marker = new CGoogleMarker.MarkerBuilder().setBindedMapView(this).setMapMarkerModel(markerModel).build();
        marker.add();
        return marker;
    }

    @Override
    public List<CMapMarker> getAllAnnotations() {
        // Returns a copy, so callers cannot change the view's list.
        return new ArrayList<>(mMarkers);
    }

    @Override
    public void removeMarker(CMapMarker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void clearMarker() {
        // Loops over a copy because remove() calls onMarkerRemoved, which edits mMarkers.
        // Persisted markers stay.
        for (CMapMarker marker : new ArrayList<>(mMarkers)) {
            if (!marker.persisted) {
                marker.remove();
            }
        }
    }

    @Override
    public void hideAllBubbles() {
        // Loops over a copy, as clearMarker does.
        for (CMapMarker marker : new ArrayList<>(mMarkers)) {
            marker.hideBubble();
        }
    }

    @Override
    public void moveMarker(CMapMarker marker, List<CtripMapLatLng> points, List<Integer> durations, int repeatCount, MarkerAnimationExecuteListener listener) {
        // There is no animation. The model jumps to the last point, and durations and repeatCount
        // are ignored. For example, points A, B, C leave the coordinate at C, and the listener
        // gets start and then finish within this call.
        if (marker == null || points == null || points.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onAnimationStart();
        }
        if (marker.mParamsModel != null) {
            marker.mParamsModel.mCoordinate = points.get(points.size() - 1);
        }
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }

    @Override
    public void setMapCenter(CtripMapLatLng latLng) {
        // A null centre is ignored. The listener is told on every set, even when the centre is
        // unchanged.
        if (latLng != null) {
            mCenter = latLng;
            if (mMapStatusChangeListener != null) {
                mMapStatusChangeListener.onMapCenterChange(latLng);
            }
        }
    }

    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoomLevel, boolean animated) {
        // Zoom is set before centre, so the listener sees the zoom change first.
        setZoomLevel(zoomLevel);
        setMapCenter(latLng);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        // Clamps to the props' range. With min 3 and max 20, 25 becomes 20 and 1 becomes 3.
        // Math.max is outermost, so if min exceeds max the min wins (min 5, max 4: always 5).
        mZoomLevel = Math.max(mMapProps.getMinZoomLevel(), Math.min(mMapProps.getMaxZoomLevel(), zoomLevel));
        if (mMapStatusChangeListener != null) {
            mMapStatusChangeListener.onZoomChange(mZoomLevel);
        }
    }

    @Override
    public void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel) {
        // The current zoom is not clamped again. The new range applies from the next setZoomLevel.
        mMapProps.setMaxZoomLevel(maxZoomLevel);
        mMapProps.setMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setMapTouchable(boolean touchable) {
        setEnabled(touchable);
    }

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
    }

    @Override
    public void enableRotate(boolean enable) {
    }

    @Override
    public void enableMapScaleControl(boolean enable) {
    }

    @Override
    public void enableMapCustomStyle(boolean enable) {
    }

    @Override
    public void setupScaleControlPoint(android.graphics.Point point) {
    }

    @Override
    public Size getScaleControlViewSize() {
        return null;
    }

    @Override
    public void setProductName(String productName) {
        // The product name is kept as the props' business type.
        mMapProps.setBizType(productName);
    }

    @Override
    public void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast) {
        // Only recentres; the zoom is unchanged. getMidLatlng answers within this call, with null
        // when a corner is null, and setMapCenter ignores null.
        getMidLatlng(southwest, northeast, new OnMidLatlngResultListener() {
            @Override
            public void onResult(CtripMapLatLng latLng) {
                setMapCenter(latLng);
            }
        });
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> paddingMap, boolean needAnimate) {
        zoomToSpan(southwest, northeast);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> paddingMap, boolean needAnimate) {
        // Padding is ignored.
        animateToRegion(latLngList, 0);
    }

    /** Centres on the middle of the points' bounds. */
    @Override
    public void animateToRegion(List<CtripMapLatLng> latLngList, int padding) {
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        // The start values are the opposite extremes, so the first point sets both the min and the
        // max. For example, (30,120) and (32,124) centre at (31,122). Null entries are skipped, a
        // list of only nulls changes nothing, and the coordinate type comes from the first
        // non-null point.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        CtripMapLatLng first = null;
        for (CtripMapLatLng latLng : latLngList) {
            if (latLng == null) {
                continue;
            }
            if (first == null) {
                first = latLng;
            }
            minLat = Math.min(minLat, latLng.getLatitude());
            maxLat = Math.max(maxLat, latLng.getLatitude());
            minLng = Math.min(minLng, latLng.getLongitude());
            maxLng = Math.max(maxLng, latLng.getLongitude());
        }
        if (first != null) {
            setMapCenter(new CtripMapLatLng(first.getCoordinateType(), (minLat + maxLat) / 2, (minLng + maxLng) / 2));
        }
    }

    @Override
    public void getMapProperties(OnMapPropertiesGetListener listener) {
        if (listener != null) {
            CMapProperty property = new CMapProperty();
            // The visible bound is not set here, so it stays null.
            property.setCenterLatLng(mCenter);
            property.setZoomLevel(mZoomLevel);
            listener.onMapPropertiesGet(property);
        }
    }

    @Override
    public void getMapRect(MapRectResultListener listener) {
        if (listener != null) {
            // Pixels, relative to the parent view.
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
        // A plain average, with the type taken from southWest. SW (30,120) and NE (32,124) give
        // (31,122).
        listener.onResult(new CtripMapLatLng(southWest.getCoordinateType(),
                (southWest.getLatitude() + northEast.getLatitude()) / 2, (southWest.getLongitude() + northEast.getLongitude()) / 2));
    }

    /** Without a drawn map there is no projection: the point is null. */
    @Override
    public void convertCoordinate(CtripMapLatLng latLng, OnConvertCoordinateCallback callback) {
        if (callback != null) {
            callback.onConvertComplete((Point) null);
        }
    }

    @Override
    public void convertCoordinates(List<CtripMapLatLng> latLngList, OnConvertCoordinatesCallback callback) {
        if (callback != null) {
            List<Point> points = new ArrayList<>();
            if (latLngList != null) {
                // One null per input point keeps the indices aligned with the input list.
                for (int i = 0; i < latLngList.size(); i++) {
                    points.add(null);
                }
            }
            callback.onConvertComplete(points);
        }
    }

    /** True when the bounds are known and hold the point. */
    public boolean isPointInScreenWithBounds(ctrip.android.map.CtripMapLatLngBounds bounds, CtripMapLatLng latLng) {
        if (bounds == null || latLng == null || bounds.getNortheast() == null || bounds.getSouthwest() == null) {
            return false;
        }
        // Points on the edges count as inside.
        return latLng.getLatitude() <= bounds.getNortheast().getLatitude() && latLng.getLatitude() >= bounds.getSouthwest().getLatitude()
                && latLng.getLongitude() <= bounds.getNortheast().getLongitude() && latLng.getLongitude() >= bounds.getSouthwest().getLongitude();
    }

    @Override
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mMapStatusChangeListener = listener;
    }

    @Override
    public void setOnCMapLongClickListener(OnCMapLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public void searchRoute(CtripMapRouterModel routerModel) {
        searchRoute(routerModel, null);
    }

    /** No route service without the engine: the search fails. */
    @Override
    public void searchRoute(CtripMapRouterModel routerModel, CMapRouterCallback<BaseRouter> callback) {
        if (callback != null) {
            // Reports failure with a router built from the model.
            callback.onMapRouterCallback(false, new BaseRouter(routerModel));
        }
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callback) {
        if (callback != null) {
            // Reports failure with no path info.
            callback.onRouteSearchSuccess(false, null);
        }
    }

    @Override
    public void clearRouter() {
    }

    @Override
    public void removeRouterByIdentify(String identify) {
    }

    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int color, int width, boolean dashLine, boolean autoReset) {
    }

    @Override
    public void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clear) {
    }

    @Override
    public void removeLineByIdentify(String identify) {
    }

    @Override
    public void clearAllPolyLineForProxyView() {
    }

    @Override
    public void drawCircle(String id, CtripMapLatLng center, int fillColor, int strokeColor, int strokeWidth, int radius, Map extParams) {
    }

    @Override
    public void clearCircle(String id) {
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> latLngList, int color, int width, int fillColor, boolean dashLine) {
    }

    @Override
    public void drawPolygonWithId(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine) {
    }

    @Override
    public void drawPolygonWithExtParams(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine, CMapPolygonExtParams extParams) {
    }

    @Override
    public void clearPolygonById(String id) {
    }

    @Override
    public void clearPolygons() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Drops the view's references to its markers.
        mMarkers.clear();
    }
}
