/*
 * Exposes map operations to JavaScript as a React Native module whose methods each queue a UIBlock
 * that finds the CRNMapProxyView for a React view tag on the UI thread and then drive that view or
 * the map SDK. Most methods first turn their ReadableMap options into one of the private parameter
 * classes at the bottom with ReactNativeJson.convertToPOJO and reject the Promise when required
 * fields are missing. The result comes back later through a listener (route found, location fixed,
 * animation finished, map property read, indoor floor switched) that resolves the Promise with a
 * WritableMap or WritableArray. Coordinates travel as CtripMapLatLng tagged with a GeoType; the
 * ETA, route-distance and straight-line distance methods pass them through convetTypeLatLng with
 * GeoType.BD09 before building SDK LatLng values. Three static fields, set from native code, are
 * shared by every instance and read whenever a route model is built or annotations are added.
 */
package ctrip.android.crnmap;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

import ctrip.android.crnmap.model.Annotation;
import ctrip.android.crnmap.model.Coordinate;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.baidu.CBaiduRouter;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapRect;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Instances keep no fields of their own, so everything that persists between calls lives either in
 * the resolved CRNMapProxyView or in the static fields below, which outlast any single React
 * instance.
 */
public class CRNMapModule extends ReactContextBaseJavaModule {
    /**
     * Copied into CtripMapRouterModel.isShowDirection by both route-drawing methods. It is read
     * inside the UIBlock, when the block runs rather than when the JS call arrives, so a change
     * made through setUseDirectionModeForNav in between already applies to that queued request.
     */
    private static boolean useDirectionModeForNav = false;
    /**
     * Copied into CtripMapRouterModel.supportTraffic alongside the direction flag, and read at the
     * same moment, so the two settings can be toggled independently but both take effect at
     * UIBlock execution time.
     */
    private static boolean useDirectionModeWithTrafficForNav = false;
    /**
     * Optional hook told about every annotation batch that
     * addMapAnnotationsAndUserLocationForProxyViewV2WithPadding accepts; while it is null the
     * method simply skips the notification.
     */
    private static AddAnnotationActionListener mAddAnnotationActionListener;
    /**
     * Returns whatever React reports as the current activity, which is null when no activity is
     * attached, so callers must handle null.
     */
    public Activity getActivity() {
        return getCurrentActivity();
    }

