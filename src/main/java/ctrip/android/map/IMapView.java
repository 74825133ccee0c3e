package ctrip.android.map;

import android.util.Size;

import java.util.List;
import java.util.Map;

import ctrip.android.map.model.CMapPolygonExtParams;
import ctrip.android.map.model.Line;

/**
 * What every map view of the map components does, whatever engine draws it (Baidu, Google, or
 * the CRN map that hands the calls on to one of them). T is the engine's route type.
 */
public interface IMapView<T> {

    /**
     * The Baidu view returns null for a null model.
     */
    CMapMarker addMarker(CtripMapMarkerModel markerModel);

    List<CMapMarker> getAllAnnotations();

    void removeMarker(CMapMarker marker);

    void clearMarker();

    void hideAllBubbles();

    /**
     * Moves the marker through the points in order; the listener hears the start and the finish.
     */
    void moveMarker(CMapMarker marker, List<CtripMapLatLng> points, List<Integer> durations, int repeatCount, ctrip.android.map.baidu.MarkerAnimationExecuteListener listener);

    void setMapCenter(CtripMapLatLng latLng);

    void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoomLevel, boolean animated);

    void setZoomLevel(double zoomLevel);

    /**
     * max must not be below min; the Baidu view ignores such a pair.
     */
    void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel);

    void setMapTouchable(boolean touchable);

    void setScrollEnabled(boolean scrollEnabled);

    void enableRotate(boolean enable);

    void enableMapScaleControl(boolean enable);

    void enableMapCustomStyle(boolean enable);

    void setupScaleControlPoint(android.graphics.Point point);

    Size getScaleControlViewSize();

    void setProductName(String productName);

    void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast);

    /**
     * The Baidu view uses the largest value in paddingMap on every side.
     */
    void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> paddingMap, boolean needAnimate);

    void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> paddingMap, boolean needAnimate);

    /**
     * padding is the space in pixels kept clear on each side of the region.
     */
    void animateToRegion(List<CtripMapLatLng> latLngList, int padding);

    void getMapProperties(OnMapPropertiesGetListener listener);

    void getMapRect(MapRectResultListener listener);

    void getMidLatlng(CtripMapLatLng southWest, CtripMapLatLng northEast, OnMidLatlngResultListener listener);

    void convertCoordinate(CtripMapLatLng latLng, OnConvertCoordinateCallback callback);

    void convertCoordinates(List<CtripMapLatLng> latLngList, OnConvertCoordinatesCallback callback);

    void setOnMapStatusChangeListener(OnMapStatusChangeListener listener);

    void setOnCMapLongClickListener(OnCMapLongClickListener listener);

    /**
     * Without a callback; the Baidu view still draws the route on success.
     */
    void searchRoute(CtripMapRouterModel routerModel);

    void searchRoute(CtripMapRouterModel routerModel, CMapRouterCallback<T> callback);

    /**
     * Searches only; no route is drawn.
     */
    void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callback);

    void clearRouter();

    void removeRouterByIdentify(String identify);

    void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int color, int width, boolean dashLine, boolean autoReset);

    /**
     * clear removes every line drawn earlier through this method. A line with an identify already
     * in use replaces the old one.
     */
    void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clear);

    void removeLineByIdentify(String identify);

    void clearAllPolyLineForProxyView();

    /**
     * radius is in metres, as the SDK's CircleOptions takes it.
     */
    void drawCircle(String id, CtripMapLatLng center, int fillColor, int strokeColor, int strokeWidth, int radius, Map extParams);

    void clearCircle(String id);

    /**
     * The Baidu view draws nothing for fewer than 3 points.
     */
    void drawPolygon(List<CtripMapLatLng> latLngList, int color, int width, int fillColor, boolean dashLine);

    void drawPolygonWithId(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine);

    void drawPolygonWithExtParams(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine, CMapPolygonExtParams extParams);

    void clearPolygonById(String id);

    void clearPolygons();

    void onResume();

    void onPause();

    void onDestroy();
}
