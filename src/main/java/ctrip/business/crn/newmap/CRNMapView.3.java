package ctrip.business.crn.newmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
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
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.IMapView;
import ctrip.android.map.OnCMapLongClickListener;
import ctrip.android.map.OnMapActionListener;
import ctrip.android.map.OnMapStatusChangeEventListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.OnGMapClickListener;
import ctrip.android.map.google.OnGMapLoadedCallback;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.CMapStatus;
import ctrip.android.map.model.MapType;
import ctrip.android.map.model.Point;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.util.MapUtil;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class CRNMapView extends FrameLayout implements IMapView<BaseRouter>, CMapMarkerCallback, CMapMarkerUnSelectedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IMapView mMapView;
    private ThemedReactContext mContext;
    private CMapProps mMapProps;
    private MapType mMapType = MapType.BAIDU;
    private float maxZoomLevel = -1f;
    private float minZoomLevel = -1f;
    private CMapLocation mapLocation;
    private Map<String, ReadableMap> extensions = new ConcurrentHashMap<>();

    private void initBaiduMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37658, new Class[0]).isSupported) {
            return;
        }
        // With no props set, nothing is created and mMapView keeps its previous value, which may
        // be null.
        if (this.mMapProps == null) {
            return;
        }
        LogUtil.d("CRNMapProxyView", "start initBaiduMap");
        CBaiduMapView cBaiduMapView = new CBaiduMapView(this.mContext, this.mMapProps.isUseTextureMapView());
        cBaiduMapView.setNavBarVisibility(false);
        cBaiduMapView.setToolBarVisibility(false);
        this.mMapView = cBaiduMapView;
        this.mMapType = MapType.BAIDU;
        this.mapLocation = new CMapLocation(cBaiduMapView);
        // -1 is the "not set" sentinel for both limits; unset values become 30 for the maximum and
        // 0 for the minimum. Note that setMaxAndMinZoomLevel takes the maximum first.
        float f = this.maxZoomLevel;
        if (f == -1.0f) {
            f = 30.0f;
        }
        float f2 = this.minZoomLevel;
        if (f2 == -1.0f) {
            f2 = 0.0f;
        }
        cBaiduMapView.setMaxAndMinZoomLevel(f, f2);
        cBaiduMapView.setCompassEnable(true);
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
        // Show an existing Baidu map child and hide Google ones; add the new view only if none exists
        boolean z = false;
        // A child left by an earlier switch is reused and the new view is not added, so at most
        // one map of each kind sits in this layout. The view that was just built is still kept as
        // mMapView even when it is not the one added.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CBaiduMapView) {
                getChildAt(i).setVisibility(View.VISIBLE);
                z = true;
            }
            if (getChildAt(i) instanceof CGoogleMapView) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        if (!z) {
            // The -1, -1 layout parameters are MATCH_PARENT, so the map fills this layout.
            addView(cBaiduMapView, new FrameLayout.LayoutParams(-1, -1));
        }
        // The caller's center is converted to Baidu coordinates before the props reach
        // initBaiduMapView. Because mMapProps is updated in place, a later switch starts from the
        // converted value.
        if (this.mMapProps.getMapLatLng() != null) {
            this.mMapProps.setMapLatLng(GeoUtils.convertGeoType(this.mMapProps.getMapLatLng(), MapType.BAIDU));
        }
        cBaiduMapView.initBaiduMapView(this.mMapProps);
        initSetOnMapStatusChangeListener();
        initSetOnMapLongClickListener();
        cBaiduMapView.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.mapapi.map.BaiduMap.OnMapClickListener
            public void onMapPoiClick(MapPoi mapPoi) {
                if (PatchProxy.proxy(new Object[]{mapPoi}, this, changeQuickRedirect, false, 37883, new Class[]{MapPoi.class}).isSupported || mapPoi == null || mapPoi.getPosition() == null) {
                    return;
                }
                // When reset-on-touch is enabled, a tap on a map POI deselects the current marker.
                // Unlike a plain map tap, this path does not clear the stored selected key.
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                }
                WritableMap createMap = Arguments.createMap();
                createMap.putString("title", StringUtil.isEmpty(mapPoi.getName()) ? "" : mapPoi.getName());
                createMap.putString("uid", StringUtil.isEmpty(mapPoi.getUid()) ? "" : mapPoi.getUid());
                // A POI position is labelled BD09 and sent as "lat" and "lng". Plain map taps send
                // "lat" and "lon" instead, so the keys differ between the two events.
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
                // A plain map tap deselects the current marker and also clears the stored key, so
                // no marker remains selected afterwards.
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                    CRNMapView.setCurrentSelectedMakerKey2(CRNMapView.this, null);
                }
                WritableMap createMap = Arguments.createMap();
                if (latLng != null) {
                    createMap.putDouble("lat", MapUtil.getLiteDoubleValue(latLng.latitude));
                    createMap.putDouble("lon", MapUtil.getLiteDoubleValue(latLng.longitude));
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapTouched", createMap);
            }
        });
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

    private void initGoogleMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37657, new Class[0]).isSupported) {
            return;
        }
        if (this.mMapProps == null) {
            return;
        }
        LogUtil.d("CRNMapProxyView", "start initGoogleMap");
        // The center is converted to Google coordinates before it is copied into the Google props.
        // This also rewrites mMapProps in place.
        if (this.mMapProps.getMapLatLng() != null) {
            this.mMapProps.setMapLatLng(GeoUtils.convertGeoType(this.mMapProps.getMapLatLng(), MapType.GOOGLE));
        }
        CGoogleMapProps cGoogleMapProps = new CGoogleMapProps();
        cGoogleMapProps.setInitalCenter(this.mMapProps.getMapLatLng());
        cGoogleMapProps.setInitalZoomLevel(this.mMapProps.getInitalZoomLevel());
        // Same -1 sentinel rule as on the Baidu path: an unset maximum becomes 30 and an unset
        // minimum becomes 0.
        float f = this.maxZoomLevel;
        if (f == -1.0f) {
            f = 30.0f;
        }
        cGoogleMapProps.setMaxZoomLevel(f);
        float f2 = this.minZoomLevel;
        if (f2 == -1.0f) {
            f2 = 0.0f;
        }
        cGoogleMapProps.setMinZoomLevel(f2);
        cGoogleMapProps.setBizType(cGoogleMapProps.getBizType());
        cGoogleMapProps.setLanguageReg(this.mMapProps.getLanguageReg());
        cGoogleMapProps.setGoogleKeys(this.mMapProps.getGoogleKeys());
        cGoogleMapProps.setGoogleMapId(this.mMapProps.getGoogleMapId());
        CGoogleMapView cGoogleMapView = new CGoogleMapView(this.mContext, cGoogleMapProps);
        cGoogleMapView.setNavBarVisibility(false);
        cGoogleMapView.setToolBarVisibility(false);
        cGoogleMapView.disableGooglePOIInfoWindow();
        this.mMapView = cGoogleMapView;
        this.mMapType = MapType.GOOGLE;
        this.mapLocation = new CMapLocation(cGoogleMapView);
        // Show an existing Google map child and hide Baidu ones; add the new view only if none exists
        boolean z = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CBaiduMapView) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
            if (getChildAt(i) instanceof CGoogleMapView) {
                getChildAt(i).setVisibility(View.VISIBLE);
                z = true;
            }
        }
        if (!z) {
            addView(cGoogleMapView, new FrameLayout.LayoutParams(-1, -1));
        }
        initSetOnMapStatusChangeListener();
        initSetOnMapLongClickListener();
        cGoogleMapView.setGMapLoadCallback(new OnGMapLoadedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.google.OnGMapLoadedCallback
            public void onMapLoadFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37838, new Class[0]).isSupported) {
                    return;
                }
                // A failed Google load switches this view to Baidu, so a Google failure still
                // leaves a working map as long as Baidu can start.
                CRNMapView.this.switchMap(MapType.BAIDU.getValue());
            }

            @Override // ctrip.android.map.google.OnGMapLoadedCallback
            public void onMapLoaded() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37837, new Class[0]).isSupported) {
                    return;
                }
                CRNMapView.this.onMapLoadedSuccess();
            }
        });
        cGoogleMapView.setOnMapClickListener(new OnGMapClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.map.google.OnGMapClickListener
            public void onGMapClick(CtripMapLatLng ctripMapLatLng) {
                if (PatchProxy.proxy(new Object[]{ctripMapLatLng}, this, changeQuickRedirect, false, 37854, new Class[]{CtripMapLatLng.class}).isSupported || ctripMapLatLng == null) {
                    return;
                }
                // The Google click point is converted to BD09 before it is sent, so onMapTouched
                // carries the same kind of coordinates from either map.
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

    private void initMapView(MapType mapType, boolean z) {
        if (PatchProxy.proxy(new Object[]{mapType, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37644, new Class[]{MapType.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // A true flag forces the Google map regardless of the requested type; otherwise
        // CtripUnitedMapView.getInitMapType decides, and anything other than GOOGLE falls back to
        // Baidu.
        if ((z ? MapType.GOOGLE : CtripUnitedMapView.getInitMapType(mapType)) == MapType.GOOGLE) {
            initGoogleMap();
        } else {
            initBaiduMap();
        }
    }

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
                // A long press deselects the marker on screen but keeps the stored selected key,
                // matching the POI path rather than the plain tap path.
                if (CRNMapView.isResetSelectedAnnotationOnMapTouch(CRNMapView.this) && CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this) != null) {
                    CMapMarker markerInScreen = (CMapMarker) CRNMapView.getMapMarkers2(CRNMapView.this).get(CRNMapView.getCurrentSelectedMakerKey2(CRNMapView.this));
                    if (markerInScreen != null) {
                        markerInScreen.updateSelectedStatus(false);
                    }
                }
                WritableMap createMap = Arguments.createMap();
                if (ctripMapLatLng != null) {
                    createMap.putDouble("lat", MapUtil.getLiteDoubleValue(ctripMapLatLng.getLatitude()));
                    createMap.putDouble("lng", MapUtil.getLiteDoubleValue(ctripMapLatLng.getLongitude()));
                    // The coordinate type comes from the clicked point itself. Only this block is
                    // skipped when the point is null; the event is still sent, with an empty map.
                    createMap.putString("coordinateType", ctripMapLatLng.getCoordinateType().getName());
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onMapLongClicked", createMap);
            }
        });
    }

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
            public void onZoomChange(double d) {
            }

            @Override // ctrip.android.map.OnMapStatusChangeEventListener
            public void onMapStatusChangeStart(CMapStatus cMapStatus) {
                // A null status, null center, null bounds or a null corner drops the event
                // silently; nothing is sent to RN in those cases.
                if (PatchProxy.proxy(new Object[]{cMapStatus}, this, changeQuickRedirect, false, 37909, new Class[]{CMapStatus.class}).isSupported || cMapStatus == null) {
                    return;
                }
                WritableMap createMap = Arguments.createMap();
                CtripMapLatLngBounds bounds = cMapStatus.getBounds();
                CtripMapLatLng center = cMapStatus.getCenter();
                if (center == null || bounds == null || bounds.getNortheast() == null || bounds.getSouthwest() == null) {
                    return;
                }
                // A center of exactly 0,0 is taken as "no real position yet" and no event is sent,
                // so an uninitialised map does not report a region at the origin.
                if (center.getLatitude() == 0.0d && center.getLongitude() == 0.0d) {
                    return;
                }
                // The deltas are half-spans measured from the center to the northeast corner, not
                // the full width. For example, a center latitude of 31.20 with a northeast corner
                // at 31.25 gives a latDelta of 0.05.
                double abs = Math.abs(bounds.getNortheast().getLatitude() - center.getLatitude());
                double abs2 = Math.abs(bounds.getNortheast().getLongitude() - center.getLongitude());
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putDouble("latitude", MapUtil.getLiteDoubleValue(center.getLatitude()));
                writableNativeMap.putDouble("longitude", MapUtil.getLiteDoubleValue(center.getLongitude()));
                writableNativeMap.putDouble("latDelta", MapUtil.getLiteDoubleValue(abs));
                writableNativeMap.putDouble("lonDelta", MapUtil.getLiteDoubleValue(abs2));
                writableNativeMap.putString("type", center.getCoordinateType().getName());
                createMap.putMap("region", writableNativeMap);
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
                if (center == null || bounds == null || bounds.getNortheast() == null || bounds.getSouthwest() == null) {
                    return;
                }
                if (center.getLatitude() == 0.0d && center.getLongitude() == 0.0d) {
                    return;
                }
                // Same half-span rule as in onMapStatusChangeStart. The southwest corner is only
                // null-checked and then sent on its own; it plays no part in the deltas.
                double abs = Math.abs(bounds.getNortheast().getLatitude() - center.getLatitude());
                double abs2 = Math.abs(bounds.getNortheast().getLongitude() - center.getLongitude());
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putDouble("latitude", MapUtil.getLiteDoubleValue(center.getLatitude()));
                writableNativeMap.putDouble("longitude", MapUtil.getLiteDoubleValue(center.getLongitude()));
                writableNativeMap.putDouble("latDelta", MapUtil.getLiteDoubleValue(abs));
                writableNativeMap.putDouble("lonDelta", MapUtil.getLiteDoubleValue(abs2));
                writableNativeMap.putString("type", center.getCoordinateType().getName());
                createMap.putMap("region", writableNativeMap);
                createMap.putDouble("zoom", cMapStatus.getZoom());
                WritableNativeMap writableNativeMap2 = new WritableNativeMap();
                writableNativeMap2.putDouble("longitude", bounds.getNortheast().getLongitude());
                writableNativeMap2.putDouble("latitude", bounds.getNortheast().getLatitude());
                createMap.putMap("northEast", writableNativeMap2);
                WritableNativeMap writableNativeMap3 = new WritableNativeMap();
                writableNativeMap3.putDouble("longitude", bounds.getSouthwest().getLongitude());
                writableNativeMap3.putDouble("latitude", bounds.getSouthwest().getLatitude());
                createMap.putMap("southWest", writableNativeMap3);
                int regionChangeReason = cMapStatus.getRegionChangeReason();
                // byCode is sent only for reasons 1 and 0, as the strings "true" and "false". Any
                // other reason leaves the key out, so RN readers must handle it being absent.
                if (regionChangeReason == 1 || regionChangeReason == 0) {
                    createMap.putString("byCode", regionChangeReason == 1 ? "true" : "false");
                }
                CRNMapView.dispatchRNEvent(CRNMapView.this, "onRegionChanged", createMap);
            }
        });
    }

    static void invokeCallbackToCRN(CRNMapView cRNMapView, String str, Object obj) {
        cRNMapView.callbackToCRN(str, obj);
    }

    static WritableMap buildXyMap(CRNMapView cRNMapView, Point point) {
        return cRNMapView.createxyMap(point);
    }

    static String getIdentifyByMarker(CRNMapView cRNMapView, CMapMarker cMapMarker) {
        return cRNMapView.findIdentifyByMarker(cMapMarker);
    }

    private void sendRegionCenterToCRN(CtripMapLatLng ctripMapLatLng, CtripMapLatLng ctripMapLatLng2, String str, CMapProperty cMapProperty) {
        if (PatchProxy.proxy(new Object[]{ctripMapLatLng, ctripMapLatLng2, str, cMapProperty}, this, changeQuickRedirect, false, 37836, new Class[]{CtripMapLatLng.class, CtripMapLatLng.class, String.class, CMapProperty.class}).isSupported) {
            return;
        }
        CtripMapLatLng ctripMapLatLng3 = new CtripMapLatLng();
        // The center is the plain arithmetic midpoint of the two corners. It is not wrap-aware, so
        // bounds that cross the antimeridian would give a center on the wrong side.
        ctripMapLatLng3.setLatitude((ctripMapLatLng.getLatitude() + ctripMapLatLng2.getLatitude()) / 2.0d);
        ctripMapLatLng3.setLongitude((ctripMapLatLng.getLongitude() + ctripMapLatLng2.getLongitude()) / 2.0d);
        // The deltas are measured from the first corner to the midpoint, so they are half-spans.
        // For example, corners at latitude 30.0 and 31.0 give a center of 30.5 and a latDelta of
        // 0.5.
        double abs = Math.abs(ctripMapLatLng.getLatitude() - ctripMapLatLng3.getLatitude());
        double abs2 = Math.abs(ctripMapLatLng.getLongitude() - ctripMapLatLng3.getLongitude());
        // The result is always labelled BD09, whatever coordinate type the input corners carried.
        ctripMapLatLng3.setCoordinateType(GeoType.BD09);
        WritableMap createMap = Arguments.createMap();
        createMap.putDouble("lat", ctripMapLatLng3.getLatitude());
        createMap.putDouble("lng", ctripMapLatLng3.getLongitude());
        createMap.putDouble("latDelta", abs);
        createMap.putDouble("lngDelta", abs2);
        createMap.putDouble("zoomlevel", cMapProperty.getZoomLevel());
        createMap.putString("type", CtripMapLatLng.getStringFromMapType(ctripMapLatLng3.getCoordinateType()));
        callbackToCRN(str, createMap);
    }

    static CMapMarker findMarkerByModel(CRNMapView cRNMapView, CtripMapMarkerModel ctripMapMarkerModel) {
        return cRNMapView.findMarkerByCoordinate(ctripMapMarkerModel);
    }

    private WritableMap makeMarkerEvent(String str, CMapMarker cMapMarker) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, cMapMarker}, this, changeQuickRedirect, false, 37735, new Class[]{String.class, CMapMarker.class});
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        if (cMapMarker == null) {
            return null;
        }
        // A marker with no annotation record yields null, so callers must handle a null event.
        // Extensions are attached only when the key is non-empty and an extension map was stored
        // under that key.
        JSONObject annotationRecord = getAnnotationRecord(str);
        if (annotationRecord != null) {
            WritableNativeMap convertJsonToMap = ReactNativeJson.convertJsonToMap(annotationRecord);
            if (!TextUtils.isEmpty(str)) {
                ReadableMap readableMap = this.extensions.get(str);
                if (readableMap != null) {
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
}
