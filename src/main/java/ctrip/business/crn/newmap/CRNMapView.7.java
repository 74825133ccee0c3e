package ctrip.business.crn.newmap;

import android.text.TextUtils;
import android.widget.FrameLayout;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.model.CMapPolygonExtParams;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * React Native map view that forwards drawing calls to the wrapped IMapView and keeps per-view
 * marker, bubble and extension state, all of which is cleared in doDestroy.
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback , CMapMarkerUnSelectedCallback {

    /**
     * Robust patch hook. Every method first asks PatchProxy, and when a loaded patch reports the
     * call as supported, the patched code handles it and the body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMapView mMapView;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
    private boolean hasMapLoaded;
    /**
     * An empty string, not null, is the "no bubble shown" value, and doDestroy resets it to the
     * same value.
     */
    private String markShowedBubbleKey = "";

    private String mCurrentSelectedMakerKey = null;
    /**
     * Concurrent maps and a copy-on-write list let map callbacks and bridge calls touch marker
     * state from different threads without a ConcurrentModificationException.
     */
    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<String, CtripMapMarkerModel>();
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<String, CMapMarker>();
    private Map<String, CtripMapMarkerModel> markerBubbles = new ConcurrentHashMap<String, CtripMapMarkerModel>();

    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<String, ReadableMap>();
    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<CtripMapMarkerModel>();
    /**
     * Work queued by registerExecutor while hasMapLoaded is false. It may be null, so doDestroy
     * checks it before clearing.
     */
    private List<OnMapLoadedExecutor> mExecutors;


    /**
     * Looks up a city or district boundary with the Baidu DistrictSearch and reports the outcome
     * to JS under commandUUID. At least one of cityName or districName must be non-null; otherwise
     * only the error map is built.
     */
    public void districtSearchCity(String cityName, String districName, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{cityName, districName, commandUUID}, this, changeQuickRedirect, false, 37819, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        final WritableMap resultMap = Arguments.createMap();
        if (cityName == null && districName == null) {
            resultMap.putString("errorMsg", "options is null");
            resultMap.putBoolean("success", false);
        } else {
            // A new DistrictSearch is created per call and destroyed inside its own result
            // listener, so overlapping requests do not share a search instance.
            final DistrictSearch districtSearch = DistrictSearch.newInstance();

            districtSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGetDistrictResult(DistrictResult districtResult) {
                    if (PatchProxy.proxy(new Object[]{districtResult}, this, changeQuickRedirect, false, 37910, new Class[]{DistrictResult.class}).isSupported) {
                        return;
                    }
                    // A result counts as usable only when it is non-null and its error is
                    // NO_ERROR.
                    if (districtResult != null && districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        WritableMap map = Arguments.createMap();
                        // cityCode goes into the map with putDouble, so JS receives it as a
                        // number.
                        map.putDouble("code", districtResult.cityCode);
                        map.putString("name", districtResult.cityName);
                        if (districtResult.centerPt != null) {
                            WritableMap centerMap = Arguments.createMap();
                            centerMap.putDouble("longitude", districtResult.centerPt.longitude);
                            centerMap.putDouble("latitude", districtResult.centerPt.latitude);
                            map.putMap("center", centerMap);
                        }
                        // Each inner list is one boundary ring. It is emitted as an array of {lon,
                        // lat} objects, so a district made of two separate areas gives "paths"
                        // with two arrays.
                        List<List<LatLng>> lines = districtResult.getPolylines();
                        // A lookup that succeeds but has no polylines is reported as success false
                        // with "lines is null", and no result is attached.
                        if (lines != null && lines.size() > 0) {
                            WritableArray pointsArray = Arguments.createArray();
                            for (List<LatLng> list : lines) {
                                WritableArray arrayMap = Arguments.createArray();
                                for (LatLng latLng : list) {
                                    WritableMap latLngMap = Arguments.createMap();
                                    latLngMap.putDouble("lon", latLng.longitude);
                                    latLngMap.putDouble("lat", latLng.latitude);
                                    arrayMap.pushMap(latLngMap);
                                }
                                pointsArray.pushArray(arrayMap);
                            }
                            map.putArray("paths", pointsArray);

                            resultMap.putMap("result", map);
                            resultMap.putBoolean("success", true);
                        } else {
                            resultMap.putString("errorMsg", "lines is null");
                            resultMap.putBoolean("success", false);
                        }
                        // The callback to JS is sent from here, after the success or "lines is
                        // null" map has been filled in.
                        CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, resultMap);
                    } else {
                        resultMap.putString("errorMsg", "onGetDistrictResult error");
                        resultMap.putBoolean("success", false);
                    }
                    // The search is released after every result, good or bad, and the listener is
                    // not used again.
                    districtSearch.destroy();

                }
            });
            districtSearch.searchDistrict(new DistrictSearchOption()
                    .cityName(cityName)
                    .districtName(districName));
        }
    }
    /**
     * Synchronized and guarded by isDestroyed, so repeated or concurrent calls only tear down
     * once. onPause runs first when the view is still active, so the map is always paused before
     * it is destroyed.
     */
    public synchronized void doDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37740, new Class[0]).isSupported) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        if (!isPaused) {
            onPause();
        }
        onDestroy();
        // Clearing hasMapLoaded makes later draw calls queue rather than run against the destroyed
        // map.
        hasMapLoaded = false;
        markers.clear();
        mapMarkers.clear();
        markerModels.clear();
        markerBubbles.clear();
        extensions.clear();
        mCurrentSelectedMakerKey = null;
        markShowedBubbleKey = "";
        // Drops queued executors so none runs after destruction.
        if (mExecutors != null) {
            mExecutors.clear();
        }
    }

    @Override
    public void drawArcLine(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final int colorValue, final int widthValue,
                            final boolean dashLine, final boolean autoReset) {
        // Unlike drawCircle, this does not check mMapView for null.
        if (PatchProxy.proxy(new Object[]{startPoint, endPoint, new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37719, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        mMapView.drawArcLine(startPoint, endPoint, colorValue, widthValue, dashLine, autoReset);
    }

    public void drawArcLineWithMiddleMarker(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final CtripMapMarkerModel markerModel, final boolean left,
                                            final int colorValue, final int widthValue, final boolean dashLine, final boolean autoReset) {

        if (PatchProxy.proxy(new Object[]{startPoint, endPoint, markerModel, new Byte(left ? (byte) 1 : (byte) 0), new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37727, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, CtripMapMarkerModel.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        drawArcLine(startPoint, endPoint, colorValue, widthValue, dashLine, autoReset);
    }

    /**
     * coordinate, middleSymbol and middleSymbol1 are JSON strings for the start point, the end
     * point and the bubble annotation. All three must parse, or nothing is drawn.
     */
    public void drawArcline(String coordinate, String middleSymbol, String middleSymbol1, final boolean left, final int colorValue, final int widthValue,
                            final boolean dashLine, final boolean autoReset) {
        if (PatchProxy.proxy(new Object[]{coordinate, middleSymbol, middleSymbol1, new Byte(left ? (byte) 1 : (byte) 0), new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37807, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        // Parsing is deferred into the executor, so it runs only once the map has loaded.
        OnMapLoadedExecutor execute = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37898, new Class[0]).isSupported) {
                    return;
                }
                Annotation coordinateAnnotation = MapConvertUtil.parseObjectFromJsonString(coordinate, Annotation.class);
                Annotation centerMarkerAnnotation = MapConvertUtil.parseObjectFromJsonString(middleSymbol, Annotation.class);
                Annotation bubbleAnnotation = MapConvertUtil.parseObjectFromJsonString(middleSymbol1, Annotation.class);
                if(coordinateAnnotation == null || centerMarkerAnnotation == null|| bubbleAnnotation == null){
                    return;
                }
                CtripMapLatLng startLatLng = new CtripMapLatLng();
                CtripMapLatLng endLatLng = new CtripMapLatLng();
                // getCoordinate() is not null-checked here, unlike in drawArclineForProxyView.
                double startLat = coordinateAnnotation.getCoordinate().getLatitude(), startLon = coordinateAnnotation.getCoordinate().getLongitude();
                double endLat = centerMarkerAnnotation.getCoordinate().getLatitude(), endLon = centerMarkerAnnotation.getCoordinate().getLongitude();
                startLatLng.setLatLng(startLat, startLon);
                startLatLng.setCoordinateType(coordinateAnnotation.getCoordinate().getGeoType());
                endLatLng.setLatLng(endLat, endLon);
                endLatLng.setCoordinateType(centerMarkerAnnotation.getCoordinate().getGeoType());
                CtripMapMarkerModel marker = ModelConvertUtil.getMarkerModelFromAnnotation(bubbleAnnotation);
                drawArcLineWithMiddleMarker(startLatLng, endLatLng, marker, left, colorValue, widthValue, dashLine,  autoReset);
            }
        };

        // When the map is ready the work runs now on the calling thread; otherwise it is queued
        // until load.
        if (this.hasMapLoaded) {
            execute.execute();
        } else {
            registerExecutor(execute);
        }
    }

    /**
     * Draws an arc between two JSON annotations. clear is passed through as autoReset.
     */
    public void drawArclineForProxyView(String coordinateStart, String coordinateEnd, final int colorValue, final int widthValue, final boolean dashLine, final boolean clear) {
        if (PatchProxy.proxy(new Object[]{coordinateStart, coordinateEnd, new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37806, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        OnMapLoadedExecutor execute = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37897, new Class[0]).isSupported) {
                    return;
                }
                // Empty or null strings return early, before any JSON parsing.
                if (TextUtils.isEmpty(coordinateStart) || TextUtils.isEmpty(coordinateEnd)) {
                    return;
                }
                Annotation startAnnotation = MapConvertUtil.parseObjectFromJsonString(coordinateStart, Annotation.class);
                Annotation endAnnotation = MapConvertUtil.parseObjectFromJsonString(coordinateEnd, Annotation.class);
                // Both annotations and both coordinates must be present, or the call does nothing.
                if(startAnnotation == null || endAnnotation == null||startAnnotation.getCoordinate()==null||endAnnotation.getCoordinate()==null){
                    return;
                }
                CtripMapLatLng latLng0 =startAnnotation.getCoordinate().convertToCtripMapLatLng();
                CtripMapLatLng latLng1 =endAnnotation.getCoordinate().convertToCtripMapLatLng();
                drawArcLine(latLng0, latLng1,colorValue,widthValue,dashLine,clear);

            }
        };

        if (this.hasMapLoaded) {
            execute.execute();
        } else {
            registerExecutor(execute);
        }
    }
    @Override
    public void drawCircle(String id, CtripMapLatLng center, int fillColor, int strokeColor, int strokeWidth, int radius, Map extParams) {
        // A missing mMapView makes this a no-op instead of throwing.
        if (PatchProxy.proxy(new Object[]{id, center, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Integer(radius), extParams}, this, changeQuickRedirect, false, 37698, new Class[]{String.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Map.class}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawCircle(id, center, fillColor, strokeColor, strokeWidth, radius, extParams);
    }

    /**
     * center is a JSON object such as {"lat":31.2,"lon":121.4,"type":"GCJ02","lineDashType":1}.
     * Missing lat or lon leaves both at 0, and an unknown or absent type leaves the coordinate
     * type unset.
     */
    public void drawCircleForProxyView(String id, String center, float radius, int fillColor, int strokeColor, int strokeWidth) {
        if (PatchProxy.proxy(new Object[]{id, center, new Float(radius), new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth)}, this, changeQuickRedirect, false, 37813, new Class[]{String.class, String.class, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(center);
            double latitude = 0;
            double longitude = 0;
            String type = "";
            int lineDashType = 0;
            // Both keys must be present; if only one is given, neither value is read.
            if (jsonObject.has("lat") && jsonObject.has("lon")) {
                latitude = jsonObject.getDouble("lat");
                longitude = jsonObject.getDouble("lon");
            }
            CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
            ctripMapLatLng.setLatitude(latitude);
            ctripMapLatLng.setLongitude(longitude);
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (jsonObject.has("lineDashType")) {
                lineDashType = jsonObject.getInt("lineDashType");
            }
            // Type names match regardless of case, so "wgs84" and "WGS84" give the same result.
            if ("WGS84".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.WGS84);
            } else if ("GCJ02".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.GCJ02);
            } else if ("BD09".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.BD09);
            }
            // lineDashType always reaches the map view through extParams, defaulting to 0.
            HashMap<String, Object> map = new HashMap<>();
            map.put("lineDashType", lineDashType);
            // The float radius is truncated toward zero by the cast, so 12.9 becomes 12.
            drawCircle(id, ctripMapLatLng, (int) radius, fillColor, strokeColor, strokeWidth, map);
        } catch (JSONException e) {
            // Malformed JSON is rethrown unchecked, so bad input fails the bridge call rather than
            // being ignored.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> ctripMapLatLngs, int color, int width, int fillColor, boolean dashLine) {
        if (PatchProxy.proxy(new Object[]{ctripMapLatLngs, new Integer(color), new Integer(width), new Integer(fillColor), new Byte(dashLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37720, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        this.mMapView.drawPolygon(ctripMapLatLngs, color, width, fillColor, dashLine);
    }

    /**
     * coordinateArray is a JSON array of {lat, lon|lng, type|coordinatetype} objects.
     * coordinateType applies to points that name no type of their own.
     */
    public void drawPolygonForProxyView(String coordinateArray, String coordinateType, final int strokeColor, int strokeWidth, final int fillColor, final boolean b, final boolean clearPrevRoute) {
        if (PatchProxy.proxy(new Object[]{coordinateArray, coordinateType, new Integer(strokeColor), new Integer(strokeWidth), new Integer(fillColor), new Byte(b ? (byte) 1 : (byte) 0), new Byte(clearPrevRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37799, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        OnMapLoadedExecutor execute = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37892, new Class[0]).isSupported) {
                    return;
                }
                ReadableArray array = MapConvertUtil.convertWritableArrayFromJsonSting(coordinateArray);
                List<CtripMapLatLng> latLngs = new ArrayList<>();
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        // Entries that are not objects, or that lack lat or both lon and lng, are
                        // skipped without error.
                        if (array.getType(i) == ReadableType.Map) {
                            ReadableMap map = array.getMap(i);
                            if (map != null && map.hasKey("lat") && (map.hasKey("lon") || map.hasKey("lng"))) {
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                double latitude = map.getDouble("lat");
                                // "lon" takes precedence when both "lon" and "lng" are present.
                                double longitude = map.hasKey("lon") ? map.getDouble("lon") : map.getDouble("lng");
                                String type = coordinateType;
                                // A per-point "type" overrides "coordinatetype", which overrides
                                // the coordinateType argument.
                                if (map.hasKey("type")) {
                                    type = map.getString("type");
                                } else if (map.hasKey("coordinatetype")) {
                                    type = map.getString("coordinatetype");
                                }
                                latLng.setLatLng(latitude, longitude);
                                if ("WGS84".equalsIgnoreCase(type)) {
                                    latLng.setCoordinateType(GeoType.WGS84);
                                } else if ("GCJ02".equalsIgnoreCase(type)) {
                                    latLng.setCoordinateType(GeoType.GCJ02);
                                } else if ("BD09".equalsIgnoreCase(type)) {
                                    latLng.setCoordinateType(GeoType.BD09);
                                }
                                latLngs.add(latLng);
                            }
                        }
                    }
                }
                // At least two valid points are required, and fewer draws nothing.
                if (latLngs.size() > 1) {
                    drawPolygon(latLngs, strokeColor, strokeWidth, fillColor, clearPrevRoute);
                }
            }
        };
        if (this.hasMapLoaded) {
            execute.execute();
        } else {
            registerExecutor(execute);
        }
    }

    @Override
    public void drawPolygonWithExtParams(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine, CMapPolygonExtParams extParams) {
        // Returns without drawing when mMapView is not yet set.
        if (PatchProxy.proxy(new Object[]{id, latLngList, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Byte(dashLine ? (byte) 1 : (byte) 0), extParams}, this, changeQuickRedirect, false, 37722, new Class[]{String.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, CMapPolygonExtParams.class}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawPolygonWithExtParams(id, latLngList, fillColor, strokeColor, strokeWidth, dashLine, extParams);
    }

    @Override
    public void drawPolygonWithId(String polygonId, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine) {
        // Same null guard as drawPolygonWithExtParams. The id lets a later call target this
        // polygon.
        if (PatchProxy.proxy(new Object[]{polygonId, latLngList, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Byte(dashLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37721, new Class[]{String.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawPolygonWithId(polygonId, latLngList, fillColor, strokeColor, strokeWidth, dashLine);
    }
}
