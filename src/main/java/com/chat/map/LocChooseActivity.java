package com.chat.map;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Hotel.MinoTro.databinding.ImkitActivityLocChooseBinding;

import ctrip.android.ai.R;
import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.OnMapLoadedCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择页: a map centred on the user's last location with the places around it; the user picks
 * one (or searches for one) and sends it. The choice goes out as a SendLocationParamsEvent, which
 * the chat page or the plugin that opened this page answers its caller with.
 */
public class LocChooseActivity extends BaseActivity implements View.OnClickListener, OnMapLoadedCallback {
    /** Paging of the nearby search that POIManager sends: the first page of each search. */
    public static int BAIDU_PAGE_NO = 0;
    /**
     * Reset together with BAIDU_PAGE_NO before every new nearby search or keyword search.
     */
    public static String GOOGLE_TOKEN = "";

    private ImkitActivityLocChooseBinding binding;
    private CtripUnitedMapView mMapview;
    private POIListAdapter poiAdapter;
    private POIListAdapter searchAdapter;
    /**
     * The point searches run around. Only a picked search result changes it; tapping a nearby
     * place moves the map but not this.
     */
    private CtripMapLatLng currentCenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImkitActivityLocChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // White bar, so the icons are made dark.
        ChatStatusBarUtil.resumeStatusBarColor(this, Color.WHITE, true);
        findViewById(com.Hotel.MinoTro.R.id.chat_back).setOnClickListener(this);
        ((TextView) findViewById(com.Hotel.MinoTro.R.id.chat_title)).setText("位置");
        TextView send = findViewById(com.Hotel.MinoTro.R.id.right_text);
        send.setText("发送");
        send.setOnClickListener(this);

