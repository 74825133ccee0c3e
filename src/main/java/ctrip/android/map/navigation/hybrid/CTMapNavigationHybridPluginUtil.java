/*
 * Opens native map dialogs for hybrid callers from a JSON string. Navigation takes a route between
 * two points; POI marking takes one place. Each entry point logs the call, parses the string with
 * fastjson into a params object and converts that into a native model. It then stores the caller
 * platform in the manager's static currentCallPlatform and shows the dialog. The chosen map comes
 * back to the callback as {"selectMap": name}. When parsing or conversion fails, no dialog
 * appears, the callback never runs, and the error is logged instead.
 */
package ctrip.android.map.navigation.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ctrip.minotro.crn.plugin.navigation.hybrid.CTMapNavigationHybridParams;
import com.ctrip.minotro.crn.plugin.navigation.hybrid.CTMapNavigationHybridParamsExt;
import com.ctrip.minotro.crn.plugin.navigation.hybrid.CTMapPoiMarkerHybridParams;

import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import ctrip.android.map.navigation.CTMapNavigationManager;
import ctrip.android.map.navigation.CTMapPoiMarkerManager;
import ctrip.android.map.navigation.OnMapNavigationSelectedListener;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapPoiMarkerModel;
import ctrip.android.map.navigation.model.MapSelectedResultModel;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.util.CTMapNavigationLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hybrid相关util
 */
public class CTMapNavigationHybridPluginUtil {

    /**
     * Receives the user's map choice as a JSON object with a single "selectMap" entry; it is
     * invoked only after a dialog was shown and the listener got a non-null result.
     */
    public interface OnMapNavigationCallback {
        void onCallback(JSONObject json);
    }

