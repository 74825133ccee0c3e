/*
 * Sends trace events for the floating player through VideoPlayerLogApiProvider.logTrace, with one
 * fixed trace key per method. Methods that add fields put them into a new HashMap first and then
 * putAll the caller's logBaseMap, so a base entry with the same key replaces the added field.
 * logClick, logError, logPauseClick and logPlayClick pass logBaseMap through unchanged. Each
 * method returns early when PatchProxy reports the call as handled by changeQuickRedirect.
 */
package ctrip.base.ui.videofloating

import com.alibaba.fastjson.JSON
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider
import ctrip.business.plugin.util.CTVideoPlayerFloatingPluginUtil

import java.util.HashMap

object CTVideoPlayerFloatingLog {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Records a call with CTVideoPlayerFloatingPluginUtil.lasShowJson under "params" when it is
     * non-null, and with the config serialized by fastjson under "paramsFromConfig".
     */
    fun logCall(config: CTVideoPlayerFloatingConfig, logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(config, logBaseMap), this, changeQuickRedirect, false, 35845, arrayOf<Class<*>>(CTVideoPlayerFloatingConfig::class.java, MutableMap::class.java)).isSupported) {
            return
        }
        val hashMap = HashMap<String, Any?>()
        // An exception while filling these two fields is caught and ignored. Whatever was added
        // before it stays in the map, and the trace is still sent with the base entries.
        try {
            if (CTVideoPlayerFloatingPluginUtil.lasShowJson != null) {
                hashMap["params"] = CTVideoPlayerFloatingPluginUtil.lasShowJson
            }
            hashMap["paramsFromConfig"] = JSON.toJSONString(config)
        } catch (unused: Exception) {
        }
        // Added last, so a "params" or "paramsFromConfig" key in logBaseMap overwrites the values
        // set above.
        hashMap.putAll(logBaseMap)
        VideoPlayerLogApiProvider.logTrace("o_platform_video_tripWindow_call", hashMap)
    }

    fun logClick(logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(logBaseMap), this, changeQuickRedirect, false, 35846, arrayOf<Class<*>>(MutableMap::class.java)).isSupported) {
            return
        }
        VideoPlayerLogApiProvider.logTrace("c_platform_video_tripWindow", logBaseMap)
    }

    /**
     * closeBy is stored even when it is null, as a null entry, and a "closeBy" key in logBaseMap
     * takes precedence over it.
     */
    fun logClose(closeBy: String?, logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(closeBy, logBaseMap), this, changeQuickRedirect, false, 35847, arrayOf<Class<*>>(String::class.java, MutableMap::class.java)).isSupported) {
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["closeBy"] = closeBy
        hashMap.putAll(logBaseMap)
        VideoPlayerLogApiProvider.logTrace("c_platform_video_tripWindow_close", hashMap)
    }

    fun logError(logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(logBaseMap), this, changeQuickRedirect, false, 35852, arrayOf<Class<*>>(MutableMap::class.java)).isSupported) {
            return
        }
        VideoPlayerLogApiProvider.logTrace("o_platform_video_tripWindow_error", logBaseMap)
    }

    /**
     * The three durations are stored as given, null included; nothing is computed or checked here,
     * and same-named base keys override them.
     */
    fun logLength(totalDuration: Double?, playDuration: Double?, startDuration: Double?, logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(totalDuration, playDuration, startDuration, logBaseMap), this, changeQuickRedirect, false, 35850, arrayOf<Class<*>>(Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, MutableMap::class.java)).isSupported) {
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["total_duration"] = totalDuration
        hashMap["play_duration"] = playDuration
        hashMap["start_duration"] = startDuration
        hashMap.putAll(logBaseMap)
        VideoPlayerLogApiProvider.logTrace("o_platform_video_tripWindow_length", hashMap)
    }

    /**
     * The start and end times are logged as given, with no difference computed; either may be
     * null.
     */
    fun logLoading(loadingStartTime: Long?, loadingEndTime: Long?, logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(loadingStartTime, loadingEndTime, logBaseMap), this, changeQuickRedirect, false, 35851, arrayOf<Class<*>>(Long::class.javaObjectType, Long::class.javaObjectType, MutableMap::class.java)).isSupported) {
            return
        }
        val hashMap = HashMap<String, Any?>()
        hashMap["loadingStartTime"] = loadingStartTime
        hashMap["loadingEndTime"] = loadingEndTime
        hashMap.putAll(logBaseMap)
        VideoPlayerLogApiProvider.logTrace("o_platform_video_tripWindow_loading", hashMap)
    }

    fun logPauseClick(logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(logBaseMap), this, changeQuickRedirect, false, 35849, arrayOf<Class<*>>(MutableMap::class.java)).isSupported) {
            return
        }
        VideoPlayerLogApiProvider.logTrace("c_platform_video_tripWindow_pause", logBaseMap)
    }

    fun logPlayClick(logBaseMap: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(logBaseMap), this, changeQuickRedirect, false, 35848, arrayOf<Class<*>>(MutableMap::class.java)).isSupported) {
            return
        }
        VideoPlayerLogApiProvider.logTrace("c_platform_video_tripWindow_play", logBaseMap)
    }
}