        // The last fix the location broadcast delivered (null when none arrived yet).
        currentCenter = LocationSuccessReceiver.currentLocation;
        // currentCenter must be set before initMap, which gives it to the map props. The adapters
        // must exist before loadNearbyPOI, whose answer fills them.
        initMap();
        initPOIList();
        initSearch();
        loadNearbyPOI(currentCenter, null, null);
    }

    private void initMap() {
        CMapProps mapProps = new CMapProps();
        mapProps.setMapLatLng(currentCenter);
        // Kept within the 3 to 20 range set below. It is the same level as the map image
        // sendLocation requests.
        mapProps.setInitalZoomLevel(16);
        mapProps.setMaxZoomLevel(20);
        mapProps.setMinZoomLevel(3);
        mapProps.setBizType("im");
        mMapview = new CtripUnitedMapView(this, null, mapProps);
        mMapview.setNavBarVisibility(false);
        mMapview.setToolBarVisibility(false);
        // Under the centre pin (map_baidu_address), which stays on top of the map.
        binding.locationMap.addView(mMapview, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onMapLoaded centres the map again once the map is ready.
        mMapview.setMapLoadedCallbackListener(this);
    }

    private void initPOIList() {
        poiAdapter = new POIListAdapter(this);
        poiAdapter.setPoiClickListener(new POIListAdapter.POIClickListener() {
            @Override
            public void onClick(POIInfo poiInfo, boolean notify) {
                // Only the selection and the map move. The nearby list is not reloaded and
                // currentCenter stays.
                poiAdapter.updateSelection(poiInfo);
                if (poiInfo != null && mMapview != null) {
                    // The place's own coordinate system (from) goes with it to the map.
                    mMapview.setMapCenter(new CtripMapLatLng(poiInfo.from, poiInfo.latitude, poiInfo.longitude));
                }
            }
        });
        binding.locationPois.setLayoutManager(new LinearLayoutManager(this));
        binding.locationPois.setAdapter(poiAdapter);
    }

    private void initSearch() {
        binding.locationSearch.setVisibility(View.GONE);
        binding.locationSearchHint.setOnClickListener(this);
        binding.locationSearchCancel.setOnClickListener(this);
        searchAdapter = new POIListAdapter(this);
        searchAdapter.setPoiClickListener(new POIListAdapter.POIClickListener() {
            @Override
            public void onClick(POIInfo poiInfo, boolean notify) {
                if (poiInfo == null) {
                    return;
                }
                // The found place becomes the new centre; its neighbours are listed with it first.
                hideSearch();
                currentCenter = new CtripMapLatLng(poiInfo.from, poiInfo.latitude, poiInfo.longitude);
                mMapview.setMapCenter(currentCenter);
                loadNearbyPOI(currentCenter, poiInfo.title, poiInfo.subTitle);
            }
        });
        binding.locationSearchResult.setLayoutManager(new LinearLayoutManager(this));
        binding.locationSearchResult.setAdapter(searchAdapter);
        binding.locationSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a request; answers to older keywords are dropped in search.
                // The keyword is trimmed both here and there so that the two compare equal.
                search(s == null ? null : s.toString().trim());
            }
        });
    }

    private void loadNearbyPOI(CtripMapLatLng center, String title, String address) {
        // Paging starts over, so the list shows the first page around the new centre.
        BAIDU_PAGE_NO = 0;
        GOOGLE_TOKEN = "";
        POIManager.getNearbyPOI(center, null, null, title, address, new IMResultCallBack<List<POIInfo>>() {
            @Override
            public void onResult(final ErrorCode errorCode, final List<POIInfo> result, Exception exception) {
                // The answer may come off the UI thread; views are only touched on it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // A failure, a null result and an empty result all show the no-result
                        // view.
                        boolean empty = errorCode != ErrorCode.SUCCESS || result == null || result.isEmpty();
                        binding.poiNoResult.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // The first place (the centre itself) starts selected.
                        poiAdapter.setData(result, 0, true, false);
                    }
                });
            }
        });
    }

    private void search(final String keyword) {
        // An empty keyword clears the results without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.clearData();
            binding.searchNoResult.setVisibility(View.GONE);
            return;
        }
        BAIDU_PAGE_NO = 0;
        GOOGLE_TOKEN = "";
        // Searches around currentCenter, not around wherever the map was dragged.
        POIManager.getNearbyPOI(currentCenter, keyword, null, null, null, new IMResultCallBack<List<POIInfo>>() {
            @Override
            public void onResult(final ErrorCode errorCode, final List<POIInfo> result, Exception exception) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An answer to an older keyword is dropped.
                        if (isFinishing() || !keyword.equals(binding.locationSearchInput.getText().toString().trim())) {
                            return;
                        }
                        boolean empty = errorCode != ErrorCode.SUCCESS || result == null || result.isEmpty();
                        binding.searchNoResult.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // -1 where the nearby list passes 0: no search result starts selected.
                        searchAdapter.setData(result, -1, true, false);
                    }
                });
            }
        });
    }

    private void showSearch() {
        binding.locationSearch.setVisibility(View.VISIBLE);
        binding.locationSearchInput.requestFocus();
    }

    private void hideSearch() {
        // Clearing the text also empties the search results through the text watcher.
        binding.locationSearchInput.setText("");
        binding.locationSearch.setVisibility(View.GONE);
    }

    /** Sends the selected place with a small map image of it, then closes the page. */
    private void sendLocation() {
        // Only the nearby list's selection is sent; with nothing selected the tap does nothing.
        final POIInfo selected = poiAdapter.currentSelected;
        if (selected == null) {
            return;
        }
        JSONObject info = new JSONObject();
        // If a value cannot be put, the static map is still requested with whatever fields were
        // added.
        try {
            info.put("lat", selected.latitude);
            info.put("lng", selected.longitude);
            info.put("cooType", CtripMapLatLng.getStringFromMapType(selected.from));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Zoom 16, the map's initial level.
        POIManager.getStaticMap(info.toString(), "im", 16, new IMResultCallBack<String>() {
            @Override
            public void onResult(ErrorCode errorCode, final String imageUrl, Exception exception) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The location is sent whatever the image request's outcome; thumburl is
                        // whatever imageUrl came back as.
                        IMLocationParams params = new IMLocationParams();
                        params.lat = selected.latitude;
                        params.lng = selected.longitude;
                        params.geoType = selected.from;
                        params.poiname = selected.title;
                        params.address = selected.subTitle;
                        params.country = selected.country;
                        params.thumburl = imageUrl;
                        // The event is posted before finish, for the page or plugin that opened
                        // this one.
                        EventBusManager.post(new SendLocationParamsEvent(params));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == com.Hotel.MinoTro.R.id.chat_back) {
            // Goes through onBackPressed, which ends in finish and so gets the closing animation.
            onBackPressed();
        } else if (id == com.Hotel.MinoTro.R.id.right_text) {
            sendLocation();
        } else if (id == com.Hotel.MinoTro.R.id.location_search_hint) {
            showSearch();
        } else if (id == com.Hotel.MinoTro.R.id.location_search_cancel) {
            hideSearch();
        }
    }

    @Override
    public void onMapLoaded() {
        // With no location fix yet, the map stays where its props placed it.
        if (currentCenter != null) {
            mMapview.setMapCenter(currentCenter);
        }
    }

    @Override
    public void onMapLoadFailed() {
    }

    @Override
    public void finish() {
        super.finish();
        // Every close of this page, back included, uses this animation.
        overridePendingTransition(R.anim.common_anim_splash_in, R.anim.common_anim_splash_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapview is created in onCreate, so it is set for all the lifecycle calls below.
        mMapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapview.onDestroy();
    }
}
