/*
 * Builds key-value maps that describe navigation calls, errors, opened URIs, button clicks and
 * dialog exposure. Each method hands its map to CTNavigationLogApiProvider under a fixed event
 * name. The call, params, error, URI and empty-option methods send through logDevTrace, while the
 * cancel, map click and exposure methods use logTrace. Most null arguments are written as empty
 * strings rather than skipped, so each event keeps the same set of keys. Only logExposure moves
 * its work to a background thread, where it also reads coordinates, region types and a config
 * flag.
 */
package ctrip.android.map.navigation.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.CTMapNavigationCallPlatform;
import ctrip.android.map.navigation.NavigationUtil;
import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;
import ctrip.android.map.navigation.externalapi.CTNavigationLogApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapPoiMarkerModel;
import ctrip.android.map.navigation.model.NavigationDialogDataModel;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.type.NavigationMapType;
import com.ctrip.minotro.crn.plugin.navigation.widget.NavigationMapItemModel;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CTMapNavigationLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serializes a point as a JSON object with latitude, longitude and coordinateType; a null
     * point becomes the empty string. If a put throws, the exception is swallowed and the fields
     * added before it are still returned, so the output may be partial.
     */
    private static String getLatLngJson(CTMapNavigationLatLng latLng) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{latLng}, null, changeQuickRedirect, true, 23006,
                new Class[]{CTMapNavigationLatLng.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (latLng == null) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latLng.getLatitude());
            json.put("longitude", latLng.getLongitude());
            json.put("coordinateType", latLng.getCoordinateType());
        } catch (Exception e) {
        }

        return json.toString();
    }

    /**
     * Records a navigation call with the caller's Activity class name, or "context is null". It
     * differs from logCallParams only in the event name, so the two share one payload layout.
     */
    public static void logCall(
            Activity activity,
            CTMapNavigationBehaviorType behaviorType,
            String fromFunction,
            String paramsStr,
            CTMapNavigationCallPlatform callPlatform) {
        if (PatchProxy.proxy(new Object[]{activity, behaviorType, fromFunction, paramsStr, callPlatform}, null, changeQuickRedirect, true, 22999,
                new Class[]{Activity.class, CTMapNavigationBehaviorType.class, String.class, String.class,
                CTMapNavigationCallPlatform.class}).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("context_msg", activity == null ? "context is null" : activity.getClass().getName());
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        data.put("fromFunction", fromFunction);
        data.put("paramsStr", paramsStr);
        data.put("callPlatform", callPlatform != null ? callPlatform.getName() : "");
        // isMainThread is evaluated while the log is built, so it reflects the thread that called
        // this method.
        data.put("isMainThread", ThreadUtils.isMainThread());
        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location", data);
    }

    public static void logCallParams(
            Activity activity,
            CTMapNavigationBehaviorType behaviorType,
            String fromFunction,
            String paramsStr,
            CTMapNavigationCallPlatform callPlatform) {
        if (PatchProxy.proxy(new Object[]{activity, behaviorType, fromFunction, paramsStr, callPlatform}, null, changeQuickRedirect, true, 22998,
                new Class[]{Activity.class, CTMapNavigationBehaviorType.class, String.class, String.class,
                CTMapNavigationCallPlatform.class}).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("context_msg", activity == null ? "context is null" : activity.getClass().getName());
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        data.put("fromFunction", fromFunction);
        data.put("paramsStr", paramsStr);
        data.put("callPlatform", callPlatform != null ? callPlatform.getName() : "");
        data.put("isMainThread", ThreadUtils.isMainThread());
        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_params", data);
    }

    /**
     * Logs a failed navigation and names the map by its short key, e.g. GAODE is logged as
     * autonavi.
     */
    public static void logNavigateError(
            CTMapNavigationBehaviorType behaviorType,
            String fromFunction,
            NavigationMapType mapType,
            String errorMsg,
            Map<String, Object> exceptionData
    ) {
        if (PatchProxy.proxy(new Object[]{behaviorType, fromFunction, mapType, errorMsg, exceptionData}, null, changeQuickRedirect, true, 23000,
                new Class[]{CTMapNavigationBehaviorType.class, String.class, NavigationMapType.class, String.class,
                Map.class}).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        data.put("fromFunction", fromFunction);
        data.put("mapType", mapType != null ? mapType.getKey() : "");
        data.put("errorMsg", errorMsg);
        data.put("isMainThread", ThreadUtils.isMainThread());
        // exceptionData is merged last, so any of its keys that match a base key, such as
        // errorMsg, overwrite the base value.
        if (exceptionData != null) {
            data.putAll(exceptionData);
        }
        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_error", data);
    }

    public static void logOpenMapUri(
            CTMapNavigationBehaviorType behaviorType,
            NavigationMapType mapType,
            String uriStr,
            String errorMsg
    ) {
        if (PatchProxy.proxy(new Object[]{behaviorType, mapType, uriStr, errorMsg}, null, changeQuickRedirect, true, 23004,
                new Class[]{CTMapNavigationBehaviorType.class, NavigationMapType.class, String.class, String.class}).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        // This event names the map by its English name, e.g. AMap for GAODE, not by the short key
        // used in the error event.
        data.put("mapName", mapType != null ? mapType.getEnName() : "");
        data.put("openUri", uriStr);
        data.put("errorMsg", errorMsg);
        CTNavigationLogApiProvider.logDevTrace("o_map_navigate_open_uri", data);
    }

    /**
     * Reports which listed map apps are installed when no option can be shown. With seven enum
     * values, the map gets seven flags such as AMapInstalled and BaiduMapInstalled, plus
     * behaviorType. Any exception during the checks or the logging is swallowed, and the event is
     * then dropped.
     */
    public static void logNavigateEmptyOption(CTMapNavigationBehaviorType behaviorType) {
        if (PatchProxy.proxy(new Object[]{behaviorType}, null, changeQuickRedirect, true, 23001,
                new Class[]{CTMapNavigationBehaviorType.class}).isSupported) {
            return;
        }
        try {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
            for (NavigationMapType type : NavigationMapType.values()) {
                data.put(type.getEnName() + "Installed", CTNavigationExternalApiProvider.isAppInstalled(type.getPackageName()));
            }
            CTNavigationLogApiProvider.logDevTrace("o_map_navigate_location_empty_option", data);
        } catch (Exception e) {
        }
    }

    public static void logCancelBtnClick(CTMapNavigationBehaviorType behaviorType) {
        if (PatchProxy.proxy(new Object[]{behaviorType}, null, changeQuickRedirect, true, 23003,
                new Class[]{CTMapNavigationBehaviorType.class}).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        // logFrom is fixed to poicancel for every cancel click, whatever the behaviorType.
        data.put("logFrom", "poicancel");
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        CTNavigationLogApiProvider.logTrace("c_thirdmap_cancel_click", data);
    }

    /**
     * Logs the tapped map and the English name of every listed map. Nothing is logged when the
     * tapped item, its mapType or the list is null.
     */
    public static void logMapBtnClick(CTMapNavigationBehaviorType behaviorType, NavigationMapItemModel mapItemModel, List<NavigationMapItemModel> mapList) {
        if (PatchProxy.proxy(new Object[]{behaviorType, mapItemModel, mapList}, null, changeQuickRedirect, true, 23002,
                new Class[]{CTMapNavigationBehaviorType.class, NavigationMapItemModel.class, List.class}).isSupported) {
            return;
        }
        if (mapItemModel == null || mapItemModel.mapType == null || mapList == null) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");
        // mapTag and mapType carry the same short key.
        data.put("mapTag", mapItemModel.mapType.getKey());
        data.put("mapType", mapItemModel.mapType.getKey());
        data.put("mapName", mapItemModel.mapType.getEnName());
        JSONArray mapArray = new JSONArray();
        NavigationMapType recommendMap = null;
        // Items without a mapType are skipped. If several items have showRecommend, the last one
        // wins: for [AMap recommended, BaiduMap, GoogleMap recommended], recommendMap is GoogleMap
        // and mapList is ["AMap","BaiduMap","GoogleMap"].
        for (NavigationMapItemModel model : mapList) {
            if (model.mapType == null) {
                continue;
            }
            if (model.showRecommend) recommendMap = model.mapType;
            mapArray.put(model.mapType.getEnName());
        }
        if (recommendMap != null) {
            data.put("recommendMap", recommendMap.getEnName());
        }
        // mapList is stored as the JSON array's string form, not as a list object.
        data.put("mapList", mapArray.toString());

        CTNavigationLogApiProvider.logTrace("c_thirdmap_map_click", data);
    }

    /**
     * Logs what the navigation dialog showed, and returns without logging when the dialog model,
     * its map list or params is null. params may be a navigation model or a POI marker model; any
     * other type still logs, but without coordinates.
     */
    public static void logExposure(CTMapNavigationBehaviorType behaviorType, Object params, NavigationDialogDataModel dialogDataModel) {
        if (PatchProxy.proxy(new Object[]{behaviorType, params, dialogDataModel}, null, changeQuickRedirect, true,
                23005, new Class[]{CTMapNavigationBehaviorType.class, Object.class, NavigationDialogDataModel.class}).isSupported) {
            return;
        }
        if (dialogDataModel == null || dialogDataModel.mapList == null || params == null) {
            return;
        }

        // The event is built and sent on a background thread, so the region lookups and the config
        // read stay off the caller's thread. The captured arguments are read only when the task
        // runs, so changes made to them before then may show in the log.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23007, new Class[0]).isSupported) {
                    return;
                }
                final Map<String, Object> data = new HashMap<String, Object>();
                data.put("behaviorType", behaviorType != null ? behaviorType.toString() : "");

                if (params instanceof CTMapNavigationModel) {
                    CTMapNavigationModel model = (CTMapNavigationModel) params;
                    // The origin is logged only when navigation does not start from the user's
                    // location; otherwise from and fromRegionType are absent.
                    if (!model.isNavigateFromUserLocation()) {
                        data.put("from", getLatLngJson(model.getFromLatLng()));
                        data.put("fromRegionType", NavigationUtil.getRegionTypeForLog(model.getFromLatLng()));
                    }
                    data.put("to", getLatLngJson(model.getToLatLng()));
                    data.put("toRegionType", NavigationUtil.getRegionTypeForLog(model.getToLatLng()));
                } else if (params instanceof CTMapPoiMarkerModel) {
                    CTMapPoiMarkerModel model = (CTMapPoiMarkerModel) params;
                    data.put("to", getLatLngJson(model.getLatLng()));
                    data.put("toRegionType", NavigationUtil.getRegionTypeForLog(model.getLatLng()));
                }

                // Uses the same last-recommended-wins scan as logMapBtnClick but keeps only the
                // recommended map. showRecommend is written only when such a map exists, so its
                // absence means none was recommended.
                NavigationMapType recommendMap = null;
                for (NavigationMapItemModel model : dialogDataModel.mapList) {
                    if (model.mapType == null) {
                        continue;
                    }
                    if (model.showRecommend) recommendMap = model.mapType;
                }
                if (recommendMap != null) {
                    data.put("recommendMap", recommendMap.getEnName());
                    data.put("showRecommend", true);
                }

                data.put("showDisclaimers", dialogDataModel.showDisclaimers);
                // Reads the remote config when the task runs, so the logged value is the switch
                // state at send time, not when the dialog opened.
                data.put("openNavigateRecommendFlag", CTMapNavigationConfigUtil.openNavigateRecommendFlag());

                CTNavigationLogApiProvider.logTrace("map_navigation_exposure_01", data);
            }
        });
    }
}
