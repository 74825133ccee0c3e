/*
 * Bridges H5 calls to native map dialogs: each public entry logs the raw call, parses the JSON
 * string with fastjson into a params class, converts that into a native model, then pops the
 * navigation or POI-marker map chooser. On empty input or any exception it reports an error
 * instead. The platform from the optional extension object is written to a static field on the
 * relevant manager before the dialog opens. A user's map choice returns through
 * OnMapNavigationCallback as a JSON object holding the selected map name.
 */
package com.ctrip.minotro.crn.plugin.navigation.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import ctrip.android.map.navigation.CTMapNavigationManager;
import ctrip.android.map.navigation.CTMapPoiMarkerManager;
import ctrip.android.map.navigation.OnMapNavigationSelectedListener;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapPoiMarkerModel;
import ctrip.android.map.navigation.model.MapSelectedResultModel;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import com.ctrip.minotro.crn.plugin.navigation.util.CTMapNavigationLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图导航插件 H5调用入口
 */
public class CTMapNavigationHybridPluginUtil {
    /**
     * Robust patch hook shared by every method here; PatchProxy consults it to decide whether a
     * patch replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows the navigation map chooser for a JSON start and end description; with a null paramsExt
     * no platform is recorded, and with a null callback the selection is dropped.
     */
    public static void showMapNavigationForHybrid(Activity activity, String jsonStr, CTMapNavigationHybridParamsExt paramsExt, final OnMapNavigationCallback callback) {
        // If a Robust patch supports this method, the patch has already run and the method returns
        // without doing anything below.
        if (PatchProxy.proxy(new Object[]{activity, jsonStr, paramsExt, callback}, null, changeQuickRedirect, true, 11948,
                new Class[]{Activity.class, String.class, CTMapNavigationHybridParamsExt.class,
                OnMapNavigationCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5830);
        CTMapNavigationBehaviorType behaviorType = CTMapNavigationBehaviorType.NAVIGATE;
        // Left null when no extension object is given, and passed on as null to the logger and the
        // manager field.
        CTMapNavigationCallPlatform callPlatform = null;
        if (paramsExt != null) {
            callPlatform = paramsExt.platform;
        }
        // Logging happens before parsing, so even malformed or empty input is recorded.
        CTMapNavigationLogUtil.logCallParams(activity, behaviorType, "showMapNavigationForHybrid", jsonStr, callPlatform);

        //解析js传入的json数据
        CTMapNavigationHybridParams params = null;
        CTMapNavigationModel navigationModel = null;
        // Set only in the catch block; it becomes the error detail reported when no model was
        // built.
        String erroInfo = null;
        try {
            // Null and "" both count as empty; throwing into the local catch sends them down the
            // same error path as a bad parse.
            if (TextUtils.isEmpty(jsonStr)) {
                //无参数时报错
                Exception exception = new Exception("jsonStr cannot be empty");
                AppMethodBeat.o(5830);
                throw exception;
            } else {
                // A parse error, or a NullPointerException if parsing yields null and conversion
                // reads its fields, lands in the catch and leaves navigationModel null.
                params = JSON.parseObject(jsonStr, CTMapNavigationHybridParams.class);
                //将js数据转换为native数据
                navigationModel = transToNativeNavigationModel(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            erroInfo = e.toString();
        }

        //弹框，用户选择地图后回调
        if (navigationModel != null) {
            // Set before the dialog opens so the manager can see which platform made this call;
            // being static, it is overwritten by the next call.
            CTMapNavigationManager.currentCallPlatform = callPlatform;
            CTMapNavigationManager.popMapNavigationDialog(activity, navigationModel, new OnMapNavigationSelectedListener() {
                @Override
                public void onMapSelected(MapSelectedResultModel item) {
                    AppMethodBeat.i(5803);
                    // Nothing is sent when the caller gave no callback or the dialog reports a
                    // null selection.
                    if (callback != null && item != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // A JSONException here is ignored, so the callback still fires,
                            // possibly with an empty object; normally the payload is {"selectMap":
                            // map name}.
                            jsonObject.put("selectMap", item.getMapName());
                        } catch (JSONException e) {
                        }
                        callback.onCallback(jsonObject);
                    }
                    AppMethodBeat.o(5803);
                }
            });
        } else {
            //统计错误数据
            Map<String, Object> mpMap = new HashMap<>();
            // The raw input is attached so the failing JSON can be inspected; it may itself be
            // null or empty.
            mpMap.put("paramsJsonStr",jsonStr);
            if (paramsExt != null && paramsExt.platform != null) {
                mpMap.put("fromPlatformName", paramsExt.platform.getName());
            }
            // erroInfo is the exception's toString, e.g. "java.lang.Exception: jsonStr cannot be
            // empty" for an empty string.
            CTMapNavigationLogUtil.logNavigateError(behaviorType, "showMapNavigationForHybrid", null, erroInfo, mpMap);
        }
        AppMethodBeat.o(5830);
    }

    /**
     * js实体 转成 native实体
     */
    private static CTMapNavigationModel transToNativeNavigationModel(CTMapNavigationHybridParams params) {
        // A supported Robust patch supplies the whole model; otherwise fields are copied below,
        // and params must be non-null since the first field read would throw.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 11950,
                new Class[]{CTMapNavigationHybridParams.class});
        if (result.isSupported) {
            return (CTMapNavigationModel) result.result;
        }
        AppMethodBeat.i(5871);
        String fromCoordinateType = params.coordinateType;
        String toCoordinateType = params.coordinateType2;
        // The end point falls back to the start's coordinate type when coordinateType2 is null or
        // empty: coordinateType "wgs84" with no coordinateType2 gives both points "wgs84".
        if (TextUtils.isEmpty(toCoordinateType)) {
            toCoordinateType = fromCoordinateType;
        }
        // Latitude and longitude are primitives, so coordinates absent from the JSON arrive here
        // as 0.0 rather than causing a failure.
        CTMapNavigationLatLng fromLatLng = new CTMapNavigationLatLng(fromCoordinateType, params.fromLatitude, params.fromLongitude);
        CTMapNavigationLatLng toLatLng = new CTMapNavigationLatLng(toCoordinateType, params.toLatitude, params.toLongitude);

        CTMapNavigationModel model = new CTMapNavigationModel();
        model.setFromLatLng(fromLatLng);
        model.setToLatLng(toLatLng);
        model.setFromAddressTitle(params.fromAddressTitle);
        model.setToAddressTitle(params.toAddressTitle);
        model.setNavigateMode(params.navigateMode);
        model.setNavigateFromUserLocation(params.navigateFromUserLocation);

        model.setFromGoogleAddressTitle(params.fromGoogleAddressTitle);
        model.setToGoogleAddressTitle(params.toGoogleAddressTitle);
        model.setFromGooglePlaceId(params.fromGooglePlaceId);
        model.setToGooglePlaceId(params.toGooglePlaceId);
        AppMethodBeat.o(5871);
        return model;
    }

    /**
     * Same flow as showMapNavigationForHybrid, but for a single marked place parsed as
     * CTMapPoiMarkerHybridParams and shown through CTMapPoiMarkerManager.
     */
    public static void showMapPoiForHybrid(Activity activity, String jsonStr, CTMapNavigationHybridParamsExt paramsExt, final OnMapNavigationCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonStr, paramsExt, callback}, null, changeQuickRedirect, true, 11949,
                new Class[]{Activity.class, String.class, CTMapNavigationHybridParamsExt.class,
                OnMapNavigationCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5858);
        CTMapNavigationBehaviorType behaviorType = CTMapNavigationBehaviorType.POIMARKER;
        CTMapNavigationCallPlatform callPlatform = null;
        if (paramsExt != null) {
            callPlatform = paramsExt.platform;
        }
        CTMapNavigationLogUtil.logCallParams(activity, behaviorType, "showMapPoiForHybrid", jsonStr, callPlatform);


        //解析js传入的json数据
        CTMapPoiMarkerHybridParams params = null;
        CTMapPoiMarkerModel poiMarkerModel = null;
        String erroInfo = null;
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                //无参数时报错
                Exception exception = new Exception("jsonStr cannot be empty");
                AppMethodBeat.o(5858);
                throw exception;
            } else {
                params = JSON.parseObject(jsonStr, CTMapPoiMarkerHybridParams.class);
                //将js数据转换为native数据
                poiMarkerModel = transToNativePoiMarkerModel(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            erroInfo = e.toString();
        }

        //弹框，用户选择地图后回调
        if (poiMarkerModel != null) {
            // Static platform field on the marker manager, set before its dialog opens, as on the
            // navigation path.
            CTMapPoiMarkerManager.currentCallPlatform = callPlatform;
            CTMapPoiMarkerManager.popMapPoiMarkerDialog(activity, poiMarkerModel, new OnMapNavigationSelectedListener() {
                @Override
                public void onMapSelected(MapSelectedResultModel item) {
                    AppMethodBeat.i(5804);
                    if (callback != null && item != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // As in the navigation listener, a JSONException is swallowed and the
                            // callback still receives the object.
                            jsonObject.put("selectMap", item.getMapName());
                        } catch (JSONException e) {
                        }
                        callback.onCallback(jsonObject);
                    }
                    AppMethodBeat.o(5804);
                }
            });
        } else {
            //统计错误数据
            Map<String, Object> mpMap = new HashMap<>();
            // This error map carries only the platform name when one is known, not the raw JSON.
            if (paramsExt != null && paramsExt.platform != null) {
                mpMap.put("fromPlatformName", paramsExt.platform.getName());
            }
            CTMapNavigationLogUtil.logNavigateError(behaviorType, "showMapPoiForHybrid", null, erroInfo, mpMap);
        }
        AppMethodBeat.o(5858);
    }

    /**
     * js实体 转成 native实体
     */
    private static CTMapPoiMarkerModel transToNativePoiMarkerModel(CTMapPoiMarkerHybridParams params) {
        // A supported Robust patch may return the model directly; otherwise it is built from
        // params, which must be non-null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 11951,
                new Class[]{CTMapPoiMarkerHybridParams.class});
        if (result.isSupported) {
            return (CTMapPoiMarkerModel) result.result;
        }
        AppMethodBeat.i(5884);
        CTMapPoiMarkerModel model = new CTMapPoiMarkerModel();
        // A single point using coordinateType with no fallback; a missing latitude or longitude
        // becomes 0.0.
        model.setLatLng(new CTMapNavigationLatLng(params.coordinateType, params.latitude, params.longitude));
        model.setAddressTitle(params.addressTitle);
        model.setContent(params.content);
        model.setGoogleAddressTitle(params.googleAddressTitle);
        model.setGooglePlaceId(params.googlePlaceId);
        AppMethodBeat.o(5884);
        return model;
    }

    //---------native数据 js回调
    public interface OnMapNavigationCallback {
        /**
         * Receives the user's map selection; the listeners here always pass a newly built,
         * non-null object.
         */
        void onCallback(JSONObject jsonObject);
    }
}
