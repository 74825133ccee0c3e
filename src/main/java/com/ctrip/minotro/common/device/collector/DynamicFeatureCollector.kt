/*
 * Gathers the battery level, an auto-click flag and a screen-recording flag on a background thread
 * and writes them as JSON to the debug trace log, repeating at a fixed interval. startCollection
 * reads the dynamic switch from CollectorConfig once. When it is on, startCollection schedules a
 * Runnable after the configured initial delay. Each run reschedules the same Runnable with the
 * configured interval, so collection keeps repeating for the life of the process.
 */
package com.ctrip.minotro.common.device.collector

import com.android.app.trace.DebugTrace
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.device.event.MotionEventCollector
import com.ctrip.minotro.common.device.screen.ScreenRecordMonitor
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.util.LinkedHashMap

/**
 * 收集动态特征的
 */
class DynamicFeatureCollector {

    private fun newFeatureMap(): Map<String, Any> {
        AppMethodBeat.i(1398)
        val result = LinkedHashMap<String, Any>()
        AppMethodBeat.o(1398)
        return result
    }

    /**
     * 开始收集
     * @param isLogin 是否已经登录
     */
    fun startCollection(isLogin: Boolean) {
        AppMethodBeat.i(1393)
        // The switch is checked only here, so a loop that has already started is never re-checked.
        if (!CollectorConfig.isDynamicEnabled()) {
            LogUtil.i(CollectorConfig.logTag, "dynamic is not enabled!")
            AppMethodBeat.o(1393)
            return
        }
        LogUtil.i(CollectorConfig.logTag, "dynamic is enabled!")
        // With default config, the first run happens 60 s after this call and later runs every 300
        // s, at 60 s, 360 s, 660 s and so on.
        ThreadUtils.runOnBackgroundThread(object : Runnable {
            override fun run() {
                AppMethodBeat.i(1403)
                // A LinkedHashMap keeps insertion order, so the logged JSON lists the keys in the
                // order they are put.
                val featureMap = LinkedHashMap<String, Any>()
                featureMap["device_battery"] = DeviceUtil.getCurrentBatteryValue()
                // The flags are read fresh on every run, so each log shows the state at that
                // moment.
                featureMap["has_auto_clicked"] = MotionEventCollector.autoClickBefore
                featureMap["has_screen_recorded"] = ScreenRecordMonitor.isRecording
                newFeatureMap().apply {
                    featureMap.putAll(this)
                }
                DebugTrace.traceCustomLog("collectDynamicFeature", JSONUtils.toJson(featureMap))

                LogUtil.i(CollectorConfig.logTag, "collect dynamic task has done!")
                // Reschedule itself at the configured interval
                ThreadUtils.runOnBackgroundThread(this, CollectorConfig.getDynamicInterval())
                AppMethodBeat.o(1403)
            }
        }, CollectorConfig.getDynamicInitDelay())
        AppMethodBeat.o(1393)
    }
}
