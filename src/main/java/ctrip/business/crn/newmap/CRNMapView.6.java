package ctrip.business.crn.newmap;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnConvertCoordinateCallback;
import ctrip.android.map.OnConvertCoordinatesCallback;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapType;
import ctrip.android.map.model.PathInfo;
import ctrip.android.map.model.Point;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.crn.newmap.model.Coordinate;
import ctrip.business.crn.newmap.model.LatLngParams;
import ctrip.foundation.util.BitmapUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to BAIDU until the RN side supplies a type. Route models are converted against this
     * value in calculatePathInfo.
     */
    private MapType mMapType = MapType.BAIDU; // 默认统一使用百度地图类型（地图类型由RN传入）
    private boolean hasMapLoaded;
    private IMapView mMapView;
    /**
     * Annotation JSON records are kept by string key. clearAnnotationRecords empties this map.
     */
    private Map<String, JSONObject> annotations = new HashMap<>();

    /**
     * 计算两点（高德经纬度类型）直线距离
     */
    public void calcMeterBetweenCoordinate(String startCoordinate, String endCoordinate, String callbackID) {
        if (PatchProxy.proxy(new Object[]{startCoordinate, endCoordinate, callbackID}, this, changeQuickRedirect, false, 37782,
                new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        LatLngParams startLatLngParam = MapConvertUtil.parseObjectFromJsonString(startCoordinate, LatLngParams.class);
        LatLngParams endLatLngParam = MapConvertUtil.parseObjectFromJsonString(endCoordinate, LatLngParams.class);
        if (startLatLngParam == null || endLatLngParam == null) {
            callbackToCRN(callbackID, Arguments.createMap());
            return;
        }

        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
        // A missing or empty coordinateType is treated as GCJ02. Each point is converted to BD09
        // before measuring, because DistanceUtil is the Baidu utility and expects Baidu
        // coordinates.
        ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(!TextUtils.isEmpty(startLatLngParam.coordinateType) ? startLatLngParam.coordinateType : GeoType.GCJ02.getName()));
        ctripMapLatLng.setLatLng(startLatLngParam.lat, startLatLngParam.lon);
        ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
        LatLng startLatLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());

        // The same CtripMapLatLng instance is reused for the end point. This works only because
        // startLatLng already holds copied doubles, and the type is reset before setLatLng. Keep
        // this order when editing.
        ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(!TextUtils.isEmpty(endLatLngParam.coordinateType) ? endLatLngParam.coordinateType : GeoType.GCJ02.getName()));
        ctripMapLatLng.setLatLng(endLatLngParam.lat, endLatLngParam.lon);
        ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
        LatLng endLatLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());

        WritableNativeMap map = new WritableNativeMap();
        // The straight-line distance between the two converted points, sent as a double under
        // "distance".
        map.putDouble("distance", DistanceUtil.getDistance(startLatLng, endLatLng));
        callbackToCRN(callbackID, map);
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callBack) {
        if (PatchProxy.proxy(new Object[]{routerModel, callBack}, this, changeQuickRedirect, false, 37683,
                new Class[]{CtripMapRouterModel.class, RouterSearchCallback.class}).isSupported) {
            return;
        }
        // This converts the route model's coordinates to match mMapType in place, before the
        // request is handed to mMapView. The caller's routerModel is modified.
        GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
        // There is no null check on mMapView here, unlike clearCircle and convertCoordinate, so
        // the view must already be set.
        mMapView.calculatePathInfo(routerModel, callBack);
    }

    /**
     * Handles a route-distance request from the RN side. It answers once on callbackID with
     * "isSuccess" and, when a path comes back, an integer "distance". Malformed coordinates or an
     * unknown routeType fail immediately with isSuccess=false and no route search.
     */
    public void calculateRouteDistanceForProxyView(String mapCoordinateStart, String mapCoordinateEnd, int routeType, String callbackID) {
        if (PatchProxy.proxy(new Object[]{mapCoordinateStart, mapCoordinateEnd, new Integer(routeType), callbackID}, this, changeQuickRedirect, false, 37784,
                new Class[]{String.class, String.class, int.class, String.class}).isSupported) {
            return;
        }
        LatLngParams starLatLngParam = MapConvertUtil.parseObjectFromJsonString(mapCoordinateStart, LatLngParams.class);
        LatLngParams endLatLngParam = MapConvertUtil.parseObjectFromJsonString(mapCoordinateEnd, LatLngParams.class);
        if (starLatLngParam == null || endLatLngParam == null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", false);
            callbackToCRN(callbackID, map);
            return;
        }

        CtripMapRouterModel.RouterType type;
        // routeType codes are 0 for driving, 1 for walking and 2 for mass transit. Any other value
        // leaves type null and is rejected below. The same table is repeated in
        // calculateRouteETAForProxyView, so both must change together.
        if (routeType == 0) {
            type = CtripMapRouterModel.RouterType.DRIVING;
        } else if (routeType == 1) {
            type = CtripMapRouterModel.RouterType.WALKING;
        } else if (routeType == 2) {
            type = CtripMapRouterModel.RouterType.MASSTRANSIT;
        } else {
            type = null;
        }
        if (type == null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", false);
            callbackToCRN(callbackID, map);
            return;
        }
        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        routerModel.mRouterType = type;
        routerModel.mStartLatLng = starLatLngParam.toCtripLatLng();
        routerModel.mEndLatLng = endLatLngParam.toCtripLatLng();
        // This goes through calculatePathInfo so the start and end points are converted to
        // mMapType's coordinate system before the search. Calling mMapView directly would skip
        // that conversion.
        calculatePathInfo(routerModel, new RouterSearchCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteSearchSuccess(boolean isSuccess, PathInfo pathInfo) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), pathInfo}, this,
                        changeQuickRedirect, false, 37874, new Class[]{boolean.class, PathInfo.class}).isSupported) {
                    return;
                }
                WritableNativeMap map = new WritableNativeMap();
                map.putBoolean("isSuccess", isSuccess);
                if (pathInfo != null) {
                    // The distance is truncated to int, so a fractional part is dropped: 1234.9 is
                    // sent as 1234. The key is left out entirely when pathInfo is null, even if
                    // isSuccess is true.
                    map.putInt("distance", (int) pathInfo.getDistance());
                }
                // The reply goes out from the search callback, so it arrives asynchronously and on
                // whatever thread the map search reports on.
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, map);
            }
        });
    }

    /**
     * Same flow as calculateRouteDistanceForProxyView, but it reports the route duration under
     * "etaTime" instead of distance.
     */
    public void calculateRouteETAForProxyView(String mapCoordinateStart, String mapCoordinateEnd, int routeType, String callbackID) {
        if (PatchProxy.proxy(new Object[]{mapCoordinateStart, mapCoordinateEnd, new Integer(routeType), callbackID}, this, changeQuickRedirect, false, 37783,
                new Class[]{String.class, String.class, int.class, String.class}).isSupported) {
            return;
        }
        LatLngParams starLatLngParam = MapConvertUtil.parseObjectFromJsonString(mapCoordinateStart, LatLngParams.class);
        LatLngParams endLatLngParam = MapConvertUtil.parseObjectFromJsonString(mapCoordinateEnd, LatLngParams.class);
        if (starLatLngParam == null || endLatLngParam == null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", false);
            callbackToCRN(callbackID, map);
            return;
        }

        CtripMapRouterModel.RouterType type;
        if (routeType == 0) {
            type = CtripMapRouterModel.RouterType.DRIVING;
        } else if (routeType == 1) {
            type = CtripMapRouterModel.RouterType.WALKING;
        } else if (routeType == 2) {
            type = CtripMapRouterModel.RouterType.MASSTRANSIT;
        } else {
            type = null;
        }
        if (type == null) {
            WritableNativeMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", false);
            callbackToCRN(callbackID, map);
            return;
        }
        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        routerModel.mRouterType = type;
        routerModel.mStartLatLng = starLatLngParam.toCtripLatLng();
        routerModel.mEndLatLng = endLatLngParam.toCtripLatLng();
        calculatePathInfo(routerModel, new RouterSearchCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRouteSearchSuccess(boolean isSuccess, PathInfo pathInfo) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), pathInfo}, this,
                        changeQuickRedirect, false, 37873, new Class[]{boolean.class, PathInfo.class}).isSupported) {
                    return;
                }
                WritableNativeMap map = new WritableNativeMap();
                map.putBoolean("isSuccess", isSuccess);
                if (pathInfo != null) {
                    // The duration is cast to int, which truncates it. The key is omitted when
                    // pathInfo is null.
                    map.putInt("etaTime", (int) pathInfo.getDuration());
                }
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, map);
            }
        });
    }

    /**
     * Only a CBaiduMapView can take a snapshot. Every other case answers with an error string
     * instead of base64 data, so the RN side has to tell the two kinds of string apart.
     */
    public void captureScreenShot(final String callbackID) {
        if (PatchProxy.proxy(new Object[]{callbackID}, this, changeQuickRedirect, false, 37826,
                new Class[]{String.class}).isSupported) {
            return;
        }
        IMapView mapView = getMapView();
        if (mapView != null && mapView instanceof CBaiduMapView) {
            try {
                ((CBaiduMapView) mapView).getBaiduMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    /**
                     * 截屏结果回调
                     * @param snapshot 截屏结果
                     */
                    @Override
                    public void onSnapshotReady(Bitmap snapshot) {
                        if (PatchProxy.proxy(new Object[]{snapshot}, this, changeQuickRedirect, false, 37921,
                                new Class[]{Bitmap.class}).isSupported) {
                            return;
                        }
                        // base64格式化
                        CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, BitmapUtil.bitmapToBase64(snapshot));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Only exceptions thrown while requesting the snapshot are caught here. Failures
                // inside the later onSnapshotReady callback are not covered.
                callbackToCRN(callbackID, "snapshot Exception:" + e.toString());
            }
        } else {
            callbackToCRN(callbackID, "MapView.map is not BaiduMap");
        }
    }

    @Override
    public void clearAllPolyLineForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37696, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearAllPolyLineForProxyView();
    }

    /**
     * This clears only the local annotation JSON records. Markers already drawn on the map are
     * left untouched.
     */
    public void clearAnnotationRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37671, new Class[0]).isSupported) {
            return;
        }
        annotations.clear();
    }

    @Override
    public void clearCircle(String identity) {
        if (PatchProxy.proxy(new Object[]{identity}, this, changeQuickRedirect, false, 37699, new Class[]{String.class}).isSupported) {
            return;
        }
        // A null mMapView makes this a silent no-op. clearMarker, clearRouter, clearPolygonById
        // and clearAllPolyLineForProxyView have no such guard.
        if (mMapView != null) {
            mMapView.clearCircle(identity);
        }
    }

    public void clearCircleForProxyView(String identify) {
        if (PatchProxy.proxy(new Object[]{identify}, this, changeQuickRedirect, false, 37814, new Class[]{String.class}).isSupported) {
            return;
        }
        clearCircle(identify);
    }

    @Override
    public void clearMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37694, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearMarker();
    }

    public void clearPolyLineWithLineIdForProxyView(String lineId) {
        if (PatchProxy.proxy(new Object[]{lineId}, this, changeQuickRedirect, false, 37802, new Class[]{String.class}).isSupported) {
            return;
        }
        removeLineByIdentify(lineId);
    }

    @Override
    public void clearPolygonById(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 37724, new Class[]{String.class}).isSupported) {
            return;
        }
        mMapView.clearPolygonById(id);
    }

    public void clearPolygonWithIdForProxyView(String polygonId) {
        if (PatchProxy.proxy(new Object[]{polygonId}, this, changeQuickRedirect, false, 37803, new Class[]{String.class}).isSupported) {
            return;
        }
        clearPolygonById(polygonId);
    }

    @Override
    public void clearPolygons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37723, new Class[0]).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.clearPolygons();
        }
    }

    public void clearRouteOverlayForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37785, new Class[0]).isSupported) {
            return;
        }
        clearRouter();
    }

    @Override
    public void clearRouter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37695, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearRouter();
    }

    @Override
    public void convertCoordinate(CtripMapLatLng gcj02LatLng, OnConvertCoordinateCallback callback) {
        if (PatchProxy.proxy(new Object[]{gcj02LatLng, callback}, this, changeQuickRedirect, false, 37717,
                new Class[]{CtripMapLatLng.class, OnConvertCoordinateCallback.class}).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.convertCoordinate(gcj02LatLng, callback);
        }
    }

    public void convertCoordinateForProxyView(String coordinateJson, String callbackID) {
        if (PatchProxy.proxy(new Object[]{coordinateJson, callbackID}, this, changeQuickRedirect, false, 37748,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // This parses one Coordinate. A parse failure answers with an empty map, so the caller
        // never waits indefinitely.
        final Coordinate coordinate = MapConvertUtil.parseObjectFromJsonString(coordinateJson, Coordinate.class);
        if (coordinate == null) {
            callbackToCRN(callbackID, Arguments.createMap());
            return;
        }

        convertCoordinate(coordinate.convertToCtripMapLatLng(), new OnConvertCoordinateCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConvertComplete(Point point) {
                if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37851,
                        new Class[]{Point.class}).isSupported) {
                    return;
                }
                // The reply carries x and y at the top level and repeats them under "position".
                // Callers may read either form.
                WritableMap writableMap = CRNMapView.buildXyMap(CRNMapView.this, point);
                writableMap.putMap("position", CRNMapView.buildXyMap(CRNMapView.this, point));
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, writableMap);
            }
        });
    }

    @Override
    public void convertCoordinates(List<CtripMapLatLng> ctripMapLatLngList, OnConvertCoordinatesCallback callback) {
        if (PatchProxy.proxy(new Object[]{ctripMapLatLngList, callback}, this, changeQuickRedirect, false, 37716,
                new Class[]{List.class, OnConvertCoordinatesCallback.class}).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.convertCoordinates(ctripMapLatLngList, callback);
        }
    }

    public void convertCoordinatesForProxyView(String coordinatesJson, String callbackID) {
        if (PatchProxy.proxy(new Object[]{coordinatesJson, callbackID}, this, changeQuickRedirect, false, 37750,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        List<Coordinate> coordinateList = MapConvertUtil.parseArrayFromJsonString(coordinatesJson, Coordinate.class);
        // An unparseable or empty list answers with an empty array, without calling the map view.
        if (coordinateList == null || coordinateList.size() == 0) {
            callbackToCRN(callbackID, Arguments.createArray());
            return;
        }

        List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<>();
        for (Coordinate coordinate : coordinateList) {
            ctripMapLatLngList.add(coordinate.convertToCtripMapLatLng());
        }

        convertCoordinates(ctripMapLatLngList, new OnConvertCoordinatesCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConvertComplete(List<Point> pointList) {
                if (PatchProxy.proxy(new Object[]{pointList}, this, changeQuickRedirect, false, 37852,
                        new Class[]{List.class}).isSupported) {
                    return;
                }
                WritableArray writableArray = Arguments.createArray();
                // A null or empty result still produces a reply, as an empty array. Points keep
                // the order of the input list.
                if (pointList != null && !pointList.isEmpty()) {
                    for (Point point : pointList) {
                        WritableMap coordinateMap = Arguments.createMap();
                        coordinateMap.putDouble("x", point.x);
                        coordinateMap.putDouble("y", point.y);
                        writableArray.pushMap(coordinateMap);
                    }
                }

                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, writableArray);
            }
        });
    }

    public void currentZoomLevelForProxyView(String callbackID) {
        if (PatchProxy.proxy(new Object[]{callbackID}, this, changeQuickRedirect, false, 37762,
                new Class[]{String.class}).isSupported) {
            return;
        }
        // If cMapProperty comes back null, no callback is sent at all, so the RN caller gets no
        // answer for this callbackID.
        getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapPropertiesGet(CMapProperty cMapProperty) {
                if (PatchProxy.proxy(new Object[]{cMapProperty}, this, changeQuickRedirect, false, 37858,
                        new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (cMapProperty != null) {
                    double zoomLevel = cMapProperty.getZoomLevel();
                    WritableNativeMap map = new WritableNativeMap();
                    map.putDouble("level", zoomLevel);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, map);
                }
            }
        });
    }

    public void deleteMoveableAnnotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37811, new Class[0]).isSupported) {
            return;
        }
        // 地图未加载完成时，延迟到加载完成后再执行
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37901, new Class[0]).isSupported) {
                    return;
                }
                CMapMarker marker = CRNMapView.this.getMovableMarker();
                if (marker != null) {
                    CRNMapView.this.removeMarker(marker);
                    // The identify must be looked up before the marker entries are dropped from
                    // the two maps below. The marker itself is removed from the map view first
                    // either way.
                    String identify = CRNMapView.getIdentifyByMarker(CRNMapView.this, marker);
                    if (!TextUtils.isEmpty(identify)) {
                        // Both marker registries are keyed by identify and must stay in step with
                        // the view. Removing an entry from only one of them would leave a stale
                        // record.
                        if (CRNMapView.getMapMarkers2(CRNMapView.this).containsKey(identify)) {
                            CRNMapView.getMapMarkers2(CRNMapView.this).remove(identify);
                        }
                        if (CRNMapView.getMarkers(CRNMapView.this).containsKey(identify)) {
                            CRNMapView.getMarkers(CRNMapView.this).remove(identify);
                        }
                    }
                }
            }
        };
        // Once hasMapLoaded is true, the executor runs synchronously. Before that, it is queued
        // through registerExecutor to run later.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    public void disableCustomMapStyleForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37747, new Class[0]).isSupported) {
            return;
        }
        enableMapCustomStyle(false);
    }
}
