/*
 * Samples touch events from activities at a throttled rate and checks each sampled event on a
 * background thread to see whether its input device is virtual and reports keyboard and D-pad
 * sources but no touchscreen. When a sample matches, it marks the click as automatic. On
 * configured device brands it can also broadcast an anti-hack event and write traces. Every
 * threshold comes from the "MotionEventConfig" mobile config. collectMotionEventInfo must run
 * first, because it is what registers the touch listeners. The sampling timestamp is written on
 * the calling thread, while the click flags and report timestamp are written on the background
 * thread.
 */
package com.ctrip.minotro.common.device.event

import android.os.Build
import android.view.InputDevice
import android.view.MotionEvent

import com.android.app.trace.DebugTrace
import com.android.common.app.FEbkBaseActivity
import com.android.common.utils.JSONUtils

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.component.CtripActivityShadow
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

object MotionEventCollector {

    private const val logTag = "AIMonitor_MotionEvent"
    /**
     * Starts at 0, so the first event always passes the sampling gate.
     */
    private var lastEventTime = 0L
    /**
     * Each lazy value is computed on first access and then kept for the life of the process, so
     * later config updates are not picked up.
     */
    private val configModelLazy = lazy { loadConfigModel() }
    private val enabledLazy = lazy { computeEnabled() }
    private val deviceBrandsLazy = lazy { loadDeviceBrands() }
    private val collectIntervalLazy = lazy { computeCollectInterval() }
    private val reportIntervalLazy = lazy { computeReportInterval() }
    private val rejectEnabledLazy = lazy { computeReject() }

    /**
     * 上一次点击是否是自动点击
     */
    var latestClickAuto = false
        private set

    /**
     * true表示之前有过自动点击
     */
    var autoClickBefore = false
        private set
    /**
     * Matched by substring against the configured deviceBrand entries.
     */
    val deviceModel = Build.BRAND + "_" + Build.MODEL
    private var lastReportTime = 0L



    @JvmStatic
    fun collectMotionEventInfo() {
        // The log runs before the enable check, so it appears even when collection is off.
        LogUtil.i(logTag, "collect motion event info config = ${configModel?.configJSON()}, device = ${Build.BRAND}_${Build.MODEL}")
        // When disabled, no listener is registered and eventProcess is never reached through these
        // hooks.
        if (!isEnabled) return
        FEbkBaseActivity.setDeviceIdListener(object : IDeviceIdListener {
            override fun onDispatchTouchEvent(ev: MotionEvent) {
                eventProcess(ev)
            }
        })
        CtripActivityShadow.setDeviceIdListener(object : IDeviceIdListener {
            override fun onDispatchTouchEvent(ev: MotionEvent) {
                eventProcess(ev)
            }
        })
    }

    private val configModel get() = configModelLazy.value
    private val isEnabled get() = enabledLazy.value
    private val deviceBrands get() = deviceBrandsLazy.value
    private val collectInterval get() = collectIntervalLazy.value
    private val reportInterval get() = reportIntervalLazy.value
    private val isRejectEnabled get() = rejectEnabledLazy.value

    private fun loadConfigModel(): CtripMobileConfigManager.CtripMobileConfigModel? {
        return CtripMobileConfigManager.getMobileConfigModelByCategory("MotionEventConfig")
    }

    private fun computeEnabled(): Boolean {
        // Only an integer 1 enables collection; a missing config or key gives false.
        return configModel?.configJSON()?.optInt("enable") == 1
    }

    private fun loadDeviceBrands(): JSONArray? {
        return configModel?.configJSON()?.optJSONArray("deviceBrand")
    }

    private fun computeCollectInterval(): Long {
        // The config value is in seconds and is converted to milliseconds; a missing key or config
        // gives 60 s, i.e. 60000 ms.
        val interval = configModel?.configJSON()?.optLong("collectInterval", 60) ?: 60
        return interval * 1000
    }

    private fun computeReportInterval(): Long {
        val interval = configModel?.configJSON()?.optLong("reportInterval", 60) ?: 60
        return interval * 1000
    }

    private fun computeReject(): Boolean {
        return configModel?.configJSON()?.optInt("reject") == 1
    }

