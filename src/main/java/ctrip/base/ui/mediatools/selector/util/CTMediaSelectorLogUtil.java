/*
 * Builds parameter maps for media-selector analytics events and sends them through UBTLogUtil, or
 * through CTMediaToolsLogApiProvider for the selected-callback data event. Each public method
 * first hands its arguments to PatchProxy.proxy and returns early when it reports the call as
 * supported; otherwise it builds a fresh map from caller extras plus its own keys. The error and
 * filter dumps are gated by the remote logErrorData switch in CTMediaSelectorMCDConfigUtil. The
 * two permission events share getPermissionMap, so both report camera, audio and photo grants in
 * the same 1/2 encoding.
 */
package ctrip.base.ui.mediatools.selector.util;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorCallbackLogModel;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 媒体选择器日志统计 工具类
 */
public class CTMediaSelectorLogUtil {
    /**
     * Patch redirect passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs the final selection as one o_img_selected_callback trace, and a null list logs nothing.
     * Caller extras are copied first, so the count, mediatype and selectInfo keys written
     * afterwards replace any extra with the same name.
     */
    public static void allSelectedCallBackLog(List<CTMediaSelectorMediaInfo> selectedList, Map<String, Object> extraLog) {
        if (PatchProxy.proxy(new Object[]{selectedList, extraLog}, null, changeQuickRedirect, true, 33974, new Class[]{List.class, Map.class}).isSupported) {
            return;
        }
        if (selectedList == null) return;
        Map<String, Object> paramMap = new HashMap<>();
        if (extraLog != null) {
            paramMap.putAll(extraLog);
        }
        // One summary per selected item, holding its index, album and original file path; the
        // whole list is sent as a single JSON string under selectInfo.
        List<CTMediaSelectorCallbackLogModel> callbackLogModels = new ArrayList<>();
        // The batch is reported as picture unless any item is a video. For [picture, video,
        // picture] the loop sets video at the second item and nothing resets it.
        String mediaType = "picture";
        for (CTMediaSelectorMediaInfo mediaInfo : selectedList) {
            CTMediaSelectorCallbackLogModel callbackLogModel = new CTMediaSelectorCallbackLogModel();
            callbackLogModel.index = mediaInfo.getIndex();
            callbackLogModel.album = mediaInfo.getCurrentAlbum();
            callbackLogModel.path = mediaInfo.getOriginalFilePath();
            callbackLogModels.add(callbackLogModel);
            if (mediaInfo instanceof CTMediaSelectorVideoInfo) {
                mediaType = "video";
            }
        }
        paramMap.put("count", selectedList.size());
        paramMap.put("mediatype", mediaType);
        paramMap.put("selectInfo", JSON.toJSONString(callbackLogModels));
        UBTLogUtil.logTrace("o_img_selected_callback", paramMap);
    }

