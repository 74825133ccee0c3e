/*
 * Answers the React Native call getNotificationStatus with the device's silent-mode flag and media
 * volume. Each call is traced first, then AudioManager is read through the current foreground
 * activity. Any exception is reported and answered with a fallback of isMute false and volume 0.0,
 * so the caller still gets a map.
 */
package com.ctrip.minotro.crn.plugin

import android.app.Activity
import android.content.Context
import android.media.AudioManager

import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap

import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod
import ctrip.foundation.FoundationContextHolder

/**
 * 获取静音状态的原生插件
 */
class EBKNotificationCheck : CRNPlugin {

    companion object {
        const val NAME = "EBKNotificationCheck"
    }

    @CRNPluginMethod("getNotificationStatus")
    fun getNotificationStatus(
        activity: Activity,
        function: String,
        param: ReadableMap,
        callback: Callback?
    ) {
        RNPluginTraceUtils.traceNotificationCheck(function, param)
        try {
            // With no current activity, or one that is finishing, the method returns without
            // invoking the callback at all.
            val context: Activity = FoundationContextHolder.getCurrentActivity()?.takeIf { !it.isFinishing } ?: return
            val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Volume is a fraction of the music stream's maximum, e.g. 7 of 15 gives about 0.467.
            val currentVolume = actualVolume.toDouble() / maxVolume
            // Mute comes from the ringer mode, not the music stream, so vibrate mode counts as not
            // muted.
            val isMute = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT

            CRNPluginManager.gotoCallback(
                callback,
                WritableNativeMap().also {
                    it.putBoolean("isMute", isMute)
                    it.putDouble("volume", currentVolume)
                }
            )
        } catch (e: Exception) {
            e.boom("getNotificationStatus")
            CRNPluginManager.gotoCallback(callback, WritableNativeMap().also {
                it.putBoolean("isMute", false)
                it.putDouble("volume", 0.0)
            })
        }
    }

    /**
     * Reports the failure under the event key below, tagged with the class name and the method
     * tag, e.g. EBKNotificationCheck-getNotificationStatus.
     */
    private fun Exception.boom(tag: String) {
        reportException(
            "o_hotel_ebk_base_error",
            EBKNotificationCheck::class.simpleName + "-" + tag,
            "pluginCatchError"
        )
    }

    override fun getPluginName(): String? {
        return NAME
    }
}
