/*
 * Bridges a native map view to React Native: it creates a CRNMapProxyView, applies props to it,
 * turns map and marker callbacks into direct JS events, and runs numbered commands sent from JS.
 * Annotations arrive as ReadableMaps, are converted to Annotation and then to CtripMapMarkerModel,
 * are drawn through the proxy view, and are tracked by identify in the markers, mapMarkers,
 * markerBubbles and extensions maps so later events and commands can find them. Work that needs a
 * loaded map is wrapped in OnMapLoadedExecutor; it runs at once when hasMapLoaded is true and is
 * otherwise queued in mExecutors until onMapLoaded reports success. onDropViewInstance destroys
 * the view and resets this shared state, which lives on the manager rather than on the view.
 */
package ctrip.android.crnmap;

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
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The manager itself is the listener for every callback registered in initMap, so all map, marker
 * and region events pass through this one object and are emitted against mMapView. mMapView and
 * the tracking maps are single fields that createViewInstance and onDropViewInstance overwrite and
 * clear, so the state always describes the most recently created view.
 */
public class CRNMapViewV3Manager extends SimpleViewManager<CRNMapProxyView> implements BaiduMap.OnMapLongClickListener, CRNMapModule.AddAnnotationActionListener, CRNMapProxyView.OnMapCenterChange, CRNMapProxyView.OnMapLoadedCallBack,
        CRNMapProxyView.OnMapTypeChange, CRNMapProxyView.OnMapZoomChange, CMapMarkerCallback, CMapMarkerUnSelectedCallback, OnMapClickListener, OnMapPoiClickedListener, OnRegionChangeListener {
    /**
     * Name JS uses to find this view manager; getName returns it.
     */
    private static final String CRN_CLASS_NAME = "CRNMapViewV3";

    /**
     * Event names handed to pushEvent. Each one also appears in
     * getExportedCustomDirectEventTypeConstants, which gives JS the prop name that receives it; a
     * name sent here but not registered there reaches no JS handler.
     */
    private static final String EVENT_MARK_CLICK = "onAnnotationSelected";
    private static final String EVENT_MARK_UNCLICK = "onAnnotationDeselected";
    private static final String EVENT_NAVIGATION_CLICK = "onNavigationButtonClicked";
    private static final String EVENT_BUBBLE_CLICK = "onCalloutViewClicked";
    private static final String EVENT_ACTION_BUTTON_CLICK = "onActionButtonClicked";
    private static final String EVENT_ON_MAP_TOUCH = "onMapTouched";
    private static final String EVENT_ON_MAP_READY = "onMapReady";
    private static final String EVENT_ON_REGION_CHANGE = "onRegionChange";
    private static final String EVENT_ON_REGION_CHANGED = "onRegionChanged";
    private static final String EVENT_ON_MAP_POI_CLICKED = "onMapPOIClicked";
    private static final String EVENT_ON_MAP_LONG_CLICK = "onMapLongClicked";

    /**
     * Command ids returned by getCommandsMap and matched in the switch of receiveCommand. The
     * values must stay unique. They are not declared in numeric order: 31 to 39 follow below, with
     * 33, 34 and 35 placed out of sequence, so check the whole list before adding one.
     */
    private static final int DRAW_ROUTE_FOR_PROXY_VIEW = 1;
    private static final int SHOW_CALLOUT_VIEW = 2;
    private static final int REMOVE_CALLOUT_VIEW = 3;
    private static final int ADD_ANNOTATION = 4;
    private static final int ADD_ANNOTATIONS = 5;
    private static final int ADD_ANNOTATIONS_V2 = 6;
    private static final int ADD_ANNOTATIONS_AUTO_SCALE = 7;
    private static final int ADD_ANNOTATIONS_WITH_PADDING = 8;
    private static final int SELECT_ANNOTATION = 9;
    private static final int REMOVE_ALL_ANNOTATIONS = 10;
    private static final int NAVIGATE = 11;
    private static final int CLEAR_ROUTER_FOR_PROXY_VIEW = 12;
    private static final int DRAW_ROUTE_FOR_PROXY_VIEW_V2 = 13;
    private static final int DRAW_POLYLINE_FOR_PROXY_VIEW = 14;
    private static final int SET_CENTER_COORDINATE = 15;
    private static final int SET_CENTER_COORDINATE_V2 = 16;
    private static final int CLEAR_POLYLINE_FOR_PROXY_VIEW = 17;
    private static final int REFRESH_USER_LOCATION = 18;
    private static final int SHOW_USER_LOCATION_FOR_PROXY_VIEW = 19;
    private static final int SET_CUSTOM_REGION = 20;
    private static final int ENABLE_CUSTOM_MAP_STYLE = 21;
    private static final int DISABLE_CUSTOM_MAP_STYLE = 22;
    private static final int ADD_MOVABLE_ANNOTATION = 23;
    private static final int REMOVE_MOVABLE_ANNOTATION = 24;
    private static final int ADD_CARD_ANNOTATIONS = 25;
    private static final int SET_CENTER_ANNOTATION = 26;
    private static final int SHOW_BUBBLES = 27;
    private static final int REMOVE_ANNOTATION = 28;
    private static final int UNSELECT_ANNOTATION = 29;
    private static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP = 30;
    private static final int ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION = 35;

    /**
     * Further command ids; 33 and 34 are declared after 39, and 35 sits with the first group.
     */
    private static final int DRAW_ARCLINE = 31;
    private static final int DRAW_ARCLINE_V2 = 32;
    private static final int REMOVE_ANNOTATIONS = 36;
    private static final int DRAW_POLYGON = 37;
    private static final int RESUME_MAP = 38;

    private static final int SET_CUSTOM_STYLE = 39;
    private static final int SWITCH_MAP = 33;
    private static final int SELECT_ANNOTATION_WITHOUT_CALLBACK = 34;


    /**
     * Context from the latest createViewInstance. pushEvent needs it to reach the JS event
     * emitter, initMap uses it to find the hosting activity, and NAVIGATE passes it to
     * MapNavigationUtil.
     */
    private ThemedReactContext mContext;
    /**
     * The only view the manager keeps. It is set in createViewInstance and nulled in
     * onDropViewInstance. Every event uses it as the target, and several commands call it instead
     * of the mapView argument.
     */
    private CRNMapProxyView mMapView;

    /**
     * identify to marker model, for each annotation drawn as its own marker. Some add paths check
     * it to skip identifies already drawn, and the auto-scale and padding commands collect their
     * fit coordinates from it.
     */
    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
    /**
     * identify to drawn CMapMarker. Marker events search it by marker key to recover the identify,
     * and showing a bubble replaces an entry with the shadow marker the view returns.
     */
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();
    /**
     * Identify of a host marker to the CARD model shown as its bubble; only setShownAnnotationList
     * fills it.
     */
    private Map<String, CtripMapMarkerModel> markerBubbles = new ConcurrentHashMap<>();
    /**
     * identify to the annotation's raw extensions map; makeMarkerEvent copies the matching entry
     * into each marker event.
     */
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();
    /**
     * Models whose position is not (0,0), which zoomSpan fits the map to. The check is latitude !=
     * 0 or longitude != 0, so lat 0 with lon 0 is left out, while lat 0 with lon 116.4 is kept.
     */
    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();

    /**
     * Route flags set by props; the route commands copy them into each CtripMapRouterModel as
     * isShowDirection and supportTraffic.
     */
    private boolean useDirectionModeForNav;
    private boolean useDirectionModeWithTrafficForNav;
    /**
     * When true, a map tap, long press or POI tap turns off the selected look of the marker under
     * mCurrentSelectedMakerKey before its event is sent.
     */
    private boolean resetSelectedAnnotationOnMapTouch;

    /**
     * Whether showNavigationButton was last set; initZoom holds the last shownZoom value.
     */
    private boolean isShowNav;
    private int initZoom;
    /**
     * Position of the first annotation in a shownAnnotationList pass; only a null value is
     * replaced, and onDropViewInstance resets it to null.
     */
    private CtripMapLatLng initLat;


    /**
     * Identify of the host marker whose bubble SHOW_CALLOUT_VIEW last showed. That bubble is
     * hidden before the next one is shown and by REMOVE_CALLOUT_VIEW; an empty string means none
     * has been shown.
     */
    private String markShowedBubbleKey = "";
    /**
     * Identify of the selected marker; the empty string means none. onMarkerClick and
     * SELECT_ANNOTATION_WITHOUT_CALLBACK set it, while REMOVE_ALL_ANNOTATIONS and
     * onDropViewInstance reset it.
     */
    private String mCurrentSelectedMakerKey = "";

    /**
     * Jobs queued while the map has not loaded. registerExecutor creates the list on first use,
     * and onMapLoaded runs the jobs in the order they were added.
     */
    private List<OnMapLoadedExecutor> mExecutors;
    /**
     * Becomes true only when onMapLoaded reports success, and false again in onDropViewInstance.
     * Every command that is built as an executor checks it to decide whether to run now or queue.
     */
    private boolean hasMapLoaded;

    /**
     * Builds and wires the view before React Native receives it, so props applied afterwards find
     * a map with every listener already in place.
     */
    @Override
    protected @NonNull
    CRNMapProxyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        mContext = reactContext;
        mMapView = new CRNMapProxyView(reactContext);
        // initMap must come after mMapView is assigned, because it returns at once while mMapView
        // is null.
        initMap();
        return mMapView;
    }

    /**
     * Gives the new view a starting zoom of 10 and registers this manager for every view callback.
     * It then sets itself as CRNMapModule's add-annotation listener and, when the current activity
     * implements OnCRNBaiduMapLoaded, tells the activity that setup is done.
     */
    private void initMap() {
        if (mMapView == null) {
            return;
        }
        CMapProps props = new CMapProps();
        props.setInitalZoomLevel(10);

        // this is passed as the load callback, which leads to onMapLoaded and releases the queued
        // executors.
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

        // 设置 map module 的事件触发回调
        CRNMapModule.setAddAnnotationActionListener(this);

        // 回调 activity
        if (mContext != null && mContext.getCurrentActivity() instanceof OnCRNBaiduMapLoaded) {
            // 初始化完成
            ((OnCRNBaiduMapLoaded) mContext.getCurrentActivity()).onCRNBaiduMapLoaded();
        }
    }

    /**
     * Destroys the view and empties every shared map, list and key, so the next view starts with
     * no markers, no selection and no bubble. hasMapLoaded goes back to false, so commands for a
     * later view wait for that view's own load, and jobs still queued are dropped without running.
     */
    @Override
    public void onDropViewInstance(CRNMapProxyView view) {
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
        // With mMapView null, pushEvent drops any later event until a new view is created.
        mMapView = null;
        if (mExecutors != null) {
            mExecutors.clear();
        }

        super.onDropViewInstance(view);
    }


    /**
     * Zoom limits are forwarded unchanged; a null view ignores them.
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
     * Passes the raw int to switchMap, as the SWITCH_MAP command does, but on the calling thread
     * rather than through ThreadUtils.
     */
    @ReactProp(name = "showMapType")
    public void showMapType(CRNMapProxyView mapView, int mapType) {
        if (mapView != null) {
            mapView.switchMap(mapType);
        }
    }

    /**
     * The value is kept for the route commands and also set on CRNMapModule, so both read the same
     * setting.
     */
    @ReactProp(name = "useDirectionModeForNav")
    public void useDirectionModeForNav(CRNMapProxyView mapView, boolean useDirectionModeForNav) {
        this.useDirectionModeForNav = useDirectionModeForNav;
        CRNMapModule.setUseDirectionModeForNav(useDirectionModeForNav);
    }

    @ReactProp(name = "useDirectionModeWithTrafficForNav")
    public void useDirectionModeWithTrafficForNav(CRNMapProxyView mapView, boolean useDirectionModeWithTrafficForNav) {
        this.useDirectionModeWithTrafficForNav = useDirectionModeWithTrafficForNav;
        CRNMapModule.setUseDirectionModeWithTrafficForNav(useDirectionModeWithTrafficForNav);
    }

    @ReactProp(name = "resetSelectedAnnotationOnMapTouch")
    public void resetSelectedAnnotationOnMapTouch(CRNMapProxyView mapView, boolean resetSelectedAnnotationOnMapTouch) {
        this.resetSelectedAnnotationOnMapTouch = resetSelectedAnnotationOnMapTouch;
    }

    /**
     * Converts the prop to SimpleCoordinateV2 and hands it to the view as its initial coordinate.
     * A null prop, a failed conversion or a null view leaves the view unchanged.
     */
    @ReactProp(name = "mapReferenceCoordinate")
    public void setMapReferenceCoordinate(CRNMapProxyView mapView, ReadableMap mapReferenceCoordinate) {
        if (mapReferenceCoordinate != null) {
            SimpleCoordinateV2 simpleCoordinate = ReactNativeJson.convertToPOJO(mapReferenceCoordinate, SimpleCoordinateV2.class);
            if (mapView != null && simpleCoordinate != null) {
                mapView.setInitialCoordinate(simpleCoordinate);
            }


        }
    }

    /**
     * The overlook, rotation, user-location direction and touchability props are forwarded as they
     * are; each one does nothing for a null view.
     */
    @ReactProp(name = "overlookEnabled")
    public void overlookEnabled(CRNMapProxyView mapView, boolean enable) {
        if (mapView != null) {
            mapView.enableOverlook(enable);
        }
    }

    @ReactProp(name = "rotateEnabled")
    public void rotateEnabled(CRNMapProxyView mapView, boolean enable) {
        if (mapView != null) {
            mapView.enableRotate(enable);
        }
    }

    @ReactProp(name = "showUserLocationDirection")
    public void showUserLocationDirection(CRNMapProxyView mapView, boolean show) {
        if (mapView != null) {
            mapView.showUserLocationDirection(show);
        }
    }

    @ReactProp(name = "mapTouchable")
    public void mapTouchable(CRNMapProxyView mapView, boolean touchable) {
        if (mapView != null) {
            mapView.setMapTouchable(touchable);
        }
    }

    /**
     * Replaces the whole annotation set. It hides every bubble, clears the tracked markers,
     * bubbles and view records, then draws one marker per annotation, joining a CARD to the marker
     * it names. Finally it centers on a lone marker or fits the map around all of them. Before the
     * map loads, each prop value is queued and replayed in order, so the last list ends up on the
     * map.
     */
    @ReactProp(name = "shownAnnotationList")
    public void setShownAnnotationList(final CRNMapProxyView mapView, final ReadableArray annotationList) {
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {

                // Bubbles are hidden while mapMarkers still holds the markers; once the maps below
                // are cleared those markers can no longer be reached from here.
                if (mapMarkers != null && !mapMarkers.isEmpty()) {
                    Set<Map.Entry<String, CMapMarker>> sets = mapMarkers.entrySet();
                    for (Iterator<Map.Entry<String, CMapMarker>> iterator = sets.iterator(); iterator.hasNext(); ) {
                        CMapMarker marker = iterator.next().getValue();
                        if (marker != null) {
                            marker.hideBubble();
                        }
                    }
                }
                // The shownAnnotationList prop replaces the whole annotation set. It does not
                // merge. The extensions map is not cleared here, so entries from earlier lists
                // stay in it.
                markers.clear();
                mapMarkers.clear();
                markerBubbles.clear();
                markerModels.clear();
                // The drawn markers and the per-identify JSON records on the view are both
                // cleared, so the records match the new list.
                mapView.clearMarker();
                mapView.clearAnnotationRecords();
                if (annotationList != null) {
                    for (int i = 0; i < annotationList.size(); i++) {
                        // Entries that are not maps, or that are null, are skipped without error.
                        if (annotationList.getType(i) == ReadableType.Map) {
                            ReadableMap annotationMap = annotationList.getMap(i);
                            if (annotationMap != null) {
                                ReadableMap extension = null;
                                if (annotationMap.hasKey("extensions")) {
                                    extension = annotationMap.getMap("extensions");
                                }
                                Annotation annotation = ReactNativeJson.convertToPOJO(
                                        annotationMap, Annotation.class);
                                // The full annotation JSON, extensions included, is stored on the
                                // view as the record for this identify.
                                JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);

                                if (annotation != null) {
                                    mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);
                                    CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    CtripMapLatLng position = new CtripMapLatLng();
                                    // The position keeps the annotation's own geo type, so no
                                    // coordinate conversion happens here.
                                    position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                    position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                    model.mCoordinate = position;
                                    if (initLat == null) {
                                        initLat = position;
                                    }
                                    if (extension != null) {
                                        extensions.put(annotation.getIdentify(), extension);
                                    }
                                    // A CARD annotation whose calloutOnIndex is set (not negative)
                                    // and smaller than the list size is stored only as a bubble
                                    // model, under the identify of the annotation at that index,
                                    // not as its own marker. Every other annotation becomes a
                                    // marker.
                                    if (model.mType == CtripMapMarkerModel.MarkerType.CARD && annotation.getCalloutOnIndex() < annotationList.size() && annotation.getCalloutOnIndex() >= 0) {
                                        // Example: for three annotations where the third is a CARD
                                        // with calloutOnIndex 0, the third is stored in
                                        // markerBubbles under the first annotation's identify and
                                        // is not drawn on its own. The entry at that index is
                                        // converted again only to read its identify.
                                        markerBubbles.put(ReactNativeJson.convertToPOJO(annotationList.getMap(annotation.getCalloutOnIndex()), Annotation.class).getIdentify(), model);
                                    } else {
                                        markers.put(annotation.getIdentify(), model);
                                    }
                                    // This runs for both branches, so a card stored only as a
                                    // bubble still adds its non-zero position to the bounds used
                                    // by zoomSpan.
                                    if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                        markerModels.add(model);
                                    }

                                }
                            }
                        }

                    }

                    // position ends as the coordinate of the last marker iterated. It is only used
                    // when exactly one marker exists, and then it is that marker's coordinate.
                    CtripMapLatLng position = new CtripMapLatLng();

                    if (!markers.isEmpty()) {
                        Set<Map.Entry<String, CtripMapMarkerModel>> sets = markers.entrySet();

                        for (Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = sets.iterator(); iterator.hasNext(); ) {
                            Map.Entry<String, CtripMapMarkerModel> next = iterator.next();
                            CMapMarker marker;
                            CtripMapMarkerModel model = markers.get(next.getKey());
                            // A bubble model is looked up under the identify of the marker its
                            // card's calloutOnIndex points at.
                            CtripMapMarkerModel bubbleModel = markerBubbles.get(next.getKey());
                            if (bubbleModel != null) {
                                // A host marker is drawn together with its card and the bubble is
                                // shown at once. The bubble receives the host's identify in
                                // identifyForCRN, which onMarkerClick falls back to when the
                                // bubble is tapped.
                                marker = mapView.addMarkerWithBubble(model, bubbleModel);
                                marker.showBubble();
                                if (marker.getBubble() != null) {
                                    marker.getBubble().identifyForCRN = next.getKey();
                                }
                            } else {
                                marker = mapView.addMarker(model);
                            }

                            if (marker != null) {
                                // Only markers the view actually returned are tracked, so a failed
                                // add leaves the identify in markers but not in mapMarkers.
                                mapMarkers.put(next.getKey(), marker);
                            }
                            position = model.mCoordinate;
                        }
                    }
                    // Exactly one marker centers the map on it. Zero or several markers go to
                    // zoomSpan over markerModels, which returns without action when that list is
                    // empty.
                    if (markers.size() == 1) {
                        mapView.setMapCenter(position);
                    } else {
                        zoomSpan(mapView, markerModels);
                    }
                }
            }

        };

        // Runs now if the map has loaded, and otherwise queues the job in mExecutors for
        // onMapLoaded; most annotation and drawing commands below end with this same run-or-queue
        // step.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    /**
     * The zoom is stored and applied to the view at once; it is not queued for map load.
     */
    @ReactProp(name = "shownZoom")
    public void setShownZoom(CRNMapProxyView mapView, int shownZoom) {
        this.initZoom = shownZoom;
        mapView.setZoomLevel(initZoom);
    }

    /**
     * Only true acts: the button is shown on mMapView, and a listener on it sends
     * onNavigationButtonClicked with an empty map. The button and listener go to mMapView, the
     * latest view, not to the view passed in, and false does not change the button.
     */
    @ReactProp(name = "showNavigationButton")
    public void setShowNavigationButton(CRNMapProxyView mapView, boolean isShown) {
        this.isShowNav = isShown;
        if (this.isShowNav) {
            mMapView.showNavigation();
            mMapView.setNavigationClickListener(() -> {
                WritableMap event = new WritableNativeMap();
                pushEvent(mMapView, EVENT_NAVIGATION_CLICK, event);
            });
        }
    }

    /**
     * On success it marks the map loaded, sends onMapReady with an empty map, and then runs every
     * queued job in the order it was added. A failed load sends nothing and leaves the jobs
     * queued.
     */
    @Override
    public void onMapLoaded(IMapView view, boolean isSuccess) {
        if (isSuccess) {
            // 上报地图已经初始化完成
            // if "EventName : onMapReady" trigger， the map init is success。
            hasMapLoaded = true;
            WritableMap event = new WritableNativeMap();
            pushEvent(mMapView, EVENT_ON_MAP_READY, event);
            // Map init success then call all be-blocked methods in "mExecutors"

            if (mExecutors != null && mExecutors.size() > 0) {
                // Each job reads the args it captured when its command arrived, so queued commands
                // replay with their original values and in their original order.
                for (OnMapLoadedExecutor executor :
                        mExecutors) {
                    executor.execute();
                }
            }
        }
    }

    /**
     * Center and zoom changes are not forwarded; JS learns of them through the region events
     * below.
     */
    @Override
    public void onMapCenterChange(CtripMapLatLng centerPos) {

    }

    @Override
    public void onMapZoomChange(double zoom) {

    }

    /**
     * Sends onRegionChange when a change begins, with the center, the distance from center to the
     * northeast corner on each axis, and the zoom. A null status sends nothing.
     */
    @Override
    public void onRegionChangeStart(MapStatus mapStatus) {
        WritableMap event = Arguments.createMap();
        if (mapStatus != null) {
            LatLngBounds bounds = mapStatus.bound;
            LatLng center = mapStatus.target;

            // 忽略无效的地图中心
            if ((center.latitude == 0.0) && (center.longitude == 0.0)) {
                return;
            }

            // Example: center 31.20/121.40 with northeast corner 31.25/121.48 gives latDelta 0.05
            // and lonDelta 0.08. Math.abs keeps both deltas non-negative.
            double latDelta = Math.abs(bounds.northeast.latitude - center.latitude);
            double lonDelta = Math.abs(bounds.northeast.longitude - center.longitude);

            WritableMap region = new WritableNativeMap();
            region.putDouble("latitude", center.latitude);
            region.putDouble("longitude", center.longitude);
            region.putDouble("latDelta", latDelta);
            region.putDouble("lonDelta", lonDelta);
            // No coordinate conversion happens here; the type string is fixed as bd09ll.
            region.putString("type", "bd09ll");
            event.putMap("region", region);
            event.putDouble("zoom", mapStatus.zoom);
            pushEvent(mMapView, EVENT_ON_REGION_CHANGE, event);

        }

    }

    /**
     * Intermediate updates during a change are not forwarded; only the start and the completion
     * send events.
     */
    @Override
    public void onRegionChange(MapStatus mapStatus) {
    }

    /**
     * Turns off the selected look when the reset prop is on, then sends onMapTouched with lat and
     * lon, or with an empty map when no point is given. mCurrentSelectedMakerKey itself is left
     * unchanged.
     */
    @Override
    public void onClick(LatLng latLng) {
        if (resetSelectedAnnotationOnMapTouch && mCurrentSelectedMakerKey != null) {
            CMapMarker currentMarker = mapMarkers.get(mCurrentSelectedMakerKey);

            if (currentMarker != null) {
                currentMarker.updateSelectedStatus(false);
            }

        }
        WritableMap event = Arguments.createMap();
        if (latLng != null) {
            event.putDouble("lat", latLng.latitude);
            event.putDouble("lon", latLng.longitude);
        }
        pushEvent(mMapView, EVENT_ON_MAP_TOUCH, event);

    }


    /**
     * Follows the same deselect rule as onClick, but the payload uses lat and lng plus
     * coordinateType bd09, where onMapTouched uses lat and lon with no type.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        if (resetSelectedAnnotationOnMapTouch && mCurrentSelectedMakerKey != null) {
            CMapMarker currentMarker = mapMarkers.get(mCurrentSelectedMakerKey);

            if (currentMarker != null) {
                currentMarker.updateSelectedStatus(false);
            }

        }
        WritableMap event = Arguments.createMap();
        if (latLng != null) {
            event.putDouble("lat", latLng.latitude);
            event.putDouble("lng", latLng.longitude);
            event.putString("coordinateType", "bd09");
        }
        pushEvent(mMapView, EVENT_ON_MAP_LONG_CLICK, event);
    }

    /**
     * Follows the same deselect rule. Null or empty title and uid are sent as empty strings, and
     * the coordinate type name comes from CtripMapLatLng.getStringFromMapType.
     */
    @Override
    public void onMapPoiClicked(String title, String uid, CtripMapLatLng latLng) {
        if (resetSelectedAnnotationOnMapTouch && mCurrentSelectedMakerKey != null) {
            CMapMarker currentMarker = mapMarkers.get(mCurrentSelectedMakerKey);

            if (currentMarker != null) {
                currentMarker.updateSelectedStatus(false);
            }

        }
        WritableMap event = Arguments.createMap();
        event.putString("title", StringUtil.isEmpty(title) ? "" : title);
        event.putString("uid", StringUtil.isEmpty(uid) ? "" : uid);
        if (latLng != null) {
            event.putDouble("lat", latLng.getLatitude());
            event.putDouble("lng", latLng.getLongitude());
            event.putString("coordinateType", CtripMapLatLng.getStringFromMapType(latLng.getCoordinateType()));
        }
        pushEvent(mMapView, EVENT_ON_MAP_POI_CLICKED, event);

    }

    /**
     * Builds the same payload as onRegionChangeStart and sends onRegionChanged. Unlike that
     * method, it does not skip a (0,0) center.
     */
    @Override
    public void onRegionChangeCompleted(MapStatus mapStatus) {
        WritableMap event = Arguments.createMap();
        if (mapStatus != null) {
            LatLngBounds bounds = mapStatus.bound;
            LatLng center = mapStatus.target;

            double latDelta = Math.abs(bounds.northeast.latitude - center.latitude);
            double lonDelta = Math.abs(bounds.northeast.longitude - center.longitude);

            WritableMap region = new WritableNativeMap();
            region.putDouble("latitude", center.latitude);
            region.putDouble("longitude", center.longitude);
            region.putDouble("latDelta", latDelta);
            region.putDouble("lonDelta", lonDelta);
            region.putString("type", "bd09ll");
            event.putMap("region", region);
            event.putDouble("zoom", mapStatus.zoom);
            pushEvent(mMapView, EVENT_ON_REGION_CHANGED, event);
        }
    }

    /**
     * Map type changes are received but not forwarded to JS.
     */
    @Override
    public void onMapTypeChange(MapType mapType) {
    }

    /**
     * The drag callbacks are part of CMapMarkerCallback; none of them sends an event.
     */
    @Override
    public void onMarkerDrag(CMapMarker marker) {
    }

    @Override
    public void onMarkerDragEnd(CMapMarker marker) {
    }

    @Override
    public void onMarkerDragStart(CMapMarker marker) {
    }

    /**
     * Handles taps, and SELECT_ANNOTATION calls it too. For a non-bubble marker it moves the
     * selected look from the previous selection to this marker. It then recovers the identify from
     * mapMarkers and sends onAnnotationSelected, or onCalloutViewClicked for a bubble.
     */
    @Override
    public void onMarkerClick(CMapMarker marker) {
        if (mCurrentSelectedMakerKey != null) {
            CMapMarker currentMarker = mapMarkers.get(mCurrentSelectedMakerKey);

            if (currentMarker != null) {
                // A tapped bubble leaves the selection alone. The look moves only when the
                // previously selected marker is still found in mapMarkers, so with no prior
                // selection the tapped marker is not set as selected here.
                if (!marker.isBubble) {
                    currentMarker.updateSelectedStatus(false);
                    marker.updateSelectedStatus(true);
                }
            }

        }
        // 根据 map marker 设置 identify
        String identify = findIdentifyByMarker(marker);
        // Only a marker found in mapMarkers becomes the selected key. A marker not found there
        // falls back to identifyForCRN, which shownAnnotationList and the callout commands set,
        // and the stored selection stays as it was.
        if (identify != null) {
            mCurrentSelectedMakerKey = identify;
        } else {
            if (!TextUtils.isEmpty(marker.identifyForCRN)) {
                identify = marker.identifyForCRN;
            }
        }

        // identify can still be null here; makeMarkerEvent then uses the identify from the
        // marker's own model.
        WritableMap event = makeMarkerEvent(identify, marker);

        // A marker flagged isBubble reports onCalloutViewClicked; any other marker reports
        // onAnnotationSelected.
        if (marker.isBubble) {
            pushEvent(mMapView, EVENT_BUBBLE_CLICK, event);
        } else {
            pushEvent(mMapView, EVENT_MARK_CLICK, event);
        }
    }

    /**
     * 取消选中事件
     *
     * @param marker
     */
    @Override
    public void unSelected(CMapMarker marker) {
        if (!TextUtils.isEmpty(mCurrentSelectedMakerKey)) {
            WritableMap event = makeMarkerEvent(mCurrentSelectedMakerKey, marker);
            pushEvent(mMapView, EVENT_MARK_UNCLICK, event);
        }
    }

    /**
     * Called by CRNMapModule and run at once, with no map-load check. The argument must contain
     * annotationList, edgePadding and animate, but only the list is read. An annotation is drawn
     * once per identify, and these models are not added to markerModels.
     */
    @Override
    public void addAnnotations(ReadableMap arg) {
        if (arg == null
                || !arg.hasKey("annotationList")
                || !arg.hasKey("edgePadding")
                || !arg.hasKey("animate")) {
            return;
        }
        ReadableArray annotationList = arg.getArray("annotationList");
        if (annotationList != null && annotationList.size() > 0) {
            for (int i = 0; i < annotationList.size(); i++) {
                if (annotationList.getType(i) == ReadableType.Map) {
                    ReadableMap annotationMap = annotationList.getMap(i);
                    ReadableMap extension = null;
                    if (annotationMap != null) {
                        if (annotationMap.hasKey("extensions")) {
                            extension = annotationMap.getMap("extensions");
                        }
                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                annotationList.getMap(i), Annotation.class);
                        if (annotation != null) {
                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                            CtripMapLatLng position = new CtripMapLatLng();
                            // -1 in either field marks an annotation with no position: latitude
                            // 31.2 with longitude -1 is skipped entirely.
                            if (!(annotation.getCoordinate().getLatitude() == -1
                                    || annotation.getCoordinate().getLongitude() == -1)) {
                                position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                model.mCoordinate = position;

                                // 防止重复加载
                                if (markers.get(annotation.getIdentify()) == null) {
                                    CMapMarker marker = mMapView.addMarker(model);
                                    JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);
                                    mMapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                    markers.put(annotation.getIdentify(), model);
                                    mapMarkers.put(annotation.getIdentify(), marker);
                                    if (extension != null) {
                                        extensions.put(annotation.getIdentify(), extension);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the marker event payload from the marker's parameter model, converted back to an
     * Annotation. A non-empty identify argument wins over the annotation's own identify.
     * Extensions are added only for a non-empty argument, looked up in extensions. A null marker
     * gives null, and a null model gives an empty map.
     */
    private WritableMap makeMarkerEvent(String identify, CMapMarker marker) {
        if (marker == null) {
            return null;
        }
        WritableMap event = Arguments.createMap();
        // mParamsModel is the model the marker was drawn from; every payload field is read from
        // it.
        CtripMapMarkerModel model = marker.mParamsModel;
        Annotation annotation = ModelConvertUtil.getAnnotationFromMarkerModel(model);
        if (model != null) {
            if (TextUtils.isEmpty(identify)) {
                event.putString("identify", annotation.getIdentify()); // 点击事件应使用【业务自定义ID】
            } else {
                event.putString("identify", identify);
            }
            event.putString("title", annotation.getTitle());
            event.putString("subtitle", annotation.getSubtitle());
            event.putString("type", annotation.getType());
            event.putString("iconstyle", annotation.iconstyle);
            event.putString("icontype", annotation.icontype);
            event.putString("cardstyle", annotation.cardstyle);
            event.putString("btntitle", annotation.getBtnTitle());
            WritableMap coordinate = new WritableNativeMap();
            coordinate.putDouble("latitude", annotation.getCoordinate().getLatitude());
            coordinate.putDouble("longitude", annotation.getCoordinate().getLongitude());
            coordinate.putString("coordinatetype", annotation.getCoordinate().getType());
            event.putMap("coordinate", coordinate);

            if (!TextUtils.isEmpty(identify)) {
                ReadableMap extension = extensions.get(identify);
                if (extension != null) {
                    // A new writable copy is built through JSON on each call, so the stored
                    // ReadableMap itself is never placed into an event.
                    JSONObject extesionsJson = ReactNativeJson.convertMapToJson(extension);
                    WritableMap transExtensions = ReactNativeJson.convertJsonToMap(extesionsJson);
                    event.putMap("extensions", transExtensions);
                }
            }
        }

        return event;
    }

    /**
     * Reverse lookup by marker key: it returns the first identify in mapMarkers whose marker has
     * the same key, or null for a null or unknown marker. It scans every entry, so its cost grows
     * with the number of markers.
     */
    private String findIdentifyByMarker(CMapMarker marker) {
        if (marker != null) {
            for (Map.Entry<String, CMapMarker> itor : mapMarkers.entrySet()) {
                if (itor.getValue().getMarkerKey().equals(marker.getMarkerKey())) {
                    return itor.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Returns the first tracked marker whose model coordinate equals the given model's, as decided
     * by CtripMapLatLng.equals. SHOW_BUBBLES uses it to place a card on the marker at the same
     * spot. When several markers share a coordinate, the map's iteration order decides which one
     * is returned.
     */
    private CMapMarker findMarkerByCoordinate(CtripMapMarkerModel model) {
        if (model != null) {
            for (Map.Entry<String, CMapMarker> itr : mapMarkers.entrySet()) {
                if (itr.getValue().getParamsModel().mCoordinate.equals(model.mCoordinate)) {
                    return itr.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Registers each direct event under the same JS prop name; an event missing here reaches no
     * handler. MapBuilder.of takes at most seven pairs, so the eleven names are split across two
     * maps and merged.
     */
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // 这边的 event name 需要与 CRNMap  onAnnotationSelected 等事件名一致
        Map map = MapBuilder.of(
                "onAnnotationSelected",
                MapBuilder.of("registrationName", "onAnnotationSelected"),
                "onAnnotationDeselected",
                MapBuilder.of("registrationName", "onAnnotationDeselected"),
                "onCalloutViewClicked",
                MapBuilder.of("registrationName", "onCalloutViewClicked"),
                "onNavigationButtonClicked",
                MapBuilder.of("registrationName", "onNavigationButtonClicked"),
                "onMapReady",
                MapBuilder.of("registrationName", "onMapReady"),
                "onRegionChange",
                MapBuilder.of("registrationName", "onRegionChange"),
                "onRegionChanged",
                MapBuilder.of("registrationName", "onRegionChanged"));


        Map map1 = MapBuilder.of("onMapTouched",
                MapBuilder.of("registrationName", "onMapTouched"),
                "onMapPOIClicked",
                MapBuilder.of("registrationName", "onMapPOIClicked"),
                "onMapLongClicked",
                MapBuilder.of("registrationName", "onMapLongClicked"),
                "onActionButtonClicked",
                MapBuilder.of("registrationName", "onActionButtonClicked"));

        map.putAll(map1);
        return map;
    }

    /**
     * Sends a direct event for the view's React tag. It is silently dropped when the context or
     * the view is null, for example after onDropViewInstance.
     */
    private void pushEvent(View view, String name, WritableMap data) {
        if (mContext == null || view == null) {
            return;
        }

        // The view's id is its React tag; the JS prop named in the registration entry receives
        // data.
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), name, data);
    }

    /**
     * Maps JS command names to the ids that receiveCommand handles. Some names are not distinct
     * actions: addMapAnnotationsForProxyView and addMapAnnotationsForProxyViewV2 both resolve to
     * ADD_ANNOTATIONS and run the same branch.
     */
    @Override
    public @Nullable
    Map<String, Integer> getCommandsMap() {
        Map<String, Integer> cmds = new HashMap<>();
        cmds.put("drawRouteForProxyView", DRAW_ROUTE_FOR_PROXY_VIEW);
        cmds.put("showCalloutViewWithModelForProxyView", SHOW_CALLOUT_VIEW);
        cmds.put("removeCalloutViewForProxyView", REMOVE_CALLOUT_VIEW);
        cmds.put("addMapAnnotationForProxyView", ADD_ANNOTATION);
        cmds.put("addMapAnnotationsForProxyView", ADD_ANNOTATIONS);
        cmds.put("addMapAnnotationsForProxyViewV2", ADD_ANNOTATIONS);
        cmds.put("addMapAnnotationsForProxyViewAutoScale", ADD_ANNOTATIONS_AUTO_SCALE);
        cmds.put("addMapAnnotationsForProxyViewV2WithPadding", ADD_ANNOTATIONS_WITH_PADDING);
        cmds.put("selectAnnotationForProxyView", SELECT_ANNOTATION);
        cmds.put("selectAnnotationWithoutCallbackForProxyView", SELECT_ANNOTATION_WITHOUT_CALLBACK);
        cmds.put("removeAllMapAnnotationsForProxyView", REMOVE_ALL_ANNOTATIONS);
        cmds.put("removeMapAnnotationsForProxyView",REMOVE_ANNOTATIONS);
        cmds.put("navigateForProxyView", NAVIGATE);
        cmds.put("clearRouteOverlayForProxyView", CLEAR_ROUTER_FOR_PROXY_VIEW);
        cmds.put("drawRouteForProxyViewV2", DRAW_ROUTE_FOR_PROXY_VIEW_V2);
        cmds.put("drawPolylineForProxyView", DRAW_POLYLINE_FOR_PROXY_VIEW);
        cmds.put("setCenterCoordinateForProxyView", SET_CENTER_COORDINATE);
        cmds.put("setCenterCoordinateForProxyViewV2", SET_CENTER_COORDINATE_V2);
        cmds.put("clearAllPolyLineForProxyView", CLEAR_POLYLINE_FOR_PROXY_VIEW);
        cmds.put("refreshCurrentUserLocationActionForProxyView", REFRESH_USER_LOCATION);
        cmds.put("showsUserLocationForProxyView", SHOW_USER_LOCATION_FOR_PROXY_VIEW);
        cmds.put("setCustomeMapRegionForProxyView", SET_CUSTOM_REGION);
        cmds.put("enableCustomMapStyleForProxyView", ENABLE_CUSTOM_MAP_STYLE);
        cmds.put("disableCustomMapStyleForProxyView", DISABLE_CUSTOM_MAP_STYLE);
        cmds.put("addMoveableAnnotationForProxyView", ADD_MOVABLE_ANNOTATION);
        cmds.put("deleteMoveableAnnotation", REMOVE_MOVABLE_ANNOTATION);
        cmds.put("showCardsAnnotationsForProxyView", SHOW_BUBBLES);
        cmds.put("setCenterCoordinateAnnotationForProxyView", SET_CENTER_ANNOTATION);
        cmds.put("removeMapAnnotationForProxyView",REMOVE_ANNOTATION);
        cmds.put("unSelectAnnotationForProxyView",UNSELECT_ANNOTATION);
        cmds.put("zoomToFitMapAnnotationForProxyView",ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP);
        cmds.put("zoomToFitMapAnnotationWithUserLoacationForProxyView",ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION);
        cmds.put("drawArclineForProxyView",DRAW_ARCLINE);
        cmds.put("drawArcline",DRAW_ARCLINE_V2);
        cmds.put("drawPolygonForProxyView",DRAW_POLYGON);
        cmds.put("resumeMap",RESUME_MAP);
        cmds.put("switchMap",SWITCH_MAP);
        cmds.put("registerMapStyleForProxyView",SET_CUSTOM_STYLE);

        return cmds;
    }

    /**
     * Runs one command. A null args array is ignored. Plain view calls act at once, while commands
     * that add, remove or draw overlays are wrapped in OnMapLoadedExecutor and queued until the
     * map loads. Arguments are read by position, so the caller must send them in the order each
     * branch reads them.
     */
    @Override
    public void receiveCommand(@NonNull CRNMapProxyView mapView, int id, @Nullable ReadableArray args) {
        if (args == null) {
            return;
        }
        ReadableMap arg1;
        ReadableMap arg2;
        ReadableMap arg3;
        ReadableMap extension;
        double zoomLevel;
        Coordinate coordinate;
        boolean animate;
        switch (id) {
            // args[0] is the card annotation and args[1] is a map whose identify names the host
            // marker. The bubble shown last is hidden first, so only one bubble from this command
            // shows at a time.
            case SHOW_CALLOUT_VIEW:
                if (!StringUtil.isEmpty(markShowedBubbleKey)) {
                    CMapMarker marker = mapMarkers.get(markShowedBubbleKey);
                    if (marker != null) {
                        marker.hideBubble();
                    }
                }

                arg1 = args.getMap(0);
                arg2 = args.getMap(1);
                if (arg1 != null) {
                    if (arg1.hasKey("extensions")) {
                        extension = arg1.getMap("extensions");
                    } else {
                        extension = null;
                    }
                    Annotation annotation1 = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);

                    CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation1);
                    CtripMapLatLng position = new CtripMapLatLng();
                    position.setLatLng(annotation1.getCoordinate().getLatitude(), annotation1.getCoordinate().getLongitude());
                    position.setCoordinateType(annotation1.getCoordinate().getGeoType());
                    model.mCoordinate = position;
                    // Without an identify in args[1], or without a tracked host marker, the card
                    // is parsed but nothing is shown, and the previous bubble stays hidden.
                    if (arg2 != null && arg2.hasKey("identify")) {
                        CMapMarker marker = mapMarkers.get(arg2.getString("identify"));
                        if (marker != null) {
                            CMapMarker shadow = mapView.showBubble(marker, model);

                            markShowedBubbleKey = arg2.getString("identify");
                            // The returned shadow replaces the host in mapMarkers under the host's
                            // identify, so later lookups, including REMOVE_CALLOUT_VIEW, act on
                            // it. The card's identify goes onto the shadow, or onto its bubble, so
                            // that tapping it reports the card.
                            mapMarkers.put(markShowedBubbleKey, shadow);
                            if (shadow.mCMapMarkerShadow != null) {
                                shadow.mCMapMarkerShadow.identifyForCRN = annotation1.getIdentify();
                            } else {
                                if (shadow.getBubble() != null) {
                                    shadow.getBubble().identifyForCRN = annotation1.getIdentify();
                                }
                            }
                            // Extensions are stored under the card's identify, the same identify
                            // written into identifyForCRN.
                            if (extension != null) {
                                extensions.put(annotation1.getIdentify(), extension);
                            }
                        }
                    }

                }
                break;
            // Hides the bubble on the entry last named by SHOW_CALLOUT_VIEW. markShowedBubbleKey
            // is kept, so a second call hides the same marker again, and an empty key finds
            // nothing.
            case REMOVE_CALLOUT_VIEW:
                CMapMarker marker = mapMarkers.get(markShowedBubbleKey);
                if (marker != null) {
                    marker.hideBubble();
                    // updateMarker gives the drawn marker its hidden state, and the entry is
                    // written back under the same key.
                    mapView.updateMarker(marker);
                    mapMarkers.put(markShowedBubbleKey, marker);
                }
                break;
            // Draws one annotation with no duplicate check: an identify already present is
            // overwritten in the maps to point at the newly drawn marker.
            case ADD_ANNOTATION:

                OnMapLoadedExecutor addAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // args is read when the job runs, which can be after map load, not when
                        // the command arrives.
                        ReadableMap param = args.getMap(0);
                        if (param != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(
                                    param, Annotation.class);
                            ReadableMap extension = null;
                            if (param.hasKey("extensions")) {
                                extension = param.getMap("extensions");
                            }
                            if (annotation != null) {
                                CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng position = new CtripMapLatLng();
                                position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                model.mCoordinate = position;
                                CMapMarker marker = mapView.addMarker(model);
                                JSONObject jsonObject = ReactNativeJson.convertMapToJson(param);
                                mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                markers.put(annotation.getIdentify(), model); // 这个用来暂存新增大头针的参数，用来在第一次设置缩放尺寸的使用。上面也用到。
                                mapMarkers.put(annotation.getIdentify(), marker);
                                if (extension != null) {
                                    extensions.put(annotation.getIdentify(), extension);
                                }
                                // Only positions other than (0,0) count toward zoomSpan; a model
                                // at lat 0, lon 0 is drawn but left out of the fit.
                                if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                    markerModels.add(model);
                                }
                            }
                        }
                    }
                };

                if (hasMapLoaded) {
                    addAnnotation.execute();
                } else {
                    registerExecutor(addAnnotation);
                }

                break;
            // Draws every map entry of args[0] with its record and extensions. It does no
            // duplicate check, centering or fit, and unlike ADD_ANNOTATION it adds nothing to
            // markerModels.
            case ADD_ANNOTATIONS:

                OnMapLoadedExecutor addAnnotations = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap annotationMap = array.getMap(i);
                                    ReadableMap extension = null;
                                    if (annotationMap != null) {
                                        if (annotationMap.hasKey("extensions")) {
                                            extension = annotationMap.getMap("extensions");
                                        }
                                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                                array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng position = new CtripMapLatLng();
                                            position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                            position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            model.mCoordinate = position;
                                            CMapMarker marker = mapView.addMarker(model);

                                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);
                                            mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                            markers.put(annotation.getIdentify(), model);
                                            mapMarkers.put(annotation.getIdentify(), marker);
                                            if (extension != null) {
                                                extensions.put(annotation.getIdentify(), extension);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                };

                if (hasMapLoaded) {
                    addAnnotations.execute();
                } else {
                    registerExecutor(addAnnotations);
                }
                break;

            // Draws the list of args[0] the same way ADD_ANNOTATIONS does, then moves the map to a
            // region covering the tracked markers.
            case ADD_ANNOTATIONS_AUTO_SCALE:

                OnMapLoadedExecutor addAnnotationsAutoScale = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        args.getBoolean(1);
                        if (array != null && array.size() > 0) {
                            List<CtripMapLatLng> positions = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap annotationMap = array.getMap(i);
                                    ReadableMap extension = null;
                                    if (annotationMap != null) {
                                        if (annotationMap.hasKey("extensions")) {
                                            extension = annotationMap.getMap("extensions");
                                        }
                                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                                array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng position = new CtripMapLatLng();
                                            position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                            position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            model.mCoordinate = position;
                                            CMapMarker marker = mapView.addMarker(model);

                                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);
                                            mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                            markers.put(annotation.getIdentify(), model);
                                            mapMarkers.put(annotation.getIdentify(), marker);
                                            if (extension != null) {
                                                extensions.put(annotation.getIdentify(), extension);
                                            }

                                        }
                                    }
                                }
                            }
                            // Coordinates are gathered from all of markers, not only from this
                            // list, so the region covers old and new markers together.
                            if (markers.size() >= 1) {
                                Set<Map.Entry<String, CtripMapMarkerModel>> sets = markers.entrySet();

                                for (Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = sets.iterator(); iterator.hasNext(); ) {
                                    Map.Entry<String, CtripMapMarkerModel> next = iterator.next();
                                    positions.add(next.getValue().mCoordinate);
                                }
                                // The region change is animated, since true is passed.
                                mapView.animateToRegion(positions, true);

                            }


                        }

                    }
                };
                if (hasMapLoaded) {
                    addAnnotationsAutoScale.execute();
                } else {
                    registerExecutor(addAnnotationsAutoScale);
                }
                break;
            // args: [0] list, [1] padding map with optional left, top, right and bottom ints, [2]
            // animate. Annotations with -1 in either coordinate are skipped, and identifies
            // already in markers are not redrawn. The map is then fitted to all tracked markers
            // with that padding.
            case ADD_ANNOTATIONS_WITH_PADDING:

                OnMapLoadedExecutor addAnnotationsWithPadding = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        ReadableMap padding = args.getMap(1);
                        boolean animate = args.getBoolean(2);

                        // outMap starts at zero on every side, so a null padding map still gives
                        // four values. Example: {top: 80} becomes left 0, top 80, right 0, bottom
                        // 0.
                        Map<String, Integer> outMap = new HashMap<>();
                        outMap.put("left", 0);
                        outMap.put("top", 0);
                        outMap.put("right", 0);
                        outMap.put("bottom", 0);


                        if (padding != null) {
                            int left = 0,
                                    top = 0,
                                    right = 0,
                                    bottom = 0;
                            if (padding.hasKey("left")) {
                                left = padding.getInt("left");
                            }
                            if (padding.hasKey("top")) {
                                top = padding.getInt("top");
                            }
                            if (padding.hasKey("right")) {
                                right = padding.getInt("right");
                            }
                            if (padding.hasKey("bottom")) {
                                bottom = padding.getInt("bottom");
                            }

                            outMap.put("left", left);
                            outMap.put("top", top);
                            outMap.put("right", right);
                            outMap.put("bottom", bottom);
                        }

                        if (array != null && array.size() > 0) {
                            List<CtripMapLatLng> positions = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap annotationMap = array.getMap(i);
                                    ReadableMap extension = null;
                                    if (annotationMap != null) {
                                        if (annotationMap.hasKey("extensions")) {
                                            extension = annotationMap.getMap("extensions");
                                        }
                                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                                array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng position = new CtripMapLatLng();
                                            if (annotation.getCoordinate().getLatitude() == -1
                                                    || annotation.getCoordinate().getLongitude() == -1) {
                                                // continue moves on to the next entry, so one
                                                // positionless annotation does not stop the rest.
                                                continue;
                                            }
                                            position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                            position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            model.mCoordinate = position;
                                            // An identify already in markers is not drawn again,
                                            // but its stored coordinate still joins the fit
                                            // through markers.
                                            if (markers.get(annotation.getIdentify()) == null) {
                                                CMapMarker marker = mapView.addMarker(model);

                                                JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);
                                                mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                                markers.put(annotation.getIdentify(), model);
                                                mapMarkers.put(annotation.getIdentify(), marker);
                                                if (extension != null) {
                                                    extensions.put(annotation.getIdentify(), extension);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            if (markers.size() >= 1) {
                                Set<Map.Entry<String, CtripMapMarkerModel>> sets = markers.entrySet();

                                for (Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = sets.iterator(); iterator.hasNext(); ) {
                                    Map.Entry<String, CtripMapMarkerModel> next = iterator.next();
                                    positions.add(next.getValue().mCoordinate);
                                }
                                // zoomSpanWithPadding does nothing for an empty list or null
                                // padding.
                                zoomSpanWithPadding(mapView, positions, outMap, animate);

                            }


                        }

                    }
                };
                if (hasMapLoaded) {
                    addAnnotationsWithPadding.execute();
                } else {
                    registerExecutor(addAnnotationsWithPadding);
                }
                break;


            // Selects the annotation in args[0] by identify. If no marker exists yet, it first
            // draws and tracks one, as ADD_ANNOTATION does. It then calls onMarkerClick, so the
            // same selection update and onAnnotationSelected event follow as for a tap. An empty
            // identify does nothing.
            case SELECT_ANNOTATION:
                arg1 = args.getMap(0);
                if (arg1 != null) {
                    if (arg1.hasKey("extensions")) {
                        extension = arg1.getMap("extensions");
                    } else {
                        extension = null;
                    }
                    Annotation annotation1 = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);
                    String identify = annotation1.getIdentify();
                    if (!TextUtils.isEmpty(identify)) {
                        CMapMarker marker1 = mapMarkers.get(identify);
                        if (marker1 == null) {
                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation1);
                            CtripMapLatLng position = new CtripMapLatLng();
                            position.setLatLng(annotation1.getCoordinate().getLatitude(), annotation1.getCoordinate().getLongitude());
                            position.setCoordinateType(annotation1.getCoordinate().getGeoType());
                            model.mCoordinate = position;
                            // A marker created here is tracked the same way as in ADD_ANNOTATION,
                            // including markerModels for a non-zero position.
                            marker1 = mapView.addMarker(model);
                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(arg1);
                            mapView.addAnnotationRecords(annotation1.getIdentify(), jsonObject);

                            markers.put(annotation1.getIdentify(), model); // 这个用来暂存新增大头针的参数，用来在第一次设置缩放尺寸的使用。上面也用到。
                            mapMarkers.put(annotation1.getIdentify(), marker1);
                            if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                markerModels.add(model);
                            }
                            if (extension != null) {
                                extensions.put(identify, extension);
                            }

                        }
                        // The model flag and the selected look are set before onMarkerClick.
                        // onMarkerClick only selects when a previous selection is found, so this
                        // keeps the marker selected even when none was selected before.
                        marker1.getParamsModel().isSelected = true;
                        marker1.updateSelectedStatus(true);
                        onMarkerClick(marker1);
                    }

                }
                break;
            // this cmd implements the demand: to select a annotation without invoke the callback "annotationSelected"
            case SELECT_ANNOTATION_WITHOUT_CALLBACK:
                // Parsing and on-demand creation match SELECT_ANNOTATION; only the selection step
                // differs.
                arg1 = args.getMap(0);
                if (arg1 != null) {
                    if (arg1.hasKey("extensions")) {
                        extension = arg1.getMap("extensions");
                    } else {
                        extension = null;
                    }
                    Annotation annotation1 = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);
                    String identify = annotation1.getIdentify();
                    if (!TextUtils.isEmpty(identify)) {
                        CMapMarker marker1 = mapMarkers.get(identify);
                        if (marker1 == null) {
                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation1);
                            CtripMapLatLng position = new CtripMapLatLng();
                            position.setLatLng(annotation1.getCoordinate().getLatitude(), annotation1.getCoordinate().getLongitude());
                            position.setCoordinateType(annotation1.getCoordinate().getGeoType());
                            model.mCoordinate = position;
                            marker1 = mapView.addMarker(model);
                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(arg1);
                            mapView.addAnnotationRecords(annotation1.getIdentify(), jsonObject);

                            markers.put(annotation1.getIdentify(), model); // 这个用来暂存新增大头针的参数，用来在第一次设置缩放尺寸的使用。上面也用到。
                            mapMarkers.put(annotation1.getIdentify(), marker1);
                            if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                markerModels.add(model);
                            }
                            if (extension != null) {
                                extensions.put(identify, extension);
                            }

                        }
                        // Same as SELECT_ANNOTATION but sends no event. The selection state is
                        // updated directly: the previous marker is deselected before the new one
                        // is selected.
                        if (mCurrentSelectedMakerKey != null) {
                            CMapMarker currentMarker = mapMarkers.get(mCurrentSelectedMakerKey);

                            if (currentMarker != null) {
                                // A bubble marker does not deselect the previous one, matching
                                // onMarkerClick.
                                if (!marker1.isBubble) {
                                    currentMarker.updateSelectedStatus(false);
                                }
                            }

                        }
                        marker1.updateSelectedStatus(true);
                        // 根据 map marker 设置 identify
                        String identify1 = findIdentifyByMarker(marker1);
                        // The key changes only when the marker is found in mapMarkers; otherwise
                        // the old key stays.
                        if (identify1 != null) {
                            mCurrentSelectedMakerKey = identify1;
                        }
                    }

                }
                break;
            // Runs at once. It hides every bubble, clears markers, mapMarkers, markerModels and
            // the view's markers and records, and resets the selection key. markerBubbles,
            // extensions and markShowedBubbleKey are not touched.
            case REMOVE_ALL_ANNOTATIONS:
                Set<Map.Entry<String, CMapMarker>> sets = mapMarkers.entrySet();
                for (Iterator<Map.Entry<String, CMapMarker>> iterator = sets.iterator(); iterator.hasNext(); ) {
                    CMapMarker marker2 = iterator.next().getValue();
                    if (marker2 != null) {
                        marker2.hideBubble();
                    }
                }
                markers.clear();
                mapMarkers.clear();
                markerModels.clear();
                mapView.clearMarker();
                mapView.clearAnnotationRecords();
                mCurrentSelectedMakerKey = "";
                break;
            // args: [0] start, [1] end, [2] optional options map. It opens the navigation dialog
            // and draws nothing on the map. The coordinate type follows the start point's geo
            // type: WGS84 becomes GPS, GCJ02 becomes COMMON, BD09 becomes BAIDU, and anything else
            // becomes COMMON.
            case NAVIGATE:
                arg1 = args.getMap(0); // 起始点
                arg2 = args.getMap(1); // 终点
                if (arg1 != null && arg2 != null) {
                    Annotation fromInfo = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);
                    Annotation toInfo = ReactNativeJson.convertToPOJO(
                            arg2, Annotation.class);
                    // All four checks must pass, otherwise the command does nothing.
                    if (fromInfo != null && toInfo != null && fromInfo.getCoordinate() != null && toInfo.getCoordinate() != null) {
                        double fromLat = fromInfo.getCoordinate().getLatitude();
                        double fromLon = fromInfo.getCoordinate().getLongitude();
                        double toLat = toInfo.getCoordinate().getLatitude();
                        double toLon = toInfo.getCoordinate().getLongitude();
                        GeoType geoType = fromInfo.getCoordinate().getGeoType();
                        CtripLatLng.CTLatLngType ctLatLngType = CtripLatLng.CTLatLngType.GPS;
                        switch (geoType) {
                            case WGS84:
                                ctLatLngType = CtripLatLng.CTLatLngType.GPS;
                                break;
                            case GCJ02:
                                ctLatLngType = CtripLatLng.CTLatLngType.COMMON;
                                break;
                            case BD09:
                                ctLatLngType = CtripLatLng.CTLatLngType.BAIDU;
                                break;
                            default:
                                ctLatLngType = CtripLatLng.CTLatLngType.COMMON;
                                break;

                        }

                        // An empty title falls back to fixed start and end labels.
                        String fromLabel = TextUtils.isEmpty(fromInfo.getTitle()) ? "起点" : fromInfo.getTitle();
                        String toLabel = TextUtils.isEmpty(toInfo.getTitle()) ? "终点" : toInfo.getTitle();

                        // The options may hold navigateMode, coordinateType and
                        // navigateFromUserLocation. A coordinateType of gcj02, wgs84 or bd09, in
                        // any case, overrides the derived type; other values keep it.
                        arg3 = args.getMap(2);
                        String navigateMode = null;
                        boolean isFromUserLocation = false;
                        if (arg3 != null) {
                            if (arg3.hasKey("navigateMode")) {
                                navigateMode = arg3.getString("navigateMode");
                            }
                            if (arg3.hasKey("coordinateType")) {
                                String strCoor = arg3.getString("coordinateType");
                                if (!StringUtil.isEmpty(strCoor)) {
                                    //crn中坐标系定义和地图中一致
                                    if ("gcj02".equalsIgnoreCase(strCoor)) {
                                        ctLatLngType = CtripLatLng.CTLatLngType.COMMON;
                                    } else if ("wgs84".equalsIgnoreCase(strCoor)) {
                                        ctLatLngType = CtripLatLng.CTLatLngType.GPS;
                                    } else if ("bd09".equalsIgnoreCase(strCoor)) {
                                        ctLatLngType = CtripLatLng.CTLatLngType.BAIDU;
                                    }
                                }
                            }
                            if (arg3.hasKey("navigateFromUserLocation")) {
                                String navigateFromUserLocation = arg3.getString("navigateFromUserLocation");
                                // Only the string YES, in any case, turns this on; yes also works,
                                // while NO or the string true leaves it false.
                                isFromUserLocation = "YES".equalsIgnoreCase(navigateFromUserLocation);
                            }

                        }

                        // 导航类型
                        MapNavigationModel model = new MapNavigationModel(
                                fromLat, fromLon, fromLabel, toLat, toLon, toLabel,
                                MapNavigationModel.BusinessType.NORMAL_TYPE, ctLatLngType, navigateMode);
                        model.setNavigateFromUserLocation(isFromUserLocation);
                        MapNavigationUtil.getInstance(mContext).popMapNavigationDialogV2(model, null);
                    }
                }
                break;
            case CLEAR_ROUTER_FOR_PROXY_VIEW:
                mapView.clearRouter();
                break;
            // args: [0] start, [1] end, [2] route kind, [3] color, [4] width, [5] whether earlier
            // routes are cleared. Existing routes are cleared first in any case. Each end keeps
            // its own geo type. If either annotation is missing, both ends stay as empty
            // CtripMapLatLng objects.
            case DRAW_ROUTE_FOR_PROXY_VIEW_V2:
                mapView.clearRouter();
                arg1 = args.getMap(0); // 起始点
                arg2 = args.getMap(1); // 终点
                CtripMapLatLng fromLatLng = new CtripMapLatLng();
                CtripMapLatLng toLatLng = new CtripMapLatLng();
                if (arg1 != null && arg2 != null) {
                    Annotation fromInfo = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);
                    Annotation toInfo = ReactNativeJson.convertToPOJO(
                            arg2, Annotation.class);
                    if (fromInfo != null && toInfo != null) {
                        double fromLat = fromInfo.getCoordinate().getLatitude();
                        double fromLon = fromInfo.getCoordinate().getLongitude();
                        double toLat = toInfo.getCoordinate().getLatitude();
                        double toLon = toInfo.getCoordinate().getLongitude();
                        fromLatLng.setLatLng(fromLat, fromLon);
                        fromLatLng.setCoordinateType(fromInfo.getCoordinate().getGeoType());
                        toLatLng.setLatLng(toLat, toLon);
                        toLatLng.setCoordinateType(toInfo.getCoordinate().getGeoType());
                    }
                }
                // 1 为驾车，其余为步行
                int carType = args.getInt(2);
                CtripMapRouterModel routerModel = new CtripMapRouterModel();
                // A kind of 1 gives DRIVING; every other value, 0 or 2 for example, gives WALKING.
                if (carType == 1) {
                    routerModel.mRouterType = CtripMapRouterModel.RouterType.DRIVING;
                } else {
                    routerModel.mRouterType = CtripMapRouterModel.RouterType.WALKING;
                }
                routerModel.mStartLatLng = fromLatLng;
                routerModel.mEndLatLng = toLatLng;

                int color = args.getInt(3);
                int width = args.getInt(4);
                boolean isClear = args.getBoolean(5);
                routerModel.color = color;
                routerModel.width = width;
                routerModel.clearPreRoute = isClear;
                // The direction and traffic settings come from the props, so routes follow the
                // last useDirectionModeForNav and useDirectionModeWithTrafficForNav values.
                routerModel.isFromCRN = true;
                routerModel.isShowDirection = useDirectionModeForNav;
                routerModel.supportTraffic = useDirectionModeWithTrafficForNav;
                mMapView.searchRoute(routerModel);
                break;


            // Works like DRAW_ROUTE_FOR_PROXY_VIEW_V2 but reads no color, width or clear flag, and
            // its ends get no geo type, while V2 copies each end's geo type.
            case DRAW_ROUTE_FOR_PROXY_VIEW:
                mapView.clearRouter();
                arg1 = args.getMap(0); // 起始点
                arg2 = args.getMap(1); // 终点
                CtripMapLatLng fromLatLng1 = new CtripMapLatLng();
                CtripMapLatLng toLatLng1 = new CtripMapLatLng();
                if (arg1 != null && arg2 != null) {
                    Annotation fromInfo = ReactNativeJson.convertToPOJO(
                            arg1, Annotation.class);
                    Annotation toInfo = ReactNativeJson.convertToPOJO(
                            arg2, Annotation.class);
                    if (fromInfo != null && toInfo != null) {
                        double fromLat = fromInfo.getCoordinate().getLatitude();
                        double fromLon = fromInfo.getCoordinate().getLongitude();
                        double toLat = toInfo.getCoordinate().getLatitude();
                        double toLon = toInfo.getCoordinate().getLongitude();
                        fromLatLng1.setLatLng(fromLat, fromLon);
                        toLatLng1.setLatLng(toLat, toLon);
                    }
                }
                // 1 为驾车，其余为步行
                int carType1 = args.getInt(2);
                CtripMapRouterModel routerModel1 = new CtripMapRouterModel();
                if (carType1 == 1) {
                    routerModel1.mRouterType = CtripMapRouterModel.RouterType.DRIVING;
                } else {
                    routerModel1.mRouterType = CtripMapRouterModel.RouterType.WALKING;
                }
                routerModel1.mStartLatLng = fromLatLng1;
                routerModel1.mEndLatLng = toLatLng1;
                routerModel1.isFromCRN = true;
                routerModel1.isShowDirection = useDirectionModeForNav;
                routerModel1.supportTraffic = useDirectionModeWithTrafficForNav;
                mapView.searchRoute(routerModel1);

                break;

            // Draws args[0] as the view's movable marker, flags it persisted, tracks it and then
            // centers on it. Unlike the other add paths, it stores no annotation record on the
            // view.
            case ADD_MOVABLE_ANNOTATION:
                OnMapLoadedExecutor mAddMovableAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap param = args.getMap(0);
                        if (param != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(
                                    param, Annotation.class);
                            ReadableMap extension = null;
                            if (param.hasKey("extensions")) {
                                extension = param.getMap("extensions");
                            }
                            if (annotation != null) {
                                CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng position = new CtripMapLatLng();
                                position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                model.mCoordinate = position;
                                CMapMarker marker = mapView.addMarker(model);
                                marker.persisted = true;
                                mMapView.setMovableMarker(marker);
                                markers.put(annotation.getIdentify(), model);
                                mapMarkers.put(annotation.getIdentify(), marker);
                                if (extension != null) {
                                    extensions.put(annotation.getIdentify(), extension);
                                }
                                if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                    markerModels.add(model);
                                }
                                mapView.setMapCenter(position);
                            }
                        }
                    }
                };

                if (hasMapLoaded) {
                    mAddMovableAnnotation.execute();
                } else {
                    registerExecutor(mAddMovableAnnotation);
                }

                break;
            // Removes the view's movable marker, then drops it from mapMarkers and markers if its
            // identify is found. The identify comes from a search of mapMarkers by marker key, so
            // the search must happen before the entry is removed, and each check here repeats it.
            case REMOVE_MOVABLE_ANNOTATION:
                OnMapLoadedExecutor mRemoveMovableAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        CMapMarker marker = mMapView.getMovableMarker();
                        if (marker != null) {
                            mMapView.removeMarker(marker);
                            if (!TextUtils.isEmpty(findIdentifyByMarker(marker))) {
                                if (mapMarkers.containsKey(findIdentifyByMarker(marker))) {
                                    mapMarkers.remove(findIdentifyByMarker(marker));
                                }
                                if (markers.containsKey(findIdentifyByMarker(marker))) {
                                    markers.remove(findIdentifyByMarker(marker));
                                }

                            }

                        }
                    }
                };
                if (hasMapLoaded) {
                    mRemoveMovableAnnotation.execute();
                } else {
                    registerExecutor(mRemoveMovableAnnotation);
                }

                break;
            // Draws each entry of args[0] as an ordinary marker with its record and extensions.
            // This branch does no bubble pairing, duplicate check or fit.
            case ADD_CARD_ANNOTATIONS:
                OnMapLoadedExecutor mAddCardAnnotations = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap annotationMap = array.getMap(i);
                                    ReadableMap extension = null;
                                    if (annotationMap != null) {
                                        if (annotationMap.hasKey("extensions")) {
                                            extension = annotationMap.getMap("extensions");
                                        }
                                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                                array.getMap(i), Annotation.class);
                                        if (annotation != null) {
                                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                            CtripMapLatLng position = new CtripMapLatLng();
                                            position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                            position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                            model.mCoordinate = position;
                                            CMapMarker marker = mapView.addMarker(model);

                                            JSONObject jsonObject = ReactNativeJson.convertMapToJson(annotationMap);
                                            mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                            markers.put(annotation.getIdentify(), model);
                                            mapMarkers.put(annotation.getIdentify(), marker);
                                            if (extension != null) {
                                                extensions.put(annotation.getIdentify(), extension);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                };
                if (hasMapLoaded) {
                    mAddCardAnnotations.execute();
                } else {
                    registerExecutor(mAddCardAnnotations);
                }

                break;
            // Centers the map on the annotation in args[0]. A marker is drawn and tracked only
            // when the annotation has a type; without one the map is just centered on its
            // position.
            case SET_CENTER_ANNOTATION:
                OnMapLoadedExecutor mSetCenterAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap param = args.getMap(0);
                        args.getBoolean(1);
                        if (param != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(
                                    param, Annotation.class);
                            ReadableMap extension = null;
                            if (param.hasKey("extensions")) {
                                extension = param.getMap("extensions");
                            }
                            if (annotation != null) {
                                CtripMapLatLng position = new CtripMapLatLng();
                                position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                if (annotation.getType() != null) {
                                    CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                    model.mCoordinate = position;
                                    CMapMarker marker = mapView.addMarker(model);
                                    JSONObject jsonObject = ReactNativeJson.convertMapToJson(param);
                                    mapView.addAnnotationRecords(annotation.getIdentify(), jsonObject);

                                    markers.put(annotation.getIdentify(), model);
                                    mapMarkers.put(annotation.getIdentify(), marker);
                                    if (extension != null) {
                                        extensions.put(annotation.getIdentify(), extension);
                                    }
                                    if (position.getLatitude() != 0 || position.getLongitude() != 0) {
                                        markerModels.add(model);
                                    }
                                }
                                mapView.setMapCenter(position);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    mSetCenterAnnotation.execute();
                } else {
                    registerExecutor(mSetCenterAnnotation);
                }
                break;
            // Hides every bubble, then shows each card of args[0] on the tracked marker at exactly
            // the same coordinate. The marker is found by coordinate, not by identify, and a card
            // matching no marker is skipped.
            case SHOW_BUBBLES:

                OnMapLoadedExecutor mShowBubbles = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        Set<Map.Entry<String, CMapMarker>> sets = mapMarkers.entrySet();

                        for (Iterator<Map.Entry<String, CMapMarker>> iterator = sets.iterator(); iterator.hasNext(); ) {
                            Map.Entry<String, CMapMarker> next = iterator.next();
                            CMapMarker marker = (CMapMarker) next.getValue();
                            if (marker != null) {
                                marker.hideBubble();
                            }
                        }

                        ReadableArray array = args.getArray(0);
                        if (array != null) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap param = array.getMap(i);

                                    if (param != null) {
                                        Annotation annotation = ReactNativeJson.convertToPOJO(
                                                param, Annotation.class);

                                        CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                        CtripMapLatLng position = new CtripMapLatLng();
                                        position.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                        position.setCoordinateType(annotation.getCoordinate().getGeoType());
                                        model.mCoordinate = position;

                                        // The card must carry an identify key with a non-empty
                                        // value; that identify is used only to label the shadow.
                                        if (param.hasKey("identify") && !TextUtils.isEmpty(annotation.getIdentify())) {
                                            CMapMarker marker = findMarkerByCoordinate(model);
                                            String identify = findIdentifyByMarker(marker);
                                            if (marker != null) {
                                                CMapMarker shadow = mapView.showBubble(marker, model);
                                                // As in SHOW_CALLOUT_VIEW, the shadow replaces the
                                                // host under the host's identify. identify is read
                                                // from the original marker before this put, while
                                                // the entry still holds that marker.
                                                mapMarkers.put(identify, shadow); // 达到刷新气泡状态的需求
                                                if (shadow.mCMapMarkerShadow != null) {
                                                    shadow.mCMapMarkerShadow.identifyForCRN = annotation.getIdentify();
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
                    mShowBubbles.execute();
                } else {
                    registerExecutor(mShowBubbles);
                }
                break;
            // REMOVE_ANNOTATION takes one annotation in args[0], and REMOVE_ANNOTATIONS takes an
            // array of them. For each identify, the marker and its record are removed from the
            // view, then the entries are removed from mapMarkers and markers.
            case REMOVE_ANNOTATION:
            case REMOVE_ANNOTATIONS:
                OnMapLoadedExecutor mRemoveAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        // id comes from the enclosing call, so one executor body serves both
                        // commands.
                        if(id == REMOVE_ANNOTATION){
                            ReadableMap param = args.getMap(0);
                            if (param != null) {
                                Annotation annotation = ReactNativeJson.convertToPOJO(
                                        param, Annotation.class);
                                if(annotation != null && !TextUtils.isEmpty(annotation.getIdentify())){
                                    mMapView.removeMarker(mapMarkers.get(annotation.getIdentify()));
                                    mMapView.removeAnnotationRecords(annotation.getIdentify());
                                    if(mapMarkers.containsKey(annotation.getIdentify())){
                                        mapMarkers.remove(annotation.getIdentify());
                                    }
                                    if(markers.containsKey(annotation.getIdentify())){
                                        markers.remove(annotation.getIdentify());
                                    }
                                }
                            }
                        }else{
                            ReadableArray array = args.getArray(0);
                            if(array != null && array.size() > 0){
                                for(int i = 0;i<array.size();i++){
                                    if(array.getType(i) == ReadableType.Map){
                                        ReadableMap param = array.getMap(i);
                                        if(param != null){
                                            Annotation annotation = ReactNativeJson.convertToPOJO(
                                                    param, Annotation.class);
                                            if(annotation != null && !TextUtils.isEmpty(annotation.getIdentify())){
                                                mMapView.removeMarker(mapMarkers.get(annotation.getIdentify()));
                                                mMapView.removeAnnotationRecords(annotation.getIdentify());
                                                if(mapMarkers.containsKey(annotation.getIdentify())){
                                                    mapMarkers.remove(annotation.getIdentify());
                                                }
                                                if(markers.containsKey(annotation.getIdentify())){
                                                    markers.remove(annotation.getIdentify());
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
                    mRemoveAnnotation.execute();
                } else {
                    registerExecutor(mRemoveAnnotation);
                }
                break;
            // Turns off the selected look of the named marker only. No event is sent, and
            // mCurrentSelectedMakerKey keeps its value.
            case UNSELECT_ANNOTATION:
                OnMapLoadedExecutor mUnSelectAnnotation = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap param = args.getMap(0);
                        if (param != null) {
                            Annotation annotation = ReactNativeJson.convertToPOJO(
                                    param, Annotation.class);
                            if (annotation != null && !TextUtils.isEmpty(annotation.getIdentify())) {
                                CMapMarker marker = mapMarkers.get(annotation.getIdentify());
                                if(marker != null){
                                    marker.updateSelectedStatus(false);
                                }
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    mUnSelectAnnotation.execute();
                } else {
                    registerExecutor(mUnSelectAnnotation);
                }
                break;
            // args[0] is the animate flag. The view fits the annotations it tracks, at once rather
            // than queued.
            case ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP:
                animate = args.getBoolean(0);
                mMapView.zoomAllAnnotationsToFitMap(animate);
                break;
            // args: [0] from, [1] to, [2] start angle, [3] end angle, [4] reset existing, [5]
            // cover line drawing. Each end keeps its own geo type, and the values go to
            // drawArcLine unchanged.
            case DRAW_ARCLINE:
                OnMapLoadedExecutor mDrawArcLine = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap fromAnno = args.getMap(0);
                        ReadableMap toAnno = args.getMap(1);
                        int startAngle = args.getInt(2);
                        int endAngle = args.getInt(3);
                        boolean isResetExisting = args.getBoolean(4);
                        boolean isCoverLineDrawing = args.getBoolean(5);
                        if (fromAnno != null && toAnno != null) {
                            Annotation annotation1 = ReactNativeJson.convertToPOJO(
                                    fromAnno, Annotation.class);
                            Annotation annotation2 = ReactNativeJson.convertToPOJO(
                                    toAnno, Annotation.class);
                            CtripMapLatLng fromCoor = new CtripMapLatLng();
                            CtripMapLatLng toCoor = new CtripMapLatLng();
                            double fromLat = annotation1.getCoordinate().getLatitude();
                            double fromLon = annotation1.getCoordinate().getLongitude();
                            double toLat = annotation2.getCoordinate().getLatitude();
                            double toLon = annotation2.getCoordinate().getLongitude();
                            fromCoor.setLatLng(fromLat, fromLon);
                            fromCoor.setCoordinateType(annotation1.getCoordinate().getGeoType());
                            toCoor.setLatLng(toLat, toLon);
                            toCoor.setCoordinateType(annotation2.getCoordinate().getGeoType());
                            mMapView.drawArcLine(fromCoor, toCoor, startAngle, endAngle, isResetExisting, isCoverLineDrawing);
                        }
                    }
                };
                if (hasMapLoaded) {
                    mDrawArcLine.execute();
                } else {
                    registerExecutor(mDrawArcLine);
                }
                break;
            // args: [0] from, [1] to, [2] middle annotation, [3] clear earlier, [4] color, [5]
            // width, [6] and [7] whether the from and to markers show. The middle annotation
            // becomes a marker model passed with the arc.
            case DRAW_ARCLINE_V2:
                OnMapLoadedExecutor mDrawArcLineV2 = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap fromAnno = args.getMap(0);
                        ReadableMap toAnno = args.getMap(1);
                        ReadableMap centralAnno = args.getMap(2);
                        boolean clearOrigin = args.getBoolean(3);
                        int color = args.getInt(4);
                        int width = args.getInt(5);
                        boolean showFromMarker = args.getBoolean(6);
                        boolean showToMarker = args.getBoolean(7);

                        if (fromAnno != null && toAnno != null && centralAnno != null) {
                            Annotation annotation1 = ReactNativeJson.convertToPOJO(
                                    fromAnno, Annotation.class);
                            Annotation annotation2 = ReactNativeJson.convertToPOJO(
                                    toAnno, Annotation.class);
                            Annotation annotation3 = ReactNativeJson.convertToPOJO(
                                    centralAnno, Annotation.class);
                            CtripMapLatLng fromCoor = new CtripMapLatLng();
                            CtripMapLatLng toCoor = new CtripMapLatLng();
                            double fromLat = annotation1.getCoordinate().getLatitude();
                            double fromLon = annotation1.getCoordinate().getLongitude();
                            double toLat = annotation2.getCoordinate().getLatitude();
                            double toLon = annotation2.getCoordinate().getLongitude();
                            fromCoor.setLatLng(fromLat, fromLon);
                            fromCoor.setCoordinateType(annotation1.getCoordinate().getGeoType());
                            toCoor.setLatLng(toLat, toLon);
                            toCoor.setCoordinateType(annotation2.getCoordinate().getGeoType());

                            if (annotation3 != null) {
                                CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(annotation3);
                                mMapView.drawArcLineWithMiddleMarker(fromCoor, toCoor, model, clearOrigin, color, width, showFromMarker, showToMarker);
                            }
                        }
                    }
                };
                if (hasMapLoaded) {
                    mDrawArcLineV2.execute();
                } else {
                    registerExecutor(mDrawArcLineV2);
                }
                break;
            // The map switch is posted through ThreadUtils.runOnUiThread; it is the only command
            // here that does so.
            case SWITCH_MAP:
                // The type is read before posting, so the Runnable uses the value from this call.
                int type = args.getInt(0);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mapView.switchMap(type);
                    }
                });

                break;
            // Like ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP, but the fit also takes in the user's location.
            case ZOOM_ALL_ANNOTATIONS_TO_FIT_MAP_WITH_LOCATION:
                animate = args.getBoolean(0);
                mMapView.zoomAllAnnotationsIncludeLocationToFitMap(animate);
                break;
            // args: [0] points, [1] default coordinate type, [2] stroke color, [3] stroke width,
            // [4] fill color, [6] clear overlays. Each point needs lat plus lon or lng, and its
            // own type or coordinatetype overrides the default. Example: {lat: 31.2, lng: 121.4,
            // type: "bd09"} becomes a BD09 point. Fewer than two valid points draws nothing.
            case DRAW_POLYGON:
                OnMapLoadedExecutor mDrawPolyGon = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        String baseType = args.getString(1);
                        int strokeColor = args.getInt(2);
                        int strokeWidth = args.getInt(3);
                        int fillColor = args.getInt(4);
                        // 参数 5 目前 android 不用
                        boolean clearOverLays = args.getBoolean(6);
                        List<CtripMapLatLng> positions = new ArrayList<>();
                        if(array != null && array.size() > 0){
                            for(int i = 0;i<array.size();i++){
                                if(array.getType(i) == ReadableType.Map){
                                    ReadableMap param = array.getMap(i);
                                    if(param != null && param.hasKey("lat") && (param.hasKey("lon") || param.hasKey("lng"))){
                                        CtripMapLatLng  coordinate = new CtripMapLatLng();
                                        double lat = param.getDouble("lat");
                                        // lon is used when both lon and lng are present.
                                        double lon = param.getDouble(param.hasKey("lon") ? "lon" : "lng");
                                        coordinate.setLatLng(lat, lon);
                                        String type = baseType;
                                        if(param.hasKey("type")){
                                            type = param.getString("type");
                                        } else if(param.hasKey("coordinatetype")){
                                            type = param.getString("coordinatetype");
                                        }
                                        // A type matching none of the three names leaves the point
                                        // with the default type of CtripMapLatLng.
                                        if ("WGS84".equalsIgnoreCase(type)) {
                                            coordinate.setCoordinateType(GeoType.WGS84);
                                        } else if ("GCJ02".equalsIgnoreCase(type)) {
                                            coordinate.setCoordinateType(GeoType.GCJ02);
                                        } else if ("BD09".equalsIgnoreCase(type)) {
                                            coordinate.setCoordinateType(GeoType.BD09);
                                        }
                                        positions.add(coordinate);
                                    }
                                }
                            }
                        }
                        if(positions.size() > 1){
                            mMapView.drawPolygon(positions,strokeColor,strokeWidth,fillColor,clearOverLays);
                        }
                    }
                };
                if (hasMapLoaded) {
                    mDrawPolyGon.execute();
                } else {
                    registerExecutor(mDrawPolyGon);
                }
                break;
            // Resumes the map view at once; a null view is ignored.
            case RESUME_MAP:
                if(mMapView != null){
                    mMapView.onResume();
                }
                break;
            // args[0] is a style string handed to the view; an empty one is ignored.
            case SET_CUSTOM_STYLE:
                String style = args.getString(0);
                if (!StringUtil.isEmpty(style) && mMapView != null) {
                    mMapView.setCustomMapStyle(style);
                }
                break;

            // args: [0] points, [1] default coordinate type, [2] color, [3] width, [4] clear
            // earlier lines, [5] show arrow. Points are parsed as in DRAW_POLYGON, and at least
            // two are needed to draw.
            case DRAW_POLYLINE_FOR_PROXY_VIEW:
                OnMapLoadedExecutor drawPolyLine = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableArray array = args.getArray(0);
                        String type = args.getString(1);
                        int lineColor = args.getInt(2);
                        int lineWidth = args.getInt(3);
                        boolean isClear = args.getBoolean(4);
                        boolean showArrow = args.getBoolean(5);
                        List<CtripMapLatLng> positions = new ArrayList<>();
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.getType(i) == ReadableType.Map) {
                                    ReadableMap param = array.getMap(i);
                                    if (param != null && param.hasKey("lat") && (param.hasKey("lon") || param.hasKey("lng"))) {
                                        CtripMapLatLng position = new CtripMapLatLng();
                                        position.setLatLng(param.getDouble("lat"), param.getDouble(param.hasKey("lon") ? "lon" : "lng"));
                                        String coorType = type;
                                        if (param.hasKey("type")) {
                                            coorType = param.getString("type");
                                        } else if (param.hasKey("coordinatetype")) {
                                            coorType = param.getString("coordinatetype");
                                        }
                                        if ("WGS84".equalsIgnoreCase(coorType)) {
                                            position.setCoordinateType(GeoType.WGS84);
                                        } else if ("GCJ02".equalsIgnoreCase(coorType)) {
                                            position.setCoordinateType(GeoType.GCJ02);
                                        } else if ("BD09".equalsIgnoreCase(coorType)) {
                                            position.setCoordinateType(GeoType.BD09);
                                        }
                                        positions.add(position);
                                    }
                                }
                            }
                        }

                        if (positions.size() > 1) {
                            mMapView.drawPolyline(positions, lineColor, lineWidth, isClear, showArrow);
                        }
                    }
                };
                if (hasMapLoaded) {
                    drawPolyLine.execute();
                } else {
                    registerExecutor(drawPolyLine);
                }
                break;
            // args: [0] annotation whose coordinate becomes the center, [1] zoom level, [2]
            // animate. Runs at once with the coordinate's own geo type.
            case SET_CENTER_COORDINATE:
                arg1 = args.getMap(0);
                zoomLevel = args.getDouble(1);
                animate = args.getBoolean(2);
                if (arg1 != null) {
                    Annotation coordinateRecord = ReactNativeJson.convertToPOJO(arg1, Annotation.class);
                    if (coordinateRecord != null) {
                        coordinate = coordinateRecord.getCoordinate();
                        if (coordinate != null) {
                            CtripMapLatLng position = new CtripMapLatLng();
                            position.setLatitude(coordinate.getLatitude());
                            position.setLongitude(coordinate.getLongitude());
                            position.setCoordinateType(coordinate.getGeoType());
                            mMapView.setMapCenterWithZoomLevel(position, zoomLevel, animate);
                        }
                    }
                }
                break;
            // args[0] is a plain lat/lon map that is always labeled GCJ02, and args[1] is animate.
            // The zoom passed is -1, where SET_CENTER_COORDINATE passes the caller's value.
            case SET_CENTER_COORDINATE_V2:
                arg1 = args.getMap(0);
                animate = args.getBoolean(1);
                if (arg1 != null) {
                    SimpleCoordinate simpleCoordinate = ReactNativeJson.convertToPOJO(arg1, SimpleCoordinate.class);
                    if (simpleCoordinate != null) {
                        CtripMapLatLng position = new CtripMapLatLng();
                        position.setLatitude(simpleCoordinate.getLat());
                        position.setLongitude(simpleCoordinate.getLon());
                        position.setCoordinateType(GeoType.GCJ02);
                        mMapView.setMapCenterWithZoomLevel(position, -1, animate);
                    }
                }
                break;
            case CLEAR_POLYLINE_FOR_PROXY_VIEW:
                mMapView.clearAllPolyLineForProxyView();
                break;
            case REFRESH_USER_LOCATION:
                mMapView.refreshUserLocation();
                break;
            // true shows the user location and false removes it, both at once.
            case SHOW_USER_LOCATION_FOR_PROXY_VIEW:
                boolean showUserLocation = args.getBoolean(0);
                if (showUserLocation) {
                    mMapView.showUserLocation();
                } else {
                    mMapView.removeUserLocation();
                }
                break;
            // Turns a center and two spans into two corners and moves the map to cover them. All
            // of lat, lon or lng, latDelta, lonDelta and type must be present; otherwise
            // animateToRegion receives an empty list.
            case SET_CUSTOM_REGION:

                OnMapLoadedExecutor mNeedAutofixCoordinate = new OnMapLoadedExecutor() {
                    @Override
                    public void execute() {
                        ReadableMap param = args.getMap(0);
                        boolean animate = args.getBoolean(1);
                        List<CtripMapLatLng> positions = new ArrayList<>();
                        if (param != null && param.hasKey("lat") && (param.hasKey("lon") || param.hasKey("lng"))
                                && param.hasKey("latDelta") && param.hasKey("lonDelta") && param.hasKey("type")) {
                            double lat = param.getDouble("lat");
                            double lon = param.getDouble(param.hasKey("lon") ? "lon" : "lng");
                            double latDelta = param.getDouble("latDelta");
                            double lonDelta = param.getDouble("lonDelta");
                            // GCJ02 is kept when the type matches none of the three names.
                            GeoType type = GeoType.GCJ02;
                            if ("WGS84".equalsIgnoreCase(param.getString("type"))) {
                                type = GeoType.WGS84;
                            } else if ("GCJ02".equalsIgnoreCase(param.getString("type"))) {
                                type = GeoType.GCJ02;
                            } else if ("BD09".equalsIgnoreCase(param.getString("type"))) {
                                type = GeoType.BD09;
                            }
                            CtripMapLatLng northeast = new CtripMapLatLng();
                            // The spans are made absolute, so their sign does not matter. Example:
                            // lat 30, lon 120, latDelta 0.5, lonDelta -1 gives northeast 30.5/121
                            // and southwest 29.5/119.
                            northeast.setLatLng(lat + Math.abs(latDelta), lon + Math.abs(lonDelta));
                            northeast.setCoordinateType(type);

                            CtripMapLatLng southwest = new CtripMapLatLng();
                            southwest.setLatLng(lat - Math.abs(latDelta), lon - Math.abs(lonDelta));
                            southwest.setCoordinateType(type);
                            positions.add(northeast);
                            positions.add(southwest);

                        }
                        mMapView.animateToRegion(positions, animate);
                    }
                };
                if (hasMapLoaded) {
                    mNeedAutofixCoordinate.execute();
                } else {
                    registerExecutor(mNeedAutofixCoordinate);
                }
                break;
            // Turns the view's custom map style on or off at once; no argument is read.
            case ENABLE_CUSTOM_MAP_STYLE:
                mMapView.enableMapCustomStyle(true);
                break;
            case DISABLE_CUSTOM_MAP_STYLE:
                mMapView.enableMapCustomStyle(false);
                break;

            default:
                break;
        }
    }

    //放大至合适的尺寸
    private void zoomSpan(CRNMapProxyView mapView, List<CtripMapMarkerModel> models) {
        // Converts each model's coordinate with convertBD02LatLng, builds bounds around them, and
        // passes the southwest and northeast corners to zoomToSpan labeled BD09. Example: points
        // at 31.1/121.6 and 31.3/121.3 give corners 31.1/121.3 and 31.3/121.6. A null view, a null
        // list or an empty list does nothing.
        if (mapView == null || models == null || models.size() < 1) {
            return;
        }


        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CtripMapMarkerModel model : models) {
            builder.include(model.mCoordinate.convertBD02LatLng());
        }
        LatLngBounds bounds = builder.build();

        CtripMapLatLng start = new CtripMapLatLng();
        start.setLatLng(bounds.southwest.latitude, bounds.southwest.longitude);
        start.setCoordinateType(GeoType.BD09);
        CtripMapLatLng end = new CtripMapLatLng();
        end.setLatLng(bounds.northeast.latitude, bounds.northeast.longitude);
        end.setCoordinateType(GeoType.BD09);
        mapView.zoomToSpan(start, end);
    }

    /**
     * After the guard, it passes the coordinates, the padding map with left, top, right and bottom
     * keys, and the animate flag straight to the view.
     */
    private void zoomSpanWithPadding(CRNMapProxyView mapView, List<CtripMapLatLng> models, Map<String, Integer> padding, boolean animate) {
        if (mapView == null || models == null || models.size() < 1 || padding == null) {
            return;
        }
        mapView.zoomToSpanWithPadding(models, padding, animate);

    }


    /**
     * Removes each tracked marker from the view while leaving the tracking maps unchanged.
     */
    private void removeAllAnnotations() {
        Set<Map.Entry<String, CMapMarker>> sets = mapMarkers.entrySet();

        for (Iterator<Map.Entry<String, CMapMarker>> iterator = sets.iterator(); iterator.hasNext(); ) {
            mMapView.removeMarker(iterator.next().getValue());
        }
    }

    @Override
    public @NonNull
    String getName() {
        return CRN_CLASS_NAME;
    }


    /**
     * Creates the queue on first call even when the executor is null; a null executor is not
     * added, and the rest run in the order added.
     */
    private void registerExecutor(OnMapLoadedExecutor executor) {
        if (mExecutors == null) {
            mExecutors = new ArrayList<>();
        }
        if (executor == null) {
            return;
        }
        mExecutors.add(executor);
    }


    /**
     * Removes one queued executor by equals; nothing happens when the queue was never created or
     * the executor is null.
     */
    private void unRegisterExecutor(OnMapLoadedExecutor executor) {
        if (mExecutors != null) {
            if (executor != null) {
                mExecutors.remove(executor);

            }
        }
    }


}
