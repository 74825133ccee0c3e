/*
 * Opens a location-picking screen and a location-display screen, and hands the picked location
 * back to the caller. chooseLocation stores the caller's callback and starts LocChooseActivity.
 * The result arrives later as a SendLocationParamsEvent on onEvent, which builds a MapModel, calls
 * the stored callback once and then clears it. showLocation passes coordinates, a label and the
 * coordinate type to LocShowActivity as intent extras. Building an instance subscribes it to
 * events and registers the coordinate-success broadcast receiver, which happens once per process.
 */
package com.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.chat.map.CTIMLatLng;
import com.chat.map.CTIMMapCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack.ErrorCode;
import com.chat.map.LocChooseActivity;
import com.chat.map.LocShowActivity;
import com.chat.map.LocationSuccessReceiver;
import com.chat.map.MapModel;
import com.chat.map.SendLocationParamsEvent;

import ctrip.android.ai.R;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.location.CTCoordinate2D;
import ctrip.geo.convert.GeoType;

import org.greenrobot.eventbus.Subscribe;

/**
 * 地图辅助类
 *
 */

public class EbkChatMapHelper {
    /**
     * Created on the first getInstance call; the Context passed on later calls is ignored.
     */
    private static EbkChatMapHelper instance;

    /**
     * Static, so the receiver is registered once even when the public constructor runs more than
     * once; it is set only after registerReceiver returns, so a failed attempt is retried on the
     * next call.
     */
    private static boolean receiverRegistered;

    /**
     * The one pending chooser callback; chooseLocation replaces it and onEvent clears it after
     * reporting.
     */
    private CTIMMapCallback mapCallback;

    public static EbkChatMapHelper getInstance(Context context) {
        //处理把这个类当作单例类，避免大量初始化
        if (instance == null) {
            instance = new EbkChatMapHelper(context);
        }
        return instance;
    }

    public EbkChatMapHelper(Context context) {
        // Registers this instance so the @Subscribe onEvent method receives
        // SendLocationParamsEvent; every constructed instance registers separately.
        EventBusManager.register(this);
        registerReceivers(context);
    }

    public static void registerReceivers(Context context) {
        if (receiverRegistered) {
            return;
        }
        try {
            LogUtil.d("Imkit Receivers Registered!");
            LocationSuccessReceiver receiver = new LocationSuccessReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ctrip.location.coordinate.success");
            // The receiver is bound to the Context given here, usually the first one passed to
            // getInstance.
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chooseLocation(Context context, CTIMMapCallback mapCallback) {
        if (context == null) {
            return;
        }
        // Overwrites any earlier callback that is still waiting, so only the latest caller gets
        // the result.
        this.mapCallback = mapCallback;
        Intent intent = new Intent(context, LocChooseActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.common_anim_splash_in, R.anim.common_anim_splash_out);
        }
    }

    @Subscribe
    public void onEvent(SendLocationParamsEvent event) {
        // A callback with a missing event or params gets FAILED and a null model; with no callback
        // the event is dropped, and the field is cleared in every case.
        if (event == null || event.params == null || mapCallback == null) {
            if (mapCallback != null) {
                mapCallback.onResult(ErrorCode.FAILED, null);
            }
            this.mapCallback = null;
            return;
        }
        MapModel mapModel = new MapModel();
        new CTCoordinate2D(event.params.lng, event.params.lat);
        mapModel.country = event.params.country;
        mapModel.imageUrl = event.params.thumburl;
        mapModel.address = event.params.address;
        mapModel.city = event.params.city;
        mapModel.poiName = event.params.poiname;
        // A missing geoType defaults to GCJ02 and is written back into the event params; the
        // mapping below sends GCJ02 to the GCJ02 type and any other GeoType to WGS84.
        if (event.params.geoType == null) {
            event.params.geoType = GeoType.GCJ02;
        }
        //坐标类型注意做好对应设置
        mapModel.position = new CTIMLatLng(event.params.lat, event.params.lng, event.params.geoType == GeoType.GCJ02 ? CTIMLatLng.LatLngType.GCJ02 : CTIMLatLng.LatLngType.WGS84);
        mapCallback.onResult(ErrorCode.SUCCESS, mapModel);
        // Clearing the callback means each chooseLocation call gets at most one result.
        this.mapCallback = null;
    }

    public void showLocation(Context context, MapModel mapModel) {
        // position is required because latitude, longitude and the coordinate type are all read
        // from it.
        if (context == null || mapModel == null || mapModel.position == null) {
            return;
        }
        Intent intent = new Intent(context, LocShowActivity.class);
        intent.putExtra("Latitude", mapModel.position.latitude);
        intent.putExtra("Longitude", mapModel.position.longitude);
        String address = mapModel.address;
        // A non-empty poiName is used as the shown label instead of address; for example, with
        // poiName "" and an address set, the address is sent.
        if (!TextUtils.isEmpty(mapModel.poiName)) {
            address = mapModel.poiName;
        }
        intent.putExtra("Address", address);
        intent.putExtra("CooType", mapModel.position.mLatLngType.getType());
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.common_anim_splash_in, R.anim.common_anim_splash_out);
        }
    }


}
