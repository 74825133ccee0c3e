package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnMarkersHandleListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.MapType;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.MoveAnnotationParam;
import ctrip.business.crn.newmap.model.MoveAnnotationParams;
import ctrip.business.map.CtripLatLng;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMapView mMapView;

    private MapType mMapType = MapType.BAIDU;//默认百度
    private boolean isPaused = false;
    private boolean isDestroyed = false;

    //注解定义
    private Map<String/*identify*/, JSONObject> annotations = new HashMap<>();
    private String markShowedBubbleKey = ""; //记录已经显示气泡的标注的key
    private String mCurrentSelectedMakerKey = null; //已经选择的

    private CMapLocation mapLocation;

    private Map<String/*identify*/, CtripMapMarkerModel> markers = new ConcurrentHashMap<>();
    private List<CtripMapMarkerModel> markerModels = new CopyOnWriteArrayList<>();

    //缓存将CMapMarker和Annotation同步
    private Map<String/*identify*/, CMapMarker> mapMarkers = new ConcurrentHashMap<>();

    //map加载完成回调
    private boolean hasMapLoaded;
    private List<OnMapLoadedExecutor> mExecutors;

    @Override
    public void onDestroy() {
        // When a patch handles this call, the original body is skipped. The same guard heads every
        // method.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37738, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onDestroy();
            // The flag is set only when a map view exists, so destroying before a view is attached
            // leaves it false.
            isDestroyed = true;
        }
    }

    public void onMapLoadedSuccess() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37730, new Class[0]).isSupported)return;
        // This must be set before the executors run; otherwise work they trigger would be queued
        // again instead of running.
        hasMapLoaded = true;
        WritableMap writableMap = new WritableNativeMap();
        if (mMapType != null)
            writableMap.putInt("mapType", mMapType.getValue());
        sendRNEvent("onMapReady",writableMap);
        // Work queued by registerExecutor before loading runs here, in the order it was queued.
        // hasMapLoaded is set first, so later calls run at once instead of queuing. The list is
        // never cleared, so it runs again if this method is called again.
        if (mExecutors != null && mExecutors.size() > 0) {
            for (OnMapLoadedExecutor executor : mExecutors) {
                executor.execute();
            }
        }

        if(mMapView instanceof CGoogleMapView){
            ((CGoogleMapView) mMapView).disableGooglePOIInfoWindow();
        }
    }

    @Override
    public void onMarkerClick(CMapMarker marker) {
        if (PatchProxy.proxy(new Object[]{marker},this, changeQuickRedirect,false, 37732, new Class[]{CMapMarker.class}).isSupported)return;

        String hk = "";
        boolean isBubble = marker.isBubble;
        // hk is always empty here, so this only clears the key when it holds an empty string; a
        // null key is left as is.
        if(hk.equals(mCurrentSelectedMakerKey)){
            mCurrentSelectedMakerKey=null;
        }

        String identify = null;
        boolean needNotify = true;
        // A selected key lets a second tap on the same marker be told apart from a tap on a
        // different one. needNotify goes false only when the stored key maps to this very marker.
        if (!StringUtil.emptyOrNull(mCurrentSelectedMakerKey)) {
            CMapMarker marker1 = mapMarkers.get(mCurrentSelectedMakerKey);
            needNotify = marker1 != marker;
            // Bubble taps leave the selection state alone. Only a real marker change deselects the
            // previous marker and may select the new one.
            if (marker1 != null && !isBubble && needNotify) {
                marker1.updateSelectedStatus(false);
                if (marker.updateViewWhileSelected())
                    marker.updateSelectedStatus(true);
            }
        }
        // A marker found in mapMarkers becomes the new selection. A marker known only by
        // identifyForCRN is reported but not remembered as selected.
        identify = findIdentifyByMarker(marker);
        if (identify != null)
            mCurrentSelectedMakerKey = identify;
        else if (!TextUtils.isEmpty(marker.identifyForCRN))
            identify = marker.identifyForCRN;

        WritableMap writableMap = makeMarkerEvent(identify, marker);

        // Bubble taps always report onCalloutViewClicked, even on the selected marker. Marker taps
        // report onAnnotationSelected only when the selection changed.
        if (isBubble) {
            sendRNEvent("onCalloutViewClicked",writableMap);
        } else if (needNotify) {
            sendRNEvent("onAnnotationSelected",writableMap);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37737, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onPause();
            // As with isDestroyed, the pause flag tracks only calls that reached a real map view.
            isPaused = true;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37736, new Class[0]).isSupported)return;
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void moveAnnotationStartForProxyView(String paramsStr, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{paramsStr,commandUUID},this, changeQuickRedirect,false, 37815, new Class[]{String.class, String.class}).isSupported)return;
        // The wrapped form, with the data under "params", is tried first. A bare params object is
        // accepted as a fallback.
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
        // With no places there is nothing to animate, and the callback to CRN is never sent.
        if (moveParam.params.places == null || moveParam.params.places.size() == 0) {
            return;
        }
        List<CtripMapLatLng> latLngs = new ArrayList<>();
        List<Integer> angles = new ArrayList<>();
        // latLngs and angles are filled in step, so angles.get(n) is the heading at
        // latLngs.get(n).
        for (MoveAnnotationParams.Place place : moveParam.params.places) {
            CtripMapLatLng latLng = new CtripMapLatLng();
            latLng.setLatLng(place.lat, place.lng);
            latLng.setCoordinateType(place.getType());
            latLngs.add(latLng);
            angles.add(Integer.valueOf(place.angle));
        }
        moveMarker(getMovableMarker(), latLngs, angles, moveParam.params.animationTime, new MarkerAnimationExecuteListener() {
            @Override
            public void onAnimationFinish() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37902, new Class[0]).isSupported)return;
                // CRN hears back only when the animation finishes; the start event is ignored.
                callbackToCRN(commandUUID, Arguments.createMap());
            }

            @Override
            public void onAnimationStart() {
            }
        });
    }

    @Override
    public void moveMarker(CMapMarker cMapMarker, List<CtripMapLatLng> list, List<Integer> list1, int i, MarkerAnimationExecuteListener markerAnimationExecuteListener) {
        if (PatchProxy.proxy(new Object[]{cMapMarker,list,list1,new Integer(i),markerAnimationExecuteListener},this, changeQuickRedirect,false, 37718, new Class[]{CMapMarker.class, List.class, List.class, Integer.TYPE, MarkerAnimationExecuteListener.class}).isSupported)return;
        if (mMapView != null) {
            mMapView.moveMarker(cMapMarker, list, list1, i, markerAnimationExecuteListener);
        }
    }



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
        // The geo type of the start point sets the coordinate type for both ends. Any type not
        // listed falls back to COMMON.
        GeoType geoType = fromAnnotation.getCoordinate().getGeoType();
        CtripLatLng.CTLatLngType coordinateType = CtripLatLng.CTLatLngType.COMMON;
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


        // A null or empty options string gives a null object, so the defaults apply: no mode and
        // no start from the user location.
        com.alibaba.fastjson.JSONObject optionObject = JSON.parseObject(options);
        String navigateMode = null;
        boolean navigateFromUserLocation = false;
        if(optionObject != null) {
            if (optionObject.containsKey("navigateMode")) {
                navigateMode = optionObject.getString("navigateMode");
            }
            // An explicit coordinateType in options overrides the one taken from the start point.
            // An unknown value keeps the earlier choice.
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
                // Only the string "YES", in any case, turns this on. Any other value, such as
                // "true", leaves it false.
                navigateFromUserLocation = "YES".equalsIgnoreCase(navigateFromUserLocationStr);
            }
        }
        openMapNavigation(fromLat,fromLong,fromTitle,toLat,toLong,toTitle, coordinateType,navigateMode,navigateFromUserLocation);
    }


    public void refreshCurrentUserLocationActionForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37781, new Class[0]).isSupported)return;
        refreshUserLocation();
    }

    public void refreshUserLocation() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37710, new Class[0]).isSupported)return;

        // mapLocation is not null-checked here, unlike in removeUserLocation.
        mapLocation.performMyLocation();
    }

    public void regionToFitMapAnnotations(String annotationsStr, String bounds, final String callBackId) {
        if (PatchProxy.proxy(new Object[]{annotationsStr,bounds,callBackId},this, changeQuickRedirect,false, 37756, new Class[]{String.class, String.class, String.class}).isSupported)return;
        final List<Annotation> annotationListTemp = MapConvertUtil.parseArrayFromJsonString(annotationsStr, Annotation.class);
        final Map<String,Integer> paddingTemp = MapConvertUtil.parseObjectFromJsonString(bounds, new TypeReference<Map<String, Integer>>(){});
        // An empty or unparseable list still answers the callback, so the JS side is never left
        // waiting.
        if(annotationListTemp == null || annotationListTemp.size() == 0){
            callbackToCRN(callBackId, Arguments.createMap());
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Annotation annotation : annotationListTemp) {
            // Every point is converted to BD09 before being added to the Baidu bounds builder, so
            // the corners built below are tagged BD09 whatever the input type was.
            builder.include(annotation.getCoordinate().convertToCtripMapLatLng().convertBD02LatLng());
        }
        LatLngBounds latLngBounds = builder.build();
        final CtripMapLatLng southwest = new CtripMapLatLng();
        southwest.setLatLng(latLngBounds.southwest.latitude,latLngBounds.southwest.longitude);
        southwest.setCoordinateType(GeoType.BD09);
        final CtripMapLatLng northeast = new CtripMapLatLng();
        northeast.setLatLng(latLngBounds.northeast.latitude,latLngBounds.northeast.longitude);
        northeast.setCoordinateType(GeoType.BD09);
        // The zoom is applied first. The callback then goes through getMapProperty, so it receives
        // the map state after the fit.
        this.zoomToSpanWithPadding(southwest, northeast, paddingTemp, true);

        this.getMapProperty(property -> fitRegionToAnnotations(southwest, northeast, callBackId, property));
    }


    void registerExecutor(OnMapLoadedExecutor executor) {
        if (PatchProxy.proxy(new Object[]{executor},this, changeQuickRedirect,false, 37742, new Class[]{OnMapLoadedExecutor.class}).isSupported)return;
        // The list is created even when the executor is null, and a null executor is then dropped.
        if (mExecutors == null) {
            mExecutors = new ArrayList<>();
        }
        if (executor == null) return;
        mExecutors.add(executor);
    }

    public void registerMapStyleForProxyView(String mapStyleStr) {
        if (PatchProxy.proxy(new Object[]{mapStyleStr},this, changeQuickRedirect,false, 37821, new Class[]{String.class}).isSupported)return;
        if (!StringUtil.isEmpty(mapStyleStr)) {
            setCustomMapStyle(mapStyleStr);
        }
    }

    public void registerPolylineAnimationPoints(List<CtripMapLatLng> points) {
        if (PatchProxy.proxy(new Object[]{points},this, changeQuickRedirect,false, 37707, new Class[]{List.class}).isSupported)return;
        // Polyline animation is only wired for the Baidu view. On other map types this call does
        // nothing.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).registerPolylineAnimationPoints(points);
        }
    }


    public void removeAllMapAnnotationsForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37775, new Class[0]).isSupported)return;
        // Bubbles are hidden before the caches are cleared, because afterwards the markers can no
        // longer be reached through mapMarkers.
        Iterator iter = mapMarkers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            CMapMarker marker = (CMapMarker)entry.getValue();
            if (marker != null) marker.hideBubble();
        }
        markers.clear();
        mapMarkers.clear();
        markerModels.clear();
        clearMarker();
        clearAnnotationRecords();

        // The selection is reset so the next tap is not compared with a marker that no longer
        // exists.
        mCurrentSelectedMakerKey=null;
    }

    public void removeAnnotationRecords(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37670, new Class[]{String.class}).isSupported)return;
        // An empty identify is ignored. A missing key is a no-op.
        if (!StringUtil.isEmpty(identify)) {
            if (annotations.containsKey(identify)) {
                annotations.remove(identify);
            }
            return;
        }
    }

    public void removeCalloutViewForProxyView() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37778, new Class[0]).isSupported)return;
        // markShowedBubbleKey starts as an empty string; when no marker is stored under it,
        // nothing happens.
        CMapMarker marker = mapMarkers.get(markShowedBubbleKey);
        if(marker!=null){
            marker.hideBubble();
            updateMarker(marker);
            // The same marker is put back under the same key after updateMarker, so the cache
            // keeps the entry.
            mapMarkers.put(markShowedBubbleKey,marker);
        }
    }

    @Override
    public void removeLineByIdentify(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37704, new Class[]{String.class}).isSupported)return;
        mMapView.removeLineByIdentify(identify);
    }

    public void removeMapAnnotationForProxyView(final String annotationStr) {
        if (PatchProxy.proxy(new Object[]{annotationStr},this, changeQuickRedirect,false, 37773, new Class[]{String.class}).isSupported)return;
        // Removal is deferred until the map has loaded, because the markers may not exist on the
        // map before that. Each step below copes with an identify that is already gone.
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37871, new Class[0]).isSupported)return;
                if (!TextUtils.isEmpty(annotationStr)) {
                    Annotation annotation = MapConvertUtil.parseObjectFromJsonString(annotationStr, Annotation.class);
                    if (annotation != null && !TextUtils.isEmpty(annotation.getIdentify())) {
                        // The marker is taken off the map before its cache entries are dropped;
                        // once removed from mapMarkers it could not be looked up.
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

    public void removeMapAnnotationsForProxyView(String annotationsStr) {
        if (PatchProxy.proxy(new Object[]{annotationsStr},this, changeQuickRedirect,false, 37774, new Class[]{String.class}).isSupported)return;
        final String annotationsStrIn = annotationsStr;
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37872, new Class[0]).isSupported)return;
                ReadableArray array = MapConvertUtil.convertWritableArrayFromJsonSting(annotationsStrIn);
                if(array!=null && array.size()>0){
                    for (int i = 0; i < array.size(); i++) {
                        // Entries that are not objects are skipped one by one, so one bad entry
                        // does not stop the rest of the batch.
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
        if (PatchProxy.proxy(new Object[]{marker},this, changeQuickRedirect,false, 37692, new Class[]{CMapMarker.class}).isSupported)return;
        // The lookups in the removal paths may return null for unknown identifiers; those are
        // ignored here.
        if (marker == null) return;
        mMapView.removeMarker(marker);
    }

    public void removeMarkers(List<CMapMarker> markerList, OnMarkersHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{markerList,listener},this, changeQuickRedirect,false, 37693, new Class[]{List.class, OnMarkersHandleListener.class}).isSupported)return;
        // Batch removal exists only on the Baidu view. On other map types the listener is never
        // called.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).removeMarkers(markerList,listener);
        }
    }

    @Override
    public void removeRouterByIdentify(String identify) {
        if (PatchProxy.proxy(new Object[]{identify},this, changeQuickRedirect,false, 37703, new Class[]{String.class}).isSupported)return;
        mMapView.removeRouterByIdentify(identify);
    }

    public void removeUserLocation() {
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37712, new Class[0]).isSupported)return;
        if (mapLocation != null) {
            mapLocation.remove();
        }
    }

    @Override
    public void requestLayout() {
        // The layout pass is posted again after the normal request, so the view is measured and
        // laid out once more.
        if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 37829, new Class[0]).isSupported)return;
        super.requestLayout();
        //请求布局后再次measure和layout
        postMeasureAndLayout();
    }
}
