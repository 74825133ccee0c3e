/*
 * Shows a full-screen map described by JSON passed in the launching intent under "map_params",
 * then places markers and an optional navigation button once the map reports it has loaded.
 * onCreate parses the parameters, centers the map on the first annotation and registers this
 * activity as the load, center and zoom callback. onMapLoaded turns the annotation list into icon
 * markers and card bubbles and stores the first annotation as the navigation target. The
 * navigation click handler reads that stored target and the navigate mode to open a chooser of map
 * apps through MapNavigationUtil.
 */
package ctrip.android.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.model.CtripLatLng;
import ctrip.android.map.model.MapParams;
import ctrip.android.map.util.CtripAlertDialog;
import ctrip.android.map.util.MapNavigationUtil;
import ctrip.foundation.util.JsonUtils;
import ctrip.geo.convert.GeoType;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础地图
 */
public class BaseMapActivity extends Activity implements CMapView.OnMapLoadedCallBack, CMapView.OnMapCenterChange, CMapView.OnMapZoomChange {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CMapView mapView;
    private MapParams params;
    /**
     * Navigation target taken from the first annotation in onMapLoaded; it stays null until then,
     * and the navigation click does nothing while it is null.
     */
    private NavigationData desPlace;
    private FrameLayout mContainer;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24864, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        CtripStatusBarUtil.setTransparentForWindow(this);
        setContentView(R.layout.activity_ctrip_map_sky);
        String mapParamString = getIntent().getStringExtra("map_params");
        // A missing extra or bad JSON leaves params null, and the method then returns before any
        // map view is created or initMap is called, leaving only the empty layout.
        try {
            params = JsonUtils.parse(mapParamString, MapParams.class);
        } catch (Exception e) {
        }
        if (params == null) {
            return;
        }

        // The first annotation centers the map. The list is read at index 0 whenever it is
        // non-empty.
        MapParams.Annotation startMarker = null;
        if (params.getAnnotationlist() != null && !params.getAnnotationlist().isEmpty()) {
            startMarker = params.getAnnotationlist().get(0);
        }
        mContainer = findViewById(R.id.ctrip_map_container);

        mapView = new CMapView(this);
        CMapProps mapProps = new CMapProps();
        CtripMapLatLng mapLatLng = new CtripMapLatLng();
        if (startMarker != null && startMarker.getCoordinate() != null) {
            mapLatLng.setLatLng(startMarker.getCoordinate().getLatitude(), startMarker.getCoordinate().getLongitude());
            // The type string must match exactly in upper case; any other value, or null, leaves
            // the coordinate type unset on mapLatLng.
            if ("WGS84".equals(startMarker.getType())) {
                mapLatLng.setCoordinateType(GeoType.WGS84);
            } else if ("GCJ02".equals(startMarker.getType())) {
                mapLatLng.setCoordinateType(GeoType.GCJ02);
            } else if ("BD09".equals(startMarker.getType())) {
                mapLatLng.setCoordinateType(GeoType.BD09);
            }
            mapProps.setMapLatLng(mapLatLng);
        }
        mContainer.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mapProps.setBizType("IBU");
        // -1 in the parameters means no zoom was given, so 8.0 is used; any other value, including
        // 0, is passed through unchanged.
        mapProps.setInitalZoomLevel((params.getInitZoomLevel() != -1) ? params.getInitZoomLevel() : 8.0);
        // The activity itself is passed as the load callback, which is how onMapLoaded is reached;
        // the center and zoom listeners are registered right after.
        mapView.initMap(mapProps, savedInstanceState, this);
        mapView.setOnMapCenterChange(this);
        mapView.setOnMapZoomChange(this);
        mapView.setCloseMapClickListener(new CMapView.OnCloseMapClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseMap() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24867, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Maps the annotation's type string to a marker kind: only the exact value "icon" gives ICON,
     * everything else, including null, gives CARD. Coordinates are not copied here; callers set
     * mCoordinate themselves. A null annotation gives null.
     */
    private CtripMapMarkerModel getMarkerModelFromAnnotation(MapParams.Annotation annotation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{annotation}, this, changeQuickRedirect, false, 24866, new Class[]{MapParams.Annotation.class}, CtripMapMarkerModel.class);
        if (result.isSupported) {
            return (CtripMapMarkerModel) result.result;
        }
        if (annotation != null) {
            CtripMapMarkerModel markerModel = new CtripMapMarkerModel();
            markerModel.mType = "icon".equals(annotation.getType()) ? CtripMapMarkerModel.MarkerType.ICON : CtripMapMarkerModel.MarkerType.CARD;
            markerModel.mCardType = annotation.getCardtype();
            markerModel.mIconType = annotation.getIcontype();
            markerModel.mIconStyle = annotation.getIconstyle();
            markerModel.mTitle = annotation.getTitle();
            markerModel.mSubTitle = annotation.getSubtitle();
            return markerModel;
        }
        return null;
    }

