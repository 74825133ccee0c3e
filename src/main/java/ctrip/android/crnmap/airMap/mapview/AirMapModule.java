/*
 * Exposes map operations to React Native JavaScript: snapshots, a zoom query, projecting a
 * coordinate to screen pixels, drawing a route, and querying a route's distance or travel time.
 * Each method finds the map view by its React tag inside a UIBlock queued on UIManagerModule, so
 * the lookup runs against the applied native view hierarchy rather than on the bridge thread that
 * made the call. Results go back through the Promise passed in. The route methods first turn the
 * JS map into MapRouteParams objects and convert every point to BD09 through CtripMapLatLng. They
 * then start a one-shot RoutePlanSearch whose listener destroys the search and settles the
 * promise; drawRoute also keeps one walking and one driving overlay per view.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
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
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CtripMapLatLng;
import ctrip.business.map.CtripBaiduDrivingRouteOverlay;
import ctrip.business.map.CtripBaiduOverlayManager;
import ctrip.business.map.CtripBaiduWalkingRouteOverlay;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.geo.convert.GeoType;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered for JS under the name returned by getName. The module keeps no per-call state of its
 * own: everything a call needs is captured as final locals by the UIBlock and listeners it
 * creates, or lives on the AirMapView found by tag.
 */
public class AirMapModule extends ReactContextBaseJavaModule {

    /**
     * Accepted values for the "format" option. The same string also becomes the temp file's
     * extension, so "jpg" yields a cache file ending in ".jpg".
     */
    private static final String SNAPSHOT_FORMAT_PNG = "png";
    private static final String SNAPSHOT_FORMAT_JPG = "jpg";
    /**
     * Accepted values for the "result" option: "file" resolves with a cache-file URI string and
     * "base64" resolves with the encoded image bytes as text.
     */
    private static final String SNAPSHOT_RESULT_FILE = "file";
    private static final String SNAPSHOT_RESULT_BASE64 = "base64";

    public AirMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Optional camera settings for drawRoute: a center point with a zoom level, and edge paddings
     * used when the camera fits the whole route instead.
     */
    public static class OptionsParams {
        public CenterParams center;
        public EdgeParams edgeInsets;

        private OptionsParams() {}
    }

    /**
     * Target shape for ReactNativeJson.convertToPOJO. The public field names must match the keys
     * sent from JS (startLatLng, destLatLng, transportType, options) for those values to be filled
     * in.
     */
    public static class MapRouteParams {
        public LatLngParams startLatLng;
        public LatLngParams destLatLng;
        public String transportType;
        public OptionsParams options;

        private MapRouteParams() {}
    }

    /**
     * Camera center for drawRoute. It has no coordinateType field of its own, and its zoomLevel is
     * accepted by the route callbacks only within 3 to 21 inclusive.
     */
    public static class CenterParams {
        public double latitude;
        public double longitude;
        public double zoomLevel;

        private CenterParams() {}
    }

    /**
     * Paddings passed to zoomToSpanWithPadding when the route is fitted into view; drawRoute
     * truncates each double to int, so 12.9 becomes 12.
     */
    public static class EdgeParams {
        public double left;
        public double top;
        public double right;
        public double bottom;

        private EdgeParams() {}
    }

    /**
     * One input point for the route methods. A null or empty coordinateType is read as GCJ02
     * before the point is converted to BD09.
     */
    public static class LatLngParams {
        public double latitude;
        public double longitude;
        public String coordinateType;

        private LatLngParams() {}
    }