    /** 唤起地图navigation弹窗 */
    public static void showMapNavigationForHybrid(Activity activity, String paramsJsonStr,
                                                  CTMapNavigationHybridParamsExt paramsExtJson,
                                                  OnMapNavigationCallback callback) {
        // The behavior type is fixed here and tags both the call log and the error log.
        CTMapNavigationBehaviorType type = CTMapNavigationBehaviorType.NAVIGATE;

        // The ext object is optional; with no ext, the platform stays null and is logged and
        // stored as null.
        CTMapNavigationCallPlatform callPlatform = null;
        if (paramsExtJson != null) {
            callPlatform = paramsExtJson.platform;
        }

        // Logged before validation, so calls that later fail still leave a record of their raw
        // parameters.
        CTMapNavigationLogUtil.logCallParams(activity, type, "showMapNavigationForHybrid",
                paramsJsonStr, callPlatform);

        CTMapNavigationModel model = null;
        String errorMsg = null;
        try {
            // An empty or null string is turned into an exception so that it takes the same error
            // path as a parse failure.
            if (TextUtils.isEmpty(paramsJsonStr)) {
                throw new Exception("jsonStr cannot be empty");
            }
            // If the text parses to null, the conversion below throws a NullPointerException when
            // it reads the params' fields, and the catch below handles it.
            CTMapNavigationHybridParams params = JSON.parseObject(paramsJsonStr,
                    CTMapNavigationHybridParams.class);
            model = transToNativeNavigationModel(params);
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.toString();
        }

        if (model != null) {
            // This is static shared state on the manager and must be set before the dialog opens.
            // Each later call overwrites it, so the most recent caller's platform wins.
            CTMapNavigationManager.currentCallPlatform = callPlatform;
            CTMapNavigationManager.popMapNavigationDialog(activity, model, new OnMapNavigationSelectedListener() {
                @Override
                public void onMapSelected(MapSelectedResultModel resultModel) {
                    // A null result or a missing callback means nothing is reported back.
                    if (callback != null && resultModel != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // put can only fail on an invalid key or value, so the empty catch
                            // leaves at worst an empty object, which is still delivered.
                            jsonObject.put("selectMap", resultModel.getMapName());
                        } catch (JSONException e) {
                        }
                        callback.onCallback(jsonObject);
                    }
                }
            });
        } else {
            // The trace map keeps the raw input string so a failed parse can be reproduced from
            // the log.
            Map<String, Object> traceExtMap = new HashMap<>();
            traceExtMap.put("paramsJsonStr", paramsJsonStr);
            if (paramsExtJson != null && paramsExtJson.platform != null) {
                traceExtMap.put("fromPlatformName", paramsExtJson.platform.getName());
            }
            CTMapNavigationLogUtil.logNavigateError(type, "showMapNavigationForHybrid", null, errorMsg, traceExtMap);
        }
    }

    public static void showMapPoiForHybrid(Activity activity,
                                           String paramsJsonStr,
                                           CTMapNavigationHybridParamsExt paramsExtJson, OnMapNavigationCallback callback) {
        // This follows the same flow as the navigation entry point, but it uses the POI marker
        // manager and the POIMARKER type.
        CTMapNavigationBehaviorType type = CTMapNavigationBehaviorType.POIMARKER;

        CTMapNavigationCallPlatform callPlatform = null;
        if (paramsExtJson != null) {
            callPlatform = paramsExtJson.platform;
        }

        CTMapNavigationLogUtil.logCallParams(activity, type, "showMapPoiForHybrid",
                paramsJsonStr, callPlatform);

        CTMapPoiMarkerModel model = null;
        String errorMsg = null;
        try {
            if (TextUtils.isEmpty(paramsJsonStr)) {
                throw new Exception("jsonStr cannot be empty");
            }
            CTMapPoiMarkerHybridParams markerHybridParams = JSON.parseObject(paramsJsonStr,
                    CTMapPoiMarkerHybridParams.class);
            model = transToNativePoiMarkerModel(markerHybridParams);
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.toString();
        }

        if (model != null) {
            // This static field is set on the POI manager, which is separate from the navigation
            // manager's field.
            CTMapPoiMarkerManager.currentCallPlatform = callPlatform;
            CTMapPoiMarkerManager.popMapPoiMarkerDialog(activity, model, new OnMapNavigationSelectedListener() {
                @Override
                public void onMapSelected(MapSelectedResultModel resultModel) {
                    if (callback != null && resultModel != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("selectMap", resultModel.getMapName());
                        } catch (JSONException e) {
                        }
                        callback.onCallback(jsonObject);
                    }
                }
            });
        } else {
            // Unlike the navigation error path, this map records only the platform name, not the
            // raw parameter string.
            Map<String, Object> map = new HashMap<>();
            if (paramsExtJson != null && paramsExtJson.platform != null) {
                map.put("fromPlatformName", paramsExtJson.platform.getName());
            }
            CTMapNavigationLogUtil.logNavigateError(type, "showMapPoiForHybrid", null, errorMsg, map);
        }
    }

    /** 转model */
    private static CTMapNavigationModel transToNativeNavigationModel(CTMapNavigationHybridParams params) {
        // The start point always uses coordinateType, while the destination uses coordinateType2
        // when it is given. For example, coordinateType "A" with an empty coordinateType2 gives
        // both points type "A".
        String coordinateType = params.coordinateType; //用于目标经纬度，类型不传的情况 或者 当定位来自hybrid的时候，fromLocation的类型就是这个值
        String coordinateType2 = params.coordinateType2; //可选
        if (TextUtils.isEmpty(coordinateType2)) {
            //为空 则fromLocation和toLocation坐标类型相同
            coordinateType2 = coordinateType;
        }

        // The latitude and longitude are passed through exactly as parsed; no range check or
        // conversion happens here.
        final CTMapNavigationLatLng fromLocation = new CTMapNavigationLatLng(
                coordinateType, params.fromLatitude, params.fromLongitude
        );
        final CTMapNavigationLatLng toLocation = new CTMapNavigationLatLng(
                coordinateType2, params.toLatitude, params.toLongitude
        );

        // Each point keeps its own region type, independent of its coordinate type.
        fromLocation.setRegionType(params.fromRegionType);
        toLocation.setRegionType(params.toRegionType);

        CTMapNavigationModel model = new CTMapNavigationModel();
        model.setFromLatLng(fromLocation);
        model.setToLatLng(toLocation);

        model.setFromAddressTitle(params.fromAddressTitle);
        model.setToAddressTitle(params.toAddressTitle);

        // The navigation mode and the from-user-location flag are copied as received; reading them
        // is left to the navigation manager.
        model.setNavigateMode(params.navigateMode);
        model.setNavigateFromUserLocation(params.navigateFromUserLocation);

        // The Google and Baidu identifiers are optional extras and are copied even when they are
        // null.
        model.setFromGoogleAddressTitle(params.fromGoogleAddressTitle);
        model.setToGoogleAddressTitle(params.toGoogleAddressTitle);
        model.setFromGooglePlaceId(params.fromGooglePlaceId);
        model.setToGooglePlaceId(params.toGooglePlaceId);

        model.setFromBaiduUid(params.fromBaiduUid);
        model.setToBaiduUid(params.toBaiduUid);
        return model;
    }

    /** poi 的model */
    private static CTMapPoiMarkerModel transToNativePoiMarkerModel(CTMapPoiMarkerHybridParams params) {
        CTMapPoiMarkerModel model = new CTMapPoiMarkerModel();

        // A POI marker has a single coordinate, so it takes only coordinateType, with no second
        // type and no fallback.
        CTMapNavigationLatLng latLng = new CTMapNavigationLatLng(
                params.coordinateType, params.latitude, params.longitude);
        latLng.setRegionType(params.regionType);
        model.setLatLng(latLng);

        model.setAddressTitle(params.addressTitle);
        model.setContent(params.content);

        model.setGoogleAddressTitle(params.googleAddressTitle);
        model.setGooglePlaceId(params.googlePlaceId);
        return model;
    }
}
