/*
 * Collects a periodic device profile on a background thread when CollectorConfig enables dynamic
 * collection. The first run waits dynamicInitDelay. Each run gathers battery, auto-click and
 * screen-record flags and per-sensor readings into a SourceData record, passes it to CollectUtil,
 * then reposts itself after dynamicInterval.
 */
package ctrip.android.ai.kit.device.collector

import ctrip.android.ai.datacollect.CollectUtil
import ctrip.android.ai.kit.device.FeatureCollector
import ctrip.android.ai.kit.device.event.MotionEventCollector
import ctrip.android.ai.kit.device.screen.ScreenRecordMonitor
import ctrip.android.ai.kit.device.sensor.SensorMonitor
import ctrip.android.ai.kit.device.sensor.isEmulator
import ctrip.android.ai.kit.device.sensor.toSensorArray
import ctrip.android.ai.model.SourceData
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

class DynamicFeatureCollector {

    /**
     * Each call that passes the switch starts its own self-repeating chain, and the isLogin value
     * given here is reused by every later run of that chain.
     */
    fun collect(isLogin: Boolean) {
        if (!CollectorConfig.dynamicEnabled) {
            LogUtil.i(CollectorConfig.TAG, "dynamic is not enabled!")
            return
        }
        LogUtil.i(CollectorConfig.TAG, "dynamic is enabled!")
        ThreadUtils.runOnBackgroundThread(object : Runnable {

            override fun run() {
                val data = mutableMapOf<String, Any?>()
                data["device_battery"] = DeviceUtil.getCurrentBatteryValue()
                data["has_auto_clicked"] = MotionEventCollector.hasAutoClickBefore()
                data["has_screen_recorded"] = ScreenRecordMonitor.hasScreenRecordBefore()
                data.putAll(collectSensorInfo())
                val result =
                    SourceData(
                        "ai_device_profile_dynamic",
                        "custom",
                        isLogin,
                        System.currentTimeMillis(),
                        data as Map<String, Any>
                    )
                CollectUtil.collectSourceData(result)
                LogUtil.i(CollectorConfig.TAG, "collect dynamic task has done!")
                // Reschedule itself for periodic collection
                ThreadUtils.runOnBackgroundThread(
                    this,
                    CollectorConfig.dynamicInterval
                )
            }

        }, CollectorConfig.dynamicInitDelay)
    }

    private fun collectSensorInfo(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        for ((sensorType, sensorName) in FeatureCollector.getSensorConfigs()) {
            // For a sensor named Gyroscope, the keys are emulator_gyroscope and gyroscope_values.
            val sensorEmulatorKey = "emulator_${sensorName.lowercase()}"
            val sensorValuesKey = "${sensorName.lowercase()}_values"
            val sensorData = SensorMonitor.getCachedData(sensorType)
            // False when there is no cached reading, so only an existing reading can mark the
            // sensor as emulated.
            result[sensorEmulatorKey] = sensorData?.isEmulator(0f) == true
            // Uses an empty array when nothing is cached or the conversion returns null, so each
            // configured sensor always gets both keys.
            result[sensorValuesKey] = if (sensorData == null) floatArrayOf() else
                sensorData.toSensorArray() ?: floatArrayOf()
        }
        return result
    }
}
