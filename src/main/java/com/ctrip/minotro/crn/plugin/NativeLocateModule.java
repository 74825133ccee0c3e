/*
 * Exposes location features to React Native JavaScript under the module name Location: a cached
 * location lookup, a permission check, a live locate request, and map navigation or POI display.
 * locate turns the JS params into a LocateParams and normalises its timeout. It then starts
 * CTLocationManager with a listener whose callbacks each add a section to one shared JSONObject.
 * locateLevel decides which callback answers JS, and a failure answers with whatever data was
 * gathered so far, both through invokeCallback. The map calls hand the options as a string to
 * CTMapNavigationHybridPluginUtil and report each result as a success. Most methods first offer
 * their arguments to PatchProxy and return early when it reports isSupported.
 */
package com.ctrip.minotro.crn.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import com.ctrip.minotro.crn.plugin.navigation.hybrid.CTMapNavigationHybridParamsExt;
import com.ctrip.minotro.crn.plugin.navigation.hybrid.CTMapNavigationHybridPluginUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.android.app.permission.PermissionUtils;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCoordinateType;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationType;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.location.ILocationPermissionHandler;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.modules.NativeBaseLocateModule;
import ctrip.android.view.h5.plugin.H5BaseLocatePlugin;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NativeBaseLocateModule 基类实现，提供桥接方法实现
 */
@ReactModule(name = "Location")
public class NativeLocateModule extends NativeBaseLocateModule {


