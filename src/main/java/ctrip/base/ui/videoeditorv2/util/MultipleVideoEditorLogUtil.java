/*
 * Builds parameter maps for video-editor analytics events and sends them through CCLogUtil under
 * fixed event names. Callers can build the common fields once with getLogBase and pass that map as
 * pageInfo to the event methods. Several event methods copy pageInfo into a new HashMap and add
 * their own keys, so those methods leave the caller's map unchanged. Each method first calls
 * PatchProxy.proxy, and returns the patched result instead of running its own body when
 * isSupported is set. Most events go to logTrace, a few go to logDevTrace, and reCreateLog goes to
 * logMetric.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.commoncomponent.util.CCLogUtil;
import ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorConfig;
import ctrip.base.ui.videoeditorv2.callback.CTMultipleVideoEditorResultCallbackModel;
import ctrip.base.ui.videoeditorv2.model.LogVideoMetaInfo;
import ctrip.base.ui.videoeditorv2.player.EditorPlayerVideoMetaInfo;
import ctrip.foundation.util.DeviceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MultipleVideoEditorLogUtil {
    /**
     * Fallback page code for getPageCode; getPageCode writes the same text as a literal, so
     * changing only this constant does not change what it returns.
     */
    public static final String DEFAULT_PAGE_CODE = "platform_widget_video_edit";
    /**
     * Read by every method, which passes it to PatchProxy.proxy with its arguments, their types
     * and its own number; only a result with isSupported set replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the config's page id only when the config is non-null and the id is non-empty; a null
     * config or a page id of "" both give "platform_widget_video_edit".
     */
    public static String getPageCode(CTMultipleVideoEditorConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 35707, new Class[]{ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorConfig.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return config != null && !TextUtils.isEmpty(config.getPageId()) ? config.getPageId() : "platform_widget_video_edit";
    }

    /**
     * With a null config the map is empty even when videos is given. With a config, biztype, ext
     * and source are always put, even as null values, which HashMap accepts. The videos key is
     * added only when videos is non-null.
     */
    public static Map<String, Object> getLogBase(CTMultipleVideoEditorConfig config, String videos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config, videos}, null, changeQuickRedirect, true, 35708, new Class[]{ctrip.base.ui.videoeditorv2.CTMultipleVideoEditorConfig.class, String.class});
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> map = new HashMap<>();
        if (config != null) {
            map.put("biztype", config.getBiztype());
            map.put("ext", config.getExt());
            map.put("source", config.getSource());
            if (videos != null) {
                map.put("videos", videos);
            }
        }
        return map;
    }

    /**
     * Forwards pageInfo as-is with no copy and no added keys; every method below that takes only
     * pageInfo follows this pattern with its own event name.
     */
    public static void callLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35709, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_call", pageInfo);
    }

    public static void videoClipShowLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35711, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_trim", pageInfo);

    }

    public static void backLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35710, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_back", pageInfo);
    }

    public static void videoCoverShowLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35714, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_cover", pageInfo);

    }

    public static void videoStickerShowLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35713, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_sticker", pageInfo);

    }

    public static void videoFilterShowLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35712, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_videofilter", pageInfo);

    }

    public static void musicShowLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35715, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("o_platform_video_edit_music", pageInfo);

    }

    public static void videoClipTabClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35719, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_trim", pageInfo);

    }

    public static void videoCoverTabClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35718, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_cover", pageInfo);

    }

    public static void videoStickerTabClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35716, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_sticker", pageInfo);
    }

    public static void videoFilterTabClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35717, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_videofilter", pageInfo);
    }

    public static void musicClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35720, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_music", pageInfo);
    }

    public static void playLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35721, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_play", pageInfo);

    }

    /**
     * The copy is taken before errorCode and errorMsg are put, so these two values win over
     * same-named keys in pageInfo. The event goes to logDevTrace rather than logTrace.
     */
    public static void playerPreviewErrorLog(Map<String, Object> pageInfo, int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{pageInfo, errorCode, errorMsg}, null, changeQuickRedirect, true, 35722, new Class[]{Map.class, Integer.TYPE, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("errorCode", errorCode);
        map.put("errorMsg", errorMsg);

        CCLogUtil.logDevTrace("o_platform_video_edit_preview_error", map);
    }

    public static void pauseLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35723, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_pause", pageInfo);

    }

    public static void seekLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35724, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_seek", pageInfo);

    }

    public static void trimComfirmLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35725, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_trim_comfirm", pageInfo);

    }

    public static void trimCancelLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35726, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_trim_cancel", pageInfo);

    }

    public static void coverLocalClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35727, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_cover_local", pageInfo);

    }

    public static void reCreateLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35728, new Class[]{Map.class}).isSupported) return;
        // Sent as a metric with a fixed value of 0, so the record carries only the event name and
        // pageInfo.
        CCLogUtil.logMetric("o_video_edit_reCreate", 0f, pageInfo);

    }

    /**
     * pageInfo is copied first, so the coverUrl and coverFrom arguments override any same-named
     * keys already in it.
     */
    public static void coverComfirmLog(Map<String, Object> pageInfo, String coverUrl, String coverFrom) {
        if (PatchProxy.proxy(new Object[]{pageInfo, coverUrl, coverFrom}, null, changeQuickRedirect, true, 35729, new Class[]{Map.class, String.class, String.class}).isSupported) return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("coverUrl", coverUrl);
        map.put("coverFrom", coverFrom);
        CCLogUtil.logTrace("c_platform_video_edit_cover_comfirm", map);
    }

    public static void coverCancelLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35730, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_cover_cancel", pageInfo);

    }

    /**
     * Adds filterName after the copy, so the argument replaces any filterName already in pageInfo.
     */
    public static void videofilterSytelLog(Map<String, Object> pageInfo, String filterName) {
        if (PatchProxy.proxy(new Object[]{pageInfo, filterName}, null, changeQuickRedirect, true, 35731, new Class[]{Map.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("filterName", filterName);
        CCLogUtil.logTrace("c_platform_video_edit_videofilter_sytle", map);
    }

    /**
     * Shares the cn_name key with videoStickerLengthClickLog; the two differ only in event name.
     */
    public static void videoStickerStyleClickLog(Map<String, Object> pageInfo, String cn_name) {
        if (PatchProxy.proxy(new Object[]{pageInfo, cn_name}, null, changeQuickRedirect, true, 35732, new Class[]{Map.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("cn_name", cn_name);

        CCLogUtil.logTrace("c_platform_video_edit_sticker_sytle", map);
    }

    public static void videoStickerLengthClickLog(Map<String, Object> pageInfo, String cn_name) {
        if (PatchProxy.proxy(new Object[]{pageInfo, cn_name}, null, changeQuickRedirect, true, 35733, new Class[]{Map.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("cn_name", cn_name);
        CCLogUtil.logTrace("c_platform_video_edit_sticker_length", map);

    }

    public static void musicStyleLog(Map<String, Object> pageInfo, String musicName) {
        if (PatchProxy.proxy(new Object[]{pageInfo, musicName}, null, changeQuickRedirect, true, 35734, new Class[]{Map.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        map.put("musicName", musicName);

        CCLogUtil.logTrace("c_platform_video_edit_music_style", map);
    }

    public static void musicCutLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35735, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_music_cut", pageInfo);

    }

    public static void musicVolumeLog(Map<String, Object> pageInfo, boolean isOn) {
        // PatchProxy receives the boolean as a byte, 1 or 0, while the declared parameter type
        // stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{pageInfo, isOn ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 35736, new Class[]{Map.class, Boolean.TYPE}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        // Logged as the string "on" or "off" rather than as a boolean.
        map.put("volume", isOn ? "on" : "off");

        CCLogUtil.logTrace("c_platform_video_edit_music_volume", map);
    }

    public static void nextClickLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35737, new Class[]{Map.class}).isSupported) return;
        CCLogUtil.logTrace("c_platform_video_edit_next", pageInfo);

    }

    public static void cancelGenerateLog(Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, null, changeQuickRedirect, true, 35738, new Class[]{Map.class}).isSupported) return;
        // Goes to logDevTrace, unlike the neighbouring click events.
        CCLogUtil.logDevTrace("o_platform_video_edit_cancel_generate", pageInfo);

    }

    /**
     * Reports a finished edit result: the time as generateSpeedTime, the result model plus
     * isModifyEdit as a JSON string under info, and metadata of the output video as a JSON string
     * under resultVideo. The whole body sits in one try, so a failure at any step prints the stack
     * trace and skips the event entirely.
     */
    public static void callback_infoLog(boolean isModifyEdit, float time, Map<String, Object> pageInfo, CTMultipleVideoEditorResultCallbackModel model, EditorPlayerVideoMetaInfo metaInfo) {
        if (PatchProxy.proxy(new Object[]{isModifyEdit ? (byte) 1 : (byte) 0, new Float(time), pageInfo, model, metaInfo}, null, changeQuickRedirect, true, 35739, new Class[]{Boolean.TYPE, Float.TYPE, Map.class, CTMultipleVideoEditorResultCallbackModel.class, EditorPlayerVideoMetaInfo.class}).isSupported)
            return;
        try {
            Map<String, Object> map = new HashMap<>();
            if (pageInfo != null) {
                map.putAll(pageInfo);
            }
            map.put("generateSpeedTime", time);
            // If the model does not convert to a JSONObject, the cast or the following put throws;
            // the catch below then drops the event.
            JSONObject info = (JSONObject) JSON.toJSON(model);
            info.put("isModifyEdit", isModifyEdit);
            map.put("info", info.toJSONString());
            // This call catches its own exceptions, so a null or partly bad metaInfo still yields
            // an object to serialize here.
            LogVideoMetaInfo logVideoMetaInfoFromVideoMetaInfo = getLogVideoMetaInfoFromVideoMetaInfo(metaInfo);
            map.put("resultVideo", JSON.toJSONString(logVideoMetaInfoFromVideoMetaInfo));
            CCLogUtil.logTrace("c_platform_video_edit_callback_info", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The failure-specific keys go in first and pageInfo last, so a pageInfo entry named code,
     * errorMsg or any other of these keys replaces the value set here.
     */
    public static void generateVideoFaiLog(float time, boolean isFileExists, int code, String msg,
                                           String path, Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{new Float(time), isFileExists ? (byte) 1 : (byte) 0, new Integer(code), msg, path, pageInfo}, null, changeQuickRedirect, true, 35740, new Class[]{Float.TYPE, Boolean.TYPE, Integer.TYPE, String.class, String.class, Map.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("errorMsg", msg);
        map.put("fileIsExists", isFileExists);
        map.put("generateSpeedTime", time);
        map.put("outputVideoPath", path);
        // The available size is divided by 1024 three times, so 2147483648 becomes 2.0 under
        // freeDiskSpace.
        float diskAvailableSize = (float) DeviceUtil.getDiskAvailableSize();
        map.put("freeDiskSpace", ((diskAvailableSize / 1024.0f) / 1024.0f) / 1024.0f);
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        CCLogUtil.logTrace("c_platform_video_edit_tx_generate_fail", map);
    }


    /**
     * isCustomize picks both the event name and the key for size. For example, true with
     * "720x1280" logs c_platform_video_edit_cover_size with trulySize=720x1280, while false logs
     * the o_ event with defaultSize. Exceptions are printed and the event is skipped.
     */
    public static void videoCoverEditClip(boolean isCustomize, String size, Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{isCustomize ? (byte) 1 : (byte) 0, size, pageInfo}, null, changeQuickRedirect, true, 35742, new Class[]{Boolean.TYPE, String.class, Map.class}).isSupported)
            return;
        try {
            String logType = isCustomize ? "c_platform_video_edit_cover_size" : "o_platform_video_edit_cover_size";
            Map<String, Object> map = new HashMap<>();
            map.put(isCustomize ? "trulySize" : "defaultSize", size);
            // Both null and empty maps are skipped. Copying after size means a pageInfo key named
            // trulySize or defaultSize would override it.
            if (pageInfo != null && !pageInfo.isEmpty()) {
                map.putAll(pageInfo);
            }
            CCLogUtil.logTrace(logType, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void musicTipToastShowLog(String tip, Map<String, Object> pageInfo) {
        if (PatchProxy.proxy(new Object[]{tip, pageInfo}, null, changeQuickRedirect, true, 35743, new Class[]{String.class, Map.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        // Put before pageInfo is copied, so a tipToast entry in pageInfo takes precedence.
        map.put("tipToast", tip);
        if (pageInfo != null) {
            map.putAll(pageInfo);
        }
        CCLogUtil.logTrace("o_platform_video_edit_music_toast", map);
    }

    /**
     * Creation and release both log under the same event name; only operationName, "create" or
     * "release", tells them apart.
     */
    public static void logTXVideoEditorInstance(boolean isCreate, String txInstanceId, String from) {
        if (PatchProxy.proxy(new Object[]{isCreate ? (byte) 1 : (byte) 0, txInstanceId, from}, null, changeQuickRedirect, true, 35744, new Class[]{Boolean.TYPE, String.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("operationName", isCreate ? "create" : "release");
        map.put("txInstanceId", txInstanceId);
        map.put("operationFrom", from);
        CCLogUtil.logDevTrace("o_platform_video_edit_tx_instance_create", map);
    }

    /**
     * Dev-trace record pairing an instance id with the name of the API called on it.
     */
    public static void logTXVideoEditorApiCall(String txInstanceId, String api) {
        if (PatchProxy.proxy(new Object[]{txInstanceId, api}, null, changeQuickRedirect, true, 35745, new Class[]{String.class, String.class}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("txInstanceId", txInstanceId);
        map.put("apiName", api);
        CCLogUtil.logDevTrace("o_platform_video_edit_tx_api_call_name", map);
    }

    /**
     * Uses no pageInfo. The map always holds type=video and functionType=filter, and isDone
     * chooses between the done and clear events.
     */
    public static void onFilterSwitchClick(boolean isDone) {
        if (PatchProxy.proxy(new Object[]{isDone ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 35746, new Class[]{Boolean.TYPE}).isSupported)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "video");
        map.put("functionType", "filter");
        CCLogUtil.logTrace(isDone ? "pic_editor_function_done" : "pic_editor_function_clear", map);
    }

    /**
     * Converts player metadata into the log model field by field inside one try. If info or its
     * path is null, the exception is printed and the partly filled object is still returned, never
     * null.
     */
    public static LogVideoMetaInfo getLogVideoMetaInfoFromVideoMetaInfo(EditorPlayerVideoMetaInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 35741, new Class[]{EditorPlayerVideoMetaInfo.class});
        if (result.isSupported) {
            return (LogVideoMetaInfo) result.result;
        }
        LogVideoMetaInfo logVideoMetaInfo = new LogVideoMetaInfo();
        try {
            logVideoMetaInfo.path = info.videoPath;
            // Duration is divided by 1000, so 15500 becomes 15.5.
            logVideoMetaInfo.length = info.videoDuration / 1000f;
            logVideoMetaInfo.width = info.width;
            logVideoMetaInfo.height = info.height;
            logVideoMetaInfo.bitrate = info.bitrate;
            logVideoMetaInfo.fps = info.fps;
            // File.length returns 0 for a missing file. A null videoPath throws here, after path
            // through fps are already set, leaving fileSize and size unset.
            logVideoMetaInfo.fileSize = new File(info.videoPath).length();
            // fileSize divided by 1024, so 3145728 bytes gives 3072.0.
            logVideoMetaInfo.size = logVideoMetaInfo.fileSize / 1024f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logVideoMetaInfo;
    }
}