    /**
     * Encodes each grant as 1 when held and 2 when not. Camera and audio use fixed permission
     * sets, while photo checks the picker permissions the caller passes in; callers then add their
     * own keys to the returned map.
     */
    private static Map<String, Object> getPermissionMap(String[] pickerPermissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pickerPermissions}, null, changeQuickRedirect, true, 33978, new Class[]{String[].class});
        if (proxyResult.isSupported) {
            return (Map<String, Object>) proxyResult.result;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("camera", CTMediaToolsPermissionsUtil.checkHasPermissions(CTMediaToolsPermissionsUtil.getOpenCameraPermissions()) ? 1 : 2);
        paramMap.put("audio", CTMediaToolsPermissionsUtil.checkHasPermissions(CTMediaToolsPermissionsUtil.getAudioPermissions()) ? 1 : 2);
        paramMap.put("photo", CTMediaToolsPermissionsUtil.checkHasPermissions(pickerPermissions) ? 1 : 2);
        return paramMap;
    }

    /**
     * Dev trace for an action on a selector item, with status sent as returnCode and behavior sent
     * unchanged.
     */
    public static void itemClick(CTMediaSelectorMediaInfo mediaInfo, int status, String behavior) {
        if (PatchProxy.proxy(new Object[]{mediaInfo, new Integer(status), behavior}, null, changeQuickRedirect, true, 33979, new Class[]{CTMediaSelectorMediaInfo.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        if (mediaInfo != null) {
            // A serialization failure only drops itemDataStr; the event is still sent with the
            // remaining keys.
            try {
                paramMap.put("itemDataStr", JSON.toJSONString(mediaInfo));
            } catch (Exception ignored) {
            }
        }
        paramMap.put("imagePickerVersion", "v3");
        paramMap.put("behavior", behavior);
        paramMap.put("returnCode", status);
        UBTLogUtil.logDevTrace("o_asset_select_item_info", paramMap);
    }

    /**
     * Passes the caller's map through unchanged as the o_img_call trace.
     */
    public static void logCall(Map<String, Object> extraLog) {
        if (PatchProxy.proxy(new Object[]{extraLog}, null, changeQuickRedirect, true, 33973, new Class[]{Map.class}).isSupported) {
            return;
        }
        UBTLogUtil.logTrace("o_img_call", extraLog);
    }

    public static void logErrorData(CTMediaSelectorMediaInfo mediaInfo) {
        if (PatchProxy.proxy(new Object[]{mediaInfo}, null, changeQuickRedirect, true, 33980, new Class[]{CTMediaSelectorMediaInfo.class}).isSupported) {
            return;
        }
        // Sends only when the remote logErrorData switch is on; the first such check also triggers
        // the lazy config load.
        if (CTMediaSelectorMCDConfigUtil.logErrorData()) {
            Map<String, Object> paramMap = new HashMap<>();
            if (mediaInfo != null) {
                try {
                    paramMap.put("itemDataStr", JSON.toJSONString(mediaInfo));
                } catch (Exception ignored) {
                }
            }
            paramMap.put("imagePickerVersion", "v3");
            UBTLogUtil.logDevTrace("o_asset_select_error_data", paramMap);
        }
    }

    /**
     * Dumps an album record tagged with dateType Album, under the same remote switch as
     * logErrorData.
     */
    public static void logFilterData(CTMediaSelectorAlbumInfo albumInfo) {
        if (PatchProxy.proxy(new Object[]{albumInfo}, null, changeQuickRedirect, true, 33981, new Class[]{CTMediaSelectorAlbumInfo.class}).isSupported) {
            return;
        }
        if (CTMediaSelectorMCDConfigUtil.logErrorData()) {
            Map<String, Object> paramMap = new HashMap<>();
            if (albumInfo != null) {
                try {
                    paramMap.put("itemDataStr", JSON.toJSONString(albumInfo));
                } catch (Exception ignored) {
                }
            }
            paramMap.put("imagePickerVersion", "v3");
            paramMap.put("dateType", "Album");
            UBTLogUtil.logDevTrace("o_asset_select_filter", paramMap);
        }
    }

    /**
     * Permission snapshot at page open. The page's log entries are merged after the grant flags,
     * so a camera, audio or photo key in openPageLog overrides the computed value.
     */
    public static void logInitPermissionInfo(Map<String, Object> openPageLog, String[] pickerPermissions) {
        if (PatchProxy.proxy(new Object[]{openPageLog, pickerPermissions}, null, changeQuickRedirect, true, 33976, new Class[]{Map.class, String[].class}).isSupported) {
            return;
        }
        Map<String, Object> paramMap = getPermissionMap(pickerPermissions);
        if (openPageLog != null) {
            paramMap.putAll(openPageLog);
        }
        UBTLogUtil.logTrace("o_asset_selected_permission_info", paramMap);
    }

    public static void logResultPermissionDataInfo(Map<String, Object> openPageLog, int status, String[] pickerPermissions) {
        if (PatchProxy.proxy(new Object[]{openPageLog, new Integer(status), pickerPermissions}, null, changeQuickRedirect, true, 33977, new Class[]{Map.class, Integer.TYPE, String[].class}).isSupported) {
            return;
        }
        Map<String, Object> paramMap = getPermissionMap(pickerPermissions);
        if (openPageLog != null) {
            paramMap.putAll(openPageLog);
        }
        // status is written after the merge, so it replaces any count key that came from
        // openPageLog.
        paramMap.put("count", status);
        UBTLogUtil.logTrace("o_asset_selected_data_info", paramMap);
    }

    /**
     * Records a failed task. With a null throwable, only errorMsg and the version tag are sent.
     */
    public static void logTaskError(Throwable throwable, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{throwable, errorMsg}, null, changeQuickRedirect, true, 33982, new Class[]{Throwable.class, String.class}).isSupported) {
            return;
        }
        HashMap<String, Object> logMap = new HashMap<>();
        if (throwable != null) {
            logMap.put("throwableStackTrace", ThreadUtils.getStackTraceString(throwable.getStackTrace()));
            logMap.put("throwable_toString", throwable.toString());
        }
        logMap.put("errorMsg", errorMsg);
        logMap.put("imagePickerVersion", "v3");
        UBTLogUtil.logDevTrace("o_img_task_error", logMap);
    }

    /**
     * Unlike the other events, this one goes through CTMediaToolsLogApiProvider and carries the
     * caller's tag and raw callback payload as strings.
     */
    public static void mediaSelectedCallBackLog(String innerMethodTag, String configData) {
        if (PatchProxy.proxy(new Object[]{innerMethodTag, configData}, null, changeQuickRedirect, true, 33975, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("dataFrom", innerMethodTag);
        paramMap.put("callBackData", configData);
        CTMediaToolsLogApiProvider.logDevTrace("o_img_selected_callback_data", paramMap);
    }

}