    fun eventProcess(event: MotionEvent) {
        val now = System.currentTimeMillis()
        // With a 60000 ms interval, an event exactly 60000 ms after the last sample is dropped,
        // and one at 60001 ms passes.
        if (now - lastEventTime <= collectInterval) return
        try {
            // The timestamp is updated before the detection result is known, so the throttle
            // applies whether or not the device is suspicious.
            lastEventTime = now
            // Only the device id and the first pointer's tool type are handed to the background
            // task, not the MotionEvent itself.
            val deviceId = event.deviceId
            val toolType = event.getToolType(0)
            ThreadUtils.runOnBackgroundThread {
                try {
                    val isSuspicious = isSuspiciousDevice(EventInfo(deviceId, toolType))
                    if (isSuspicious) {
                        // Both flags are set before the brand filter, so detection is recorded
                        // even on devices not in the brand list.
                        autoClickBefore = true
                        latestClickAuto = true
                        //当前机型
                        if (!matchesBrand(deviceModel, deviceBrands)) return@runOnBackgroundThread
                        if (isRejectEnabled) {
                            sendAntiHackMessage()
                        }
                        val traceTags = mutableMapOf<String, Any>()
                        traceTags["model"] = deviceModel
                        traceTags["rejectEnabled"] = isRejectEnabled
                        // Only the dev trace is throttled by reportInterval; traceDetection runs
                        // on every suspicious sample from a listed brand.
                        if (System.currentTimeMillis() - lastReportTime > reportInterval) {
                            lastReportTime = System.currentTimeMillis()
                            UBTLogUtil.logDevTrace("o_bbz_reject_motion_event", traceTags)
                        }
                        traceDetection(
                            autoClickBefore, latestClickAuto, isRejectEnabled, traceTags
                        )
                    } else {
                        // Only the latest flag resets; once set, autoClickBefore stays true for
                        // the process lifetime.
                        latestClickAuto = false
                    }
                } catch (e: Exception) {
                    LogUtil.e(logTag, "detectVirtualMaliciousClick failed!", e)
                }
            }
        } catch (e: Throwable) {
            LogUtil.e(logTag, "event getToolType failed!", e)
        }
    }

    //是否是可疑输入设备
    private fun isSuspiciousDevice(eventInfo: EventInfo): Boolean {
        val (deviceId, toolType) = eventInfo
        // An unknown device id counts as not suspicious.
        val device = InputDevice.getDevice(deviceId) ?: return false

        val source = device.sources
        // 设备带键盘和方向键输入源，但不带触摸屏输入源
        val isKeyInputOnly =
            source and InputDevice.SOURCE_KEYBOARD != 0 && source and InputDevice.SOURCE_DPAD != 0 && source and InputDevice.SOURCE_TOUCHSCREEN == 0
        val isVirtual = device.isVirtual
        val isVirtualKeyboard =
            device.keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC && isVirtual && isKeyInputOnly
        // Both checks require a virtual device with key-only sources; they differ only in
        // requiring an alphabetic keyboard or a finger tool type.
        val isVirtualFingerTouch =
            device.isVirtual && toolType == MotionEvent.TOOL_TYPE_FINGER && isKeyInputOnly
        return isVirtualKeyboard || isVirtualFingerTouch
    }

    /**
     * Returns false for a null array; for example, with target "ABC_X1", the entry "ABC" matches
     * by case-sensitive substring.
     */
    private fun matchesBrand(target: String, data: JSONArray?): Boolean {
        return data?.run {
            (0 until length()).any { i ->
                val s = optString(i)
                //机型名包含配置项即命中
                target.contains(s)
            }
        } ?: false
    }


    /**
     * @param autoClickBefore 此次点击之前是否有过自动点击
     * @param latestClickAuto 现在是否是自动点击
     * @param rejectEnabled 配置是否开启拒绝自动点击功能
     * @param traceTags 埋点的标签
     */
    fun traceDetection(
        autoClickBefore: Boolean,
        latestClickAuto: Boolean,
        rejectEnabled: Boolean,
        traceTags: Map<String, Any>
    ) {
        // Insertion order is kept, and the keys written after putAll override any same-named
        // entries in traceTags.
        val tags: MutableMap<String, Any> = LinkedHashMap()
        tags.putAll(traceTags)
        tags["hasAutoClickBefore"] = autoClickBefore
        tags["isLatestClickIsAuto"] = latestClickAuto
        tags["rejectEnabled"] = rejectEnabled
        val params = JSONUtils.toJson(tags)
        DebugTrace.traceCustomLog(
            "detectVirtualMaliciousClick",
            params
        )
    }

    fun sendAntiHackMessage() {
        // The payload is empty; receivers can only react to the event name.
        val message = JSONObject()
        CtripEventCenter.getInstance()
            .sendMessage("ebk_anti_hack_detectVirtualMaliciousClick", message)
    }
}
