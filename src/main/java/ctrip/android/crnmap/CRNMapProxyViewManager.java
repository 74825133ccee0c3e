/*
 * Bridges a native map view to React Native. JS props arrive through the @ReactProp setters, and
 * numbered commands arrive through receiveCommand; both become marker, bubble, route, polyline and
 * camera calls on CRNMapProxyView. Map callbacks go back to JS as direct events through pushEvent.
 * Several maps keyed by annotation identify are shared across all calls: marker models, drawn
 * markers, bubble models and extension payloads. Work that needs a loaded base map is wrapped in
 * an OnMapLoadedExecutor. It runs at once when hasMapLoaded is set, or is queued and replayed by
 * onMapLoaded. Dropping a view clears this state and the queue.
 */
package ctrip.android.crnmap;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import ctrip.android.crnmap.model.Annotation;
import ctrip.android.crnmap.model.Coordinate;
import ctrip.android.crnmap.model.MapNavigationModel;
import ctrip.business.crn.newmap.model.SimpleCoordinate;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.android.crnmap.util.MapNavigationUtil;
import ctrip.android.crnmap.util.ModelConvertUtil;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnMapClickListener;
import ctrip.android.map.OnMapPoiClickedListener;
import ctrip.android.map.OnRegionChangeListener;
import ctrip.android.map.model.CtripLatLng;
import ctrip.android.map.model.MapType;
import ctrip.android.reactnative.OnCRNBaiduMapLoaded;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The manager registers itself in initMap as the view's listener for marker selection and
 * deselection, region, tap, long press, POI, center, zoom and type callbacks. So every such
 * callback lands on this one object, and events are pushed to mMapView. The center, type, zoom,
 * drag and onRegionChange callbacks have empty bodies. Those notifications therefore never reach
 * JS, and JS sees camera moves only through the region start and completed events.
 */
