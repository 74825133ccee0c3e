package ctrip.business.crn.newmap;
import android.widget.FrameLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.crn.newmap.model.AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel;
import ctrip.business.crn.newmap.model.AddMapAnnotationsForProxyViewWithPaddingWithCallbackParams;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.EdgeMap;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Map view that wraps a Google or Baidu map in mMapView and keeps annotations keyed by their
 * identify string. Commands that change markers wait until hasMapLoaded is true and are queued
 * through registerExecutor until then.
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasMapLoaded;

    private IMapView mMapView;

    /**
     * Parses a JSON array of annotations, records each one, and adds all of them as markers in one
     * batch. The mapView argument is not read; every step works on this view.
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
                ReadableArray readableArray = MapConvertUtil.convertWritableArrayFromJsonSting(annotations);
                // idArray is filled in the same order as mapAnnotationsList, so the completion
                // callback can pair marker j with id j by position.
                List<String> idArray = new ArrayList<>();
                List<CtripMapMarkerModel> mapAnnotationsList = new ArrayList<>();
                if (readableArray != null && readableArray.size() > 0) {
                    for (int i = 0; i < readableArray.size(); i++) {
                        // Elements that are not maps are skipped, and so are maps whose Annotation
                        // has no identify. A skipped element adds nothing to either list, so the
                        // two lists stay aligned.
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
                            if (data == null || StringUtil.emptyOrNull(data.getIdentify())) {
                                continue;
                            }
                            idArray.add(data.getIdentify());
                            CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(data);
                            CtripMapLatLng point = new CtripMapLatLng();
                            // Here the coordinate is read without a null check. The
                            // moveable-annotation path checks getCoordinate() before it reads it.
                            point.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                            point.setCoordinateType(data.getCoordinate().getGeoType());
                            model.mCoordinate = point;

                            mapAnnotationsList.add(model);
                            JSONObject origin = ReactNativeJson.convertMapToJson(readableMap);
                            // The raw JSON, the model and any extensions are all stored under the
                            // same identify. A repeated identify replaces the earlier entries, but
                            // its marker is still added again.
                            addAnnotationRecords(data.getIdentify(), origin);
                            getMarkerModels(CRNMapView.this).put(data.getIdentify(), model);
                            if (extensionsMap != null) {
                                getExtensions(CRNMapView.this).put(data.getIdentify(), extensionsMap);
                            }
                        }
                    }
                }

                // addMarkers returns at once without calling the listener when the list is empty.
                // The Baidu path reports its result through the listener, which may come after
                // this method has returned.
                addMarkers(mapAnnotationsList, new OnMarkersHandleListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete(List<CMapMarker> markers) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37868, new Class[]{List.class});
                        if (result.isSupported) return;
                        // This lookup by position only holds if the marker list comes back in the
                        // same order and size as the submitted models.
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
     * Adds the annotations whose identify is not already known, then zooms so that every added
     * marker is visible inside the given edge padding. The mapView argument is not read.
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
                ReadableMap padding = MapConvertUtil.convertReadableMapFromJsonSting(edgePadding);

                // Each side defaults to 0, both when the padding string does not parse and when
                // that side's key is missing. For example, {"left":20} gives left 20 and top,
                // right and bottom 0.
                Map<String, Integer> paddingMap = new HashMap<>();
                paddingMap.put("left", 0);
                paddingMap.put("top", 0);
                paddingMap.put("right", 0);
                paddingMap.put("bottom", 0);
                if (padding != null) {
                    paddingMap.put("left", padding.hasKey("left") ? padding.getInt("left") : 0);
                    paddingMap.put("top", padding.hasKey("top") ? padding.getInt("top") : 0);
                    paddingMap.put("right", padding.hasKey("right") ? padding.getInt("right") : 0);
                    paddingMap.put("bottom", padding.hasKey("bottom") ? padding.getInt("bottom") : 0);
                }
                List<String> idArray = new ArrayList<>();
                List<CtripMapMarkerModel> markerModels = new ArrayList<>();
                if (readableArray != null && readableArray.size() > 0) {
                    // latLngs is captured by the completion callback and filled there, so the zoom
                    // uses only markers that were actually created.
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
                            // A latitude or longitude of exactly -1 counts as "no coordinate", and
                            // the annotation is dropped. This means a real point at -1 degrees is
                            // also skipped.
                            if (data.getCoordinate().getLatitude() != -1 && data.getCoordinate().getLongitude() != -1) {
                                latLng.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                                latLng.setCoordinateType(data.getCoordinate().getGeoType());
                                model.mCoordinate = latLng;
                                // Identifies that already have a model are skipped. This keeps a
                                // repeat call from adding duplicate markers, and it is why idArray
                                // can be shorter than the input array.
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
                    addMarkers(markerModels, new OnMarkersHandleListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onComplete(List<CMapMarker> markers) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{markers}, this, changeQuickRedirect, false, 37861, new Class[]{List.class});
                            if (result.isSupported) return;
                            for (int i = 0; i < markers.size(); i++) {
                                CMapMarker marker = markers.get(i);
                                getMapMarkers2(CRNMapView.this).put(idArray.get(i), marker);
                                // Markers without a params model or a coordinate are still stored,
                                // but they do not affect the zoom span.
                                if (marker.mParamsModel != null && marker.mParamsModel.mCoordinate != null) {
                                    CtripMapLatLng coordinates = marker.mParamsModel.mCoordinate;
                                    latLngs.add(coordinates);
                                }
                            }
                            // The zoom is skipped when no added marker has a coordinate, so an
                            // empty result leaves the camera where it is.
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
     * Hands the parsed annotations to handleAnnotations under the "addMapAnnotationsForProxyView"
     * command. The outcome is reported to the JS side under commandId. On success "result" is the
     * boolean true; on failure it is the failure message string.
     */
    public void addMapAnnotationsForProxyViewWithCallback(String annotations, String commandId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{annotations, commandId}, this, changeQuickRedirect, false, 37823, new Class[]{String.class, String.class});
        if (result.isSupported) return;
        AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel params = new AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel();
        params.annotationList = MapConvertUtil.parseArrayFromJsonString(annotations, Annotation.class);
        // A single map is shared by both callbacks, so the type of "result" depends on which one
        // fires.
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
     * Works like addMapAnnotationsForProxyViewWithCallback, but it also passes edgePadding and the
     * animate flag so the handler can fit the view to the markers.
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
                    // Nothing happens unless the JSON parses and has a coordinate. A missing
                    // identify is not rejected here, so the entries are stored under that value as
                    // it stands.
                    if (data != null && data.getCoordinate() != null) {
                        CtripMapMarkerModel model = ModelConvertUtil.getMarkerModelFromAnnotation(data);
                        CtripMapLatLng point = new CtripMapLatLng();
                        point.setLatLng(data.getCoordinate().getLatitude(), data.getCoordinate().getLongitude());
                        point.setCoordinateType(data.getCoordinate().getGeoType());
                        model.mCoordinate = point;
                        // addMarker returns null when no Google or Baidu map view is attached. The
                        // next line dereferences the result without checking it.
                        CMapMarker marker = addMarker(model);
                        marker.persisted = true;
                        setMovableMarker(marker);
                        getMarkerModels(CRNMapView.this).put(data.getIdentify(), model);
                        getMapMarkers2(CRNMapView.this).put(data.getIdentify(), marker);
                        if (extensionsMap != null) {
                            getExtensions(CRNMapView.this).put(data.getIdentify(), extensionsMap);
                        }
                        // A point at exactly (0, 0) is treated as unset and left out of the marker
                        // model list. It is still stored in the id maps.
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
     * Same as addMarkerWithBubble with no bubble.
     */
    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerOptions}, this, changeQuickRedirect, false, 37688, new Class[]{CtripMapMarkerModel.class});
        if (result.isSupported) return (CMapMarker) result.result;
        return addMarkerWithBubble(markerOptions, null);
    }

    /**
     * Adds one marker, and optionally a bubble that shares its coordinate, to whichever map backs
     * this view. Returns null if the model is null, or if mMapView is missing or is neither Google
     * nor Baidu.
     */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel marker, CtripMapMarkerModel bubbleMarker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marker, bubbleMarker}, this, changeQuickRedirect, false, 37690, new Class[]{CtripMapMarkerModel.class, CtripMapMarkerModel.class});
        if (result.isSupported) return (CMapMarker) result.result;
        if (marker == null) return null;
        // The model's coordinate is converted to the geo type of the current map before any marker
        // is built. The bubble copies it afterwards, so both end up at the same converted point.
        GeoUtils.convertGeoTypeForModel(mMapView, marker);
        if (bubbleMarker != null) {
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
                    mGoogleBubbleMarker.isBubble = true;
                }
                // The bubble is attached and flagged before add(), so the main marker is added
                // together with its bubble.
                mGoogleMarker.add();
                return mGoogleMarker;
            } else if (mMapView instanceof CBaiduMapView)         // 如果是百度
            {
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
     * Adds many markers at once. Google markers are added one by one and reported synchronously.
     * Baidu markers are built here but added by the Baidu map view in a single call, and its
     * result is forwarded to the listener.
     */
    public void addMarkers(List<CtripMapMarkerModel> markerModels, final OnMarkersHandleListener markersAddListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{markerModels, markersAddListener}, this, changeQuickRedirect, false, 37689, new Class[]{List.class, OnMarkersHandleListener.class});
        if (result.isSupported) return;
        // If the list is null or empty, or the listener is null, the listener is never called. The
        // same is true when the map is neither Google nor Baidu, so callers must not depend on
        // always getting a callback.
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
            markersAddListener.onComplete(markers);
        } else if (mMapView instanceof CBaiduMapView) {        // 如果是百度
            for (CtripMapMarkerModel marker : markerModels) {
                CBaiduMarker mBaiduMarker = new CBaiduMarker.MarkerBuilder()
                        .setBindedMapView((CBaiduMapView) mMapView)
                        .setMapMarkerModel(marker)
                        .setMarkerCallback(this)
                        .setUnSelectedCallback(this)
                        .buildV2();
                // Baidu markers are not added one by one here. The map view's batch addMarkers
                // adds them.
                markers.add(mBaiduMarker);
            }
            ((CBaiduMapView) mMapView).addMarkers(markers, new OnMarkersHandleListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(List<CMapMarker> markers2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{markers2}, this, changeQuickRedirect, false, 37839, new Class[]{List.class});
                    if (result.isSupported) return;
                    markersAddListener.onComplete(markers2);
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
     * Moves the camera to cover the given points. A null or empty list does nothing.
     */
    public void animateToRegion(List<CtripMapLatLng> mapMarkers, boolean animateToRegion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mapMarkers, new Byte(animateToRegion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37678, new Class[]{List.class, Boolean.TYPE});
        if (result.isSupported) return;
        if (mapMarkers == null || mapMarkers.size() == 0) return;
        // When the flag is true, the move is passed on with a duration of 200. When it is false,
        // the value -1 is passed instead.
        animateToRegion(mapMarkers, animateToRegion ? 200 : -1);
    }
}
