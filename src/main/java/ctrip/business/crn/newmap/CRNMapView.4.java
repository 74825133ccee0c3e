package ctrip.business.crn.newmap;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import ctrip.android.map.navigation.CTMapNavigationManager;
import ctrip.android.map.navigation.model.CTMapNavigationLatLng;
import ctrip.android.map.navigation.model.CTMapNavigationModel;
import ctrip.business.crn.newmap.model.AddMapAnnotationsAndUserLocationParam;
import ctrip.business.crn.newmap.model.AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.EdgeMap;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Whether the map SDK has finished loading.
     */
    private boolean hasMapLoaded;

    private Map<String, JSONObject> annotations = new HashMap<>();

    public static void registerBizType(String bizType) {
        // Registers the business type with both the Baidu and the Google map view, so either one
        // can serve it later.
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
        // The boolean goes to the patch proxy boxed as a Byte, 1 for true and 0 for false. If a
        // patch reports the call as supported, this method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{annotationListStr, padding, new Byte(animated ? (byte) 1 : (byte) 0), commandUUID}, this, changeQuickRedirect, false, 37824, new Class[]{String.class, String.class, boolean.class, String.class}).isSupported) {
            return;
        }
        AddMapAnnotationsAndUserLocationParam addMapAnnotationsAndUserLocationParam = new AddMapAnnotationsAndUserLocationParam();
        addMapAnnotationsAndUserLocationParam.annotationList = MapConvertUtil.parseArrayFromJsonString(annotationListStr, Annotation.class);
        addMapAnnotationsAndUserLocationParam.edgePadding = MapConvertUtil.parseObjectFromJsonString(padding, EdgeMap.class);
        addMapAnnotationsAndUserLocationParam.animate = animated;
        final WritableMap callbackMap = Arguments.createMap();
        // A missing or unparsable annotation list answers the command at once with an empty map,
        // so the "includeUserLocation" key is absent rather than false.
        if (addMapAnnotationsAndUserLocationParam.annotationList == null) {
            callbackToCRN(commandUUID, callbackMap);
            return;
        }
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(addMapAnnotationsAndUserLocationParam), "addMapAnnotationsAndUserLocationForProxyView", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37915, new Class[]{List.class}).isSupported) {
                    return;
                }
                // Coordinates are collected here and the user location is added later. This list
                // is then the full set the zoom has to cover.
                final List<CtripMapLatLng> mapLatLngs = new ArrayList<>();
                for (final Annotation annotation : addMapAnnotationsAndUserLocationParam.annotationList) {
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    // A latitude or longitude of exactly -1 marks an annotation without a usable
                    // position, so it is left out of the zoom span. It still counts as added.
                    if (annotation.getCoordinate().getLatitude() != -1 && annotation.getCoordinate().getLongitude() != -1) {
                        latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                        latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                        mapLatLngs.add(latLng);
                    }
                }
                // Locating is asynchronous. The zoom and the callback happen in the listener,
                // after this method has returned.
                showUserLocation();
                CTLocationManager.getInstance().startLocating(new CTLocationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                        if (PatchProxy.proxy(new Object[]{coordinate}, this, changeQuickRedirect, false, 37917, new Class[]{CTCoordinate2D.class}).isSupported) {
                            return;
                        }
                        // When the coordinate is null, the listener returns before zooming and
                        // before writing to callbackMap.
                        if (coordinate == null) {
                            return;
                        }
                        CtripMapLatLng currentLatLng = new CtripMapLatLng();
                        currentLatLng.setLatLng(coordinate.latitude, coordinate.longitude);
                        // The user position keeps the coordinate type reported by the location
                        // service, so it can differ from the annotations' types in the same list.
                        currentLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                        mapLatLngs.add(currentLatLng);
                        // When no edge padding was given, this map stays empty and
                        // zoomToSpanWithPadding receives no padding keys.
                        Map<String, Integer> paddingMap = new HashMap<>();
                        EdgeMap edgePadding = addMapAnnotationsAndUserLocationParam.edgePadding;
                        if (edgePadding != null) {
                            paddingMap.put("top", edgePadding.top);
                            paddingMap.put("bottom", addMapAnnotationsAndUserLocationParam.edgePadding.bottom);
                            paddingMap.put("right", addMapAnnotationsAndUserLocationParam.edgePadding.right);
                            paddingMap.put("left", addMapAnnotationsAndUserLocationParam.edgePadding.left);
                        }
                        zoomToSpanWithPadding(mapLatLngs, paddingMap, animated);
                        // callbackMap is shared by the success path and both failure paths. Each
                        // path writes "includeUserLocation" and then sends the same map for
                        // commandUUID.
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
                        // The message toast shows only in development packages, but the callback
                        // below is sent in every build.
                        if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
                        }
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
                // If adding the markers fails, locating is never started and the command is
                // answered with "includeUserLocation" false.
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
        if (PatchProxy.proxy(new Object[] { mapView, annotationStr }, this, changeQuickRedirect, false, 37770, new Class[] { CRNMapView.class, String.class }).isSupported) {
            return;
        }
        // The work is wrapped in an executor because markers can only be added once the map SDK
        // has loaded.
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37866, new Class[0]).isSupported) {
                    return;
                }
                ReadableMap map = MapConvertUtil.convertReadableMapFromJsonSting(annotationStr);
                // A string that does not convert to a map is dropped and nothing is recorded.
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
                        // The marker is drawn first and then recorded under its identifier in the
                        // JSON record, the model map and the marker map. The same identifier
                        // replaces the earlier entries.
                        CMapMarker mapMarker = addMarker(markerModel);
                        JSONObject json = ReactNativeJson.convertMapToJson(map);
                        addAnnotationRecords(annotation.getIdentify(), json);
                        getMarkers(CRNMapView.this).put(annotation.getIdentify(), markerModel);
                        getMapMarkers2(CRNMapView.this).put(annotation.getIdentify(), mapMarker);
                        // Extensions are stored only when the annotation JSON has an "extensions"
                        // key, so lookups by identifier may find nothing.
                        if (extensionsMap != null) {
                            getExtensions(CRNMapView.this).put(annotation.getIdentify(), extensionsMap);
                        }
                        // Markers at (0, 0) are not collected
                        if (mapLatLng.getLatitude() != 0 || mapLatLng.getLongitude() != 0) {
                            getMarkerModels(CRNMapView.this).add(markerModel);
                        }
                    }
                }
            }
        };
        // If the map has already loaded, the work runs now. Otherwise it is queued and runs after
        // loading.
        if (hasMapLoaded) {
            executor.execute();
        } else {
            registerExecutor(executor);
        }
    }

    public void addMapAnnotationsForProxyView(CRNMapView mapView, final String annotationStr) {
        if (PatchProxy.proxy(new Object[] { mapView, annotationStr }, this, changeQuickRedirect, false, 37764, new Class[] { CRNMapView.class, String.class }).isSupported) {
            return;
        }
        // This is kept as an entry point and hands straight to the V2 variant.
        addMapAnnotationsForProxyViewV2(mapView, annotationStr);
    }

    /**
     * Adds the annotations and zooms the map so that they are all visible.
     * @param annotationStr JSON array of annotations
     */
    public void addMapAnnotationsForProxyViewAutoScale(final String annotationStr, final boolean forceOverlay) {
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

                ReadableArray writableArray = MapConvertUtil.convertWritableArrayFromJsonSting(annotationStr);
                final List<String> keyList = new ArrayList<>();
                final List<CtripMapMarkerModel> markerModelList = new ArrayList<>();
                // A null or empty array adds nothing and does not move the camera.
                if (writableArray != null && writableArray.size() > 0) {
                    for (int i = 0; i < writableArray.size(); i++) {
                        // Non-map entries, null maps and entries that fail to convert are skipped.
                        // None of them gets a slot in keyList.
                        if (writableArray.getType(i) == ReadableType.Map) {
                            ReadableMap readableMap = writableArray.getMap(i);
                            if(readableMap == null){
                                continue;
                            }
                            final ReadableMap extensionsMap = readableMap.hasKey("extensions") ? readableMap.getMap("extensions") : null;
                            Annotation annotation = ReactNativeJson.convertToPOJO(writableArray.getMap(i), Annotation.class);
                            if (annotation != null) {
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

                    final List<CtripMapLatLng> latLngList = new ArrayList<>();
                    // The markers are added in one batch. Their map-marker records and the zoom
                    // are done only in the completion callback.
                    addMarkers(markerModelList, new OnMarkersHandleListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete(final List<CMapMarker> markers) {
                            if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37870, new Class[]{List.class}).isSupported) {
                                return;
                            }
                            for (int i = 0; i < markers.size(); i++) {
                                CMapMarker mapMarker = markers.get(i);
                                // The i-th returned marker is paired with keyList.get(i). This
                                // holds only while addMarkers returns one marker per model, in
                                // input order.
                                getMapMarkers2(CRNMapView.this).put(keyList.get(i), mapMarker);
                                if (mapMarker.mParamsModel != null) {
                                    CtripMapLatLng latLng = mapMarker.mParamsModel.mCoordinate;
                                    if (latLng != null) {
                                        latLngList.add(latLng);
                                    }
                                }
                            }
                            // The camera animates only when at least one added marker has a
                            // coordinate.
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
        if (PatchProxy.proxy(new Object[]{annotationListStr, new Byte(autoScale ? (byte) 1 : (byte) 0), functionId}, this, changeQuickRedirect, false, 37822, new Class[]{String.class, boolean.class, String.class}).isSupported) {
            return;
        }
        AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel = new AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel();
        // The list may be null when parsing fails. It is still handed to handleAnnotations, which
        // then decides success or failure.
        addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel.annotationList = MapConvertUtil.parseArrayFromJsonString(annotationListStr, Annotation.class);
        addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel.autoScale = autoScale;
        final WritableMap callbackMap = Arguments.createMap();
        handleAnnotations(this, MapConvertUtil.convertReadableMapFromObject(addMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel), "addMapAnnotationsForProxyViewAutoScale", new OnMarkersHandleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(List<CMapMarker> markers) {
                if (PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37911, new Class[]{List.class}).isSupported) {
                    return;
                }
                // "result" is the boolean true on success. On failure it is the error message
                // string, so the receiver has to accept both types.
                callbackMap.putBoolean("result", true);
                invokeCallbackToCRN(CRNMapView.this, functionId, callbackMap);
            }

            @Override
            public void onFail(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 37912, new Class[]{String.class}).isSupported) {
                    return;
                }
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
        if (PatchProxy.proxy(new Object[] { identifier, annotation }, this, changeQuickRedirect, false, 37669, new Class[] { String.class, JSONObject.class }).isSupported) {
            return;
        }
        // An empty identifier or null JSON is ignored. A repeated identifier overwrites the
        // earlier record.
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
        if (PatchProxy.proxy(new Object[] { new Double(fromLatitude), new Double(fromLongitude), fromAddressTitle, new Double(toLatitude), new Double(toLongitude), toAddressTitle, mapType, navigationMode, new Byte(isFromCurrentLocation ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 37832, new Class[] { Double.TYPE, double.class, String.class, Double.TYPE, double.class, String.class, CtripLatLng.CTLatLngType.class, String.class, Boolean.TYPE }).isSupported) {
            return;
        }
        // Both endpoints are built with the same coordinate type, mapType.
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
        // The call platform is a static field, so it is set just before the dialog opens. This
        // tags the request as coming from the CRN map.
        CTMapNavigationManager.currentCallPlatform = CTMapNavigationCallPlatform.CRN_CRNMAP;
        CTMapNavigationManager.popMapNavigationDialog(activity, model, null);
    }

    /**
     * Sends an event to RN.
     * @param eventName
     * @param eventMap
     */
    private void sendRNEvent(String eventName, WritableMap eventMap) {
        if (PatchProxy.proxy(new Object[] { eventName, eventMap }, this, changeQuickRedirect, false, 37835, new Class[] { String.class, WritableMap.class }).isSupported) {
            return;
        }

        // Without a themed React context there is no surface to address, so the event is dropped.
        if (getThemedReactContext() != null){
            int containerId = getId();
            int surfaceId = UIManagerHelper.getSurfaceId(getThemedReactContext());
            // The event targets this view's id on its surface, so the JS side gets it on the
            // matching map component.
            CRNMapCommonEvent event = new CRNMapCommonEvent(surfaceId, containerId, eventName, eventMap);
            EventDispatcher eventDispather = UIManagerHelper.getEventDispatcherForReactTag(getThemedReactContext(), containerId);
            // The dispatcher may already be gone when the view is being torn down
            if (eventDispather != null) {
                eventDispather.dispatchEvent(event);
            }
        }
    }

    /**
     * Static bridge so other classes can send events through this view's private sender.
     */
    static void invokeSendRNEvent(CRNMapView view, String eventName, WritableMap eventMap) {
        view.sendRNEvent(eventName, eventMap);
    }

    /**
     * Zooms the map so that all given markers are visible.
     * @param markerModels
     */
    private void zoomSpanMarkers(List<CtripMapMarkerModel> markerModels) {
        if (PatchProxy.proxy(new Object[] { markerModels }, this, changeQuickRedirect, false, 37676, new Class[] { List.class }).isSupported) {
            return;
        }
        // A null or empty list returns early, because the bounds builder needs at least one point.
        if (markerModels == null || markerModels.size() < 1) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (CtripMapMarkerModel marker : markerModels) {
            // Every coordinate is converted to BD09 before it is included, so the bounds are in
            // one system. The corners below are tagged BD09 to match.
            builder.include(marker.mCoordinate.convertBD02LatLng());
        }

        // Example with two markers at (30, 120) and (31, 121): the southwest corner is (30, 120),
        // the northeast is (31, 121), and the span covers both.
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
     * Static bridge to the private zoom. The raw List must hold CtripMapMarkerModel items.
     */
    static void invokeZoomSpanMarkers(CRNMapView view, List list) {
        view.zoomSpanMarkers(list);
    }

    /**
     * Posts a measure and layout pass to the view's message queue.
     */
    private void postMeasureAndLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37830, new Class[0]).isSupported) {
            return;
        }
        // Posting defers the measure and layout pass to the view's message queue, so it runs on
        // the UI thread after the current work finishes rather than inline.
        post(this.measureAndLayout);
    }
}
