/*
 * A sensor event listener whose two callbacks are empty, so any readings and accuracy changes it
 * receives are ignored.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class MySensorListener :SensorEventListener{
    override fun onSensorChanged(event: SensorEvent) {
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