    @Override
    public void onMapLoaded(boolean mapInitState) {
        if (PatchProxy.proxy(new Object[]{new Byte(mapInitState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24865, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds ICON markers keyed by their list index, so a later card whose calloutOnIndex
        // points at that index can be shown as that icon's bubble.
        SparseArray<CMapMarker> markerSparseArray = new SparseArray<>();
        if (params != null && params.getAnnotationlist() != null) {
            int annotationSize = params.getAnnotationlist().size();
            for (int i = 0; i < annotationSize; i++) {
                // desPlace is taken from the first annotation even when that annotation has no
                // coordinate and is skipped just below.
                if (i == 0) {
                    MapParams.Annotation startMarker = params.getAnnotationlist().get(0);
                    desPlace = new NavigationData();
                    desPlace.setName(startMarker.getTitle());
                    desPlace.setCoordinate(startMarker.getCoordinate());
                }

                MapParams.Annotation annotation = params.getAnnotationlist().get(i);
                CtripMapMarkerModel markerModel = getMarkerModelFromAnnotation(annotation);
                if (annotation.getCoordinate() == null) {
                    continue;
                }
                // A card counts as a callout only when calloutOnIndex is not -1 and is below the
                // list size; otherwise it falls to the standalone branch and is drawn as its own
                // marker.
                if (markerModel.mType == CtripMapMarkerModel.MarkerType.CARD && annotation.getCalloutOnIndex() < annotationSize && annotation.getCalloutOnIndex() != -1) {
                    MapParams.Annotation hostAnnotation = params.getAnnotationlist().get(annotation.getCalloutOnIndex());
                    if (hostAnnotation.getCoordinate() == null) {
                        continue;
                    }
                    CtripMapMarkerModel hostMarkerModel = getMarkerModelFromAnnotation(hostAnnotation);
                    CtripMapLatLng mapLatLng = new CtripMapLatLng();
                    mapLatLng.setLatLng(hostAnnotation.getCoordinate().getLatitude(), hostAnnotation.getCoordinate().getLongitude());
                    hostMarkerModel.mCoordinate = mapLatLng;
                    // List order decides the path. For [card pointing at 1, icon], the card comes
                    // first, so the icon is added here with the card as its bubble and flagged,
                    // and the loop later skips the icon. For [icon, card pointing at 0], the icon
                    // is added first and stored at key 0, so the card takes the else branch and
                    // attaches to that stored marker.
                    if (!hostAnnotation.hasAdded()) {
                        CMapMarker hostMarker = mapView.addMarkerWithBubble(hostMarkerModel, markerModel);
                        hostMarker.showBubble();
                        hostAnnotation.setHasAdded(true);
                    } else {
                        // Null when the host was added through addMarkerWithBubble or as a card,
                        // since only icons added in the standalone branch are stored; the card is
                        // then dropped without a marker.
                        CMapMarker infoMarker = markerSparseArray.get(annotation.getCalloutOnIndex());
                        if (infoMarker != null) {
                            // infCardView显示
                            infoMarker.setBubble(new CMapMarker(markerModel, null));
                            mapView.updateMarker(infoMarker);
                            infoMarker.showBubble();
                        }
                    }
                } else {
                    // hasAdded lives on the annotation objects and nothing here clears it, so each
                    // annotation of the parsed params is drawn at most once, even if this method
                    // ran again.
                    if (!annotation.hasAdded()) {
                        CtripMapLatLng mapLatLng = new CtripMapLatLng();
                        mapLatLng.setLatLng(annotation.getCoordinate().getLatitude(), annotation.getCoordinate().getLongitude());
                        markerModel.mCoordinate = mapLatLng;
                        CMapMarker mapMarker = mapView.addMarker(markerModel);
                        annotation.setHasAdded(true);
                        // Only icons are recorded, so a standalone card can never serve as the
                        // stored host for a later callout.
                        if (markerModel.mType == CtripMapMarkerModel.MarkerType.ICON) {
                            markerSparseArray.put(i, mapMarker);
                        }
                    }
                }
            }
        }

        if (params != null && params.getMapActionItem() != null) {
            mapView.showActionItems(params.getMapActionItem());
        }

        if (params != null && params.getNavigate() != null) {
            MapParams.Navigate navigate = params.getNavigate();
            // Only the exact string "yes" shows the navigation button; the mode string is handed
            // unchanged to the navigation dialog.
            boolean isShowNavigation = "yes".equals(navigate.getShow());
            String navigationType = navigate.getMode();
            // 获取原始数据中的坐标类型
            String coordinateType = desPlace != null ? desPlace.getCoordinate().getType() : null;
            // 添加导航点击回调
            if (isShowNavigation) {
                mapView.showNavigation();
                mapView.setNavigationClickListener(new CMapView.OnNavigationClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNavigate() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24868, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Does nothing until onMapLoaded has set desPlace from a non-empty
                        // annotation list.
                        if (desPlace != null) {
                            int navType = MapNavigationUtil.NormalNav;
                            try {
                                CTCoordinate2D coordinate = new CTCoordinate2D(desPlace.getCoordinate().getLongitude(), desPlace.getCoordinate().getLatitude(), 10.0);
                                // navType stays NormalNav if the location check throws; the
                                // exception is only printed.
                                if (CTLocationUtil.isTaiwanLocation(coordinate) || CTLocationUtil.isOverseaLocation(coordinate)) {
                                    navType = MapNavigationUtil.OverseaNav;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // navBundle is passed empty; the destination goes in navGaoDeBundle,
                            // where the same latitude and longitude are written under both the
                            // plain and the _google keys.
                            Bundle navBundle = new Bundle();
                            Bundle navGaoDeBundle = new Bundle();
                            navGaoDeBundle.putDouble("mGeoLatStr", desPlace.getCoordinate().getLatitude());
                            navGaoDeBundle.putDouble("mGeoLongStr", desPlace.getCoordinate().getLongitude());
                            navGaoDeBundle.putDouble("mGeoLatStr_google", desPlace.getCoordinate().getLatitude());
                            navGaoDeBundle.putDouble("mGeoLongStr_google", desPlace.getCoordinate().getLongitude());

                            // Chinese labels for the three map apps and the prompts to install a
                            // map app, handed to initLanguage together with the dialog proxy.
                            Map<String, String> navLanguage = new HashMap<>();
                            navLanguage.put("key_hotel_map_baidu_name", "百度");
                            navLanguage.put("key_hotel_map_gaode_name", "高德");
                            navLanguage.put("key_hotel_map_google_name", "谷歌");
                            navLanguage.put("key_hotel_map_no_google_map_tip", "请安装Google地图应用");
                            navLanguage.put("key_hotel_map_no_map_tip", "请安装地图应用");

                            // 弹框初始化
                            MapNavigationUtil.getInstance(BaseMapActivity.this).initLanguage(navLanguage, new MapNavigationUtil.CTMapAlertDialogProxy() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void showDialog(Context context, String[] options,
                                                       final MapNavigationUtil.OnItemSelectedListener onItemSelectedListener) {
                                    if (PatchProxy.proxy(new Object[]{context, options, onItemSelectedListener}, this, changeQuickRedirect, false, 24869, new Class[]{Context.class, String[].class, MapNavigationUtil.OnItemSelectedListener.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Shows the options as a list and passes the tapped position
                                    // straight back to the listener MapNavigationUtil supplied.
                                    CtripAlertDialog.showAlert(context, null, options, null, new CtripAlertDialog.OnItemSelectedListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onItemSelected(int position) {
                                            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 24870, new Class[]{int.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            onItemSelectedListener.onItemSelected(position);
                                        }
                                    });
                                }
                            });

                            // 弹框调起
                            MapNavigationUtil.getInstance(BaseMapActivity.this).popMapNavigationDialog(navBundle, "", navGaoDeBundle, desPlace.getName(), navType,
                                    "gcj02".equals(coordinateType) ? CtripLatLng.CTLatLngType.COMMON : CtripLatLng.CTLatLngType.GPS,
                                    navigationType);
                        }
                    }
                });
            }
        }


    }

    /**
     * Registered in onCreate; the empty body means center moves are ignored here.
     */
    @Override
    public void onMapCenterChange(CtripMapLatLng centerLatlng) {
    }

    /**
     * Registered in onCreate; the empty body means zoom changes are ignored here.
     */
    @Override
    public void onMapZoomChange(double cameraZoom) {
    }

    /**
     * Plain holder for the navigation target; this activity sets only name and coordinate, so
     * address stays null and cityId stays 0.
     */
    public static class NavigationData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private MapParams.Coordinate coordinate;
        private String address;
        private int cityId;

        public String getName() {
            return name;
        }

        public MapParams.Coordinate getCoordinate() {
            return coordinate;
        }

        public String getAddress() {
            return address;
        }

        public int getCityId() {
            return cityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCoordinate(MapParams.Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
