/*
 * Sends trace events for the multi-image editor through CCLogUtil.logTrace, each under a fixed
 * event key. getLogBase builds a shared parameter map from the config and the image count, and
 * most methods send a map the caller passes in. Some methods first write an extra field into that
 * map, and trimSizeClickLog, fliterNameClickLog, fliterApplyallLog and callbackLog write it
 * straight into the caller's map, so the key stays there for later events sent with the same map.
 * stickerItemActionLog copies the map first, and logFloatingLayerBlankClose builds its own.
 * getPageCode picks the page identifier and falls back to DEFAULT_PAGE_CODE.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.base.commoncomponent.util.CCLogUtil;
import ctrip.business.pic.edit.CTImageEditMode;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditResult;
import ctrip.business.pic.edit.widget.CTImageEditTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多图编辑打点工具
 */
public class MultipleImagesEditLogUtil {
    /**
     * Page code used when the config is null or its page id is null or empty.
     */
    public static final String DEFAULT_PAGE_CODE = "widget_img_edit";

    /**
     * Config fields are added only when mConfig is non-null, so a null config still gives mode,
     * mediatype and count. size is stored as count, so three images give count 3. The returned
     * HashMap can still be changed, and callers add fields to it before logging.
     */
    public static Map getLogBase(CTMultipleImagesEditConfig mConfig, int size) {
        Map map = new HashMap();
        if (mConfig != null) {
            map.put("biztype", mConfig.getBiztype());
            map.put("ext", mConfig.getExt());
            map.put("source", mConfig.getSource());
        }
        map.put("mode", "picture");
        map.put("mediatype", "picture");
        map.put("count", size);
        return map;
    }

    public static String getPageCode(CTMultipleImagesEditConfig mConfig) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // default code.
        if (mConfig != null && !TextUtils.isEmpty(mConfig.getPageId())) {
            return mConfig.getPageId();
        } else {
            return DEFAULT_PAGE_CODE;
        }
    }

    public static void callLog(Map<String, Object> map) {
        CCLogUtil.logTrace("o_platform_img_edit_call", map);
    }

    public static void nextClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_next", map);
    }

    public static void backClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_back", map);
    }

    public static void deleteLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_delete", map);
    }

    public static void trimClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_trim", map);
    }

    public static void trimShowLog(Map<String, Object> map) {
        CCLogUtil.logTrace("o_platform_img_edit_trim", map);
    }

    public static void trimSizeClickLog(Map<String, Object> map, String size) {
        // The value is written into the caller's map, not a copy, so trim_size stays set for every
        // later event logged with that same map.
        map.put("trim_size", size);
        CCLogUtil.logTrace("c_platform_img_edit_trim_size", map);
    }

    public static void locationClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_location", map);
    }

    public static void locationShowLog(Map<String, Object> map) {
        CCLogUtil.logTrace("o_platform_img_edit_location", map);
    }

    public static void locationDeleteLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_location_delete", map);
    }

    public static void locationOverturnLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_location_overturn", map);
    }

    public static void locationEditLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_location_edit", map);
    }

    public static void filterClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_filter", map);
    }

    public static void filterShowLog(Map<String, Object> map) {
        CCLogUtil.logTrace("o_platform_img_edit_filter", map);
    }

    public static void stickerShowLog(Map<String, Object> map) {
        CCLogUtil.logTrace("o_platform_img_edit_sticker", map);
    }

    public static void fliterNameClickLog(Map<String, Object> map, String filterName) {
        // filtername is written into the caller's map, so it also goes out with later events that
        // reuse the map; fliterApplyallLog below does the same.
        map.put("filtername", filterName);
        CCLogUtil.logTrace("c_platform_img_edit_fliter_name", map);
    }

    public static void fliterApplyallLog(Map<String, Object> map, String filterName) {
        map.put("filtername", filterName);
        CCLogUtil.logTrace("c_platform_img_edit_fliter_applyall", map);
    }

    public static void callbackLog(Map<String, Object> map, CTMultipleImagesEditResult callbackResult) {
        // The event is skipped when either argument is null. Otherwise fastjson turns the whole
        // result into one JSON string under editInfo.
        if (map == null || callbackResult == null) {
            return;
        }
        map.put("editInfo", JSON.toJSONString(callbackResult));
        CCLogUtil.logTrace("c_platform_img_edit_callback_info", map);
    }

    public static void stickerClickLog(Map<String, Object> map) {
        CCLogUtil.logTrace("c_platform_img_edit_sticker", map);
    }

    public static void stickerItemClickLog(Map<String, Object> map) {
        // With a null map no apply event is sent at all.
        if (map != null) {
            CCLogUtil.logTrace("c_platform_img_edit_sticker_apply", map);
        }
    }

    public static void stickerItemActionLog(String logTag, Map<String, Object> map, String tag) {
        // The fields are copied into a new map so cn_name is not left on the caller's shared map.
        // A null map gives an event that carries only cn_name, sent under the key the caller
        // passes as logTag.
        Map tempMap = new HashMap();
        if (map != null) {
            tempMap.putAll(map);
        }
        tempMap.put("cn_name", tag);
        CCLogUtil.logTrace(logTag, tempMap);
    }


    public static void showActionModesLog(Map<String, Object> map, List<CTImageEditTabLayout.Model> models) {
        if (models == null) {
            return;
        }
        // One show event is sent for each model whose mode is TAG, CLIP, FILTER or STICKER, and
        // other modes send nothing. If a mode appears twice, its event is sent twice.
        for (CTImageEditTabLayout.Model model : models) {
            if (model.mode == CTImageEditMode.TAG) {
                MultipleImagesEditLogUtil.locationShowLog(map);
            }
            if (model.mode == CTImageEditMode.CLIP) {
                MultipleImagesEditLogUtil.trimShowLog(map);
            }
            if (model.mode == CTImageEditMode.FILTER) {
                MultipleImagesEditLogUtil.filterShowLog(map);
            }
            if (model.mode == CTImageEditMode.STICKER) {
                MultipleImagesEditLogUtil.stickerShowLog(map);
            }
        }
    }

    /**
     * The floating layer of a mode (sticker menu, ...) was closed by a tap on the blank area around it.
     */
    public static void logFloatingLayerBlankClose(CTImageEditMode mode) {
        Map<String, Object> map = new HashMap<>();
        // A null mode is still logged, with a null type, rather than skipped.
        map.put("type", mode == null ? null : mode.getLogCode());
        CCLogUtil.logTrace("c_platform_img_edit_layer_blank_close", map);
    }
}
