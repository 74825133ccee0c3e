/*
 * Records accelerometer, gyroscope and step-counter readings into a MotionModel as text joined by
 * "|". startCollectMotionData registers this listener for each sensor the device has at the
 * fastest rate and then calls reset on the model. onSensorChanged appends each reading until that
 * sensor's count passes maxCollectCount. stopCollectMotionData unregisters the same sensors. Every
 * sensor field is null when the sensor service or that sensor is missing, and those sensors are
 * then skipped.
 */
package ctrip.android.sephone.apiutils.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class MotionHelper(private val mContext: Context, private val mMotionModel: MotionModel) :
    SensorEventListener {
    /**
     * Null when the context gives no SensorManager, which also leaves all three sensor fields
     * null.
     */
    private var mSensorManager: SensorManager? =
        mContext?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var mAccelerometerSensor: Sensor? =
        mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var mGyroscopeSensor: Sensor? =
        mSensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private var mCounterSensor: Sensor? =
        mSensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)


    /**
     * A null builder is skipped. For example, "a" followed by "b" gives "a|b", with no separator
     * in front of the first item.
     */
    private fun appendDataToStringBuilder(sb: StringBuilder?, newData: String) {
        if (sb != null) {
            if (sb.length > 0) {
                sb.append("|")
            }
            sb.append(newData)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type == null) {
            return
        }

        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // 加速度
                if (event.values?.size ?: 0 >= 3) {
                    // Because the check is <=, counts 0 through 10 all pass, so up to 11 samples
                    // are stored per start.
                    if (mMotionModel.accelerationDataCount <= maxCollectCount) {
                        mMotionModel.accelerationDataCount++
                        appendDataToStringBuilder(
                            mMotionModel.accelerationData,
                            "x:${event.values!![0]}y:${event.values!![1]}z:${event.values!![2]}"
                        )
                    }
                }
            }
            Sensor.TYPE_GYROSCOPE -> {
                // 陀螺仪
                if (event.values?.size ?: 0 >= 3) {
                    if (mMotionModel.gyroDataCount <= maxCollectCount) {
                        mMotionModel.gyroDataCount++
                        appendDataToStringBuilder(
                            mMotionModel.gyroData,
                            "x:${event.values!![0]}y:${event.values!![1]}z:${event.values!![2]}"
                        )
                    }
                }
            }
            Sensor.TYPE_STEP_COUNTER -> {
                // 计步器
                val values = event.values
                if (values?.isNotEmpty() == true) {
                    // Stores values[0], the step total the sensor reports, under the same cap of
                    // 11.
                    if (mMotionModel.stepsCount <= maxCollectCount) {
                        mMotionModel.stepsCount++
                        appendDataToStringBuilder(mMotionModel.steps, "${values[0]}")
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Nothing happens, and reset is not called, when no SensorManager is available.
     */
    fun startCollectMotionData() {
        if (mSensorManager != null) {
            if (mAccelerometerSensor != null) {
                mSensorManager?.registerListener(
                    this,
                    mAccelerometerSensor,
                    SensorManager.SENSOR_DELAY_FASTEST
                )
            }
            if (mGyroscopeSensor != null) {
                mSensorManager?.registerListener(
                    this,
                    mGyroscopeSensor,
                    SensorManager.SENSOR_DELAY_FASTEST
                )
            }
            if (mCounterSensor != null) {
                mSensorManager?.registerListener(
                    this,
                    mCounterSensor,
                    SensorManager.SENSOR_DELAY_FASTEST
                )
            }
            mMotionModel.reset()
        }
    }

    /**
     * Unregisters each sensor one by one, so calling this when not registered only repeats the
     * unregister calls.
     */
    fun stopCollectMotionData() {
        if (mSensorManager != null) {
            if (mAccelerometerSensor != null) {
                mSensorManager?.unregisterListener(this, mAccelerometerSensor)
            }
            if (mGyroscopeSensor != null) {
                mSensorManager?.unregisterListener(this, mGyroscopeSensor)
            }
            if (mCounterSensor != null) {
                mSensorManager?.unregisterListener(this, mCounterSensor)
            }
        }
    }

    companion object {
        /**
         * Upper bound on each sensor's sample count, checked before the count is increased.
         */
        val maxCollectCount = 10
    }
}
