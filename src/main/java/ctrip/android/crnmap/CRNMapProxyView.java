/*
 * Wraps two map engines, a Baidu map view and a Google map view, behind one map API, keeping each
 * engine built so far as a full-size child and showing only the active one. initMap stores the
 * shared props and builds the Baidu engine; switchMap, or setInitialCoordinate for an oversea
 * point, builds or re-shows the Google engine, and each switch repoints mMapView, mMapType,
 * sMapType and mapLocation at the shown engine. Most public calls delegate to mMapView, first
 * converting incoming coordinates to the active engine's geo type, while engine-only features test
 * the view's class and do nothing on the other engine. Engine events arrive at this view, which
 * implements their callback interfaces, and are relayed to listeners installed through the
 * setters. initMap must run before any delegating call, and doDestroy ends the lifecycle.
 */
package ctrip.android.crnmap;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

import ctrip.android.basebusiness.env.Package;
import ctrip.business.crn.newmap.model.SimpleCoordinateV2;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CMapView;
import ctrip.android.map.CTMapConfig;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.OnMapClickListener;
import ctrip.android.map.OnMapCoordinateConvertedToPointListener;
import ctrip.android.map.OnMapPoiClickedListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnRegionChangeListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.SyncTask;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.google.OnGMapAttributesCallback;
import ctrip.android.map.google.OnGMapCenterChangeListener;
import ctrip.android.map.google.OnGMapClickListener;
import ctrip.android.map.google.OnGMapLoadedCallback;
import ctrip.android.map.google.OnGMapZoomChangeListener;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Registers itself as the load, zoom, center, route and marker callback on the engine views and
 * markers it builds, then forwards each event to whatever outside listener is set at that moment.
 */
public class CRNMapProxyView extends FrameLayout implements BaiduMap.OnMapLoadedCallback, CMapMarkerCallback, CMapMarkerUnSelectedCallback, IMapView<BaseRouter>, CGoogleMapView.OnRouteLineCallback, OnGMapCenterChangeListener, OnGMapLoadedCallback, OnGMapZoomChangeListener {

    private static final String TAG = "CRNMapProxyView";
    /**
     * The active engine view: null until initMap runs with non-null props, then replaced on every
     * engine switch by either a new view or a reused child.
     */
    private IMapView mMapView;
    private CMapLocation mapLocation;
    /**
     * Only stored and returned here; nothing in this view reads it.
     */
    private CMapMarker mMovableMarker;
    private CMapMarkerUnSelectedCallback mOnCMapMarkerUnclickCallback;
    private CMapMarkerCallback mOnCMapMarkerCallback;

    /**
     * Shared across switches; each init rewrites its center coordinate into the geo type of the
     * engine being built.
     */
    private CMapProps mMapProps;
    /**
     * The engine this view shows; each view keeps its own.
     */
    private MapType mMapType = MapType.GOOGLE;
    /**
     * The engine last set up by any view. It drives the static registerBizType and registerKey,
     * which read it before any view exists.
     */
    private static MapType sMapType = MapType.GOOGLE;

    //region ZoomChange Callback
    private OnMapCenterChange mOnMapCenterChange;
    private OnMapZoomChange mOnMapZoomChange;
    private OnMapTypeChange mOnMapTypeChange;
    private OnMapLoadedCallBack mOnMapLoadedCallBack;
    private OnMapClickListener mOnMapClickListener;
    private BaiduMap.OnMapLongClickListener mOnMapLongClickListener;
    private OnMapPoiClickedListener onMapPoiClickedListener;
    /**
     * Read at event time by the Baidu status listener, so a listener set after init still receives
     * events.
     */
    private OnRegionChangeListener mOnRegionChangeListener;
    //endregion

    public interface OnMapZoomChange {
        public void onMapZoomChange(double zoomLevel);
    }

    public interface OnMapCenterChange {
        public void onMapCenterChange(CtripMapLatLng centerCoordinate);
    }

    public interface OnMapTypeChange {
        void onMapTypeChange(MapType type);
    }

    private CMapView.OnNavigationClickListener mNavigationClickListener;
    private Queue<SyncTask> syncTasks;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
    /**
     * -1 marks an unset bound. Both values survive engine switches and seed each new engine view.
     */
    private int maxZoomLevel = -1;
    private int minZoomLevel = -1;

    /**
     * JSON records keyed by annotation id, kept apart from the markers on the engine view.
     */
    private Map<String, JSONObject> annotations = new HashMap<>();

    private volatile boolean isDrawArcLineRunning = false;

    public interface OnMapLoadedCallBack {
        void onMapLoaded(IMapView mapContainer, boolean isSuccess);
    }

    /**
     * No engine view exists yet; initMap builds one.
     */
    public CRNMapProxyView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CRNMapProxyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Keeps the props and load callback for later switches, then builds the Baidu engine; with
     * null props nothing is built and mMapView stays null.
     */
    public void initMap(CMapProps mapProps, OnMapLoadedCallBack mapLoadedCallBack) {
        mMapProps = mapProps;
        mOnMapLoadedCallBack = mapLoadedCallBack;
        initBaiduMap();
    }

    /**
     * Only ever moves toward Google: an oversea point switches to Google unless either CTMapConfig
     * flag checked here is true, and other points leave the engine as is. Since switchMap skips a
     * type equal to mMapType, which starts as GOOGLE, this has an effect only after initMap has
     * made Baidu active.
     */
    public void setInitialCoordinate(SimpleCoordinateV2 coordinate) {
        if (coordinate == null) {
            return;
        }
        CTCoordinate2D ctCoordinate2D = new CTCoordinate2D(coordinate.getLng(), coordinate.getLat());
        boolean isOversea = CTLocationUtil.isOverseaLocation(ctCoordinate2D);
        if (isOversea && !CTMapConfig.isOverseaDefaultGoogle2Baidu() && !CTMapConfig.isGoogle2Baidu()) {
            switchMap(MapType.GOOGLE.getValue());
        }

    }

