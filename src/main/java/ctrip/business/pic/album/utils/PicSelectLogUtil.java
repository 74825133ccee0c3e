package ctrip.business.pic.album.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.plugin.InvokFromPlatform;

/**
 * Traces of the album page: how it was opened, the media permission it has, the add-photo button
 * and the empty state of a refused permission, videos refused for their size or length, errors
 * reading a picked file, and what is handed back. Each trace copies the caller's base map (the
 * page's fields), so the caller's map is never changed.
 */
public class PicSelectLogUtil {

    /**
     * A fresh map is made on every call, so keys added here never reach the caller's map. A null
     * base map gives an empty trace.
     */
    private static Map<String, Object> copy(Map<String, Object> baseMap) {
        Map<String, Object> traceMap = new HashMap<>();
        if (baseMap != null) {
            traceMap.putAll(baseMap);
        }
        return traceMap;
    }

    /**
     * This trace does not start from a base map. It records the activity's class name and the enum
     * names, or null for any that is missing.
     */
    public static void logAlbumInitParam(Activity activity, String params, AlbumConfig.ViewMode viewMode, InvokFromPlatform from) {
        Map<String, Object> traceMap = new HashMap<>();
        traceMap.put("page", activity != null ? activity.getClass().getName() : null);
        traceMap.put("params", params);
        traceMap.put("mode", viewMode != null ? viewMode.name() : null);
        traceMap.put("from", from != null ? from.name() : null);
        CTMediaToolsLogApiProvider.logDevTrace("o_album_init_param", traceMap);
    }

    public static void logInitPermissionInfo(Map<String, Object> baseMap, String[] permissions) {
        Map<String, Object> traceMap = copy(baseMap);
        // Arrays.toString writes the permissions as "[a, b]".
        traceMap.put("permissions", permissions != null ? Arrays.toString(permissions) : null);
        CTMediaToolsLogApiProvider.logDevTrace("o_album_init_permission", traceMap);
    }

    public static void logResultPermissionDataInfo(Map<String, Object> baseMap, int count, String[] permissions) {
        Map<String, Object> traceMap = copy(baseMap);
        // count is whatever number the caller passes in.
        traceMap.put("count", count);
        traceMap.put("permissions", permissions != null ? Arrays.toString(permissions) : null);
        CTMediaToolsLogApiProvider.logDevTrace("o_album_permission_data", traceMap);
    }

    public static void logShowAddPhotoBtn(Map<String, Object> baseMap) {
        // No keys are added here; the trace carries only the page's base fields.
        CTMediaToolsLogApiProvider.logTrace("o_album_add_photo_show", copy(baseMap));
    }

    public static void logClickAddPhotoBtn(Map<String, Object> baseMap) {
        CTMediaToolsLogApiProvider.logTrace("c_album_add_photo", copy(baseMap));
    }

    public static void logShowNoPermissionEmptyState(Map<String, Object> baseMap) {
        CTMediaToolsLogApiProvider.logTrace("o_album_no_permission_show", copy(baseMap));
    }

    public static void logClickNoPermissionEmptyStateSetting(Map<String, Object> baseMap) {
        CTMediaToolsLogApiProvider.logTrace("c_album_no_permission_setting", copy(baseMap));
    }

    public static void logClickNoPermissionEmptyStateTakePhoto(Map<String, Object> baseMap) {
        CTMediaToolsLogApiProvider.logTrace("c_album_no_permission_take_photo", copy(baseMap));
    }

    /**
     * A video refused for its size, both in MB.
     */
    public static void logVideoSizeLimit(Map<String, Object> baseMap, double videoSize, double maxSize) {
        Map<String, Object> traceMap = copy(baseMap);
        traceMap.put("videoSize", videoSize);
        traceMap.put("maxSize", maxSize);
        CTMediaToolsLogApiProvider.logTrace("o_album_video_size_limit", traceMap);
    }

    /**
     * A video refused for its length, both in milliseconds.
     */
    public static void logVideoTimeLimit(Map<String, Object> baseMap, long duration, long maxDuration) {
        Map<String, Object> traceMap = copy(baseMap);
        traceMap.put("duration", duration);
        traceMap.put("maxDuration", maxDuration);
        CTMediaToolsLogApiProvider.logTrace("o_album_video_time_limit", traceMap);
    }

    public static void logError(String method, String error, Map<String, Object> baseMap) {
        Map<String, Object> traceMap = copy(baseMap);
        traceMap.put("method", method);
        traceMap.put("error", error);
        CTMediaToolsLogApiProvider.logDevTrace("o_album_error", traceMap);
    }

    /**
     * What the page hands back: the pictures chosen or the video chosen.
     */
    public static void allSelectedCallBackLog(Object result, Map<String, Object> baseMap) {
        // The field names must stay as they are, because any consumer of these traces reads them
        // by key.
        Map<String, Object> traceMap = copy(baseMap);
        // A list is taken to be the chosen pictures, and its size is the count. A VideoInfo counts
        // as one video. Any other type is logged without a type or count.
        if (result instanceof List) {
            traceMap.put("type", "image");
            traceMap.put("count", ((List<?>) result).size());
        } else if (result instanceof VideoInfo) {
            traceMap.put("type", "video");
            traceMap.put("count", 1);
        }
        // The whole result is serialised with fastjson, so large selections make large traces.
        traceMap.put("result", result != null ? JSON.toJSONString(result) : null);
        CTMediaToolsLogApiProvider.logTrace("o_album_all_selected_callback", traceMap);
    }
}
