/*
 * Shows a Baidu map in a fragment, follows the device through a Baidu LocationClient, and keeps
 * one draggable marker on the chosen point. Options built in newInstance travel through the
 * fragment arguments to onCreateView, where the MapView is made. onViewCreated then sets up the
 * map, the gestures and the location client in that order, since each step reads mapView or
 * baiduMap. Location fixes, map taps and the public calls all go through updateLocation. They
 * share the pendingLocate flag, which lets exactly one point move the map and marker before it is
 * cleared.
 */
package com.ctrip.minotro.aphone.ui.locate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseFragment;
import com.android.common.utils.EbkLocationUtils;
import com.android.common.utils.NumberUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class BaiDuMapFragment extends EbkBaseFragment {

    /**
     * Zoom for the initial map status and for every camera move in updateLocation.
     */
    private static final float DEFAULT_ZOOM = 17.0f;
    private static final String MAP_OPTIONS_KEY = "mapOptions";

    private MapView mapView;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;

    private Marker locationMarker;

    private LocationClient locationClient;
    private MyLocationListener locationListener = new MyLocationListener();
    /**
     * Built once and reused for every marker that showMarker draws.
     */
    private final BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);

    /**
     * firstLocate stays true until the first fix is handled. pendingLocate is set by every path
     * that wants the next point applied, and updateLocation clears it after applying one; while it
     * is false, updateLocation does nothing.
     */
    private boolean firstLocate = true, pendingLocate = true;
    /**
     * The last point updateLocation applied, compared exactly against the next point so an
     * unchanged marker is not redrawn.
     */
    private LatLng lastLatLng;

    // region init:: 构造函数等

    public BaiDuMapFragment() {
        super();
    }

    private BaiDuMapFragment(BaiduMapOptions options) {
        super();
        // Kept in the arguments, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putParcelable(MAP_OPTIONS_KEY, options);
        setArguments(args);
    }

    public static BaiDuMapFragment newInstance(BaiduMapOptions options) {
        BaiDuMapFragment fragments = new BaiDuMapFragment(options);
        return fragments;
    }

    /**
     * Starts the map at the coordinate saved from an earlier first fix. A stored pair whose
     * product is zero is ignored, so for example (31.2, 0.0) leaves the SDK's default centre in
     * place.
     */
    public static BaiDuMapFragment newInstance() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(DEFAULT_ZOOM);
        double[] location = Storage.getLastLatLng(EbkAppGlobal.getContext());
        if (location != null && location.length == 2 && !NumberUtils.isZero(location[0] * location[1])) {
            builder.target(new LatLng(location[0], location[1]));
        }
        BaiDuMapFragment fragments = BaiDuMapFragment.newInstance(
                new BaiduMapOptions().mapStatus(builder.build()).compassEnabled(true).zoomControlsEnabled(false)
        );
        return fragments;
    }

    // endregion

    // region Override :: 自己的保存或销毁等操作

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
        initUiSettings();
        initLocationClient();

        // handleMarkerClick always returns false, so marker clicks are reported as not handled.
        baiduMap.setOnMarkerClickListener(marker -> handleMarkerClick(marker));
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap arms pendingLocate so updateLocation accepts the point, then places the
                // marker there without moving the camera.
                pendingLocate = true;
                updateLocation(latLng, false, true);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The MapView is built in code so that the options, including the initial status, apply
        // from creation.
        mapView = new MapView(getActivity(), getArguments() == null ? null : (BaiduMapOptions) getArguments().getParcelable(MAP_OPTIONS_KEY));
        mapView.setClickable(true);
        return mapView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the MapView keeps its own state across recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (locationClient != null) {
            // Asks for a fresh fix on every resume, but that fix only moves the map if
            // pendingLocate is already set.
            locationClient.requestLocation();
        }
    }

    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // With mapView null, later listener callbacks return early and getBaiduMap returns null.
        mapView = null;
        super.onDestroyView();
    }

    // endregion

    public BaiduMap getBaiduMap() {
        return mapView == null ? null : mapView.getMap();
    }

    public MapView getMapView() {
        return mapView;
    }

    public void requestLocation() {
        if (locationClient == null) return;
        // Arms the flag so the next fix recentres the map and moves the marker, instead of only
        // updating the location layer.
        pendingLocate = true;
        locationClient.requestLocation();
    }

    public void updateCurrentMarker(double lat, double lng) {
        double product = lat * lng;
        // Drops points where either coordinate is zero, since their product is zero. For example
        // (0.0, 121.5) is ignored, while (31.2, 121.5) animates the camera and places the marker.
        if (!NumberUtils.isZero(product) && Double.compare(product, 0.0) != 0) {
            pendingLocate = true;
            updateLocation(new LatLng(lat, lng), true, true);
        }
    }

    // region private:: 私有类方法

    /**
     * 显示Marker图标
     *
     * @param latLng 坐标
     */
    private void showMarker(@NonNull LatLng latLng) {
        // Guards at run time even though the parameter is annotated non-null.
        if (latLng == null) return;
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(markerIcon)
                .zIndex(0)
                .draggable(true);
        options.animateType(MarkerOptions.MarkerAnimateType.grow);
        // Clearing every overlay first keeps at most one marker on the map, and locationMarker
        // always refers to the newest one.
        baiduMap.clear();
        locationMarker = (Marker) baiduMap.addOverlay(options);
    }

    /**
     * 获得后台经纬度坐标
     *
     * @return 后台经纬度坐标
     */
    private LatLng getServerLatLng() {
        // Stays null unless the host is LocateActivity and both server coordinates are nonzero.
        LatLng latLng = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof LocateActivity) {
            double serverLat = ((LocateActivity) activity).getServerLat();
            double serverLng = ((LocateActivity) activity).getServerLng();
            double product = serverLat * serverLng;
            if (!NumberUtils.isZero(product) && Double.compare(product, 0.0) != 0) {
                latLng = new LatLng(serverLat, serverLng);
            }
        }
        return latLng;
    }

    /**
     * 百度地图控件初始化
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().build());
        baiduMap.animateMapStatus(msu, 800);

        //赋予百度地图一些自带参数
        //显示地图上的POI
        baiduMap.showMapPoi(true);
        //开启定位功能
        baiduMap.setMyLocationEnabled(true);
        //删除百度地图LOGO
        mapView.removeViewAt(1);
        //添加地图上比例尺
        mapView.showScaleControl(true);
        //去掉地图上缩放的那个加号键
        mapView.showZoomControls(false);
        //关闭自定义地图
        MapView.setMapCustomEnable(false);
    }

    private static boolean handleMarkerClick(Marker marker) {
        return false;
    }

    /**
     * 设置用户交互事件
     */
    private void initUiSettings() {
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        // 设置缩放手势
        uiSettings.setZoomGesturesEnabled(true);
        // 设置滑动手势
        uiSettings.setScrollGesturesEnabled(true);
        // 设置旋转手势
        uiSettings.setRotateGesturesEnabled(true);
        // 设置俯视手势
        uiSettings.setOverlookingGesturesEnabled(true);
        // 设置所有手势
        uiSettings.setAllGesturesEnabled(true);
    }

    // endregion

    // region private:: 私有类方法:: 区域定位

    private void initLocationClient() {
        // Armed before start so the first fix, handled in the firstLocate branch, passes the gate
        // in updateLocation.
        pendingLocate = true;
        try {
            // Any failure here leaves locationClient null. onResume, onDestroyView and
            // requestLocation() guard against it.
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(false); //可选，设置是否使用gps，默认false
            option.setAddrType("all"); //可选，设置是否需要地址信息，默认不需要
            option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
            option.setPriority(3);
            // With a repeating scan, fixes keep arriving. After the first one, only those that
            // arrive while pendingLocate is set move the map.
            option.setScanSpan(1100); //可选，设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
            option.setLocationNotify(true); //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
            option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation中得到位置描述信息，如：在北京天安门附近
            option.setIsNeedLocationPoiList(true); //可选，默认false，设置是否需要POI结果，可以在BDLocation中得到周边POI信息
            option.setIgnoreKillProcess(true); //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程。设置是否在stop的时候杀死进程
            option.SetIgnoreCacheException(false); //可选，默认false，设置是否收集CRASH信息，默认收集
            option.setEnableSimulateGps(false); //可选，默认false，设置是否需要过滤mock gps
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
        }
    }

    /**
     * Each fix updates the blue location layer. Only the first fix, or a fix that arrives while a
     * request is pending, moves the camera and marker.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }

            //赋予百度地图些方向参数，方便以后百度自带地图工具
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();

            baiduMap.setMyLocationData(data);

            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            //记录最近一次上报定位位置坐标
            if (firstLocate) {
                // Saved only on the first fix, and read back by newInstance() to choose the
                // starting centre next time.
                Storage.saveLastLatLng(BaiDuMapFragment.this.getActivity(), bdLocation.getLatitude(), bdLocation.getLongitude());
            }

            // On the first fix a valid server coordinate replaces the device position. The marker
            // is placed only in that case; a plain device fix just moves the camera.
            boolean isServerLatLng = false;
            if (firstLocate) {
                firstLocate = false;

                LatLng serverLatLng = getServerLatLng();
                if (serverLatLng != null && EbkLocationUtils.isValidLocation(serverLatLng.latitude, serverLatLng.longitude)) {
                    latLng = new LatLng(serverLatLng.latitude, serverLatLng.longitude);
                    isServerLatLng = true;
                }
                updateLocation(latLng, true, isServerLatLng);
            } else if (pendingLocate) {
                updateLocation(latLng, true, true);
                pendingLocate = false;
            }
        }
    }

    /**
     * Applies a point once per arming of pendingLocate, which it clears before drawing. The marker
     * is redrawn only when there is none yet or the point differs exactly from lastLatLng. For
     * example, tapping the same point twice skips showMarker the second time but still reports the
     * point to the activity.
     */
    private void updateLocation(LatLng latLng, boolean isMapAnim, boolean isAddMarker) {
        if (pendingLocate && latLng != null) {
            boolean isLocationSame = false;
            if (lastLatLng != null && lastLatLng.latitude == latLng.latitude && lastLatLng.longitude == latLng.longitude) {
                isLocationSame = true;
            }

            lastLatLng = latLng;
            pendingLocate = false;
            //添加Marker标志
            if (isAddMarker) {
                if (locationMarker == null || !isLocationSame) {
                    showMarker(latLng);
                }
            }
            //地图移动动画
            if (isMapAnim) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(DEFAULT_ZOOM);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Sends the applied coordinates to the host LocateActivity only when a marker exists
            // and this call asked for one.
            if (locationMarker != null && isAddMarker) {
                ((LocateActivity) getActivity()).updateCurrentLocationAndDescText(latLng.latitude, latLng.longitude);
            }
        }
    }

    // endregion

}