    /**
     * Sends the biz type only to the engine named in the static sMapType, which starts as GOOGLE
     * until a map is set up.
     */
    public static void registerBizType(String bizType) {
        if (sMapType == MapType.BAIDU) {
            CBaiduMapView.registerBizType(bizType);
        } else if (sMapType == MapType.GOOGLE) {
            CGoogleMapView.registerBizType(bizType);
        }
    }

    public static void registerKey(String key) {
        // With Baidu as the engine set up last, the key is not forwarded anywhere.
        if (sMapType == MapType.GOOGLE) {
            CGoogleMapView.registerGoogleKey(key);
        }
    }

    /**
     * Example: a fresh view has mMapType GOOGLE, so switchMap with the Google value before initMap
     * returns at once; after initMap sets BAIDU the same call runs initGoogleMap. Values matching
     * neither engine are ignored.
     */
    public void switchMap(int mapType) {
        if (mMapType.getValue() == mapType) {
            //当前地图类型已经是需要的地图类型，不需要再初始化地图
            return;
        }
        if (MapType.BAIDU.getValue() == mapType) {
            initBaiduMap();
        } else if (MapType.GOOGLE.getValue() == mapType) {
            initGoogleMap();
        }
    }

    /**
     * Baidu takes both bounds in one call, so a new maximum reaches it only once a minimum is also
     * set: setMaxZoomLevel(18) alone is just stored, and a later setMinZoomLevel(3) applies 18 and
     * 3 together. Google takes each bound on its own.
     */
    public void setMaxZoomLevel(int zoomLevel) {
        maxZoomLevel = zoomLevel;
        //当前是百度地图
        if (mMapView instanceof CBaiduMapView) {
            if (maxZoomLevel != -1 && minZoomLevel != -1) {
                ((CBaiduMapView) mMapView).setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
            }
        }
        //当前是google地图
        else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).setMaxZoomLevel(zoomLevel);
        }
    }

    /**
     * Mirrors setMaxZoomLevel: Baidu needs both bounds set, Google takes the minimum alone.
     */
    public void setMinZoomLevel(int zoomLevel) {
        minZoomLevel = zoomLevel;
        //当前是百度地图
        if (mMapView instanceof CBaiduMapView) {
            if (maxZoomLevel != -1 && minZoomLevel != -1) {
                ((CBaiduMapView) mMapView).setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
            }
        }
        //当前是google地图
        else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).setMinZoomLevel(zoomLevel);
        }
    }

    /**
     * Delegates to the active engine; needs an engine view from initMap.
     */
    @Override
    public void setMapTouchable(boolean isTouchable) {
        mMapView.setMapTouchable(isTouchable);
    }

    /**
     * Baidu only; on Google the call does nothing.
     */
    public void enableRotate(boolean isEnable) {
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableRotate(isEnable);
        }
    }

    public void enableOverlook(boolean isEnable) {
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableOverLook(isEnable);
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored once one is set.
     */
    public void setOnRegionChangeListener(OnRegionChangeListener onRegionChangeListener) {
        if (mOnRegionChangeListener == null) {
            mOnRegionChangeListener = onRegionChangeListener;
        }
    }

    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        mOnMapClickListener = onMapClickListener;
    }

    public void setOnMapLongClickListener(BaiduMap.OnMapLongClickListener onMapLongClickListener) {
        mOnMapLongClickListener = onMapLongClickListener;
    }

    public void setOnMapPoiClickedListener(OnMapPoiClickedListener onMapPoiClickedListener) {
        this.onMapPoiClickedListener = onMapPoiClickedListener;
    }

    /**
     * Makes Google active by building a Google engine view from mMapProps, or by re-showing an
     * earlier Google child; returns with no change when initMap has not supplied props. The shared
     * props are updated first, then copied field by field into CGoogleMapProps, which is what the
     * Google view constructor takes.
     */
    private void initGoogleMap() {
        if (mMapProps == null) {
            return;
        }
        LogUtil.d(TAG, "start initGoogleMap");
        // Writes the converted center back, so mMapProps holds the center in the type of the
        // engine built last.
        CtripMapLatLng centerCoordinate = GeoUtils.convertGeoType(mMapProps.getMapLatLng(), MapType.GOOGLE);
        mMapProps.setMapLatLng(centerCoordinate);

        // Locale code and Google keys override the props only when the config returns non-null;
        // otherwise earlier values stay.
        String codeFromCtripMap = CTMapConfig.getLocaleCode();
        if (codeFromCtripMap != null) {
            mMapProps.setLanguageReg(codeFromCtripMap);
        }

        ArrayList<String> googleKeys = CTMapConfig.getGoogleKeys();
        if (googleKeys != null) {
            mMapProps.setGoogleKeys(googleKeys);
        }

        CGoogleMapProps googleMapProps = new CGoogleMapProps();
        googleMapProps.setInitalLat(mMapProps.getMapLatLng().getLatitude());
        googleMapProps.setInitalLng(mMapProps.getMapLatLng().getLongitude());
        googleMapProps.setInitalZoomLevel(mMapProps.getInitalZoomLevel());
        // Unset bounds fall back to 30 and 0.
        googleMapProps.setMaxZoomLevel(maxZoomLevel != -1 ? maxZoomLevel : 30);
        googleMapProps.setMinZoomLevel(minZoomLevel != -1 ? minZoomLevel : 0);
        googleMapProps.setBizType(googleMapProps.getBizType());
        googleMapProps.setLanguageReg(mMapProps.getLanguageReg());
        googleMapProps.setGoogleKeys(mMapProps.getGoogleKeys());
        CGoogleMapView googleMapView = new CGoogleMapView(mContext, googleMapProps);
        googleMapView.setNavBarVisibility(false);
        googleMapView.setToolBarVisibility(false);
        // This view is registered for load, zoom, center and route events so it can relay them to
        // its own listeners.
        googleMapView.setGMapLoadCallback(this);
        googleMapView.setZoomChangeListener(this);
        googleMapView.setCenterChangeListener(this);
        googleMapView.setOnRouteLineCallback(this);
        googleMapView.disableGooglePOIInfoWindow();

        // Set before the child scan, which may replace mMapView with an already-attached Google
        // child.
        mMapView = googleMapView;
        mMapType = MapType.GOOGLE;
        sMapType = MapType.GOOGLE;

        // Views are reused: switching back shows the existing child instead of adding a second
        // one, and that existing child becomes mMapView.
        boolean hasGoogleMapView = false;
        //当前CRNMapView 有百度地图，那么将百度地图隐藏，将google地图显示
        if (getChildCount() > 0) {
            // Baidu children are hidden rather than removed, so a later switch back can reuse that
            // view.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof CBaiduMapView) {
                    getChildAt(i).setVisibility(View.INVISIBLE);
                }
                if (getChildAt(i) instanceof CGoogleMapView) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                    hasGoogleMapView = true;
                    mMapView = (CGoogleMapView) getChildAt(i);
                }
            }
        }
        // The location helper is rebuilt for the view that ends up shown (the new view or the
        // reused child), so it never points at a view that is hidden.
        mapLocation = new CMapLocation((CGoogleMapView) mMapView);
        //当前CRNMapView 没有Google地图，那么将google地图添加进去
        if (!hasGoogleMapView) {
            // Added at full size; only reached the first time Google is set up in this container.
            this.addView(googleMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        //初始化完成后触发Type类型的回调
        if (mOnMapTypeChange != null) {
            // Fired after the engine fields and children are settled, so the callback sees the new
            // engine as active.
            mOnMapTypeChange.onMapTypeChange(mMapType);
        }
        // Google clicks are converted with convertBD02LatLng, so mOnMapClickListener receives the
        // same LatLng type from both engines; a null click point is passed on as null.
        googleMapView.setOnMapClickListener(new OnGMapClickListener() {
            @Override
            public void onGMapClick(CtripMapLatLng latLng) {
                if (mOnMapClickListener != null) {
                    if (latLng != null) {
                        mOnMapClickListener.onClick(latLng.convertBD02LatLng());
                    } else {
                        mOnMapClickListener.onClick(null);
                    }
                }
            }
        });
    }

    /**
     * Makes Baidu active, mirroring initGoogleMap: props must be present, the shared center is
     * converted to Baidu's geo type, zoom bounds default to 30 and 0, and an existing Baidu child
     * is re-shown instead of adding another.
     */
    private void initBaiduMap() {
        if (mMapProps == null) {
            return;
        }
        LogUtil.d(TAG, "start initBaiduMap");

        CtripMapLatLng centerCoordinate = GeoUtils.convertGeoType(mMapProps.getMapLatLng(), MapType.BAIDU);
        mMapProps.setMapLatLng(centerCoordinate);

        CBaiduMapView baiduMapView = new CBaiduMapView(mContext);
        baiduMapView.setNavBarVisibility(false);
        baiduMapView.setToolBarVisibility(false);
        mMapView = baiduMapView;
        mMapType = MapType.BAIDU;
        sMapType = MapType.BAIDU;
        baiduMapView.setMaxAndMinZoomLevel(maxZoomLevel != -1 ? maxZoomLevel : 30, minZoomLevel != -1 ? minZoomLevel : 0);
        baiduMapView.setCompassEnable(true);
        baiduMapView.setMapLoadedCallbackListener(this);

        boolean hasBaiduMapView = false;
        //当前CRNMapView 有百度地图，那么将百度地图显示，google地图隐藏
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof CBaiduMapView) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                    hasBaiduMapView = true;
                    mMapView = (CBaiduMapView) getChildAt(i);
                }
                if (getChildAt(i) instanceof CGoogleMapView) {
                    getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
        // As in initGoogleMap, the location helper follows the view that ends up shown.
        mapLocation = new CMapLocation((CBaiduMapView) mMapView);
        //当前CRNMapView 没有百度地图，那么将百度地图添加进去
        if (!hasBaiduMapView) {
            this.addView(baiduMapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Uses the center written back into mMapProps above, already in Baidu's geo type.
        baiduMapView.initBaiduMapView(mMapProps.getMapLatLng());
        // Region start, change and finish events come only from the Baidu engine and are forwarded
        // to mOnRegionChangeListener when one is set.
        baiduMapView.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                if (mOnRegionChangeListener != null) {
                    mOnRegionChangeListener.onRegionChangeStart(status);
                }
            }

            // Only the one-argument start callback forwards; this overload with a reason does
            // nothing.
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
                if (mOnRegionChangeListener != null) {
                    mOnRegionChangeListener.onRegionChange(status);
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (mOnRegionChangeListener != null) {
                    mOnRegionChangeListener.onRegionChangeCompleted(status);
                }
            }
        });

        // Baidu click points go to mOnMapClickListener unconverted.
        baiduMapView.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.onClick(latLng);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // A POI tap is forwarded only when the POI, its position and the listener are all
                // present; the position is wrapped as a BD09 coordinate along with the POI's name
                // and uid.
                if (mapPoi != null && onMapPoiClickedListener!=null && mapPoi.getPosition()!=null) {
                        onMapPoiClickedListener.onMapPoiClicked(mapPoi.getName(),mapPoi.getUid(),new CtripMapLatLng(GeoType.BD09,mapPoi.getPosition().latitude,mapPoi.getPosition().longitude));

                }
            }
        });

        // Long clicks are wired only on the Baidu engine; the Google setup installs no long-click
        // handler.
        baiduMapView.setMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (mOnMapLongClickListener != null) {
                    mOnMapLongClickListener.onMapLongClick(latLng);
                }

            }
        });
    }

    /**
     * The returned reference changes after an engine switch, so it should not be held across
     * switchMap calls.
     */
    public IMapView getMapView() {
        return mMapView;
    }

    public CMapMarker getMovableMarker() {
        return mMovableMarker;
    }

    public void setMovableMarker(CMapMarker movableMarker) {
        mMovableMarker = movableMarker;
    }

    @Override
    public void moveToPosition(CtripMapLatLng coordinate, boolean animate) {
        // Converts the target into the active engine's geo type first, so callers may pass any
        // coordinate type; setMapCenter below does the same.
        CtripMapLatLng newCoordinate = GeoUtils.convertGeoType(coordinate, mMapType);
        mMapView.moveToPosition(newCoordinate, animate);
    }

    /**
     * Baidu only, and only once mapLocation exists.
     */
    public void showUserLocationDirection(boolean show) {
        if (mMapView instanceof CBaiduMapView) {
            if (mapLocation != null) {
                mapLocation.enableLocationDirection(show);
            }
        }
    }

    @Override
    public void setMapCenter(CtripMapLatLng centerPoint) {
        CtripMapLatLng newCoordinate = GeoUtils.convertGeoType(centerPoint, mMapType);
        mMapView.setMapCenter(newCoordinate);
    }

    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng centerPoint, double zoomLevel, boolean animate) {
        mMapView.setMapCenterWithZoomLevel(centerPoint, zoomLevel, animate);
    }

    /**
     * Collects the coordinate of each current marker that has a params model and a coordinate,
     * then fits them with animateToRegion; with no such markers the list is empty and the map does
     * not move. getAllAnnotations asks the engine view again on every access.
     */
    public void zoomAllAnnotationsToFitMap(boolean animate) {
        List<CtripMapLatLng> latLngs = new ArrayList<>();
        if (getAllAnnotations() != null && getAllAnnotations().size() > 0) {
            for (int i = 0; i < getAllAnnotations().size(); i++) {
                CtripMapLatLng centerPoint = null;
                if (getAllAnnotations().get(i).getParamsModel() != null) {
                    centerPoint = getAllAnnotations().get(i).getParamsModel().mCoordinate;
                }
                if (centerPoint != null) {
                    latLngs.add(centerPoint);
                }
            }
        }
        animateToRegion(latLngs, animate);
    }

    /**
     * Gathers marker coordinates the same way, then starts a device location request; only a
     * successful fix adds the user's point and zooms, so a failed fix leaves the map unmoved.
     */
    public void zoomAllAnnotationsIncludeLocationToFitMap(boolean animate) {
        List<CtripMapLatLng> latLngs = new ArrayList<>();
        if (getAllAnnotations() != null && getAllAnnotations().size() > 0) {
            for (int i = 0; i < getAllAnnotations().size(); i++) {
                CtripMapLatLng centerPoint = null;
                if (getAllAnnotations().get(i).getParamsModel() != null) {
                    centerPoint = getAllAnnotations().get(i).getParamsModel().mCoordinate;
                }
                if (centerPoint != null) {
                    latLngs.add(centerPoint);
                }
            }
        }

        // The listener runs after this method returns; latLngs is captured and extended inside it.
        CTLocationManager.getInstance().startLocating(new CTLocationListener() {
            /**
             * 定位获取到Coordinate2D
             */
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate) {
                if (coordinate == null) {
                    return;
                }
                CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
                ctripMapLatLng.setLatLng(coordinate.latitude, coordinate.longitude);
                // The fix keeps its own coordinate type, looked up by name, so later conversion
                // treats it correctly.
                ctripMapLatLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(coordinate.coordinateType.getName()));
                latLngs.add(ctripMapLatLng);
                // Keys top, bottom, right and left: 20 on the sides and 0 above and below.
                Map<String, Integer> padding = new HashMap<>();
                padding.put("top", 0);
                padding.put("bottom", 0);
                padding.put("right", 20);
                padding.put("left", 20);
                CRNMapProxyView.this.zoomToSpanWithPadding(latLngs, padding, animate);
            }

            /**
             * 定位失败
             */
            @Override
            public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
                // Each failure type maps to a numbered message from -201 to -205, with a generic
                // message for any other type.
                String toastmsg = "";
                switch (locationFailType) {
                    case CTLocationFailTypeNotEnabled:
                        toastmsg = "(-201)定位未开启";
                        break;
                    case CTLocationFailTypeCoordinate:
                        toastmsg = "(-202)获取经纬度失败";
                        break;
                    case CTLocationFailTypeTimeout:
                        toastmsg = "(-203)定位超时";
                        break;
                    case CTLocationFailTypeGeoAddress:
                        toastmsg = "(-204)逆地址解析失败";
                        break;
                    case CTLocationFailTypeCtripCity:
                        toastmsg = "(-205)获取Ctrip城市信息失败";
                        break;
                    default:
                        toastmsg = "定位失败";
                        break;
                }

                // The toast is shown only in a development package; other builds fail silently.
                if (Package.isDEVPackage()) {
                    Toast.makeText(CRNMapProxyView.this.getContext(), toastmsg, Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onGeoAddressSuccess(CTGeoAddress ctgeoAddress) {

            }

            /**
             * 拿到Ctrip的城市信息
             */
            @Override
            public void onLocationCtripCity(CTCtripCity ctCtripCity) {

            }
        });
    }

    /**
     * An empty id or null record is ignored; a repeated id replaces the earlier record.
     */
    public void addAnnotationRecords(String id, JSONObject record) {
        if (StringUtil.isEmpty(id) | record == null) {
            return;
        }
        annotations.put(id, record);
    }

    /**
     * Empty or unknown ids are ignored.
     */
    public void removeAnnotationRecords(String id) {
        if (!StringUtil.isEmpty(id) && annotations.containsKey(id)) {
            annotations.remove(id);
        }
    }

    public void clearAnnotationRecords() {
        annotations.clear();
    }

    /**
     * Returns the field itself, so changes made by the caller change this view's records.
     */
    public Map<String, JSONObject> getAnnotationRecords() {
        return annotations;
    }

    /**
     * Delegates to the active engine; needs an engine view from initMap.
     */
    @Override
    public List<CMapMarker> getAllAnnotations() {
        return mMapView.getAllAnnotations();
    }

    @Override
    public void zoomToSpan(CtripMapLatLng southWest, CtripMapLatLng northEast) {
        mMapView.zoomToSpan(southWest, northEast);
    }

    /**
     * Fits the camera to the points; null or empty input does nothing. On Google the list goes
     * through as given and animate is not passed on.
     */
    public void animateToRegion(List<CtripMapLatLng> points, boolean animate) {
        //检查数据，如果points 为空或者 为length = 0 的空数组 那么就不执行 bounds
        if (points == null || points.size() == 0) {
            return;
        }
        //使用百度地图
        if (mMapView instanceof CBaiduMapView) {
            // Each point is converted to BD09 and folded into one LatLngBounds; animate picks 200
            // or -1 as the engine's second argument.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (CtripMapLatLng point : points) {
                builder.include(point.convertBD02LatLng());
            }
            ((CBaiduMapView) mMapView).animateToRegion(builder.build(), animate ? 200 : -1);
        }
        //使用谷歌地图
        else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).animateToRegion(points);
        }
    }

    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng leftUpPoint, CtripMapLatLng rightDownPoint, Map<String, Integer> padding, boolean animate) {
        mMapView.zoomToSpanWithPadding(leftUpPoint, rightDownPoint, padding, animate);

    }

    /**
     * Used by zoomAllAnnotationsIncludeLocationToFitMap once the location fix has been added to
     * the list.
     */
    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> latLngList, Map<String, Integer> padding, boolean animate) {
        mMapView.zoomToSpanWithPadding(latLngList, padding, animate);
    }

    @Override
    public void searchRoute(final CtripMapRouterModel ctripRouterModel) {
        // The caller's route model is converted to the active engine's geo type and then passed
        // on; no copy is made here. The other route methods below do the same.
        GeoUtils.convertGeoTypeForRouteModel(ctripRouterModel, mMapType);
        mMapView.searchRoute(ctripRouterModel);
    }

    @Override
    public void searchRoute(final CtripMapRouterModel ctripRouterModel, CMapRouterCallback<BaseRouter> callback) {
        GeoUtils.convertGeoTypeForRouteModel(ctripRouterModel, mMapType);
        mMapView.searchRoute(ctripRouterModel, callback);
    }

    @Override
    public void calculatePathInfo(final CtripMapRouterModel ctripRouterModel, RouterSearchCallback callback) {
        GeoUtils.convertGeoTypeForRouteModel(ctripRouterModel, mMapType);
        mMapView.calculatePathInfo(ctripRouterModel, callback);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        mMapView.setZoomLevel(zoomLevel);
    }

    /**
     * On Google the engine reports properties as JSON, mapped here into a CMapProperty; on Baidu
     * the listener goes straight to the engine. The Google path calls the listener even when the
     * JSON is null or parsing throws, with whatever fields were filled before that point.
     */
    public void getMapProperty(final OnMapPropertiesGetListener mapPropterties) {
        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).getMapPropterties(new OnGMapAttributesCallback() {
                @Override
                public void onMapProperties(JSONObject jsonObject) {
                    CMapProperty mapProperty = new CMapProperty();
                    try {
                        if (jsonObject != null) {
                            // getJSONObject throws when mapCenter is missing, which skips every
                            // field and leaves the property empty; a missing number reads as NaN
                            // through optDouble.
                            JSONObject mapCenter = jsonObject.getJSONObject("mapCenter");
                            CtripMapLatLng centerPoint = new CtripMapLatLng();
                            centerPoint.setLatLng(mapCenter.optDouble("lat"), mapCenter.optDouble("lng"));
                            mapProperty.setCenterLatLng(centerPoint);
                            mapProperty.setZoomLevel(jsonObject.optDouble("zoomLevel"));

                            // A missing visibleRect throws here after center and zoom are already
                            // set, so the listener receives a property without a visible bound.
                            JSONObject visibleRect = jsonObject.getJSONObject("visibleRect");
                            CtripMapLatLngBounds visibleBound = new CtripMapLatLngBounds();
                            CtripMapLatLng southwest = new CtripMapLatLng();
                            southwest.setLatLng(visibleRect.optDouble("swLat"), visibleRect.optDouble("swLng"));
                            visibleBound.southwest = southwest;
                            CtripMapLatLng northeast = new CtripMapLatLng();
                            northeast.setLatLng(visibleRect.optDouble("neLat"), visibleRect.optDouble("neLng"));
                            visibleBound.northeast = northeast;
                            mapProperty.setVisibleBound(visibleBound);
                        }
                    } catch (Exception e) {

                    }

                    if (mapPropterties != null) {
                        mapPropterties.onMapPropertiesGet(mapProperty);
                    }
                }
            });
        } else if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).getMapProperties(mapPropterties);
        }

    }

    /**
     * 获取map二维平面的大小
     *
     * @param mapRectResultListener
     */
    public void getMapRect(@NotNull MapRectResultListener mapRectResultListener) {
        // Baidu answers synchronously from its visible rect. Google goes through getMapProperty
        // and derives width and height from the visible bound, returning without calling the
        // listener when the property, bound or a corner is missing.
        if (mMapView instanceof CBaiduMapView) {
            mapRectResultListener.onMapRectResult(((CBaiduMapView) mMapView).getVisibleRect());
        } else if (mMapView instanceof CGoogleMapView) {
            getMapProperty(new OnMapPropertiesGetListener() {
                @Override
                public void onMapPropertiesGet(CMapProperty mapProperty) {
                    if (mapProperty == null) {
                        return;
                    }
                    CtripMapLatLngBounds CtripMapLatLngBounds = mapProperty.getVisibleBound();
                    if (CtripMapLatLngBounds == null || CtripMapLatLngBounds.northeast == null || CtripMapLatLngBounds.southwest == null) {
                        return;
                    }
                    LatLng leftBottomPoint = CtripMapLatLngBounds.southwest.convertBD02LatLng();
                    LatLng rightTopPoint = CtripMapLatLngBounds.northeast.convertBD02LatLng();
                    // Both corners are converted to BD09 for DistanceUtil. The width runs from the
                    // southwest corner east to the southeast corner (south latitude, east
                    // longitude); the height runs from the northeast corner south to that same
                    // southeast corner.
                    mapRectResultListener.onMapRectResult(new MapRect(DistanceUtil.getDistance(leftBottomPoint, new LatLng(leftBottomPoint.latitude, rightTopPoint.longitude)),
                            DistanceUtil.getDistance(rightTopPoint, new LatLng(leftBottomPoint.latitude, rightTopPoint.longitude))));
                }
            });
        }
    }

    /**
     * Same as addMarkerWithBubble with no bubble.
     */
    @Override
    public CMapMarker addMarker(CtripMapMarkerModel CtripMapLatLngMapMarkerParams) {

        return addMarkerWithBubble(CtripMapLatLngMapMarkerParams, null);
    }

    /**
     * Builds a marker of the active engine's class and adds it, optionally with a bubble marker
     * tied to it. Returns null for a null model or when the engine view is neither class. The
     * model's coordinate is converted for the active engine first, and the bubble model then
     * receives that same coordinate object so the bubble sits on the marker.
     */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel CtripMapLatLngMapMarkerParams, CtripMapMarkerModel CtripMapLatLngMapBubbleParams) {
        if (CtripMapLatLngMapMarkerParams == null) {
            return null;
        }
        GeoUtils.convertGeoTypeForModel(mMapView, CtripMapLatLngMapMarkerParams);
        if (CtripMapLatLngMapBubbleParams != null) {
            CtripMapLatLngMapBubbleParams.mCoordinate = CtripMapLatLngMapMarkerParams.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {
                // Google markers report clicks and drags to this view but get no unselected
                // callback, unlike the Baidu branch.
                CGoogleMarker marker = new CGoogleMarker.MarkerBuilder()
                        .setBindedMapView((CGoogleMapView) mMapView)
                        .setMapMarkerModel(CtripMapLatLngMapMarkerParams)
                        .setMarkerCallback(this)
                        .build();
                //Bubble也是CGoogleMarker
                if (CtripMapLatLngMapBubbleParams != null) {
                    CtripMapLatLngMapBubbleParams.mCoordinate = CtripMapLatLngMapMarkerParams.mCoordinate;
                    CGoogleMarker bubble = new CGoogleMarker.MarkerBuilder().setBindedMapView((CGoogleMapView) mMapView).setMapMarkerModel(CtripMapLatLngMapBubbleParams).setMarkerCallback(this).build();
                    marker.setBubble(bubble);
                    // The bubble is flagged after it is built and attached to its marker.
                    bubble.isBubble = true;
                }
                marker.add();
                return marker;
            } else if (mMapView instanceof CBaiduMapView) {
                CBaiduMapView baiduMapView = (CBaiduMapView) mMapView;
                CBaiduMarker.MarkerBuilder markerBuilder = new CBaiduMarker.MarkerBuilder();
                markerBuilder.setBindedMapView(baiduMapView).setMapMarkerModel(CtripMapLatLngMapMarkerParams).setMarkerCallback(this).setUnSelectedCallback(this);
                // Baidu markers use buildV2 and report both selection and unselection to this
                // view.
                CBaiduMarker marker = markerBuilder.buildV2();

                if (CtripMapLatLngMapBubbleParams != null) {
                    CBaiduMarker bubble = new CBaiduMarker.MarkerBuilder().setBindedMapView(baiduMapView).setMapMarkerModel(CtripMapLatLngMapBubbleParams).setMarkerCallback(this).setUnSelectedCallback(this).buildV2();
                    marker.setBubble(bubble);
                    bubble.isBubble = true;
                }
                marker.add();
                return marker;
            }
        }

        return null;
    }

    /**
     * Attaches a bubble to an existing marker. Returns null for a null marker, with no engine
     * view, or on Baidu when the marker is not a CBaiduMarker.
     */
    public CMapMarker showBubble(CMapMarker marker, CtripMapMarkerModel CtripMapLatLngMapBubbleModel) {
        if (marker == null) {
            return null;
        }
        // The marker's own model is converted again so the bubble copies a coordinate in the
        // active engine's type.
        GeoUtils.convertGeoTypeForModel(mMapView, marker.mParamsModel);
        if (CtripMapLatLngMapBubbleModel != null) {
            CtripMapLatLngMapBubbleModel.mCoordinate = marker.mParamsModel.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {
                //google 不支持 overlay 展示气泡，通过移除当前的CMapMarker 再增加气泡来实现
                removeMarker(marker);
                // The returned marker is a new object, so the caller must drop the old reference,
                // which was just removed from the map.
                CMapMarker newMapMarker = addMarkerWithBubble(marker.mParamsModel, CtripMapLatLngMapBubbleModel);
                newMapMarker.showBubble();
                return newMapMarker;
            } else if (mMapView instanceof CBaiduMapView) {
                // On Baidu the bubble is attached to the same marker, which is returned unchanged.
                if (marker instanceof CBaiduMarker) {
                    CBaiduMarker bubble = new CBaiduMarker.MarkerBuilder().setBindedMapView((CBaiduMapView) mMapView).setMapMarkerModel(CtripMapLatLngMapBubbleModel).setMarkerCallback(this).setUnSelectedCallback(this).buildV2();
                    bubble.isBubble = true;
                    ((CBaiduMarker) marker).showBubbleForCRNMap(bubble);
                    return marker;
                }
            }
        }

        return null;
    }
    @Override
    public void hideAllBubbles() {
    }

    @Override
    public void removeMarker(CMapMarker markerParams) {
        // A null marker is ignored; otherwise the active engine view must exist.
        if (markerParams == null) {
            return;
        }
        mMapView.removeMarker(markerParams);
    }

    @Override
    public void clearMarker() {
        mMapView.clearMarker();
    }

    @Override
    public void clearRouter() {
        mMapView.clearRouter();
    }

    @Override
    public void clearAllPolyLineForProxyView() {
        mMapView.clearAllPolyLineForProxyView();
    }

    /**
     * Re-applies the marker's own model to it. The marker's class must match the active engine; a
     * marker built for the other engine, such as one made before switchMap, is ignored without
     * error.
     */
    public void updateMarker(CMapMarker markerParams) {
        if (markerParams == null) {
            return;
        }
        if (mMapView instanceof CGoogleMapView) {
            if (markerParams instanceof CGoogleMarker) {
                ((CGoogleMarker) markerParams).update(markerParams.mParamsModel);
            }
        } else if (mMapView instanceof CBaiduMapView) {
            if (markerParams instanceof CBaiduMarker) {
                ((CBaiduMarker) markerParams).update(markerParams.getParamsModel());
            }
        }
    }

    @Override
    public void onRouteLineCallback(String s) {
    }

    @Override
    public void drawPolyline(List<CtripMapLatLng> latLngs, int color, int width, boolean jumpInFirstCallBack, boolean needLoading) {
        // Baidu lines are drawn 5 wider than requested: width 4 becomes 9 on Baidu and stays 4 on
        // Google.
        if (mMapView instanceof CBaiduMapView) {
            mMapView.drawPolyline(latLngs, color, width + 5, jumpInFirstCallBack, needLoading);
        } else {
            mMapView.drawPolyline(latLngs, color, width, jumpInFirstCallBack, needLoading);
        }
    }

    public void refreshUserLocation() {
        // Needs mapLocation, which exists only after an engine has been set up.
        mapLocation.performMyLocation();

    }

    /**
     * Picks the location mark method for the active engine; does nothing before setup.
     */
    public void showUserLocation() {
        if (mapLocation != null) {
            if (mMapView instanceof CBaiduMapView) {
                mapLocation.showCurrentLocationMarkOnBaiduMap();
            } else if (mMapView instanceof CGoogleMapView) {
                mapLocation.showCurrentLocationMarkOnGoogleMap();
            }
        }
    }

    public void removeUserLocation() {
        if (mapLocation != null) {
            mapLocation.remove();
        }
    }

    @Override
    public void enableMapCustomStyle(boolean enable) {
        mMapView.enableMapCustomStyle(enable);
    }

    /**
     * Baidu only; on Google the listener is never called.
     */
    public void targetToIndoorMapRegion(CtripMapLatLng centerPoint, boolean animate, OnIndoorMapInfoObtainedListener listener) {
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).targetToIndoorMapRegion(centerPoint, animate, listener);
        } else {
            //TODO:暂不支持google地图室内图
        }

    }

    public void switchIndoorMapFloor(String floorId, OnIndoorMapFloorSwitchListener listener) {
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).switchIndoorMapFloor(floorId, listener);
        } else {
            //TODO:暂不支持google地图室内图
        }
    }

    /**
     * Returns a screen point only on Baidu; null for a null point or on Google.
     */
    public Point convertCoordinate(CtripMapLatLng point) {
        if (point == null || !(mMapView instanceof CBaiduMapView)) {
            //TODO:暂不支持google地图
            return null;
        }
        return ((CBaiduMapView) mMapView).convertCoordinate(point);
    }

    /**
     * Animates a marker along the points on Baidu only, after converting each point to a Baidu
     * LatLng. A null or empty marker, points or actions list returns before anything runs.
     */
    public void moveMarker(final CMapMarker marker, final List<CtripMapLatLng> points, final List<Integer> actions, final int duration, final MarkerAnimationExecuteListener executeListener) {
        if (marker == null || points == null || points.size() == 0 || actions == null || actions.size() == 0) {
            return;
        }
        if (mMapView instanceof CBaiduMapView) {
            List<LatLng> baiduLatLngs = new ArrayList<>();
            for (CtripMapLatLng point : points) {
                baiduLatLngs.add(point.convertBD02LatLng());
            }
            ((CBaiduMapView) mMapView).moveMarker(marker, baiduLatLngs, actions, duration, executeListener);
        } else {
            //TODO:暂不支持google地图
        }
    }

    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int lineColor, int lineWidth, boolean jumpInFirstCallBack, boolean useLoading) {
        mMapView.drawArcLine(startPoint, endPoint, lineColor, lineWidth, jumpInFirstCallBack, useLoading);
    }

    @Override
    public void drawPolygon(List<CtripMapLatLng> ctripLatLngs, int polyline, int polygon, int speedEnum, boolean jumpInFirstCallBack) {
        mMapView.drawPolygon(ctripLatLngs, polyline, polygon, speedEnum, jumpInFirstCallBack);
    }

    /**
     * Draws only the arc: isAnimation is passed as jumpInFirstCallBack and isScaleAnimation as
     * useLoading.
     */
    public void drawArcLineWithMiddleMarker(CtripMapLatLng startPoint, CtripMapLatLng endPoint, CtripMapMarkerModel middleMarker, boolean isShowStartEndMarker, int lineColor, int lineWidth, boolean isAnimation, boolean isScaleAnimation) {
        drawArcLine(startPoint, endPoint, lineColor, lineWidth, isAnimation, isScaleAnimation);
    }

    /**
     * Same call as convertLatLngToPoint below.
     */
    public void convertLatLntToPoint(CtripMapLatLng middleCoordinate, OnMapCoordinateConvertedToPointListener onMapCoordinateConvertedToCGPointListener) {
        mMapView.convertLatLngToPoint(middleCoordinate, onMapCoordinateConvertedToCGPointListener);
    }

    @Override
    public void convertLatLngToPoint(CtripMapLatLng middleCoordinate, OnMapCoordinateConvertedToPointListener onMapCoordinateConvertedToCGPointListener){
        mMapView.convertLatLngToPoint(middleCoordinate, onMapCoordinateConvertedToCGPointListener);
    }

    /**
     * Marker events reach these callbacks through this view, so replacing them affects markers
     * already on the map.
     */
    public void setOnCMapMarkerUnclickCallback(CMapMarkerUnSelectedCallback onCMapMarkerUnclickCallback) {
        mOnCMapMarkerUnclickCallback = onCMapMarkerUnclickCallback;
    }

    public void setOnCMapMarkerCallback(CMapMarkerCallback onCMapMarkerCallback) {
        mOnCMapMarkerCallback = onCMapMarkerCallback;
    }

    public void setOnMapCenterChange(OnMapCenterChange onMapCenterChange) {
        mOnMapCenterChange = onMapCenterChange;
    }

    public void setOnMapZoomChange(OnMapZoomChange onMapZoomChange) {
        mOnMapZoomChange = onMapZoomChange;
    }

    public void setOnMapTypeChange(OnMapTypeChange onMapTypeChange) {
        mOnMapTypeChange = onMapTypeChange;
    }

    /**
     * Serves as the load callback for both engines. On Google the POI info window is disabled once
     * more after a successful load.
     */
    @Override
    public void onMapLoaded() {
        if (mOnMapLoadedCallBack != null) {
            mOnMapLoadedCallBack.onMapLoaded(this, true);
        }
        if(mMapView instanceof CGoogleMapView){
            ((CGoogleMapView) mMapView).disableGooglePOIInfoWindow();
        }
    }

    /**
     * Reports failure to the same callback with isSuccess false.
     */
    @Override
    public void onMapLoadFailed() {
        if (mOnMapLoadedCallBack != null) {
            mOnMapLoadedCallBack.onMapLoaded(this, false);
        }

    }

    /**
     * Nothing happens while no outside callback is set; the marker-event relays below behave the
     * same way.
     */
    @Override
    public void unSelected(CMapMarker currentMarker) {
        if (mOnCMapMarkerUnclickCallback != null) {
            mOnCMapMarkerUnclickCallback.unSelected(currentMarker);
        }
    }

    @Override
    public void onMarkerClick(CMapMarker currentMarker) {
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerClick(currentMarker);
        }
    }

    @Override
    public void onMarkerDrag(CMapMarker currentMarker) {
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDrag(currentMarker);
        }
    }

    @Override
    public void onMarkerDragEnd(CMapMarker currentMarker) {
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDragEnd(currentMarker);
        }

    }

    @Override
    public void onMarkerDragStart(CMapMarker currentMarker) {
        if (mOnCMapMarkerCallback != null) {
            mOnCMapMarkerCallback.onMarkerDragStart(currentMarker);
        }

    }

    /**
     * Fed only by the Google engine; the Baidu engine reports camera changes through the region
     * listener instead.
     */
    @Override
    public void gMapZoomChange(double zoom) {
        if (mOnMapZoomChange != null) {
            mOnMapZoomChange.onMapZoomChange(zoom);
        }
    }

    @Override
    public void gMapCenterChange(CtripMapLatLng coordinate) {
        if (mOnMapCenterChange != null) {
            mOnMapCenterChange.onMapCenterChange(coordinate);
        }
    }

    /**
     * Lifecycle calls reach only the active engine view; a hidden engine child is not resumed,
     * paused or destroyed here.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
            // Recorded only when an engine view exists; doDestroy reads it to skip a second pause.
            isPaused = true;
        }
    }

    /**
     * Also removes the location mark. isDestroyed stays false when no engine view exists, so
     * doDestroy can run again later.
     */
    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            isDestroyed = true;
        }
        if (mapLocation != null) {
            mapLocation.remove();
        }

    }

    /**
     * Baidu only; on Google the style is ignored.
     */
    public void setCustomMapStyle(String styleJson) {
        if (mMapView != null && mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).setCustomMapStyleFileV2(mContext, styleJson);
        }
    }

    public void setNavigationClickListener(CMapView.OnNavigationClickListener listener) {
        mNavigationClickListener = listener;
    }

    /**
     * Synchronized and guarded by isDestroyed so repeated or concurrent calls destroy once; the
     * engine is paused before it is destroyed unless a pause was already recorded.
     */
    public synchronized void doDestroy() {
        if (isDestroyed) return;
        if (!isPaused) {
            onPause();
        }
        onDestroy();
    }

    public void showNavigation() {
        //todo:支持实时导航
    }

    /**
     * Set by both constructors and used to build each engine view and to apply custom styles.
     */
    private Context mContext;
}