    // 定位结果key
    private static final String CTRIP_CITY = "ctripCity";
    /**
     * Keys under which the coordinate, address and city sections are stored in the shared locate
     * result; the coordinate callback also adds a separate geo key.
     */
    private static final String COORDINATE = "coordinate";
    private static final String ADDRESS = "address";
    /**
     * Static field passed to every PatchProxy.proxy call in this class, including the calls in the
     * anonymous listeners and callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeLocateModule(ReactApplicationContext context) {
        super(context);

    }

    /**
     * Turns the JS options into the string the map utilities expect by calling toString on the
     * map. Any exception yields null, and that null is passed on as the options string. The
     * AppMethodBeat.o before the early return keeps each i call paired with an o call.
     */
    private static String getJSONStrFromMap(@NonNull ReadableMap map) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 11823, new Class[]{ReadableMap.class});
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(5697);

        String jsonStr;
        try {
            jsonStr = map.toString();
        } catch (Exception e) {
            AppMethodBeat.o(5697);
            return null;
        }

        AppMethodBeat.o(5697);
        return jsonStr;
    }

    /**
     * 将定位结果回调给 JS 端
     */
    private void invokeCallback(boolean isSuccess, final Callback callback, String errMsg, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), callback, errMsg, data}, this, changeQuickRedirect, false, 11827, new Class[]{Boolean.TYPE, Callback.class, String.class, JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5737);
        // The payload is converted first. When conversion yields null, isSuccess is ignored and a
        // fixed failure map goes straight through callback.invoke, so JS still gets a reply. On
        // failure, the data gathered so far still travels with the failed map, so JS may receive a
        // partial coordinate or address together with the error message.
        WritableMap map = ReactNativeJson.convertJsonToMap(data);
        if (map != null) {
            WritableMap result;
            if (isSuccess) {
                result = CRNPluginManager.buildSuccessMap();
            } else {
                // Every failure reply in this class uses code -1; the specific cause, such as
                // "(-203)定位超时" on timeout, is carried in errMsg.
                result = CRNPluginManager.buildFailedMap(-1, errMsg);
            }
            CRNPluginManager.gotoCallback(callback, result, map);
        } else {
            callback.invoke(CRNPluginManager.buildFailedMap(-1, "Error when generate json"));
        }
        AppMethodBeat.o(5737);
    }


    /**
     * 获取最后一次定位结果缓存，可能没有，需要前端自己处理
     */
    @Override
    public void getCachedLocationData(final Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11824, new Class[]{Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5707);

        // A null JSON means nothing is cached and produces a failure reply. A cached JSON that
        // fails to convert is still reported as success, with an empty map as its data.
        JSONObject json = H5BaseLocatePlugin.getCachedLocationData();
        if (json != null) {
            WritableMap map = ReactNativeJson.convertJsonToMap(json);
            if (map == null) {
                map = new WritableNativeMap();
            }
            WritableMap resultMap = CRNPluginManager.buildSuccessMap();
            CRNPluginManager.gotoCallback(callback, resultMap, map);
        } else {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(-1, "result is null"));
        }
        AppMethodBeat.o(5707);
    }

    // 同步方法，直接返回结果
    @Override
    public WritableMap getCachedLocationDataSync() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11825, new Class[0]);
        if (patchResult.isSupported) {
            return (WritableMap) patchResult.result;
        }
        AppMethodBeat.i(5713);
        // Starts from an empty map so that, with nothing cached, JS receives an empty object
        // instead of an error. When a cache exists, the result of convertJsonToMap replaces it as
        // is.
        WritableMap map = Arguments.createMap();
        JSONObject json = H5BaseLocatePlugin.getCachedLocationData();
        if (json != null) {
            map = ReactNativeJson.convertJsonToMap(json);
        }
        AppMethodBeat.o(5713);
        return map;
    }

    /**
     * 检查App的定位权限
     */
    @Override
    public void hasLocationPermission(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11826, new Class[]{Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5723);

        // Falls back to the activity held by FoundationContextHolder when the React context has no
        // current activity. This checks ACCESS_FINE_LOCATION only and replies with a bare boolean,
        // not a success or failure map.
        Activity currentActivity = getCurrentActivity();
        boolean hasPermission = PermissionUtils.hasSelfPermissions(
                currentActivity != null ? currentActivity : FoundationContextHolder.getCurrentActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
        );
        callback.invoke(hasPermission);

        AppMethodBeat.o(5723);
    }

    // 空实现
    @Override
    public void bdlocate(Callback callback) {

    }

    /**
     * 将参数转换为 LocateParams 后开始定位
     */
    @Override
    public void locate(@NonNull ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 11820, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5676);

        // If the params cannot be converted to LocateParams, the method returns without invoking
        // the callback, so JS gets no reply.
        LocateParams locateParams = ReactNativeJson.convertToPOJO(params, LocateParams.class);
        if (locateParams == null) {
            AppMethodBeat.o(5676);
            return;
        }
        // 超时时间参数有效值2-59，超出范围(包括默认值0)时，超时时间设置为15秒
        if (locateParams.timeout <= 1 || locateParams.timeout >= 60) {
            // Example: a timeout of 0 (the field's initial value), 1 or 60 becomes 15, while 30
            // stays 30.
            locateParams.timeout = 15;
        }
        // Converts seconds to the milliseconds passed to startLocating: 30 becomes 30000 and the
        // fallback 15 becomes 15000.
        locateParams.timeout = locateParams.timeout * 1000;

        // Captured as final for the listener. 0 replies from the city callback, 1 from the address
        // callback and 2 from the coordinate callback; with any other value only onLocationFail
        // replies.
        final int locateLevel = locateParams.locateLevel;
        String ctLocClientType = locateParams.locationType;
        CTLocationType locationType = CTLocationManager.getInstance().parseLocationType(ctLocClientType, !locateParams.isForceLocate);
        // One object shared by all listener callbacks. Each callback adds its own keys, so the
        // reply at the chosen level holds every section that arrived before it.
        final JSONObject callbackJson = new JSONObject();

        CTLocationListener ctLocationListener = new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
                if (PatchProxy.proxy(new Object[]{coordinate2D}, this, changeQuickRedirect, false, 11830, new Class[]{CTCoordinate2D.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5662);

                // A null coordinate is ignored without any reply, even when locateLevel is 2.
                if (coordinate2D == null) {
                    AppMethodBeat.o(5662);
                    return;
                }

                JSONObject coordinateJson = new JSONObject();
                try {
                    coordinateJson.put("longitude", coordinate2D.longitude);
                    coordinateJson.put("latitude", coordinate2D.latitude);

                    // 坐标系类型，未知时按 GCJ02 处理
                    if (coordinate2D.coordinateType != null) {
                        // UNKNOWN is overwritten with GCJ02 on the coordinate object itself before
                        // it is reported. When coordinateType is null, no coordinateType key is
                        // written.
                        if (coordinate2D.coordinateType == CTCoordinateType.UNKNOWN) {
                            coordinate2D.coordinateType = CTCoordinateType.GCJ02;
                        }
                        // Sends the enum's name in lower case.
                        coordinateJson.put("coordinateType", coordinate2D.coordinateType.getName().toLowerCase());
                    }
                    // 国家类型
                    coordinateJson.put("countryType", String.valueOf(coordinate2D.countryType.getValue() - 1));
                    // 地址类型
                    coordinateJson.put("HMTType", String.valueOf(coordinate2D.HMTType.getValue()));
                    // By this point countryType holds its enum value minus one, as a string
                    // (getValue() 2 becomes "1"), and HMTType holds its value unchanged. The
                    // coordinate section and the geo section from toJSONObjectForHybrid are stored
                    // under separate keys.
                    callbackJson.put(COORDINATE, coordinateJson);
                    callbackJson.put("geo", coordinate2D.toJSONObjectForHybrid());
                } catch (JSONException e) {
                    // A JSON error is only logged: the remaining puts are skipped, but the level 2
                    // reply below still runs with whatever was stored before the error.
                    LogUtil.e("error when generate json", e);
                }

                if (locateLevel == 2) {
                    invokeCallback(true, callback, "", callbackJson);
                }
                AppMethodBeat.o(5662);
            }

            @Override
            public void onGeoAddressSuccess(CTGeoAddress result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11831, new Class[]{CTGeoAddress.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5671);

                try {
                    // Only level 1 replies from here; at other levels the address just joins the
                    // shared JSON.
                    callbackJson.put(ADDRESS, result.toJSONObjectForHybrid());
                } catch (JSONException e) {
                    LogUtil.e("error when generate json", e);
                }

                if (locateLevel == 1) {
                    invokeCallback(true, callback, "", callbackJson);
                }
                AppMethodBeat.o(5671);
            }

            @Override
            public void onLocationCtripCity(CTCtripCity city) {
                if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 11832, new Class[]{CTCtripCity.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5680);

                try {
                    // Level 0, the initial value of locateLevel in LocateParams, replies here, so
                    // a request without a locateLevel answers once the city result arrives.
                    callbackJson.put(CTRIP_CITY, city.toJSONObject());
                } catch (JSONException e) {
                    LogUtil.e("error when generate json", e);
                }

                if (locateLevel == 0) {
                    invokeCallback(true, callback, "", callbackJson);
                }
                AppMethodBeat.o(5680);
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                if (PatchProxy.proxy(new Object[]{failType}, this, changeQuickRedirect, false, 11833, new Class[]{CTLocation.CTLocationFailType.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(5696);

                String msg;
                // Each listed failure type maps to a fixed message and every other type falls back
                // to a generic one. The reply is always sent with isSuccess false and carries the
                // partial JSON.
                switch (failType) {
                    case CTLocationFailTypeTimeout:
                        msg = "(-203)定位超时";
                        break;
                    case CTLocationFailTypeAuthorizationNotStart:
                        msg = "(-209)无权限";
                        break;
                    case CTLocationFailTypeNotEnabled:
                        msg = "(-201)定位未开启";
                        break;
                    case CTLocationFailTypeCoordinate:
                        msg = "(-202)获取经纬度失败";
                        break;
                    case CTLocationFailTypeGeoAddress:
                        msg = "(-204)逆地址解析失败";
                        break;
                    case CTLocationFailTypeCtripCity:
                        msg = "(-205)获取Ctrip城市信息失败";
                        break;
                    case CTLocationFailTypeManualTypeNotAllow:
                        msg = "(-207)Manual类型biztype不对";
                        break;
                    case CTLocationFailTypePrivacyRestrictedMode:
                        msg = "(-208)隐私限制模式";
                        break;
                    default:
                        msg = "定位失败";
                        break;
                }

                invokeCallback(false, callback, msg, callbackJson);
                AppMethodBeat.o(5696);
            }
        };
        // The third argument is the negation of isForceLocate, as it was for parseLocationType
        // above.
        CTLocationManager.getInstance().startLocating(locateParams.bizType, locateParams.timeout, !locateParams.isForceLocate, ctLocationListener, true, true, new ILocationPermissionHandler() {
            @Override
            public void handlePermission(Context context, ILocationPermissionHandler.OnLocationPermissionHandleResultListener listener) {
                if (PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 11828, new Class[]{Context.class, OnLocationPermissionHandleResultListener.class}).isSupported) {
                    return;
                }
                // With a null context or listener, the handler returns without telling the
                // listener either way.
                if (context == null || listener == null) {
                    return;
                }
                // This checks coarse location, unlike hasLocationPermission, which checks fine
                // location. A missing permission or an unavailable location service each leads to
                // onPermissionDenied.
                boolean hasPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
                if (hasPermission && CTLocationUtil.isLocationServiceAvailable()) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
        }, locateParams.customerAlertMessage, locationType);

        AppMethodBeat.o(5676);

    }

    /**
     * 打开地图导航
     */
    @Override
    public void showMapNavigation(@NonNull ReadableMap options, Callback callback) {
        if (PatchProxy.proxy(new Object[]{options, callback}, this, changeQuickRedirect, false, 11821, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5682);

        // getCurrentActivity can return null when the React context has no activity. The options
        // travel as the map's toString form, or as null if that threw, together with the CRN call
        // platform. Every result is reported as a success with the result JSON attached, whatever
        // it contains.
        CTMapNavigationHybridPluginUtil.showMapNavigationForHybrid(
                getCurrentActivity(),
                getJSONStrFromMap(options),
                new CTMapNavigationHybridParamsExt(CTMapNavigationCallPlatform.CRN),
                new CTMapNavigationHybridPluginUtil.OnMapNavigationCallback() {
                    @Override
                    public void onCallback(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11834, new Class[]{JSONObject.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5649);
                        WritableMap writableMap = CRNPluginManager.buildSuccessMap();
                        CRNPluginManager.gotoCallback(callback, writableMap, result);
                        AppMethodBeat.o(5649);
                    }
                }
        );

        AppMethodBeat.o(5682);
    }


    /**
     * 在地图上展示POI
     */
    @Override
    public void showMapPoi(@NonNull ReadableMap options, Callback callback) {
        if (PatchProxy.proxy(new Object[]{options, callback}, this, changeQuickRedirect, false, 11822, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5688);

        // Same flow as showMapNavigation, but through showMapPoiForHybrid; this callback also
        // always replies with a success map plus the result JSON.
        CTMapNavigationHybridPluginUtil.showMapPoiForHybrid(
                getCurrentActivity(),
                getJSONStrFromMap(options),
                new CTMapNavigationHybridParamsExt(CTMapNavigationCallPlatform.CRN),
                new CTMapNavigationHybridPluginUtil.OnMapNavigationCallback() {
                    @Override
                    public void onCallback(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11835, new Class[]{JSONObject.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5651);
                        WritableMap writableMap = CRNPluginManager.buildSuccessMap();
                        CRNPluginManager.gotoCallback(callback, writableMap, result);
                        AppMethodBeat.o(5651);
                    }
                }
        );

        AppMethodBeat.o(5688);

    }

    /**
     * Filled from the JS params by ReactNativeJson.convertToPOJO in locate. locate rewrites
     * timeout in place from seconds to milliseconds, and locateLevel picks which listener callback
     * replies.
     */
    @ProguardKeep
    public static class LocateParams {
        public int locateLevel = 0;
        /**
         * In seconds as supplied; locate replaces any value outside 2 to 59, including this
         * initial 0, with 15.
         */
        public int timeout = 0;
        /**
         * Left at false, both location-manager calls receive true.
         */
        public boolean isForceLocate = false;
        /**
         * Passed to startLocating next to the permission handler.
         */
        public String customerAlertMessage = "";
        /**
         * Passed to startLocating as its first argument.
         */
        public String bizType = "";
        /**
         * A string passed to parseLocationType together with the negation of isForceLocate.
         */
        public String locationType = "0";

        public LocateParams() {
        }
    }

    @NonNull
    @Override
    public String getName() {
        // Same string as the @ReactModule annotation; JS reaches the module under this name.
        return "Location";
    }
}
