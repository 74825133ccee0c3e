/*
 * Shows one received location on a full-screen map, with a pin and an address card that carries a
 * navigation button. onCreate reads the coordinates, address and coordinate type from the
 * launching Intent into currentCenter, then builds the map. The nav bar and tool bar are set up
 * from that map afterwards. The map calls back into onMapLoaded when ready, and only then is the
 * map centered and the markers added. Pause, resume and destroy are passed on to the map view so
 * it follows the activity's lifecycle.
 */
package com.chat.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.ai.R;
import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.OnMapLoadedCallback;
import ctrip.geo.convert.GeoType;

/**
 * 地址展示页
 **/
public class LocShowActivity extends BaseActivity implements View.OnClickListener, OnMapLoadedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    // 经度
    public static final String LONGITUDE = "Longitude";
    // 纬度
    public static final String LATITUDE = "Latitude";
    // 地址
    public static final String ADDRESS = "Address";
    // 国家
    public static final String COUNTRY = "Country";
    // 坐标类型
    public static final String COOTYPE = "CooType";
    /**
     * Coordinates from the Intent, 0 when an extra is absent; onCreate builds currentCenter from
     * them.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * Raw coordinate type string: only a case-insensitive match with the GCJ02 type picks GCJ02,
     * and anything else, null included, means WGS84.
     */
    private String cooType;
    private CtripUnitedMapView mMapview;
    private CtripMapNavBarView mMapNavBarView;
    private CtripMapToolBarView mMapToolBarView;
    private ImageView back;
    private RelativeLayout mapContainer;
    /**
     * Set once in onCreate and read later by onMapLoaded; stays null when there was no Intent.
     */
    private CtripMapLatLng currentCenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If a replacement registered in changeQuickRedirect supports this method, PatchProxy runs
        // it and the body below is skipped; every guarded method here follows this pattern.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6190, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        // AppMethodBeat.i is paired with AppMethodBeat.o at each normal exit, so tracing sees
        // matched entry and exit.
        AppMethodBeat.i(6424);
        super.onCreate(savedInstanceState);
        setContentView(com.Hotel.MinoTro.R.layout.imkit_activity_loc_show);
        mContext = this;
        ChatStatusBarUtil.resumeStatusBarColor(this, Color.WHITE, true);
        mapContainer = findViewById(com.Hotel.MinoTro.R.id.map_view);
        back = findViewById(com.Hotel.MinoTro.R.id.chat_back);
        back.setOnClickListener(this);
        AppCompatTextView title = findViewById(com.Hotel.MinoTro.R.id.chat_title);
        title.setText("位置");
        findViewById(com.Hotel.MinoTro.R.id.right_text).setVisibility(View.GONE);

        Intent preIntent = getIntent();
        if (preIntent != null) {
            // A missing extra yields 0, so an Intent without coordinates centers on latitude 0,
            // longitude 0.
            longitude = preIntent.getDoubleExtra(LONGITUDE, 0);
            latitude = preIntent.getDoubleExtra(LATITUDE, 0);
            address = preIntent.getStringExtra(ADDRESS);
            cooType = preIntent.getStringExtra(COOTYPE);
            // Example: a CooType equal to the GCJ02 type string in any letter case gives a GCJ02
            // center; a null or different value falls through to WGS84, because equalsIgnoreCase
            // with a null argument returns false. CtripMapLatLng takes latitude before longitude.
            if (CTIMLatLng.LatLngType.GCJ02.getType().equalsIgnoreCase(cooType)) {
                currentCenter = new CtripMapLatLng(GeoType.GCJ02, latitude, longitude);
            } else {
                currentCenter = new CtripMapLatLng(GeoType.WGS84, latitude, longitude);
            }
        }

        // Order matters: initMap sets mMapNavBarView and mMapToolBarView, and the two calls after
        // it silently do nothing while those are still null.
        initMap();
        initNavBarView();
        initToolBarView();
        AppMethodBeat.o(6424);
    }

    private void initMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6191, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6442);
        // The map opens on currentCenter at zoom 16 and can be zoomed between 3 and 20.
        CMapProps mapProps = new CMapProps();
        mapProps.setMapLatLng(currentCenter);
        mapProps.setInitalZoomLevel(16);
        mapProps.setMaxZoomLevel(20);
        mapProps.setMinZoomLevel(3);
        mapProps.setBizType("im");
        mMapview = new CtripUnitedMapView(this, null, mapProps);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMapview.enableMapScaleControl(true);
        mMapview.setCompassEnable(true);
        // Index 0 puts the map first in the container's child order, so it is drawn beneath any
        // views the container already holds.
        mapContainer.addView(mMapview,0, layoutParams);
        // The nav bar and tool bar belong to the map view; they are cached for initNavBarView and
        // initToolBarView.
        mMapNavBarView = mMapview.getMapNavBarView();
        mMapToolBarView = mMapview.getMapToolBarView();
        // Registers this activity so the map's load event reaches onMapLoaded.
        setupMapListeners();
        AppMethodBeat.o(6442);
    }

    /**
     * 地图topview设置
     */
    private void initNavBarView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6193, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6459);
        // The map's own nav bar is hidden whenever the map provides one; the page's title bar set
        // in onCreate is shown instead.
        if (mMapNavBarView != null) {
            mMapview.setNavBarVisibility(false);
        }
        AppMethodBeat.o(6459);
    }

    /**
     * 地图设置
     */
    private void initToolBarView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6194, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6468);
        if (mMapToolBarView != null) {
            // 显示工具栏
            mMapview.setToolBarVisibility(true);
            // 设置定位按钮
            if (mMapview.getMapLocation() != null) {
                mMapToolBarView.setLocationVisibility(true);
                mMapToolBarView.setLocationButton(mMapview.getMapLocation());
                // 刷新按钮
                mMapToolBarView.setRefreshVisibility(false);
            }
        }
        AppMethodBeat.o(6468);
    }

    private void setMapCenter(CtripMapLatLng center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 6196, new Class[]{CtripMapLatLng.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6483);
        if (mMapview != null) {
            mMapview.setMapCenter(center);
        }
        AppMethodBeat.o(6483);
    }

    /**
     * 地图注册callback
     */
    private void setupMapListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6192, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6450);
        mMapview.setMapLoadedCallbackListener(this);
        AppMethodBeat.o(6450);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6201, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6526);
        super.finish();
        // 入场 出场
        overridePendingTransition(R.anim.common_anim_splash_in, R.anim.common_anim_splash_out);
        AppMethodBeat.o(6526);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6200, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6518);
        // A null view returns early, closing the trace with AppMethodBeat.o first.
        if (view == null) {
            AppMethodBeat.o(6518);
            return;
        }
        // Only the back arrow is handled; onBackPressed ends in finish and so in the custom
        // animation.
        if (view.getId() == com.Hotel.MinoTro.R.id.chat_back) {
            onBackPressed();
        }
        AppMethodBeat.o(6518);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6199, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6511);
        super.onDestroy();
        // Lets the map release its resources with the page; the null check covers a map that was
        // never created.
        if (mMapview != null) {
            mMapview.onDestroy();
        }
        AppMethodBeat.o(6511);
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6195, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6471);
        // The load callback does no map work itself: it hands a Runnable to
        // ThreadUtils.runOnUiThread with 500 as the second argument, and centering and markers
        // happen there.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6203, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(6420);
                LogUtil.d("nativeLocation", "" + "onMapLoaded - " + (currentCenter != null ? (currentCenter.getLongitude() + "," + currentCenter.getLatitude()) : ""));
                // Re-centers once loading is done, in addition to the initial center given through
                // CMapProps.
                setMapCenter(currentCenter);
                CtripMapMarkerModel marker = new CtripMapMarkerModel();
                marker.mCoordinate = currentCenter;
                marker.mType = CtripMapMarkerModel.MarkerType.ICON;
                marker.mIconType = CtripMapMarkerModel.MarkerIconType.POI;
                marker.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;

                // The card shares the pin's coordinate and shows the Intent's address as its
                // title, with a "导航" action button.
                CtripMapMarkerModel card = new CtripMapMarkerModel();
                card.mCoordinate = currentCenter;
                card.mType = CtripMapMarkerModel.MarkerType.CARD; // 卡片
                card.mCardType = CtripMapMarkerModel.MarkerCardType.WHITE_WITH_ORANGE_BUTTON;
                card.mActionBtnTitle = "导航"; // 按钮
                card.mMakerColorType = CtripMapMarkerModel.MarkerColorType.NORMAL;
                card.mTitle = address;
                // Pin and card are added together, and showBubble opens the card right away, so
                // the address shows without a tap on the pin.
                mMapview.addMarkerWithBubble(marker, card, null,null).showBubble();
                AppMethodBeat.o(6420);
            }
        }, 500);
        AppMethodBeat.o(6471);
    }

    @Override
    public void onMapLoadFailed() {

    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6198, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6501);
        super.onPause();
        // Passed on so the map pauses with the page; onResume below mirrors this.
        if (mMapview != null) {
            mMapview.onPause();
        }
        AppMethodBeat.o(6501);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6197, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6493);
        super.onResume();
        if (mMapview != null) {
            mMapview.onResume();
        }
        AppMethodBeat.o(6493);
    }

}