    /**
     * Closes a stream and swallows any IOException; a null argument does nothing. The
     * AppMethodBeat i and o calls with the same id bracket the method, and every return path
     * issues the o call first so the pair stays matched, a pattern each method in this class
     * keeps.
     */
    public static void closeQuietly(Closeable closeable) {
        AppMethodBeat.i(35199);
        if (closeable == null) {
            AppMethodBeat.o(35199);
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
        AppMethodBeat.o(35199);
    }

    /**
     * Captures the map view with the given tag as an image. All options are read on the calling
     * thread before the UIBlock is queued, so the block only uses final copies. The keys are
     * format (default png), quality as a fraction (default 1.0), width and height in dp, and
     * result ("file" by default).
     */
    @ReactMethod
    public void takeSnapshot(final int tag, ReadableMap options, final Promise promise) {
        AppMethodBeat.i(35203);
        final ReactApplicationContext context = getReactApplicationContext();
        final String format = options.hasKey("format") ? options.getString("format") : SNAPSHOT_FORMAT_PNG;
        // Any format other than "png" or "jpg" leaves compressFormat null, and the snapshot
        // then rejects the promise, so callers must pass one of the two exact lowercase
        // strings.
        final Bitmap.CompressFormat compressFormat = format.equals(SNAPSHOT_FORMAT_PNG) ? Bitmap.CompressFormat.PNG : format.equals(SNAPSHOT_FORMAT_JPG) ? Bitmap.CompressFormat.JPEG : null;
        // Quality is a fraction that is multiplied by 100 for Bitmap.compress, so 0.8 becomes 80.
        // PNG is lossless and ignores this value.
        final double quality = options.hasKey("quality") ? options.getDouble("quality") : 1.0;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width and height arrive in dp and are scaled by screen density; with density 2.0, a
        // width of 150 becomes 300 px. The cast truncates, and a missing key stays 0, which turns
        // off resizing below.
        final Integer rw = options.hasKey("width") ? (int) (displayMetrics.density * options.getDouble("width")) : 0;
        final Integer rh = options.hasKey("height") ? (int) (displayMetrics.density * options.getDouble("height")) : 0;
        // Selects how the encoded image is delivered; the value is compared with exact,
        // case-sensitive equals.
        final String result = options.hasKey("result") ? options.getString("result") : SNAPSHOT_RESULT_FILE;
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        // The lookup and capture run inside a UIBlock because resolveView reads the native view
        // hierarchy, which is only valid on the UI thread after pending view operations are
        // applied.
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35131);
                // resolveView maps the React tag to its native view. The cast assumes that the tag
                // belongs to an AirMapView.
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                if (view == null) {
                    promise.reject("AirMapView not found");
                    AppMethodBeat.o(35131);
                    return;
                }
                // Reads the view's map field directly, whereas getZoomLevel goes through
                // getMapView().getMap(); the null checks protect the snapshot call below.
                com.baidu.mapapi.map.BaiduMap map = view.map;
                if (map == null) {
                    promise.reject("AirMapView.map is not valid");
                    AppMethodBeat.o(35131);
                    return;
                }
                // The snapshot is delivered asynchronously, so the promise is settled from this
                // callback and not from execute.
                map.snapshot(new com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(@Nullable Bitmap bitmap) {
                        AppMethodBeat.i(35125);
                        if (bitmap == null) {
                            promise.reject("Failed to generate bitmap, snapshot = null");
                            AppMethodBeat.o(35125);
                            return;
                        }
                        Bitmap finalBitmap = bitmap;
                        // Scaling happens only when both target sizes are non-zero and at least
                        // one differs from the capture. For example, rw=300 and rh=200 on a
                        // 1080x720 capture produce a 300x200 copy; if either size is 0, the
                        // original bitmap is kept.
                        if (rw != 0 && rh != 0 && (rw != bitmap.getWidth() || rh != bitmap.getHeight())) {
                            // Create a new bitmap with the correct size.
                            finalBitmap = Bitmap.createScaledBitmap(bitmap, rw, rh, true);
                        }

                        // The format check sits inside the callback, so it runs after the capture
                        // has already been taken; the rejection message includes the raw format
                        // string.
                        if (compressFormat == null) {
                            promise.reject("Unsupported snapshot format: " + format);
                            AppMethodBeat.o(35125);
                            return;
                        }
                        // Exactly one of these two branches encodes the image; the compress
                        // quality is the same derived value in both.
                        if (result.equals(SNAPSHOT_RESULT_FILE)) {
                            File tempFile;
                            FileOutputStream fos;
                            try {
                                // createTempFile inserts a unique part between the prefix and the
                                // suffix, so repeated snapshots get separate files in the app's
                                // cache directory.
                                tempFile = File.createTempFile("AirMapSnapshot", "." + format, context.getCacheDir());
                                fos = new FileOutputStream(tempFile);
                            } catch (Exception e) {
                                // A failure to create or open the file rejects with the exception
                                // itself, so JS receives its message.
                                promise.reject(e);
                                AppMethodBeat.o(35125);
                                return;
                            }
                            // A quality of 1.0 gives 100. The stream is closed right after
                            // writing, before the URI is built, so the file content is complete
                            // when JS receives it.
                            finalBitmap.compress(compressFormat, (int) (quality * 100), fos);
                            closeQuietly(fos);
                            // The resolved value is the string form of the URI that FileUtil
                            // builds for the temp file.
                            String uri = FileUtil.getFileUri(tempFile).toString();
                            promise.resolve(uri);
                        } else if (result.equals(SNAPSHOT_RESULT_BASE64)) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // Compresses into memory. Closing a ByteArrayOutputStream does not
                            // clear its buffer, so toByteArray still returns the bytes after
                            // closeQuietly.
                            finalBitmap.compress(compressFormat, (int) (quality * 100), byteArrayOutputStream);
                            closeQuietly(byteArrayOutputStream);
                            // NO_WRAP keeps the Base64 text on a single line, with no newline
                            // characters inserted every 76 characters.
                            String base64Image = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                            promise.resolve(base64Image);
                        }
                        AppMethodBeat.o(35125);
                    }
                });
                AppMethodBeat.o(35131);
            }
        });
        AppMethodBeat.o(35203);
    }

    /**
     * The module name through which JS reaches this class.
     */
    @Override
    public String getName() {
        return "AirMapModule";
    }

    /**
     * Resolves with a map of the form {level: number} holding the current zoom of the map view
     * with the given tag. The options argument is not read.
     */
    @ReactMethod
    public void getZoomLevel(final int tag, ReadableMap options, final Promise promise) {
        AppMethodBeat.i(35200);
        final ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35116);
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                WritableMap zoomLevel = new WritableNativeMap();
                // Any missing link in the chain from view to map status gives a fallback level of
                // 10 instead of a rejection, so both branches of this block resolve the promise.
                if (view == null || view.getMapView() == null || view.getMapView().getMap() == null || view.getMapView().getMap().getMapStatus() == null) {
                    zoomLevel.putDouble("level", 10);
                } else {
                    BaiduMap map = view.getMapView().getMap();
                    // The map status zoom is a float; it is widened to double for the JS map.
                    zoomLevel.putDouble("level", map.getMapStatus().zoom);
                }
                promise.resolve(zoomLevel);
                AppMethodBeat.o(35116);
            }
        });
        AppMethodBeat.o(35200);
    }

    /**
     * Projects a geographic point to pixel coordinates within the map view and resolves with
     * {position: {x, y}}. The point may be nested under "latLng" or given directly at the top
     * level of options.
     */
    @ReactMethod
    public void convertCoordinate(final int tag, final ReadableMap options, final Promise promise) {
        AppMethodBeat.i(35201);
        final ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35122);
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                if (view == null) {
                    promise.reject("AirMapView not found");
                    AppMethodBeat.o(35122);
                    return;
                }
                BaiduMap map = view.map;
                if (map == null) {
                    promise.reject("AirMapView.map is not valid");
                    AppMethodBeat.o(35122);
                    return;
                }
                if (options == null) {
                    AppMethodBeat.o(35122);
                    return;
                }

                // When "latLng" is absent or maps to null, latitude, longitude and coordinateType
                // are read straight from options instead.
                ReadableMap latLng = null;
                if (options.hasKey("latLng")) {
                    latLng = options.getMap("latLng");
                }

                if (latLng == null) {
                    latLng = options;
                }

                // A missing or empty coordinateType defaults to the GCJ02 name, and
                // getMapTypeFromString maps the string to a type for CtripMapLatLng.
                String coordinateType = latLng.hasKey("coordinateType") && (!TextUtils.isEmpty(latLng.getString("coordinateType"))) ? latLng.getString("coordinateType") : GeoType.GCJ02.getName();

                // A missing latitude or longitude is left at 0, so a call that passes neither
                // projects the point (0, 0).
                double latitude = 0;
                if (latLng != null && latLng.hasKey("latitude")) {
                    latitude = latLng.getDouble("latitude");
                }

                double longitude = 0;
                if (latLng != null && latLng.hasKey("longitude")) {
                    longitude = latLng.getDouble("longitude");
                }

                // The point is converted to BD09 before projection because Baidu's map projection
                // works in that system; a GCJ02 input is therefore shifted by convetTypeLatLng
                // first.
                CtripMapLatLng baseLL = new CtripMapLatLng();
                baseLL.setLatLng(latitude, longitude);
                baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinateType));
                baseLL.convetTypeLatLng(GeoType.BD09);
                LatLng bdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

                // When the map has no projection, the call rejects instead of resolving.
                if (view.map.getProjection() != null) {
                    // toScreenLocation returns integer pixel coordinates relative to the map view;
                    // they are sent to JS as doubles.
                    Point screenPoint = view.map.getProjection().toScreenLocation(bdLL);
                    WritableMap position = new WritableNativeMap();
                    WritableMap point = new WritableNativeMap();
                    point.putDouble("x", screenPoint.x);
                    point.putDouble("y", screenPoint.y);
                    position.putMap("position", point);
                    promise.resolve(position);
                } else {
                    promise.reject("AirMapView.map.projection is not valid");
                }
                AppMethodBeat.o(35122);
            }
        });
        AppMethodBeat.o(35201);
    }

    /**
     * Plans a walking or driving route between two points, draws the first route line returned on
     * the map, and then moves the camera. Parsing and coordinate conversion run on the calling
     * thread; only the view lookup, the search and the drawing run in the UIBlock.
     */
    @ReactMethod
    public void drawRoute(final int tag, ReadableMap routeParams, final Promise promise) {
        AppMethodBeat.i(35211);
        if (routeParams == null) {
            AppMethodBeat.o(35211);
            return;
        }
        // convertToPOJO fills the public fields of MapRouteParams from the JS keys. A null result
        // means the map could not be converted, and the call rejects.
        MapRouteParams mapRouteParams = ReactNativeJson.convertToPOJO(routeParams, MapRouteParams.class);
        if (mapRouteParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35211);
            return;
        }

        LatLngParams startParams = mapRouteParams.startLatLng, destParams = mapRouteParams.destLatLng;
        if (startParams == null || destParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35211);
            return;
        }

        // One CtripMapLatLng instance is reused for every point. Start and destination each set
        // their own type and coordinates, and each BD09 result is copied into a new LatLng before
        // the next overwrite.
        CtripMapLatLng baseLL = new CtripMapLatLng();
        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(startParams.coordinateType)) ? startParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(startParams.latitude, startParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng startBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(destParams.coordinateType)) ? destParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(destParams.latitude, destParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng destBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        final LatLng centerLatLng;
        // The default zoom of 3 is replaced whenever a center is given. Without a center the
        // callbacks fit the route instead, so this default never reaches the camera.
        double zoomLevel = 3;
        // All four paddings start at 0 and are overwritten only when edgeInsets is present. The
        // map is final so the anonymous callbacks can read it later.
        final Map<String, Integer> edgeMap = new HashMap<>();
        //先统一给默认值
        edgeMap.put("left", 0);
        edgeMap.put("top", 0);
        edgeMap.put("right", 0);
        edgeMap.put("bottom", 0);
        //如果有新值则set
        OptionsParams optionsParams = mapRouteParams.options;
        // Missing options, or options without a center, leave centerLatLng null, which makes the
        // callbacks fit the whole route into view.
        if (optionsParams != null) {
            CenterParams centerParams = optionsParams.center;
            if (centerParams != null) {
                // Only setLatLng is called here, so the center is converted from whatever
                // coordinate type the shared instance holds after the destination step, and it
                // ends up in BD09.
                baseLL.setLatLng(centerParams.latitude, centerParams.longitude);
                baseLL.convetTypeLatLng(GeoType.BD09);
                centerLatLng = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());
                // The center's zoomLevel replaces the default; a value outside 3 to 21, such as 0,
                // is treated as invalid by the callbacks.
                zoomLevel = mapRouteParams.options.center.zoomLevel;
            } else {
                centerLatLng = null;
            }
            EdgeParams edgeParams = mapRouteParams.options.edgeInsets;
            if (edgeParams != null) {
                // Each inset is truncated to int, so an inset of 15.7 becomes 15 pixels of
                // padding.
                int top = (int) edgeParams.top;
                int left = (int) edgeParams.left;
                int bottom = (int) edgeParams.bottom;
                int right = (int) edgeParams.right;
                edgeMap.put("left", left);
                edgeMap.put("top", top);
                edgeMap.put("right", right);
                edgeMap.put("bottom", bottom);
            }
        } else {
            centerLatLng = null;
        }
        // Copied into a final local so the anonymous listener methods can capture it.
        final double afterZoomLevel = zoomLevel;
        ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35158);
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                // A missing view and a missing map are handled the same way: a short toast is
                // shown and the promise rejects with a Throwable carrying the same message.
                if (view == null || view.map == null) {
                    Toast.makeText(FoundationContextHolder.context, "该线路不可用", Toast.LENGTH_SHORT).show();
                    promise.reject(new Throwable("该线路不可用"));
                    AppMethodBeat.o(35158);
                    return;
                }

                // A new search instance is created for each call. Each handled result callback
                // destroys it first, so one instance serves exactly one search.
                final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
                OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
                    //获取步行路线结果回调
                    @Override
                    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                        AppMethodBeat.i(35145);
                        //destroy搜索实例
                        try {
                            // destroy runs before the result is inspected; any Throwable it raises
                            // is printed and ignored so the result is still handled.
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        // Success requires a non-null result, the NO_ERROR code, and a non-empty
                        // route list whose first entry is non-null. Only that first line is drawn.
                        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty() && walkingRouteResult.getRouteLines().get(0) != null) {
                            //删除drivingOverlay
                            CtripBaiduOverlayManager drivingOverlay = view.getDrivingOverlay();
                            // Removing any driving overlay first means only one kind of route is
                            // shown on the map at a time.
                            if (drivingOverlay != null) {
                                drivingOverlay.removeFromMap();
                            }
                            //设置步行路线
                            CtripBaiduWalkingRouteOverlay walkingRouteOverlay = view.getWalkingOverlay();
                            // The walking overlay is created once per view and stored on it, so
                            // later calls replace its data rather than stacking new overlays.
                            if (walkingRouteOverlay  == null) {
                                walkingRouteOverlay = new CtripBaiduWalkingRouteOverlay(view.map);
                                view.setWalkingOverlay(walkingRouteOverlay);
                            }
                            walkingRouteOverlay.setFromCRN(true);
                            walkingRouteOverlay.setData(walkingRouteResult.getRouteLines().get(0));
                            walkingRouteOverlay.addToMap();
                            // Camera rules: with a center and a zoom in 3 to 21, animate to that
                            // center and zoom. With a center but a zoom out of range, reuse the
                            // current zoom, or fit the route if the map has no status. With no
                            // center, fit the route inside the paddings. For example, a center
                            // with zoom 25 and a current zoom of 14 animates to the center at 14.
                            boolean isZoomedToSpan = false;
                            float targetZoomLevel = (float) afterZoomLevel;
                            if (centerLatLng != null && (afterZoomLevel < 3 || afterZoomLevel > 21)) {
                                //zoomLevel不合法时：无地图状态则按全局路线缩放，否则沿用当前缩放级别
                                if (view.map.getMapStatus() == null) {
                                    walkingRouteOverlay.zoomToSpanWithPadding(edgeMap.get("left"), edgeMap.get("top"), edgeMap.get("right"), edgeMap.get("bottom"));
                                    isZoomedToSpan = true;
                                } else {
                                    targetZoomLevel = view.map.getMapStatus().zoom;
                                }
                            }

                            // isZoomedToSpan skips the animation after the fallback fit so the
                            // camera is not moved a second time.
                            if (centerLatLng != null && !isZoomedToSpan) {
                                view.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(centerLatLng, targetZoomLevel));
                            } else if (centerLatLng == null) {
                                walkingRouteOverlay.zoomToSpanWithPadding(edgeMap.get("left"), edgeMap.get("top"), edgeMap.get("right"), edgeMap.get("bottom"));
                            }
                            // Resolves with a fixed success message string, not with any route
                            // data.
                            promise.resolve("线路规划成功");
                        } else {
                            // A failed or empty result shows the same toast and rejection as a
                            // missing view.
                            Toast.makeText(FoundationContextHolder.context, "该线路不可用", Toast.LENGTH_SHORT).show();
                            promise.reject(new Throwable("该线路不可用"));

                        }
                        AppMethodBeat.o(35145);
                    }

                    // Only walking and driving searches are started, so this callback and the mass
                    // transit, indoor and biking ones are left empty.
                    @Override
                    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                    }

                    @Override
                    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                    }

                    //获取驾车路线结果回调
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                        AppMethodBeat.i(35151);
                        //destroy搜索实例
                        try {
                            // As in the walking branch, the instance is destroyed before the
                            // result is read, and errors from destroy are only printed.
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Same success test as the walking callback, applied to the driving
                        // result; only the first driving line is drawn.
                        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty() && drivingRouteResult.getRouteLines().get(0) != null) {
                            //删除walkingOverlay
                            CtripBaiduOverlayManager walkingOverlay = view.getWalkingOverlay();
                            // Mirrors the walking branch: the walking overlay is removed so that
                            // only the driving route stays visible.
                            if (walkingOverlay != null) {
                                walkingOverlay.removeFromMap();
                            }
                            //设置驾驶路线
                            CtripBaiduDrivingRouteOverlay drivingRouteOverlay = view.getDrivingOverlay();
                            // Created once per view and reused on later driving results, so
                            // repeated calls update one overlay.
                            if (drivingRouteOverlay == null) {
                                drivingRouteOverlay = new CtripBaiduDrivingRouteOverlay(view.map);
                                view.setDrivingOverlay(drivingRouteOverlay);
                            }
                            drivingRouteOverlay.setFromCRN(true);
                            drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                            drivingRouteOverlay.addToMap();
                            boolean isZoomedToSpan = false;
                            float targetZoomLevel = (float) afterZoomLevel;
                            // Same camera rules as the walking branch: an out-of-range zoom with a
                            // center falls back to the current zoom, or to fitting the route when
                            // the map has no status.
                            if (centerLatLng != null && (afterZoomLevel < 3 || afterZoomLevel > 21)) {
                                //zoomLevel不合法时：无地图状态则按全局路线缩放，否则沿用当前缩放级别
                                if (view.map.getMapStatus() == null) {
                                    drivingRouteOverlay.zoomToSpanWithPadding(edgeMap.get("left"), edgeMap.get("top"), edgeMap.get("right"), edgeMap.get("bottom"));
                                    isZoomedToSpan = true;
                                } else {
                                    targetZoomLevel = view.map.getMapStatus().zoom;
                                }
                            }

                            if (centerLatLng != null && !isZoomedToSpan) {
                                view.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(centerLatLng, targetZoomLevel));
                            } else if (centerLatLng == null) {
                                drivingRouteOverlay.zoomToSpanWithPadding(edgeMap.get("left"), edgeMap.get("top"), edgeMap.get("right"), edgeMap.get("bottom"));
                            }
                            promise.resolve("线路规划成功");
                        } else {
                            Toast.makeText(FoundationContextHolder.context, "该线路不可用", Toast.LENGTH_SHORT).show();
                            promise.reject(new Throwable("该线路不可用"));
                        }
                        AppMethodBeat.o(35151);
                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                    }
                };
                // 设置路线规划搜索监听器
                routePlanSearch.setOnGetRoutePlanResultListener(resultListener);

                // Only "driving", in any letter case, selects a driving search. Null, "walking" or
                // any other value falls back to a walking search.
                if ("driving".equalsIgnoreCase(mapRouteParams.transportType)) {
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                } else {
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                }
                AppMethodBeat.o(35158);
            }
        });
        AppMethodBeat.o(35211);
    }

    /**
     * Runs the same kind of search as drawRoute but draws nothing. On success it resolves with
     * {isSuccess: true, distance} taken from the first route line; on failure it rejects.
     */
    @ReactMethod
    public void calculateRouteDistance(final int tag, ReadableMap routeParams, final Promise promise) {
        AppMethodBeat.i(35215);
        if (routeParams == null) {
            AppMethodBeat.o(35215);
            return;
        }
        MapRouteParams mapRouteParams = ReactNativeJson.convertToPOJO(routeParams, MapRouteParams.class);
        if (mapRouteParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35215);
            return;
        }

        LatLngParams startParams = mapRouteParams.startLatLng, destParams = mapRouteParams.destLatLng;
        // Start and destination are checked separately, but both reject with the same message.
        if (startParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35215);
            return;
        }
        if (destParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35215);
            return;
        }

        // Same conversion as drawRoute: each point defaults to GCJ02 when its coordinateType is
        // empty and is converted to BD09 before the search.
        CtripMapLatLng baseLL = new CtripMapLatLng();
        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(startParams.coordinateType)) ? startParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(startParams.latitude, startParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng startBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(destParams.coordinateType)) ? destParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(destParams.latitude, destParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng destBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35196);
                // Unlike drawRoute, a missing view or map only rejects, with no toast shown.
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                if (view == null) {
                    promise.reject("AirMapView not found");
                    AppMethodBeat.o(35196);
                    return;
                }
                BaiduMap map = view.map;
                if (map == null) {
                    promise.reject("AirMapView.map is not valid");
                    AppMethodBeat.o(35196);
                    return;
                }

                // One-shot search instance; both handled callbacks destroy it before reading the
                // result.
                final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
                OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
                    //获取步行路线结果回调
                    @Override
                    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                        AppMethodBeat.i(35182);
                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Same success test as drawRoute; the first walking line's distance is
                        // sent to JS as an int.
                        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty() && walkingRouteResult.getRouteLines().get(0) != null) {
                            WalkingRouteLine walkingLine = walkingRouteResult.getRouteLines().get(0);
                            WritableMap line = new WritableNativeMap();
                            line.putBoolean("isSuccess", true);
                            line.putInt("distance", walkingLine.getDistance());
                            promise.resolve(line);
                        } else {
                            promise.reject("AirMapView search walking line failed.");
                        }
                        AppMethodBeat.o(35182);
                    }

                    @Override
                    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                    }

                    @Override
                    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                    }

                    //获取驾车路线结果回调
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                        AppMethodBeat.i(35188);
                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Same success test for the driving result; the first driving line
                        // supplies the distance.
                        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty() && drivingRouteResult.getRouteLines().get(0) != null) {
                            DrivingRouteLine drivingLine = drivingRouteResult.getRouteLines().get(0);
                            WritableMap line = new WritableNativeMap();
                            line.putBoolean("isSuccess", true);
                            line.putInt("distance", drivingLine.getDistance());
                            promise.resolve(line);
                        } else {
                            promise.reject("AirMapView search walking line failed.");
                        }
                        AppMethodBeat.o(35188);
                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                    }
                };
                // 设置路线规划搜索监听器
                routePlanSearch.setOnGetRoutePlanResultListener(resultListener);
                // The transport mode is chosen the same way as in drawRoute: only "driving",
                // ignoring case, runs a driving search.
                if ("driving".equalsIgnoreCase(mapRouteParams.transportType)) {
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                } else {
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                }
                AppMethodBeat.o(35196);
            }
        });
        AppMethodBeat.o(35215);
    }

    /**
     * Same flow as calculateRouteDistance, but on success it resolves with {isSuccess: true, time}
     * taken from the first route line's duration.
     */
    @ReactMethod
    public void calculateRouteETA(final int tag, ReadableMap routeParams, final Promise promise) {
        AppMethodBeat.i(35214);
        if (routeParams == null) {
            AppMethodBeat.o(35214);
            return;
        }
        MapRouteParams mapRouteParams = ReactNativeJson.convertToPOJO(routeParams, MapRouteParams.class);
        if (mapRouteParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35214);
            return;
        }

        LatLngParams startParams = mapRouteParams.startLatLng, destParams = mapRouteParams.destLatLng;
        if (startParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35214);
            return;
        }
        if (destParams == null) {
            promise.reject("parameters is illegal");
            AppMethodBeat.o(35214);
            return;
        }

        // Both points default to GCJ02 when no type is given and are converted to BD09 through the
        // shared instance, as in the other route methods.
        CtripMapLatLng baseLL = new CtripMapLatLng();
        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(startParams.coordinateType)) ? startParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(startParams.latitude, startParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng startBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        baseLL.setCoordinateType(CtripMapLatLng.getMapTypeFromString((!TextUtils.isEmpty(destParams.coordinateType)) ? destParams.coordinateType : GeoType.GCJ02.getName()));
        baseLL.setLatLng(destParams.latitude, destParams.longitude);
        baseLL.convetTypeLatLng(GeoType.BD09);
        final LatLng destBdLL = new LatLng(baseLL.getLatitude(), baseLL.getLongitude());

        ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
        uiManagerModule.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                AppMethodBeat.i(35175);
                // A missing view or map rejects before any search is created.
                final AirMapView view = (AirMapView) nativeViewHierarchyManager.resolveView(tag);
                if (view == null) {
                    promise.reject("AirMapView not found");
                    AppMethodBeat.o(35175);
                    return;
                }
                BaiduMap map = view.map;
                if (map == null) {
                    promise.reject("AirMapView.map is not valid");
                    AppMethodBeat.o(35175);
                    return;
                }

                // One-shot search instance, destroyed at the start of whichever handled callback
                // runs.
                final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
                OnGetRoutePlanResultListener resultListener = new OnGetRoutePlanResultListener() {
                    //获取步行路线结果回调
                    @Override
                    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                        AppMethodBeat.i(35162);
                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // Same success test as the other route queries; only the first walking
                        // line is read.
                        if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && walkingRouteResult.getRouteLines() != null && !walkingRouteResult.getRouteLines().isEmpty() && walkingRouteResult.getRouteLines().get(0) != null) {
                            WalkingRouteLine walkingLine = walkingRouteResult.getRouteLines().get(0);
                            WritableMap line = new WritableNativeMap();
                            line.putBoolean("isSuccess", true);
                            // getDuration supplies the "time" value as an int.
                            line.putInt("time", walkingLine.getDuration());
                            promise.resolve(line);
                        } else {
                            promise.reject("AirMapView search walking line failed.");
                        }
                        AppMethodBeat.o(35162);
                    }

                    @Override
                    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                    }

                    @Override
                    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                    }

                    //获取驾车路线结果回调
                    @Override
                    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                        AppMethodBeat.i(35170);
                        try {
                            routePlanSearch.destroy();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty() && drivingRouteResult.getRouteLines().get(0) != null) {
                            DrivingRouteLine drivingLine = drivingRouteResult.getRouteLines().get(0);
                            WritableMap line = new WritableNativeMap();
                            line.putBoolean("isSuccess", true);
                            // The driving line's duration fills the same "time" key, so JS reads
                            // one shape for either mode.
                            line.putInt("time", drivingLine.getDuration());
                            promise.resolve(line);
                        } else {
                            promise.reject("AirMapView search walking line failed.");
                        }
                        AppMethodBeat.o(35170);
                    }

                    @Override
                    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                    }

                    @Override
                    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                    }
                };
                // 设置路线规划搜索监听器
                routePlanSearch.setOnGetRoutePlanResultListener(resultListener);
                // The mode is chosen as in the other route methods; any value other than "driving"
                // searches for a walking route.
                if ("driving".equalsIgnoreCase(mapRouteParams.transportType)) {
                    routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                } else {
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(startBdLL)).to(PlanNode.withLocation(destBdLL)));
                }
                AppMethodBeat.o(35175);
            }
        });
        AppMethodBeat.o(35214);
    }

    /**
     * Only delegates to the superclass; route searches are destroyed in their own callbacks, not
     * here.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        AppMethodBeat.i(35216);
        super.onCatalystInstanceDestroy();
        AppMethodBeat.o(35216);
    }

    /**
     * Returns the Activity currently attached to the React context, which is null when no Activity
     * is current.
     */
    public Activity getActivity() {
        AppMethodBeat.i(35198);
        Activity reactContext = getCurrentActivity();
        AppMethodBeat.o(35198);
        return reactContext;
    }
}