    /**
     * Closes a resource while swallowing only IOException; a null argument returns at once, and
     * unchecked exceptions thrown by close still propagate to the caller.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Holds nothing beyond the context given to the base class; all per-view data is looked up by
     * tag on every call.
     */
    public CRNMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module by this exact string, so renaming it breaks every JS caller
        // of these methods.
        return "MapModule";
    }
    /**
     * Only delegates to the base class; the static flags and listener are not reset here, so they
     * remain set for the next React instance in the same process.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    /**
     * Static, so the setting is process-wide and affects route requests from every map view until
     * set again.
     */
    public static void setUseDirectionModeForNav(boolean useDirectionMode) {
        useDirectionModeForNav = useDirectionMode;
    }

    /**
     * Process-wide like the direction flag; it feeds supportTraffic in each route model built
     * after the change.
     */
    public static void setUseDirectionModeWithTrafficForNav(boolean useTraffic) {
        useDirectionModeWithTrafficForNav = useTraffic;
    }

    /**
     * Replaces any previous listener; passing null turns the notification off.
     */
    public static void setAddAnnotationActionListener(AddAnnotationActionListener listener) {
        mAddAnnotationActionListener = listener;
    }

    /**
     * Draws a driving or walking route between two annotations on the view with the given tag and
     * resolves with the route's points. Validation happens on the calling thread, the view work in
     * a UIBlock, and the promise is settled from the router callback once searchRoute finishes.
     */
    @ReactMethod
    public void drawRouteForProxyViewV3(final int tag, final ReadableMap params, final Promise promise) {
        if (params == null) return;

        // ReactNativeJson.convertToPOJO fills the private parameter class from the JS options; a
        // null result is treated as malformed input and rejected.
        final DrawRouteForProxyViewV3Params drawRouteForProxyViewV3Params = ReactNativeJson.convertToPOJO(params, DrawRouteForProxyViewV3Params.class);
        if (drawRouteForProxyViewV3Params == null) {
            promise.reject("parameters is illegal");
            return;
        }

        // Both endpoints are required; any waypoints present in the same options are ignored here
        // and only used by drawRouteWithWayPointsForProxyView.
        if (drawRouteForProxyViewV3Params.startCoordinate == null || drawRouteForProxyViewV3Params.destinationCoordinate == null) {
            promise.reject("parameters is illegal");
            return;
        }

        // View tags can only be resolved from the native view hierarchy, which React Native
        // exposes to UIBlocks run on the UI thread after pending view operations, so a view
        // created in the same JS batch is already resolvable here.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                // The tag must belong to a CRNMapProxyView; any other view type makes the cast
                // throw inside the UI block.
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }
                // A proxy view without an underlying map cannot search or draw, so this is
                // rejected separately from a missing view to give JS a distinct message.
                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView is invalid");
                    return;
                }
                // Each endpoint keeps its own GeoType from the annotation, so start and
                // destination may be in different coordinate systems; no conversion is done here
                // before the model is handed to searchRoute.
                CtripMapLatLng startLatLng = new CtripMapLatLng();
                CtripMapLatLng endLatLng = new CtripMapLatLng();
                double startLat = drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getLatitude();
                double startLng = drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getLongitude();
                double endLat = drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getLatitude();
                double endLng = drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getLongitude();
                startLatLng.setLatLng(startLat, startLng);
                startLatLng.setCoordinateType(drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getGeoType());
                endLatLng.setLatLng(endLat, endLng);
                endLatLng.setCoordinateType(drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getGeoType());

                CtripMapRouterModel ctripMapRouterModel = new CtripMapRouterModel();
                // Only 0 selects driving; every other value, such as 1 or 2, selects walking.
                ctripMapRouterModel.mRouterType = drawRouteForProxyViewV3Params.transportType == 0 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
                ctripMapRouterModel.mStartLatLng = startLatLng;
                ctripMapRouterModel.mEndLatLng = endLatLng;
                // Color and width are passed through unchanged as the integers received from JS.
                ctripMapRouterModel.color = drawRouteForProxyViewV3Params.routeColor;
                ctripMapRouterModel.width = drawRouteForProxyViewV3Params.routeWidth;
                // clearPrevRoute and changeScale map onto clearPreRoute and needSpan, deciding
                // whether an earlier route is removed and whether the map rescales to fit the new
                // one.
                ctripMapRouterModel.clearPreRoute = drawRouteForProxyViewV3Params.clearPrevRoute;
                ctripMapRouterModel.needSpan = drawRouteForProxyViewV3Params.changeScale;
                // Marks the request as coming from the React Native bridge, and the two static
                // navigation flags are sampled here for this request.
                ctripMapRouterModel.isFromCRN = true;
                ctripMapRouterModel.isShowDirection = useDirectionModeForNav;
                ctripMapRouterModel.supportTraffic = useDirectionModeWithTrafficForNav;
                // searchRoute reports asynchronously; the click callback is left empty because
                // this call only needs the search result.
                mapProxyView.searchRoute(ctripMapRouterModel, new CMapRouterCallback<BaseRouter>() {
                    @Override
                    public void onMapRouterClickCallback(BaseRouter obj) {

                    }

                    @Override
                    public void onMapRouterCallback(boolean flag, BaseRouter router) {
                        // A failed search resolves with an empty array rather than rejecting, so
                        // JS tells failure apart by the array length.
                        if(flag) {
                            if (router != null) {
                                List<LatLng> linePoints = router.getLinePoints();
                                if (linePoints != null && linePoints.size() > 0) {
                                    WritableArray writableArray = Arguments.createArray();
                                    double eta = 0.0;
                                    double distance = 0.0;
                                    // ETA and distance are only read from a CBaiduRouter with a
                                    // router model; any other router type, or a missing model,
                                    // leaves both at 0.0.
                                    if (router instanceof CBaiduRouter) {
                                        CBaiduRouter baiduRouter = (CBaiduRouter) router;
                                        eta = baiduRouter.getMapRouterModel() != null ? baiduRouter.getMapRouterModel().mDuration : 0.0;
                                        distance = baiduRouter.getMapRouterModel() != null ? baiduRouter.getMapRouterModel().mDistance : 0.0;
                                    }
                                    // ETA and distance describe the whole route but are repeated
                                    // on each point; a route with 3 points yields 3 maps that all
                                    // carry the same eta and distance values.
                                    for (LatLng latLng : linePoints) {
                                        WritableMap writableMap = Arguments.createMap();
                                        writableMap.putDouble("lat", latLng.latitude);
                                        writableMap.putDouble("lng", latLng.longitude);
                                        // The type is always reported as "bd09" whatever GeoType
                                        // the endpoints came in, so JS must treat the returned
                                        // points as BD09.
                                        writableMap.putString("type", "bd09");
                                        writableMap.putDouble("eta", eta);
                                        writableMap.putDouble("distance", distance);
                                        writableArray.pushMap(writableMap);
                                    }
                                    promise.resolve(writableArray);
                                }
                            }
                        } else {
                            WritableArray writableArray = Arguments.createArray();
                            promise.resolve(writableArray);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as drawRouteForProxyViewV3, with the annotations in waypoints passed to the route
     * search as pass-by points between start and destination.
     */
    @ReactMethod
    public void drawRouteWithWayPointsForProxyView(final int tag, final ReadableMap params, final Promise promise) {
        if (params == null) return;

        // Reuses the V3 parameter class, whose waypoints field is read only by this method.
        final DrawRouteForProxyViewV3Params drawRouteForProxyViewV3Params = ReactNativeJson.convertToPOJO(params, DrawRouteForProxyViewV3Params.class);
        if (drawRouteForProxyViewV3Params == null) {
            promise.reject("parameters is illegal");
            return;
        }

        if (drawRouteForProxyViewV3Params.startCoordinate == null || drawRouteForProxyViewV3Params.destinationCoordinate == null) {
            promise.reject("parameters is illegal");
            return;
        }

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }
                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView is invalid");
                    return;
                }
                CtripMapLatLng startLatLng = new CtripMapLatLng();
                CtripMapLatLng endLatLng = new CtripMapLatLng();
                double startLat = drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getLatitude();
                double startLng = drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getLongitude();
                double endLat = drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getLatitude();
                double endLng = drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getLongitude();
                startLatLng.setLatLng(startLat, startLng);
                startLatLng.setCoordinateType(drawRouteForProxyViewV3Params.startCoordinate.getCoordinate().getGeoType());
                endLatLng.setLatLng(endLat, endLng);
                endLatLng.setCoordinateType(drawRouteForProxyViewV3Params.destinationCoordinate.getCoordinate().getGeoType());
                // Waypoints keep the order given by JS and each keeps its own GeoType; when none
                // are sent the list stays empty rather than null.
                List<CtripMapLatLng> wayPoints = new ArrayList<>();
                if(drawRouteForProxyViewV3Params.waypoints != null && drawRouteForProxyViewV3Params.waypoints.size() > 0){
                    for(Annotation annotationWayPoint : drawRouteForProxyViewV3Params.waypoints){
                        CtripMapLatLng wayPointCoord = new CtripMapLatLng();
                        wayPointCoord.setLatLng(annotationWayPoint.getCoordinate().getLatitude(), annotationWayPoint.getCoordinate().getLongitude());
                        wayPointCoord.setCoordinateType(annotationWayPoint.getCoordinate().getGeoType());
                        wayPoints.add(wayPointCoord);
                    }
                }
                CtripMapRouterModel ctripMapRouterModel = new CtripMapRouterModel();
                // As in the V3 method, 0 means driving and any other value walking.
                ctripMapRouterModel.mRouterType = drawRouteForProxyViewV3Params.transportType == 0 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
                ctripMapRouterModel.mStartLatLng = startLatLng;
                ctripMapRouterModel.mEndLatLng = endLatLng;
                ctripMapRouterModel.color = drawRouteForProxyViewV3Params.routeColor;
                ctripMapRouterModel.width = drawRouteForProxyViewV3Params.routeWidth;
                ctripMapRouterModel.clearPreRoute = drawRouteForProxyViewV3Params.clearPrevRoute;
                ctripMapRouterModel.needSpan = drawRouteForProxyViewV3Params.changeScale;
                ctripMapRouterModel.isFromCRN = true;
                ctripMapRouterModel.isShowDirection = useDirectionModeForNav;
                ctripMapRouterModel.supportTraffic = useDirectionModeWithTrafficForNav;
                // The only field that differs from the V3 route model; everything else, including
                // the static navigation flags, is set the same way.
                ctripMapRouterModel.mPassByPoints = wayPoints;
                mapProxyView.searchRoute(ctripMapRouterModel, new CMapRouterCallback<BaseRouter>() {
                    @Override
                    public void onMapRouterClickCallback(BaseRouter obj) {

                    }

                    @Override
                    public void onMapRouterCallback(boolean flag, BaseRouter router) {
                        // Results are reported exactly as in the V3 method: an empty array on
                        // failure, and otherwise one map per point tagged "bd09" with the
                        // route-wide eta and distance repeated.
                        if(flag) {
                            if (router != null) {
                                List<LatLng> linePoints = router.getLinePoints();
                                if (linePoints != null && linePoints.size() > 0) {
                                    WritableArray writableArray = Arguments.createArray();
                                    double eta = 0.0;
                                    double distance = 0.0;
                                    if (router instanceof CBaiduRouter) {
                                        CBaiduRouter baiduRouter = (CBaiduRouter) router;
                                        eta = baiduRouter.getMapRouterModel() != null ? baiduRouter.getMapRouterModel().mDuration : 0.0;
                                        distance = baiduRouter.getMapRouterModel() != null ? baiduRouter.getMapRouterModel().mDistance : 0.0;
                                    }
                                    for (LatLng latLng : linePoints) {
                                        WritableMap writableMap = Arguments.createMap();
                                        writableMap.putDouble("lat", latLng.latitude);
                                        writableMap.putDouble("lng", latLng.longitude);
                                        writableMap.putString("type", "bd09");
                                        writableMap.putDouble("eta", eta);
                                        writableMap.putDouble("distance", distance);
                                        writableArray.pushMap(writableMap);
                                    }
                                    promise.resolve(writableArray);
                                }
                            }
                        } else {
                            WritableArray writableArray = Arguments.createArray();
                            promise.resolve(writableArray);
                        }
                    }
                });
            }
        });
    }

    /**
     * Zooms the view so that all given annotations fit inside the padded area, then resolves with
     * the center and half-spans of the fitted bounds.
     */
    @ReactMethod
    public void regionToFitMapAnnotations(final int tag, final ReadableMap options, final Promise promise) {
        if(options == null)
            return;

        final RegionToFitMapAnnotationsParams regionToFitMapAnnotationsParams = ReactNativeJson.convertToPOJO(options, RegionToFitMapAnnotationsParams.class);
        if (regionToFitMapAnnotationsParams == null) {
            promise.reject("parameters is illegal");
            return;
        }

        // An empty list is rejected because LatLngBounds needs at least one point to build a
        // region.
        if (regionToFitMapAnnotationsParams.annotationList == null || regionToFitMapAnnotationsParams.annotationList.size() == 0) {
            promise.reject("parameters is illegal");
            return;
        }

        // edgePadding is a plain map here, so each of the four sides is checked by key; a missing
        // side rejects the call instead of defaulting to zero.
        if (regionToFitMapAnnotationsParams.edgePadding == null || !regionToFitMapAnnotationsParams.edgePadding.containsKey("top") ||
                !regionToFitMapAnnotationsParams.edgePadding.containsKey("bottom") || !regionToFitMapAnnotationsParams.edgePadding.containsKey("left") ||
                !regionToFitMapAnnotationsParams.edgePadding.containsKey("right")) {
            promise.reject("parameters is illegal");
            return;
        }

        // The bounds are computed on the calling thread, before the view is resolved, so this part
        // does not depend on the map view.
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        for(Annotation annotation : regionToFitMapAnnotationsParams.annotationList){
            CtripMapLatLng mapLatLng = new CtripMapLatLng();
            mapLatLng.setLatitude(annotation.getCoordinate().getLatitude());
            mapLatLng.setLongitude(annotation.getCoordinate().getLongitude());
            mapLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
            // Each annotation's point is passed through convertBD02LatLng before inclusion, and
            // the corners below are tagged BD09, so the bounds are treated as BD09 whatever the
            // inputs' own types were.
            latLngBounds.include(mapLatLng.convertBD02LatLng());
        }
        // With a single annotation the southwest and northeast corners coincide, so the resolved
        // deltas are both 0.
        final LatLngBounds bounds = latLngBounds.build();
        CtripMapLatLng southWest = new CtripMapLatLng();
        southWest.setLatLng(bounds.southwest.latitude, bounds.southwest.longitude);
        southWest.setCoordinateType(GeoType.BD09);
        CtripMapLatLng northEast = new CtripMapLatLng();
        northEast.setLatLng(bounds.northeast.latitude, bounds.northeast.longitude);
        northEast.setCoordinateType(GeoType.BD09);

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView is invalid");
                    return;
                }

                // The zoom is always animated; the edgePadding map is passed on as checked above.
                mapProxyView.zoomToSpanWithPadding(southWest, northEast, regionToFitMapAnnotationsParams.edgePadding, true);

                // The center is the midpoint of the corners and each delta is half the span:
                // corners (30.0, 120.0) and (31.0, 121.0) give center (30.5, 120.5) with latDelta
                // 0.5 and lngDelta 0.5.
                CtripMapLatLng center = new CtripMapLatLng();
                center.setLatitude((southWest.getLatitude() + northEast.getLatitude()) / 2);
                center.setLongitude((southWest.getLongitude() + northEast.getLongitude()) / 2);
                double latDelta = Math.abs(southWest.getLatitude() - center.getLatitude());
                double lonDelta = Math.abs(southWest.getLongitude() - center.getLongitude());
                center.setCoordinateType(GeoType.BD09);
                WritableMap result = Arguments.createMap();
                result.putDouble("lat", center.getLatitude());
                result.putDouble("lng", center.getLongitude());
                result.putDouble("latDelta", latDelta);
                result.putDouble("lngDelta", lonDelta);
                // center is tagged BD09 just above, so this returns the string form of BD09 that
                // getStringFromMapType produces.
                result.putString("type", CtripMapLatLng.getStringFromMapType(center.getCoordinateType()));
                promise.resolve(result);
            }
        });
    }

    /**
     * Converts one map coordinate into a screen point on the given view, resolving with its x and
     * y.
     */
    @ReactMethod
    public void convertCoordinateForProxyView(final int tag, final ReadableMap option, final Promise promise){
        if (option == null)
            return;

        ConvertCoordinateParam convertCoordinateParam = ReactNativeJson.convertToPOJO(option, ConvertCoordinateParam.class);
        if (convertCoordinateParam == null) {
            promise.reject("parameters is illegal");
            return;
        }

        // The point keeps the GeoType sent by JS; the view's convertCoordinate receives it
        // together with that type.
        final CtripMapLatLng latLng = new CtripMapLatLng();
        latLng.setLatitude(convertCoordinateParam.coordinate.getLatitude());
        latLng.setLongitude(convertCoordinateParam.coordinate.getLongitude());
        latLng.setCoordinateType(convertCoordinateParam.coordinate.getGeoType());

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // The conversion result is only sent back when the view returns a point.
                Point point = mapProxyView.convertCoordinate(latLng);
                if( point != null ){
                    WritableMap writableMap = new WritableNativeMap();
                    // Point holds integer pixel values; they are widened to doubles for the
                    // bridge.
                    writableMap.putDouble("x", point.x);
                    writableMap.putDouble("y", point.y);
                    promise.resolve(writableMap);
                }
            }
        });
    }

    /**
     * Filled from the JS options by convertToPOJO; unlike RegionToFitMapAnnotationsParams it reads
     * padding as a typed EdgeMap instead of a string-keyed map.
     */
    protected static class AddMapAnnotationsAndUserLocationParam {
        public List<Annotation> annotationList;
        public boolean animate;
        public EdgeMap edgePadding;
    }

    /**
     * Fits the given annotations plus the user's current location into the padded view, resolving
     * with includeUserLocation true once a location arrives or false when locating fails.
     */
    @ReactMethod
    public void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(final int tag, final ReadableMap options, final Promise promise){
        if(options == null)
            return;

        AddMapAnnotationsAndUserLocationParam addMapAnnotationsAndUserLocationParam = ReactNativeJson.convertToPOJO(options, AddMapAnnotationsAndUserLocationParam.class);
        // All checks run before any view work: the options must convert, the annotation list must
        // be non-empty and padding must be present.
        if(addMapAnnotationsAndUserLocationParam == null || addMapAnnotationsAndUserLocationParam.annotationList == null || addMapAnnotationsAndUserLocationParam.annotationList.size() == 0 || addMapAnnotationsAndUserLocationParam.edgePadding == null){
            promise.reject("parameters is illegal");
            return;
        }

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // The listener receives the raw options, not the converted list, and only after
                // the view has been found valid.
                if (mAddAnnotationActionListener != null) {
                    mAddAnnotationActionListener.addAnnotations(options);
                }

                //convert coordinates
                final List<CtripMapLatLng> latLngList = new ArrayList<>();
                // An annotation is skipped when its latitude or longitude equals exactly -1, so
                // (-1, 121.4) is left out while (-1.5, 121.4) is kept; the remaining points keep
                // their own GeoType.
                for(Annotation annotation : addMapAnnotationsAndUserLocationParam.annotationList){
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
                    if(annotation.getCoordinate().getLatitude() != -1 && annotation.getCoordinate().getLongitude() != -1){
                        ctripMapLatLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                        ctripMapLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                        latLngList.add(ctripMapLatLng);
                    }
                }

                //show location first
                mapProxyView.showUserLocation();

                //start locate user location
                final WritableMap writableMap = new WritableNativeMap();
                // CTLocationManager reports back through this listener; only the coordinate and
                // failure callbacks settle the promise, while the address and city callbacks are
                // left empty.
                CTLocationManager.getInstance().startLocating(new CTLocationListener() {
                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                        if (coordinate != null) {
                            CtripMapLatLng latlng = new CtripMapLatLng();
                            latlng.setLatLng(coordinate.latitude, coordinate.longitude);
                            // The location's type name is mapped back to a map GeoType so the
                            // user's point can sit in the same list as the annotations.
                            latlng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                            latLngList.add(latlng);

                            // The typed EdgeMap is repacked into the string-keyed map that
                            // zoomToSpanWithPadding expects, with the same four keys
                            // regionToFitMapAnnotations requires.
                            Map<String, Integer> edgePadding = new HashMap<>();
                            edgePadding.put("top", addMapAnnotationsAndUserLocationParam.edgePadding.top);
                            edgePadding.put("bottom", addMapAnnotationsAndUserLocationParam.edgePadding.bottom);
                            edgePadding.put("right", addMapAnnotationsAndUserLocationParam.edgePadding.right);
                            edgePadding.put("left", addMapAnnotationsAndUserLocationParam.edgePadding.left);
                            //animate moving to center
                            mapProxyView.zoomToSpanWithPadding(latLngList, edgePadding, addMapAnnotationsAndUserLocationParam.animate);

                            //update writable map
                            writableMap.putBoolean("includeUserLocation", true);
                            //callback
                            promise.resolve(writableMap);
                        }
                    }

                    @Override
                    public void onGeoAddressSuccess(CTGeoAddress geoAddress) {

                    }

                    @Override
                    public void onLocationFail(CTLocation.CTLocationFailType failType) {
                        // Each known failure type gets a message carrying a code from -201 to
                        // -205; any other type falls back to a generic message without a code.
                        String msg;
                        switch (failType) {
                            case CTLocationFailTypeNotEnabled:
                                msg = "(-201)定位未开启";
                                break;
                            case CTLocationFailTypeCoordinate:
                                msg = "(-202)获取经纬度失败";
                                break;
                            case CTLocationFailTypeTimeout:
                                msg = "(-203)定位超时";
                                break;
                            case CTLocationFailTypeGeoAddress:
                                msg = "(-204)逆地址解析失败";
                                break;
                            case CTLocationFailTypeCtripCity:
                                msg = "(-205)获取Ctrip城市信息失败";
                                break;
                            default:
                                msg = "定位失败";
                                break;
                        }
                        // The message is only shown as a toast in dev packages; in every package
                        // the call still resolves rather than rejects.
                        if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                            Toast.makeText(mapProxyView.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                        //update writable map
                        writableMap.putBoolean("includeUserLocation", false);
                        //callback
                        promise.resolve(writableMap);
                    }

                    @Override
                    public void onLocationCtripCity(CTCtripCity city) {

                    }
                });
            }
        });
    }

    /**
     * Animates the view's movable marker through a sequence of places, resolving once the
     * animation finishes.
     */
    @ReactMethod
    public void moveAnnotationStartForProxyView(final int tag, final ReadableMap options, final Promise promise){
        if(options == null) {
            return;
        }

        final MoveAnnotationParam moveAnnotationParam = ReactNativeJson.convertToPOJO(options, MoveAnnotationParam.class);
        // Both the outer object and its nested params object must be present, followed by a
        // non-empty list of places.
        if(moveAnnotationParam == null || moveAnnotationParam.params == null){
            promise.reject("parameters is illegal");
            return;
        }

        if(moveAnnotationParam.params.places == null || moveAnnotationParam.params.places.size() == 0){
            promise.reject("parameters is illegal");
            return;
        }

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // places and angles are parallel lists: the angle at index i belongs to the place
                // at index i, so their order must match the order JS sent.
                List<CtripMapLatLng> places = new ArrayList<>();
                List<Integer> angles = new ArrayList<>();
                for(Place p : moveAnnotationParam.params.places){
                    CtripMapLatLng mapLatLng = new CtripMapLatLng();
                    mapLatLng.setLatLng(p.lat, p.lng);
                    // Each place's type string is mapped with Place.getType, so an unrecognized
                    // string yields GeoType.UNKNOWN rather than failing.
                    mapLatLng.setCoordinateType(p.getType());
                    places.add(mapLatLng);
                    angles.add(p.angle);
                }

                // The marker to move is whatever getMovableMarker returns at this moment;
                // animationTime is passed through unchanged.
                mapProxyView.moveMarker(mapProxyView.getMovableMarker(), places, angles, moveAnnotationParam.params.animationTime, new MarkerAnimationExecuteListener() {
                    @Override
                    public void onAnimationStart() { }

                    @Override
                    public void onAnimationFinish() {
                        // The finish event carries no data, so an empty map is resolved just to
                        // signal completion.
                        WritableMap writableMap = Arguments.createMap();
                        promise.resolve(writableMap);
                    }
                });
            }
        });
    }

    /**
     * Runs a driving or walking route search between two coordinates and resolves with the first
     * route's duration as etaTime.
     */
    @ReactMethod
    public void calculateRouteETAForProxyView(final int tag,final ReadableMap options, final Promise promise){
        if (options == null) return;

        MapRouteParams mapRouteParams = ReactNativeJson.convertToPOJO(options, MapRouteParams.class);
        if (mapRouteParams == null) {
            promise.reject("parameters is illegal");
            return;
        }

        // Both coordinates must be present; their conversion to BD09 happens here on the calling
        // thread before the view is resolved.
        final LatLngParams startLatLng = mapRouteParams.startCoordinate;
        final LatLngParams endLatLng = mapRouteParams.destinationCoordinate;
        if(startLatLng == null || endLatLng == null){
            promise.reject("parameters is illegal");
            return;
        }

        final CtripMapLatLng startLa = new CtripMapLatLng();
        // A null or empty coordinateType falls back to GCJ02, so {lat: 31.2, lon: 121.4} with no
        // type is read as GCJ02 and then converted with convetTypeLatLng to BD09.
        startLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(startLatLng.coordinateType) ? GeoType.GCJ02.getName() : startLatLng.coordinateType));
        startLa.setLatLng(startLatLng.lat, startLatLng.lon);
        startLa.convetTypeLatLng(GeoType.BD09);
        // The SDK route search takes plain LatLng values, so the converted coordinates are copied
        // out of the CtripMapLatLng here.
        final LatLng normalStartLatLng = new LatLng(startLa.getLatitude(), startLa.getLongitude());
        final CtripMapLatLng endLa = new CtripMapLatLng();
        endLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(endLatLng.coordinateType) ? GeoType.GCJ02.getName() : endLatLng.coordinateType));
        endLa.setLatLng(endLatLng.lat, endLatLng.lon);
        endLa.convetTypeLatLng(GeoType.BD09);
        final LatLng normalEndLatLng = new LatLng(endLa.getLatitude(), endLa.getLongitude());

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                // The search itself does not use the view, but a missing or invalid view still
                // rejects the call.
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }
                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // A fresh RoutePlanSearch is made for each call and its listener is set before the
                // search starts, so each search has its own listener.
                RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
                routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                    @Override
                    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                        try {
                            // The search object is destroyed first, in each result handler that
                            // can fire here; any Throwable from destroy is caught so the promise
                            // is still settled.
                            routePlanSearch.destroy();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Success needs a non-null result with NO_ERROR and a non-empty route list
                        // whose first entry exists; only that first route is used.
                        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR &&
                                walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty() &&
                                walkingRouteResult.getRouteLines().get(0) != null) {
                            WalkingRouteLine walkingRouteLine = walkingRouteResult.getRouteLines().get(0);
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putBoolean("isSuccess", true);
                            // getDuration is an int from the SDK route line and is passed through
                            // as etaTime without unit conversion.
                            writableMap.putInt("etaTime", walkingRouteLine.getDuration());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject("CRNMapProxyView search walking line failed.");
                        }
                    }

                    // Only driving and walking searches are issued here, so the transit,
                    // mass-transit, indoor and biking handlers stay empty.
                    @Override
                    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                    }

                    @Override
                    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                    }

                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR &&
                                drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty() &&
                                drivingRouteResult.getRouteLines().get(0) != null) {
                            // The driving branch mirrors the walking one, reading the duration of
                            // the first driving route line.
                            DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putBoolean("isSuccess", true);
                            writableMap.putInt("etaTime", drivingRouteLine.getDuration());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject("CRNMapProxyView search walking line failed.");
                        }

                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

                    }
                });

                // As in route drawing, 0 selects a driving search and any other value a walking
                // search.
                if (mapRouteParams.transportType == 0) {
                    DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().
                            from(PlanNode.withLocation(normalStartLatLng)).to(PlanNode.withLocation(normalEndLatLng));
                    routePlanSearch.drivingSearch(drivingRoutePlanOption);
                } else {
                    WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption().
                            from(PlanNode.withLocation(normalStartLatLng)).to(PlanNode.withLocation(normalEndLatLng));
                    routePlanSearch.walkingSearch(walkingRoutePlanOption);
                }
            }
        });
    }

    /**
     * Same search flow as calculateRouteETAForProxyView, but resolves with the first route's
     * getDistance under "distance" instead of its duration.
     */
    @ReactMethod
    public void calculateRouteDistanceForProxyView(final int tag, final ReadableMap options, final Promise promise) {
        if (options == null) return;

        MapRouteParams mapRouteParams = ReactNativeJson.convertToPOJO(options, MapRouteParams.class);
        if (mapRouteParams == null) {
            promise.reject("parameters is illegal");
            return;
        }

        final LatLngParams startLatLng = mapRouteParams.startCoordinate;
        final LatLngParams endLatLng = mapRouteParams.destinationCoordinate;
        if (startLatLng == null || endLatLng == null) {
            promise.reject("parameters is illegal");
            return;
        }

        final CtripMapLatLng startLa = new CtripMapLatLng();
        // The same GCJ02 default applies: a missing type is read as GCJ02 before conversion to
        // BD09.
        startLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(startLatLng.coordinateType) ? GeoType.GCJ02.getName() : startLatLng.coordinateType));
        startLa.setLatLng(startLatLng.lat, startLatLng.lon);
        startLa.convetTypeLatLng(GeoType.BD09);
        final LatLng normalStartLatLng = new LatLng(startLa.getLatitude(), startLa.getLongitude());
        final CtripMapLatLng endLa = new CtripMapLatLng();
        endLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(endLatLng.coordinateType) ? GeoType.GCJ02.getName() : endLatLng.coordinateType));
        endLa.setLatLng(endLatLng.lat, endLatLng.lon);
        endLa.convetTypeLatLng(GeoType.BD09);
        final LatLng normalEndLatLng = new LatLng(endLa.getLatitude(), endLa.getLongitude());

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }
                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // As in the ETA method, one RoutePlanSearch is created per call and destroyed in
                // whichever result handler fires.
                RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
                routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                    @Override
                    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR &&
                                walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty() &&
                                walkingRouteResult.getRouteLines().get(0) != null) {
                            WalkingRouteLine walkingRouteLine = walkingRouteResult.getRouteLines().get(0);
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putBoolean("isSuccess", true);
                            // The route-line distance is an int from the SDK and is passed through
                            // without conversion.
                            writableMap.putInt("distance", walkingRouteLine.getDistance());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject("CRNMapProxyView search walking line failed.");
                        }
                    }

                    @Override
                    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

                    }

                    @Override
                    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

                    }

                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR &&
                                drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty() &&
                                drivingRouteResult.getRouteLines().get(0) != null) {
                            DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putBoolean("isSuccess", true);
                            // The driving distance comes from the first driving route line,
                            // checked the same way as the walking result.
                            writableMap.putInt("distance", drivingRouteLine.getDistance());
                            promise.resolve(writableMap);
                        } else {
                            promise.reject("CRNMapProxyView search walking line failed.");
                        }

                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

                    }
                });

                // transportType 0 searches by car; any other value searches on foot.
                if (mapRouteParams.transportType == 0) {
                    DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption().
                            from(PlanNode.withLocation(normalStartLatLng)).to(PlanNode.withLocation(normalEndLatLng));
                    routePlanSearch.drivingSearch(drivingRoutePlanOption);
                } else {
                    WalkingRoutePlanOption walkingRoutePlanOption = new WalkingRoutePlanOption().
                            from(PlanNode.withLocation(normalStartLatLng)).to(PlanNode.withLocation(normalEndLatLng));
                    routePlanSearch.walkingSearch(walkingRoutePlanOption);
                }
            }
        });
    }

    /**
     * Reports whether the view currently has a movable marker; the options argument is not read.
     */
    @ReactMethod
    public void isMoveableAnnotationExist(final int tag, final ReadableMap options, final Promise promise) {
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                final CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }
                WritableMap writableMap = new WritableNativeMap();
                // exist is true exactly when getMovableMarker returns non-null, so JS can call
                // this before moveAnnotationStartForProxyView.
                writableMap.putBoolean("exist", mapProxyView.getMovableMarker() != null);
                promise.resolve(writableMap);
            }
        });
    }

    /**
     * Reads the visible map rectangle from the view and resolves with its height; the options are
     * not read.
     */
    @ReactMethod
    public void getVisibleMapHeightForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // getMapRect answers through a listener, and a null rectangle leaves the promise
                // unsettled.
                mapProxyView.getMapRect(new MapRectResultListener() {
                    @Override
                    public void onMapRectResult(MapRect mapRect) {
                        if(mapRect != null){
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putDouble("height", mapRect.height);
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the height query but resolves with the rectangle's width.
     */
    @ReactMethod
    public void getVisibleMapWidthForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                mapProxyView.getMapRect(new MapRectResultListener() {
                    @Override
                    public void onMapRectResult(MapRect mapRect) {
                        if(mapRect != null) {
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putDouble("width", mapRect.width);
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resolves with the straight-line distance between two coordinates, computed by DistanceUtil
     * after both are converted to BD09.
     */
    @ReactMethod
    public void calcMeterBetweenCoordinate(final int tag, final ReadableMap options, final Promise promise){
        if(options == null) {
            return;
        }

        MapCalculateTwoCoordinatesParams mapCalculateTwoCoordinatesParams = ReactNativeJson.convertToPOJO(options, MapCalculateTwoCoordinatesParams.class);
        if(mapCalculateTwoCoordinatesParams == null){
            promise.reject("parameters is illegal");
            return;
        }

        final LatLngParams fristCoordinate = mapCalculateTwoCoordinatesParams.coordinate;
        final LatLngParams secondCoordinate = mapCalculateTwoCoordinatesParams.andCoordinate;
        if(fristCoordinate == null || secondCoordinate == null){
            promise.reject("parameters is illegal");
            return;
        }

        final CtripMapLatLng firstLa = new CtripMapLatLng();
        // A missing coordinateType defaults to GCJ02, as in the route methods, before the point is
        // converted with convetTypeLatLng to BD09.
        firstLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(fristCoordinate.coordinateType) ? GeoType.GCJ02.getName() : fristCoordinate.coordinateType));
        firstLa.setLatLng(fristCoordinate.lat, fristCoordinate.lon);
        firstLa.convetTypeLatLng(GeoType.BD09);
        final LatLng normalfristLatLng = new LatLng(firstLa.getLatitude(), firstLa.getLongitude());
        final CtripMapLatLng secondLa = new CtripMapLatLng();
        secondLa.setCoordinateType(CtripMapLatLng.getMapTypeFromString(TextUtils.isEmpty(secondCoordinate.coordinateType) ? GeoType.GCJ02.getName() : secondCoordinate.coordinateType));
        secondLa.setLatLng(secondCoordinate.lat, secondCoordinate.lon);
        secondLa.convetTypeLatLng(GeoType.BD09);
        final LatLng normalSecondLatLng = new LatLng(secondLa.getLatitude(), secondLa.getLongitude());

        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                // The distance does not depend on the view, yet the tag must still resolve to a
                // valid map view or the call rejects.
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // Both points were converted to the same system above, so DistanceUtil compares
                // like with like; the result is put under "distance".
                double meter = DistanceUtil.getDistance(normalfristLatLng, normalSecondLatLng);
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putDouble("distance", meter);
                promise.resolve(writableMap);
            }
        });
    }

    /**
     * Reads the current zoom level through the view's property listener and resolves with it under
     * "level".
     */
    @ReactMethod
    public void currentZoomLevelForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                mapProxyView.getMapProperty(new OnMapPropertiesGetListener() {
                    @Override
                    public void onMapPropertiesGet(CMapProperty ctMapProperty) {
                        // The property callback may deliver null, in which case nothing is
                        // resolved.
                        if(ctMapProperty != null){
                            double zoom = ctMapProperty.getZoomLevel();
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putDouble("level", zoom);
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Produces the same result as currentZoomLevelForProxyView, with the same "level" key, so
     * either JS name can be used.
     */
    @ReactMethod
    public void getCurrentZoomLevelForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                mapProxyView.getMapProperty(new OnMapPropertiesGetListener() {
                    @Override
                    public void onMapPropertiesGet(CMapProperty ctMapProperty) {
                        if(ctMapProperty != null){
                            double zoom = ctMapProperty.getZoomLevel();
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putDouble("level", zoom);
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resolves with the map's current center under "lat" and "lon"; when the property has no
     * center the map is resolved empty.
     */
    @ReactMethod
    public void getCurrentCenterProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                mapProxyView.getMapProperty(new OnMapPropertiesGetListener() {
                    @Override
                    public void onMapPropertiesGet(CMapProperty ctMapProperty) {
                        if(ctMapProperty != null){
                            // The center comes from CMapProperty and is sent without its
                            // coordinate type, so JS receives bare numbers.
                            CtripMapLatLng centerPoint = ctMapProperty.getCenterLatLng();
                            WritableMap writableMap = new WritableNativeMap();
                            if (centerPoint != null) {
                                writableMap.putDouble("lat", centerPoint.getLatitude());
                                writableMap.putDouble("lon", centerPoint.getLongitude());
                            }
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same lookup and result shape as getCurrentCenterProxyView, exposed under a second name.
     */
    @ReactMethod
    public void getCenterCoordinateForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                mapProxyView.getMapProperty(new OnMapPropertiesGetListener() {
                    @Override
                    public void onMapPropertiesGet(CMapProperty ctMapProperty) {
                        if(ctMapProperty != null){
                            CtripMapLatLng centerPoint = ctMapProperty.getCenterLatLng();
                            WritableMap writableMap = new WritableNativeMap();
                            if (centerPoint != null) {
                                writableMap.putDouble("lat", centerPoint.getLatitude());
                                writableMap.putDouble("lon", centerPoint.getLongitude());
                            }
                            promise.resolve(writableMap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the view's recorded annotations as an array of maps under "annotations".
     */
    @ReactMethod
    public void existAnnotationsForProxyView(final int tag, ReadableMap options, final Promise promise){
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject("MapView not found");
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject("MapView.map is not valid");
                    return;
                }

                // Records are keyed by string, but only the JSON values are sent; the keys are
                // dropped and the array order follows the map's iteration order.
                Map<String, JSONObject> annotationRecords = mapProxyView.getAnnotationRecords();
                if(annotationRecords != null && annotationRecords.size() > 0){
                    WritableMap writableMap = new WritableNativeMap();
                    WritableArray jsonArray = Arguments.createArray();
                    for(Map.Entry<String, JSONObject> entry : annotationRecords.entrySet()){
                        // Each JSONObject is converted to a WritableMap; an entry whose conversion
                        // returns null is left out of the array.
                        WritableMap map = ReactNativeJson.convertJsonToMap(entry.getValue());
                        if(map != null) {
                            jsonArray.pushMap(map);
                        }
                    }
                    writableMap.putArray("annotations", jsonArray);
                    promise.resolve(writableMap);
                }
            }
        });
    }

    /**
     * Moves the view to the indoor map around one annotation and resolves with that building's id,
     * current floor and list of floors.
     */
    @ReactMethod
    public void showIndoorMapWithAnnotation(final int tag, final ReadableMap options, final Promise promise) {
        if(options == null) {
            return;
        }

        ShowIndoorMapParams showIndoorMapParams = ReactNativeJson.convertToPOJO(options, ShowIndoorMapParams.class);
        if (showIndoorMapParams == null) {
            // Rejections here pass a Throwable instead of a bare message string, unlike most other
            // methods in this module.
            promise.reject(new Throwable("parameters is illegal"));
            return;
        }
        final Annotation destAnnotation = showIndoorMapParams.annotation;
        final boolean lockArea = showIndoorMapParams.lockarea;
        // The annotation and its coordinate are both required, since the point below is built
        // directly from them.
        if (destAnnotation == null || destAnnotation.getCoordinate() == null) {
            promise.reject(new Throwable("parameters is illegal"));
            return;
        }

        // The constructor takes the GeoType first, then latitude and longitude, so the
        // annotation's own type is kept.
        final CtripMapLatLng ctripMapLatLng = new CtripMapLatLng(destAnnotation.getCoordinate().getGeoType(),
                destAnnotation.getCoordinate().getLatitude(), destAnnotation.getCoordinate().getLongitude());
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject(new Throwable("MapView not found"));
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject(new Throwable("MapView.map is not valid"));
                    return;
                }

                // lockArea is passed straight to the view's indoor targeting together with the
                // annotation's point.
                mapProxyView.targetToIndoorMapRegion(ctripMapLatLng, lockArea, new OnIndoorMapInfoObtainedListener() {
                    @Override
                    public void onResult(MapBaseIndoorMapInfo mapBaseIndoorMapInfo) {
                        WritableMap writableMap = new WritableNativeMap();
                        // A missing indoor map resolves with success false instead of rejecting,
                        // the same shape as onError below.
                        if(mapBaseIndoorMapInfo == null){
                            writableMap.putBoolean("success", false);
                            promise.resolve(writableMap);
                            return;
                        }

                        writableMap.putBoolean("success", true);
                        WritableMap indoorInfo = Arguments.createMap();
                        // Null id or floor strings become empty strings, so JS always receives
                        // string fields.
                        indoorInfo.putString("strID", mapBaseIndoorMapInfo.getID() != null ? mapBaseIndoorMapInfo.getID() : "");
                        indoorInfo.putString("strFloor", mapBaseIndoorMapInfo.getCurFloor() != null ? mapBaseIndoorMapInfo.getCurFloor() : "");
                        WritableArray floorStatus = Arguments.createArray();
                        List<String> floorList = mapBaseIndoorMapInfo.getFloors();
                        // A null or empty floor list gives an empty allStrFloors array rather than
                        // leaving the key out.
                        if(floorList != null && !floorList.isEmpty()){
                            for(String floor : floorList){
                                floorStatus.pushString(floor);
                            }
                        }
                        indoorInfo.putArray("allStrFloors", floorStatus);
                        writableMap.putMap("indoorinfo", indoorInfo);
                        promise.resolve(writableMap);
                    }

                    // Errors also resolve with success false, so JS checks the flag rather than
                    // catching a rejection.
                    @Override
                    public void onError() {
                        WritableMap writableMap = new WritableNativeMap();
                        writableMap.putBoolean("success", false);
                        promise.resolve(writableMap);
                    }
                });
            }
        });
    }

    /**
     * Switches the indoor map on the given view to the named floor and resolves with success 1 or
     * 0.
     */
    @ReactMethod
    public void switchBaseIndoorMapFloor(final int tag, final ReadableMap options, final Promise promise) {
        if(options == null) {
            return;
        }

        // hasKey is checked before getString, so a missing or empty strFloor rejects before any
        // view work.
        if(!options.hasKey("strFloor") || StringUtil.isEmpty(options.getString("strFloor"))){
            promise.reject(new Throwable("parameters is illegal"));
            return;
        }

        final String floorStr = options.getString("strFloor");
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                CRNMapProxyView mapProxyView = (CRNMapProxyView) nativeViewHierarchyManager.resolveView(tag);
                if (mapProxyView == null) {
                    promise.reject(new Throwable("MapView not found"));
                    return;
                }

                if (mapProxyView.getMapView() == null) {
                    promise.reject(new Throwable("MapView.map is not valid"));
                    return;
                }

                // The map is created before the switch and filled by whichever callback runs.
                final WritableMap writableMap = new WritableNativeMap();
                mapProxyView.switchIndoorMapFloor(floorStr, new OnIndoorMapFloorSwitchListener() {
                    @Override
                    public void onSuccess() {
                        // success is sent as an integer 1 or 0 here, whereas
                        // showIndoorMapWithAnnotation sends a boolean.
                        writableMap.putInt("success", 1);
                        promise.resolve(writableMap);
                    }

                    @Override
                    public void onError(String s) {
                        writableMap.putInt("success", 0);
                        // An empty or null reason becomes an empty string, so failReason is always
                        // present on failure.
                        writableMap.putString("failReason", StringUtil.isEmpty(s) ? "" : s);
                        promise.resolve(writableMap);
                    }
                });
            }
        });
    }

    /**
     * Implemented outside this module and installed through setAddAnnotationActionListener; it
     * receives the unconverted options of each accepted annotation batch.
     */
    public interface AddAnnotationActionListener {
        void addAnnotations(ReadableMap params);
    }

    /**
     * Padding for the four sides as integers;
     * addMapAnnotationsAndUserLocationForProxyViewV2WithPadding copies it into a string-keyed map
     * before zooming.
     */
    private static class EdgeMap {
        public int top;
        public int bottom;
        public int right;
        public int left;
    }

    /**
     * Shared by both route-drawing methods; the code reads transportType as driving only when it
     * equals 0.
     */
    private static class DrawRouteForProxyViewV3Params{
        public int transportType; //(0: 驾车， 1: 步行)
        public Annotation startCoordinate;
        public Annotation destinationCoordinate;
        /**
         * routeColor and routeWidth go into the route model as received, with no range check.
         */
        public int routeColor;
        public int routeWidth;
        public boolean clearPrevRoute;
        public boolean changeScale;
        /**
         * Read only by drawRouteWithWayPointsForProxyView; each entry needs a coordinate because
         * its latitude, longitude and type are read without a null check.
         */
        public List<Annotation> waypoints;
    }

    /**
     * Unlike EdgeMap, padding here is a map, so regionToFitMapAnnotations checks for each of the
     * four side keys itself.
     */
    private static class RegionToFitMapAnnotationsParams {
        public List<Annotation> annotationList;
        public Map<String, Integer> edgePadding;
    }

    /**
     * Holds the single coordinate whose latitude, longitude and GeoType are read by
     * convertCoordinateForProxyView.
     */
    private static class ConvertCoordinateParam{
        public Coordinate coordinate;
    }

    /**
     * Wraps the animation settings in a nested params object, which
     * moveAnnotationStartForProxyView requires to be present.
     */
    private static class MoveAnnotationParam{
        public MoveAnnotationParams params;
    }

    /**
     * places drives the marker path in order; animationTime goes unchanged to moveMarker.
     */
    private static class MoveAnnotationParams{
        public List<Place> places;
        public int animationTime;
    }

    /**
     * One step of a marker animation: a position, its coordinate type as a string, and the
     * marker's angle at that step.
     */
    private static class Place{
        public double lat;
        public double lng;
        public String type;
        public int angle;

        /**
         * Matching ignores case, so "GCJ02", "gcj02" and "Gcj02" all give GCJ02; a null or other
         * string such as "bd-09" gives UNKNOWN.
         */
        public GeoType getType(){
            if("gcj02".equalsIgnoreCase(type)){
                return GeoType.GCJ02;
            } else if("wgs84".equalsIgnoreCase(type)){
                return GeoType.WGS84;
            } else if("bd09".equalsIgnoreCase(type)){
                return GeoType.BD09;
            }
            return GeoType.UNKNOWN;
        }
    }

    /**
     * Input for the ETA and route-distance methods, where transportType 0 means driving and any
     * other value walking.
     */
    private static class MapRouteParams {
        public int transportType;
        public LatLngParams startCoordinate;
        public LatLngParams destinationCoordinate;
    }

    /**
     * Uses "lon" for longitude, unlike Place, which uses "lng"; a blank coordinateType is read as
     * GCJ02 by the methods that use this class.
     */
    private static class LatLngParams {
        public double lat;
        public double lon;
        //default: gcj02
        public String coordinateType;
    }

    /**
     * The two points whose straight-line distance calcMeterBetweenCoordinate measures; both are
     * required.
     */
    private static class MapCalculateTwoCoordinatesParams {
        public LatLngParams coordinate;
        public LatLngParams andCoordinate;
    }

    /**
     * annotation supplies the target point and lockarea is passed on as the lockArea flag for
     * indoor targeting.
     */
    private static class ShowIndoorMapParams {
        public Annotation annotation;
        public boolean lockarea;
    }
}
