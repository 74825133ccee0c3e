/*
 * Hosts one Baidu or Google map view inside this FrameLayout and drives it from React Native
 * commands, most of which arrive as JSON strings. Commands are parsed into Annotation and
 * coordinate models, turned into marker models and drawn through the IMapView held in mMapView.
 * The identify-keyed maps annotations, markers, mapMarkers and extensions record what is on the
 * map. Replies return through callbackToCRN as an onCommandResponse event carrying the command id,
 * and gestures go out as named events through sendRNEvent. initMap must run first; commands that
 * need a loaded map wait in mExecutors until onMapLoadedSuccess runs them, and doDestroy tears the
 * state down.
 */
package ctrip.business.crn.newmap;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapType;
import ctrip.android.map.model.Point;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.model.CtripLatLng;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

import android.text.TextUtils;
import com.facebook.react.bridge.ReadableType;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.crnmap.model.Annotation;
import ctrip.android.crnmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import java.util.ArrayList;
import java.util.Iterator;
import android.view.View;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.WritableNativeMap;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnMapActionListener;
import ctrip.android.map.OnMapStatusChangeEventListener;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.OnGMapClickListener;
import ctrip.android.map.google.OnGMapLoadedCallback;
import ctrip.android.map.model.CMapStatus;
import ctrip.android.map.util.MapUtil;
import ctrip.foundation.util.LogUtil;
import android.app.Activity;
import android.widget.Toast;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import ctrip.android.map.navigation.CTMapNavigationManager;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;
import ctrip.business.crn.newmap.model.AddMapAnnotationsAndUserLocationParam;
import ctrip.business.crn.newmap.model.AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel;
import ctrip.business.crn.newmap.model.EdgeMap;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.business.crn.newmap.model.AddMapAnnotationsForProxyViewWithPaddingWithCallbackParams;
import android.graphics.Bitmap;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.WritableArray;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.OnConvertCoordinateCallback;
import ctrip.android.map.OnConvertCoordinatesCallback;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.model.PathInfo;
import ctrip.android.crnmap.model.Coordinate;
import ctrip.business.crn.newmap.model.LatLngParams;
import ctrip.foundation.util.BitmapUtil;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import ctrip.android.map.model.CMapPolygonExtParams;
import org.json.JSONException;
import ctrip.android.map.model.Line;
import java.util.Collections;
import ctrip.android.map.CMapRouterCallback;
import android.util.Size;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnMidLatlngResultListener;
import ctrip.android.map.model.MapRect;
import ctrip.business.location.IIndoorLocationHelper;
import ctrip.business.location.IndoorLocationEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.business.crn.newmap.model.MoveAnnotationParam;
import ctrip.business.crn.newmap.model.MoveAnnotationParams;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.business.crn.newmap.model.SimpleCoordinate;
import org.json.JSONArray;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.business.crn.newmap.model.UpdateAnnotationParams;
/**
 * Implements IMapView mostly by forwarding to mMapView. Every marker built here receives this view
 * as its click callback, and Baidu markers also as their unselected callback, so all marker clicks
 * and deselections arrive in onMarkerClick and unSelected.
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>,
        CMapMarkerCallback, CMapMarkerUnSelectedCallback {
    /**
     * Log tag. The init methods pass the same literal string to LogUtil directly instead of this
     * constant.
     */
    private static final String TAG = "CRNMapProxyView";

    /**
     * Read by the PatchProxy.proxy call at the top of nearly every method. When the returned
     * result reports isSupported, the method returns that result, or simply returns, and skips its
     * own body.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;

    /**
     * The kind of map now shown. It starts as BAIDU, and initBaiduMap or initGoogleMap set it.
     * switchMap reads it to skip a switch to the same kind, coordinate conversions use it as the
     * target frame, and setCustomMapStyleID uses it to decide whether to act.
     */
    private MapType mMapType = MapType.BAIDU;
    /**
     * The active Baidu or Google view. It stays null until initMap runs, and many forwarding
     * methods call it without a null check, so initMap must come before them.
     */
    private IMapView mMapView  ;
    /**
     * The props passed to initMap. initBaiduMap and initGoogleMap return at once while this is
     * null, which also means switchMap does nothing before initMap.
     */
    private  CMapProps mMapProps;

    /**
     * The React context given to the constructors. sendRNEvent and getCurrentActivityFromContext
     * read it, and it is passed on to new map views.
     */
    private ThemedReactContext mContext;

    /**
     * Set to true by onPause once a map view exists. doDestroy reads it to decide whether a pause
     * is still needed before destroying.
     */
    private boolean isPaused = false;
    /**
     * Set to true by onDestroy once a map view exists. It makes doDestroy run its teardown only
     * once.
     */
    private boolean isDestroyed = false;
    /**
     * The user-location helper bound to the current map view. It is recreated by each init method
     * and used by showUserLocation, removeUserLocation and refreshUserLocation.
     */
    private CMapLocation mapLocation;
    /**
     * Deferred commands that wait for the map to load. The list is created lazily by
     * registerExecutor, run in order by onMapLoadedSuccess, and cleared by doDestroy.
     */
    private List<OnMapLoadedExecutor> mExecutors;
    /**
     * Becomes true in onMapLoadedSuccess and false in doDestroy. Each command that needs a loaded
     * map checks it to choose between running now and queueing.
     */
    private boolean hasMapLoaded;
    /**
     * Upper zoom bound, where -1 means unset. The init methods substitute 30 when it is unset.
     */
    private float maxZoomLevel = -1;
    /**
     * Lower zoom bound, where -1 means unset. The init methods substitute 0 when it is unset.
     */
    private float minZoomLevel = -1;
    private boolean isShowNav;
    private boolean useDirectionModeForNav;
    /**
     * Copied into each route model built by the drawRoute methods as supportTraffic.
     */
    private boolean useDirectionModeWithTrafficForNav;
    /**
     * When true, a map tap, POI tap or long press clears the selected look of the marker named by
     * mCurrentSelectedMakerKey.
     */
    private boolean resetSelectedAnnotationOnMapTouch;
    /**
     * When true, the select commands return early for an identify that has no drawn marker,
     * instead of drawing one first.
     */
    private boolean disableAddAnnotationWhileSelect;


    /**
     * Raw annotation JSON keyed by identify. Replies and events are built from it, so what CRN
     * sent is what it gets back. It is a plain HashMap, unlike the concurrent maps below, and
     * removeAllMapAnnotationsForProxyView and removeAnnotationRecords are what shrink it.
     */
    private Map<String, JSONObject> annotations = new HashMap<>();
    /**
     * The identify of the marker whose bubble showCalloutViewWithModelForProxyView last opened.
     * The empty string means none, so lookups with it find nothing.
     */
    private String markShowedBubbleKey = "";

    /**
     * The marker added by addMoveableAnnotationForProxyView. moveAnnotationStartForProxyView
     * animates it, and deleteMoveableAnnotation and isMoveableAnnotationExist read it.
     */
    private CMapMarker mMovableMarker;

    // 当前选中的marker
    private String mCurrentSelectedMakerKey = null;

    /**
     * Marker models keyed by annotation identify. Entries are written before the marker is drawn,
     * and the padding variants use this map to skip identifies they already know.
     */
    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
    /**
     * Drawn markers keyed by identify, filled once adding completes. Selection, removal and bubble
     * handling look markers up here, and findIdentifyByMarker scans it in reverse.
     */
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();
    /**
     * Bubble models keyed by identify. Within this class only doDestroy touches it, by clearing
     * it.
     */
    private Map<String, CtripMapMarkerModel> markerBubbles = new ConcurrentHashMap<>();

    /**
     * The "extensions" sub-map of each annotation, kept apart from the annotation JSON.
     * makeMarkerEvent merges it back into the selection events.
     */
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();

    /**
     * Marker models collected for zooming over markers. The single-add and select paths add to it
     * only when the coordinate is not exactly (0, 0).
     */
    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();
    private Map<String, CtripMapLatLng> markerCoordinates = new ConcurrentHashMap<>();

    /**
     * Used when React Native creates the view. The map itself is built later by initMap.
     */
    public CRNMapView(@NonNull ThemedReactContext context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Measures this view and lays it out again at its current size and position. requestLayout
     * posts it, so children added or resized from native code get a pass at the current size.
     */
    private final Runnable measureAndLayout = new Runnable() {
        public static  ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            // Same PatchProxy gate as elsewhere: if the hook handles run(), no measuring happens.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37924, new Class[0]).isSupported) {
                return;
            }
            // An EXACTLY spec with the current width forces children to fill exactly the space
            // this view already has.
            int width = MeasureSpec
                    .makeMeasureSpec(getWidth(),
                            MeasureSpec.EXACTLY);
            int height = MeasureSpec
                    .makeMeasureSpec(getHeight(),
                            MeasureSpec.EXACTLY);
            if (width > 0 && height > 0) {
                measure(width, height);
                // Lays out at the same left and top with the current width and height, so the view
                // does not move. Only its children are laid out again.
                layout(getLeft(),
                        getTop(),
                        getLeft() + getWidth(),
                        getTop() + getHeight());
            }
        }
    };

    /**
     * Sends a command result back to CRN. The data is serialized to a JSON string by type: String
     * as is, fastjson and org.json objects through their own toString forms, React maps and arrays
     * through MapConvertUtil, and anything else through convertObjectToJsonString. The event
     * always carries two strings, commandUUID and json, so CRN matches a reply to its command by
     * the id.
     */
    private void callbackToCRN(final String callback, final Object data) {
        if (PatchProxy.proxy(new Object[]{callback, data}, this, changeQuickRedirect, false, 37834,
                new Class[]{String.class, Object.class}).isSupported) {
            return;
        }
        // Starts empty and is reassigned by exactly one branch below.
        String jsonStr = "";
        if (data instanceof String) {
            jsonStr = (String) data;
        } else if (data instanceof com.alibaba.fastjson.JSONObject) {
            jsonStr = ((com.alibaba.fastjson.JSONObject) data).toJSONString();
        } else if (data instanceof JSONObject) {
            // An org.json JSONObject prints itself as JSON text through toString.
            jsonStr = data.toString();
        }  else if( data instanceof ReadableMap){
            // A WritableNativeMap built by the callers is a ReadableMap, so most replies in this
            // class take this branch.
            jsonStr = MapConvertUtil.convertReadableMapToJsonString((ReadableMap) data);
        }else if( data instanceof ReadableArray){
            jsonStr = MapConvertUtil.convertReadableArrayToJsonString((ReadableArray) data);
        }else {
            jsonStr =  MapConvertUtil.convertObjectToJsonString(data);
        }

        WritableMap writableMap = Arguments.createMap();
        // CRN matches the reply to its command by this id. A null id is put as is.
        writableMap.putString("commandUUID", callback);
        writableMap.putString("json", jsonStr);
        // Sent through sendRNEvent, so it is delivered only when the context and an event
        // dispatcher are available.
        sendRNEvent("onCommandResponse", writableMap);
    }


    /**
     * Maps the navigation coordinate type to the string the navigation model expects: BAIDU to
     * "BD09", GPS to "WGS84" and COMMON to "GCJ02". Any other type leaves the string null.
     */
    private static CTMapNavigationLatLng createNavigationLatLng(CtripLatLng.CTLatLngType type, double latitude, double longitude) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, new Double(latitude), new Double(longitude)}, null, changeQuickRedirect, true, 37833, new Class[]{CtripLatLng.CTLatLngType.class, double.class, double.class});
        if(result.isSupported) {
            return (CTMapNavigationLatLng) result.result;
        }
        String coordinateType = null;
        if (type == CtripLatLng.CTLatLngType.BAIDU)
            coordinateType = "BD09";
        if (type == CtripLatLng.CTLatLngType.GPS)
            coordinateType = "WGS84";
        if (type == CtripLatLng.CTLatLngType.COMMON)
            coordinateType = "GCJ02";

        return new CTMapNavigationLatLng(coordinateType, latitude, longitude);
    }




    /**
     * Builds an {x, y} map from a screen point. A null point yields an empty map rather than null,
     * so callers can always add it to a reply.
     */
    private WritableMap createxyMap(final Point point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37749, new Class[]{Point.class});
        if (result.isSupported) {
            return (WritableMap) result.result;
        }
        final WritableMap writableMap = Arguments.createMap();

        if (point != null) {
            double x = point.x;
            double y = point.y;
            writableMap.putDouble("x", x);
            writableMap.putDouble("y", y);
        }

        return writableMap;
    }


    /**
     * Finds the identify under which a drawn marker is stored. It compares getMarkerKey values
     * rather than object identity, so it works for any object with the same key. The scan is
     * linear over mapMarkers and the first match wins. A null marker, or no match, gives null.
     */
    private String findIdentifyByMarker(CMapMarker marker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 37733, new Class[]{CMapMarker.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (marker != null) {
            for (Map.Entry<String, CMapMarker> entry : mapMarkers.entrySet()) {
                // Calls getMarkerKey on both sides without a null check, so every stored marker
                // must have a key.
                if (entry.getValue().getMarkerKey()
                        .equals(marker.getMarkerKey())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Finds a drawn marker at the same coordinate as the given model. It returns the first entry
     * in mapMarkers whose stored model coordinate equals the model's coordinate, or null when none
     * matches or the model is null.
     */
    private CMapMarker findMarkerByCoordinate(CtripMapMarkerModel markerModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerModel}, this, changeQuickRedirect, false, 37734, new Class[]{CtripMapMarkerModel.class});
        if (result.isSupported) {
            return (CMapMarker) result.result;
        }
        if (markerModel != null) {
            // Passes the model's coordinate and the current map type to convertGeoTypeV2 before
            // comparing. The return value is not used, so the comparison sees the coordinate
            // object as that call leaves it.
            GeoUtils.convertGeoTypeV2(markerModel.mCoordinate, mMapType);
            for (Map.Entry<String, CMapMarker> entry : mapMarkers.entrySet()) {
                if (entry.getValue().mParamsModel.mCoordinate
                        .equals(markerModel.mCoordinate)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }


    /**
     * Picks the recorded annotations whose coordinate is inside the visible area. Each record's
     * "coordinate" field is read as nested JSON text with latitude, longitude and coordinatetype.
     * A Baidu view tests each point itself; a Google view tests against the visible bound in
     * mapProps. Any other view type yields an empty map.
     */
    private Map<String, JSONObject> getAnnotationListInScreenInner(CMapProperty mapProps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapProps}, this, changeQuickRedirect, false, 37674, new Class[]{CMapProperty.class});
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map inScreenAnnotations = null;
        if (annotations != null) {
            // Since annotations is initialised at declaration, this branch is the one taken and
            // the caller gets a map, possibly empty.
            inScreenAnnotations = new HashMap<>();

            for (Map.Entry<String, JSONObject> entry : annotations.entrySet()) {
                JSONObject value = entry.getValue();
                // optString returns "" for a missing key, which the check below skips. So records
                // without a coordinate are never reported as in screen.
                String coordinate = value.optString("coordinate");
                if (StringUtil.emptyOrNull(coordinate)) {
                    continue;
                }

                try {
                    // The coordinate is stored as a JSON string, so it is parsed again here. A
                    // parse failure jumps to the catch and skips only this record.
                    JSONObject object = new JSONObject(coordinate);
                    double latitude = object.optDouble("latitude");
                    double longitude = object.optDouble("longitude");
                    String type = object.optString("coordinatetype");
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    latLng.setLatLng(latitude, longitude);
                    // type is lower-cased first, so all three comparisons ignore case: "BD09" and
                    // "bd09" both become BD09. An empty or unknown type is marked UNKNOWN.
                    if ("wgs84".equalsIgnoreCase(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.WGS84);
                    } else if ("gcj02".equals(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.GCJ02);
                    } else if ("bd09".equals(type.toLowerCase())) {
                        latLng.setCoordinateType(GeoType.BD09);
                    } else {
                        latLng.setCoordinateType(GeoType.UNKNOWN);
                    }

                    if (mMapView instanceof CBaiduMapView) {
                        boolean pointInScreen = ((CBaiduMapView) (mMapView))
                                .isPointInScreen(latLng);
                        if (pointInScreen) {
                            inScreenAnnotations.put(entry.getKey(), value);
                        }
                    } else if (mMapView instanceof CGoogleMapView) {
                        // mapProps may be null, as it is when getAnnotationListInScreen calls this
                        // for Baidu. A null visible bound is then passed to the Google check.
                        boolean pointInScreen = ((CGoogleMapView) (mMapView))
                                .isPointInScreenWithBounds(mapProps != null ? mapProps
                                        .getVisibleBound() : null, latLng);
                        if (pointInScreen) {
                            inScreenAnnotations.put(entry.getKey(), value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return inScreenAnnotations;
        } else {
            return null;
        }
    }

    // Adds or removes annotation markers on the map, depending on the given method name.
    private void handleAnnotations(CRNMapView mapView, ReadableMap options, String method, OnMarkersHandleListener listener) {
        // Shared body of the batch add and remove commands, chosen by method name. Add cases
        // convert each annotation to a model, record its JSON, model and extensions, then draw the
        // batch with addMarkers. In the completion, result i is stored in mapMarkers under
        // identifyList i. A null options, method or listener returns without calling the listener.
        if (PatchProxy.proxy(new Object[]{mapView, options, method, listener},
                this,
                changeQuickRedirect,
                false, 37741,
                new Class[]{CRNMapView.class, ReadableMap.class, String.class, OnMarkersHandleListener.class}).isSupported) {
            return;
        }
        if (options == null || StringUtil.emptyOrNull(method) || listener == null) {
            return;
        }
        // Both lists are local and filled in step, so entry i of each describes the same
        // annotation. The local markerModels hides the field of the same name.
        final List<String> identifyList = new ArrayList<>();
        final List<CtripMapMarkerModel> markerModels = new ArrayList<>();
        // The two add cases share one body. "addMapAnnotationsAndUserLocationForProxyView" only
        // adds markers here; its caller handles the user location.
        switch (method) {
            case "addMapAnnotationsForProxyView":
            case "addMapAnnotationsAndUserLocationForProxyView":
                if (options.hasKey("annotationList")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    // A missing or empty array fails through the listener with "annotationList is
                    // empty" instead of drawing nothing.
                    if (annotationList != null && annotationList.size() > 0) {
                        for (int i = 0; i < annotationList.size(); i++) {
                            // Entries that are not maps are skipped without failing the whole
                            // batch.
                            if (annotationList.getType(i) == ReadableType.Map) {
                                ReadableMap annotationMap = annotationList.getMap(i);
                                if (annotationMap == null) {
                                    continue;
                                }
                                ReadableMap internalMap = null;
                                if (annotationMap.hasKey("extensions")) {
                                    internalMap = annotationMap.getMap("extensions");
                                }
                                // Converts the same map again into an Annotation POJO. Only the
                                // extensions were taken out separately, and they stay inside the
                                // recorded JSON too.
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                // Annotations without an identify are dropped before anything is
                                // recorded, so they never reach identifyList or the model list.
                                if (annotation == null || StringUtil.emptyOrNull(annotation.getIdentify())) {
                                    continue;
                                }
                                identifyList.add(annotation.getIdentify());
                                CtripMapMarkerModel marker = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                // Reads getCoordinate without a null check, so each annotation
                                // must carry a coordinate.
                                latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                marker.mCoordinate = latLng;
                                markerModels.add(marker);
                                JSONObject annotationJSON = ReactNativeJson.convertMapToJson(annotationMap);
                                // Recorded on the passed view, which every caller passes as this,
                                // so records and markers stay in one place.
                                mapView.addAnnotationRecords(annotation.getIdentify(), annotationJSON);
                                // The model is known before it is drawn. mapMarkers gets the drawn
                                // marker only in the completion below.
                                markers.put(annotation.getIdentify(), marker);
                                if (internalMap != null) {
                                    extensions.put(annotation.getIdentify(), internalMap);
                                }
                            }
                        }
                        // If no entry survived the loop, addMarkers returns early without calling
                        // back, and this listener gets neither onComplete nor onFail.
                        mapView.addMarkers(markerModels, new OnMarkersHandleListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(List<CMapMarker> result) {
                                if (PatchProxy.proxy(new Object[]{result},
                                        this,
                                        changeQuickRedirect,
                                        false, 37841,
                                        new Class[]{List.class}).isSupported) {
                                    return;
                                }
                                // Pairs results to identifies by position, which assumes
                                // addMarkers returns markers in the order of the models given.
                                for (int i = 0; i < result.size(); i++) {
                                    // CRNMapView.this is the view whose listener this is; the
                                    // static accessor reaches its mapMarkers from the anonymous
                                    // class.
                                    CRNMapView.getMapMarkers(CRNMapView.this).put(identifyList.get(i), result.get(i));
                                }
                                // The drawn markers are passed on as is to the caller's listener.
                                listener.onComplete(result);
                            }

                            @Override
                            public void onFail(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg},
                                        this,
                                        changeQuickRedirect,
                                        false, 37842,
                                        new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                listener.onFail(msg);
                            }
                        });
                    } else {
                        // An array that is present but empty gets a distinct message from a
                        // missing key.
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("annotationList not exist");
                }
                break;
            // Like the first case, but it needs an autoScale flag and, unlike that case, does not
            // drop annotations without an identify.
            case "addMapAnnotationsForProxyViewAutoScale":
                if (options.hasKey("annotationList") && options.hasKey("autoScale")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    // autoScale is read once here and used later inside the completion.
                    boolean autoScale = options.getBoolean("autoScale");
                    if (annotationList != null && annotationList.size() > 0) {
                        // Filled only in the completion, from every known model, not just this
                        // batch.
                        final List<CtripMapLatLng> latLngList = new ArrayList<>();
                        for (int i = 0; i < annotationList.size(); i++) {
                            if (annotationList.getType(i) == ReadableType.Map) {
                                ReadableMap annotationMap = annotationList.getMap(i);
                                if (annotationMap == null) {
                                    continue;
                                }
                                ReadableMap internalMap = null;
                                if (annotationMap.hasKey("extensions")) {
                                    internalMap = annotationMap.getMap("extensions");
                                }
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                if (annotation != null) {
                                    identifyList.add(annotation.getIdentify());
                                    CtripMapMarkerModel marker = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    CtripMapLatLng latLng = new CtripMapLatLng();
                                    latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                    latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                    marker.mCoordinate = latLng;
                                    markerModels.add(marker);
                                    JSONObject annotationJSON = ReactNativeJson.convertMapToJson(annotationMap);
                                    mapView.addAnnotationRecords(annotation.getIdentify(), annotationJSON);
                                    markers.put(annotation.getIdentify(), marker);
                                    if (internalMap != null) {
                                        extensions.put(annotation.getIdentify(), internalMap);
                                    }
                                }
                            }
                        }
                        mapView.addMarkers(markerModels, new OnMarkersHandleListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(List<CMapMarker> result) {
                                if (PatchProxy.proxy(new Object[]{result},
                                        this,
                                        changeQuickRedirect,
                                        false, 37843,
                                        new Class[]{List.class}).isSupported) {
                                    return;
                                }
                                for (int i = 0; i < result.size(); i++) {
                                    CRNMapView.getMapMarkers(CRNMapView.this).put(identifyList.get(i), result.get(i));
                                }
                                // Zooms over all models in the markers map, including earlier
                                // batches, so the view fits everything recorded, not only the new
                                // markers.
                                if (autoScale && CRNMapView.getMarkers(CRNMapView.this).size() >= 1) {
                                    Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = CRNMapView.getMarkers(CRNMapView.this).entrySet().iterator();
                                    while(iterator.hasNext()) {
                                        latLngList.add(iterator.next().getValue().mCoordinate);
                                    }
                                    // The boolean form of animateToRegion turns true into a
                                    // padding of 200.
                                    mapView.animateToRegion(latLngList, true);
                                }
                                listener.onComplete(result);
                            }

                            @Override
                            public void onFail(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg},
                                        this,
                                        changeQuickRedirect,
                                        false, 37844,
                                        new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                listener.onFail(msg);
                            }
                        });
                    } else {
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("missing params");
                }
                break;
            // Adds markers, then fits every known marker inside the map with edge padding. All
            // three keys must be present, or the listener fails with "missing params".
            case "addMapAnnotationsForProxyViewWithPadding":
                if (options.hasKey("annotationList") && options.hasKey("edgePadding") && options.hasKey("animate")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    ReadableMap edgePadding = options.getMap("edgePadding");
                    boolean animate = options.getBoolean("animate");
                    // Each side starts at 0 and keeps it unless edgePadding supplies that side.
                    // For example, {left:10} gives left 10 and top, right and bottom 0.
                    final Map<String, Integer> paddingMap = new HashMap<>();
                    paddingMap.put("left", 0);
                    paddingMap.put("top",0);
                    paddingMap.put("right",0);
                    paddingMap.put("bottom",0);
                    if (edgePadding != null) {
                        int left = edgePadding.hasKey("left") ? edgePadding.getInt("left") : 0;
                        int top = edgePadding.hasKey("top") ? edgePadding.getInt("top") : 0;
                        int right = edgePadding.hasKey("right") ? edgePadding.getInt("right") : 0;
                        int bottom = edgePadding.hasKey("bottom") ? edgePadding.getInt("bottom") : 0;
                        paddingMap.put("left", left);
                        paddingMap.put("top",top);
                        paddingMap.put("right",right);
                        paddingMap.put("bottom",bottom);
                    }
                    // The loop below also filters duplicates, so only identifies not yet in
                    // markers are drawn.
                    if (annotationList != null && annotationList.size() > 0) {
                        final List<CtripMapLatLng> latLngList = new ArrayList<>();
                        for (int i = 0; i < annotationList.size(); i++) {
                            if (annotationList.getType(i) == ReadableType.Map) {
                                ReadableMap annotationMap = annotationList.getMap(i);
                                if (annotationMap == null) {
                                    continue;
                                }
                                ReadableMap internalMap = null;
                                if (annotationMap.hasKey("extensions")) {
                                    internalMap = annotationMap.getMap("extensions");
                                }
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                if (annotation != null) {
                                    CtripMapMarkerModel marker = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    CtripMapLatLng latLng = new CtripMapLatLng();
                                    // A latitude or longitude of exactly -1 marks a missing
                                    // coordinate, and such annotations are skipped entirely.
                                    if (annotation.getCoordinate().getLatitude() != -1 && annotation.getCoordinate().getLongitude() != -1) {
                                        latLng.setLatLng(annotation.getCoordinate().getLatitude(),annotation.getCoordinate().getLongitude());
                                        latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                        marker.mCoordinate = latLng;
                                        // Identifies already in markers are skipped, so repeating
                                        // a call draws nothing new. If every entry is a duplicate,
                                        // addMarkers gets an empty list and the listener is never
                                        // called.
                                        if (markers.get(annotation.getIdentify()) == null) {
                                            // Kept in step with markerModels so the results map back to the right identifiers
                                            identifyList.add(annotation.getIdentify());
                                            markerModels.add(marker);
                                            JSONObject annotationJSON = ReactNativeJson.convertMapToJson(annotationMap);
                                            mapView.addAnnotationRecords(annotation.getIdentify(), annotationJSON);
                                            markers.put(annotation.getIdentify(), marker);
                                            if (internalMap != null) {
                                                extensions.put(annotation.getIdentify(), internalMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        mapView.addMarkers(markerModels, new OnMarkersHandleListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(List<CMapMarker> result) {
                                if (PatchProxy.proxy(new Object[]{result},
                                        this,
                                        changeQuickRedirect,
                                        false, 37845,
                                        new Class[]{List.class}).isSupported) {
                                    return;
                                }
                                for (int i = 0; i < result.size(); i++) {
                                    CRNMapView.getMapMarkers(CRNMapView.this).put(identifyList.get(i), result.get(i));
                                }
                                // Collects coordinates from every recorded model, not only this
                                // batch, before fitting with padding.
                                if (CRNMapView.getMarkers(CRNMapView.this).size() >= 1) {
                                    Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = CRNMapView.getMarkers(CRNMapView.this).entrySet().iterator();
                                    while(iterator.hasNext()) {
                                        latLngList.add(iterator.next().getValue().mCoordinate);
                                    }
                                    // Goes through the view's own zoomToSpanWithPadding, which
                                    // forwards to mMapView.
                                    CRNMapView.this.zoomToSpanWithPadding(latLngList, paddingMap, animate);
                                }
                                listener.onComplete(result);
                            }

                            @Override
                            public void onFail(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg},
                                        this,
                                        changeQuickRedirect,
                                        false, 37846,
                                        new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                listener.onFail(msg);
                            }
                        });
                    } else {
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("missing params");
                }
                break;
            // Removes annotations by identify: it gathers their drawn markers, drops their
            // records, drawn markers and models, then asks the map view to remove the gathered
            // markers.
            case "removeAnnotationsWithCallback":
                if (options.hasKey("annotationList")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    if (annotationList != null && annotationList.size() > 0) {
                        List<CMapMarker> removeMarkers = new ArrayList<>();
                        for (int i = 0; i < annotationList.size(); i++) {
                            if (annotationList.getType(i) == ReadableType.Map && annotationList.getMap(i) != null) {
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                if (annotation == null || TextUtils.isEmpty(annotation.getIdentify())) {
                                    continue;
                                }
                                // mapMarkers.get gives null for an identify that was never drawn,
                                // and that null is added to the removal list as is.
                                removeMarkers.add(mapMarkers.get(annotation.getIdentify()));
                                // Records and map entries are dropped before the markers leave the
                                // map, so lookups by identify already miss while removal is still
                                // in progress.
                                removeAnnotationRecords(annotation.getIdentify());
                                mapMarkers.remove(annotation.getIdentify());
                                markers.remove(annotation.getIdentify());
                            }
                        }
                        // removeMarkers forwards only to a Baidu view, so on a Google view neither
                        // callback below runs.
                        removeMarkers(removeMarkers, new OnMarkersHandleListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onComplete(List<CMapMarker> cMapMarkers) {
                                if (PatchProxy.proxy(new Object[]{cMapMarkers},
                                        this,
                                        changeQuickRedirect,
                                        false, 37847,
                                        new Class[]{List.class}).isSupported) {
                                    return;
                                }
                                // Removal reports completion without the marker list.
                                listener.onComplete(null);
                            }

                            @Override
                            public void onFail(String msg) {
                                if (PatchProxy.proxy(new Object[]{msg},
                                        this,
                                        changeQuickRedirect,
                                        false, 37848,
                                        new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                listener.onFail(msg);
                            }
                        });
                    } else {
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("missing params");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Static setter, so anonymous classes can change the selected identify of a given view.
     */
    static void setCurrentSelectedMakerKey(CRNMapView view, String mCurrentSelectedMakerKey) {
        view.mCurrentSelectedMakerKey = mCurrentSelectedMakerKey;
    }

    /**
     * Builds a Baidu map view from mMapProps, makes it the active view, and places it in this
     * layout in place of an earlier Baidu child while hiding Google ones. It then starts the view
     * with the converted initial center and attaches the load, status, long-press, click and
     * touch-action listeners, whose events go to React Native. It does nothing while mMapProps is
     * null.
     */
    private void initBaiduMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37658, new Class[0]).isSupported) {
            return;
        }
        if (this.mMapProps == null) {
            return;
        }
        LogUtil.d("CRNMapProxyView", "start initBaiduMap");
        // The props decide whether the Baidu view uses a TextureView.
        CBaiduMapView cBaiduMapView = new CBaiduMapView(this.mContext, this.mMapProps.isUseTextureMapView());
        cBaiduMapView.setNavBarVisibility(false);
        cBaiduMapView.setToolBarVisibility(false);
        // mMapView must point at the new view before the listeners below are set, because
        // setOnMapStatusChangeListener and setOnCMapLongClickListener forward to mMapView.
        this.mMapView = cBaiduMapView;
        this.mMapType = MapType.BAIDU;
        // A new location helper is bound to the new view, so user-location calls act on the map
        // now shown.
        this.mapLocation = new CMapLocation(cBaiduMapView);
        // -1 means no maximum was set, so 30 is used; likewise a minimum of -1 becomes 0. For
        // example, after only setMaxZoomLevel(18) this passes (18, 0).
        float maxZoom = this.maxZoomLevel;
        if (maxZoom == -1.0f) {
            maxZoom = 30.0f;
        }
        float minZoom = this.minZoomLevel;
        if (minZoom == -1.0f) {
            minZoom = 0.0f;
        }
        cBaiduMapView.setMaxAndMinZoomLevel(maxZoom, minZoom);
        cBaiduMapView.setCompassEnable(true);
        // onMapLoadedSuccess flips hasMapLoaded and runs the queued commands, so nothing in
        // mExecutors runs before this callback fires.
        cBaiduMapView.setMapLoadedCallbackListener(new BaiduMap.OnMapLoadedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback
            public void onMapLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37865, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.this.onMapLoadedSuccess();
            }
        });
        // Put the new view in place of an existing Baidu map child and hide Google ones; add it
        // only if none exists
        boolean hasBaiduMapChild = false;
        // A child left by an earlier switch is swapped for the view just built (mMapView), so at
        // most one map of each kind sits in this layout.
        for (int i = 0; i < getChildCount(); i++) {
            // Replacing at index i keeps the map at the same depth among the children.
            if (getChildAt(i) instanceof CBaiduMapView) {
                removeViewAt(i);
                addView(cBaiduMapView, i, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getChildAt(i).setVisibility(View.VISIBLE);
                hasBaiduMapChild = true;
            }
            // Tests the child now at index i. After a swap above, that is the new Baidu view, so
            // this only hides Google children.
            if (getChildAt(i) instanceof CGoogleMapView) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        // Only when no earlier Baidu child was replaced is the view appended, so at most one Baidu
        // map sits in this layout.
        if (!hasBaiduMapChild) {
            // The map fills this layout.
            addView(cBaiduMapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The initial center is converted into the Baidu coordinate frame before the Baidu view is
        // started with these props.
        if (this.mMapProps.getMapLatLng() != null) {
            this.mMapProps.setMapLatLng(GeoUtils.convertGeoType(this.mMapProps.getMapLatLng(), MapType.BAIDU));
        }
        cBaiduMapView.initBaiduMapView(this.mMapProps);
        // Registered after initBaiduMapView so the listeners attach to a started view.
        initSetOnMapStatusChangeListener();
        initSetOnMapLongClickListener();
        // Taps and POI taps both send events to React Native, and both may first clear the look of
        // the selected marker.
        cBaiduMapView.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.mapapi.map.BaiduMap.OnMapClickListener
            public void onMapPoiClick(MapPoi mapPoi) {
                // A POI with no position is ignored, and no event is sent.
                if (PatchProxy.proxy(new Object[]{mapPoi}, this, changeQuickRedirect, false, 37883, new Class[]{MapPoi.class}).isSupported || mapPoi == null || mapPoi.getPosition() == null) {
                    return;
                }
                // Clears the selected look but, unlike onMapClick, keeps mCurrentSelectedMakerKey.
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                }
                WritableMap createMap = Arguments.createMap();
                createMap.putString("title", StringUtil.isEmpty(mapPoi.getName()) ? "" : mapPoi.getName());
                createMap.putString("uid", StringUtil.isEmpty(mapPoi.getUid()) ? "" : mapPoi.getUid());
                // A Baidu POI position is tagged as BD09, and its type name goes into the event
                // next to lat and lng.
                CtripMapLatLng ctripMapLatLng = new CtripMapLatLng(GeoType.BD09, mapPoi.getPosition().latitude, mapPoi.getPosition().longitude);
                createMap.putDouble("lat", ctripMapLatLng.getLatitude());
                createMap.putDouble("lng", ctripMapLatLng.getLongitude());
                createMap.putString("coordinateType", CtripMapLatLng.getStringFromMapType(ctripMapLatLng.getCoordinateType()));
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapPOIClicked", createMap);
            }

            @Override // com.baidu.mapapi.map.BaiduMap.OnMapClickListener
            public void onMapClick(LatLng latLng) {
                if (PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 37882, new Class[]{LatLng.class}).isSupported) {
                    return;
                }
                // When reset-on-touch is on, a tap clears both the marker's selected look and the
                // stored key, so the next marker click is treated as a fresh selection.
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                    CRNMapView.setCurrentSelectedMakerKey2(CRNMapView.this, null);
                }
                WritableMap createMap = Arguments.createMap();
                // A null tap position still sends onMapTouched, with an empty payload.
                if (latLng != null) {
                    createMap.putDouble("lat", MapUtil.getLiteDoubleValue(latLng.latitude));
                    createMap.putDouble("lon", MapUtil.getLiteDoubleValue(latLng.longitude));
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapTouched", createMap);
            }
        });
        // Reports touch down and up as onActionDown and onActionUp events with empty payloads.
        cBaiduMapView.setOnMapActionListener(new OnMapActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.OnMapActionListener
            public void onActionDown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37894, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onActionDown", Arguments.createMap());
            }

            @Override // ctrip.android.map.OnMapActionListener
            public void onActionUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37895, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onActionUp", Arguments.createMap());
            }
        });
    }

    /**
     * Builds a Google map view from a CGoogleMapProps filled from mMapProps. The initial center is
     * converted for Google, the zoom bounds fall back to 30 and 0, and the new view becomes the
     * active one in place of any earlier Google child while Baidu children are hidden. A load
     * failure falls back to Baidu through switchMap. It does nothing while mMapProps is null.
     */
    private void initGoogleMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37657, new Class[0]).isSupported) {
            return;
        }
        if (this.mMapProps == null) {
            return;
        }
        LogUtil.d("CRNMapProxyView", "start initGoogleMap");
        // The center is converted into the Google frame before being copied into the Google props.
        if (this.mMapProps.getMapLatLng() != null) {
            this.mMapProps.setMapLatLng(GeoUtils.convertGeoType(this.mMapProps.getMapLatLng(), MapType.GOOGLE));
        }
        CGoogleMapProps cGoogleMapProps = new CGoogleMapProps();
        cGoogleMapProps.setInitalCenter(this.mMapProps.getMapLatLng());
        cGoogleMapProps.setInitalZoomLevel(this.mMapProps.getInitalZoomLevel());
        // -1 means unset; as for Baidu, the bounds fall back to 30 and 0.
        float maxZoom = this.maxZoomLevel;
        if (maxZoom == -1.0f) {
            maxZoom = 30.0f;
        }
        cGoogleMapProps.setMaxZoomLevel(maxZoom);
        float minZoom = this.minZoomLevel;
        if (minZoom == -1.0f) {
            minZoom = 0.0f;
        }
        cGoogleMapProps.setMinZoomLevel(minZoom);
        cGoogleMapProps.setBizType(cGoogleMapProps.getBizType());
        cGoogleMapProps.setLanguageReg(this.mMapProps.getLanguageReg());
        cGoogleMapProps.setGoogleKeys(this.mMapProps.getGoogleKeys());
        cGoogleMapProps.setGoogleMapId(this.mMapProps.getGoogleMapId());
        // The new Google view is given the current context and the props filled in above.
        CGoogleMapView cGoogleMapView = new CGoogleMapView(this.mContext, cGoogleMapProps);
        cGoogleMapView.setNavBarVisibility(false);
        cGoogleMapView.setToolBarVisibility(false);
        cGoogleMapView.disableGooglePOIInfoWindow();
        this.mMapView = cGoogleMapView;
        this.mMapType = MapType.GOOGLE;
        // A fresh location helper is bound to the Google view.
        this.mapLocation = new CMapLocation(cGoogleMapView);
        // Put the new view in place of an existing Google map child and hide Baidu ones; add it
        // only if none exists
        boolean hasGoogleMapChild = false;
        // Mirrors initBaiduMap: Baidu children are hidden, an existing Google child is replaced in
        // place, and the view is appended only if none existed.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CBaiduMapView) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
            if (getChildAt(i) instanceof CGoogleMapView) {
                removeViewAt(i);
                addView(cGoogleMapView, i, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getChildAt(i).setVisibility(View.VISIBLE);
                hasGoogleMapChild = true;
            }
        }
        if (!hasGoogleMapChild) {
            addView(cGoogleMapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Like initBaiduMap, these forward to mMapView, which already points at the Google view.
        initSetOnMapStatusChangeListener();
        initSetOnMapLongClickListener();
        cGoogleMapView.setGMapLoadCallback(new OnGMapLoadedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.google.OnGMapLoadedCallback
            public void onMapLoadFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37838, new Class[0]).isSupported) {
                    return;
                }
                // mMapType is GOOGLE at this point, so switchMap goes on to initBaiduMap, which
                // hides this Google view and shows a Baidu one.
                CRNMapView.this.switchMap(MapType.BAIDU.getValue());
            }

            @Override // ctrip.android.map.google.OnGMapLoadedCallback
            public void onMapLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37837, new Class[0]).isSupported) {
                    return;
                }
                // The Google load event goes through the same onMapLoadedSuccess as Baidu, so
                // queued commands run after either.
                CRNMapView.this.onMapLoadedSuccess();
            }
        });
        // A Google tap reports its position converted to BD09 through convertBD02LatLng, so tap
        // events carry the same frame on both maps.
        cGoogleMapView.setOnMapClickListener(new OnGMapClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.google.OnGMapClickListener
            public void onGMapClick(CtripMapLatLng ctripMapLatLng) {
                // A null position sends no event, unlike the Baidu tap handler.
                if (PatchProxy.proxy(new Object[]{ctripMapLatLng}, this, changeQuickRedirect, false, 37854, new Class[]{CtripMapLatLng.class}).isSupported || ctripMapLatLng == null) {
                    return;
                }
                LatLng convertBD02LatLng = ctripMapLatLng.convertBD02LatLng();
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                    CRNMapView.setCurrentSelectedMakerKey2(CRNMapView.this, null);
                }
                WritableMap createMap = Arguments.createMap();
                if (convertBD02LatLng != null) {
                    createMap.putDouble("lat", MapUtil.getLiteDoubleValue(convertBD02LatLng.latitude));
                    createMap.putDouble("lon", MapUtil.getLiteDoubleValue(convertBD02LatLng.longitude));
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapTouched", createMap);
            }
        });
    }

    /**
     * forceGoogle overrides the requested type. Otherwise CtripUnitedMapView.getInitMapType
     * decides, and every result other than GOOGLE leads to Baidu.
     */
    private void initMapView(MapType mapType, boolean forceGoogle) {
        if (PatchProxy.proxy(new Object[]{mapType, new Byte(forceGoogle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37644, new Class[]{MapType.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if ((forceGoogle ? MapType.GOOGLE : CtripUnitedMapView.getInitMapType(mapType)) == MapType.GOOGLE) {
            initGoogleMap();
        } else {
            initBaiduMap();
        }
    }

    /**
     * Long presses send onMapLongClicked with lat, lng and coordinateType. When reset-on-touch is
     * on, the selected marker's look is cleared first but its key is kept.
     */
    private void initSetOnMapLongClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37660, new Class[0]).isSupported) {
            return;
        }
        setOnCMapLongClickListener(new OnCMapLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.OnCMapLongClickListener
            public void onCMapLongClick(CtripMapLatLng ctripMapLatLng) {
                if (PatchProxy.proxy(new Object[]{ctripMapLatLng}, this, changeQuickRedirect, false, 37925, new Class[]{CtripMapLatLng.class}).isSupported) {
                    return;
                }
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                }
                WritableMap createMap = Arguments.createMap();
                // A null position still sends the event, with an empty payload.
                if (ctripMapLatLng != null) {
                    createMap.putDouble("lat", MapUtil.getLiteDoubleValue(ctripMapLatLng.getLatitude()));
                    createMap.putDouble("lng", MapUtil.getLiteDoubleValue(ctripMapLatLng.getLongitude()));
                    createMap.putString("coordinateType", ctripMapLatLng.getCoordinateType().getName());
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapLongClicked", createMap);
            }
        });
    }

    /**
     * Turns map status changes into region events. Center and zoom changes on their own are
     * ignored. A change start sends onRegionChange, and a finish sends onRegionChanged with the
     * corners and the reason added.
     */
    private void initSetOnMapStatusChangeListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37659, new Class[0]).isSupported) {
            return;
        }
        setOnMapStatusChangeListener(new OnMapStatusChangeEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.OnMapStatusChangeEventListener
            public void onMapCenterChange(CtripMapLatLng ctripMapLatLng) {
            }

            @Override // ctrip.android.map.OnMapStatusChangeEventListener
            public void onZoomChange(double zoomLevel) {
            }

            @Override // ctrip.android.map.OnMapStatusChangeEventListener
            public void onMapStatusChangeStart(CMapStatus cMapStatus) {
                if (PatchProxy.proxy(new Object[]{cMapStatus}, this, changeQuickRedirect, false, 37909, new Class[]{CMapStatus.class}).isSupported || cMapStatus == null) {
                    return;
                }
                WritableMap createMap = Arguments.createMap();
                CtripMapLatLngBounds bounds = cMapStatus.getBounds();
                CtripMapLatLng center = cMapStatus.getCenter();
                // Missing bounds or center send no event, since the deltas below need both.
                if (center == null || bounds == null || bounds.getNortheast() == null || bounds.getSouthwest() == null) {
                    return;
                }
                // A center of exactly (0, 0) is treated as a map not placed yet, and no event is
                // sent.
                if (center.getLatitude() == 0.0d && center.getLongitude() == 0.0d) {
                    return;
                }
                // The deltas are half-spans from the center to the north-east corner. For example,
                // a center of (31.0, 121.0) and a north-east corner of (31.2, 121.3) give latDelta
                // 0.2 and lonDelta 0.3.
                double latDelta = Math.abs(bounds.getNortheast().getLatitude() - center.getLatitude());
                double lonDelta = Math.abs(bounds.getNortheast().getLongitude() - center.getLongitude());
                WritableNativeMap regionMap = new WritableNativeMap();
                regionMap.putDouble("latitude", MapUtil.getLiteDoubleValue(center.getLatitude()));
                regionMap.putDouble("longitude", MapUtil.getLiteDoubleValue(center.getLongitude()));
                regionMap.putDouble("latDelta", MapUtil.getLiteDoubleValue(latDelta));
                regionMap.putDouble("lonDelta", MapUtil.getLiteDoubleValue(lonDelta));
                regionMap.putString("type", center.getCoordinateType().getName());
                createMap.putMap("region", regionMap);
                // Zoom goes at the top level of the payload, next to region.
                createMap.putDouble("zoom", cMapStatus.getZoom());
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onRegionChange", createMap);
            }

            @Override // ctrip.android.map.OnMapStatusChangeEventListener
            public void onMapStatusChangeFinish(CMapStatus cMapStatus) {
                if (PatchProxy.proxy(new Object[]{cMapStatus}, this, changeQuickRedirect, false, 37908, new Class[]{CMapStatus.class}).isSupported || cMapStatus == null) {
                    return;
                }
                WritableMap createMap = Arguments.createMap();
                CtripMapLatLngBounds bounds = cMapStatus.getBounds();
                CtripMapLatLng center = cMapStatus.getCenter();
                // Same guards as at change start.
                if (center == null || bounds == null || bounds.getNortheast() == null || bounds.getSouthwest() == null) {
                    return;
                }
                if (center.getLatitude() == 0.0d && center.getLongitude() == 0.0d) {
                    return;
                }
                double latDelta = Math.abs(bounds.getNortheast().getLatitude() - center.getLatitude());
                double lonDelta = Math.abs(bounds.getNortheast().getLongitude() - center.getLongitude());
                WritableNativeMap regionMap = new WritableNativeMap();
                regionMap.putDouble("latitude", MapUtil.getLiteDoubleValue(center.getLatitude()));
                regionMap.putDouble("longitude", MapUtil.getLiteDoubleValue(center.getLongitude()));
                regionMap.putDouble("latDelta", MapUtil.getLiteDoubleValue(latDelta));
                regionMap.putDouble("lonDelta", MapUtil.getLiteDoubleValue(lonDelta));
                regionMap.putString("type", center.getCoordinateType().getName());
                createMap.putMap("region", regionMap);
                createMap.putDouble("zoom", cMapStatus.getZoom());
                // The finish event also carries the raw corners of the visible bounds, without the
                // lite rounding used for region.
                WritableNativeMap northEastMap = new WritableNativeMap();
                northEastMap.putDouble("longitude", bounds.getNortheast().getLongitude());
                northEastMap.putDouble("latitude", bounds.getNortheast().getLatitude());
                createMap.putMap("northEast", northEastMap);
                WritableNativeMap southWestMap = new WritableNativeMap();
                southWestMap.putDouble("longitude", bounds.getSouthwest().getLongitude());
                southWestMap.putDouble("latitude", bounds.getSouthwest().getLatitude());
                createMap.putMap("southWest", southWestMap);
                // Reason 1 becomes byCode "true" and 0 becomes "false". Any other value leaves
                // byCode out.
                int regionChangeReason = cMapStatus.getRegionChangeReason();
                if (regionChangeReason == 1 || regionChangeReason == 0) {
                    createMap.putString("byCode", regionChangeReason == 1 ? "true" : "false");
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onRegionChanged", createMap);
            }
        });
    }

    /**
     * Static accessors that let the anonymous listeners reach private state. getMapMarkers and
     * getMapMarkers2 return the same map, and so do getMarkers and getMarkerModels.
     */
    static Map<String, CMapMarker> getMapMarkers(CRNMapView cRNMapView) {
        return cRNMapView.mapMarkers;
    }

    static Map<String, CMapMarker> getMapMarkers2(CRNMapView cRNMapView) {
        return cRNMapView.mapMarkers;
    }

    static Map<String, CtripMapMarkerModel> getMarkers(CRNMapView cRNMapView) {
        return cRNMapView.markers;
    }

    static Map<String, CtripMapMarkerModel> getMarkerModels(CRNMapView cRNMapView) {
        return cRNMapView.markers;
    }

    /**
     * Returns the live list, so an executor adding to it changes this view's state.
     */
    static List<CtripMapMarkerModel> getMarkerModelList(CRNMapView cRNMapView) {
        return cRNMapView.markerModels;
    }

    static Map<String, ReadableMap> getExtensions(CRNMapView cRNMapView) {
        return cRNMapView.extensions;
    }

    static String getCurrentSelectedMakerKey2(CRNMapView cRNMapView) {
        return cRNMapView.mCurrentSelectedMakerKey;
    }

    static void setCurrentSelectedMakerKey2(CRNMapView cRNMapView, String key) {
        cRNMapView.mCurrentSelectedMakerKey = key;
    }

    static boolean isResetSelectedAnnotationOnMapTouch(CRNMapView cRNMapView) {
        return cRNMapView.resetSelectedAnnotationOnMapTouch;
    }

    /**
     * Routes an event through sendRNEvent for code in anonymous classes.
     */
    static void dispatchRNEvent(CRNMapView cRNMapView, String eventName, WritableMap eventMap) {
        cRNMapView.sendRNEvent(eventName, eventMap);
    }

    /**
     * Routes a reply through callbackToCRN for code in anonymous classes.
     */
    static void invokeCallbackToCRN(CRNMapView cRNMapView, String callback, Object data) {
        cRNMapView.callbackToCRN(callback, data);
    }

    static WritableMap buildXyMap(CRNMapView cRNMapView, Point point) {
        return cRNMapView.createxyMap(point);
    }

    static String getIdentifyByMarker(CRNMapView cRNMapView, CMapMarker cMapMarker) {
        return cRNMapView.findIdentifyByMarker(cMapMarker);
    }

    /**
     * Replies with the center of a south-west and north-east pair plus half-spans and a zoom
     * level. For example, SW (30, 120) and NE (32, 124) give center (31, 122), latDelta 1 and
     * lngDelta 2. The type is reported as BD09, matching how regionToFitMapAnnotations builds its
     * corners.
     */
    private void sendRegionCenterToCRN(CtripMapLatLng southwest, CtripMapLatLng northeast, String callBackId, CMapProperty cMapProperty) {
        if (PatchProxy.proxy(new Object[]{southwest, northeast, callBackId, cMapProperty}, this, changeQuickRedirect, false, 37836, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, String.class, CMapProperty.class}).isSupported) {
            return;
        }
        CtripMapLatLng center = new CtripMapLatLng();
        // The center is the plain average of the corners.
        center.setLatitude((southwest.getLatitude() + northeast.getLatitude()) / 2.0d);
        center.setLongitude((southwest.getLongitude() + northeast.getLongitude()) / 2.0d);
        double latDelta = Math.abs(southwest.getLatitude() - center.getLatitude());
        double lngDelta = Math.abs(southwest.getLongitude() - center.getLongitude());
        center.setCoordinateType(GeoType.BD09);
        WritableMap createMap = Arguments.createMap();
        createMap.putDouble("lat", center.getLatitude());
        createMap.putDouble("lng", center.getLongitude());
        createMap.putDouble("latDelta", latDelta);
        createMap.putDouble("lngDelta", lngDelta);
        // Only the zoom level comes from the map properties; the rest comes from the corners
        // passed in.
        createMap.putDouble("zoomlevel", cMapProperty.getZoomLevel());
        createMap.putString("type", CtripMapLatLng.getStringFromMapType(center.getCoordinateType()));
        callbackToCRN(callBackId, createMap);
    }

    static CMapMarker findMarkerByModel(CRNMapView cRNMapView, CtripMapMarkerModel ctripMapMarkerModel) {
        return cRNMapView.findMarkerByCoordinate(ctripMapMarkerModel);
    }

    /**
     * Builds a marker event payload from the recorded annotation JSON, with that annotation's
     * extensions put back. It returns null when the marker is null or nothing is recorded for the
     * identify. The marker itself is used only for that null check.
     */
    private WritableMap makeMarkerEvent(String identify, CMapMarker cMapMarker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{identify, cMapMarker}, this, changeQuickRedirect, false, 37735, new Class[]{String.class, CMapMarker.class});
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        if (cMapMarker == null) {
            return null;
        }
        JSONObject annotationRecord = getAnnotationRecord(identify);
        if (annotationRecord != null) {
            // Converts a copy of the recorded JSON, so changes to the payload do not reach
            // annotations.
            WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(annotationRecord);
            if (!TextUtils.isEmpty(identify)) {
                ReadableMap readableMap = this.extensions.get(identify);
                if (readableMap != null) {
                    // The extensions are copied through JSON into a fresh map, so the stored
                    // ReadableMap is not handed to the payload.
                    convertJsonToMap.putMap("extensions", ReactNativeJson.convertJsonToMap(ReactNativeJson.convertMapToJson(readableMap)));
                }
            }
            return convertJsonToMap;
        }
        return null;
    }

    static Map getAnnotationListInScreen2(CRNMapView cRNMapView, CMapProperty cMapProperty) {
        return cRNMapView.getAnnotationListInScreenInner(cMapProperty);
    }

    /**
     * Registers the business type on both map classes, so it applies to whichever map is built
     * later.
     */
    public static void registerBizType(String bizType) {
        if (PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 37645, new Class[]{String.class}).isSupported) {
            return;
        }
        CBaiduMapView.registerBizType(bizType);
        CGoogleMapView.registerBizType(bizType);
    }

    /**
     * Adds the annotations, then locates the user and zooms so that both the annotations
     * and the user location are visible.
     * @param annotationListStr JSON array of annotations
     * @param padding JSON object { top, left, bottom, right }
     */
    public void addMapAnnotationsAndUserLocationForProxyViewV2WithPadding(String annotationListStr, String padding, final boolean animated, final String commandUUID) {
        // Parses the list and padding, adds the annotations through handleAnnotations, then
        // locates the user and fits annotations plus user position with padding. The reply is
        // {includeUserLocation: true} after a fix, false after a location or add failure, and an
        // empty map when the list does not parse.
        if (PatchProxy.proxy(new Object[]{annotationListStr, padding, new Byte(animated ? (byte) 1 : (byte) 0), commandUUID}, this, changeQuickRedirect, false, 37824, new Class[]{String.class, String.class, boolean.class, String.class}).isSupported) {
            return;
        }
        // The params object is turned into a ReadableMap below and read back by handleAnnotations
        // under the key annotationList.
        AddMapAnnotationsAndUserLocationParam addMapAnnotationsAndUserLocationParam = new AddMapAnnotationsAndUserLocationParam();
        addMapAnnotationsAndUserLocationParam.annotationList = MapConvertUtil.parseArrayFromJsonString(annotationListStr, Annotation.class);
        addMapAnnotationsAndUserLocationParam.edgePadding = MapConvertUtil.parseObjectFromJsonString(padding, EdgeMap.class);
        addMapAnnotationsAndUserLocationParam.animate = animated;
        final WritableMap callbackMap = Arguments.createMap();
        // A list that does not parse gets an immediate empty reply, and nothing is drawn.
        if (addMapAnnotationsAndUserLocationParam.annotationList == null) {
            callbackToCRN(commandUUID, callbackMap);
            return;
        }
        // Uses the case that adds markers only; zooming and locating happen in the completion
        // below.
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(addMapAnnotationsAndUserLocationParam), "addMapAnnotationsAndUserLocationForProxyView", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37915, new Class[]{List.class}).isSupported) {
                    return;
                }
                // Collects the coordinates to fit, read from the parsed list itself rather than
                // from the drawn markers.
                final List<CtripMapLatLng> mapLatLngs = new ArrayList<>();
                for (final Annotation annotation : addMapAnnotationsAndUserLocationParam.annotationList) {
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    // Skips coordinates marked missing with -1, as the padding case in
                    // handleAnnotations does.
                    if (annotation.getCoordinate().getLatitude() != -1 && annotation.getCoordinate().getLongitude() != -1) {
                        latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                        latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                        mapLatLngs.add(latLng);
                    }
                }
                // Shows the user-location mark before locating, so the position is visible once
                // the zoom happens.
                showUserLocation();
                // Locating runs asynchronously, and exactly one of the coordinate and failure
                // callbacks below sends the reply.
                CTLocationManager.getInstance().startLocating(new CTLocationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                        if (PatchProxy.proxy(new Object[]{coordinate}, this, changeQuickRedirect, false, 37917, new Class[]{CTCoordinate2D.class}).isSupported) {
                            return;
                        }
                        // A null coordinate sends no reply.
                        if (coordinate == null) {
                            return;
                        }
                        CtripMapLatLng currentLatLng = new CtripMapLatLng();
                        currentLatLng.setLatLng(coordinate.latitude, coordinate.longitude);
                        // The coordinate type is read by its name and mapped to the map's type
                        // enum.
                        currentLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                        mapLatLngs.add(currentLatLng);
                        // Without edgePadding the map stays empty, and zoomToSpanWithPadding gets
                        // no padding values.
                        Map<String, Integer> paddingMap = new HashMap<>();
                        EdgeMap edgePadding = addMapAnnotationsAndUserLocationParam.edgePadding;
                        if (edgePadding != null) {
                            paddingMap.put("top", edgePadding.top);
                            paddingMap.put("bottom", addMapAnnotationsAndUserLocationParam.edgePadding.bottom);
                            paddingMap.put("right", addMapAnnotationsAndUserLocationParam.edgePadding.right);
                            paddingMap.put("left", addMapAnnotationsAndUserLocationParam.edgePadding.left);
                        }
                        // Fits the annotations and the user position together.
                        zoomToSpanWithPadding(mapLatLngs, paddingMap, animated);
                        callbackMap.putBoolean("includeUserLocation", true);
                        invokeCallbackToCRN(CRNMapView.this, commandUUID, callbackMap);
                    }

                    @Override
                    public void onLocationCtripCity(CTCtripCity ctCtripCity) {

                    }

                    @Override
                    public void onGeoAddressSuccess(CTGeoAddress ctGeoAddress) {

                    }

                    @Override
                    public void onLocationFail(CTLocation.CTLocationFailType ctLocationFailType) {
                        if (PatchProxy.proxy(new Object[]{ctLocationFailType}, this, changeQuickRedirect, false, 37918, new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                            return;
                        }
                        String content = null;
                        // Each known failure type gets its own message with a numeric code in
                        // parentheses; any other type gets a general message. The message is only
                        // shown as a toast.
                        switch (ctLocationFailType) {
                            case CTLocationFailTypeNotEnabled:
                                content = "(-201)\u5b9a\u4f4d\u672a\u5f00\u542f";
                                break;
                            case CTLocationFailTypeCoordinate:
                                content = "(-202)\u83b7\u53d6\u7ecf\u7eac\u5ea6\u5931\u8d25";
                                break;
                            case CTLocationFailTypeTimeout:
                                content = "(-203)\u5b9a\u4f4d\u8d85\u65f6";
                                break;
                            case CTLocationFailTypeGeoAddress:
                                content = "(-204)\u9006\u5730\u5740\u89e3\u6790\u5931\u8d25";
                                break;
                            case CTLocationFailTypeCtripCity:
                                content = "(-205)\u83b7\u53d6Ctrip\u57ce\u5e02\u4fe1\u606f\u5931\u8d25";
                                break;
                            default:
                                content = "\u5b9a\u4f4d\u5931\u8d25";
                                break;
                        }
                        // The toast appears only in a DEV package build.
                        if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
                        }
                        // The failure still replies, with includeUserLocation false.
                        callbackMap.putBoolean("includeUserLocation", false);
                        invokeCallbackToCRN(CRNMapView.this, commandUUID, callbackMap);
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 37916, new Class[]{String.class}).isSupported) {
                    return;
                }
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                // Drawing failures also reply false, so CRN cannot tell them apart from a location
                // failure by this flag alone.
                callbackMap.putBoolean("includeUserLocation", false);
                invokeCallbackToCRN(CRNMapView.this, commandUUID, callbackMap);
            }
        });
    }

    /**
     * Adds a single annotation once the map has loaded.
     * @param annotationStr JSON object of the annotation
     */
    public void addMapAnnotationForProxyView(CRNMapView mapView, final String annotationStr) {
        // Adds one annotation once the map has loaded: it draws the marker, then records the JSON,
        // model, drawn marker and extensions under the identify. The mapView argument is not read;
        // this view is used throughout.
        if (PatchProxy.proxy(new Object[] { mapView, annotationStr }, this, changeQuickRedirect, false, 37770, new Class[] { CRNMapView.class, String.class }).isSupported) {
            return;
        }
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37866, new Class[0]).isSupported) {
                    return;
                }
                // Text that does not parse to a map adds nothing.
                ReadableMap map = MapConvertUtil.convertReadableMapFromJsonSting(annotationStr);
                if (map != null) {
                    Annotation annotation = ReactNativeJson.convertToPOJO(map, Annotation.class);
                    ReadableMap extensionsMap = null;
                    if (map.hasKey("extensions")) {
                        extensionsMap = map.getMap("extensions");
                    }
                    if (annotation != null) {
                        CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                        CtripMapLatLng mapLatLng = new CtripMapLatLng();
                        mapLatLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                        mapLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                        markerModel.mCoordinate = mapLatLng;
                        // addMarker draws synchronously and returns the marker, unlike the batch
                        // paths that wait for a callback.
                        CMapMarker mapMarker = addMarker(markerModel);
                        JSONObject json = ReactNativeJson.convertMapToJson(map);
                        addAnnotationRecords(annotation.getIdentify(), json);
                        getMarkers(CRNMapView.this).put(annotation.getIdentify(), markerModel);
                        getMapMarkers2(CRNMapView.this).put(annotation.getIdentify(), mapMarker);
                        if (extensionsMap != null) {
                            getExtensions(CRNMapView.this).put(annotation.getIdentify(), extensionsMap);
                        }
                        // Markers at (0, 0) are not collected
                        if (mapLatLng.getLatitude() != 0 || mapLatLng.getLongitude() != 0) {
                            getMarkerModelList(CRNMapView.this).add(markerModel);
                        }
                    }
                }
            }
        };
        // The deferral pattern used throughout: once the map has loaded the work runs at once;
        // otherwise it joins mExecutors and runs in registration order inside onMapLoadedSuccess.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Kept as a public entry point that forwards unchanged to addMapAnnotationsForProxyViewV2.
     */
    public void addMapAnnotationsForProxyView(CRNMapView mapView, final String annotationStr) {
        if (PatchProxy.proxy(new Object[] { mapView, annotationStr }, this, changeQuickRedirect, false, 37764, new Class[] { CRNMapView.class, String.class }).isSupported) {
            return;
        }
        addMapAnnotationsForProxyViewV2(mapView, annotationStr);
    }

    /**
     * Adds the annotations and zooms the map so that they are all visible.
     * @param annotationStr JSON array of annotations
     */
    public void addMapAnnotationsForProxyViewAutoScale(final String annotationStr, final boolean forceOverlay) {
        // Adds a JSON array of annotations once the map has loaded, then zooms over the markers
        // just drawn. Failures are dropped, since the onFail handler is empty.
        if (PatchProxy.proxy(new Object[] { annotationStr, new Byte(forceOverlay ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 37772, new Class[] { String.class, boolean.class }).isSupported) {
            return;
        }
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37869, new Class[0]).isSupported) {
                    return;
                }

                // Text that does not parse leaves nothing to add, and no zoom happens.
                ReadableArray writableArray = MapConvertUtil.convertWritableArrayFromJsonSting(annotationStr);
                final List<String> keyList = new ArrayList<>();
                final List<CtripMapMarkerModel> markerModelList = new ArrayList<>();
                if (writableArray != null && writableArray.size() > 0) {
                    for (int i = 0; i < writableArray.size(); i++) {
                        if (writableArray.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = writableArray.getMap(i);
                            if(readableMap == null){
                                continue;
                            }
                            // Extensions are taken from the map before it is converted, so they
                            // can be stored separately.
                            final ReadableMap extensionsMap = readableMap.hasKey("extensions") ? readableMap.getMap("extensions") : null;
                            Annotation annotation = ReactNativeJson.convertToPOJO(writableArray.getMap(i), Annotation.class);
                            if (annotation != null) {
                                // This path keeps annotations whose identify is empty or missing.
                                keyList.add(annotation.getIdentify());
                                // keyList and markerModelList are kept index-aligned
                                CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng mapLatLng = new CtripMapLatLng();
                                mapLatLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                mapLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                markerModel.mCoordinate = mapLatLng;
                                markerModelList.add(markerModel);
                                JSONObject json = ReactNativeJson.convertMapToJson(readableMap);
                                addAnnotationRecords(annotation.getIdentify(), json);
                                getMarkers(CRNMapView.this).put(annotation.getIdentify(), markerModel);
                                if (extensionsMap != null) {
                                    getExtensions(CRNMapView.this).put(annotation.getIdentify(), extensionsMap);
                                }
                            }

                        }
                    }

                    // Filled in the completion with the coordinates of the markers actually drawn
                    // in this batch.
                    final List<CtripMapLatLng> latLngList = new ArrayList<>();
                    addMarkers(markerModelList, new OnMarkersHandleListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete(final List<CMapMarker> markers) {
                            if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37870, new Class[]{List.class}).isSupported) {
                                return;
                            }
                            // Result i is stored under keyList i, relying on addMarkers keeping
                            // the input order.
                            for (int i = 0; i < markers.size(); i++) {
                                CMapMarker mapMarker = markers.get(i);
                                getMapMarkers2(CRNMapView.this).put(keyList.get(i), mapMarker);
                                // Only markers that carry a params model with a coordinate take
                                // part in the zoom.
                                if (mapMarker.mParamsModel != null) {
                                    CtripMapLatLng latLng = mapMarker.mParamsModel.mCoordinate;
                                    if (latLng != null) {
                                        latLngList.add(latLng);
                                    }
                                }
                            }
                            // true makes animateToRegion use a padding of 200. With no coordinates
                            // the map is left where it is.
                            if (latLngList.size() > 0) {
                                CRNMapView.this.animateToRegion(latLngList, true);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {

                        }
                    });

                }
            }
        };
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }

    }

    /**
     * Adds the annotations and reports the result to CRN.
     * @param annotationListStr JSON array of annotations
     * @param autoScale whether to zoom to the added annotations
     */
    public void addMapAnnotationsForProxyViewAutoScaleWithCallback(final String annotationListStr, final boolean autoScale, final String functionId) {
        // Adds annotations through the auto-scale case of handleAnnotations and replies {result:
        // true} on success. On failure, result holds the error message string instead.
        if (PatchProxy.proxy(new Object[]{annotationListStr, new Byte(autoScale ? (byte) 1 : (byte) 0), functionId}, this, changeQuickRedirect, false, 37822, new Class[]{String.class, boolean.class, String.class}).isSupported) {
            return;
        }
        AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel = new AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel();
        addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel.annotationList = MapConvertUtil.parseArrayFromJsonString(annotationListStr, Annotation.class);
        addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel.autoScale = autoScale;
        final WritableMap callbackMap = Arguments.createMap();
        // The params model is turned into a ReadableMap whose annotationList and autoScale keys
        // the auto-scale case requires.
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel), "addMapAnnotationsForProxyViewAutoScale", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37911, new Class[]{List.class}).isSupported) {
                    return;
                }
                callbackMap.putBoolean("result", true);
                invokeCallbackToCRN(CRNMapView.this, functionId, callbackMap);
            }

            @Override
            public void onFail(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 37912, new Class[]{String.class}).isSupported) {
                    return;
                }
                // result is a boolean on success but a string on failure, so CRN must check its
                // type.
                callbackMap.putString("result", errorMsg);
                invokeCallbackToCRN(CRNMapView.this, functionId, callbackMap);
            }
        });
    }

    /**
     * Records the annotation JSON under its identifier.
     * @param identifier
     * @param annotation
     */
    public void addAnnotationRecords(String identifier, JSONObject annotation) {
        // Stores the JSON under its identify, replacing any earlier record. An empty identify or a
        // null JSON is ignored.
        if (PatchProxy.proxy(new Object[] { identifier, annotation }, this, changeQuickRedirect, false, 37669, new Class[] { String.class, JSONObject.class }).isSupported) {
            return;
        }
        if (!StringUtil.isEmpty(identifier) && annotation != null) {
            annotations.put(identifier, annotation);
        }
    }

    /**
     * Opens the map navigation dialog.
     * @param fromLatitude
     * @param fromLongitude
     * @param fromAddressTitle
     * @param toLatitude
     * @param toLongitude
     * @param toAddressTitle
     * @param mapType
     * @param navigationMode
     * @param isFromCurrentLocation
     */
    private void openMapNavigation(double fromLatitude, double fromLongitude, String fromAddressTitle, double toLatitude, double toLongitude, String toAddressTitle, CtripLatLng.CTLatLngType mapType, String navigationMode, boolean isFromCurrentLocation) {
        // Opens the navigation chooser for a from/to pair. Both points share one coordinate type,
        // and the call platform is set before the dialog is shown.
        if (PatchProxy.proxy(new Object[] { new Double(fromLatitude), new Double(fromLongitude), fromAddressTitle, new Double(toLatitude), new Double(toLongitude), toAddressTitle, mapType, navigationMode, new Byte(isFromCurrentLocation ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 37832, new Class[] { Double.TYPE, double.class, String.class, Double.TYPE, double.class, String.class, CtripLatLng.CTLatLngType.class, String.class, Boolean.TYPE }).isSupported) {
            return;
        }
        // May be null when the context has no current activity; it is passed on as is.
        Activity activity = getCurrentActivityFromContext();
        CTMapNavigationLatLng fromLatLng = createNavigationLatLng(mapType, fromLatitude, fromLongitude);
        CTMapNavigationLatLng toLatLng = createNavigationLatLng(mapType, toLatitude, toLongitude);
        CTMapNavigationModel model = new CTMapNavigationModel();
        model.setFromLatLng(fromLatLng);
        model.setToLatLng(toLatLng);
        model.setFromAddressTitle(fromAddressTitle);
        model.setToAddressTitle(toAddressTitle);
        model.setNavigateMode(navigationMode);
        model.setNavigateFromUserLocation(isFromCurrentLocation);
        // Sets a static field, so this applies to every later navigation call in the process, not
        // just this one.
        CTMapNavigationManager.currentCallPlatform = CTMapNavigationCallPlatform.CRN_CRNMAP;
        CTMapNavigationManager.popMapNavigationDialog(activity, model, null);
    }

    /**
     * Sends an event to RN.
     * @param eventName
     * @param eventMap
     */
    private void sendRNEvent(String eventName, WritableMap eventMap) {
        // Dispatches a CRNMapCommonEvent with the given name and payload to this view's tag on its
        // surface. Nothing is sent when the context is null or no dispatcher is found, so events
        // fired while the view is detached are dropped.
        if (PatchProxy.proxy(new Object[] { eventName, eventMap }, this, changeQuickRedirect, false, 37835, new Class[] { String.class, WritableMap.class }).isSupported) {
            return;
        }

        if (getThemedReactContext() != null){
            // The view id is its React tag, which routes the event to this component's handlers.
            int containerId = getId();
            int surfaceId = UIManagerHelper.getSurfaceId(getThemedReactContext());
            CRNMapCommonEvent event = new CRNMapCommonEvent(surfaceId, containerId, eventName, eventMap);
            EventDispatcher eventDispather = UIManagerHelper.getEventDispatcherForReactTag(getThemedReactContext(), containerId);
            // The dispatcher may already be gone when the view is being torn down
            if (eventDispather != null) {
                eventDispather.dispatchEvent(event);
            }
        }
    }

    static void invokeSendRNEvent(CRNMapView view, String eventName, WritableMap eventMap) {
        view.sendRNEvent(eventName, eventMap);
    }

    /**
     * Zooms the map so that all given markers are visible.
     * @param markerModels
     */
    private void zoomSpanMarkers(List<CtripMapMarkerModel> markerModels) {
        // Zooms the map to the bounding box of the given models. Every point is converted to BD09
        // first, so mixed input types share one frame, and the corners are passed to zoomToSpan
        // tagged BD09. A null or empty list leaves the map as it is.
        if (PatchProxy.proxy(new Object[] { markerModels }, this, changeQuickRedirect, false, 37676, new Class[] { List.class }).isSupported) {
            return;
        }
        if (markerModels == null || markerModels.size() < 1) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CtripMapMarkerModel marker : markerModels) {
            // Each model must have a non-null coordinate, since convertBD02LatLng is called on it
            // directly.
            builder.include(marker.mCoordinate.convertBD02LatLng());
        }

        LatLngBounds currentBounds = builder.build();
        CtripMapLatLng mapLatLngSouthwest = new CtripMapLatLng();
        mapLatLngSouthwest.setLatLng(currentBounds.southwest.latitude, currentBounds.southwest.longitude);
        mapLatLngSouthwest.setCoordinateType(GeoType.BD09);
        CtripMapLatLng mapLatLngNortheast = new CtripMapLatLng();
        mapLatLngNortheast.setLatLng(currentBounds.northeast.latitude, currentBounds.northeast.longitude);
        mapLatLngNortheast.setCoordinateType(GeoType.BD09);
        zoomToSpan(mapLatLngSouthwest, mapLatLngNortheast);
    }

    /**
     * Static entry so anonymous classes can reach the private zoomSpanMarkers.
     */
    static void invokeZoomSpanMarkers(CRNMapView view, List list) {
        view.zoomSpanMarkers(list);
    }

    /**
     * Posts a measure and layout pass to the view's message queue.
     */
    private void postMeasureAndLayout() {
        // Posts instead of running at once, so the measure and layout happen after the current
        // layout request has been handled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37830, new Class[0]).isSupported) {
            return;
        }
        post(this.measureAndLayout);
    }

    /**
     * Adds a JSON array of annotations once the map has loaded. Entries without an identify are
     * skipped, each kept one is recorded, and drawn markers are stored by position. No zoom
     * happens and add failures are dropped. The mapView argument is not read.
     */
    public void addMapAnnotationsForProxyViewV2(CRNMapView mapView, String annotations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapView, annotations}, this, changeQuickRedirect, false, 37771, new Class[]{CRNMapView.class, String.class});
        if (result.isSupported) return;
        OnMapLoadedExecutor mapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37867, new Class[0]);
                if (result.isSupported) return;
                // Unparseable text leaves both lists empty, and addMarkers then returns without a
                // callback.
                ReadableArray readableArray = MapConvertUtil.convertWritableArrayFromJsonSting(annotations);
                List<String> idArray = new ArrayList<>();
                List<CtripMapMarkerModel> mapAnnotationsList = new ArrayList<>();
                if (readableArray != null && readableArray.size() > 0) {
                    for (int i = 0; i < readableArray.size(); i++) {
                        if (readableArray.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = readableArray.getMap(i);
                            if (readableMap == null) {
                                continue;
                            }
                            ReadableMap extensionsMap = null;
                            if (readableMap.hasKey("extensions")) {
                                extensionsMap = readableMap.getMap("extensions");
                            }
                            Annotation data = ReactNativeJson.convertToPOJO(readableArray.getMap(i), Annotation.class);
                            // An empty identify is skipped before anything is recorded, which
                            // keeps idArray and mapAnnotationsList in step.
                            if (data == null || StringUtil.emptyOrNull(data.getIdentify())) {
                                continue;
                            }
                            idArray.add(data.getIdentify());
                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(data);
                            CtripMapLatLng point = new CtripMapLatLng();
                            point.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                            point.setCoordinateType(data.getCoordinate().getGeoType());
                            model.mCoordinate = point;

                            mapAnnotationsList.add(model);
                            JSONObject origin = ReactNativeJson.convertMapToJson(readableMap);
                            addAnnotationRecords(data.getIdentify(), origin);
                            getMarkerModels(CRNMapView.this).put(data.getIdentify(), model);
                            if (extensionsMap != null) {
                                getExtensions(CRNMapView.this).put(data.getIdentify(), extensionsMap);
                            }
                        }
                    }
                }

                addMarkers(mapAnnotationsList, new OnMarkersHandleListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete(List<CMapMarker> markers) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37868, new Class[]{List.class});
                        if (result.isSupported) return;
                        // Markers are stored under idArray j, relying on addMarkers keeping the
                        // input order.
                        for (int j = 0; j < markers.size(); j++) {
                            getMapMarkers2(CRNMapView.this).put(idArray.get(j), markers.get(j));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        };
        // 地图未加载完成时，等加载完成后再执行
        if (hasMapLoaded) {
            mapLoadedExecutor.execute();
        } else {
            registerExecutor(mapLoadedExecutor);
        }
    }

    /**
     * Adds annotations once the map has loaded, skipping missing (-1) coordinates and identifies
     * already known. It then fits the newly drawn markers with edge padding. Padding is parsed
     * from its own JSON string, and every side falls back to 0.
     */
    public void addMapAnnotationsForProxyViewV2WithPadding(CRNMapView mapView, String annotations, String edgePadding, boolean animated) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapView, annotations, edgePadding, new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37765, new Class[]{CRNMapView.class, String.class, String.class, Boolean.TYPE});
        if (result.isSupported) return;
        OnMapLoadedExecutor mapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37860, new Class[0]);
                if (result.isSupported) return;
                ReadableArray readableArray = MapConvertUtil.convertWritableArrayFromJsonSting(annotations);
                // Text that does not parse leaves the padding null, so all sides stay 0.
                ReadableMap padding = MapConvertUtil.convertReadableMapFromJsonSting(edgePadding);

                Map<String, Integer> paddingMap = new HashMap<>();
                paddingMap.put("left", 0);
                paddingMap.put("top", 0);
                paddingMap.put("right", 0);
                paddingMap.put("bottom", 0);
                if (padding != null) {
                    // Example: {"top":40,"bottom":80} gives left 0, top 40, right 0 and bottom 80.
                    paddingMap.put("left", padding.hasKey("left") ? padding.getInt("left") : 0);
                    paddingMap.put("top", padding.hasKey("top") ? padding.getInt("top") : 0);
                    paddingMap.put("right", padding.hasKey("right") ? padding.getInt("right") : 0);
                    paddingMap.put("bottom", padding.hasKey("bottom") ? padding.getInt("bottom") : 0);
                }
                List<String> idArray = new ArrayList<>();
                List<CtripMapMarkerModel> markerModels = new ArrayList<>();
                if (readableArray != null && readableArray.size() > 0) {
                    List<CtripMapLatLng> latLngs = new ArrayList<>();
                    for (int i = 0; i < readableArray.size(); i++) {
                        if (readableArray.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = readableArray.getMap(i);
                            if (readableMap == null) {
                                continue;
                            }
                            ReadableMap extensionsMap = null;
                            if (readableMap.hasKey("extensions")) {
                                extensionsMap = readableMap.getMap("extensions");
                            }
                            Annotation data = ReactNativeJson.convertToPOJO(readableArray.getMap(i), Annotation.class);
                            if (data == null) {
                                continue;
                            }

                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(data);
                            CtripMapLatLng latLng = new CtripMapLatLng();
                            // Latitude or longitude equal to -1 marks a missing coordinate, and
                            // such entries are dropped.
                            if (data.getCoordinate().getLatitude() != -1 && data.getCoordinate().getLongitude() != -1) {
                                latLng.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                                latLng.setCoordinateType(data.getCoordinate().getGeoType());
                                model.mCoordinate = latLng;
                                // Identifies already recorded are skipped, so a repeated call does
                                // not draw duplicates.
                                if (getMarkerModels(CRNMapView.this).get(data.getIdentify()) == null) {
                                    // ids are kept in the same order as the markers actually added
                                    idArray.add(data.getIdentify());
                                    markerModels.add(model);
                                    JSONObject origin = ReactNativeJson.convertMapToJson(readableMap);
                                    addAnnotationRecords(data.getIdentify(), origin);
                                    getMarkerModels(CRNMapView.this).put(data.getIdentify(), model);
                                    if (extensionsMap != null) {
                                        getExtensions(CRNMapView.this).put(data.getIdentify(), extensionsMap);
                                    }
                                }
                            }
                        }
                    }
                    // Only called when the array had entries; if all entries were filtered out,
                    // addMarkers gets an empty list and returns without a callback.
                    addMarkers(markerModels, new OnMarkersHandleListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete(List<CMapMarker> markers) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37861, new Class[]{List.class});
                            if (result.isSupported) return;
                            for (int i = 0; i < markers.size(); i++) {
                                CMapMarker marker = markers.get(i);
                                getMapMarkers2(CRNMapView.this).put(idArray.get(i), marker);
                                // Only drawn markers with a coordinate are fitted.
                                if (marker.mParamsModel != null && marker.mParamsModel.mCoordinate != null) {
                                    CtripMapLatLng coordinates = marker.mParamsModel.mCoordinate;
                                    latLngs.add(coordinates);
                                }
                            }
                            // Fits only this batch, unlike the padding case in handleAnnotations,
                            // which fits every recorded marker.
                            if (latLngs.size() > 0) {
                                zoomToSpanWithPadding(latLngs, paddingMap, animated);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            }
        };
        if (hasMapLoaded) {
            mapLoadedExecutor.execute();
        } else {
            registerExecutor(mapLoadedExecutor);
        }
    }

    /**
     * Adds annotations through the first add case of handleAnnotations and replies {result: true},
     * or result set to the error message on failure.
     */
    public void addMapAnnotationsForProxyViewWithCallback(String annotations, String commandId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{annotations, commandId}, this, changeQuickRedirect, false, 37823, new Class[]{String.class, String.class});
        if (result.isSupported) return;
        AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel params = new AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel();
        params.annotationList = MapConvertUtil.parseArrayFromJsonString(annotations, Annotation.class);
        final WritableMap callbackMap = Arguments.createMap();
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(params), "addMapAnnotationsForProxyView", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37913, new Class[]{List.class});
                if (result.isSupported) return;
                callbackMap.putBoolean("result", true);
                invokeCallbackToCRN(CRNMapView.this, commandId, callbackMap);
            }

            @Override
            public void onFail(String msg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37914, new Class[]{String.class});
                if (result.isSupported) return;
                callbackMap.putString("result", msg);
                invokeCallbackToCRN(CRNMapView.this, commandId, callbackMap);
            }
        });
    }

    /**
     * Adds annotations through the padding case of handleAnnotations and replies like the other
     * callback variants. That case needs annotationList, edgePadding and animate in the params
     * map.
     */
    public void addMapAnnotationsForProxyViewWithPaddingWithCallback(String annotations, String padding, boolean animated, String commandId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{annotations, padding, new Byte(animated ? (byte) 1 : (byte) 0), commandId}, this, changeQuickRedirect, false, 37825, new Class[]{String.class, String.class, Boolean.TYPE, String.class});
        if (result.isSupported) return;
        AddMapAnnotationsForProxyViewWithPaddingWithCallbackParams params = new AddMapAnnotationsForProxyViewWithPaddingWithCallbackParams();
        params.annotationList = MapConvertUtil.parseArrayFromJsonString(annotations, Annotation.class);
        params.edgePadding = MapConvertUtil.parseObjectFromJsonString(padding, EdgeMap.class);
        params.animate = animated;
        final WritableMap callbackMap = Arguments.createMap();
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(params), "addMapAnnotationsForProxyViewWithPadding", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37919, new Class[]{List.class});
                if (result.isSupported) return;
                callbackMap.putBoolean("result", true);
                invokeCallbackToCRN(CRNMapView.this, commandId, callbackMap);
            }

            @Override
            public void onFail(String msg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37920, new Class[]{String.class});
                if (result.isSupported) return;
                callbackMap.putString("result", msg);
                invokeCallbackToCRN(CRNMapView.this, commandId, callbackMap);
            }
        });
    }

    // 添加可移动的大头针
    public void addMoveableAnnotationForProxyView(String paramsJSONStr) {
        // Adds the movable marker once the map has loaded. The new marker is flagged persisted,
        // becomes mMovableMarker and is stored like any other annotation. The reference to an
        // earlier movable marker is replaced, not removed from the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsJSONStr}, this, changeQuickRedirect, false, 37810, new Class[]{String.class});
        if (result.isSupported) return;
        OnMapLoadedExecutor mapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37900, new Class[0]);
                if (result.isSupported) return;
                ReadableMap paramsMap = MapConvertUtil.convertReadableMapFromJsonSting(paramsJSONStr);
                if (paramsMap != null) {
                    Annotation data = ReactNativeJson.convertToPOJO(paramsMap, Annotation.class);
                    ReadableMap extensionsMap = null;
                    if (paramsMap.hasKey("extensions")) {
                        extensionsMap = paramsMap.getMap("extensions");
                    }
                    // A missing coordinate adds nothing, since the marker position comes from it.
                    if (data != null && data.getCoordinate() != null) {
                        CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(data);
                        CtripMapLatLng point = new CtripMapLatLng();
                        point.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                        point.setCoordinateType(data.getCoordinate().getGeoType());
                        model.mCoordinate = point;
                        CMapMarker marker = addMarker(model);
                        // The persisted flag is set on the drawn marker right after it is added.
                        marker.persisted = true;
                        setMovableMarker(marker);
                        getMarkerModels(CRNMapView.this).put(data.getIdentify(), model);
                        getMapMarkers2(CRNMapView.this).put(data.getIdentify(), marker);
                        if (extensionsMap != null) {
                            getExtensions(CRNMapView.this).put(data.getIdentify(), extensionsMap);
                        }
                        // A coordinate of exactly (0, 0) is not added to markerModels.
                        if (point.getLatitude() != 0 || point.getLongitude() != 0) {
                            getMarkerModelList(CRNMapView.this).add(model);
                        }
                    }
                }
            }
        };
        if (hasMapLoaded) {
            mapLoadedExecutor.execute();
        } else {
            registerExecutor(mapLoadedExecutor);
        }
    }

    /**
     * Adds a single marker with no bubble.
     */
    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerOptions}, this, changeQuickRedirect, false, 37688, new Class[]{CtripMapMarkerModel.class});
        if (result.isSupported) return (CMapMarker) result.result;
        return addMarkerWithBubble(markerOptions, null);
    }

    /**
     * Draws a marker, and optionally a bubble marker tied to it, on the active map. The model's
     * coordinate is first converted for the active view, and the bubble then shares that same
     * coordinate object, so both sit at one point. Both markers get this view as callback, and the
     * bubble is flagged isBubble. It returns null for a null model or when no Baidu or Google view
     * is active.
     */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel marker, CtripMapMarkerModel bubbleMarker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marker, bubbleMarker}, this, changeQuickRedirect, false, 37690, new Class[]{CtripMapMarkerModel.class, CtripMapMarkerModel.class});
        if (result.isSupported) return (CMapMarker) result.result;
        if (marker == null) return null;
        GeoUtils.convertGeoTypeForModel(mMapView, marker);
        if (bubbleMarker != null) {
            // The bubble is given the marker's coordinate object itself, so it sits exactly on the
            // marker.
            bubbleMarker.mCoordinate = marker.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {     // 如果是Google
                CGoogleMarker mGoogleMarker = new CGoogleMarker.MarkerBuilder()
                        .setBindedMapView((CGoogleMapView) mMapView)
                        .setMapMarkerModel(marker)
                        .setMarkerCallback(this)
                        .build();
                if (bubbleMarker != null) {
                    bubbleMarker.mCoordinate = marker.mCoordinate;
                    CGoogleMarker mGoogleBubbleMarker = new CGoogleMarker.MarkerBuilder()
                            .setBindedMapView((CGoogleMapView) mMapView)
                            .setMapMarkerModel(bubbleMarker)
                            .setMarkerCallback(this)
                            .build();
                    mGoogleMarker.setBubble(mGoogleBubbleMarker);
                    // isBubble makes onMarkerClick report a click on it as onCalloutViewClicked
                    // instead of a selection.
                    mGoogleBubbleMarker.isBubble = true;
                }
                // The bubble is attached before add, so a single add puts both on the map.
                mGoogleMarker.add();
                return mGoogleMarker;
            } else if (mMapView instanceof CBaiduMapView)         // 如果是百度
            {
                // Baidu markers also get this view as unselected callback, which is how unSelected
                // is reached; buildV2 is used rather than build.
                CBaiduMarker mBaiduMarker = new CBaiduMarker.MarkerBuilder()
                        .setBindedMapView((CBaiduMapView) mMapView)
                        .setMapMarkerModel(marker)
                        .setMarkerCallback(this)
                        .setUnSelectedCallback(this)
                        .buildV2();
                if (bubbleMarker != null) {
                    CBaiduMarker mBaiduBubbleMarker = new CBaiduMarker.MarkerBuilder()
                            .setBindedMapView((CBaiduMapView) mMapView)
                            .setMapMarkerModel(bubbleMarker)
                            .setMarkerCallback(this)
                            .setUnSelectedCallback(this)
                            .buildV2();
                    mBaiduMarker.setBubble(mBaiduBubbleMarker);
                    mBaiduBubbleMarker.isBubble = true;
                }
                mBaiduMarker.add();
                return mBaiduMarker;
            }
        }
        return null;
    }

    /**
     * Draws a batch of models. On Google each marker is added at once and the listener completes
     * synchronously. On Baidu the markers are built and handed to the Baidu view as a batch, whose
     * own callback completes or fails the listener. A null or empty list, a null listener, or any
     * other view type returns without calling back.
     */
    public void addMarkers(List<CtripMapMarkerModel> markerModels, final OnMarkersHandleListener markersAddListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerModels, markersAddListener}, this, changeQuickRedirect, false, 37689, new Class[]{List.class, OnMarkersHandleListener.class});
        if (result.isSupported) return;
        if (markerModels == null || markerModels.isEmpty() || markersAddListener == null) return;
        List<CMapMarker> markers = new ArrayList<>();
        if (mMapView instanceof CGoogleMapView) {     // 如果是Google
            for (CtripMapMarkerModel marker : markerModels) {
                CGoogleMarker mGoogleMarker = new CGoogleMarker.MarkerBuilder()
                        .setBindedMapView((CGoogleMapView) mMapView)
                        .setMapMarkerModel(marker)
                        .setMarkerCallback(this)
                        .build();
                mGoogleMarker.add();
                markers.add(mGoogleMarker);
            }
            // Completes on the calling thread with markers in the same order as the models.
            markersAddListener.onComplete(markers);
        } else if (mMapView instanceof CBaiduMapView) {        // 如果是百度
            for (CtripMapMarkerModel marker : markerModels) {
                CBaiduMarker mBaiduMarker = new CBaiduMarker.MarkerBuilder()
                        .setBindedMapView((CBaiduMapView) mMapView)
                        .setMapMarkerModel(marker)
                        .setMarkerCallback(this)
                        .setUnSelectedCallback(this)
                        .buildV2();
                // Baidu markers are only built here; the batch call below adds them to the map.
                markers.add(mBaiduMarker);
            }
            ((CBaiduMapView) mMapView).addMarkers(markers, new OnMarkersHandleListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(List<CMapMarker> addedMarkers) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{addedMarkers}, this, changeQuickRedirect, false, 37839, new Class[]{List.class});
                    if (result.isSupported) return;
                    markersAddListener.onComplete(addedMarkers);
                }

                @Override
                public void onFail(String msg) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37840, new Class[]{String.class});
                    if (result.isSupported) return;
                    markersAddListener.onFail(msg);
                }
            });
        }
    }

    /**
     * Moves the map to fit the points. true becomes a padding of 200 and false becomes -1. A null
     * or empty list leaves the map as it is.
     */
    public void animateToRegion(List<CtripMapLatLng> mapMarkers, boolean animateToRegion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapMarkers, new Byte(animateToRegion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37678, new Class[]{List.class, Boolean.TYPE});
        if (result.isSupported) return;
        if (mapMarkers == null || mapMarkers.size() == 0) return;
        animateToRegion(mapMarkers, animateToRegion ? 200 : -1);
    }

    /**
     * 计算两点（高德经纬度类型）直线距离
     */
    public void calcMeterBetweenCoordinate(String startCoordinate, String endCoordinate, String callbackID) {
        // Replies with the straight-line distance between two coordinates, measured by Baidu's
        // DistanceUtil. Each point takes its own coordinateType, or GCJ02 when that is empty, and
        // is converted to BD09 before measuring. If either input fails to parse, the reply is an
        // empty map.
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

        // One CtripMapLatLng is reused for both points, converted each time before its values are
        // read.
        CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
        ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(!TextUtils.isEmpty(startLatLngParam.coordinateType) ? startLatLngParam.coordinateType : GeoType.GCJ02.getName()));
        ctripMapLatLng.setLatLng(startLatLngParam.lat, startLatLngParam.lon);
        ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
        LatLng startLatLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());

        // Type and position are set again before the second conversion, so nothing from the start
        // point carries over.
        ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(!TextUtils.isEmpty(endLatLngParam.coordinateType) ? endLatLngParam.coordinateType : GeoType.GCJ02.getName()));
        ctripMapLatLng.setLatLng(endLatLngParam.lat, endLatLngParam.lon);
        ctripMapLatLng.convetTypeLatLng(GeoType.BD09);
        LatLng endLatLng = new LatLng(ctripMapLatLng.getLatitude(), ctripMapLatLng.getLongitude());

        WritableNativeMap map = new WritableNativeMap();
        // DistanceUtil returns the distance in meters between the two BD09 points.
        map.putDouble("distance", DistanceUtil.getDistance(startLatLng, endLatLng));
        callbackToCRN(callbackID, map);
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel routerModel, RouterSearchCallback callBack) {
        if (PatchProxy.proxy(new Object[]{routerModel, callBack}, this, changeQuickRedirect, false, 37683,
                new Class[]{CtripMapRouterModel.class, RouterSearchCallback.class}).isSupported) {
            return;
        }
        // Converts the route's points into the active map's frame before the map view searches.
        GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
        mMapView.calculatePathInfo(routerModel, callBack);
    }

    /**
     * Replies with the route distance between two points. routeType 0 is driving, 1 walking and 2
     * transit. Any other value, or input that does not parse, replies {isSuccess: false} without
     * searching.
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
                        changeQuickRedirect, false, 37874, new Class[]{boolean.class, PathInfo.class}).isSupported) {
                    return;
                }
                WritableNativeMap map = new WritableNativeMap();
                map.putBoolean("isSuccess", isSuccess);
                if (pathInfo != null) {
                    // The distance is truncated to an int, so 1234.9 becomes 1234.
                    map.putInt("distance", (int) pathInfo.getDistance());
                }
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, map);
            }
        });
    }

    /**
     * Same flow as the distance variant, but replies with etaTime taken from the path duration.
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
                    // The duration is truncated to an int, as the distance is in the distance
                    // variant.
                    map.putInt("etaTime", (int) pathInfo.getDuration());
                }
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, callbackID, map);
            }
        });
    }

    /**
     * Replies with a snapshot of a Baidu map as a Base64 string. With a Google view, or when
     * snapshot throws, the reply is an error text string instead, so CRN must look at the content
     * to tell them apart.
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
                // The exception text is sent as the reply, so the command still gets an answer.
                callbackToCRN(callbackID, "snapshot Exception:" + e.toString());
            }
        } else {
            callbackToCRN(callbackID, "MapView.map is not BaiduMap");
        }
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    @Override
    public void clearAllPolyLineForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37696, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearAllPolyLineForProxyView();
    }

    /**
     * Drops every recorded annotation JSON but leaves markers on the map and the marker maps as
     * they are.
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
        // A null map view makes this a no-op, unlike clearMarker below.
        if (mMapView != null) {
            mMapView.clearCircle(identity);
        }
    }

    /**
     * Thin CRN entry that clears a circle by identify.
     */
    public void clearCircleForProxyView(String identify) {
        if (PatchProxy.proxy(new Object[]{identify}, this, changeQuickRedirect, false, 37814, new Class[]{String.class}).isSupported) {
            return;
        }
        clearCircle(identify);
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    @Override
    public void clearMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37694, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearMarker();
    }

    /**
     * Removes a polyline by the identify it was drawn with.
     */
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

    /**
     * Removes a polygon by the id it was drawn with.
     */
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

    /**
     * Clears the route overlay through clearRouter.
     */
    public void clearRouteOverlayForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37785, new Class[0]).isSupported) {
            return;
        }
        clearRouter();
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    @Override
    public void clearRouter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37695, new Class[0]).isSupported) {
            return;
        }
        mMapView.clearRouter();
    }

    /**
     * Converts a coordinate to a screen point through the active view. The result arrives in the
     * callback, and a null view means no callback.
     */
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

    /**
     * Replies with the screen point of one coordinate. The same x and y appear at the top level
     * and under position; for example, point (100, 250) gives {x:100, y:250, position:{x:100,
     * y:250}}. A coordinate that does not parse replies with an empty map.
     */
    public void convertCoordinateForProxyView(String coordinateJson, String callbackID) {
        if (PatchProxy.proxy(new Object[]{coordinateJson, callbackID}, this, changeQuickRedirect, false, 37748,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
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
                WritableMap writableMap = CRNMapView.buildXyMap(CRNMapView.this, point);
                // A second map is built for position, since the first one is already the top-level
                // reply.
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

    /**
     * Replies with an array of {x, y} screen points, in the order of the coordinates given. A list
     * that does not parse, or is empty, replies with an empty array.
     */
    public void convertCoordinatesForProxyView(String coordinatesJson, String callbackID) {
        if (PatchProxy.proxy(new Object[]{coordinatesJson, callbackID}, this, changeQuickRedirect, false, 37750,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        List<Coordinate> coordinateList = MapConvertUtil.parseArrayFromJsonString(coordinatesJson, Coordinate.class);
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
                // A null or empty point list still replies, with an empty array.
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

    /**
     * Replies {level} with the current zoom. If the properties come back null, no reply is sent.
     */
    public void currentZoomLevelForProxyView(String callbackID) {
        if (PatchProxy.proxy(new Object[]{callbackID}, this, changeQuickRedirect, false, 37762,
                new Class[]{String.class}).isSupported) {
            return;
        }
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

    /**
     * Removes the movable marker from the map and its entries from mapMarkers and markers, once
     * the map has loaded. mMovableMarker itself keeps pointing at the marker.
     */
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
                    // The identify is found by marker key after the marker has left the map but
                    // before the map entries are dropped, so the lookup still finds it.
                    String identify = CRNMapView.getIdentifyByMarker(CRNMapView.this, marker);
                    if (!TextUtils.isEmpty(identify)) {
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
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Turns the Baidu custom style off; on Google this does nothing.
     */
    public void disableCustomMapStyleForProxyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37747, new Class[0]).isSupported) {
            return;
        }
        enableMapCustomStyle(false);
    }


    /**
     * Searches a city or district outline through Baidu DistrictSearch and replies {success,
     * result:{code, name, center, paths}}. When both names are null, an error is written to the
     * result map but no reply is sent. A search error or a result with no lines also ends without
     * a reply in the first case, and with success false in the second.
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
            // A new search object is created per call and destroyed in its own listener after the
            // result.
            final DistrictSearch districtSearch = DistrictSearch.newInstance();

            districtSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGetDistrictResult(DistrictResult districtResult) {
                    if (PatchProxy.proxy(new Object[]{districtResult}, this, changeQuickRedirect, false, 37910, new Class[]{DistrictResult.class}).isSupported) {
                        return;
                    }
                    // Only an error-free result is read; in the else branch resultMap is filled
                    // but never sent.
                    if (districtResult != null && districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        WritableMap map = Arguments.createMap();
                        // cityCode is sent as a number through putDouble.
                        map.putDouble("code", districtResult.cityCode);
                        map.putString("name", districtResult.cityName);
                        if (districtResult.centerPt != null) {
                            WritableMap centerMap = Arguments.createMap();
                            centerMap.putDouble("longitude", districtResult.centerPt.longitude);
                            centerMap.putDouble("latitude", districtResult.centerPt.latitude);
                            map.putMap("center", centerMap);
                        }
                        // Each polyline becomes one array of {lon, lat} points inside paths, which
                        // is an array of arrays.
                        List<List<LatLng>> lines = districtResult.getPolylines();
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
                            // A result without outlines replies with success false and an error
                            // message.
                            resultMap.putString("errorMsg", "lines is null");
                            resultMap.putBoolean("success", false);
                        }
                        CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, resultMap);
                    } else {
                        resultMap.putString("errorMsg", "onGetDistrictResult error");
                        resultMap.putBoolean("success", false);
                    }
                    // Destroyed after every result, so each search object serves one call.
                    districtSearch.destroy();

                }
            });
            districtSearch.searchDistrict(new DistrictSearchOption()
                    .cityName(cityName)
                    .districtName(districName));
        }
    }
    /**
     * Tears the map down once: pauses it if still running, destroys it, then clears load state,
     * marker maps, selection, the bubble key and queued executors. synchronized together with
     * isDestroyed keeps a second call from running the teardown again. The annotation JSON records
     * are not cleared here.
     */
    public synchronized void doDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37740, new Class[0]).isSupported) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        // Pausing before destroying keeps the map's lifecycle calls in order.
        if (!isPaused) {
            onPause();
        }
        onDestroy();
        // hasMapLoaded goes false, so later commands queue instead of touching the destroyed map.
        hasMapLoaded = false;
        markers.clear();
        mapMarkers.clear();
        markerModels.clear();
        markerBubbles.clear();
        extensions.clear();
        mCurrentSelectedMakerKey = null;
        markShowedBubbleKey = "";
        if (mExecutors != null) {
            mExecutors.clear();
        }
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    @Override
    public void drawArcLine(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final int colorValue, final int widthValue,
                            final boolean dashLine, final boolean autoReset) {
        if (PatchProxy.proxy(new Object[]{startPoint, endPoint, new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37719, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        mMapView.drawArcLine(startPoint, endPoint, colorValue, widthValue, dashLine, autoReset);
    }

    /**
     * Draws the arc between the two points, passing only the line settings on to drawArcLine.
     */
    public void drawArcLineWithMiddleMarker(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final CtripMapMarkerModel markerModel, final boolean left,
                                            final int colorValue, final int widthValue, final boolean dashLine, final boolean autoReset) {

        if (PatchProxy.proxy(new Object[]{startPoint, endPoint, markerModel, new Byte(left ? (byte) 1 : (byte) 0), new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37727, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, CtripMapMarkerModel.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        drawArcLine(startPoint, endPoint, colorValue, widthValue, dashLine, autoReset);
    }

    /**
     * Draws an arc once the map has loaded. It starts at the coordinate annotation and ends at the
     * middleSymbol annotation, and the bubble annotation is turned into a marker model. All three
     * strings must parse, or nothing is drawn.
     */
    public void drawArcline(String coordinate, String middleSymbol, String middleSymbol1, final boolean left, final int colorValue, final int widthValue,
                            final boolean dashLine, final boolean autoReset) {
        if (PatchProxy.proxy(new Object[]{coordinate, middleSymbol, middleSymbol1, new Byte(left ? (byte) 1 : (byte) 0), new Integer(colorValue), new Integer(widthValue), new Byte(dashLine ? (byte) 1 : (byte) 0), new Byte(autoReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37807, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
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
                // Reads getCoordinate without a null check, so both annotations must carry
                // coordinates.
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

        if (this.hasMapLoaded) {
            execute.execute();
        } else {
            registerExecutor(execute);
        }
    }

    /**
     * Draws an arc between two annotation coordinates once the map has loaded. Empty strings,
     * parse failures or missing coordinates draw nothing.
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
                if (TextUtils.isEmpty(coordinateStart) || TextUtils.isEmpty(coordinateEnd)) {
                    return;
                }
                Annotation startAnnotation = MapConvertUtil.parseObjectFromJsonString(coordinateStart, Annotation.class);
                Annotation endAnnotation = MapConvertUtil.parseObjectFromJsonString(coordinateEnd, Annotation.class);
                if(startAnnotation == null || endAnnotation == null||startAnnotation.getCoordinate()==null||endAnnotation.getCoordinate()==null){
                    return;
                }
                CtripMapLatLng latLng0 =startAnnotation.getCoordinate().convertToCtripMapLatLng();
                CtripMapLatLng latLng1 =endAnnotation.getCoordinate().convertToCtripMapLatLng();
                // clear is passed through as autoReset.
                drawArcLine(latLng0, latLng1,colorValue,widthValue,dashLine,clear);

            }
        };

        if (this.hasMapLoaded) {
            execute.execute();
        } else {
            registerExecutor(execute);
        }
    }
    /**
     * Forwards to the active view; a null view makes it a no-op.
     */
    @Override
    public void drawCircle(String id, CtripMapLatLng center, int fillColor, int strokeColor, int strokeWidth, int radius, Map extParams) {
        if (PatchProxy.proxy(new Object[]{id, center, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Integer(radius), extParams}, this, changeQuickRedirect, false, 37698, new Class[]{String.class, CtripMapLatLng.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Map.class}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawCircle(id, center, fillColor, strokeColor, strokeWidth, radius, extParams);
    }

    /**
     * Draws a circle from a JSON center {lat, lon, type, lineDashType}. Missing lat or lon leaves
     * (0, 0). An unknown type leaves the coordinate type as constructed. The float radius is
     * truncated, so 150.9 becomes 150. Malformed JSON is rethrown unchecked.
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
            // type is compared ignoring case, so "bd09" and "BD09" both select BD09.
            if ("WGS84".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.WGS84);
            } else if ("GCJ02".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.GCJ02);
            } else if ("BD09".equalsIgnoreCase(type)) {
                ctripMapLatLng.setCoordinateType(GeoType.BD09);
            }
            HashMap<String, Object> map = new HashMap<>();
            // lineDashType is passed to the map view through the extra params map.
            map.put("lineDashType", lineDashType);
            drawCircle(id, ctripMapLatLng, fillColor, strokeColor, strokeWidth, (int) radius, map);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    @Override
    public void drawPolygon(List<CtripMapLatLng> ctripMapLatLngs, int color, int width, int fillColor, boolean dashLine) {
        if (PatchProxy.proxy(new Object[]{ctripMapLatLngs, new Integer(color), new Integer(width), new Integer(fillColor), new Byte(dashLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37720, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        this.mMapView.drawPolygon(ctripMapLatLngs, color, width, fillColor, dashLine);
    }

    /**
     * Draws a polygon once the map has loaded. Each point takes its own type, or its
     * coordinatetype, before falling back to the coordinateType argument. Points without lat, or
     * without both lon and lng, are skipped.
     */
    public void drawPolygonForProxyView(String coordinateArray, String coordinateType, final int strokeColor, int strokeWidth, final int fillColor, final boolean dotted, final boolean clearPrevRoute) {
        if (PatchProxy.proxy(new Object[]{coordinateArray, coordinateType, new Integer(strokeColor), new Integer(strokeWidth), new Integer(fillColor), new Byte(dotted ? (byte) 1 : (byte) 0), new Byte(clearPrevRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37799, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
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
                        if (array.getType(i) == ReadableType.Map) {
                            ReadableMap map = array.getMap(i);
                            if (map != null && map.hasKey("lat") && (map.hasKey("lon") || map.hasKey("lng"))) {
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                double latitude = map.getDouble("lat");
                                // lon is preferred when both lon and lng are present.
                                double longitude = map.hasKey("lon") ? map.getDouble("lon") : map.getDouble("lng");
                                String type = coordinateType;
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
                // At least two valid points are needed, or nothing is drawn.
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

    /**
     * Forwards to the active view; a null view makes it a no-op.
     */
    @Override
    public void drawPolygonWithExtParams(String id, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine, CMapPolygonExtParams extParams) {
        if (PatchProxy.proxy(new Object[]{id, latLngList, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Byte(dashLine ? (byte) 1 : (byte) 0), extParams}, this, changeQuickRedirect, false, 37722, new Class[]{String.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, CMapPolygonExtParams.class}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawPolygonWithExtParams(id, latLngList, fillColor, strokeColor, strokeWidth, dashLine, extParams);
    }

    /**
     * Forwards to the active view; a null view makes it a no-op.
     */
    @Override
    public void drawPolygonWithId(String polygonId, List<CtripMapLatLng> latLngList, int fillColor, int strokeColor, int strokeWidth, boolean dashLine) {
        if (PatchProxy.proxy(new Object[]{polygonId, latLngList, new Integer(fillColor), new Integer(strokeColor), new Integer(strokeWidth), new Byte(dashLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37721, new Class[]{String.class, List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported || this.mMapView == null) {
            return;
        }
        this.mMapView.drawPolygonWithId(polygonId, latLngList, fillColor, strokeColor, strokeWidth, dashLine);
    }

	/**
	 * Draws a polygon with an id once the map has loaded, parsing points the same way as
	 * drawPolygonForProxyView. The dash flag goes into the extra params rather than a direct
	 * argument.
	 */
	public void drawPolygonWithIdForProxyView(final String latlngArray, final String coordinateType,
											  final int strokeColor, final int strokeWidth,
											  final int fillColor, final boolean isDashLine,
											  final boolean clearPreRoute, final String polygonId) {
		if (PatchProxy.proxy(new Object[]{latlngArray, coordinateType, new Integer(strokeColor), new Integer(strokeWidth), new Integer(fillColor), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), polygonId}, this, changeQuickRedirect, false, 37800, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
			return;
		}
		final OnMapLoadedExecutor drawPolygonRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				// The body runs only when the PatchProxy hook does not handle the call; this is
				// the inverted form of the early return used elsewhere.
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37893, new Class[0]).isSupported) {
					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(latlngArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<>();
					if (mapPoints != null && mapPoints.size() > 0) {
						for (int i = 0; i < mapPoints.size(); i++) {
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point != null && point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = coordinateType;
									if (point.hasKey("type")) {
										type = point.getString("type");
									} else if (point.hasKey("coordinatetype")) {
										type = point.getString("coordinatetype");
									}
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					// At least two points are needed, as for the plain polygon.
					if (ctripMapLatLngList.size() > 1) {
						CMapPolygonExtParams polygonExtParams = new CMapPolygonExtParams();
						polygonExtParams.isDashLine = isDashLine;
						CRNMapView.this.drawPolygonWithExtParams(polygonId, ctripMapLatLngList, strokeColor, strokeWidth, fillColor, clearPreRoute, polygonExtParams);
					}
				}
			}
		};
		if (this.hasMapLoaded) {
			drawPolygonRunnable.execute();
		} else {
			registerExecutor(drawPolygonRunnable);
		}
	}

	/**
	 * Draws one polyline once the map has loaded. Point type comes from each point's type key, or
	 * else the lineCoordinateType argument. The float width is truncated, so 4.7 becomes 4. The
	 * line is drawn even when no point was valid.
	 */
	public void drawPolylineForProxyView(final String lineCoordinateArray,
										 final String lineCoordinateType, final int lineColor,
										 final float lineWidth, final boolean isDashLine, final boolean clearPreRoute) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37790, new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37881, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						// Reads size without checking mapPoints for null, unlike the sibling
						// methods.
						if (mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line line = new Line();
						line.setPoints(ctripMapLatLngList);
						line.setWidth((int) lineWidth);
						line.setLineColor(lineColor);
						line.setDash(isDashLine);
						// Drawn through the shared identify and priority path, with no identify
						// set.
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(line), clearPreRoute);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws a solid, 3-wide polyline with an identify and display priority, then registers its
	 * points for the growth animation. Registration only acts on a Baidu view.
	 */
	public void drawPolylineWithAnimationAndLineIdDisplayPriorityForProxyView(
			final String lineCoordinateArray, final String lineCoordinateType,
			final int lineColor, final boolean clearPreRoute, final String lineIdentify,
			final int displayPriority) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify, new Integer(displayPriority)}, this, changeQuickRedirect, false, 37795, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37888, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									// Points without lat, or without both lon and lng, are
									// skipped.
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						ctripPolyline.setIdentify(lineIdentify);
						ctripPolyline.setPriority(displayPriority);
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						// Registers the points so a later startPolylineAnimation can grow this
						// line.
						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Same as the priority variant but without setting a priority.
	 */
	public void drawPolylineWithAnimationAndLineIdForProxyView(final String lineCoordinateArray,
															   final String lineCoordinateType, final int lineColor,
															   final boolean clearPreRoute, final String lineIdentify) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify}, this, changeQuickRedirect, false, 37794, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37887, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						ctripPolyline.setIdentify(lineIdentify);
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						// Only a Baidu view takes the animation points; on Google this does
						// nothing.
						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws a solid, 3-wide polyline with no identify and registers it for the growth animation.
	 */
	public void drawPolylineWithAnimationForProxyView(final String lineCoordinateArray,
													  final String lineCoordinateType, final int lineColor, final boolean clearPreRoute) {
		if (!PatchProxy.proxy(new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37793, new Class[]{String.class, String.class, Integer.TYPE, Boolean.TYPE}).isSupported) {
			OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void execute() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37886, new Class[0]).isSupported) {
						ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
						List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
						if (mapPoints != null && mapPoints.size() > 0) {
							for (int i = 0; i < mapPoints.size(); i++) {
								if (mapPoints.getType(i) == ReadableType.Map) {
									ReadableMap point = mapPoints.getMap(i);
									if (point.hasKey("lat") && (point.hasKey("lon") || point.hasKey("lng"))) {
										CtripMapLatLng ctripLatLng = new CtripMapLatLng();
										ctripLatLng.setLatLng(point.getDouble("lat"), point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
										String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
										if ("WGS84".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.WGS84);
										} else if ("GCJ02".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.GCJ02);
										} else if ("BD09".equalsIgnoreCase(type)) {
											ctripLatLng.setCoordinateType(GeoType.BD09);
										}
										ctripMapLatLngList.add(ctripLatLng);
									}
								}
							}
						}
						Line ctripPolyline = new Line();
						ctripPolyline.setPoints(ctripMapLatLngList);
						ctripPolyline.setWidth(3);
						ctripPolyline.setLineColor(lineColor);
						ctripPolyline.setDash(false);
						CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);

						CRNMapView.this.registerPolylineAnimationPoints(ctripMapLatLngList);
					}
				}
			};
			if (this.hasMapLoaded) {
				drawPolylineRunnable.execute();
			} else {
				registerExecutor(drawPolylineRunnable);
			}
		}
	}

	/**
	 * Draws one polyline with width, dash, identify and display priority once the map has loaded.
	 * The float width is truncated to an int.
	 */
	public void drawPolylineWithLineIdAndDisplayPriorityForProxyView(final String lineCoordinateArray,
																	 final String lineCoordinateType, final int lineColor,
																	 final float lineWidth, final boolean isDashLine,
																	 final boolean clearPreRoute, final String lineIdentify,
																	 final int displayPriority) {

		if (PatchProxy.proxy(
				new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify, new Integer(
						displayPriority)}, this, changeQuickRedirect, false, 37792,
				new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class,
						Integer.TYPE}).isSupported) {
			return;
		}
		final OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37885,
						new Class[0]).isSupported) {

					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
					if (mapPoints != null && mapPoints.size() > 0) {
						// Each valid point is converted and kept in input order.
						for (int i = 0; i < mapPoints.size(); ++i) {
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point.hasKey("lat") && (point.hasKey("lon") || (point.hasKey("lng")))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									ctripLatLng.setLatLng(point.getDouble("lat"),
											point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					Line ctripPolyline = new Line();
					ctripPolyline.setPoints(ctripMapLatLngList);
					ctripPolyline.setIdentify(lineIdentify);
					ctripPolyline.setPriority(displayPriority);
					ctripPolyline.setWidth((int) lineWidth);
					ctripPolyline.setLineColor(lineColor);
					ctripPolyline.setDash(isDashLine);
					drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);
				}
			}
		};
		if (this.hasMapLoaded) {
			drawPolylineRunnable.execute();
		} else {
			registerExecutor(drawPolylineRunnable);
		}
	}

	/**
	 * Same as the priority variant, without setting a priority.
	 */
	public void drawPolylineWithLineIdForProxyView(final String lineCoordinateArray,
												   final String lineCoordinateType, final int lineColor,
												   final float lineWidth, final boolean isDashLine,
												   final boolean clearPreRoute, final String lineIdentify) {

		if (PatchProxy.proxy(
				new Object[]{lineCoordinateArray, lineCoordinateType, new Integer(lineColor), new Float(lineWidth), new Byte(isDashLine ? (byte) 1 : (byte) 0), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), lineIdentify}, this,
				changeQuickRedirect, false, 37791,
				new Class[]{String.class, String.class, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
			return;
		}
		final OnMapLoadedExecutor drawPolylineRunnable = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37884, new Class[0]).isSupported) {

					ReadableArray mapPoints = MapConvertUtil.convertWritableArrayFromJsonSting(lineCoordinateArray);
					List<CtripMapLatLng> ctripMapLatLngList = new ArrayList<CtripMapLatLng>();
					if (mapPoints != null && mapPoints.size() > 0) {
						for (int i = 0; i < mapPoints.size(); ++i) {
							if (mapPoints.getType(i) == ReadableType.Map) {
								ReadableMap point = mapPoints.getMap(i);
								if (point.hasKey("lat") && (point.hasKey("lon") || (point.hasKey("lng")))) {
									CtripMapLatLng ctripLatLng = new CtripMapLatLng();
									ctripLatLng.setLatLng(point.getDouble("lat"),
											point.hasKey("lon") ? point.getDouble("lon") : point.getDouble("lng"));
									String type = point.hasKey("type") ? point.getString("type") : lineCoordinateType;
									if ("WGS84".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.WGS84);
									} else if ("GCJ02".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.GCJ02);
									} else if ("BD09".equalsIgnoreCase(type)) {
										ctripLatLng.setCoordinateType(GeoType.BD09);
									}
									ctripMapLatLngList.add(ctripLatLng);
								}
							}
						}
					}
					Line ctripPolyline = new Line();
					ctripPolyline.setPoints(ctripMapLatLngList);
					ctripPolyline.setIdentify(lineIdentify);
					ctripPolyline.setWidth((int) lineWidth);
					ctripPolyline.setLineColor(lineColor);
					ctripPolyline.setDash(isDashLine);
					drawPolylinesWithIdentifyAndDisplayPriority(Collections.singletonList(ctripPolyline), clearPreRoute);
				}
			}
		};
		if (this.hasMapLoaded) {
			drawPolylineRunnable.execute();
		} else {
			registerExecutor(drawPolylineRunnable);
		}
	}

    /**
     * Forwards to the active view; a null view makes it a no-op.
     */
    @Override
    public void drawPolylinesWithIdentifyAndDisplayPriority(List<Line> lines, boolean clear) {
        if (PatchProxy.proxy(new Object[]{lines, new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37702, new Class[]{List.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.drawPolylinesWithIdentifyAndDisplayPriority(lines, clear);
        }
    }

    /**
     * Draws several lines from a JSON array of line models once the map has loaded. Each line
     * keeps its own identify, dash, color, width, priority and coordinate list, and nothing is
     * drawn when no line parsed.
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

                ReadableArray array = MapConvertUtil.convertWritableArrayFromJsonSting(lineArray);
                List<Line> lines = new ArrayList<>();
                if (array != null && array.size() > 0) {
                    for (int i = 0; i < array.size(); i++) {
                        if (array.getType(i) == ReadableType.Map) {
                            ReadableMap lineMap = array.getMap(i);
                            // The JSON model Line and the map Line share a simple name, so the
                            // model is named in full.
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

                // Lines are drawn together in one call, so clear applies once to the whole batch.
                if (lines.size() > 0) {
                    CRNMapView.this.drawPolylinesWithIdentifyAndDisplayPriority(lines, clearPrevRoute);
                }
            }
        };
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Clears the current route, then searches and draws a new one from two annotation JSON
     * strings. routerType 1 is driving and anything else walking. Missing or unparseable input
     * leaves the points as freshly built CtripMapLatLng objects. Coordinate types are not copied
     * here, unlike V2.
     */
    public void drawRouteForProxyView(String start, String end, int routerType) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType)}, this, changeQuickRedirect, false, 37786, new Class[]{String.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        // The old route is cleared before the search starts, so it is gone even if the new search
        // fails.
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
        // Here 1 means driving, while V3 and the waypoint variant treat 0 as driving.
        routerModel.mRouterType = routerType == 1 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
        routerModel.mStartLatLng = latLngStart;
        routerModel.mEndLatLng = latLngDestination;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = useDirectionModeForNav;
        routerModel.supportTraffic = useDirectionModeWithTrafficForNav;

        searchRoute(routerModel);
    }

    /**
     * Like drawRouteForProxyView, but it also copies the coordinate types and sets color,
     * truncated width and clearPreRoute on the route model.
     */
    public void drawRouteForProxyViewV2(String start, String end, int routerType, int color, float width, boolean clearPreRoute) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType), new Integer(color), new Float(width), new Byte(clearPreRoute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37787, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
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
        routerModel.width = (int) width;
        routerModel.clearPreRoute = clearPreRoute;
        routerModel.isFromCRN = true;
        routerModel.isShowDirection = useDirectionModeForNav;
        routerModel.supportTraffic = useDirectionModeWithTrafficForNav;

        searchRoute(routerModel);
    }

    /**
     * Searches and draws a route without clearing first, then replies with the path points. Each
     * point carries lat, lng, type and the whole-route eta and distance. routerType 0 is driving
     * and anything else walking. Input that does not parse, or a failed search, replies with an
     * empty array.
     */
    public void drawRouteForProxyViewV3(String start, String end, int routerType, int color, float width, boolean clearPreRoute, boolean needSpan, String cb) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(routerType), new Integer(color), new Float(width), new Byte(clearPreRoute ? (byte) 1 : (byte) 0), new Byte(needSpan ? (byte) 1 : (byte) 0), cb}, this, changeQuickRedirect, false, 37788, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        Annotation annotationStart = MapConvertUtil.parseObjectFromJsonString(start, Annotation.class);
        Annotation annotationEnd = MapConvertUtil.parseObjectFromJsonString(end, Annotation.class);

        if (annotationStart == null || annotationEnd == null || annotationStart.getCoordinate() == null || annotationEnd.getCoordinate() == null) {
            callbackToCRN(cb, Arguments.createArray());
            return;
        }
        CtripMapLatLng latLngStart = annotationStart.getCoordinate().convertToCtripMapLatLng();
        CtripMapLatLng latLngDestination = annotationEnd.getCoordinate().convertToCtripMapLatLng();

        CtripMapRouterModel routerModel = new CtripMapRouterModel();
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
                // A null router is treated like a missing path.
                PathInfo pathInfo = baseRouter != null ? baseRouter.getPathInfo() : null;
                if (isSucceed && pathInfo != null) {
                    float eta = pathInfo.getDuration();
                    float distance = pathInfo.getDistance();
                    List<CtripMapLatLng> linePointList = pathInfo.getLinePointList();
                    WritableArray writableArray = Arguments.createArray();
                    if (linePointList != null) {
                        for (CtripMapLatLng latLng : linePointList) {
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putDouble("lat", latLng.getLatitude());
                            writableMap.putDouble("lng", latLng.getLongitude());
                            writableMap.putString("type", latLng.getCoordinateType().getName());
                            // Every point repeats the same route-wide eta and distance.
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
     * Like V3, but routes through the passing points in the given order. Each passing point must
     * carry a coordinate, since its conversion has no null check.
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
        // A missing or empty passing list leaves the route direct.
        if (annotations != null && annotations.size() > 0) {
            for (Annotation annotation : annotations) {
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
                // A failed search replies with an empty array.
                if (!isSucceed) {
                    callbackToCRN(callback, Arguments.createArray());
                    return;
                } else {
                    PathInfo pathInfo = baseRouter != null ? baseRouter.getPathInfo() : null;
                    // A success with no points also replies with an empty array.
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
     * Turns the Baidu custom style on; on Google this does nothing.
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
        // Only a Baidu view supports the custom style toggle.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableMapCustomStyleForCRN(enable);
        }
    }

    @Override
    public void enableMapScaleControl(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37726, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.enableMapScaleControl(enable);
    }

    public void enableOverlook(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37656,
                new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // Overlook only applies on a Baidu view.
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
     * Replies {annotations: [...]} with every recorded annotation JSON, in HashMap iteration
     * order, which is unspecified. With no records the reply is an empty map.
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
        // Gesture blocking only applies on a Baidu view.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).forbiddenGestures(flag);
        }
    }

    /**
     * Returns the view's own marker list, not the identify-keyed maps of this class.
     */
    @Override
    public List<CMapMarker> getAllAnnotations() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37675, new Class[0]);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        } else {
            return this.mMapView.getAllAnnotations();
        }
    }

    /**
     * Gives the callback the recorded annotations now in view. A Baidu view answers synchronously.
     * A Google view first fetches properties for the visible bound and answers in that callback.
     * With any other view, or a null callback, nothing is called.
     */
    public void getAnnotationListInScreen(final CRNMapView.OnGetAnnotationsInScreenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 37673, new Class[]{CRNMapView.OnGetAnnotationsInScreenCallback.class}).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (this.mMapView instanceof CBaiduMapView) {
            Map annotationMap = this.getAnnotationListInScreenInner(null);
            callback.onGetAnnotationsResult(annotationMap);
        } else if (this.mMapView instanceof CGoogleMapView) {
            this.getMapProperty(new OnMapPropertiesGetListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onMapPropertiesGet(CMapProperty property) {
                    if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37928, new Class[]{CMapProperty.class}).isSupported) {
                        return;
                    }
                    Map annotationMap = CRNMapView.getAnnotationListInScreen2(CRNMapView.this, property);
                    callback.onGetAnnotationsResult(annotationMap);
                }
            });
        }

    }

    /**
     * Returns the recorded JSON for an identify, or null for a null or unknown identify.
     */
    public JSONObject getAnnotationRecord(String annoationId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{annoationId}, this, changeQuickRedirect, false, 37672, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (JSONObject) patchResult.result;
        } else {
            return annoationId != null && this.annotations != null && this.annotations.containsKey(annoationId) ? this.annotations.get(annoationId) : null;
        }
    }

    /**
     * Replies {lat, lon} of the map center. If the properties come back null, no reply is sent; a
     * null center gives an empty map.
     */
    public void getCenterCoordinateForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37760, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37856, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    CtripMapLatLng centerLatLng = property.getCenterLatLng();
                    WritableNativeMap map = new WritableNativeMap();
                    if (null != centerLatLng) {
                        map.putDouble("lat", centerLatLng.getLatitude());
                        map.putDouble("lon", centerLatLng.getLongitude());
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    /**
     * mContext is typed ThemedReactContext, so the instanceof test only fails when it is null.
     */
    Activity getCurrentActivityFromContext() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37831, new Class[0]);
        if (patchResult.isSupported) {
            return (Activity) patchResult.result;
        } else {
            return this.mContext instanceof ThemedReactContext ? this.mContext.getCurrentActivity() : null;
        }
    }

    /**
     * Same behaviour as getCenterCoordinateForProxyView.
     */
    public void getCurrentCenterProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37761, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37857, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    CtripMapLatLng centerLatLng = property.getCenterLatLng();
                    WritableNativeMap map = new WritableNativeMap();
                    if (null != centerLatLng) {
                        map.putDouble("lat", centerLatLng.getLatitude());
                        map.putDouble("lon", centerLatLng.getLongitude());
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    /**
     * Same as currentZoomLevelForProxyView, replying {level}.
     */
    public void getCurrentZoomLevelForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37763, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37859, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    double zoomLevel = property.getZoomLevel();
                    WritableNativeMap map = new WritableNativeMap();
                    map.putDouble("level", zoomLevel);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) map);
                }

            }
        });
    }

    /**
     * Asynchronous: the listener receives the properties. mMapView must exist.
     */
    public void getMapProperties(OnMapPropertiesGetListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37685, new Class[]{OnMapPropertiesGetListener.class}).isSupported) {
            return;
        }
        this.mMapView.getMapProperties(listener);
    }

    public void getMapProperty(OnMapPropertiesGetListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 37686, new Class[]{OnMapPropertiesGetListener.class}).isSupported) {
            return;
        }
        this.getMapProperties(callback);
    }

    /**
     * With no map view the listener is never called.
     */
    public void getMapRect(@NonNull MapRectResultListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37687, new Class[]{MapRectResultListener.class}).isSupported) {
            return;
        }

        if (this.mMapView != null) {
            this.mMapView.getMapRect(listener);
        }
    }

    /**
     * Forwards without a null check, so the map must exist.
     */
    public void getMidLatlng(CtripMapLatLng southWest, CtripMapLatLng northEast, OnMidLatlngResultListener listener) {
        if (PatchProxy.proxy(new Object[]{southWest, northEast, listener}, this, changeQuickRedirect, false, 37728, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, OnMidLatlngResultListener.class}).isSupported) {
            return;
        }
        this.mMapView.getMidLatlng(southWest, northEast, listener);
    }

    /**
     * Replies with the middle point of two annotations as {lat, lng, type}, where type is the
     * lower-cased enum name, for example "bd09". A missing annotation or coordinate replies with
     * an empty JSON object. A null result sends no reply.
     */
    public void getMiddleCoordinateOfAnnotation(String aJsonString, String anotherJsonString, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{aJsonString, anotherJsonString, commandUUID}, this, changeQuickRedirect, false, 37808, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        Annotation annotationA = (Annotation) MapConvertUtil.parseObjectFromJsonString(aJsonString, Annotation.class);
        Annotation annotationB = (Annotation) MapConvertUtil.parseObjectFromJsonString(anotherJsonString, Annotation.class);
        if (annotationA != null && annotationB != null && annotationA.getCoordinate() != null && annotationB.getCoordinate() != null) {
            this.getMidLatlng(annotationA.getCoordinate().convertToCtripMapLatLng(), annotationB.getCoordinate().convertToCtripMapLatLng(), new OnMidLatlngResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(CtripMapLatLng latlng) {
                    if (PatchProxy.proxy(new Object[]{latlng}, this, changeQuickRedirect, false, 37899, new Class[]{CtripMapLatLng.class}).isSupported) {
                        return;
                    }
                    WritableMap result = Arguments.createMap();
                    if (latlng != null) {
                        WritableMap coordinateMap = Arguments.createMap();
                        coordinateMap.putDouble("lat", latlng.getLatitude());
                        coordinateMap.putDouble("lng", latlng.getLongitude());
                        coordinateMap.putString("type", latlng.getCoordinateType().name().toLowerCase());
                        result.putMap("coordinate", coordinateMap);
                        // The reply is coordinateMap itself, not the result map that wraps it.
                        CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) coordinateMap);
                    }

                }
            });
        } else {
            this.callbackToCRN(commandUUID, new JSONObject());
        }
    }

    /**
     * Replies {region: {latitude, longitude, latDelta, lonDelta, type}}. The deltas are half-spans
     * from the center to the north-east corner, and type comes from the enum's toString. Without
     * center or bounds the region is omitted; null properties give an empty map.
     */
    public void getRegion(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37818, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapProperty(new OnMapPropertiesGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapPropertiesGet(CMapProperty property) {
                if (PatchProxy.proxy(new Object[]{property}, this, changeQuickRedirect, false, 37907, new Class[]{CMapProperty.class}).isSupported) {
                    return;
                }
                if (property != null) {
                    WritableMap result = Arguments.createMap();
                    CtripMapLatLng center = property.getCenterLatLng();
                    CtripMapLatLngBounds bounds = property.getVisibleBound();
                    if (center != null && bounds != null) {
                        double latSpan = Math.abs(bounds.northeast.getLatitude() - center.getLatitude());
                        double lonSpan = Math.abs(bounds.northeast.getLongitude() - center.getLongitude());
                        WritableMap regionMap = new WritableNativeMap();
                        regionMap.putDouble("latitude", center.getLatitude());
                        regionMap.putDouble("longitude", center.getLongitude());
                        regionMap.putDouble("latDelta", latSpan);
                        regionMap.putDouble("lonDelta", lonSpan);
                        regionMap.putString("type", center.getCoordinateType().toString());
                        result.putMap("region", regionMap);
                    }

                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                } else {
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) Arguments.createMap());
                }

            }
        });
    }

    /**
     * Replies {width, height} of the scale bar, or an empty map when the size is unknown.
     */
    public void getScaleBarSizeForProxyView(String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37769, new Class[]{String.class}).isSupported) {
            return;
        }
        WritableMap result = Arguments.createMap();
        Size scaleBarSize = this.getScaleControlViewSize();
        if (null != scaleBarSize) {
            result.putDouble("width", (double) scaleBarSize.getWidth());
            result.putDouble("height", (double) scaleBarSize.getHeight());
        }

        this.callbackToCRN(commandUUID, result);
    }

    /**
     * Returns null when no map view exists.
     */
    public Size getScaleControlViewSize() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37663, new Class[0]);
        return patchResult.isSupported ? (Size) patchResult.result : (this.mMapView != null ? this.mMapView.getScaleControlViewSize() : null);
    }

    /**
     * Replies {height} of the visible map rect. A null rect sends no reply.
     */
    public void getVisibleMapHeightForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37767, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapRect(new MapRectResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapRectResult(MapRect mapRect) {
                if (PatchProxy.proxy(new Object[]{mapRect}, this, changeQuickRedirect, false, 37863, new Class[]{MapRect.class}).isSupported) {
                    return;
                }
                if (mapRect != null) {
                    WritableNativeMap result = new WritableNativeMap();
                    result.putDouble("height", mapRect.height);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                }

            }
        });
    }

    /**
     * Replies {width} of the visible map rect. A null rect sends no reply.
     */
    public void getVisibleMapWidthForProxyView(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37768, new Class[]{String.class}).isSupported) {
            return;
        }
        this.getMapRect(new MapRectResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onMapRectResult(MapRect mapRect) {
                if (PatchProxy.proxy(new Object[]{mapRect}, this, changeQuickRedirect, false, 37864, new Class[]{MapRect.class}).isSupported) {
                    return;
                }
                if (mapRect != null) {
                    WritableNativeMap result = new WritableNativeMap();
                    result.putDouble("width", mapRect.width);
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) result);
                }

            }
        });
    }

    /**
     * Runs one indoor fix and replies with the coordinate, tagged bd09, plus building id, building
     * name and floor. If any of these is missing, or the fix fails, the reply holds an error
     * string. The engine is stopped after either outcome.
     */
    public void indoorLocate(final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37827, new Class[]{String.class}).isSupported) {
            return;
        }
        final WritableNativeMap resultMap = new WritableNativeMap();
        IndoorLocationEngine.getInstance().launch(new IIndoorLocationHelper.IndoorLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onIndoorLocationFailed(IIndoorLocationHelper.IndoorLocationFailedType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37923, new Class[]{IIndoorLocationHelper.IndoorLocationFailedType.class}).isSupported) {
                    return;
                }
                // A null failure type is reported as "Unknown".
                resultMap.putString("error", type != null ? type.getMsg() : "Unknown");
                CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                IndoorLocationEngine.getInstance().stop();
            }

            public void onIndoorLocationReceived(IIndoorLocationHelper.IndoorLocationResult locationResult) {
                if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 37922, new Class[]{IIndoorLocationHelper.IndoorLocationResult.class}).isSupported) {
                    return;
                }
                // All five values must be present before the location is reported.
                if (locationResult != null && locationResult.getCoordinate() != null && locationResult.getBuildingID() != null && locationResult.getBuildingName() != null && locationResult.getFloor() != null) {
                    WritableMap coordinate = Arguments.createMap();
                    coordinate.putDouble("lat", locationResult.getCoordinate().getLatitude());
                    coordinate.putDouble("lng", locationResult.getCoordinate().getLongitude());
                    coordinate.putString("type", "bd09");
                    resultMap.putMap("coordinate", coordinate);
                    resultMap.putString("buildingId", locationResult.getBuildingID());
                    resultMap.putString("buildingName", locationResult.getBuildingName());
                    resultMap.putString("floor", locationResult.getFloor());
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                } else {
                    resultMap.putString("error", "result is empty");
                    CRNMapView.invokeCallbackToCRN(CRNMapView.this, commandUUID, (Object) resultMap);
                }

                IndoorLocationEngine.getInstance().stop();
            }
        });
    }

    /**
     * Entry point that must run before the map commands: it stores the props and builds the chosen
     * map view.
     */
    public void initMap(CMapProps mapProps, MapType mapType, boolean forceGoogle) {
        if (PatchProxy.proxy(new Object[]{mapProps, mapType, forceGoogle ? (byte) 1 : 0}, this, changeQuickRedirect, false, 37643, new Class[]{CMapProps.class, MapType.class, Boolean.TYPE}).isSupported) {
            return;
        }
        this.mMapProps = mapProps;
        this.initMapView(mapType, forceGoogle);
    }

    /**
     * isAnnotationInScreen
     * 判断Annotation当前是否出现在屏幕可视区域
     *
     * @param ctripMapView ctrip mapview
     * @param aJsonString  Annotation对象的json
     * @param commandUUID  命令UUID
     */
    public void isAnnotationInScreen(CRNMapView ctripMapView, String aJsonString, String commandUUID) {
        // Replies {isInScreen}, checked on the passed view, while the reply goes through this
        // view. On a Google view the answer is always false. An annotation that does not parse
        // replies with an empty map.
        if (PatchProxy.proxy(new Object[]{ctripMapView, aJsonString, commandUUID}, this, changeQuickRedirect, false, 37804, new Class[]{CRNMapView.class, String.class, String.class}).isSupported) {
            return;
        }
        Annotation annotation = (Annotation) MapConvertUtil.parseObjectFromJsonString(aJsonString, Annotation.class);
        if (annotation == null) {
            this.callbackToCRN(commandUUID, (Object) Arguments.createMap());
        } else {
            // Reads getCoordinate without a null check, so the annotation must carry a coordinate.
            CtripMapLatLng coordinate = new CtripMapLatLng(annotation.getCoordinate().getGeoType(), annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
            WritableNativeMap result = new WritableNativeMap();
            result.putBoolean("isInScreen", ctripMapView.isPointInScreen(coordinate));
            this.callbackToCRN(commandUUID, (Object) result);
        }
    }

    /**
     * Reports to CRN whether a movable marker exists.
     *
     * @param commandUUID CommandUUID
     */
    public void isMoveableAnnotationExist(String commandUUID) {
        if (PatchProxy.proxy(new Object[]{commandUUID}, this, changeQuickRedirect, false, 37812, new Class[]{String.class}).isSupported) {
            return;
        }
        WritableNativeMap result = new WritableNativeMap();
        // Reports only whether mMovableMarker is set.
        result.putBoolean("exist", this.getMovableMarker() != null ? true : false);
        this.callbackToCRN(commandUUID, (Object) result);
    }

    /**
     * Only a Baidu view can answer; any other view returns false.
     */
    public boolean isPointInScreen(CtripMapLatLng point) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37729, new Class[]{CtripMapLatLng.class});
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        } else {
            return this.mMapView instanceof CBaiduMapView ? ((CBaiduMapView) this.mMapView).isPointInScreen(point) : false;
        }
    }

    /**
     * Receives the in-screen annotations, keyed by identify.
     */
    public interface OnGetAnnotationsInScreenCallback {
        void onGetAnnotationsResult(Map<String, JSONObject> annotationMap);
}

    /**
     * With no map view, isDestroyed stays false.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37738, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onDestroy();
            isDestroyed = true;
        }
    }

    /**
     * Marks the map loaded, tells React Native with onMapReady and the map type, then runs every
     * queued command in registration order. The queue is not cleared here, so a second load event
     * would run the same commands again.
     */
    public void onMapLoadedSuccess() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37730, new Class[0]).isSupported)return;
        // Set before the queued commands run, so anything they schedule through the deferral
        // pattern runs at once.
        hasMapLoaded = true;
        WritableMap writableMap = new WritableNativeMap();
        if (mMapType != null)
            writableMap.putInt("mapType", mMapType.getValue());
        sendRNEvent("onMapReady",writableMap);
        if (mExecutors != null && mExecutors.size() > 0) {
            for (OnMapLoadedExecutor executor : mExecutors) {
                executor.execute();
            }
        }

        // The Google POI window is disabled again once the map has loaded.
        if(mMapView instanceof CGoogleMapView){
            ((CGoogleMapView) mMapView).disableGooglePOIInfoWindow();
        }
    }

    /**
     * Handles every marker click. It moves the selected look from the old marker to the new one,
     * updates mCurrentSelectedMakerKey, and sends onCalloutViewClicked for a bubble or
     * onAnnotationSelected otherwise. Clicking the marker that is already selected sends nothing,
     * because needNotify is false.
     */
    @Override
    public void onMarkerClick(CMapMarker marker) {
        if (PatchProxy.proxy(new Object[]{marker},this, changeQuickRedirect,false, 37732, new Class[]{CMapMarker.class}).isSupported)return;

        String hk = "";
        boolean isBubble = marker.isBubble;
        // An empty key is treated the same as no selection.
        if(hk.equals(mCurrentSelectedMakerKey)){
            mCurrentSelectedMakerKey=null;
        }

        String identify = null;
        boolean needNotify = true;
        if (!StringUtil.emptyOrNull(mCurrentSelectedMakerKey)) {
            CMapMarker selectedMarker = mapMarkers.get(mCurrentSelectedMakerKey);
            // Compares by identity, so needNotify is false only when the clicked object is the
            // stored marker itself.
            needNotify = selectedMarker != marker;
            if (selectedMarker != null && !isBubble && needNotify) {
                selectedMarker.updateSelectedStatus(false);
                // The new marker shows its selected look only if it asks to be updated while
                // selected.
                if (marker.updateViewWhileSelected())
                    marker.updateSelectedStatus(true);
            }
        }
        // A drawn marker's identify becomes the selection. A bubble, which is not in mapMarkers,
        // falls back to its identifyForCRN.
        identify = findIdentifyByMarker(marker);
        if (identify != null)
            mCurrentSelectedMakerKey = identify;
        else if (!TextUtils.isEmpty(marker.identifyForCRN))
            identify = marker.identifyForCRN;

        // May be null when no JSON is recorded for the identify, and that null is sent as the
        // payload.
        WritableMap writableMap = makeMarkerEvent(identify, marker);

        if (isBubble) {
            sendRNEvent("onCalloutViewClicked",writableMap);
        } else if (needNotify) {
            sendRNEvent("onAnnotationSelected",writableMap);
        }
    }

    @Override
    public void onPause() {
        // isPaused is set only when a map view exists.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37737, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onPause();
            isPaused = true;
        }
    }

    @Override
    public void onResume() {
        // Resumes the view without touching isPaused.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37736, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Animates the movable marker along a list of places. It accepts params wrapped as
     * {params:{...}} or given bare, and replies with an empty map when the animation finishes.
     * With no params or no places it returns without replying.
     */
    public void moveAnnotationStartForProxyView(String paramsStr, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{paramsStr,commandUUID},this, changeQuickRedirect,false, 37815, new Class[]{String.class, String.class}).isSupported)return;
        MoveAnnotationParam moveParam = MapConvertUtil.parseObjectFromJsonString(paramsStr, MoveAnnotationParam.class);
        //兼容直接传入params内容的情况
        if (moveParam == null || moveParam.params == null) {
            MoveAnnotationParams params = MapConvertUtil.parseObjectFromJsonString(paramsStr, MoveAnnotationParams.class);
            if (params != null) {
                moveParam = new MoveAnnotationParam();
                moveParam.params = params;
            }
        }
        if (moveParam == null || moveParam.params == null) {
            return;
        }
        if (moveParam.params.places == null || moveParam.params.places.size() == 0) {
            return;
        }
        List<CtripMapLatLng> latLngs = new ArrayList<>();
        List<Integer> angles = new ArrayList<>();
        // Places become a list of positions and a list of angles, index-aligned.
        for (MoveAnnotationParams.Place place : moveParam.params.places) {
            CtripMapLatLng latLng = new CtripMapLatLng();
            latLng.setLatLng(place.lat, place.lng);
            latLng.setCoordinateType(place.getType());
            latLngs.add(latLng);
            angles.add(Integer.valueOf(place.angle));
        }
        // The angles fill moveMarker's list argument and animationTime fills its int argument.
        moveMarker(getMovableMarker(), latLngs, angles, moveParam.params.animationTime, new MarkerAnimationExecuteListener() {
            @Override
            public void onAnimationFinish() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37902, new Class[0]).isSupported)return;
                // The reply waits for the end of the animation, not its start.
                callbackToCRN(commandUUID, Arguments.createMap());
            }

            @Override
            public void onAnimationStart() {
            }
        });
    }

    /**
     * With no map view, the listener is never called.
     */
    @Override
    public void moveMarker(CMapMarker marker, List<CtripMapLatLng> points, List<Integer> durations, int repeatCount, MarkerAnimationExecuteListener listener) {
        if (PatchProxy.proxy(new Object[]{marker,points,durations,new Integer(repeatCount),listener},this, changeQuickRedirect,false, 37718, new Class[]{CMapMarker.class, List.class, List.class, Integer.TYPE, MarkerAnimationExecuteListener.class}).isSupported)return;
        if (mMapView != null) {
            mMapView.moveMarker(marker, points, durations, repeatCount, listener);
        }
    }



    /**
     * Opens the navigation chooser between two annotations. The coordinate type comes from the
     * from point's GeoType, and options may override it with gcj02, wgs84 or bd09. Empty titles
     * get fixed default names. navigateFromUserLocation is true only for "YES", ignoring case.
     * Missing input returns without opening anything.
     */
    public void navigateForProxyView(String from, String to,String options) {
        if (PatchProxy.proxy(new Object[]{from,to,options},this, changeQuickRedirect,false, 37809, new Class[]{String.class, String.class, String.class}).isSupported)return;
        if(TextUtils.isEmpty(from)){
            return;
        }

        if(TextUtils.isEmpty(to)){
            return;
        }

        Annotation fromAnnotation = MapConvertUtil.parseObjectFromJsonString(from,Annotation.class);
        Annotation toAnnotation = MapConvertUtil.parseObjectFromJsonString(to,Annotation.class);
        if(fromAnnotation == null){
            return;
        }
        if(toAnnotation == null){
            return;
        }
        if(fromAnnotation.getCoordinate() == null){
            return;
        }
        if(toAnnotation.getCoordinate() == null){
            return;
        }
        double fromLat = fromAnnotation.getCoordinate().getLatitude();
        double fromLong = fromAnnotation.getCoordinate().getLongitude();
        double toLat = toAnnotation.getCoordinate().getLatitude();
        double toLong = toAnnotation.getCoordinate().getLongitude();
        GeoType geoType = fromAnnotation.getCoordinate().getGeoType();
        CtripLatLng.CTLatLngType coordinateType = CtripLatLng.CTLatLngType.COMMON;
        // BD09 maps to BAIDU, WGS84 to GPS, and anything else to COMMON.
        switch (geoType){
            case BD09:
                coordinateType = CtripLatLng.CTLatLngType.BAIDU;
                break;
            case WGS84:
                coordinateType = CtripLatLng.CTLatLngType.GPS;
                break;
            case GCJ02:
                coordinateType = CtripLatLng.CTLatLngType.COMMON;
                break;
            default:
                coordinateType = CtripLatLng.CTLatLngType.COMMON;
                break;
        }
        String fromTitle = TextUtils.isEmpty(fromAnnotation.getTitle()) ? "起点" : fromAnnotation.getTitle();
        String toTitle = TextUtils.isEmpty(toAnnotation.getTitle()) ? "终点" : toAnnotation.getTitle();


        // options is parsed with fastjson; when it yields null, the defaults above stay.
        com.alibaba.fastjson.JSONObject optionObject = JSON.parseObject(options);
        String navigateMode = null;
        boolean navigateFromUserLocation = false;
        if(optionObject != null) {
            if (optionObject.containsKey("navigateMode")) {
                navigateMode = optionObject.getString("navigateMode");
            }
            if (optionObject.containsKey("coordinateType")) {
                String coordinateTypeStr = optionObject.getString("coordinateType");
                if (!StringUtil.isEmpty(coordinateTypeStr)) {
                    if ("gcj02".equalsIgnoreCase(coordinateTypeStr)) {
                        coordinateType = CtripLatLng.CTLatLngType.COMMON;
                    } else if ("wgs84".equalsIgnoreCase(coordinateTypeStr)) {
                        coordinateType = CtripLatLng.CTLatLngType.GPS;
                    } else if ("bd09".equalsIgnoreCase(coordinateTypeStr)) {
                        coordinateType = CtripLatLng.CTLatLngType.BAIDU;
                    }
                }
            }
            if (optionObject.containsKey("navigateFromUserLocation")) {
                String navigateFromUserLocationStr = optionObject.getString("navigateFromUserLocation");
                navigateFromUserLocation = "YES".equalsIgnoreCase(navigateFromUserLocationStr);
            }
        }
        // Both points use the one type chosen above, so the to point must be in the same frame as
        // the from point.
        openMapNavigation(fromLat,fromLong,fromTitle,toLat,toLong,toTitle, coordinateType,navigateMode,navigateFromUserLocation);
    }


    /**
     * Thin CRN entry for refreshUserLocation.
     */
    public void refreshCurrentUserLocationActionForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37781, new Class[0]).isSupported)return;
        refreshUserLocation();
    }

    public void refreshUserLocation() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37710, new Class[0]).isSupported)return;

        // Needs initMap first, since mapLocation is created only there.
        mapLocation.performMyLocation();
    }

    /**
     * Fits a set of annotations with padding, then replies with the center, half-spans and zoom of
     * their box. Coordinates are converted to BD09 before the box is built, so mixed types share
     * one frame. An empty or unparseable list replies with an empty map.
     */
    public void regionToFitMapAnnotations(String annotationsStr, String bounds, final String callBackId) {
        if (PatchProxy.proxy(new Object[]{annotationsStr,bounds,callBackId},this, changeQuickRedirect,false, 37756, new Class[]{String.class, String.class, String.class}).isSupported)return;
        final List<Annotation> annotationListTemp = MapConvertUtil.parseArrayFromJsonString(annotationsStr, Annotation.class);
        // Padding is read as a string-to-integer map such as {"top":10}. If it does not parse it
        // stays null.
        final Map<String,Integer> paddingTemp = MapConvertUtil.parseObjectFromJsonString(bounds, new TypeReference<Map<String, Integer>>(){});
        if(annotationListTemp == null || annotationListTemp.size() == 0){
            callbackToCRN(callBackId, Arguments.createMap());
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Annotation annotation : annotationListTemp) {
            builder.include(annotation.getCoordinate().convertToCtripMapLatLng().convertBD02LatLng());
        }
        LatLngBounds latLngBounds = builder.build();
        final CtripMapLatLng southwest = new CtripMapLatLng();
        southwest.setLatLng(latLngBounds.southwest.latitude,latLngBounds.southwest.longitude);
        southwest.setCoordinateType(GeoType.BD09);
        final CtripMapLatLng northeast = new CtripMapLatLng();
        northeast.setLatLng(latLngBounds.northeast.latitude,latLngBounds.northeast.longitude);
        northeast.setCoordinateType(GeoType.BD09);
        // The zoom is animated.
        this.zoomToSpanWithPadding(southwest, northeast, paddingTemp, true);

        // The reply's center and deltas come from the corners computed here; only the zoom level
        // is read from the map.
        this.getMapProperty(property -> sendRegionCenterToCRN(southwest, northeast, callBackId, property));
    }


    /**
     * Queues a command for onMapLoadedSuccess. The list is created even for a null executor, which
     * is then ignored.
     */
    void registerExecutor(OnMapLoadedExecutor executor) {
        if (PatchProxy.proxy(new Object[]{executor},this, changeQuickRedirect,false, 37742, new Class[]{OnMapLoadedExecutor.class}).isSupported)return;
        if (mExecutors == null) {
            mExecutors = new ArrayList<>();
        }
        if (executor == null) return;
        mExecutors.add(executor);
    }

    public void registerMapStyleForProxyView(String mapStyleStr) {
        if (PatchProxy.proxy(new Object[]{mapStyleStr},this, changeQuickRedirect,false, 37821, new Class[]{String.class}).isSupported)return;
        // Empty or null style text is ignored.
        if (!StringUtil.isEmpty(mapStyleStr)) {
            setCustomMapStyle(mapStyleStr);
        }
    }

    public void registerPolylineAnimationPoints(List<CtripMapLatLng> points) {
        if (PatchProxy.proxy(new Object[]{points},this, changeQuickRedirect,false, 37707, new Class[]{List.class}).isSupported)return;
        // Only a Baidu view registers the points; on Google this does nothing.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).registerPolylineAnimationPoints(points);
        }
    }


    /**
     * Removes every annotation. Bubbles are hidden first, while the drawn markers are still
     * reachable, then the model and marker maps, the map's markers, the JSON records and the
     * selected key are cleared.
     */
    public void removeAllMapAnnotationsForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37775, new Class[0]).isSupported)return;
        Iterator iter = mapMarkers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // Null markers are skipped.
            CMapMarker marker = (CMapMarker)entry.getValue();
            if (marker != null) marker.hideBubble();
        }
        markers.clear();
        mapMarkers.clear();
        markerModels.clear();
        clearMarker();
        clearAnnotationRecords();

        mCurrentSelectedMakerKey=null;
    }

    /**
     * Removes the recorded JSON for one identify; an empty or unknown identify is ignored.
     */
    public void removeAnnotationRecords(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37670, new Class[]{String.class}).isSupported)return;
        if (!StringUtil.isEmpty(identify)) {
            if (annotations.containsKey(identify)) {
                annotations.remove(identify);
            }
            return;
        }
    }

    /**
     * Hides the bubble opened by showCalloutViewWithModelForProxyView, refreshes that marker and
     * stores it again under the same key. With no bubble shown, the key is "" and nothing happens.
     */
    public void removeCalloutViewForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37778, new Class[0]).isSupported)return;
        CMapMarker marker = mapMarkers.get(markShowedBubbleKey);
        if(marker!=null){
            marker.hideBubble();
            updateMarker(marker);
            mapMarkers.put(markShowedBubbleKey,marker);
        }
    }

    @Override
    public void removeLineByIdentify(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37704, new Class[]{String.class}).isSupported)return;
        // Forwards without a null check, so the map must exist.
        mMapView.removeLineByIdentify(identify);
    }

    /**
     * Removes one annotation by identify once the map has loaded: the drawn marker leaves the map,
     * then its record, drawn-marker entry and model entry are dropped.
     */
    public void removeMapAnnotationForProxyView(final String annotationStr) {
        if (PatchProxy.proxy(new Object[]{annotationStr},this, changeQuickRedirect,false, 37773, new Class[]{String.class}).isSupported)return;
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37871, new Class[0]).isSupported)return;
                if (!TextUtils.isEmpty(annotationStr)) {
                    Annotation annotation = MapConvertUtil.parseObjectFromJsonString(annotationStr, Annotation.class);
                    if (annotation != null && !TextUtils.isEmpty(annotation.getIdentify())) {
                        // removeMarker ignores null, so an identify that was never drawn only has
                        // its records cleaned.
                        removeMarker(mapMarkers.get(annotation.getIdentify()));
                        removeAnnotationRecords(annotation.getIdentify());
                        if (mapMarkers.containsKey(annotation.getIdentify())) {
                            mapMarkers.remove(annotation.getIdentify());
                        }
                        if (markers.containsKey(annotation.getIdentify())) {
                            markers.remove(annotation.getIdentify());
                        }
                    }
                }
            }
        };
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Same removal as the single variant, applied to each map entry of a JSON array once the map
     * has loaded.
     */
    public void removeMapAnnotationsForProxyView(String annotationsStr) {
        if (PatchProxy.proxy(new Object[]{annotationsStr},this, changeQuickRedirect,false, 37774, new Class[]{String.class}).isSupported)return;
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37872, new Class[0]).isSupported)return;
                ReadableArray array = MapConvertUtil.convertWritableArrayFromJsonSting(annotationsStr);
                if(array!=null && array.size()>0){
                    for (int i = 0; i < array.size(); i++) {
                        // Non-map and null entries are skipped.
                        if (array.getType( i)== ReadableType.Map && array.getMap(i) != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(array.getMap(i), Annotation.class);
                            if(annotation!=null && !TextUtils.isEmpty(annotation.getIdentify())){
                                removeMarker(mapMarkers.get(annotation.getIdentify()));
                                removeAnnotationRecords(annotation.getIdentify());
                                mapMarkers.remove(annotation.getIdentify());
                                markers.remove(annotation.getIdentify());
                            }
                        }
                    }
                }
            }

        };
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }


    @Override
    public void removeMarker(CMapMarker marker) {
        // Null markers are ignored; otherwise it forwards without checking mMapView.
        if (PatchProxy.proxy(new Object[]{marker},this, changeQuickRedirect,false, 37692, new Class[]{CMapMarker.class}).isSupported)return;
        if (marker == null) return;
        mMapView.removeMarker(marker);
    }

    /**
     * Only a Baidu view removes markers in a batch; with any other view the listener is never
     * called.
     */
    public void removeMarkers(List<CMapMarker> markerList, OnMarkersHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{markerList,listener},this, changeQuickRedirect,false, 37693, new Class[]{List.class, OnMarkersHandleListener.class}).isSupported)return;
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).removeMarkers(markerList,listener);
        }
    }

    @Override
    public void removeRouterByIdentify(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37703, new Class[]{String.class}).isSupported)return;
        // Forwards without a null check, so the map must exist.
        mMapView.removeRouterByIdentify(identify);
    }

    public void removeUserLocation() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37712, new Class[0]).isSupported)return;
        // Does nothing before initMap.
        if (mapLocation != null) {
            mapLocation.remove();
        }
    }

    /**
     * React Native hosts native views that change size after layout. Posting measureAndLayout
     * after each request makes this view lay its children out again.
     */
    @Override
    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37829, new Class[0]).isSupported)return;
        super.requestLayout();
        //请求布局后再次measure和layout
        postMeasureAndLayout();
    }

	/**
	 * CRN-facing name for onResume.
	 */
	public void resumeMap() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37820, new Class[0]).isSupported) {
			return;
		}
		onResume();
	}

	/**
	 * Expects a JSON array whose first element is the style id string, for example ["abc"].
	 * Malformed JSON is rethrown unchecked, and an empty id is ignored.
	 */
	public void setCustomMapStyleID2(String styleId) {
		if (PatchProxy.proxy(new Object[]{styleId}, this, changeQuickRedirect, false, 37744,
				new Class[]{String.class}).isSupported) {
			return;
		}
		try {
			JSONArray json = new JSONArray(styleId);
			String id = (String) json.get(0);
			if (!StringUtil.emptyOrNull(id)) {
				setCustomMapStyleID(id);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public void setCustomMapStyleID(@NonNull String styleId) {
		if (PatchProxy.proxy(new Object[]{styleId}, this, changeQuickRedirect, false, 37661,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// Acts only on the Baidu map. The id is set statically on CBaiduMapView, then the current
		// view turns the custom style on.
		if (mMapType == MapType.BAIDU) {
			CBaiduMapView.setMapCustomStyleId(styleId);
			((CBaiduMapView) mMapView).enableMapCustomStyleForCRN(true);
		}
	}

	/**
	 * Set the product name
	 */
	@Override
	public void setProductName(String productId) {
		if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 37647,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// Does nothing before initMap.
		if (mMapView != null) {
			mMapView.setProductName(productId);
		}
	}

	/**
	 * Set the map center
	 */
	@Override
	public void setMapCenter(CtripMapLatLng latlng) {
		if (PatchProxy.proxy(new Object[]{latlng}, this, changeQuickRedirect, false, 37665,
				new Class[]{CtripMapLatLng.class}).isSupported) {
			return;
		}
		if (mMapView != null) {
			// Converted into the active map's frame first, so callers may pass any coordinate
			// type.
			latlng = GeoUtils.convertGeoType(latlng, mMapType);
			mMapView.setMapCenter(latlng);
		}
	}

	/**
	 * set map center
	 */
	@Override
	public void setMapCenterWithZoomLevel(CtripMapLatLng latlng, double zoomlevel, boolean animated) {
		if (PatchProxy.proxy(new Object[]{latlng, new Double(zoomlevel), new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37666,
				new Class[]{CtripMapLatLng.class, double.class, boolean.class}).isSupported) {
			return;
		}
		// Unlike setMapCenter, the coordinate is passed on without conversion here.
		if (mMapView != null) {
			mMapView.setMapCenterWithZoomLevel(latlng, zoomlevel, animated);
		}
	}

	@Override
	public void setMapTouchable(boolean touchable) {
		if (PatchProxy.proxy(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37653, new Class[]{boolean.class}).isSupported) {
			return;
		}
		// Does nothing before initMap.
		if (mMapView != null) {
			mMapView.setMapTouchable(touchable);
		}
	}

	@Override
	public void setMaxAndMinZoomLevel(float maxZoomLevel, float minZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(maxZoomLevel), new Float(minZoomLevel)}, this, changeQuickRedirect,
				false, 37701, new Class[]{float.class, float.class}).isSupported) {
			return;
		}
		// Applies at once; the zoom fields used at init are not changed here.
		if (mMapView != null) {
			mMapView.setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	@Override
	public void setOnCMapLongClickListener(OnCMapLongClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37706,
				new Class[]{OnCMapLongClickListener.class}).isSupported) {
			return;
		}
		// Does nothing before initMap, which is why the init methods call it after mMapView is
		// set.
		if (mMapView != null) {
			mMapView.setOnCMapLongClickListener(listener);
		}
	}

	@Override
	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 37705,
				new Class[]{OnMapStatusChangeListener.class}).isSupported) {
			return;
		}
		// Does nothing before initMap.
		if (mMapView != null) {
			mMapView.setOnMapStatusChangeListener(listener);
		}
	}

	/**
	 * Stores the minimum for the next init, and applies both bounds at once only when both are
	 * set. For example, after setMaxZoomLevel(18), setMinZoomLevel(3) applies (18, 3).
	 */
	public void setMinZoomLevel(float minZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(minZoomLevel)}, this, changeQuickRedirect, false, 37648,
				new Class[]{float.class}).isSupported) {
			return;
		}
		this.minZoomLevel = minZoomLevel;
		if (maxZoomLevel != -1 && minZoomLevel != -1) {
			setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	/**
	 * Mirror of setMinZoomLevel: stores the maximum and applies both only once the minimum is also
	 * set.
	 */
	public void setMaxZoomLevel(float maxZoomLevel) {
		if (PatchProxy.proxy(new Object[]{new Float(maxZoomLevel)}, this, changeQuickRedirect, false, 37649,
				new Class[]{float.class}).isSupported) {
			return;
		}
		this.maxZoomLevel = maxZoomLevel;
		if (maxZoomLevel != -1 && minZoomLevel != -1) {
			setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
		}
	}

	public void setCustomMapStyle(String customMapStyleFile) {
		if (PatchProxy.proxy(new Object[]{customMapStyleFile}, this, changeQuickRedirect, false, 37739,
				new Class[]{String.class}).isSupported) {
			return;
		}
		// Only a Baidu view loads a style file, with the current context.
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setCustomMapStyleFileV2(mContext, customMapStyleFile);
		}
	}

	/**
	 * Centers on an annotation's coordinate at the given zoom. Empty text, an unparseable
	 * annotation or a missing coordinate does nothing.
	 */
	public void setCenterCoordinateForProxyView(String jsonCoordinate, float zoomLevel, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonCoordinate, new Float(zoomLevel), new Byte(animated ? (byte) 1 : (byte) 0)},
				this, changeQuickRedirect, false, 37759,
				new Class[]{String.class, float.class, boolean.class}).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(jsonCoordinate)) {
			Annotation annotation = MapConvertUtil.parseObjectFromJsonString(jsonCoordinate, Annotation.class);
			if (annotation != null) {
				Coordinate coordinate = annotation.getCoordinate();
				if (coordinate != null) {
					CtripMapLatLng latLng = new CtripMapLatLng();
					latLng.setLatitude(coordinate.getLatitude());
					latLng.setLongitude(coordinate.getLongitude());
					latLng.setCoordinateType(coordinate.getGeoType());
					setMapCenterWithZoomLevel(latLng,  zoomLevel, animated);
				}
			}
		}
	}

	/**
	 * Centers on a {lat, lon} pair that is always treated as GCJ02, passing -1 as the zoom level.
	 */
	public void setCenterCoordinateForProxyViewV2(String jsonCoordinate, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonCoordinate, new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37757, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		SimpleCoordinate coordinate = MapConvertUtil.parseObjectFromJsonString(jsonCoordinate, SimpleCoordinate.class);
		if (coordinate != null) {
			CtripMapLatLng latLng = new CtripMapLatLng();
			latLng.setLatitude(coordinate.getLat());
			latLng.setLongitude(coordinate.getLon());
			latLng.setCoordinateType(GeoType.GCJ02);
			setMapCenterWithZoomLevel(latLng, -1f, animated);
		}
	}

	public void setScaleBarPoint(android.graphics.Point position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 37662,
				new Class[]{android.graphics.Point.class}).isSupported) {
			return;
		}
		// Turns the scale control on before placing it, so a position set here is always visible.
		if (mMapView != null) {
			mMapView.enableMapScaleControl(true);
			mMapView.setupScaleControlPoint(position);
		}
	}

	public void setChangeCenterWithDoubleTouchPointEnabled(boolean enabled) {
		if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37651, new Class[]{boolean.class}).isSupported) {
			return;
		}
		// Only a Baidu view supports double-touch centering.
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setChangeCenterWithDoubleTouchPointEnabled(enabled);
		}
	}

	public void setAddAnnotationWithAnimation(boolean enable) {
		if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
				37652, new Class[]{boolean.class}).isSupported) {
			return;
		}
		// Only a Baidu view animates new markers.
		if (mMapView != null && mMapView instanceof CBaiduMapView) {
			((CBaiduMapView) mMapView).setAddAnnotationWithAnimation(enable);
		}
	}

	/**
	 * Selects an annotation by identify. If it is not drawn, it is added first, unless
	 * disableAddAnnotationWhileSelect is set. The marker is then marked selected and passed to
	 * onMarkerClick, which updates mCurrentSelectedMakerKey and sends onAnnotationSelected when
	 * the selection changed.
	 */
	public void selectAnnotationForProxyView(String jsonAnnotation) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation}, this, changeQuickRedirect, false, 37753,
				new Class[]{String.class}).isSupported) {
			return;
		}
		ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
		if (data != null) {
			ReadableMap extensions = null;
			if (data.hasKey("extensions")) {
				extensions = data.getMap("extensions");
			}
			Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
			// Reads getIdentify without a null check, so the JSON must convert to an Annotation.
			String identify = annotation.getIdentify();
			if (!TextUtils.isEmpty(identify)) {
				CMapMarker marker = mapMarkers.get(identify);
				if (marker == null) {
					// With the flag set, an unknown identify is ignored instead of being drawn.
					if (disableAddAnnotationWhileSelect) {
						return;
					}
					CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
					CtripMapLatLng latLng = new CtripMapLatLng();

					latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
					latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
					markerModel.mCoordinate = latLng;
					
					marker = addMarker(markerModel);
					JSONObject dataAsJson = ReactNativeJson.convertMapToJson(data);

					addAnnotationRecords(annotation.getIdentify(), dataAsJson);
					markers.put(annotation.getIdentify(), markerModel);
					mapMarkers.put(annotation.getIdentify(), marker);
					// A coordinate of exactly (0, 0) is kept out of markerModels.
					if(latLng.getLatitude() != 0  || latLng.getLongitude() != 0){
						markerModels.add(markerModel);
					}
					if (extensions != null) {
						this.extensions.put(identify, extensions);
					}
				}
				// The model flag and the marker's look are both set before the click handling
				// runs.
				marker.getParamsModel().isSelected = true;
				marker.updateSelectedStatus(true);
				// Goes through the same path as a user click, so the usual selection event is
				// sent.
				onMarkerClick(marker);
			}
		}
	}

	/**
	 * Same selection as selectAnnotationForProxyView but without sending an event. The previous
	 * marker is deselected and the key set here directly.
	 */
	public void selectAnnotationWithoutCallbackForProxyView(String jsonAnnotation) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation}, this, changeQuickRedirect, false, 37754,
				new Class[]{String.class}).isSupported) {
			return;
		}
		ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
		if (data != null) {
			ReadableMap extensions = null;
			if (data.hasKey("extensions")) {
				extensions = data.getMap("extensions");
			}
			Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
			String identify = annotation.getIdentify();
			if (!TextUtils.isEmpty(identify)) {
				CMapMarker marker = mapMarkers.get(identify);
				if (marker == null) {
					if (disableAddAnnotationWhileSelect) {
						return;
					}
					CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
					CtripMapLatLng latLng = new CtripMapLatLng();
					
					latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
					latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
					markerModel.mCoordinate = latLng;
					
					marker = addMarker(markerModel);
					JSONObject dataAsJson = ReactNativeJson.convertMapToJson(data);

					addAnnotationRecords(annotation.getIdentify(), dataAsJson);
					markers.put(annotation.getIdentify(), markerModel);
					mapMarkers.put(annotation.getIdentify(), marker);
					if(latLng.getLatitude() != 0  || latLng.getLongitude() != 0){
						markerModels.add(markerModel);
					}
					if (extensions != null) {
						this.extensions.put(identify, extensions);
					}
				}
				if (mCurrentSelectedMakerKey != null) {
					CMapMarker currentSelectedMarker = mapMarkers.get(mCurrentSelectedMakerKey);
					// A bubble target leaves the previous selection's look in place.
					if (currentSelectedMarker != null && !marker.isBubble) {
						currentSelectedMarker.updateSelectedStatus(false);
					}
				}
				marker.updateSelectedStatus(true);
				// The key changes only when the marker is found in mapMarkers.
				String newSelectIdentify = findIdentifyByMarker(marker);
				if (newSelectIdentify != null) {
					mCurrentSelectedMakerKey = newSelectIdentify;
				}
			}
		}
	}

	/**
	 * Centers on an annotation once the map has loaded. A marker is added and recorded only when
	 * the annotation has a type, but the map is centered either way.
	 */
	public void setCenterCoordinateAnnotationForProxyView(String jsonAnnotation, boolean animated) {
		if (PatchProxy.proxy(new Object[]{jsonAnnotation, new Byte(animated ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37758, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37855, new Class[0]).isSupported) {
					return;
				}
				ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(jsonAnnotation);
				if (data != null) {
					Annotation annotation = ReactNativeJson.convertToPOJO(data, Annotation.class);
					ReadableMap extensions = null;
					if (data.hasKey("extensions")) {
						extensions = data.getMap("extensions");
					}
					if (annotation != null && annotation.getCoordinate() != null) {
						CtripMapLatLng latlng = new CtripMapLatLng();
						latlng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
						latlng.setCoordinateType(annotation.getCoordinate().getGeoType());
						if (annotation.getType() != null) {
							CtripMapMarkerModel markerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
							markerModel.mCoordinate = latlng;
							CMapMarker marker = addMarker(markerModel);
							JSONObject object = ReactNativeJson.convertMapToJson(data);
							addAnnotationRecords(annotation.getIdentify(), object);
							markers.put(annotation.getIdentify(), markerModel);
							mapMarkers.put(annotation.getIdentify(), marker);
							if (extensions != null) {
								CRNMapView.this.extensions.put(annotation.getIdentify(), extensions);
							}
							if(latlng.getLatitude() != 0  || latlng.getLongitude() != 0){
								markerModels.add(markerModel);
							}
						}
						// setMapCenter converts the point into the active map's frame.
						CRNMapView.this.setMapCenter(latlng);
					}
				}
			}
		};
		if (hasMapLoaded) {
			executor.execute();
		} else {
			registerExecutor(executor);
		}

	}

	/**
	 * Shows a region given as a center, deltas and a type once the map has loaded. The corners are
	 * the center plus and minus the absolute deltas. For example, lat 31, lon 121, latDelta 0.1,
	 * lonDelta -0.2 give NE (31.1, 121.2) and SW (30.9, 120.8). Missing keys leave the list empty,
	 * and the map does not move.
	 */
	public void setCustomeMapRegionForProxyView(String region, boolean animate) {
		if (PatchProxy.proxy(new Object[]{region, new Byte(animate ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 37766, new Class[]{String.class, boolean.class}).isSupported) {
			return;
		}
		OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void execute() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37862, new Class[0]).isSupported) {
					return;
				}
				ReadableMap data = MapConvertUtil.convertReadableMapFromJsonSting(region);
				List<CtripMapLatLng> latLngList = new ArrayList<>();
				// lon and lng, and lonDelta and lngDelta, are interchangeable, but type is
				// required.
				if (data != null && data.hasKey("lat") && (data.hasKey("lon") || data.hasKey("lng"))
						&& data.hasKey("latDelta") && (data.hasKey("lonDelta") || data.hasKey("lngDelta"))
						&& data.hasKey("type")) {
					double lat = data.getDouble("lat");
					double lon;
					if (data.hasKey("lon")) {
						lon = data.getDouble("lon");
					} else {
						lon = data.getDouble("lng");
					}
					double latDelta = data.getDouble("latDelta");
					double lonDelta;
					if (data.hasKey("lonDelta")) {
						lonDelta = data.getDouble("lonDelta");
					} else {
						lonDelta = data.getDouble("lngDelta");
					}
					GeoType geoType = GeoType.GCJ02;
					// WGS84 and BD09 are recognised ignoring case; any other type stays GCJ02.
					if ("WGS84".equalsIgnoreCase(data.getString("type"))) {
						geoType = GeoType.WGS84;
					} else if (!"GCJ02".equalsIgnoreCase(data.getString("type"))
							&& "BD09".equalsIgnoreCase(data.getString("type"))) {
						geoType = GeoType.BD09;
					}
					// north-east corner of the region
					CtripMapLatLng northEast = new CtripMapLatLng();
					// Absolute deltas keep NE north-east of SW even when a delta is negative.
					northEast.setLatLng(lat + Math.abs(latDelta), lon + Math.abs(lonDelta));
					northEast.setCoordinateType(geoType);
					// south-west corner of the region
					CtripMapLatLng southWest = new CtripMapLatLng();
					southWest.setLatLng(lat - Math.abs(latDelta), lon - Math.abs(lonDelta));
					southWest.setCoordinateType(geoType);
					latLngList.add(northEast);
					latLngList.add(southWest);
				}
				CRNMapView.this.animateToRegion(latLngList, animate);
			}
		};
		if (hasMapLoaded) {
			executor.execute();
		} else {
			registerExecutor(executor);
		}
	}

	@Override
	public void searchRoute(CtripMapRouterModel routerModel) {
		if (PatchProxy.proxy(new Object[]{routerModel}, this, changeQuickRedirect, false, 37681,
				new Class[]{CtripMapRouterModel.class}).isSupported) {
			return;
		}
		// The route's points are converted into the active frame before mMapView searches.
		GeoUtils.convertGeoTypeForRouteModel(routerModel, mMapType);
		mMapView.searchRoute(routerModel);
	}

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(scrollEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37650, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // Does nothing before initMap.
        if (mMapView != null) {
            mMapView.setScrollEnabled(scrollEnabled);
        }
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel)}, this, changeQuickRedirect, false, 37684, new Class[]{double.class}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.setZoomLevel(zoomLevel);
    }

    @Override
    public void setupScaleControlPoint(android.graphics.Point point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37725, new Class[]{android.graphics.Point.class}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.setupScaleControlPoint(point);
    }

    /**
     * Shows a bubble model on a drawn marker. On Google the marker is removed and added again with
     * the bubble, so a new marker object is returned. On Baidu the bubble marker is attached to
     * the existing marker, which is returned. With a null marker or any other pairing it returns
     * null.
     */
    public CMapMarker showBubble(CMapMarker createdMarker,
                                 CtripMapMarkerModel bubbleModel) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{createdMarker, bubbleModel}, this, changeQuickRedirect, false, 37691, new Class[]{CMapMarker.class, CtripMapMarkerModel.class});
        if (result.isSupported) {
            return (CMapMarker) result.result;
        }
        if (createdMarker == null) {
            return null;
        }
        // The marker's model is converted for the active view first, so the bubble copies a
        // coordinate already in the right frame.
        GeoUtils.convertGeoTypeForModel(mMapView, createdMarker.mParamsModel);
        if (bubbleModel != null) {
            bubbleModel.mCoordinate = createdMarker.mParamsModel.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {
                removeMarker(createdMarker);
                //Google地图：移除原marker后重新添加带气泡的marker
                CMapMarker marker = addMarkerWithBubble(createdMarker.mParamsModel, bubbleModel);
                marker.showBubble();
                return marker;
            } else if (mMapView instanceof CBaiduMapView
                    && createdMarker instanceof CBaiduMarker) {
                CMapMarker markerForStaticBubble = new CBaiduMarker.MarkerBuilder()
                        .setBindedMapView((CBaiduMapView) mMapView)
                        .setMapMarkerModel(bubbleModel)
                        .setMarkerCallback(this)
                        .setUnSelectedCallback(this)
                        .buildV2();
                // Flagged as a bubble so clicks on it go to onCalloutViewClicked.
                markerForStaticBubble.isBubble = true;
                ((CBaiduMarker) createdMarker).showBubbleForCRNMap(markerForStaticBubble);
                return createdMarker;
            }
        }
        return null;
    }

    /**
     * 展示地图标注的入口，对接CRN层
     *
     * @param annotationList 代理CRN传入的标注点数据集合
     */
    public void showAnnotationList(ReadableArray annotationList) {
        // Draws a CRN annotation list once the map has loaded. Each annotation is recorded, and
        // CARD models that point at another annotation by calloutOnIndex become bubbles of it. The
        // markers are drawn with their bubbles, and the map centers on a single marker or zooms to
        // fit several.
        if (PatchProxy.proxy(new Object[]{annotationList}, this, changeQuickRedirect, false, 37743, new Class[]{ReadableArray.class}).isSupported) {
            return;
        }
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37849, new Class[0]).isSupported) {
                    return;
                }
                // A null list does nothing.
                if (null != annotationList) {
                    for (int i = 0; i < annotationList.size(); i++) {
                        if (annotationList.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = annotationList.getMap(i);
                            if (readableMap != null) {
                                ReadableMap extensionMap = null;
                                //extensions 字段单独提取
                                if (readableMap.hasKey("extensions")) {
                                    extensionMap = readableMap.getMap("extensions");
                                }
                                //annotation content
                                Annotation annotation =
                                        ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                                // The JSON is built before the null check, and recorded only for a
                                // non-null annotation.
                                JSONObject annotationJson = ReactNativeJson.convertMapToJson(readableMap);
                                if (annotation != null) {
                                    //按identify记录annotation的原始JSON数据
                                    CRNMapView.this.addAnnotationRecords(annotation.getIdentify(), annotationJson);
                                    //解析传入的annotation中的数据，创建一个新的model
                                    CtripMapMarkerModel markerModel =
                                            ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

                                    //marker坐标直接取annotation中Coordinate的经纬度及坐标类型
                                    CtripMapLatLng tmpCoordinate = new CtripMapLatLng();
                                    tmpCoordinate.setLatLng(annotation.getCoordinate().getLatitude()
                                            , annotation.getCoordinate().getLongitude());
                                    tmpCoordinate.setCoordinateType(annotation.getCoordinate().getGeoType());
                                    // The coordinate is built directly from the annotation, with
                                    // its own type.
                                    markerModel.mCoordinate = tmpCoordinate;

                                    //保存Extension内容数据
                                    if (extensionMap != null) {
                                        extensions.put(annotation.getIdentify(), extensionMap);
                                    }
                                    // A CARD model goes into markerBubbleMap only when
                                    // calloutOnIndex is in range and not negative. For example,
                                    // with 3 annotations a calloutOnIndex of 1 qualifies, while 3
                                    // or -1 falls through to markerMap.
                                    if (markerModel.mType == CtripMapMarkerModel.MarkerType.CARD
                                            && (annotation.getCalloutOnIndex() < annotationList.size())
                                            && (annotation.getCalloutOnIndex() >= 0)) {
                                        //单独区分带气泡的marker点，在下面再替换成marker
                                        markerBubbleMap.put(ReactNativeJson.convertToPOJO(annotationList.getMap(annotation.getCalloutOnIndex()), Annotation.class).getIdentify(), markerModel);
                                    } else {
                                        // Every other model, including CARD models with an
                                        // out-of-range index, is drawn as an ordinary marker.
                                        markerMap.put(annotation.getIdentify(), markerModel);
                                    }
                                    //坐标非零的model参与后续的缩放定位
                                    if (0 != tmpCoordinate.getLatitude() || 0 != tmpCoordinate.getLongitude()) {
                                        // Models at exactly (0, 0), bubble models included, are
                                        // kept out of the zoom list.
                                        markerModelList.add(markerModel);
                                    }
                                }
                            }
                        }
                    }
                    // Only entries in markerMap are drawn. A bubble model is stored under the
                    // identify of the annotation its calloutOnIndex points at, and is shown only
                    // when that annotation is a plain marker.
                    CtripMapLatLng lastCoordinate = new CtripMapLatLng();
                    //把markerModel替换成marker点
                    if (!markerMap.isEmpty()) {
                        // Only the markerMap entries are drawn; a bubble appears through its
                        // target's entry.
                        for (Map.Entry<String, CtripMapMarkerModel> markerEntry : markerMap.entrySet()) {
                            CMapMarker marker;
                            CtripMapMarkerModel model = markerEntry.getValue();
                            CtripMapMarkerModel bubbleModel = markerBubbleMap.get(markerEntry.getKey());
                            if (bubbleModel != null) {
                                //带气泡的marker
                                marker = CRNMapView.this.addMarkerWithBubble(model, bubbleModel); //把model显示到地图，以marker点的形式
                                // Bubbles of this path are shown right after the marker is added.
                                marker.showBubble();
                                if (marker.getBubble() != null) {
                                    // The bubble reports the target's identify when clicked.
                                    marker.getBubble().identifyForCRN = markerEntry.getKey();
                                }
                            } else {
                                marker = CRNMapView.this.addMarker(model);
                            }
                            //标记这个marker点已经添加进了地图
                            if (null != marker) {
                                // A null marker, which happens when no map view is active, is not
                                // stored.
                                mapMarkers.put(markerEntry.getKey(), marker);
                            }
                            // Remembers the last coordinate for the single-marker case below.
                            lastCoordinate = model.mCoordinate;
                        }
                    }

                    // One drawn marker means the map centers on it. Any other count, including
                    // zero, goes to zoomSpanMarkers, which returns at once for an empty list.
                    if (markerMap.size() == 1) {
                        //只有一个的时候直接跳转
                        CRNMapView.this.setMapCenter(lastCoordinate);
                    } else {
                        //把markerModels均分布置在屏幕上
                        CRNMapView.this.zoomSpanMarkers(markerModelList);
                    }
                }
            }
        };
        //地图未加载完成时先登记，加载完成后再执行
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Opens a bubble, built from annotationStr, on the drawn marker named by markerStr's identify.
     * Any bubble opened earlier by this method is hidden first. The bubble's JSON and extensions
     * are recorded under its own identify, and the marker returned by showBubble replaces the
     * entry in mapMarkers.
     */
    public void showCalloutViewWithModelForProxyView(String annotationStr, String markerStr) {
        if (PatchProxy.proxy(new Object[]{annotationStr, markerStr}, this, changeQuickRedirect, false, 37777, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // markShowedBubbleKey is "" when no bubble is open.
        if (!StringUtil.isEmpty(markShowedBubbleKey)) {
            CMapMarker showedMarker = mapMarkers.get(markShowedBubbleKey);
            if (showedMarker != null) {
                showedMarker.hideBubble();
            }
        }
        ReadableMap annotationMap = MapConvertUtil.convertReadableMapFromJsonSting(annotationStr);
        ReadableMap markerMap = MapConvertUtil.convertReadableMapFromJsonSting(markerStr);

        if (annotationMap != null) {
            ReadableMap extensionMap = null;
            //extensions 字段单独提取
            if (annotationMap.hasKey("extensions")) {
                extensionMap = annotationMap.getMap("extensions");
            }
            Annotation annotation =
                    ReactNativeJson.convertToPOJO(annotationMap, Annotation.class);
            //解析传入的annotation中的数据，创建一个新的model
            CtripMapMarkerModel model =
                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

            //marker坐标直接取annotation中Coordinate的经纬度及坐标类型
            CtripMapLatLng tmpCoordinate = new CtripMapLatLng();
            // Reads getCoordinate without a null check, so the annotation must carry a coordinate.
            tmpCoordinate.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
            tmpCoordinate.setCoordinateType(annotation.getCoordinate().getGeoType());
            model.mCoordinate = tmpCoordinate;

            if (markerMap != null) {
                if (markerMap.hasKey("identify")) {
                    CMapMarker marker = mapMarkers.get(markerMap.getString("identify"));
                    if (marker != null) {
                        //气泡marker
                        CMapMarker shadowMarker = showBubble(marker, model);
                        JSONObject annotationJson = ReactNativeJson.convertMapToJson(annotationMap);
                        addAnnotationRecords(annotation.getIdentify(), annotationJson);
                        // The key of the marker, not of the bubble, is stored, so a later call can
                        // hide this bubble.
                        markShowedBubbleKey = markerMap.getString("identify");
                        // On Google showBubble returns a new marker, so storing it keeps
                        // mapMarkers in line with the map.
                        mapMarkers.put(markerMap.getString("identify"), shadowMarker);
                        // The bubble's identify goes on the shadow marker when one exists,
                        // otherwise on the bubble, so clicks report the bubble's annotation.
                        if (shadowMarker.mCMapMarkerShadow != null) {
                            shadowMarker.mCMapMarkerShadow.identifyForCRN =
                                    annotation.getIdentify();
                        } else {
                            if (shadowMarker.getBubble() != null) {
                                shadowMarker.getBubble().identifyForCRN = annotation.getIdentify();
                            }
                        }

                        //保存Extension内容数据
                        if (extensionMap != null) {
                            extensions.put(annotation.getIdentify(), extensionMap);
                        }
                    }
                }
            }

        }
    }

    /**
     * Shows a list of card bubbles once the map has loaded. All open bubbles are hidden first.
     * Each card is matched to a drawn marker by equal coordinate, not by identify, then shown as
     * that marker's bubble and recorded.
     */
    public void showCardsAnnotationsForProxyView(String cardsList) {
        if (PatchProxy.proxy(new Object[]{cardsList}, this, changeQuickRedirect, false, 37745, new Class[]{String.class}).isSupported) {
            return;
        }
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37850, new Class[0]).isSupported) {
                    return;
                }
                //先把原有的浮层收起来
                for (Map.Entry<String, CMapMarker> markerEntry : mapMarkers.entrySet()) {
                    CMapMarker marker = markerEntry.getValue();
                    if (marker != null) {
                        marker.hideBubble();
                    }
                }
                ReadableArray annotationList =
                        MapConvertUtil.convertWritableArrayFromJsonSting(cardsList);
                if (null != annotationList) {
                    for (int i = 0; i < annotationList.size(); i++) {
                        if (annotationList.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = annotationList.getMap(i);
                            if (readableMap != null) {
                                Annotation annotation =
                                        ReactNativeJson
                                                .convertToPOJO(readableMap, Annotation.class);
                                //解析传入的annotation中的数据，创建一个新的model
                                CtripMapMarkerModel model =
                                        ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

                                //marker坐标直接取annotation中Coordinate的经纬度及坐标类型
                                CtripMapLatLng tmpCoordinate = new CtripMapLatLng();
                                tmpCoordinate.setLatLng(annotation.getCoordinate().getLatitude()
                                        , annotation.getCoordinate().getLongitude());
                                tmpCoordinate.setCoordinateType(annotation.getCoordinate().getGeoType());
                                model.mCoordinate = tmpCoordinate;

                                // Cards with no identify are skipped.
                                if (readableMap.hasKey("identify")
                                        && !TextUtils.isEmpty(annotation.getIdentify())) {
                                    //按坐标查找地图上已存在的marker
                                    CMapMarker createdMarker = CRNMapView.this.findMarkerByCoordinate(model);
                                    String identify =
                                            CRNMapView.this.findIdentifyByMarker(createdMarker);
                                    if (createdMarker != null) {
                                        CMapMarker showedMarker = CRNMapView.this.showBubble(createdMarker, model);
                                        //替换气泡显示的Marker默认identify
                                        JSONObject annotationJson = ReactNativeJson.convertMapToJson(readableMap);
                                        CRNMapView.this.addAnnotationRecords(annotation.getIdentify(), annotationJson);
                                        // The marker returned by showBubble replaces the one
                                        // found, under that marker's identify.
                                        mapMarkers.put(identify, showedMarker);
                                        if (showedMarker.mCMapMarkerShadow != null) {
                                            showedMarker.mCMapMarkerShadow.identifyForCRN =
                                                    annotation.getIdentify();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        //地图未加载完成时先登记，加载完成后再执行
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * 目标定位到对应annotation所在的室内图
     *
     * @param annotationRegionStr 标注位置的JSON
     * @param animatedStr         是否动画，"true"表示是
     * @param commandUUID         回调CRN的命令标识
     */
    public void showIndoorMapWithAnnotation(String annotationRegionStr, String animatedStr, final String commandUUID) {
        // Moves a Baidu map to the indoor map at an annotation and replies {success,
        // indoorinfo:{strID, strFloor, allStrFloors}}. animated is true only for the text "true",
        // ignoring case. On Google, or when the annotation or its coordinate is missing, no reply
        // is sent.
        if (PatchProxy.proxy(new Object[]{annotationRegionStr, animatedStr, commandUUID}, this, changeQuickRedirect, false, 37816, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        final Annotation annotationRegion = MapConvertUtil.parseObjectFromJsonString(annotationRegionStr, Annotation.class);

        final boolean animated = "true".equalsIgnoreCase(animatedStr);
        if (annotationRegion != null && annotationRegion.getCoordinate() != null) {
            CtripMapLatLng coordinate =
                    new CtripMapLatLng(annotationRegion.getCoordinate().getGeoType(),
                            annotationRegion.getCoordinate().getLatitude(),
                            annotationRegion.getCoordinate().getLongitude());
            this.targetToIndoorMapRegion(coordinate, animated, new OnIndoorMapInfoObtainedListener() {
                @Override
                public void onResult(MapBaseIndoorMapInfo indoorMapInfo) {
                    if (PatchProxy.proxy(new Object[]{indoorMapInfo}, this, changeQuickRedirect, false, 37903, new Class[]{MapBaseIndoorMapInfo.class}).isSupported) {
                        return;
                    }
                    final WritableNativeMap nativeMap = new WritableNativeMap();
                    if (indoorMapInfo == null) {
                        nativeMap.putBoolean("success", false);
                        invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
                        return;
                    }
                    nativeMap.putBoolean("success", true);
                    WritableMap indoorinfoMap = Arguments.createMap();
                    // Missing id and floor are sent as empty strings, so the keys are always
                    // present.
                    indoorinfoMap.putString("strID", indoorMapInfo.getID() != null ? indoorMapInfo.getID() : "");
                    indoorinfoMap.putString("strFloor", indoorMapInfo.getCurFloor() != null ? indoorMapInfo.getCurFloor() : "");
                    WritableArray fourFloor = Arguments.createArray();
                    List<String> floors = indoorMapInfo.getFloors();
                    // A null floor list gives an empty array.
                    if (floors != null && !floors.isEmpty()) {
                        for (String floor : floors) {
                            fourFloor.pushString(floor);
                        }
                    }
                    indoorinfoMap.putArray("allStrFloors", fourFloor);

                    nativeMap.putMap("indoorinfo", indoorinfoMap);
                    invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
                }

                @Override
                public void onError() {
                    // An error replies with success false only.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37904, new Class[0]).isSupported) {
                        return;
                    }
                    final WritableNativeMap nativeMap = new WritableNativeMap();
                    nativeMap.putBoolean("success", false);
                    invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
                }
            });
        }
    }


    public void showUserLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37711, new Class[0]).isSupported) {
            return;
        }
        // Picks the Baidu or Google mark to match the active view; before initMap it does nothing.
        if (mapLocation != null) {
            if (mMapView instanceof CBaiduMapView) {
                mapLocation.showCurrentLocationMarkOnBaiduMap();
            } else if (mMapView instanceof CGoogleMapView) {
                mapLocation.showCurrentLocationMarkOnGoogleMap();
            }
        }
    }

    public void showUserLocationDirection(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37664, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // Does nothing before initMap.
        if (mapLocation != null) {
            mapLocation.enableLocationDirection(enable);
        }
    }

    public void showsUserLocationForProxyView(boolean showsUserLocation) {
        if (PatchProxy.proxy(new Object[]{new Byte(showsUserLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37752, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // true shows the user mark, false removes it.
        if (showsUserLocation) {
            //用户Marker点显示
            showUserLocation();
        } else {
            //用户Marker点隐藏
            removeUserLocation();
        }
    }

    /**
     * 开始执行“动态”线路动画生长效果，仅百度地图有效
     */
    public void startPolylineAnimation(boolean reverse) {
        if (PatchProxy.proxy(new Object[]{new Byte(reverse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37708, new Class[]{boolean.class}).isSupported) {
            return;
        }
        // Only a Baidu view animates polylines.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).startPolylineAnimation(reverse);
        }
    }

    /**
     * 停止执行线路动画生长效果。
     */
    public void stopPolylineAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37709, new Class[0]).isSupported) {
            return;
        }
        // Only a Baidu view stops the animation.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).stopPolylineAnimation();
        }
    }

    /**
     * 兼容跨端Crn接口
     *
     * @param targetCoord 目标坐标
     */
    public void targetToIndoorMapRegion(CtripMapLatLng targetCoord, final boolean animated, final OnIndoorMapInfoObtainedListener listener) {
        if (PatchProxy.proxy(new Object[]{targetCoord, new Byte(animated ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 37714, new Class[]{CtripMapLatLng.class, boolean.class, OnIndoorMapInfoObtainedListener.class}).isSupported) {
            return;
        }
        // Only a Baidu view supports indoor targeting; on Google the listener is never called.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).targetToIndoorMapRegion(targetCoord, animated, listener);
        }
    }

    /**
     * Switches the indoor floor and replies success 1, or 0 with a failReason. A null or empty
     * message becomes "".
     */
    public void switchBaseIndoorMapFloor(String strFloor, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{strFloor, commandUUID}, this, changeQuickRedirect, false, 37817, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        final WritableNativeMap nativeMap = new WritableNativeMap();
        this.switchIndoorMapFloor(strFloor, new OnIndoorMapFloorSwitchListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37905, new Class[0]).isSupported) {
                    return;
                }
                nativeMap.putInt("success", 1);
                invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
            }

            @Override
            public void onError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37906, new Class[]{String.class}).isSupported) {
                    return;
                }
                nativeMap.putInt("success", 0);
                nativeMap.putString("failReason", StringUtil.isEmpty(msg) ? "" : msg);
                invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
            }
        });

    }

    /**
     * 兼容跨端Crn接口
     *
     * @param strFloor 目标楼层
     */
    public void switchIndoorMapFloor(String strFloor, OnIndoorMapFloorSwitchListener callback) {
        if (PatchProxy.proxy(new Object[]{strFloor, callback}, this, changeQuickRedirect, false, 37715, new Class[]{String.class, OnIndoorMapFloorSwitchListener.class}).isSupported) {
            return;
        }
        // Only a Baidu view switches floors; on Google the callback is never called.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).switchIndoorMapFloor(strFloor, callback);
        }
    }

    /**
     * Switches to the Baidu or Google map by type value. The same type as now, or an unknown
     * value, does nothing, and both init paths need mMapProps from initMap.
     */
    public void switchMap(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 37646, new Class[]{int.class}).isSupported) {
            return;
        }
        if (this.mMapType.getValue() == type) {
            return;
        }
        if (MapType.BAIDU.getValue() == type) {
            initBaiduMap();
        } else if (MapType.GOOGLE.getValue() == type) {
            initGoogleMap();
        }
    }

    /**
     * Used by sendRNEvent to find the surface and dispatcher.
     */
    ThemedReactContext getThemedReactContext() {
        return mContext;
    }

    /**
     * Layout-inflation constructor; like the other one, it stores the context and leaves the map
     * unbuilt.
     */
    public CRNMapView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
    }

    public boolean isHasMapLoaded() {
        return hasMapLoaded;
    }

    /**
     * Setting this from outside changes whether commands run at once or queue.
     */
    public void setHasMapLoaded(boolean hasMapLoaded) {
        this.hasMapLoaded = hasMapLoaded;
    }

    public boolean isShowNav() {
        return isShowNav;
    }

    public void setShowNav(boolean showNav) {
        isShowNav = showNav;
    }

    /**
     * No-op kept for callers of the deprecated API.
     */
    @Deprecated
    public void setInitialCoordinate(SimpleCoordinateV2 coordinate){
    }

    public IMapView getMapView() {
        return mMapView;
    }

    /**
     * Returns the live map, so callers see and change this view's records.
     */
    public Map<String, JSONObject> getAnnotationRecords() {
        return annotations;
    }

    /**
     * Thin CRN entry for zoomAllAnnotationsToFitMap.
     */
    public void zoomToFitMapAnnotationForProxyView(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37779,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        zoomAllAnnotationsToFitMap(animated);
    }

    /**
     * Thin CRN entry for zoomAllAnnotationsIncludeLocationToFitMap.
     */
    public void zoomToFitMapAnnotationWithUserLoacationForProxyView(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37780,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        zoomAllAnnotationsIncludeLocationToFitMap(animated);
    }

    @Override
    public void hideAllBubbles(){

    }

    /**
     * Fits every marker the map view reports that has a coordinate. Animated uses a padding of
     * 200; with no markers the map does not move.
     */
    public void zoomAllAnnotationsToFitMap(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37667,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        List<CtripMapLatLng> list = new ArrayList<>() ;
        // getAllAnnotations is called again for each check and item, so the view's list is read
        // anew each time.
        if (this.getAllAnnotations() != null && getAllAnnotations().size() > 0) {
            for (int i = 0; i <  this.getAllAnnotations().size(); i++) {
                CtripMapLatLng ctripMapLatLng = null ;
                if (getAllAnnotations().get(i).getParamsModel() != null){
                    ctripMapLatLng = getAllAnnotations().get(i).getParamsModel().mCoordinate;
                }
                if (ctripMapLatLng != null) {
                    list.add(ctripMapLatLng);
                }
            }
        }
        animateToRegion(list ,animated);
    }

    /**
     * Collects all marker coordinates, then locates the user and fits both with padding: 20 left
     * and right, 0 top and bottom. If locating fails, nothing moves and only a DEV build shows a
     * toast.
     */
    public void zoomAllAnnotationsIncludeLocationToFitMap(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37668,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        List<CtripMapLatLng> list = new ArrayList<>() ;
        if (this.getAllAnnotations() != null && getAllAnnotations().size() > 0) {
            for (int i = 0; i <  this.getAllAnnotations().size(); i++) {
                CtripMapLatLng ctripMapLatLng = null ;
                if (getAllAnnotations().get(i).getParamsModel() != null){
                    ctripMapLatLng = getAllAnnotations().get(i).getParamsModel().mCoordinate;
                }
                if (ctripMapLatLng != null) {
                    list.add(ctripMapLatLng);
                }
            }
        }
        // The zoom happens only inside the location callback, after a fix.
        CTLocationManager.getInstance().startLocating(new CTLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                if (PatchProxy.proxy(new Object[]{coordinate}, this, changeQuickRedirect, false, 37926,
                        new Class[]{CTCoordinate2D.class}).isSupported) {
                    return;
                }
                if (coordinate != null){
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng() ;
                    ctripMapLatLng.setLatLng(coordinate.latitude , coordinate.longitude);
                    ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                    list.add(ctripMapLatLng);
                    Map<String , Integer> map = new HashMap<>() ;
                    map.put("top" ,0) ;
                    map.put("bottom" , 0) ;
                    map.put("right" , 20) ;
                    map.put("left" , 20) ;
                    // The user position is added to the marker list before fitting.
                    CRNMapView.this.zoomToSpanWithPadding(list , map , animated);
                }
            }

            @Override
            public void onGeoAddressSuccess(CTGeoAddress geoAddress) {

            }

            @Override
            public void onLocationCtripCity(CTCtripCity ctripCity) {

            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                if (PatchProxy.proxy(new Object[]{failType}, this, changeQuickRedirect, false, 37927,
                        new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                    return;
                }
                String errorMsg = "";
                // Failure types map to coded messages as in the user-location add command; the
                // message is only shown as a toast.
                switch (failType) {
                    case CTLocationFailTypeNotEnabled:
                        errorMsg = "(-201)定位未开启";
                        break;
                    case CTLocationFailTypeCoordinate:
                        errorMsg = "(-202)获取经纬度失败";
                        break;
                    case CTLocationFailTypeTimeout:
                        errorMsg = "(-203)定位超时";
                        break;
                    case CTLocationFailTypeGeoAddress:
                        errorMsg = "(-204)逆地址解析失败";
                        break;
                    case CTLocationFailTypeCtripCity:
                        errorMsg = "(-205)获取Ctrip城市信息失败";
                        break;
                    default:
                        errorMsg = "定位失败";
                        break;
                }
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()){
                    Toast.makeText(CRNMapView.this.getContext() , errorMsg , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void zoomToSpan(CtripMapLatLng southwest, CtripMapLatLng northeast) {
        if (PatchProxy.proxy(new Object[]{southwest, northeast}, this, changeQuickRedirect, false, 37677,
                new Class[]{CtripMapLatLng.class, CtripMapLatLng.class}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.zoomToSpan(southwest ,northeast);
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> paddingMap, boolean needAnimate) {
        if (PatchProxy.proxy(new Object[]{southwest, northeast, paddingMap, new Byte(needAnimate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 37679,
                new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Map.class, boolean.class}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.zoomToSpanWithPadding(southwest,northeast,paddingMap,needAnimate);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> paddingMap, boolean needAnimate) {
        if (PatchProxy.proxy(new Object[]{latLngList, paddingMap, new Byte(needAnimate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 37680, new Class[]{List.class, Map.class, boolean.class}).isSupported) {
            return;
        }
        // Forwards without a null check, so the map must exist.
        mMapView.zoomToSpanWithPadding(latLngList,paddingMap , needAnimate);
    }

    /**
     * Package accessor for the live drawn-marker map.
     */
    Map<String, CMapMarker> getMapMarkers() {
        return mapMarkers;
    }

    @Override
    public void animateToRegion(List<CtripMapLatLng> latLngList, int padding) {
        if (PatchProxy.proxy(new Object[]{latLngList, new Integer(padding)}, this, changeQuickRedirect, false, 37700,
                new Class[]{List.class, int.class}).isSupported) {
            return;
        }
        // Does nothing before initMap.
        if (mMapView != null) {
            mMapView.animateToRegion(latLngList, padding);
        }
    }

    //TODO:路由策略没处理
    public void drawRouteWithoutChangeScaleForProxyView(CRNMapView mapView , String fromLat , String fromLong , int drawWidth ,int drawHeight , float padding , boolean updateAfterMyLocation){

    }
    @Override
    public void searchRoute(CtripMapRouterModel ctripMapRouterModel, CMapRouterCallback<BaseRouter> cMapRouterCallback) {
        if (PatchProxy.proxy(new Object[]{ctripMapRouterModel, cMapRouterCallback}, this, changeQuickRedirect, false, 37682,
                new Class[]{CtripMapRouterModel.class, CMapRouterCallback.class}).isSupported) {
            return;
        }
        // Converted into the active frame before searching, as in the other searchRoute.
        GeoUtils.convertGeoTypeForRouteModel(ctripMapRouterModel,mMapType);
        mMapView.searchRoute(ctripMapRouterModel,cMapRouterCallback);
    }

    /**
     * Clears both polylines and polygons; the mapView argument is not read.
     */
    public void clearAllPolyLineForProxyView(CRNMapView mapView){
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 37801,
                new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        clearAllPolyLineForProxyView();
        clearPolygons();
    }

    public void setScaleBarPoint(int x  , int y){
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 37828,
                new Class[]{int.class, int.class}).isSupported) {
            return;
        }
        // Builds a Point from the two coordinates and places the scale bar there.
        setScaleBarPoint(new android.graphics.Point(x , y));
    }

    /**
     * Starts the Baidu polyline animation once the map has loaded. isLoop is passed on as the
     * reverse flag.
     */
    public void startPolylineAnimation(CRNMapView mapView , boolean isLoop){
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(isLoop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 37797, new Class[]{CRNMapView.class, boolean.class}).isSupported) {
            return;
        }
        OnMapLoadedExecutor onMapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37890, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.this.startPolylineAnimation(isLoop);
            }
        } ;
        if (hasMapLoaded){
            onMapLoadedExecutor.execute();
        }else {
            registerExecutor(onMapLoadedExecutor);
        }
    }

    /**
     * Stops the Baidu polyline animation once the map has loaded.
     */
    public void stopPolylineAnimation(CRNMapView mapView){
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 37798,
                new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        OnMapLoadedExecutor onMapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37891, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.this.stopPolylineAnimation();
            }
        } ;
        if (hasMapLoaded){
            onMapLoadedExecutor.execute();
        }else {
            registerExecutor(onMapLoadedExecutor);
        }
    }

    public void showNavigation(){

    }

    /**
     * Replaces only the reference; an earlier movable marker stays on the map.
     */
    public void setMovableMarker(CMapMarker mapMarker){
        mMovableMarker = mapMarker ;
    }
    public CMapMarker getMovableMarker(){
        return mMovableMarker ;
    }

    public String getCurrentSelectedMakerKey() {
        return mCurrentSelectedMakerKey;
    }

    public void setCurrentSelectedMakerKey(String mCurrentSelectedMakerKey) {
        this.mCurrentSelectedMakerKey = mCurrentSelectedMakerKey;
    }

    /**
     * Replaces the model of a drawn marker from UpdateAnnotationParams.annotation and redraws it.
     * An unknown identify or a missing coordinate does nothing. The records and the markers map
     * keep their earlier data.
     */
    public void updateAnnotationForProxyView(String annotationJsonString){
        if (PatchProxy.proxy(new Object[]{annotationJsonString}, this, changeQuickRedirect, false, 37776,
                new Class[]{String.class}).isSupported) {
            return;
        }
        UpdateAnnotationParams updateAnnotationParams = MapConvertUtil.parseObjectFromJsonString(annotationJsonString , UpdateAnnotationParams.class) ;
        Annotation annotation = null ;
        if (updateAnnotationParams != null){
            annotation = updateAnnotationParams.annotation ;
        }

        if (annotation == null || TextUtils.isEmpty(annotation.getIdentify())) return ;

        // Only markers already drawn can be updated.
        CMapMarker mapMarker = getMapMarkers().get(annotation.getIdentify()) ;

        if (mapMarker == null ) return ;

        CtripMapMarkerModel mapMarkerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

        if (mapMarkerModel != null && annotation.getCoordinate() != null){
            CtripMapLatLng newLatLng = new CtripMapLatLng() ;
            newLatLng.setLatLng(annotation.getCoordinate().getLatitude() ,
                    annotation.getCoordinate().getLongitude());
            newLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
            mapMarkerModel.mCoordinate = newLatLng;
            // The new model replaces the old one on the marker itself before the redraw.
            mapMarker.setParamsModel(mapMarkerModel);
            updateMarker(mapMarker);
        }

    }

    /**
     * Redraws a marker with its current model, only when the marker type matches the active view:
     * Google with Google, Baidu with Baidu.
     */
    public void updateMarker(CMapMarker annotation){
        if (PatchProxy.proxy(new Object[]{annotation}, this, changeQuickRedirect, false, 37697,
                new Class[]{CMapMarker.class}).isSupported) {
            return;
        }
        if (annotation == null) return ;
        if (getMapView() instanceof CGoogleMapView && annotation instanceof CGoogleMarker){
            ((CGoogleMarker)annotation).update(annotation.mParamsModel);
        }else if (getMapView() instanceof CBaiduMapView && annotation instanceof CBaiduMarker){
            ((CBaiduMarker) annotation).update(annotation.getParamsModel());
        }
    }

    public boolean isUseDirectionModeForNav() {
        return useDirectionModeForNav;
    }

    public void setUseDirectionModeForNav(boolean useDirectionModeForNav) {
        this.useDirectionModeForNav = useDirectionModeForNav;
    }

    public boolean isUseDirectionModeWithTrafficForNav() {
        return useDirectionModeWithTrafficForNav;
    }

    public void setUseDirectionModeWithTrafficForNav(boolean useDirectionModeWithTrafficForNav) {
        this.useDirectionModeWithTrafficForNav = useDirectionModeWithTrafficForNav;
    }

    public void setResetSelectedAnnotationOnMapTouch(boolean resetSelectedAnnotationOnMapTouch) {
        this.resetSelectedAnnotationOnMapTouch = resetSelectedAnnotationOnMapTouch;
    }

    public void setDisableAddAnnotationWhileSelect(boolean disableAddAnnotationWhileSelect) {
        this.disableAddAnnotationWhileSelect = disableAddAnnotationWhileSelect;
    }

    public String getMarkShowedBubbleKey() {
        return markShowedBubbleKey;
    }

    public void setMarkShowedBubbleKey(String markShowedBubbleKey) {
        this.markShowedBubbleKey = markShowedBubbleKey;
    }

    /**
     * Deselects the named marker once the map has loaded and clears the selected key, whether or
     * not it was the selected one. No event is sent here.
     */
    public void unSelectAnnotationForProxyView(String annotationJsonStr) {
        if (PatchProxy.proxy(new Object[]{annotationJsonStr}, this, changeQuickRedirect, false, 37755,
                new Class[]{String.class}).isSupported) {
            return;
        }
        OnMapLoadedExecutor onMapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37853, new Class[0]).isSupported) {
                    return;
                }
                // Empty text, an unknown identify or an undrawn marker does nothing.
                if (TextUtils.isEmpty(annotationJsonStr)) return;
                Annotation annotation = MapConvertUtil.parseObjectFromJsonString(annotationJsonStr, Annotation.class);
                if (annotation == null || TextUtils.isEmpty(annotation.getIdentify())) return;
                CMapMarker mapMarker = getMapMarkers().get(annotation.getIdentify());
                if (mapMarker == null) return;
                mapMarker.updateSelectedStatus(false);
                setCurrentSelectedMakerKey(null);
            }
        };
        if (hasMapLoaded){
            onMapLoadedExecutor.execute();
        }else {
            registerExecutor(onMapLoadedExecutor);
        }
    }

    @Override
    public void onMarkerDragStart(CMapMarker cMapMarker) {

    }

    @Override
    public void onMarkerDragEnd(CMapMarker cMapMarker) {

    }

    @Override
    public void onMarkerDrag(CMapMarker cMapMarker) {

    }

    /**
     * Called by Baidu markers when they lose selection. It sends onAnnotationDeselected built from
     * the current selected identify, not from the marker passed in, and does not clear that key.
     */
    @Override
    public void unSelected(CMapMarker cMapMarker) {
        if (PatchProxy.proxy(new Object[]{cMapMarker}, this, changeQuickRedirect, false, 37731,
                new Class[]{CMapMarker.class}).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(mCurrentSelectedMakerKey)){
            WritableMap writableMap = makeMarkerEvent(mCurrentSelectedMakerKey , cMapMarker);
            sendRNEvent("onAnnotationDeselected" , writableMap);
        }

    }

    /**
     * Replies {annotationsInScreen: [...]} with the recorded JSON of annotations now in view. A
     * null result replies with an empty map. The mapView argument is not read.
     */
    public void getAnnotationListInScreen(CRNMapView mapView , String uuid){
        if (PatchProxy.proxy(new Object[]{mapView, uuid}, this, changeQuickRedirect, false, 37805,
                new Class[]{CRNMapView.class, String.class}).isSupported) {
            return;
        }
        getAnnotationListInScreen(new OnGetAnnotationsInScreenCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetAnnotationsResult(Map<String, JSONObject> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37896,
                        new Class[]{Map.class}).isSupported) {
                    return;
                }
                WritableNativeMap writableNativeMap = new WritableNativeMap() ;
                if (result != null){
                    WritableArray writableArray = Arguments.createArray() ;
                    for (Map.Entry<String,JSONObject> entry : result.entrySet()){
                        // Each record is converted to a React map in the result's iteration order.
                        writableArray.pushMap(ReactNativeJson.convertJsonToMap(entry.getValue()));
                    }
                    writableNativeMap.putArray("annotationsInScreen" , writableArray);
                }
                invokeCallbackToCRN(CRNMapView.this , uuid , writableNativeMap);
            }
        });
    }
}
