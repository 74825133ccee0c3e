package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.Line;
import ctrip.android.map.model.PathInfo;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.Coordinate;
import ctrip.crn.utils.ReactNativeJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * CRNMapView是CRN地图项目的实现。
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 地图是否已加载完毕
     */
    private boolean hasMapLoaded;

    /**
     * 实际承载地图的视图
     */
    private IMapView mMapView;

    /**
     * CRN方向引导自动展示
     */
    private boolean useDirectionModeForNav;

    /**
     * 路线规划是否带路况
     */
    private boolean useDirectionModeWithTrafficForNav;

    @Override
    public void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clear) {
        // If a registered patch handles the call, the patch result replaces the whole method body;
        // the same check heads every method here.
        if (PatchProxy.proxy(new Object[]{lines, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37702, new Class[]{List.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // mMapView can be null, so drawing is skipped rather than throwing.
        if (mMapView != null) {
            mMapView.drawPolylinesWithIdentifyAndDisplayPriority(lines, clear);
        }
    }

    /**
     * Parsing and drawing run only once the map has loaded. Before that, the work is queued with
     * registerExecutor and runs later with the captured lineJson and clear.
     */
    public void drawPolylinesWithLineIdAndDisplayPriorityForProxyView(String lineJson, boolean clear) {
        if (PatchProxy.proxy(new Object[]{lineJson, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37796, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37889, new Class[0]).isSupported) {
                    return;
                }
                String lineArray = lineJson;
                boolean clearPrevRoute = clear;

                // A null or empty result, or non-map entries, produce no lines. If no line
                // survives, nothing is drawn and the previous lines are kept, even when clear is
                // true.
                ReadableArray array = MapConvertUtil.convertWritableArrayFromJsonSting(lineArray);
                List<Line> lines = new ArrayList<>();
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        if (array.getType(i) == ReadableType.Map) {
                            ReadableMap lineMap = array.getMap(i);
                            ctrip.business.crn.newmap.model.Line lineModel = ReactNativeJson.convertToPOJO(lineMap, ctrip.business.crn.newmap.model.Line.class);
                            Line line = new Line();
                            line.setIdentify(lineModel.getIdentify());
                            line.setDash(lineModel.isIsDash());
                            line.setLineColor(lineModel.getLineColor());
                            // A line with no coordinates is still added, just without points.
                            if (lineModel.getCoordinateList() != null && !lineModel.getCoordinateList().isEmpty()) {
                                List<CtripMapLatLng> lineLatLng = new ArrayList<>();
                                for (Coordinate coordinate : lineModel.getCoordinateList()) {
                                    lineLatLng.add(new CtripMapLatLng(coordinate.getGeoType(), coordinate.getLatitude(), coordinate.getLongitude()));
                                }
                                line.setPoints(lineLatLng);
                            }
                            line.setWidth(lineModel.getWidth());
                            line.setPriority(lineModel.getPriority());
                            lines.add(line);
                        }
                    }
                }

                if (lines.size() > 0) {
                    // Goes through this class's own method, so a null mMapView is tolerated.
                    CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(lines, clearPrevRoute);
                }
            }
        };
        // hasMapLoaded decides between running at once and deferring; a stale true would draw on
        // an unloaded map.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * routerType 1 selects driving and any other value selects walking. An empty or unparsable
     * start or end does not abort. It still clears the current route and searches with
     * default-constructed start and end points.
     */
    public void drawRouteForProxyView(String start, String end, int routerType) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType)}, this, changeQuickRedirect, false, 37786, new Class[]{String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Runs before any input check, so the previous route is gone even when the new start or
        // end turns out to be missing.
        clearRouter();
        CtripMapLatLng latLngStart = new CtripMapLatLng();
        CtripMapLatLng latLngDestination = new CtripMapLatLng();

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            // 起点或者终点不存在的情况
        } else {
            Annotation annotationStart = MapConvertUtil.parseObjectFromJsonString(start, Annotation.class);
            Annotation annotationEnd = MapConvertUtil.parseObjectFromJsonString(end, Annotation.class);

            if (annotationStart == null || annotationEnd == null) {
                // 坐标转换失败的情况
            } else {
                double latStart = annotationStart.getCoordinate().getLatitude();
                double lngStart = annotationStart.getCoordinate().getLongitude();
                double latEnd = annotationEnd.getCoordinate().getLatitude();
                double lngEnd = annotationEnd.getCoordinate().getLongitude();
                latLngStart.setLatLng(latStart, lngStart);
                latLngDestination.setLatLng(latEnd, lngEnd);
            }
        }

        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        routerModel.mRouterType = routerType == 1 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
        routerModel.mStartLatLng = latLngStart;
        routerModel.mEndLatLng = latLngDestination;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = useDirectionModeForNav;
        routerModel.supportTraffic = useDirectionModeWithTrafficForNav;

        searchRoute(routerModel);
    }

    /**
     * Same as drawRouteForProxyView, but also copies each endpoint's geo type and passes color,
     * width and clearPreRoute. routerType 1 is driving, anything else is walking.
     */
    public void drawRouteForProxyViewV2(String start, String end, int routerType, int color, float width, boolean clearPreRoute) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType), new Integer(color), new Float(width), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37787, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // Clears first, as in drawRouteForProxyView, so bad input still leaves the map without a
        // route.
        clearRouter();
        CtripMapLatLng latLngStart = new CtripMapLatLng();
        CtripMapLatLng latLngDestination = new CtripMapLatLng();

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            // 起点或者终点不存在的情况
        } else {
            Annotation annotationStart = MapConvertUtil.parseObjectFromJsonString(start, Annotation.class);
            Annotation annotationEnd = MapConvertUtil.parseObjectFromJsonString(end, Annotation.class);

            if (annotationStart == null || annotationEnd == null) {
                // 坐标转换失败的情况
            } else {
                double latStart = annotationStart.getCoordinate().getLatitude();
                double lngStart = annotationStart.getCoordinate().getLongitude();
                double latEnd = annotationEnd.getCoordinate().getLatitude();
                double lngEnd = annotationEnd.getCoordinate().getLongitude();
                latLngStart.setLatLng(latStart, lngStart);
                latLngStart.setCoordinateType(annotationStart.getCoordinate().getGeoType());
                latLngDestination.setLatLng(latEnd, lngEnd);
                latLngDestination.setCoordinateType(annotationEnd.getCoordinate().getGeoType());
            }
        }

        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        routerModel.mRouterType = routerType == 1 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
        routerModel.mStartLatLng = latLngStart;
        routerModel.mEndLatLng = latLngDestination;
        routerModel.color = color;
        // The float width is truncated toward zero, so 3.9 becomes 3.
        routerModel.width = (int) width;
        routerModel.clearPreRoute = clearPreRoute;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = useDirectionModeForNav;
        routerModel.supportTraffic = useDirectionModeWithTrafficForNav;

        searchRoute(routerModel);
    }

    /**
     * Unlike the older variants, this does not call clearRouter. Bad input returns an empty array
     * to cb without searching, so the existing route stays unless clearPreRoute is set.
     */
    public void drawRouteForProxyViewV3(String start, String end, int routerType, int color, float width, boolean clearPreRoute, boolean needSpan, String cb) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType), new Integer(color), new Float(width), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), new Byte(needSpan ? (byte) 1 : (byte) 0), cb}, this, changeQuickRedirect, false, 37788, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        Annotation annotationStart = MapConvertUtil.parseObjectFromJsonString(start, Annotation.class);
        Annotation annotationEnd = MapConvertUtil.parseObjectFromJsonString(end, Annotation.class);

        // The coordinates are also null-checked, because the conversion below dereferences them.
        if (annotationStart == null || annotationEnd == null || annotationStart.getCoordinate() == null || annotationEnd.getCoordinate() == null) {
            callbackToCRN(cb, Arguments.createArray());
            return;
        }
        CtripMapLatLng latLngStart = annotationStart.getCoordinate().convertToCtripMapLatLng();
        CtripMapLatLng latLngDestination = annotationEnd.getCoordinate().convertToCtripMapLatLng();

        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        // Unlike drawRouteForProxyView and V2, where routerType 1 means driving, here 0 means
        // driving and any other value means walking.
        routerModel.mRouterType = routerType == 0 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
        routerModel.mStartLatLng = latLngStart;
        routerModel.mEndLatLng = latLngDestination;
        routerModel.color = color;
        routerModel.width = (int) width;
        routerModel.clearPreRoute = clearPreRoute;
        routerModel.needSpan = needSpan;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = isUseDirectionModeForNav();
        routerModel.supportTraffic = isUseDirectionModeWithTrafficForNav();

        searchRoute(routerModel, new CMapRouterCallback<BaseRouter>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapRouterClickCallback(BaseRouter baseRouter) {
            }

            @Override
            public void onMapRouterCallback(boolean isSucceed, BaseRouter baseRouter) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0), baseRouter}, this, changeQuickRedirect, false, 37875, new Class[]{Boolean.TYPE, BaseRouter.class}).isSupported) {
                    return;
                }
                // A successful search can still lack a router or path info; both cases answer cb
                // with an empty array.
                PathInfo pathInfo = baseRouter != null ? baseRouter.getPathInfo() : null;
                if (isSucceed && pathInfo != null) {
                    float eta = pathInfo.getDuration();
                    float distance = pathInfo.getDistance();
                    List<CtripMapLatLng> linePointList = pathInfo.getLinePointList();
                    WritableArray writableArray = Arguments.createArray();
                    // A successful route with no point list answers cb with an empty array, the
                    // same as a failure.
                    if (linePointList != null) {
                        for (CtripMapLatLng latLng : linePointList) {
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putDouble("lat", latLng.getLatitude());
                            writableMap.putDouble("lng", latLng.getLongitude());
                            writableMap.putString("type", latLng.getCoordinateType().getName());
                            // Every point carries the same whole-route duration and distance, not
                            // per-point values.
                            writableMap.putDouble("eta", eta);
                            writableMap.putDouble("distance", distance);
                            writableArray.pushMap(writableMap);
                        }
                    }
                    callbackToCRN(cb, writableArray);
                } else {
                    callbackToCRN(cb, Arguments.createArray());
                }
            }
        });
    }

    /**
     * Same as drawRouteForProxyViewV3, plus via points parsed from passingPoints. A null or empty
     * passingPoints gives an empty via list rather than failing.
     */
    public void drawRouteWithWayPointsForProxyView(String origin, String endpoint,
                                                   String passingPoints, int routerType, int colour,
                                                   float thickness, boolean clearPreRoute, boolean needSpan, String callback) {
        if (PatchProxy.proxy(new Object[]{origin, endpoint, passingPoints, new Integer(routerType), new Integer(colour), new Float(thickness), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), new Byte(needSpan ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 37789, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        Annotation annotationStart = MapConvertUtil.parseObjectFromJsonString(origin, Annotation.class);
        Annotation annotationEnd = MapConvertUtil.parseObjectFromJsonString(endpoint, Annotation.class);

        if (annotationStart == null || annotationEnd == null || annotationStart.getCoordinate() == null || annotationEnd.getCoordinate() == null) {
            callbackToCRN(callback, Arguments.createArray());
            return;
        }
        CtripMapLatLng latLngStart = annotationStart.getCoordinate().convertToCtripMapLatLng();
        CtripMapLatLng latLngDestination = annotationEnd.getCoordinate().convertToCtripMapLatLng();

        List<Annotation> annotations = MapConvertUtil.parseArrayFromJsonString(passingPoints, Annotation.class);
        List<CtripMapLatLng> passByPoints = new ArrayList<>();
        if (annotations != null && annotations.size() > 0) {
            for (Annotation annotation : annotations) {
                // Each parsed via point must have a coordinate, because it is dereferenced without
                // a null check.
                passByPoints.add(annotation.getCoordinate().convertToCtripMapLatLng());
            }
        }

        CtripMapRouterModel routerModel = new CtripMapRouterModel();
        routerModel.mRouterType = routerType == 0 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
        routerModel.mStartLatLng = latLngStart;
        routerModel.mEndLatLng = latLngDestination;
        routerModel.color = colour;
        routerModel.width = (int) thickness;
        routerModel.clearPreRoute = clearPreRoute;
        routerModel.needSpan = needSpan;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = isUseDirectionModeForNav();
        routerModel.supportTraffic = isUseDirectionModeWithTrafficForNav();
        // 中间途径点
        routerModel.mPassByPoints = passByPoints;

        searchRoute(routerModel, new CMapRouterCallback<BaseRouter>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapRouterClickCallback(BaseRouter baseRouter) {
            }

            @Override
            public void onMapRouterCallback(boolean isSucceed, BaseRouter baseRouter) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0), baseRouter}, this, changeQuickRedirect, false, 37878, new Class[]{Boolean.TYPE, BaseRouter.class}).isSupported) {
                    return;
                }
                if (!isSucceed) {
                    callbackToCRN(callback, Arguments.createArray());
                    return;
                } else {
                    PathInfo pathInfo = baseRouter != null ? baseRouter.getPathInfo() : null;
                    // An empty point list is treated like a failed search and answers callback
                    // with an empty array.
                    if (pathInfo != null && pathInfo.getLinePointList() != null && pathInfo.getLinePointList().size() > 0) {
                        List<CtripMapLatLng> mapLatLngs = pathInfo.getLinePointList();

                        WritableArray points = Arguments.createArray();
                        for (CtripMapLatLng latLng : mapLatLngs) {
                            WritableMap point = Arguments.createMap();
                            point.putDouble("lat", latLng.getLatitude());
                            point.putDouble("lng", latLng.getLongitude());
                            point.putString("type", latLng.getCoordinateType().getName());
                            point.putDouble("eta", pathInfo.getDuration());
                            point.putDouble("distance", pathInfo.getDistance());
                            points.pushMap(point);
                        }

                        callbackToCRN(callback, points);
                    } else {
                        callbackToCRN(callback, Arguments.createArray());
                    }
                }
            }
        });
    }

    /**
     * This always turns the custom style on; there is no proxy entry for turning it off.
     */
    public void enableCustomMapStyleForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37746, new Class[0]).isSupported) {
            return;
        }

        enableMapCustomStyle(true);
    }

    @Override
    public void enableMapCustomStyle(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37713, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Custom style is applied only on the Baidu map view; with any other view, or with null,
        // this does nothing.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableMapCustomStyleForCRN(enable);
        }
    }

    @Override
    public void enableMapScaleControl(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37726, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Unlike enableRotate, this does not check mMapView for null.
        mMapView.enableMapScaleControl(enable);
    }

    public void enableOverlook(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37656,
                new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Overlook works only on the Baidu map view; otherwise the call is ignored.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableOverLook(enable);
        }
    }

    @Override
    public void enableRotate(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37654,
                new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }

        if (mMapView != null) {
            mMapView.enableRotate(enable);
        }
    }

    /**
     * Answers with an "annotations" array that holds one map per recorded annotation. When there
     * are no records, it sends an empty map with no "annotations" key, not an empty array.
     */
    public void existAnnotationsForProxyView(String callbackID) {
        if (PatchProxy.proxy(new Object[]{callbackID}, this, changeQuickRedirect, false, 37751, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String, JSONObject> annotationRecords = getAnnotationRecords();
        if (annotationRecords != null && annotationRecords.size() > 0) {
            WritableMap params = new WritableNativeMap();
            WritableArray annotationsInfo = Arguments.createArray();

            for (Map.Entry<String, JSONObject> entry : annotationRecords.entrySet()) {
                WritableMap annotationInfo = ReactNativeJson.convertJsonToMap(entry.getValue());
                annotationsInfo.pushMap(annotationInfo);
            }
            params.putArray("annotations", annotationsInfo);
            callbackToCRN(callbackID, params);
        } else {
            callbackToCRN(callbackID, Arguments.createMap());
        }
    }

    public void forbiddenGestures(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37655,
                new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Only the Baidu map view supports turning gestures off; other views ignore the flag.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).forbiddenGestures(flag);
        }
    }
}
