package ctrip.android.ai.kit.device

import android.hardware.Sensor
import ctrip.android.ai.kit.device.collector.DynamicFeatureCollector
import ctrip.android.ai.kit.device.collector.StaticFeatureCollector
import ctrip.android.ai.kit.device.sensor.SensorMonitor
import ctrip.android.login.User

/**
 * Starts the device feature collection: samples the sensors the dynamic collector reports, then
 * schedules the static (once) and dynamic (periodic) collectors, each gated by its own config.
 */
object FeatureCollector {

    /** Sensor type to the name used in the dynamic collector's keys ("emulator_<name>", "<name>_values"). */
    private val sensorConfigs: Map<Int, String> = linkedMapOf(
        Sensor.TYPE_ACCELEROMETER to "Accelerometer",
        Sensor.TYPE_GYROSCOPE to "Gyroscope",
        Sensor.TYPE_MAGNETIC_FIELD to "Magnetic"
    )

    fun getSensorConfigs(): Map<Int, String> = sensorConfigs

    fun collectDeviceInfo() {
        val isLogin = User.isMemberLogin() || User.isNonMemberLogin()
        for (sensorType in sensorConfigs.keys) {
            SensorMonitor.collectOnce(sensorType)
        }
        StaticFeatureCollector().collectOnce(isLogin)
        DynamicFeatureCollector().collect(isLogin)
    }
}
