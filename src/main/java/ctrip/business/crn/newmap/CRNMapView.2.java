package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/**
 * Map container bridging React Native annotation options to the native map. It implements marker
 * selection callbacks and keeps per-identifier bookkeeping in the maps below.
 */
public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    /**
     * Hot-patch hook used by every PatchProxy.proxy check in this class. When a patch reports
     * isSupported, the patched code has already run and the original body returns right away.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mCurrentSelectedMakerKey = null;

    /**
     * Marker models keyed by annotation identifier. This map holds every marker added and not yet
     * removed, not just the current batch, so the auto-scale and padding paths frame all of them.
     */
    private Map<String, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();

    /**
     * Native marker handles keyed by identifier. They are filled only once addMarkers completes,
     * so they can lag behind the markers map.
     */
    private Map<String, CMapMarker> mapMarkers= new ConcurrentHashMap<>();

    /**
     * Raw "extensions" maps keyed by identifier. They are stored only for annotations that carry
     * that key.
     */
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();

    // Adds or removes annotation markers on the map, depending on the given method name.
    private void handleAnnotations(CRNMapView mapView, ReadableMap options, String method, OnMarkersHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{mapView, options, method, listener},
                this,
                changeQuickRedirect,
                false, 37741,
                new Class[]{CRNMapView.class, ReadableMap.class, String.class, OnMarkersHandleListener.class}).isSupported) {
            return;
        }
        // Without options, a method name or a listener there is nothing to do and no one to report
        // to. The call returns silently and no callback fires.
        if (options == null || StringUtil.emptyOrNull(method) || listener == null) {
            return;
        }
        // identifyList and markerModels must grow in lockstep. The completion callbacks pair
        // result.get(i) with identifyList.get(i), assuming results come back in the order the
        // models were submitted.
        final List<String> identifyList = new ArrayList<>();
        final List<CtripMapMarkerModel> markerModels = new ArrayList<>();
        switch (method) {
            case "addMapAnnotationsForProxyView":
            case "addMapAnnotationsAndUserLocationForProxyView":
                if (options.hasKey("annotationList")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    if (annotationList != null && annotationList.size() > 0) {
                        for (int i = 0; i < annotationList.size(); i++) {
                            // Entries that are not maps are skipped without reporting, so the
                            // batch can end up smaller than annotationList.
                            if (annotationList.getType(i) == ReadableType.Map) {
                                ReadableMap annotationMap = annotationList.getMap(i);
                                if (annotationMap == null) {
                                    continue;
                                }
                                ReadableMap internalMap = null;
                                // Extensions are read before conversion so the original
                                // ReadableMap can be kept as is, next to the converted Annotation.
                                if (annotationMap.hasKey("extensions")) {
                                    internalMap = annotationMap.getMap("extensions");
                                }
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                // An annotation without an identifier cannot be tracked or removed
                                // later, so it is dropped here before anything is recorded.
                                if (annotation == null || StringUtil.emptyOrNull(annotation.getIdentify())) {
                                    continue;
                                }
                                identifyList.add(annotation.getIdentify());
                                CtripMapMarkerModel marker = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);
                                CtripMapLatLng latLng = new CtripMapLatLng();
                                latLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                                latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                marker.mCoordinate = latLng;
                                markerModels.add(marker);
                                JSONObject annotationJSON = ReactNativeJson.convertMapToJson(annotationMap);
                                // The annotation record, the model in markers and any extensions
                                // are all written before the native markers exist. This lets
                                // lookups by identifier work even while addMarkers is still
                                // pending.
                                mapView.addAnnotationRecords(annotation.getIdentify(), annotationJSON);
                                markers.put(annotation.getIdentify(), marker);
                                if (internalMap != null) {
                                    extensions.put(annotation.getIdentify(), internalMap);
                                }
                            }
                        }
                        // This call is made even if every entry was skipped. In that case
                        // markerModels is empty and the callback receives an empty result.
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
                                // The result index doubles as the index into identifyList. For
                                // example, if the models for ids "a" and "b" produce two markers,
                                // result.get(0) is stored under "a" and result.get(1) under "b".
                                for (int i = 0; i < result.size(); i++) {
                                    CRNMapView.getMapMarkers(CRNMapView.this).put(identifyList.get(i), result.get(i));
                                }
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
                        // A present but empty array is reported separately from a missing key, so
                        // the caller can tell the two apart.
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("annotationList not exist");
                }
                break;
            case "addMapAnnotationsForProxyViewAutoScale":
                // Both keys are required. A missing autoScale fails the whole call rather than
                // defaulting.
                if (options.hasKey("annotationList") && options.hasKey("autoScale")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    boolean autoScale = options.getBoolean("autoScale");
                    if (annotationList != null && annotationList.size() > 0) {
                        // latLngList is built inside the callback, from the markers map after this
                        // batch has been added.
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
                                // Unlike the plain add path, this branch does not skip annotations
                                // with an empty identifier.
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
                                // Framing covers every tracked marker, including ones added by
                                // earlier calls. With two earlier markers and three new ones, the
                                // region is fitted to all five coordinates.
                                if (autoScale && CRNMapView.getMarkers(CRNMapView.this).size() >= 1) {
                                    Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = CRNMapView.getMarkers(CRNMapView.this).entrySet().iterator();
                                    while(iterator.hasNext()) {
                                        latLngList.add(iterator.next().getValue().mCoordinate);
                                    }
                                    // Region animation happens before the listener is notified, so
                                    // the caller sees completion only after the camera move has
                                    // been requested.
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
            case "addMapAnnotationsForProxyViewWithPadding":
                // All three keys must be present. Each side of edgePadding falls back to 0 on its
                // own, and a null edgePadding leaves all four sides at 0.
                if (options.hasKey("annotationList") && options.hasKey("edgePadding") && options.hasKey("animate")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    ReadableMap edgePadding = options.getMap("edgePadding");
                    boolean animate = options.getBoolean("animate");
                    // paddingMap always carries all four keys, so zoomToSpanWithPadding never sees
                    // a missing side.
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
                                    // A latitude or longitude of -1 marks an annotation without a
                                    // usable position. Such annotations are dropped entirely and
                                    // are neither recorded nor shown.
                                    if (annotation.getCoordinate().getLatitude() != -1 && annotation.getCoordinate().getLongitude() != -1) {
                                        latLng.setLatLng(annotation.getCoordinate().getLatitude(),annotation.getCoordinate().getLongitude());
                                        latLng.setCoordinateType(annotation.getCoordinate().getGeoType());
                                        marker.mCoordinate = latLng;
                                        // Identifiers already tracked are skipped, so repeating an
                                        // add with the same id neither duplicates the marker nor
                                        // replaces its stored record or extensions.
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
                        // If every annotation was a duplicate or had no position, an empty batch
                        // is submitted. The callback still reframes the existing markers.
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
                                // Unlike auto-scale, this path always reframes when at least one
                                // marker is tracked. The animate flag controls only whether the
                                // move is animated.
                                if (CRNMapView.getMarkers(CRNMapView.this).size() >= 1) {
                                    Iterator<Map.Entry<String, CtripMapMarkerModel>> iterator = CRNMapView.getMarkers(CRNMapView.this).entrySet().iterator();
                                    while(iterator.hasNext()) {
                                        latLngList.add(iterator.next().getValue().mCoordinate);
                                    }
                                    // Padding values pass through exactly as received from
                                    // JavaScript, with no unit conversion here.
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
            case "removeAnnotationsWithCallback":
                if (options.hasKey("annotationList")) {
                    ReadableArray annotationList = options.getArray("annotationList");
                    if (annotationList != null && annotationList.size() > 0) {
                        List<CMapMarker> removeMarkers = new ArrayList<>();
                        for (int i = 0; i < annotationList.size(); i++) {
                            // Both the type check and the null check guard the entry before
                            // conversion.
                            if (annotationList.getType(i) == ReadableType.Map && annotationList.getMap(i) != null) {
                                Annotation annotation = ReactNativeJson.convertToPOJO(annotationList.getMap(i), Annotation.class);
                                if (annotation == null || TextUtils.isEmpty(annotation.getIdentify())) {
                                    continue;
                                }
                                // The native handle is looked up before the bookkeeping entries
                                // are removed, because mapMarkers.remove below discards it.
                                removeMarkers.add(mapMarkers.get(annotation.getIdentify()));
                                // Records and maps are cleared right away, before the native
                                // removal completes. A later add with the same id is therefore
                                // treated as new even if removal then fails.
                                removeAnnotationRecords(annotation.getIdentify());
                                mapMarkers.remove(annotation.getIdentify());
                                markers.remove(annotation.getIdentify());
                            }
                        }
                        // The removal runs on this view's own removeMarkers, not on the mapView
                        // argument the add paths use.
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
                                // The caller always receives null on success rather than the
                                // removed markers.
                                listener.onComplete(null);
                            }

                            @Override
                            public void onFail(String s) {
                                if (PatchProxy.proxy(new Object[]{s},
                                        this,
                                        changeQuickRedirect,
                                        false, 37848,
                                        new Class[]{String.class}).isSupported) {
                                    return;
                                }
                                listener.onFail(s);
                            }
                        });
                    } else {
                        listener.onFail("annotationList is empty");
                    }
                } else {
                    listener.onFail("missing params");
                }
                break;

            // An unrecognized method name does nothing and never calls the listener, so a caller
            // waiting on the listener gets no callback.
            default:
                break;
        }
    }

    /**
     * Static setter for the selected marker key. Callers with a view reference can use it to set
     * the key without a per-instance method.
     */
    static void setCurrentSelectedMakerKey(CRNMapView view, String mCurrentSelectedMakerKey) {
        view.mCurrentSelectedMakerKey = mCurrentSelectedMakerKey;
    }
}
