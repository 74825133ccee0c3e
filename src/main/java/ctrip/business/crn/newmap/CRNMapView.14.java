package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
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
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.business.crn.newmap.model.UpdateAnnotationParams;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter> ,CMapMarkerCallback ,CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean hasMapLoaded ;

    ThemedReactContext getThemedReactContext() {
        return mContext;
    }

    private ThemedReactContext mContext ;
    /**
     * Defaults to Baidu; used to convert route coordinates in searchRoute.
     */
    private MapType mMapType = MapType.BAIDU ;
    private IMapView mMapView ;

    public CRNMapView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
    }

    public boolean isHasMapLoaded() {
        return hasMapLoaded;
    }

    public void setHasMapLoaded(boolean hasMapLoaded) {
        this.hasMapLoaded = hasMapLoaded;
    }

    public boolean isShowNav() {
        return isShowNav;
    }

    public void setShowNav(boolean showNav) {
        isShowNav = showNav;
    }

    private boolean isShowNav ;

    @Deprecated
    public void setInitialCoordinate(SimpleCoordinateV2 coordinate){
    }

    public IMapView getMapView() {
        return mMapView;
    }
    /*用于缓存所有的大头针*/
    private Map<String , JSONObject> annotations = new HashMap<>() ;

    public Map<String, JSONObject> getAnnotationRecords() {
        return annotations;
    }

    /**
     * Entry point for the proxy view; zooms to annotations only, without the user location.
     */
    public void zoomToFitMapAnnotationForProxyView(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37779,
                new Class[]{boolean.class}).isSupported) {
            return;
        }
        zoomAllAnnotationsToFitMap(animated);
    }

    /**
     * Entry point for the proxy view; also waits for a location fix before zooming.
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
     * Annotations without a params model or coordinate are skipped. An empty annotation set still
     * reaches animateToRegion, with an empty list.
     */
    public void zoomAllAnnotationsToFitMap(boolean animated){
        if (PatchProxy.proxy(new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37667,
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
        animateToRegion(list ,animated);
    }

    /**
     * Collects annotation coordinates now, then starts locating. Any zoom happens later, in the
     * listener.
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
        CTLocationManager.getInstance().startLocating(new CTLocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                // Runs only after a location fix arrives. The annotation list gathered above is
                // captured here, and the user's coordinate is appended to it before zooming.
                if (PatchProxy.proxy(new Object[]{coordinate}, this, changeQuickRedirect, false, 37926,
                        new Class[]{CTCoordinate2D.class}).isSupported) {
                    return;
                }
                // A null coordinate means no zoom happens at all. Unlike
                // zoomAllAnnotationsToFitMap, this path never zooms to the annotations alone.
                if (coordinate != null){
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng() ;
                    ctripMapLatLng.setLatLng(coordinate.latitude , coordinate.longitude);
                    // The coordinate type is carried over by name, so the map can treat the fix
                    // the same way as the annotation coordinates.
                    ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                    list.add(ctripMapLatLng);
                    // Horizontal padding of 20 on each side and none vertically. For example, a
                    // fix plus two annotations spans all three points, inset 20 from the left and
                    // right edges.
                    Map<String , Integer> map = new HashMap<>() ;
                    map.put("top" ,0) ;
                    map.put("bottom" , 0) ;
                    map.put("right" , 20) ;
                    map.put("left" , 20) ;
                    CRNMapView.this.zoomToSpanWithPadding(list , map , animated);
                }
            }

            @Override
            public void onGeoAddressSuccess(CTGeoAddress geoAddress) {

            }

            @Override
            public void onLocationCtripCity(CTCtripCity ctripCity) {

            }

            // A failed fix ends the request without any zoom. The annotations stay at whatever
            // region is already shown.
            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                if (PatchProxy.proxy(new Object[]{failType}, this, changeQuickRedirect, false, 37927,
                        new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                    return;
                }
                String errorMsg = "";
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
                // The message is shown only in development packages. Other builds get no feedback
                // on the failure.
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
        mMapView.zoomToSpan(southwest ,northeast);
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng southwest, CtripMapLatLng northeast, Map<String, Integer> paddingMap, boolean needAnimate) {
        if (PatchProxy.proxy(new Object[]{southwest, northeast, paddingMap, new Byte(needAnimate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 37679,
                new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, Map.class, boolean.class}).isSupported) {
            return;
        }
        mMapView.zoomToSpanWithPadding(southwest,northeast,paddingMap,needAnimate);
    }

    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> paddingMap, boolean needAnimate) {
        if (PatchProxy.proxy(new Object[]{latLngList, paddingMap, new Byte(needAnimate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 37680, new Class[]{List.class, Map.class, boolean.class}).isSupported) {
            return;
        }
        mMapView.zoomToSpanWithPadding(latLngList,paddingMap , needAnimate);
    }

    Map<String, CMapMarker> getMapMarkers() {
        return mapMarkers;
    }

    /**
     * Markers keyed by annotation identify. This is a concurrent map because lookups happen from
     * deferred tasks and callbacks.
     */
    private Map<String,CMapMarker> mapMarkers = new ConcurrentHashMap<>() ;

    @Override
    public void animateToRegion(List<CtripMapLatLng> latLngList, int padding) {
        if (PatchProxy.proxy(new Object[]{latLngList, new Integer(padding)}, this, changeQuickRedirect, false, 37700,
                new Class[]{List.class, int.class}).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.animateToRegion(latLngList, padding);
        }
    }

    //TODO:路由策略没处理
    public void drawRouteWithoutChangeScaleForProxyView(CRNMapView mapView , String fromLat , String fromLong , int drawWidth ,int drawHeight , float padding , boolean updateAfterMyLocation){

    }
    /**
     * The route model's coordinates are converted to the current map type in place before the
     * search. Callers see the converted model afterwards.
     */
    @Override
    public void searchRoute(CtripMapRouterModel ctripMapRouterModel, CMapRouterCallback<BaseRouter> cMapRouterCallback) {
        if (PatchProxy.proxy(new Object[]{ctripMapRouterModel, cMapRouterCallback}, this, changeQuickRedirect, false, 37682,
                new Class[]{CtripMapRouterModel.class, CMapRouterCallback.class}).isSupported) {
            return;
        }
        GeoUtils.convertGeoTypeForRouteModel(ctripMapRouterModel,mMapType);
        mMapView.searchRoute(ctripMapRouterModel,cMapRouterCallback);
    }

    /**
     * Removes polylines first, then polygons. The mapView argument is not used.
     */
    public void clearAllPolyLineForProxyView(CRNMapView mapView){
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 37801,
                new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        clearAllPolyLineForProxyView();
        clearPolygons();
    }

    /**
     * Convenience overload that wraps the pixel position in a Point.
     */
    public void setScaleBarPoint(int x  , int y){
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 37828,
                new Class[]{int.class, int.class}).isSupported) {
            return;
        }
        setScaleBarPoint(new android.graphics.Point(x , y));
    }

    public void startPolylineAnimation(CRNMapView mapView , boolean isLoop){
        if (PatchProxy.proxy(new Object[]{mapView, new Byte(isLoop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 37797, new Class[]{CRNMapView.class, boolean.class}).isSupported) {
            return;
        }
        // The mapView argument is not used; the animation always runs on this view. Work that
        // arrives before the map has loaded is queued through registerExecutor instead of being
        // run at once.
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
        // hasMapLoaded is set from outside through setHasMapLoaded. Until it is true, this call is
        // deferred, not dropped.
        if (hasMapLoaded){
            onMapLoadedExecutor.execute();
        }else {
            registerExecutor(onMapLoadedExecutor);
        }
    }

    public void stopPolylineAnimation(CRNMapView mapView){
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 37798,
                new Class[]{CRNMapView.class}).isSupported) {
            return;
        }
        // Same deferral as startPolylineAnimation. A stop issued before load is queued and runs in
        // order after any start queued earlier.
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

    public void setMovableMarker(CMapMarker mapMarker){
        mMovableMarker = mapMarker ;
    }

    private CMapMarker mMovableMarker ;
    public CMapMarker getMovableMarker(){
        return mMovableMarker ;
    }

    public String getCurrentSelectedMakerKey() {
        return mCurrentSelectedMakerKey;
    }

    public void setCurrentSelectedMakerKey(String mCurrentSelectedMakerKey) {
        this.mCurrentSelectedMakerKey = mCurrentSelectedMakerKey;
    }

    private String mCurrentSelectedMakerKey = null ;

    /**
     * Only updates a marker that already exists under the annotation's identify key. Unknown or
     * empty identifiers are ignored, so this never adds a marker.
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

        CMapMarker mapMarker = getMapMarkers().get(annotation.getIdentify()) ;

        if (mapMarker == null ) return ;

        CtripMapMarkerModel mapMarkerModel = ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

        // A coordinate is required. Without one, the marker keeps its old params model entirely,
        // even if other fields changed.
        if (mapMarkerModel != null && annotation.getCoordinate() != null){
            CtripMapLatLng newLatLng = new CtripMapLatLng() ;
            newLatLng.setLatLng(annotation.getCoordinate().getLatitude() ,
                    annotation.getCoordinate().getLongitude());
            newLatLng.setCoordinateType(annotation.getCoordinate().getGeoType());
            // The converted model replaces the marker's params wholesale, with the new coordinate
            // taking its geo type from the annotation.
            mapMarkerModel.mCoordinate = newLatLng;
            mapMarker.setParamsModel(mapMarkerModel);
            updateMarker(mapMarker);
        }

    }

    /**
     * The update is applied only when the marker's kind matches the active map view (a Google
     * marker on a Google view, or a Baidu marker on a Baidu view). Any other combination does
     * nothing.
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

    private boolean useDirectionModeForNav ;
    private boolean useDirectionModeWithTrafficForNav ;
    private boolean resetSelectedAnnotationOnMapTouch ;
    private boolean disableAddAnnotationWhileSelect ;
    private String markShowedBubbleKey = "";

    public String getMarkShowedBubbleKey() {
        return markShowedBubbleKey;
    }

    public void setMarkShowedBubbleKey(String markShowedBubbleKey) {
        this.markShowedBubbleKey = markShowedBubbleKey;
    }

    public void unSelectAnnotationForProxyView(String annotationJsonStr) {
        if (PatchProxy.proxy(new Object[]{annotationJsonStr}, this, changeQuickRedirect, false, 37755,
                new Class[]{String.class}).isSupported) {
            return;
        }
        // The JSON is parsed inside the deferred task, so a call made before load is checked only
        // once the map is ready.
        OnMapLoadedExecutor onMapLoadedExecutor = new OnMapLoadedExecutor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37853, new Class[0]).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(annotationJsonStr)) return;
                Annotation annotation = MapConvertUtil.parseObjectFromJsonString(annotationJsonStr, Annotation.class);
                if (annotation == null || TextUtils.isEmpty(annotation.getIdentify())) return;
                CMapMarker mapMarker = getMapMarkers().get(annotation.getIdentify());
                if (mapMarker == null) return;
                // The marker is deselected first and the stored key is then cleared. This happens
                // even if the key held a different marker.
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

    @Override
    public void unSelected(CMapMarker cMapMarker) {
        if (PatchProxy.proxy(new Object[]{cMapMarker}, this, changeQuickRedirect, false, 37731,
                new Class[]{CMapMarker.class}).isSupported) {
            return;
        }
        // The event carries the stored selection key rather than one read from the marker. Nothing
        // is sent when no key is recorded.
        if (!TextUtils.isEmpty(mCurrentSelectedMakerKey)){
            WritableMap writableMap = makeMarkerEvent(mCurrentSelectedMakerKey , cMapMarker);
            sendRNEvent("onAnnotationDeselected" , writableMap);
        }

    }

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
                // The callback is always invoked. When the result is null, the map is sent without
                // an annotationsInScreen entry rather than with an empty array.
                WritableNativeMap writableNativeMap = new WritableNativeMap() ;
                if (result != null){
                    WritableArray writableArray = Arguments.createArray() ;
                    // Only the JSON values are forwarded. The map keys are dropped, and the order
                    // follows the result map's iteration order.
                    for (Map.Entry<String,JSONObject> entry : result.entrySet()){
                        writableArray.pushMap(ReactNativeJson.convertJsonToMap(entry.getValue()));
                    }
                    writableNativeMap.putArray("annotationsInScreen" , writableArray);
                }
                invokeCallbackToCRN(CRNMapView.this , uuid , writableNativeMap);
            }
        });
    }

    /**
     * Receives annotations currently on screen, keyed like the annotation cache. The result may be
     * null.
     */
    public interface OnGetAnnotationsInScreenCallback{
        void onGetAnnotationsResult(Map<String , JSONObject> result) ;
    }

}
