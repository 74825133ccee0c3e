package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/**
 * Map view bridged to CRN that wraps one concrete IMapView (Baidu or Google) in mMapView. Marker
 * state is keyed by the CRN identify string: mapMarkers holds what is on the map and extensions
 * holds the raw "extensions" object of each annotation. Both are ConcurrentHashMaps, so no null
 * keys or values may be put into them.
 */
public class CRNMapView extends FrameLayout
        implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasMapLoaded;
    private IMapView mMapView;
    private CMapLocation mapLocation;


    private MapType mMapType = MapType.BAIDU;
    /**
     * 当前展示的气泡对应的marker的identify标识
     */
    private String markShowedBubbleKey = "";

    /**
     * 用来存储那些已经在地图显示的marker，包括单独的marker以及带气泡的marker
     * key:identify
     * value:Marker
     */
    private Map<String, CMapMarker> mapMarkers = new ConcurrentHashMap<>();

    /**
     * 用来存储CRN传过来的marker Annotation中的extension字段对象内容
     * key:CRN传过来的Identify
     * value:extensions对象
     */
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        // Every public method starts with this PatchProxy guard. When a hot patch handles the
        // call, isSupported is true and the method returns at once without running the body below.
        // The integer is the method's patch slot, so it must stay unique and unchanged.
        if (PatchProxy.proxy(new Object[]{new Byte(scrollEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37650, new Class[]{boolean.class}).isSupported) {
            return;
        }
        if (mMapView != null) {
            mMapView.setScrollEnabled(scrollEnabled);
        }
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        if (PatchProxy.proxy(new Object[]{new Double(zoomLevel)}, this, changeQuickRedirect, false, 37684, new Class[]{double.class}).isSupported) {
            return;
        }
        // There is no null check on mMapView here, unlike setScrollEnabled. Calling this before a
        // map is set up throws NullPointerException.
        mMapView.setZoomLevel(zoomLevel);
    }

    @Override
    public void setupScaleControlPoint(android.graphics.Point point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 37725, new Class[]{android.graphics.Point.class}).isSupported) {
            return;
        }
        mMapView.setupScaleControlPoint(point);
    }

    public CMapMarker showBubble(CMapMarker createdMarker,
                                 CtripMapMarkerModel bubbleModel) {
        // This guard keeps the proxy result because this method returns a value. A patched call
        // hands back result.result instead of running the body.
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{createdMarker, bubbleModel}, this, changeQuickRedirect, false, 37691, new Class[]{CMapMarker.class, CtripMapMarkerModel.class});
        if (result.isSupported) {
            return (CMapMarker) result.result;
        }
        if (createdMarker == null) {
            return null;
        }
        // Converts the marker's coordinate to the geo type of the active map before it is copied.
        // This way the bubble shares the exact position of the marker it belongs to.
        GeoUtils.convertGeoTypeForModel(mMapView, createdMarker.mParamsModel);
        if (bubbleModel != null) {
            bubbleModel.mCoordinate = createdMarker.mParamsModel.mCoordinate;
        }
        if (mMapView != null) {
            // On Google the original marker is removed and a new marker carrying the bubble is
            // returned. Callers must therefore store the returned marker in place of
            // createdMarker.
            if (mMapView instanceof CGoogleMapView) {
                removeMarker(createdMarker);
                //Google地图：移除原marker后重新添加带气泡的marker
                CMapMarker marker = addMarkerWithBubble(createdMarker.mParamsModel, bubbleModel);
                marker.showBubble();
                return marker;
            } else if (mMapView instanceof CBaiduMapView
                    && createdMarker instanceof CBaiduMarker) {
                // On Baidu the bubble is a separate static marker attached to the existing one.
                // The original marker is returned unchanged, so its map entry stays valid.
                CMapMarker markerForStaticBubble = new CBaiduMarker.MarkerBuilder()
                        .setBindedMapView((CBaiduMapView) mMapView)
                        .setMapMarkerModel(bubbleModel)
                        .setMarkerCallback(this)
                        .setUnSelectedCallback(this)
                        .buildV2();
                markerForStaticBubble.isBubble = true;
                ((CBaiduMarker) createdMarker).showBubbleForCRNMap(markerForStaticBubble);
                return createdMarker;
            }
        }
        // Returns null when there is no map, or when a Baidu map is paired with a marker that is
        // not a CBaiduMarker. Callers in this file dereference the result without checking it.
        return null;
    }

    /**
     * 展示地图标注的入口，对接CRN层
     *
     * @param annotationList 代理CRN传入的标注点数据集合
     */
    public void showAnnotationList(ReadableArray annotationList) {
        if (PatchProxy.proxy(new Object[]{annotationList}, this, changeQuickRedirect, false, 37743, new Class[]{ReadableArray.class}).isSupported) {
            return;
        }
        // The work is wrapped in an executor because markers can only be placed once the map has
        // loaded. markerMap, markerBubbleMap and markerModelList are fields of
        // OnMapLoadedExecutor, so each call starts with empty collections.
        OnMapLoadedExecutor executor = new OnMapLoadedExecutor() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37849, new Class[0]).isSupported) {
                    return;
                }
                if (null != annotationList) {
                    for (int i = 0; i < annotationList.size(); i++) {
                        // Entries that are not maps, and null maps, are skipped silently. The loop
                        // index still advances past them.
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
                                JSONObject obj = ReactNativeJson.convertMapToJson(readableMap);
                                if (annotation != null) {
                                    //按identify记录annotation的原始JSON数据
                                    CRNMapView.this.addAnnotationRecords(annotation.getIdentify(), obj);
                                    //解析传入的annotation中的数据，创建一个新的model
                                    CtripMapMarkerModel markerModel =
                                            ModelConvertUtil.getMarkerModelFromAnnotation(annotation);

                                    //marker坐标直接取annotation中Coordinate的经纬度及坐标类型
                                    CtripMapLatLng tmpCoordinate = new CtripMapLatLng();
                                    // This assumes getCoordinate() is non-null. An annotation
                                    // without a coordinate throws NullPointerException here and
                                    // aborts the rest of the list.
                                    tmpCoordinate.setLatLng(annotation.getCoordinate().getLatitude()
                                            , annotation.getCoordinate().getLongitude());
                                    tmpCoordinate.setCoordinateType(annotation.getCoordinate().getGeoType());
                                    markerModel.mCoordinate = tmpCoordinate;

                                    //保存Extension内容数据
                                    if (extensionMap != null) {
                                        extensions.put(annotation.getIdentify(), extensionMap);
                                    }
                                    // A CARD model goes into markerBubbleMap only when
                                    // calloutOnIndex is in range and not -1. For example, with 3
                                    // annotations a calloutOnIndex of 1 qualifies, while 3 or -1
                                    // falls through to markerMap. An index below -1 also passes
                                    // this test.
                                    if (markerModel.mType == CtripMapMarkerModel.MarkerType.CARD
                                            && (annotation.getCalloutOnIndex() < annotationList.size())
                                            && (annotation.getCalloutOnIndex() != -1)) {
                                        //单独区分带气泡的marker点，在下面再替换成marker
                                        markerBubbleMap.put(annotation.getIdentify(), markerModel);
                                    } else {
                                        // Duplicate identify values overwrite earlier entries, so
                                        // only the last annotation with a given identify is drawn.
                                        markerMap.put(annotation.getIdentify(), markerModel);
                                    }
                                    //坐标非零的model参与后续的缩放定位
                                    if (0 != tmpCoordinate.getLatitude() || 0 != tmpCoordinate.getLongitude()) {
                                        markerModelList.add(markerModel);
                                    }
                                }
                            }
                        }
                    }
                    // Only entries in markerMap are drawn. A bubble model is used only when a
                    // plain marker with the same identify exists, so a CARD annotation whose
                    // identify has no plain counterpart is never shown.
                    CtripMapLatLng lastCoordinate = new CtripMapLatLng();
                    //把markerModel替换成marker点
                    if (!markerMap.isEmpty()) {
                        for (Map.Entry<String, CtripMapMarkerModel> markerEntry : markerMap.entrySet()) {
                            CMapMarker marker;
                            CtripMapMarkerModel model = markerEntry.getValue();
                            CtripMapMarkerModel bubbleModel = markerBubbleMap.get(markerEntry.getKey());
                            if (bubbleModel != null) {
                                //带气泡的marker
                                marker = CRNMapView.this.addMarkerWithBubble(model, bubbleModel); //把model显示到地图，以marker点的形式
                                // This assumes addMarkerWithBubble returns non-null. The null
                                // check below covers only the addMarker branch in practice.
                                marker.showBubble();
                                if (marker.getBubble() != null) {
                                    marker.getBubble().identifyForCRN = markerEntry.getKey();
                                }
                            } else {
                                marker = CRNMapView.this.addMarker(model);
                            }
                            //标记这个marker点已经添加进了地图
                            if (null != marker) {
                                mapMarkers.put(markerEntry.getKey(), marker);
                            }
                            // The iteration order of markerMap decides which coordinate ends up
                            // here. With a single entry it is simply that marker's coordinate.
                            lastCoordinate = model.mCoordinate;
                        }
                    }

                    // This compares markerMap, not markerModelList. A single marker at (0,0) is
                    // therefore centred on, while several zero-coordinate markers give
                    // zoomToMarkers an empty list.
                    if (markerMap.size() == 1) {
                        //只有一个的时候直接跳转
                        CRNMapView.this.setMapCenter(lastCoordinate);
                    } else {
                        //把markerModels均分布置在屏幕上
                        CRNMapView.this.zoomToMarkers(markerModelList);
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

    public void showCalloutViewWithModelForProxyView(String annotationStr, String markerStr) {
        if (PatchProxy.proxy(new Object[]{annotationStr, markerStr}, this, changeQuickRedirect, false, 37777, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // Only one bubble is shown at a time. The previously shown bubble is hidden before a new
        // one is opened.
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
            // As in the list path, a missing coordinate or a failed annotation conversion throws
            // here.
            tmpCoordinate.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
            tmpCoordinate.setCoordinateType(annotation.getCoordinate().getGeoType());
            model.mCoordinate = tmpCoordinate;

            if (markerMap != null) {
                if (markerMap.hasKey("identify")) {
                    CMapMarker marker = mapMarkers.get(markerMap.getString("identify"));
                    if (marker != null) {
                        //气泡marker
                        CMapMarker shadowMarker = showBubble(marker, model);
                        JSONObject obj = ReactNativeJson.convertMapToJson(annotationMap);
                        addAnnotationRecords(annotation.getIdentify(), obj);
                        // This records the marker key, not the annotation's own identify, so the
                        // next call can find and hide this bubble.
                        markShowedBubbleKey = markerMap.getString("identify");
                        mapMarkers.put(markerMap.getString("identify"), shadowMarker);
                        if (shadowMarker.mCMapMarkerShadow != null) {
                            // The bubble's CRN identify is set on the shadow marker when one
                            // exists, and on the bubble otherwise. Click events can then report
                            // the annotation identify instead of the marker identify.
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

                                // Cards need both a present "identify" key and a non-empty
                                // identify value. The existing marker is looked up by the model's
                                // coordinate, not by identify.
                                if (readableMap.hasKey("identify")
                                        && !TextUtils.isEmpty(annotation.getIdentify())) {
                                    //按坐标查找地图上已存在的marker
                                    CMapMarker createdMarker = CRNMapView.this.findMarkerByModel(model);
                                    // The map key of the found marker is looked up before
                                    // showBubble runs. On Google the marker is replaced, and the
                                    // new marker must be stored under the old key.
                                    String identify =
                                            CRNMapView.this.getIdentifyKeyByMarker(createdMarker);
                                    if (createdMarker != null) {
                                        CMapMarker showedMarker = CRNMapView.this.showBubble(createdMarker, model);
                                        //替换气泡显示的Marker默认identify
                                        JSONObject obj = ReactNativeJson.convertMapToJson(readableMap);
                                        CRNMapView.this.addAnnotationRecords(annotation.getIdentify(), obj);
                                        // If getIdentifyKeyByMarker returns null, this put throws,
                                        // because ConcurrentHashMap rejects null keys.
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
        if (PatchProxy.proxy(new Object[]{annotationRegionStr, animatedStr, commandUUID}, this, changeQuickRedirect, false, 37816, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        final Annotation annotationRegion = MapConvertUtil.parseObjectFromJsonString(annotationRegionStr, Annotation.class);

        // Any value other than a case-insensitive "true", including null, means no animation.
        final boolean animated = "true".equalsIgnoreCase(animatedStr);
        // Without a parsed coordinate nothing happens, and no callback ever reaches CRN for this
        // commandUUID.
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
                    // A null indoor info is reported as success=false, the same result as onError.
                    if (indoorMapInfo == null) {
                        nativeMap.putBoolean("success", false);
                        invokeCallbackToCRN(CRNMapView.this, commandUUID, nativeMap);
                        return;
                    }
                    nativeMap.putBoolean("success", true);
                    WritableMap indoorinfoMap = Arguments.createMap();
                    // Null ID and floor values are sent as empty strings so that CRN always
                    // receives string fields.
                    indoorinfoMap.putString("strID", indoorMapInfo.getID() != null ? indoorMapInfo.getID() : "");
                    indoorinfoMap.putString("strFloor", indoorMapInfo.getCurFloor() != null ? indoorMapInfo.getCurFloor() : "");
                    WritableArray fourFloor = Arguments.createArray();
                    List<String> floors = indoorMapInfo.getFloors();
                    // An absent floor list is sent as an empty array rather than being omitted.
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
        if (mapLocation != null) {
            // Each map type has its own location-mark call. With any other map type, or no
            // location, nothing is shown.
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
        if (mapLocation != null) {
            mapLocation.enableLocationDirection(enable);
        }
    }

    public void showsUserLocationForProxyView(boolean showsUserLocation) {
        if (PatchProxy.proxy(new Object[]{new Byte(showsUserLocation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37752, new Class[]{boolean.class}).isSupported) {
            return;
        }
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
        // Non-Baidu maps ignore this call.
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
        // Only Baidu supports indoor maps. On other maps the listener is never called, so CRN gets
        // no reply.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).targetToIndoorMapRegion(targetCoord, animated, listener);
        }
    }

    public void switchBaseIndoorMapFloor(String strFloor, final String commandUUID) {
        if (PatchProxy.proxy(new Object[]{strFloor, commandUUID}, this, changeQuickRedirect, false, 37817, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        // One map object is shared by both callbacks. It is filled and sent once, on whichever
        // callback fires.
        final WritableNativeMap nativeMap = new WritableNativeMap();
        this.switchIndoorMapFloor(strFloor, new OnIndoorMapFloorSwitchListener() {
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37905, new Class[0]).isSupported) {
                    return;
                }
                // This reports 1 or 0 as an int, while the indoor-map callback uses a boolean
                // "success".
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
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).switchIndoorMapFloor(strFloor, callback);
        }
    }

    public void switchMap(final int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 37646, new Class[]{int.class}).isSupported) {
            return;
        }
        // Switching to the current type is a no-op. Unknown type values are ignored as well.
        if (this.mMapType.getValue() == type) {
            return;
        }
        if (MapType.BAIDU.getValue() == type) {
            initBaiduMap();
        } else if (MapType.GOOGLE.getValue() == type) {
            initGoogleMap();
        }
    }

}
