/*
 * Answers the CRN call isEnableTripGeom with a map whose value key holds 1. Each call is traced
 * first. The success and failure paths send the same map, so whenever the callback runs the caller
 * sees the switch as enabled. The plugin name matches the React Native module name of
 * IBUTripGeomSwitchManager.
 */
package com.ctrip.minotro.crn.plugin

import android.app.Activity

import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap

import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod

/**
 * 获取inter geom开关状态的原生插件
 */
class IBUTripGeomSwitchPlugin : CRNPlugin {

    companion object {
        const val PLUGIN_NAME = "IBUTripGeomSwitchManager"
        const val RESULT_KEY = "value"
        const val ENABLE_VALUE = "1"
    }

    @CRNPluginMethod("isEnableTripGeom")
    fun isEnableTripGeom(
        activity: Activity,
        function: String,
        param: ReadableMap,
        callback: Callback?
    ) {
        RNPluginTraceUtils.traceTripGeomSwitchPlugin(function, param)
        try {
            CRNPluginManager.gotoCallback(callback, successMap())
        } catch (e: Exception) {
            // A failure is reported as IBUTripGeomSwitchPlugin-isEnableTripGeom before the
            // callback is invoked again with the same result.
            e.boom("isEnableTripGeom")
            CRNPluginManager.gotoCallback(callback, successMap())
        }
    }

    /**
     * Builds a new map on each call, holding value set to 1.
     */
    private fun successMap() = WritableNativeMap().apply {
        putString(RESULT_KEY, ENABLE_VALUE)
    }

    private fun Exception.boom(tag: String) {
        reportException(
            "o_hotel_ebk_base_error",
            IBUTripGeomSwitchPlugin::class.simpleName + "-" + tag,
            "pluginCatchError"
        )
    }

    override fun getPluginName(): String? {
        return PLUGIN_NAME
    }
}