public class CRNMapProxyViewManager extends SimpleViewManager<CRNMapProxyView>
        implements CMapMarkerCallback, CRNMapProxyView.OnMapCenterChange, CRNMapProxyView.OnMapZoomChange,
        CRNMapProxyView.OnMapLoadedCallBack, CRNMapProxyView.OnMapTypeChange, CMapMarkerUnSelectedCallback,
        OnMapClickListener, OnMapPoiClickedListener, BaiduMap.OnMapLongClickListener, OnRegionChangeListener {

    /**
     * Set to true only by onMapLoaded when its flag is true, and reset in onDropViewInstance.
     * While it is false, the shownAnnotationList prop and the executor-wrapped commands are queued
     * in mExecutors instead of running. Commands without a wrapper, such as SELECT_ANNOTATION or
     * the route commands, run at once whatever its value.
     */
    private boolean hasMapLoaded;
    /**
     * Holds the most recently created view only. Several commands call mMapView rather than the
     * root argument, so they act on this view. It is nulled when that view is dropped, and pushEvent
     * then sends nothing.
     */
    private CRNMapProxyView mMapView;
    /**
     * Context of the last created view. pushEvent sends nothing while it is null, and NAVIGATE
     * passes it to MapNavigationUtil.getInstance.
     */
    private ThemedReactContext mContext;
    /**
     * Created lazily by registerExecutor. onMapLoaded runs the entries in list order but does not
     * remove them. The list is emptied only in onDropViewInstance.
     */
    private List<OnMapLoadedExecutor> mExecutors;
    /**
     * Returned by getName. JS finds this native view under this component name, so changing it
     * breaks the JS side.
     */
    private static final String CRN_CLASS_NAME = "CRNMapProxyView";
    /**
     * The command ids are published by getCommandsMap and matched in receiveCommand's switch. They
     * do not follow declaration order; for example ADD_CARD_ANNOTATIONS is 25 and sits before 20.
     * Each id must stay unique, or two cases would collide.
     */
    private static final int DRAW_ROUTE_FOR_PROXY_VIEW = 1;

    /**
     * Args: the callout annotation at index 0, and at index 1 the annotation whose identify names
     * the marker it attaches to.
     */
    private static final int SHOW_CALLOUT_VIEW = 2;

    // 删除二级页
    private static final int REMOVE_CALLOUT_VIEW = 3;

    /**
     * Args: a single annotation map at index 0, with an optional extensions map.
     */
    private static final int ADD_ANNOTATION = 4;

    /**
     * Args: an array of annotation maps at index 0. getCommandsMap also routes the
     * addMapAnnotationsForProxyViewV2 name here.
     */
    private static final int ADD_ANNOTATIONS = 5;

    private static final int ADD_ANNOTATIONS_V2 = 6;

    // 地图更新 Marker 集合（根据已有点自动缩放）
    private static final int ADD_ANNOTATIONS_AUTO_SCALE = 7;

    // 地图更新 Marker 集合（自定义 padding,支持传入是否动画过渡的标志）
    private static final int ADD_ANNOTATIONS_WITH_PADDING = 8;

    /**
     * Selects a marker by identify, adding it first when absent, and reports it to JS as
     * onAnnotationSelected through onMarkerClick.
     */
    private static final int SELECT_ANNOTATION = 9;

    /**
     * Hides every bubble and then clears the marker stores, the records on the view and the
     * selection key.
     */
    private static final int REMOVE_ALL_ANNOTATIONS = 10;

    /**
     * Args: the source annotation, the destination annotation, and an options map that may carry
     * navigateMode.
     */
    private static final int NAVIGATE = 11;

    /**
     * Removes the drawn route from root. It takes no arguments, but args must still be non-null to
     * get past the guard in receiveCommand.
     */
    private static final int CLEAR_ROUTER_FOR_PROXY_VIEW = 12;

    // 绘制路线的接口，支持 type,color,width,clear 属性
    private static final int DRAW_ROUTE_FOR_PROXY_VIEW_V2 = 13;

    /**
     * Args: a points array, a default coordinate type, color, width, a dotted flag and an
     * addOnRouter flag.
     */
    private static final int DRAW_POLYLINE_FOR_PROXY_VIEW = 14;

    /**
     * Args: an annotation whose coordinate becomes the center, a zoom level, and an animated flag.
     */
    private static final int SET_CENTER_COORDINATE = 15;

    // 支持传入是否动画过渡的标志
    private static final int SET_CENTER_COORDINATE_V2 = 16;

    /**
     * Clears every polyline on mMapView. It takes no arguments.
     */
    private static final int CLEAR_POLYLINE_FOR_PROXY_VIEW = 17;

    /**
     * Asks mMapView to refresh the user location dot. It takes no arguments.
     */
    private static final int REFRESH_USER_LOCATION = 18;

    /**
     * Args: a boolean. True shows the user location, and false removes it.
     */
    private static final int SHOW_USER_LOCATION_FOR_PROXY_VIEW = 19;

    private static final int ADD_CARD_ANNOTATIONS = 25;

    // 设置自定义地图区域
    private static final int SET_CUSTOM_REGION = 20;

    // 开启客户定制地图样式
    private static final int ENABLE_CUSTOM_MAP_STYLE = 21;

    // 关闭客户定制地图样式
    private static final int DISABLE_CUSTOM_MAP_STYLE = 22;
    // 增加可移动的 Marker
    private static final int ADD_MOVABLE_ANNOTATION = 23;
    // 删除可移动的 Marker
    private static final int REMOVE_MOVABLE_ANNOTATION = 24;
    // 添加 Marker 并设为地图中心
    private static final int SET_CENTER_ANNOTATION = 26;
    // 根据 marker 的坐标找到 marker,给 marker 增加 bubble
    private static final int SHOW_BUBBLES = 27;

    // 根据 marker 的 identify 找到 marker,删除 marker
    private static final int REMOVE_ANNOTATION = 28;

    // 取消选中指定的 marker
    private static final int UNSELECT_ANNOTATION = 29;

    // 根据屏幕比例放大缩放所有的 Marker
    private static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP = 30;

    // 绘制弧线
    private static final int DRAW_ARCLINE = 31;

    // 选中一个标记点，不发送选中事件
    private static final int SELECT_ANNOTATION_WITHOUT_CALLBACK = 32;

    // 根据屏幕比例放大缩放所有的 Marker 和用户当前位置
    private static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION = 33;

    // 绘制多边形
    private static final int DRAW_POLYGON = 34;

    // 注册 Map style
    private static final int SET_CUSTOM_STYLE = 35;

    private static final String TYPE_WALKING = "walking";
    private static final String TYPE_DRIVING = "driving";
    /**
     * Marker models keyed by annotation identify. It holds the models drawn as markers. A CARD
     * annotation that setShownAnnotationList turns into a bubble is kept in markerBubbles instead.
     * The shownAnnotationList path redraws every entry here, and the fit commands frame every
     * coordinate here.
     */
    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
    /**
     * Drawn markers keyed by the same identify as markers. findIdentifyByMarker scans it by marker
     * key. When showBubble returns a marker, that result replaces the entry here, so later lookups
     * find the marker that carries the bubble.
     */
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();
    /**
     * CARD annotations from shownAnnotationList whose calloutOnIndex is valid. Their model is
     * drawn as the bubble of the marker whose identify is that of the annotation at that index.
     */
    private Map<String, CtripMapMarkerModel> markerBubbles = new ConcurrentHashMap<>();
    /**
     * Raw extensions maps from annotations and callouts, keyed by identify. makeMarkerEvent copies
     * the one for the event id into the payload. REMOVE_ALL_ANNOTATIONS leaves this map as it is;
     * onDropViewInstance clears it.
     */
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();
    /**
     * Models whose coordinate is not exactly (0,0). zoomSpan frames these in
     * setShownAnnotationList. Because this is a list, adding the same identify twice stores it
     * twice. Removing a single annotation leaves its entry here.
     */
    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();
    /**
     * Identify of the marker given a callout by SHOW_CALLOUT_VIEW. REMOVE_CALLOUT_VIEW hides the
     * bubble of that marker only. The key is not cleared after hiding, so a repeated remove acts
     * on the same marker.
     */
    private String markShowedBubbleKey = "";
    /**
     * Identify of the selected marker, set by onMarkerClick and
     * SELECT_ANNOTATION_WITHOUT_CALLBACK. The empty string means no selection, and unSelected
     * checks for it before it sends onAnnotationDeselected.
     */
    private String mCurrentSelectedMakerKey = "";
    /**
     * Zoom from the shownZoom prop, and 0 if that prop was never set. It is read only when the
     * shownAnnotationList executor runs. If the map has already loaded, that executor runs inside
     * the prop setter. shownZoom must then already hold its value for the new zoom to take effect.
     */
    private int initZoom;
    private CtripMapLatLng initLat;
    private boolean isShowNav;
    /**
     * Copied into isShowDirection of the route model by both draw route commands. The prop setter
     * also forwards it to CRNMapModule.
     */
    private boolean useDirectionModeForNav = false;
    private boolean useDirectionModeWithTrafficForNav = false;
    /**
     * Each event name must also appear as a registrationName in
     * getExportedCustomDirectEventTypeConstants. JS receives the events as direct events under
     * these exact strings.
     */
    private static final String EVENT_ON_REGION_CHANGE = "onRegionChange";
    private static final String EVENT_ON_MAP_TOUCH = "onMapTouched";
    private static final String EVENT_ON_REGION_CHANGED = "onRegionChanged";
    private static final String EVENT_MARK_CLICK = "onAnnotationSelected";
    private static final String EVENT_BUBBLE_CLICK = "onCalloutViewClicked";
    private static final String EVENT_MARK_UNCLICK = "onAnnotationDeselected";
    private static final String EVENT_NAVIGATION_CLICK = "onNavigationButtonClicked";
    private static final String EVENT_ACTION_BUTTON_CLICK = "onActionButtonClicked";

    private static final String EVENT_ON_MAP_POI_CLICKED = "onMapPOIClicked";
    private static final String EVENT_ON_MAP_LONG_CLICK = "onMapLongClicked";
    private static final String EVENT_ON_MAP_READY = "onMapReady";

    @NonNull
    @Override
    public String getName() {
        return CRN_CLASS_NAME;
    }

    /**
     * Each new view replaces mMapView and mContext. So events and the commands that use mMapView
     * follow the newest view. The shared marker stores are not reset here, only on drop.
     */
    @NonNull
    @Override
    protected CRNMapProxyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        mContext = reactContext;
        mMapView = new CRNMapProxyView(reactContext);
        // Must run after mMapView is assigned, because initMap returns early while it is null.
        initMap();
        return mMapView;
    }

    /**
     * Maps each event name to {registrationName: same name}. React Native then delivers each event
     * as a direct event to the JS prop of that name. The putAll calls extend the first map, so
     * adding an event needs both a constant and a line here.
     */
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        Map map = MapBuilder.of(EVENT_MARK_CLICK, MapBuilder.of("registrationName", EVENT_MARK_CLICK));
        map.putAll(MapBuilder.of(EVENT_MARK_UNCLICK, MapBuilder.of("registrationName", EVENT_MARK_UNCLICK)));
        map.putAll(MapBuilder.of(EVENT_BUBBLE_CLICK, MapBuilder.of("registrationName", EVENT_BUBBLE_CLICK)));
        map.putAll(MapBuilder.of(EVENT_NAVIGATION_CLICK, MapBuilder.of("registrationName", EVENT_NAVIGATION_CLICK)));
        map.putAll(MapBuilder.of(EVENT_ON_MAP_READY, MapBuilder.of("registrationName", EVENT_ON_MAP_READY)));
        map.putAll(MapBuilder.of(EVENT_ON_REGION_CHANGE, MapBuilder.of("registrationName", EVENT_ON_REGION_CHANGE)));
        //此事件在地图区域改变完成后回调
        map.putAll(MapBuilder.of(EVENT_ON_REGION_CHANGED, MapBuilder.of("registrationName", EVENT_ON_REGION_CHANGED)));
        map.putAll(MapBuilder.of(EVENT_ON_MAP_TOUCH, MapBuilder.of("registrationName", EVENT_ON_MAP_TOUCH)));
        map.putAll(MapBuilder.of(EVENT_ON_MAP_POI_CLICKED, MapBuilder.of("registrationName", EVENT_ON_MAP_POI_CLICKED)));
        map.putAll(MapBuilder.of(EVENT_ON_MAP_LONG_CLICK, MapBuilder.of("registrationName", EVENT_ON_MAP_LONG_CLICK)));
        map.putAll(MapBuilder.of(EVENT_ACTION_BUTTON_CLICK, MapBuilder.of("registrationName", EVENT_ACTION_BUTTON_CLICK)));

        return map;
    }

    /**
     * Configures the fresh view with a starting zoom of 10 and registers this manager for each of
     * the view's callbacks. If the current Activity implements OnCRNBaiduMapLoaded, it is told a
     * map was created. A null context or Activity skips that notice, because instanceof is false
     * for null.
     */
    private void initMap() {
        if (mMapView == null) {
            return;
        }
        CMapProps props = new CMapProps();
        // 设置百度地图的默认缩放层次
        props.setInitalZoomLevel(10.0);

        // 初始化地图
        mMapView.initMap(props, this);
        mMapView.setOnMapCenterChange(this);
        mMapView.setOnMapZoomChange(this);
        mMapView.setOnMapTypeChange(this);
        mMapView.setOnCMapMarkerCallback(this);
        mMapView.setOnCMapMarkerUnclickCallback(this);
        mMapView.setOnRegionChangeListener(this);
        mMapView.setOnMapClickListener(this);
        mMapView.setOnMapLongClickListener(this);
        mMapView.setOnMapPoiClickedListener(this);
        if (mContext != null) {
            Activity activity = mContext.getCurrentActivity();
            if (activity instanceof OnCRNBaiduMapLoaded) {
                ((OnCRNBaiduMapLoaded) activity).onCRNBaiduMapLoaded();
            }
        }
    }

    /**
     * The prop setters act on the mapView argument, so each mounted view gets its own value. This
     * differs from several commands, which use mMapView. A null view makes the setter do nothing.
     */
    @ReactProp(name = "minZoomLevel")
    public void setMinZoomLevel(CRNMapProxyView mapView, int minZoomLevel) {
        if (mapView != null) {
            mapView.setMinZoomLevel(minZoomLevel);
        }
    }

    @ReactProp(name = "maxZoomLevel")
    public void setMaxZoomLevel(CRNMapProxyView mapView, int maxZoomLevel) {
        if (mapView != null) {
            mapView.setMaxZoomLevel(maxZoomLevel);
        }
    }

    /**
     * The integer is passed to switchMap unchanged; this manager gives no meaning to its values.
     */
    @ReactProp(name = "showMapType")
    public void showMapType(CRNMapProxyView mapView, int showMapType) {
        if (mapView != null) {
            mapView.switchMap(showMapType);
        }
    }

    /**
     * ReactNativeJson converts the JS map to a SimpleCoordinateV2. A null prop or a null
     * conversion result leaves the view's initial coordinate unchanged.
     */
    @ReactProp(name = "mapReferenceCoordinate")
    public void setMapReferenceCoordinate(CRNMapProxyView mapView, ReadableMap map) {
        if (map != null) {
            SimpleCoordinateV2 coordinateV2 = ReactNativeJson.convertToPOJO(map, SimpleCoordinateV2.class);
            if (mapView != null && coordinateV2 != null) {
                mapView.setInitialCoordinate(coordinateV2);
            }
        }
    }

    /**
     * Toggles gesture rotation on this view only.
     */
    @ReactProp(name = "rotateEnabled")
    public void rotateEnabled(CRNMapProxyView mapView, boolean rotateEnabled) {
        if (mapView != null) {
            mapView.enableRotate(rotateEnabled);
        }
    }

    @ReactProp(name = "showUserLocationDirection")
    public void showUserLocationDirection(CRNMapProxyView mapView, boolean showUserLocationDirection) {
        if (mapView != null) {
            mapView.showUserLocationDirection(showUserLocationDirection);
        }
    }

    /**
     * Forwards the flag to setMapTouchable on this view. The tap and long-press event handlers
     * here do not check it.
     */
    @ReactProp(name = "mapTouchable")
    public void mapTouchable(CRNMapProxyView mapView, boolean touchable) {
        if (mapView != null) {
            mapView.setMapTouchable(touchable);
        }
    }

    /**
     * The mapView argument is ignored. The value goes into a field read by the route commands and
     * into CRNMapModule through a static setter, so it is not scoped to a single view.
     */
    @ReactProp(name = "useDirectionModeForNav")
    public void useDirectionModeForNav(CRNMapProxyView mapView, boolean bUse) {
        this.useDirectionModeForNav = bUse;
        CRNMapModule.setUseDirectionModeForNav(bUse);
    }

    @ReactProp(name = "useDirectionModeWithTrafficForNav")
    public void useDirectionModeWithTrafficForNav(CRNMapProxyView mapView, boolean bUse) {
        this.useDirectionModeWithTrafficForNav = bUse;
        CRNMapModule.setUseDirectionModeWithTrafficForNav(bUse);
    }

    /**
     * Parses each map entry into an Annotation, stores its raw JSON on the view, builds a marker
     * model and files it into markers or markerBubbles. It then redraws every entry of markers and
     * frames the camera. New entries merge with earlier ones: markers is not cleared first, so a
     * repeated identify is replaced while other identifies stay drawn. A null list does nothing
     * beyond queuing.
     */
    @ReactProp(name = "shownAnnotationList")
    public void setShownAnnotationList(CRNMapProxyView mapView, ReadableArray list) {
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = list.getMap(i);
                            if (readableMap != null) {
                                ReadableMap extensionsMap = null;
                                // getMap sits in a try block, so an extensions value that is not a
                                // map is logged and ignored. The rest of the entry is still added.
                                if (readableMap.hasKey("extensions")) {
                                    try {
                                        extensionsMap = readableMap.getMap("extensions");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                                // The full raw entry, not just the parsed fields, is recorded on
                                // the view under the identify.
                                JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                if (annotation != null) {
                                    mapView.addAnnotationRecords(annotation.getIdentify(), object);
                                    CtripMapMarkerModel ctripMapMarkerModel =
                                            ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    CtripMapLatLng latLng = new CtripMapLatLng();
                                    latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                            annotation.getCoordinate().getLongitude());
                                    // The type string is matched against WGS84, GCJ02 and BD09
                                    // with case ignored, so "gcj02" selects GeoType.GCJ02. Any
                                    // other string leaves the latLng's coordinate type as
                                    // constructed.
                                    String type = annotation.getCoordinate().getType();
                                    if (GeoType.WGS84.name().equalsIgnoreCase(type)) {
                                        latLng.setCoordinateType(GeoType.WGS84);
                                    } else if (GeoType.GCJ02.name().equalsIgnoreCase(type)) {
                                        latLng.setCoordinateType(GeoType.GCJ02);
                                    } else if (GeoType.BD09.name().equalsIgnoreCase(type)) {
                                        latLng.setCoordinateType(GeoType.BD09);
                                    }
                                    ctripMapMarkerModel.mCoordinate = latLng;
                                    if (initLat == null) {
                                        initLat = latLng;
                                    }
                                    if (extensionsMap != null) {
                                        extensions.put(annotation.getIdentify(), extensionsMap);
                                    }
                                    // A CARD annotation with a calloutOnIndex inside the list and
                                    // not negative becomes a bubble, not a marker. Example: list size
                                    // 3 with calloutOnIndex 1 gives a bubble, while -1 or 3 gives a
                                    // plain marker. The bubble attaches to the marker of the entry
                                    // at that index, under that entry's identify.
                                    if (ctripMapMarkerModel.mType == CtripMapMarkerModel.MarkerType.CARD) {
                                        if (annotation.getCalloutOnIndex() < list.size()
                                                && annotation.getCalloutOnIndex() >= 0) {
                                            markerBubbles.put(ReactNativeJson.convertToPOJO(list.getMap(annotation.getCalloutOnIndex()), Annotation.class).getIdentify(), ctripMapMarkerModel);
                                        } else {
                                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                        }
                                    } else {
                                        markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                    }
                                    // A point at exactly (0,0) is still drawn, but it is left out
                                    // of markerModels. This keeps it out of the zoomSpan frame.
                                    if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                        markerModels.add(ctripMapMarkerModel);
                                    }
                                }
                            }
                        }
                    }

                    // ctripMapLatLng ends up as the coordinate of the last entry visited. It is
                    // read only when markers holds exactly one entry, so it is then that entry's
                    // point.
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
                    // This loop iterates over all of markers, including ones added earlier, so
                    // previously added markers are removed from the view and added again.
                    if (!markers.isEmpty()) {
                        for (Map.Entry<String, CtripMapMarkerModel> entryM : markers.entrySet()) {
                            CtripMapMarkerModel model = entryM.getValue();
                            // A marker already drawn under this identify is removed first, so
                            // re-adding the whole set does not stack duplicate markers on the map.
                            CMapMarker oldMarker = mapMarkers.get(entryM.getKey());
                            if (oldMarker != null) {
                                mapView.removeMarker(oldMarker);
                            }
                            CMapMarker cMapMarker = null;
                            CtripMapMarkerModel tempModel = markerBubbles.get(entryM.getKey());
                            if (tempModel != null) {
                                // A marker with a bubble stored under its identify is drawn with
                                // its bubble shown. The bubble gets the identify so clicking it
                                // reports that id.
                                cMapMarker = mapView.addMarkerWithBubble(model, tempModel);
                                cMapMarker.showBubble();
                                if (cMapMarker.getBubble() != null) {
                                    cMapMarker.getBubble().identifyForCRN = entryM.getKey();
                                }
                            } else {
                                cMapMarker = mapView.addMarker(model);
                            }
                            if (cMapMarker != null) {
                                mapMarkers.put(entryM.getKey(), cMapMarker);
                            }
                            ctripMapLatLng = model.mCoordinate;
                        }
                    }
                    // The zoom is applied before the camera is placed. With one marker, the map
                    // centers on it at this zoom. Otherwise zoomSpan is called afterwards.
                    mapView.setZoomLevel(initZoom);

                    // The branch counts markers, but zoomSpan fits markerModels, which keeps
                    // entries from earlier lists and leaves out (0,0) points. Example: a point
                    // entry plus a CARD entry with calloutOnIndex 0 leaves one entry in markers.
                    // The map then centers on that point, which is drawn with the card as its
                    // bubble.
                    if (markers.size() == 1) {
                        mapView.setMapCenter(ctripMapLatLng);
                    } else {
                        zoomSpan(mapView, markerModels);
                    }
                }
            }
        };
        // When the map is loaded the work runs now. Otherwise it is queued and replayed by
        // onMapLoaded. Most command cases below use this same pattern.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * Only stores the value; see initZoom for when it takes effect.
     */
    @ReactProp(name = "shownZoom")
    public void setShownZoom(CRNMapProxyView mapView, int zoomLevel) {
        initZoom = zoomLevel;
    }

    /**
     * Acts on mMapView, not the mapView argument. Only true leads to view calls; false just
     * updates isShowNav.
     */
    @ReactProp(name = "showNavigationButton")
    public void setShowNavigationButton(CRNMapProxyView mapView, boolean showNavigationButton) {
        isShowNav = showNavigationButton;
        if (isShowNav) {
            mMapView.showNavigation();
            // The listener reads mMapView when it fires. The event therefore goes to whichever
            // view is newest then, and after that view is dropped pushEvent sends nothing.
            mMapView.setNavigationClickListener(() -> {
                WritableMap writableMap = new WritableNativeMap();
                pushEvent(mMapView, EVENT_NAVIGATION_CLICK, writableMap);
            });
        }
    }

    /**
     * 底图加载完成回调
     *
     * @param mapView 地图view
     */
    @Override
    public void onMapLoaded(IMapView mapView, boolean b) {
        // A false flag is ignored: hasMapLoaded stays false and the queued work keeps waiting. On
        // true, onMapReady goes to JS first, and then the queued executors run in the order they
        // were registered.
        if (b) {
            hasMapLoaded = true;
            pushEvent(mMapView, EVENT_ON_MAP_READY, new WritableNativeMap());
            if (mExecutors != null && mExecutors.size() > 0) {
                for (OnMapLoadedExecutor executor : mExecutors) {
                    executor.execute();
                }
            }
        }
    }

    /**
     * Resets every shared store, the selection and bubble keys, initLat, the queue and the load
     * flag. These fields belong to the manager, not to one view. Dropping any view therefore also
     * empties the records kept for another view still mounted. mMapView is nulled only when it is
     * the dropped view.
     */
    @Override
    public void onDropViewInstance(@NonNull CRNMapProxyView view) {
        view.doDestroy();
        hasMapLoaded = false;
        markers.clear();
        mapMarkers.clear();
        markerModels.clear();
        markerBubbles.clear();
        extensions.clear();
        view.clearMarker();
        mCurrentSelectedMakerKey = "";
        markShowedBubbleKey = "";
        initLat = null;
        if (mMapView == view) {
            mMapView = null;
        }
        if (mExecutors != null) {
            mExecutors.clear();
        }

        super.onDropViewInstance(view);
    }

    /**
     * 地图区域改变开始
     */
    @Override
    public void onRegionChangeStart(MapStatus status) {
        WritableMap writableMap = Arguments.createMap();
        if (status != null) {
            LatLngBounds bound = status.bound;
            LatLng target = status.target;
            if (target.latitude == 0 && target.longitude == 0) {
                return;
            }
            double latDelta = Math.abs(bound.northeast.latitude - target.latitude);
            double latLongDelta = Math.abs(bound.northeast.longitude - target.longitude);

            WritableMap region = new WritableNativeMap();
            region.putDouble("latitude", target.latitude);
            region.putDouble("longitude", target.longitude);
            region.putDouble("latDelta", latDelta);
            region.putDouble("lonDelta", latLongDelta);
            region.putString("type", "bd09ll");

            writableMap.putMap("region", region);
            writableMap.putDouble("zoom", status.zoom);
            pushEvent(mMapView, EVENT_ON_REGION_CHANGE, writableMap);
        }

    }

    /**
     * Updates between start and completion are not forwarded. JS gets only the start and completed
     * events.
     */
    @Override
    public void onRegionChange(MapStatus mapStatus) {

    }

    /**
     * A null point still sends onMapTouched, with an empty payload. Keys are lat and lon.
     */
    @Override
    public void onClick(LatLng latLng) {
        WritableMap writableMap = Arguments.createMap();
        if (latLng != null) {
            writableMap.putDouble("lat", latLng.latitude);
            writableMap.putDouble("lon", latLng.longitude);
        }
        pushEvent(mMapView, EVENT_ON_MAP_TOUCH, writableMap);
    }

    /**
     * Unlike onClick, the longitude key here is lng, and a coordinateType of bd09 is added. JS
     * handlers must read the two events differently.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        WritableMap writableMap = Arguments.createMap();
        if (latLng != null) {
            writableMap.putDouble("lat", latLng.latitude);
            writableMap.putDouble("lng", latLng.longitude);
            writableMap.putString("coordinateType", "bd09");
        }
        pushEvent(mMapView, EVENT_ON_MAP_LONG_CLICK, writableMap);
    }

    /**
     * A null or empty name or uid becomes an empty string, so JS always sees both keys. The
     * coordinates and their type string are added only when a point is given.
     */
    @Override
    public void onMapPoiClicked(String name, String uid, CtripMapLatLng latLng) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("title", StringUtil.isEmpty(name) ? "" : name);
        writableMap.putString("uid", StringUtil.isEmpty(uid) ? "" : uid);
        if (latLng != null) {
            writableMap.putDouble("lat", latLng.getLatitude());
            writableMap.putDouble("lng", latLng.getLongitude());
            writableMap.putString("coordinateType", CtripMapLatLng.getStringFromMapType(latLng.getCoordinateType()));
        }
        pushEvent(mMapView, EVENT_ON_MAP_POI_CLICKED, writableMap);
    }

    /**
     * 地图区域改变完成回调
     *
     * @param mapStatus mapStatus
     */
    @Override
    public void onRegionChangeCompleted(MapStatus mapStatus) {
        WritableMap writableMap = Arguments.createMap();
        if (mapStatus != null) {
            LatLngBounds bound = mapStatus.bound;
            LatLng target = mapStatus.target;
            double latDelta = Math.abs(bound.northeast.latitude - target.latitude);
            double latLongDelta = Math.abs(bound.northeast.longitude - target.longitude);

            WritableMap region = new WritableNativeMap();
            region.putDouble("latitude", target.latitude);
            region.putDouble("longitude", target.longitude);
            region.putDouble("latDelta", latDelta);
            region.putDouble("lonDelta", latLongDelta);
            region.putString("type", "bd09ll");

            writableMap.putMap("region", region);
            writableMap.putDouble("zoom", mapStatus.zoom);
            pushEvent(mMapView, EVENT_ON_REGION_CHANGED, writableMap);
        }
    }

    /**
     * These three callbacks are registered in initMap but do nothing. Center, type and zoom
     * changes reach JS only through the region events.
     */
    @Override
    public void onMapCenterChange(CtripMapLatLng ctripMapLatLng) {
    }

    @Override
    public void onMapTypeChange(MapType mapType) {
    }

    @Override
    public void onMapZoomChange(double v) {
    }

    /**
     * 地图 marker 点的点击事件
     *
     * @param target target
     */
    @Override
    public void onMarkerClick(CMapMarker target) {
        // Moves the highlight from the marker under mCurrentSelectedMakerKey to target. A bubble
        // click skips this, so tapping a callout keeps the marker selection. With an empty key, or
        // a key whose marker is gone, no marker is found. Target is then not highlighted here
        // either, and SELECT_ANNOTATION does that itself.
        if (mCurrentSelectedMakerKey != null) {
            CMapMarker cMapMarker = mapMarkers.get(mCurrentSelectedMakerKey);
            if (cMapMarker != null) {
                if (!target.isBubble) {
                    cMapMarker.updateSelectedStatus(false);
                    target.updateSelectedStatus(true);
                }
            }
        }
        // The reported id is target's key in mapMarkers. A marker absent from that map, such as a
        // bubble, falls back to its identifyForCRN. Only a key found in mapMarkers becomes the new
        // selection, so bubble clicks leave mCurrentSelectedMakerKey unchanged.
        String identifyForCRN = null;
        String identify = findIdentifyByMarker(target);
        if (identify != null) {
            identifyForCRN = identify;
            mCurrentSelectedMakerKey = identify;
        } else if (!StringUtil.isEmpty(target.identifyForCRN)) {
            identifyForCRN = target.identifyForCRN;
        }
        // Bubbles send onCalloutViewClicked and markers send onAnnotationSelected, and both carry
        // a payload of the same shape.
        WritableMap writableMap = makeMarkerEvent(identifyForCRN, target);
        if (target.isBubble) {
            pushEvent(mMapView, EVENT_BUBBLE_CLICK, writableMap);
        } else {
            pushEvent(mMapView, EVENT_MARK_CLICK, writableMap);
        }

    }

    /**
     * The payload id is the stored selection key, not a lookup of target. The key is not cleared
     * here, so the next deselection reports the same id unless a selection happened in between.
     */
    @Override
    public void unSelected(CMapMarker target) {
        // 取消选中 marker 时候，发送取消选中的事件
        if (!TextUtils.isEmpty(mCurrentSelectedMakerKey)) {
            WritableMap writableMap = makeMarkerEvent(mCurrentSelectedMakerKey, target);
            pushEvent(mMapView, EVENT_MARK_UNCLICK, writableMap);
        }
    }

    /**
     * The drag callbacks are accepted, but nothing is sent to JS.
     */
    @Override
    public void onMarkerDragStart(CMapMarker cMapMarker) {

    }

    @Override
    public void onMarkerDrag(CMapMarker cMapMarker) {

    }

    @Override
    public void onMarkerDragEnd(CMapMarker cMapMarker) {

    }

    /**
     * Builds the payload from the marker's params model, turned back into an Annotation: identify,
     * title, subtitle, type, icon and card styles, button title, and the coordinate with its type.
     * Extensions stored under id are deep-copied in through a JSON round trip. A null target
     * returns null, and a null params model returns an empty map. With an empty id, the
     * annotation's own identify is used and no extensions are attached.
     */
    private WritableMap makeMarkerEvent(String id, CMapMarker target) {
        if (target == null) {
            return null;
        }
        WritableMap payload = Arguments.createMap();
        CtripMapMarkerModel paramsModel = target.mParamsModel;
        Annotation annotation = ModelConvertUtil.getAnnotationFromMarkerModel(paramsModel);

        if (paramsModel != null) {

            // id
            payload.putString("identify", StringUtil.isEmpty(id) ? annotation.getIdentify() : id);
            payload.putString("title", annotation.getTitle());
            payload.putString("subtitle", annotation.getSubtitle());
            payload.putString("type", annotation.getType());
            payload.putString("iconstyle", annotation.iconstyle);
            payload.putString("icontype", annotation.icontype);
            payload.putString("cardstyle", annotation.cardstyle);
            payload.putString("btntitle", annotation.getBtnTitle());

            WritableMap coordinatePayload = new WritableNativeMap();
            coordinatePayload.putDouble("latitude", annotation.getCoordinate().getLatitude());
            coordinatePayload.putDouble("longitude", annotation.getCoordinate().getLongitude());
            coordinatePayload.putString("coordinatetype", annotation.getCoordinate().getType());
            payload.putMap("coordinate", coordinatePayload);

            if (!TextUtils.isEmpty(id)) {
                ReadableMap extensionsMap = extensions.get(id);
                if (extensionsMap != null) {
                    payload.putMap("extensions", ReactNativeJson.convertJsonToMap(ReactNativeJson.convertMapToJson(extensionsMap)));
                }
            }
        }
        return payload;
    }

    /**
     * Linear scan of mapMarkers that compares marker keys with equals. It returns the first
     * identify whose marker has the same key as marker, or null when none matches or marker is
     * null. The cost grows with the marker count, and REMOVE_MOVABLE_ANNOTATION calls it up to
     * five times.
     */
    private String findIdentifyByMarker(CMapMarker marker) {
        String identify = null;
        if (marker != null) {
            for (Map.Entry<String, CMapMarker> mark : mapMarkers.entrySet()) {
                if (mark.getValue().getMarkerKey().equals(marker.getMarkerKey())) {
                    return mark.getKey();
                }
            }
        }
        return identify;
    }

    /**
     * Matches on equality of the stored model's coordinate instead of identify, so SHOW_BUBBLES
     * can reach a marker by position. With several markers at one point, the first one met in the
     * concurrent map's iteration wins, and that order is not fixed. It returns null when nothing
     * matches or model is null.
     */
    private CMapMarker findMarkerByCoordinate(CtripMapMarkerModel model) {
        CMapMarker responseMarker = null;
        if (model != null) {
            for (Map.Entry<String, CMapMarker> markerEntry : mapMarkers.entrySet()) {
                if (markerEntry.getValue().getParamsModel().mCoordinate.equals(model.mCoordinate)) {
                    return markerEntry.getValue();
                }

            }
        }
        return responseMarker;
    }

    /**
     * Sends a direct event through RCTEventEmitter, keyed by the view's id so it reaches that
     * view's JS component. Nothing is sent while the context or view is null, which is the state
     * after the current view is dropped.
     */
    private void pushEvent(View view, String name, WritableMap data) {
        if (mContext != null && view != null) {
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), name, data);
        }
    }

    /**
     * Dispatches JS commands by the ids from getCommandsMap. A null args array returns before any
     * case, so even commands without arguments must send an array. Some cases act on root and
     * others on mMapView, the newest view; with one mounted view these are the same object.
     * Unknown ids fall to the empty default.
     */
    @Override
    public void receiveCommand(@NonNull CRNMapProxyView root, int commandId, @Nullable ReadableArray args) {
        if (args == null) {
            return;
        }
        switch (commandId) {
            case DRAW_ROUTE_FOR_PROXY_VIEW: {
                // 绘制一条路径, 原先的路径会自动清除掉
                root.clearRouter();
                ReadableMap srcMap = args.getMap(0);
                ReadableMap destMap = args.getMap(1);
                CtripMapLatLng srcLatLng = new CtripMapLatLng();
                CtripMapLatLng destLatLng = new CtripMapLatLng();
                if (destMap != null && srcMap != null) {
                    Annotation srcAnnotation = ReactNativeJson.convertToPOJO(srcMap, Annotation.class);
                    Annotation destAnnotation = ReactNativeJson.convertToPOJO(destMap, Annotation.class);
                    if (srcAnnotation != null && destAnnotation != null) {
                        double srcLat = srcAnnotation.getCoordinate().getLatitude();
                        double srcLon = srcAnnotation.getCoordinate().getLongitude();
                        double destLat = destAnnotation.getCoordinate().getLatitude();
                        double destLon = destAnnotation.getCoordinate().getLongitude();
                        srcLatLng.setLatLng(srcLat, srcLon);
                        destLatLng.setLatLng(destLat, destLon);
                    }
                }
                // Type 1 means driving, and any other number, 0 or 2 for example, means walking.
                // No coordinate type is set on either end. If either map is null, the route model
                // gets the default-constructed points.
                int type = args.getInt(2);
                CtripMapRouterModel model = new CtripMapRouterModel();
                model.mRouterType =
                        type == 1 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
                model.mStartLatLng = srcLatLng;
                model.mEndLatLng = destLatLng;
                model.isFromCRN = true;
                // The direction flag comes from the useDirectionModeForNav prop and is captured
                // when the command runs.
                model.isShowDirection = useDirectionModeForNav;
                root.searchRoute(model);
                break;
            }
            case SHOW_CALLOUT_VIEW: {
                // 显示二级页，二级页名称为传入的 identify
                Set<Map.Entry<String, CMapMarker>> entries = mapMarkers.entrySet();
                // Every bubble is hidden first, so only one callout shows at a time.
                for (Map.Entry<String, CMapMarker> next : entries) {
                    CMapMarker cMapMarker = next.getValue();
                    if (cMapMarker != null) {
                        cMapMarker.hideBubble();
                    }
                }

                ReadableMap originalMap = args.getMap(0);
                ReadableMap selectedMap = args.getMap(1);
                if (originalMap != null) {
                    ReadableMap extensionsMap = null;
                    if (originalMap.hasKey("extensions")) {
                        try {
                            extensionsMap = originalMap.getMap("extensions");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The callout content comes from args[0]. args[1] only names, by identify, the
                    // marker that carries it.
                    Annotation pointer = ReactNativeJson.convertToPOJO(originalMap, Annotation.class);
                    CtripMapMarkerModel ctripMapMarkerModel =
                            ModelConvertUtil.getMarkerModelFromAnnotation(pointer);
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    latLng.setLatLng(pointer.getCoordinate().getLatitude(), pointer.getCoordinate().getLongitude());
                    latLng.setCoordinateType(pointer.getCoordinate().getGeoType());
                    ctripMapMarkerModel.mCoordinate = latLng;
                    if (selectedMap != null && selectedMap.hasKey("identify")) {
                        CMapMarker cMapMarker = mapMarkers.get(selectedMap.getString("identify"));
                        if (cMapMarker != null) {
                            // The marker returned by showBubble replaces the mapMarkers entry, and
                            // markShowedBubbleKey records the identify for REMOVE_CALLOUT_VIEW. An
                            // identify not in mapMarkers makes the command do nothing beyond
                            // hiding the bubbles.
                            cMapMarker = root.showBubble(cMapMarker, ctripMapMarkerModel);
                            markShowedBubbleKey = selectedMap.getString("identify");
                            mapMarkers.put(markShowedBubbleKey, cMapMarker);
                            // Clicks on the shadow or the bubble report the callout's identify
                            // through identifyForCRN. The callout's extensions are stored only in
                            // the bubble branch, so onCalloutViewClicked carries them only then.
                            if (cMapMarker.mCMapMarkerShadow != null) {
                                cMapMarker.mCMapMarkerShadow.identifyForCRN = pointer.getIdentify();
                            } else if (cMapMarker.getBubble() != null) {
                                cMapMarker.getBubble().identifyForCRN = pointer.getIdentify();
                                if (extensionsMap != null) {
                                    extensions.put(pointer.getIdentify(), extensionsMap);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case REMOVE_CALLOUT_VIEW: {
                // 隐藏二级页
                CMapMarker cMapMarker = mapMarkers.get(markShowedBubbleKey);
                // Hides only the bubble recorded by SHOW_CALLOUT_VIEW, then has root update that
                // marker and stores it back. markShowedBubbleKey is kept.
                if (cMapMarker != null) {
                    cMapMarker.hideBubble();
                    root.updateMarker(cMapMarker);
                    mapMarkers.put(markShowedBubbleKey, cMapMarker);
                }
                break;
            }
            case ADD_ANNOTATION: {
                // 添加 marker 的时候，如果地图的底图没有加载，等加载完成后再执行
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap readableMap = args.getMap(0);
                        if (readableMap != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                            ReadableMap extensionsMap = null;
                            if (readableMap.hasKey("extensions")) {
                                try {
                                    extensionsMap = readableMap.getMap("extensions");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Adds the marker and its record without moving the camera. An
                            // existing marker under the same identify is not removed from the map
                            // first; only the stored entries are overwritten with the new marker.
                            if (annotation != null) {
                                CtripMapMarkerModel ctripMapMarkerModel =
                                        ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                        annotation.getCoordinate().getLongitude());
                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                ctripMapMarkerModel.mCoordinate = latLng;
                                CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                root.addAnnotationRecords(annotation.getIdentify(), object);
                                markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                if (extensionsMap != null) {
                                    extensions.put(annotation.getIdentify(), extensionsMap);
                                }
                                if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                    markerModels.add(ctripMapMarkerModel);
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
                break;
            }
            // Same per-entry steps as ADD_ANNOTATIONS: no markerModels entries and no camera move.
            // It is queued until the map loads.
            case ADD_CARD_ANNOTATIONS: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap readableMap = array.getMap(i);
                                    if (readableMap != null) {
                                        ReadableMap extensionsMap = null;
                                        if (readableMap.hasKey("extensions")) {
                                            try {
                                                extensionsMap = readableMap.getMap("extensions");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Annotation annotation =
                                                ReactNativeJson.convertToPOJO(array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel ctripMapMarkerModel =
                                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng latLng = new CtripMapLatLng();
                                            latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                                    annotation.getCoordinate().getLongitude());
                                            latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            ctripMapMarkerModel.mCoordinate = latLng;
                                            CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                            JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                            root.addAnnotationRecords(annotation.getIdentify(), object);
                                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                            mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                            if (extensionsMap != null) {
                                                extensions.put(annotation.getIdentify(), extensionsMap);
                                            }
                                        }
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
                break;
            }
            case ADD_MOVABLE_ANNOTATION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap readableMap = args.getMap(0);
                        if (readableMap != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                            ReadableMap extensionsMap = null;
                            if (readableMap.hasKey("extensions")) {
                                try {
                                    extensionsMap = readableMap.getMap("extensions");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (annotation != null) {
                                CtripMapMarkerModel ctripMapMarkerModel =
                                        ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                        annotation.getCoordinate().getLongitude());
                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                ctripMapMarkerModel.mCoordinate = latLng;
                                // The marker is flagged persisted and handed to mMapView as its
                                // movable marker. The map then centers on it. Unlike the other add
                                // commands, no annotation record is written to the view.
                                CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                // 设置常驻
                                cMapMarker.persisted = true;
                                mMapView.setMovableMarker(cMapMarker);
                                markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                if (extensionsMap != null) {
                                    extensions.put(annotation.getIdentify(), extensionsMap);
                                }
                                if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                    markerModels.add(ctripMapMarkerModel);
                                }
                                root.setMapCenter(latLng);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case REMOVE_MOVABLE_ANNOTATION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // Removes the movable marker held by the view, then drops its identify
                        // from mapMarkers and markers. The lookup runs after removeMarker, but it
                        // only reads mapMarkers, which still holds the entry then. Extensions and
                        // markerModels keep their entries. Nothing happens when the view holds no
                        // movable marker.
                        CMapMarker movableMarker = mMapView.getMovableMarker();
                        if (movableMarker != null) {
                            mMapView.removeMarker(movableMarker);
                            if (!StringUtil.isEmpty(findIdentifyByMarker(movableMarker))) {
                                if (mapMarkers.containsKey(findIdentifyByMarker(movableMarker))) {
                                    mapMarkers.remove(findIdentifyByMarker(movableMarker));
                                }
                                if (markers.containsKey(findIdentifyByMarker(movableMarker))) {
                                    markers.remove(findIdentifyByMarker(movableMarker));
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
                break;
            }
            case ADD_ANNOTATIONS: {
                // 添加 marker 的时候，如果地图的底图没有加载，等加载完成后再执行
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap readableMap = array.getMap(i);
                                    if (readableMap != null) {
                                        ReadableMap extensionsMap = null;
                                        if (readableMap.hasKey("extensions")) {
                                            try {
                                                extensionsMap = readableMap.getMap("extensions");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Annotation annotation =
                                                ReactNativeJson.convertToPOJO(array.getMap(i), Annotation.class);
                                        // Each valid map entry is added as in ADD_ANNOTATION.
                                        // Entries that are not maps, or that convert to null, are
                                        // skipped without ending the loop. The camera does not
                                        // move, and markerModels is left unchanged.
                                        if (annotation != null) {
                                            CtripMapMarkerModel ctripMapMarkerModel =
                                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng latLng = new CtripMapLatLng();
                                            latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                                    annotation.getCoordinate().getLongitude());
                                            latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            ctripMapMarkerModel.mCoordinate = latLng;
                                            CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                            JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                            root.addAnnotationRecords(annotation.getIdentify(), object);
                                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                            mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                            if (extensionsMap != null) {
                                                extensions.put(annotation.getIdentify(), extensionsMap);
                                            }
                                        }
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
                break;
            }
            case ADD_ANNOTATIONS_AUTO_SCALE: {
                // 添加 marker 的时候，如果地图的底图没有加载，等加载完成后再执行
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // 先移除地图上已有的点再添加
                        removeAllAnnotations();
                        // The stores are cleared only after removeAllAnnotations, because it reads
                        // mapMarkers to find the markers to take off the map. Clearing first would
                        // leave the old markers drawn. markerBubbles, extensions and the view's
                        // annotation records are kept.
                        markers.clear();
                        mapMarkers.clear();
                        markerModels.clear();
                        ReadableArray array = args.getArray(0);
                        boolean animated = args.getBoolean(1);
                        if (array != null && array.size() > 0) {
                            List<CtripMapLatLng> list = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap readableMap = array.getMap(i);
                                    if (readableMap != null) {
                                        ReadableMap extensionsMap = null;
                                        if (readableMap.hasKey("extensions")) {
                                            try {
                                                extensionsMap = readableMap.getMap("extensions");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Annotation annotation =
                                                ReactNativeJson.convertToPOJO(array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel ctripMapMarkerModel =
                                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng latLng = new CtripMapLatLng();
                                            latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                                    annotation.getCoordinate().getLongitude());
                                            latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            ctripMapMarkerModel.mCoordinate = latLng;
                                            CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                            JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                            root.addAnnotationRecords(annotation.getIdentify(), object);
                                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                            mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                            if (extensionsMap != null) {
                                                extensions.put(annotation.getIdentify(), extensionsMap);
                                            }
                                        }
                                    }
                                }
                            }
                            // The fit uses every entry in markers, which holds only the markers
                            // this command added.
                            if (markers.size() >= 1) {
                                Set<Map.Entry<String, CtripMapMarkerModel>> entries = markers.entrySet();
                                for (Map.Entry<String, CtripMapMarkerModel> next : entries) {
                                    CtripMapMarkerModel value = next.getValue();
                                    list.add(value.mCoordinate);
                                }
                                zoomSpanWithPadding(root, list, new HashMap<String, Integer>() {
                                    {
                                        put("left", 0);
                                        put("top", 0);
                                        put("right", 0);
                                        put("bottom", 0);
                                    }
                                }, true);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case ADD_ANNOTATIONS_WITH_PADDING: {
                // 添加 marker 的时候，如果地图的底图没有加载，等加载完成后再执行
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        ReadableMap paddingMap = args.getMap(1);
                        boolean animated = args.getBoolean(2);
                        Map<String, Integer> paddingMapNew = new HashMap<>();
                        paddingMapNew.put("left", 0);
                        paddingMapNew.put("top", 0);
                        paddingMapNew.put("right", 0);
                        paddingMapNew.put("bottom", 0);
                        // Missing padding keys default to 0. Example: {left: 20, top: 40} gives
                        // left 20, top 40, right 0, bottom 0. A null map keeps all four at 0.
                        if (paddingMap != null) {
                            paddingMapNew.put("left", paddingMap.hasKey("left") ?
                                    (int) paddingMap.getInt("left") : 0);
                            paddingMapNew.put("top", paddingMap.hasKey("top") ?
                                    (int) paddingMap.getInt("top") : 0);
                            paddingMapNew.put("right", paddingMap.hasKey("right") ?
                                    (int) paddingMap.getInt("right") : 0);
                            paddingMapNew.put("bottom", paddingMap.hasKey("bottom") ?
                                    (int) paddingMap.getInt("bottom") : 0);
                        }
                        if (array != null && array.size() > 0) {
                            List<CtripMapLatLng> list = new ArrayList<>();

                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap readableMap = array.getMap(i);
                                    if (readableMap != null) {
                                        ReadableMap extensionsMap = null;
                                        if (readableMap.hasKey("extensions")) {
                                            try {
                                                extensionsMap = readableMap.getMap("extensions");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        Annotation annotation =
                                                ReactNativeJson.convertToPOJO(array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel ctripMapMarkerModel =
                                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng latLng = new CtripMapLatLng();
                                            // A latitude or longitude of -1 marks an entry without
                                            // position. It is skipped whole: no record, no marker
                                            // and no extensions.
                                            if (annotation.getCoordinate().getLatitude() != -1
                                                    && annotation.getCoordinate().getLongitude() != -1) {
                                                latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                                        annotation.getCoordinate().getLongitude());
                                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                                ctripMapMarkerModel.mCoordinate = latLng;
                                                JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                                root.addAnnotationRecords(annotation.getIdentify(), object);
                                                // An identify already in markers keeps its drawn
                                                // marker and stored extensions; only its annotation
                                                // record is replaced. So this command adds new
                                                // points and never redraws existing ones.
                                                if (markers.get(annotation.getIdentify()) == null) {
                                                    CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                                    markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                                    mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                                    if (extensionsMap != null) {
                                                        extensions.put(annotation.getIdentify(), extensionsMap);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The fit covers every entry in markers, including markers from
                            // earlier commands, not only this array. It is skipped when the array
                            // is empty.
                            if (markers.size() >= 1) {
                                Set<Map.Entry<String, CtripMapMarkerModel>> entries = markers.entrySet();
                                for (Map.Entry<String, CtripMapMarkerModel> next : entries) {
                                    CtripMapMarkerModel value = next.getValue();
                                    list.add(value.mCoordinate);
                                }
                                zoomSpanWithPadding(root, list, paddingMapNew, animated);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case SELECT_ANNOTATION: {
                ReadableMap readableMap = args.getMap(0);
                if (readableMap != null) {
                    ReadableMap extensionsMap = null;
                    if (readableMap.hasKey("extensions")) {
                        try {
                            extensionsMap = readableMap.getMap("extensions");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                    // The identify must be non-empty. An identify not yet in mapMarkers is first
                    // added as ADD_ANNOTATION would add it, with a record, a markerModels entry
                    // for non-zero points and its extensions.
                    String identify = annotation.getIdentify();
                    if (!TextUtils.isEmpty(identify)) {
                        CMapMarker marker = mapMarkers.get(identify);
                        if (marker == null) {
                            CtripMapMarkerModel ctripMapMarkerModel =
                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                            CtripMapLatLng latLng = new CtripMapLatLng();
                            latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                    annotation.getCoordinate().getLongitude());
                            latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                            ctripMapMarkerModel.mCoordinate = latLng;
                            marker = root.addMarker(ctripMapMarkerModel);
                            JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                            root.addAnnotationRecords(annotation.getIdentify(), object);
                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                            mapMarkers.put(annotation.getIdentify(), marker);
                            if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                markerModels.add(ctripMapMarkerModel);
                            }
                            if (extensionsMap != null) {
                                extensions.put(identify, extensionsMap);
                            }
                        }
                        // The model is flagged selected and the marker highlighted before
                        // onMarkerClick runs. onMarkerClick then unhighlights the previous
                        // selection, updates mCurrentSelectedMakerKey and sends
                        // onAnnotationSelected, as if the user had tapped the marker.
                        marker.getParamsModel().isSelected = true;
                        marker.updateSelectedStatus(true);
                        onMarkerClick(marker);
                    }
                }
                break;
            }
            case SELECT_ANNOTATION_WITHOUT_CALLBACK: {
                ReadableMap readableMap = args.getMap(0);
                if (readableMap != null) {
                    ReadableMap extensionsMap = null;
                    if (readableMap.hasKey("extensions")) {
                        try {
                            extensionsMap = readableMap.getMap("extensions");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                    String identify = annotation.getIdentify();
                    if (!TextUtils.isEmpty(identify)) {
                        CMapMarker marker = mapMarkers.get(identify);
                        if (marker == null) {
                            CtripMapMarkerModel ctripMapMarkerModel =
                                    ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                            CtripMapLatLng latLng = new CtripMapLatLng();
                            latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                    annotation.getCoordinate().getLongitude());
                            latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                            ctripMapMarkerModel.mCoordinate = latLng;
                            marker = root.addMarker(ctripMapMarkerModel);
                            JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                            root.addAnnotationRecords(annotation.getIdentify(), object);
                            markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                            mapMarkers.put(annotation.getIdentify(), marker);
                            if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                markerModels.add(ctripMapMarkerModel);
                            }
                            if (extensionsMap != null) {
                                extensions.put(identify, extensionsMap);
                            }
                        }

                        // The same selection logic as SELECT_ANNOTATION, but no event is sent. The
                        // previous marker is deselected before the new one is selected.
                        if (mCurrentSelectedMakerKey != null) {
                            CMapMarker cMapMarker = mapMarkers.get(mCurrentSelectedMakerKey);
                            if (cMapMarker != null) {
                                if (!marker.isBubble) {
                                    cMapMarker.updateSelectedStatus(false);
                                }
                            }
                        }
                        marker.updateSelectedStatus(true);
                        // After the add above, the marker is always in mapMarkers, so this lookup
                        // finds the selected identify for the new key.
                        identify = findIdentifyByMarker(marker);
                        if (identify != null) {
                            mCurrentSelectedMakerKey = identify;
                        }
                    }
                }
                break;
            }
            // Bubbles are hidden before the markers are cleared. The extensions and
            // markShowedBubbleKey entries survive this reset.
            case REMOVE_ALL_ANNOTATIONS:
                Set<Map.Entry<String, CMapMarker>> entries1 = mapMarkers.entrySet();
                for (Map.Entry<String, CMapMarker> next : entries1) {
                    CMapMarker cMapMarker = next.getValue();
                    if (cMapMarker != null) {
                        cMapMarker.hideBubble();
                    }
                }
                // With the stores and the view's markers and records cleared, the next
                // shownAnnotationList or add command starts from an empty set. The selection key
                // is reset to the empty value.
                markers.clear();
                mapMarkers.clear();
                markerBubbles.clear();
                markerModels.clear();
                root.clearMarker();
                root.clearAnnotationRecords();
                mCurrentSelectedMakerKey = "";
                break;
            case NAVIGATE: {
                ReadableMap srcMap = args.getMap(0);
                ReadableMap destMap = args.getMap(1);
                if (srcMap != null && destMap != null) {
                    Annotation srcAnnotation = ReactNativeJson.convertToPOJO(srcMap, Annotation.class);
                    Annotation destAnnotation = ReactNativeJson.convertToPOJO(destMap, Annotation.class);
                    if (srcAnnotation != null && destAnnotation != null && srcAnnotation.getCoordinate() != null
                            && destAnnotation.getCoordinate() != null) {
                        double srcLat = srcAnnotation.getCoordinate().getLatitude();
                        double srcLon = srcAnnotation.getCoordinate().getLongitude();
                        double destLat = destAnnotation.getCoordinate().getLatitude();
                        double destLon = destAnnotation.getCoordinate().getLongitude();
                        CtripLatLng.CTLatLngType type;
                        // The source's coordinate type alone sets the type for both points. BD09
                        // maps to BAIDU and WGS84 to GPS, while GCJ02 and any other value map to
                        // COMMON.
                        GeoType geoType = srcAnnotation.getCoordinate().getGeoType();
                        switch (geoType) {
                            case BD09:
                                type = CtripLatLng.CTLatLngType.BAIDU;
                                break;
                            case GCJ02:
                                type = CtripLatLng.CTLatLngType.COMMON;
                                break;
                            case WGS84:
                                type = CtripLatLng.CTLatLngType.GPS;
                                break;
                            default:
                                type = CtripLatLng.CTLatLngType.COMMON;
                                break;
                        }
                        // An empty title falls back to a fixed default label for the start or the
                        // end.
                        String srcTitle =
                                TextUtils.isEmpty(srcAnnotation.getTitle()) ? "起点" : srcAnnotation.getTitle();
                        String destTitle =
                                TextUtils.isEmpty(destAnnotation.getTitle()) ? "终点" : destAnnotation.getTitle();
                        String navigateMode = null;
                        ReadableMap readableMap = args.getMap(2);
                        if (readableMap != null && readableMap.hasKey("navigateMode")) {
                            navigateMode = readableMap.getString("navigateMode");
                        }
                        MapNavigationModel mapNavigationModel =
                                new MapNavigationModel(srcLat, srcLon, srcTitle, destLat, destLon, destTitle, MapNavigationModel.BusinessType.NORMAL_TYPE, type, navigateMode);
                        // The built model goes to popMapNavigationDialogV2 with a null second
                        // argument. This command sends no event to JS and leaves the map
                        // unchanged.
                        MapNavigationUtil.getInstance(mContext).popMapNavigationDialogV2(mapNavigationModel, null);
                    }
                }

                break;
            }
            case CLEAR_ROUTER_FOR_PROXY_VIEW:
                root.clearRouter();
                break;
            case DRAW_ROUTE_FOR_PROXY_VIEW_V2: {
                root.clearRouter();
                ReadableMap srcMap = args.getMap(0);
                ReadableMap destMap = args.getMap(1);
                CtripMapLatLng srcLatLng = new CtripMapLatLng();
                CtripMapLatLng destLatLng = new CtripMapLatLng();
                if (destMap != null && srcMap != null) {
                    Annotation srcAnnotation = ReactNativeJson.convertToPOJO(srcMap, Annotation.class);
                    Annotation destAnnotation = ReactNativeJson.convertToPOJO(destMap, Annotation.class);
                    if (srcAnnotation != null && destAnnotation != null) {
                        double srcLat = srcAnnotation.getCoordinate().getLatitude();
                        double srcLon = srcAnnotation.getCoordinate().getLongitude();
                        double destLat = destAnnotation.getCoordinate().getLatitude();
                        double destLon = destAnnotation.getCoordinate().getLongitude();
                        srcLatLng.setLatLng(srcLat, srcLon);
                        srcLatLng.setCoordinateType(srcAnnotation.getCoordinate().getGeoType());
                        destLatLng.setLatLng(destLat, destLon);
                        destLatLng.setCoordinateType(destAnnotation.getCoordinate().getGeoType());
                    }
                }
                // Args: 0 source, 1 destination, 2 type (1 driving, anything else walking), 3
                // color, 4 width, 5 clearPre. Unlike the first version, both ends carry their
                // coordinate type. The route search runs on mMapView, while the clear runs on
                // root.
                int type = args.getInt(2);
                CtripMapRouterModel model = new CtripMapRouterModel();
                model.mRouterType =
                        type == 1 ? CtripMapRouterModel.RouterType.DRIVING : CtripMapRouterModel.RouterType.WALKING;
                model.mStartLatLng = srcLatLng;
                model.mEndLatLng = destLatLng;
                // 传入颜色和线宽
                int color = args.getInt(3);
                int width = args.getInt(4);
                boolean clearPre = args.getBoolean(5);
                model.color = color;
                model.width = width;
                model.clearPreRoute = clearPre;
                model.isFromCRN = true;
                model.isShowDirection = useDirectionModeForNav;
                mMapView.searchRoute(model);
                break;
            }
            case DRAW_POLYLINE_FOR_PROXY_VIEW: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // Args: 0 points, 1 default coordinate type, 2 color, 3 width, 4 dotted, 5
                        // addOnRouter. All six are read before any point is parsed.
                        ReadableArray pointArray = args.getArray(0);
                        String defaultCoordinatetype = args.getString(1);
                        int borderColor = args.getInt(2);
                        int borderWidth = args.getInt(3);
                        boolean isDotted = args.getBoolean(4);
                        boolean addOnRouter = args.getBoolean(5);
                        List<CtripMapLatLng> list = new ArrayList<>();
                        if (pointArray != null && pointArray.size() > 0) {
                            for (int i = 0; i < pointArray.size(); i++) {
                                if (pointArray.getType(i) == ReadableType.Map) {
                                    ReadableMap map = pointArray.getMap(i);
                                    // A point needs both lat and lng keys, or it is skipped. Its
                                    // type comes from the type key, then coordinatetype, then
                                    // args[1].
                                    if (map != null && map.hasKey("lat") && map.hasKey("lng")) {
                                        CtripMapLatLng latLng = new CtripMapLatLng();
                                        latLng.setLatLng(map.getDouble("lat"), map.getDouble("lng"));
                                        String coordinatetype = null;
                                        if (map.hasKey("type")) {
                                            coordinatetype = map.getString("type");
                                        } else if (map.hasKey("coordinatetype")) {
                                            coordinatetype = map.getString("coordinatetype");
                                        } else {
                                            coordinatetype = defaultCoordinatetype;
                                        }
                                        if (GeoType.WGS84.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.WGS84);
                                        } else if (GeoType.GCJ02.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.GCJ02);
                                        } else if (GeoType.BD09.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.BD09);
                                        }
                                        list.add(latLng);
                                    }
                                }
                            }
                        }
                        // Two or more valid points are drawn; one point or none draws nothing.
                        if (list.size() > 1) {
                            mMapView.drawPolyline(list, borderColor, borderWidth, isDotted, addOnRouter);
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case SET_CENTER_COORDINATE: {
                ReadableMap readableMap = args.getMap(0);
                // The annotation is used only for its coordinate: no marker is added, and a null
                // coordinate makes the command do nothing.
                double zoomLevel = args.getDouble(1);
                boolean animated = args.getBoolean(2);
                if (readableMap != null) {
                    Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                    if (annotation != null) {
                        Coordinate coordinate = annotation.getCoordinate();
                        if (coordinate != null) {
                            CtripMapLatLng latLng = new CtripMapLatLng();
                            latLng.setLatitude(coordinate.getLatitude());
                            latLng.setLongitude(coordinate.getLongitude());
                            latLng.setCoordinateType(coordinate.getGeoType());
                            mMapView.setMapCenterWithZoomLevel(latLng, zoomLevel, animated);
                        }
                    }
                }
                break;
            }
            case SET_CENTER_COORDINATE_V2: {
                ReadableMap readableMap = args.getMap(0);
                boolean animated = args.getBoolean(1);
                if (readableMap != null) {
                    // Reads lat and lon through SimpleCoordinate. The point is always tagged
                    // GCJ02, and -1 is passed as the zoom argument.
                    SimpleCoordinate coordinate = ReactNativeJson.convertToPOJO(readableMap, SimpleCoordinate.class);
                    if (coordinate != null) {
                        CtripMapLatLng latLng = new CtripMapLatLng();
                        latLng.setLatitude(coordinate.getLat());
                        latLng.setLongitude(coordinate.getLon());
                        latLng.setCoordinateType(GeoType.GCJ02);
                        mMapView.setMapCenterWithZoomLevel(latLng, -1, animated);
                    }
                }
                break;
            }
            case CLEAR_POLYLINE_FOR_PROXY_VIEW:
                mMapView.clearAllPolyLineForProxyView();
                break;
            case REFRESH_USER_LOCATION:
                mMapView.refreshUserLocation();
                break;
            case SHOW_USER_LOCATION_FOR_PROXY_VIEW: {
                // True shows the location layer on mMapView, and false removes it.
                boolean shouldShow = args.getBoolean(0);
                if (shouldShow) {
                    mMapView.showUserLocation();
                } else {
                    mMapView.removeUserLocation();
                }
                break;
            }
            case SET_CUSTOM_REGION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // Turns a center and deltas into two corners. Example: lat 31.2, lon
                        // 121.4, latDelta 0.1, lonDelta -0.2 gives northeast (31.3, 121.6) and
                        // southwest (31.1, 121.2); abs makes the sign of each delta irrelevant.
                        // Any missing key leaves the list empty, and animateToRegion still
                        // receives it. An unknown type string stays GCJ02.
                        ReadableMap readableMap = args.getMap(0);
                        boolean animated = args.getBoolean(1);
                        List<CtripMapLatLng> list = new ArrayList<>();
                        if (readableMap != null && readableMap.hasKey("lat") && readableMap.hasKey("lon") && readableMap.hasKey("latDelta")
                                && readableMap.hasKey("lonDelta") && readableMap.hasKey("type")) {
                            double lat = readableMap.getDouble("lat");
                            double lon = readableMap.getDouble("lon");
                            double latDelta = readableMap.getDouble("latDelta");
                            double lonDelta = readableMap.getDouble("lonDelta");
                            GeoType geoType = GeoType.GCJ02;
                            if (GeoType.WGS84.name().equalsIgnoreCase(readableMap.getString("type"))) {
                                geoType = GeoType.WGS84;
                            } else if (GeoType.GCJ02.name().equalsIgnoreCase(readableMap.getString("type"))) {
                                geoType = GeoType.GCJ02;
                            } else if (GeoType.BD09.name().equalsIgnoreCase(readableMap.getString("type"))) {
                                geoType = GeoType.BD09;
                            }
                            // 北偏东坐标
                            CtripMapLatLng northLatLng = new CtripMapLatLng();
                            northLatLng.setLatLng(lat + Math.abs(latDelta), lon + Math.abs(lonDelta));
                            northLatLng.setCoordinateType(geoType);
                            // 南偏西坐标
                            CtripMapLatLng southLatLng = new CtripMapLatLng();
                            southLatLng.setLatLng(lat - Math.abs(latDelta), lon - Math.abs(lonDelta));
                            southLatLng.setCoordinateType(geoType);
                            list.add(northLatLng);
                            list.add(southLatLng);
                        }
                        mMapView.animateToRegion(list, animated);
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case ENABLE_CUSTOM_MAP_STYLE:
                // Turns the custom style on for mMapView; SET_CUSTOM_STYLE supplies the style
                // string.
                mMapView.enableMapCustomStyle(true);
                break;
            case DISABLE_CUSTOM_MAP_STYLE:
                mMapView.enableMapCustomStyle(false);
                break;
            case SET_CENTER_ANNOTATION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap readableMap = args.getMap(0);
                        boolean animated = args.getBoolean(1);
                        if (readableMap != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                            ReadableMap extensionsMap = null;
                            if (readableMap.hasKey("extensions")) {
                                try {
                                    extensionsMap = readableMap.getMap("extensions");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (annotation != null) {
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                latLng.setLatLng(annotation.getCoordinate().getLatitude(),
                                        annotation.getCoordinate().getLongitude());
                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                // A marker is added only when the annotation has a type. Without
                                // one, the map still centers on the coordinate and nothing is
                                // stored.
                                if (annotation.getType() != null) {
                                    CtripMapMarkerModel ctripMapMarkerModel =
                                            ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    ctripMapMarkerModel.mCoordinate = latLng;
                                    CMapMarker cMapMarker = root.addMarker(ctripMapMarkerModel);
                                    JSONObject object = ReactNativeJson.convertMapToJson(readableMap);
                                    root.addAnnotationRecords(annotation.getIdentify(), object);
                                    markers.put(annotation.getIdentify(), ctripMapMarkerModel);
                                    mapMarkers.put(annotation.getIdentify(), cMapMarker);
                                    if (extensionsMap != null) {
                                        extensions.put(annotation.getIdentify(), extensionsMap);
                                    }
                                    if (!(latLng.getLatitude() == 0.0 && latLng.getLongitude() == 0.0)) {
                                        markerModels.add(ctripMapMarkerModel);
                                    }
                                }
                                root.setMapCenter(latLng);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case SHOW_BUBBLES: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // All bubbles are hidden first, so only the cards in this array remain
                        // visible.
                        Set<Map.Entry<String, CMapMarker>> entries1 = mapMarkers.entrySet();
                        for (Map.Entry<String, CMapMarker> next : entries1) {
                            CMapMarker cMapMarker = next.getValue();
                            if (cMapMarker != null) {
                                cMapMarker.hideBubble();
                            }
                        }
                        ReadableArray array = args.getArray(0);
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap readableMap = array.getMap(i);
                                    if (readableMap != null) {
                                        Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                                        CtripMapMarkerModel ctripMapMarkerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                        CtripMapLatLng latLng = new CtripMapLatLng();
                                        latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                        latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                        ctripMapMarkerModel.mCoordinate = latLng;
                                        // Entries need an identify key with a non-empty value, but
                                        // matching is by coordinate. A card attaches to the first
                                        // marker at the same position, and that marker's own
                                        // identify keys its updated mapMarkers entry. Clicks on
                                        // the shadow report the card's identify. An entry with no
                                        // marker at its point is skipped.
                                        if (readableMap.hasKey("identify") && !StringUtil.isEmpty(annotation.getIdentify())) {
                                            CMapMarker cMapMarker = findMarkerByCoordinate(ctripMapMarkerModel);
                                            String identifyForCRN = findIdentifyByMarker(cMapMarker);
                                            if (cMapMarker != null) {
                                                cMapMarker = root.showBubble(cMapMarker, ctripMapMarkerModel);
                                                mapMarkers.put(identifyForCRN, cMapMarker);
                                                if (cMapMarker.mCMapMarkerShadow != null) {
                                                    cMapMarker.mCMapMarkerShadow.identifyForCRN = annotation.getIdentify();
                                                }
                                            }
                                        }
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
                break;
            }
            case REMOVE_ANNOTATION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap readableMap = args.getMap(0);
                        if (readableMap != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                            if (annotation != null && !StringUtil.isEmpty(annotation.getIdentify())) {
                                // Removes the view marker and its annotation record, then the
                                // identify's entries in mapMarkers and markers. Extensions,
                                // markerModels and markerBubbles keep theirs. An empty identify
                                // makes the command do nothing.
                                mMapView.removeMarker(mapMarkers.get(annotation.getIdentify()));
                                mMapView.removeAnnotationRecords(annotation.getIdentify());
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
                break;
            }
            case UNSELECT_ANNOTATION: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap readableMap = args.getMap(0);
                        if (readableMap != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(readableMap, Annotation.class);
                            if (annotation != null && !StringUtil.isEmpty(annotation.getIdentify())) {
                                // Only the marker's look changes: mCurrentSelectedMakerKey stays
                                // as it was and no onAnnotationDeselected event is sent.
                                CMapMarker cMapMarker = mapMarkers.get(annotation.getIdentify());
                                // 令 marker 恢复未选中状态
                                if (cMapMarker != null) {
                                    cMapMarker.updateSelectedStatus(false);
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
                break;
            }
            case ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP: {
                // The view fits its own markers; args[0] is only the animation flag. The manager's
                // stores are not read.
                boolean animated = args.getBoolean(0);
                mMapView.zoomAllAnnotationsToFitMap(animated);
                break;
            }
            case ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION: {
                // Same as the previous command, but the view also takes the user location into the
                // fit.
                boolean animated = args.getBoolean(0);
                mMapView.zoomAllAnnotationsIncludeLocationToFitMap(animated);
                break;
            }
            case DRAW_ARCLINE: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // Args: 0 origin, 1 target, 2 color, 3 width, 4 dotted, 5 addOnRouter. A
                        // missing end returns without drawing. Each end keeps its own coordinate
                        // type.
                        ReadableMap origin = args.getMap(0);
                        ReadableMap target = args.getMap(1);
                        int borderColor = args.getInt(2);
                        int borderWidth = args.getInt(3);
                        boolean isDotted = args.getBoolean(4);
                        boolean addOnRouter = args.getBoolean(5);
                        if (origin == null || target == null) {
                            return;
                        }
                        Annotation originPoint = ReactNativeJson.convertToPOJO(origin, Annotation.class);
                        Annotation targetPoint = ReactNativeJson.convertToPOJO(target, Annotation.class);
                        CtripMapLatLng startLatlng = new CtripMapLatLng();
                        CtripMapLatLng endLatlng= new CtripMapLatLng();
                        double srcLat = originPoint.getCoordinate().getLatitude();
                        double srcLon = originPoint.getCoordinate().getLongitude();
                        double destLat = targetPoint.getCoordinate().getLatitude();
                        double destLon = targetPoint.getCoordinate().getLongitude();
                        startLatlng.setLatLng(srcLat, srcLon);
                        startLatlng.setCoordinateType(originPoint.getCoordinate().getGeoType());
                        endLatlng.setLatLng(destLat, destLon);
                        endLatlng.setCoordinateType(targetPoint.getCoordinate().getGeoType());
                        mMapView.drawArcLine(startLatlng, endLatlng, borderColor, borderWidth, isDotted, addOnRouter);
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case DRAW_POLYGON: {
                OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // Args: 0 points, 1 default type, 2 border color, 3 border width, 4 fill
                        // color, 6 isFill; index 5 is not read. Points use lat and lon keys,
                        // unlike lng in the polyline command.
                        ReadableArray pointArray = args.getArray(0);
                        String defaultCoordinatetype = args.getString(1);
                        int borderColor = args.getInt(2);
                        int borderWidth = args.getInt(3);
                        int fillColor = args.getInt(4);
                        boolean isFill = args.getBoolean(6);
                        List<CtripMapLatLng> list = new ArrayList<>();
                        if (pointArray != null && pointArray.size() > 0) {
                            for (int i = 0; i < pointArray.size(); i++) {
                                if (pointArray.getType(i) == ReadableType.Map) {
                                    ReadableMap map = pointArray.getMap(i);
                                    if (map != null && map.hasKey("lat") && map.hasKey("lon")) {
                                        CtripMapLatLng latLng = new CtripMapLatLng();
                                        latLng.setLatLng(map.getDouble("lat"), map.getDouble("lon"));
                                        String coordinatetype = null;
                                        if (map.hasKey("type")) {
                                            coordinatetype = map.getString("type");
                                        } else if (map.hasKey("coordinatetype")) {
                                            coordinatetype = map.getString("coordinatetype");
                                        } else {
                                            coordinatetype = defaultCoordinatetype;
                                        }
                                        if (GeoType.WGS84.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.WGS84);
                                        } else if (GeoType.GCJ02.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.GCJ02);
                                        } else if (GeoType.BD09.name().equalsIgnoreCase(coordinatetype)) {
                                            latLng.setCoordinateType(GeoType.BD09);
                                        }
                                        list.add(latLng);
                                    }
                                }
                            }
                        }
                        // Two or more valid points go to drawPolygon; fewer draw nothing.
                        if (list.size() > 1) {
                            mMapView.drawPolygon(list, borderColor, borderWidth, fillColor, isFill);
                        }
                    }
                };
                if (hasMapLoaded) {
                    executor.execute();
                } else {
                    registerExecutor(executor);
                }
                break;
            }
            case SET_CUSTOM_STYLE: {
                String customStyle = args.getString(0);
                // Only a non-empty style string reaches the view, and only while mMapView is set.
                if (!StringUtil.isEmpty(customStyle) && mMapView != null) {
                    mMapView.setCustomMapStyle(customStyle);
                }
                break;
            }
            default:
        }
    }

    /**
     * Converts each model coordinate with convertBD02LatLng, builds the bounding box with the map
     * SDK's LatLngBounds.Builder, and passes its corners to zoomToSpan tagged BD09. Example:
     * converted points (31.2,121.4) and (31.3,121.3) give southwest (31.2,121.3) and northeast
     * (31.3,121.4). A null view or an empty list does nothing.
     */
    private void zoomSpan(final CRNMapProxyView mapView, List<CtripMapMarkerModel> list) {
        if (mapView == null || list == null || list.size() < 1) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i).mCoordinate.convertBD02LatLng());
        }
        LatLngBounds bounds = builder.build();
        CtripMapLatLng southwest = new CtripMapLatLng();
        southwest.setLatLng(bounds.southwest.latitude, bounds.southwest.longitude);
        southwest.setCoordinateType(GeoType.BD09);

        CtripMapLatLng northeast = new CtripMapLatLng();
        northeast.setLatLng(bounds.northeast.latitude, bounds.northeast.longitude);
        northeast.setCoordinateType(GeoType.BD09);
        mapView.zoomToSpan(southwest, northeast);
    }

    /**
     * Returns early on a null view, an empty or null point list, or a null padding map. Otherwise
     * the fit, with left, top, right and bottom padding, is left to the view.
     */
    private void zoomSpanWithPadding(CRNMapProxyView mapView, List<CtripMapLatLng> models, Map<String, Integer> paddingMap,
                                     boolean animated) {
        if (mapView == null || models == null || models.size() < 1 || paddingMap == null) {
            return;
        }
        // 自定义 padding
        mapView.zoomToSpanWithPadding(models, paddingMap, animated);
    }

    /**
     * Removes each marker in mapMarkers from mMapView, not from root. It leaves every store
     * unchanged, so the caller must clear them afterwards.
     */
    private void removeAllAnnotations() {
        for (Map.Entry<String, CMapMarker> marker : mapMarkers.entrySet()) {
            mMapView.removeMarker(marker.getValue());
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JS command names to the ids handled in receiveCommand. Both
        // addMapAnnotationsForProxyView and its V2 name map to ADD_ANNOTATIONS.
        Map<String, Integer> map = new HashMap<>();
        map.put("drawRouteForProxyView", DRAW_ROUTE_FOR_PROXY_VIEW);
        map.put("showCalloutViewWithModelForProxyView", SHOW_CALLOUT_VIEW);
        map.put("removeCalloutViewForProxyView", REMOVE_CALLOUT_VIEW);
        map.put("addMapAnnotationForProxyView", ADD_ANNOTATION);
        map.put("addMapAnnotationsForProxyView", ADD_ANNOTATIONS);
        map.put("addMapAnnotationsForProxyViewV2", ADD_ANNOTATIONS);
        map.put("addMapAnnotationsForProxyViewAutoScale", ADD_ANNOTATIONS_AUTO_SCALE);
        map.put("addMapAnnotationsForProxyViewV2WithPadding", ADD_ANNOTATIONS_WITH_PADDING);
        map.put("selectAnnotationForProxyView", SELECT_ANNOTATION);
        map.put("selectAnnotationWithoutCallbackForProxyView", SELECT_ANNOTATION_WITHOUT_CALLBACK);
        map.put("removeAllMapAnnotationsForProxyView", REMOVE_ALL_ANNOTATIONS);
        map.put("navigateForProxyView", NAVIGATE);
        map.put("clearRouteOverlayForProxyView", CLEAR_ROUTER_FOR_PROXY_VIEW);
        map.put("drawRouteForProxyViewV2", DRAW_ROUTE_FOR_PROXY_VIEW_V2);
        map.put("drawPolylineForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW);
        map.put("setCenterCoordinateForProxyView", SET_CENTER_COORDINATE);
        map.put("setCenterCoordinateForProxyViewV2", SET_CENTER_COORDINATE_V2);
        map.put("clearAllPolyLineForProxyView", CLEAR_POLYLINE_FOR_PROXY_VIEW);
        map.put("refreshCurrentUserLocationActionForProxyView", REFRESH_USER_LOCATION);
        map.put("showsUserLocationForProxyView", SHOW_USER_LOCATION_FOR_PROXY_VIEW);
        map.put("setCustomeMapRegionForProxyView", SET_CUSTOM_REGION);
        map.put("enableCustomMapStyleForProxyView", ENABLE_CUSTOM_MAP_STYLE);
        map.put("disableCustomMapStyleForProxyView", DISABLE_CUSTOM_MAP_STYLE);
        map.put("addMoveableAnnotationForProxyView", ADD_MOVABLE_ANNOTATION);
        map.put("deleteMoveableAnnotation", REMOVE_MOVABLE_ANNOTATION);
        map.put("showCardsAnnotationsForProxyView", SHOW_BUBBLES);
        map.put("setCenterCoordinateAnnotationForProxyView", SET_CENTER_ANNOTATION);
        map.put("removeMapAnnotationForProxyView", REMOVE_ANNOTATION);
        map.put("unSelectAnnotationForProxyView", UNSELECT_ANNOTATION);
        map.put("zoomToFitMapAnnotationForProxyView", ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP);
        map.put("zoomToFitMapAnnotationWithUserLoacationForProxyView", ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION);
        map.put("drawArclineForProxyView", DRAW_ARCLINE);
        map.put("drawPolygonForProxyView", DRAW_POLYGON);
        map.put("registerMapStyleForProxyView", SET_CUSTOM_STYLE);
        return map;
    }

    /**
     * Creates the queue on first use and ignores null executors. Registration order is the order
     * onMapLoaded replays them.
     */
    private void registerExecutor(OnMapLoadedExecutor executor) {
        if (mExecutors == null) {
            mExecutors = new ArrayList<>();
        }

        if (executor == null) return;
        mExecutors.add(executor);
    }

    private void unRegisterExecutor(OnMapLoadedExecutor executor) {
        if (mExecutors == null || executor == null) return;
        mExecutors.remove(executor);
    }
}
