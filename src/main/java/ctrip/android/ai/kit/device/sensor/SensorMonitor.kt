package ctrip.android.ai.kit.device.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.ctrip.infosec.firewall.v2.sdk.PrivacyManager
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext
import com.ctrip.infosec.firewall.v2.sdk.enums.ActionType
import com.google.gson.Gson
import com.knightboost.lancet.api.annotations.Proxy
import com.knightboost.lancet.api.annotations.TargetMethod
import com.knightboost.lancet.api.annotations.TargetClass
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SensorMonitor {

    private const val TAG = "AIMonitor_Sensor"
    /**
     * Resolved on first use from the application context held by FoundationContextHolder, so that
     * context must already be set.
     */
    private val sensorManager by lazy {
        AppMethodBeat.i(11334)
        val manager = FoundationContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        AppMethodBeat.o(11334)
        manager
    }

    private val activeListeners = ConcurrentHashMap<Int, SensorEventListener>()
    private val sensorDataCache = ConcurrentHashMap<Int, CopyOnWriteArrayList<SensorData>>()
    private const val MAX_CACHE_SIZE = 5

    private val getSensorManager: SensorManager
        private inline get() {
            AppMethodBeat.i(11325)
            return sensorManager.also {
                AppMethodBeat.o(11325)
            }
        }

    /**
     * Processes sensor events off the sensor callback thread, one at a time.
     */
    internal val singleThreadPool: ExecutorService = Executors.newSingleThreadExecutor()


    /**
     * Caches sensor data for a specific sensor type, maintaining a maximum size.
     * If the cache already holds MAX_CACHE_SIZE entries, the oldest data is removed.
     *
     * @param sensorType The type of sensor to cache data for
     * @param data The sensor data to cache
     */
    internal fun cacheSensorData(sensorType: Int, data: SensorData) {
        AppMethodBeat.i(11331)
        // compute runs atomically per key, so the size check, eviction and append cannot
        // interleave for the same sensor type; the list never holds more than MAX_CACHE_SIZE
        // entries.
        sensorDataCache.compute(sensorType) { _, list ->
            (list ?: CopyOnWriteArrayList()).also {
                // With MAX_CACHE_SIZE = 5, the sixth sample for a type drops the first, leaving
                // samples 2 to 6 in arrival order.
                if (it.size >= MAX_CACHE_SIZE) {
                    it.removeAt(0) // Remove oldest data point
                }
                it.add(data)
            }
        }
        AppMethodBeat.o(11331)
    }

    /**
     * Collects sensor data for a one time. It'll unregisterListener after onSensorChanged.
     *
     * @param sensorType The type of sensor to collect data from
     * @param samplingPeriodUs The sampling period (default: SensorManager.SENSOR_DELAY_NORMAL)
     */
    fun collectOnce(sensorType: Int, samplingPeriodUs: Int = SensorManager.SENSOR_DELAY_NORMAL) {
        AppMethodBeat.i(11327)
        val sensor = getDefaultSensor(getSensorManager, sensorType)
        if (sensor == null) {
            LogUtil.e(TAG, "sensor $sensorType is not available")
            AppMethodBeat.o(11327)
            return
        }

        val listener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                AppMethodBeat.i(11323)
                AppMethodBeat.o(11323)
            }

            override fun onSensorChanged(event: SensorEvent) {
                AppMethodBeat.i(11321)
                // Unregistering before handing off means later events from this registration are
                // no longer delivered, so one call normally caches one sample; events already
                // queued may still arrive and each would add its own sample.
                getSensorManager.unregisterListener(this)
                activeListeners.remove(sensorType, this)
                singleThreadPool.submit {
                    AppMethodBeat.i(11320)
                    try {
                        val data = SensorData(
                            sensorType = sensorType,
                            values = event.values.clone(),
                            timestamp = event.timestamp
                        )
                        cacheSensorData(sensorType, data)
                        LogUtil.i(TAG, "origin sensorType = $sensorType, data = ${Gson().toJson(data.values)}")
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "onSensorChanged catch exception", e)
                    }
                    AppMethodBeat.o(11320)
                }
                AppMethodBeat.o(11321)
            }
        }

        // The listener is stored before registration so that an event arriving immediately can
        // find it and unregister it; a second call for the same type replaces the stored listener,
        // and only that one can then be unregistered by type, though each listener still
        // unregisters itself on its first event.
        activeListeners[sensorType] = listener
        registerListener(getSensorManager, listener, sensor, samplingPeriodUs)
        AppMethodBeat.o(11327)
    }

    /**
     * Stops collecting data from a specific sensor type.
     *
     * @param sensorType The type of sensor to stop collecting from
     */
    internal fun unregisterListener(sensorType: Int) {
        AppMethodBeat.i(11330)
        // Does nothing when no listener is stored for the type, so repeated calls are harmless.
        activeListeners[sensorType]?.let {
            getSensorManager.unregisterListener(it)
            activeListeners.remove(sensorType)
        }
        AppMethodBeat.o(11330)
    }

    /**
     * Retrieves the cached sensor data for a specific sensor type.
     *
     * @param sensorType The type of sensor to get data for
     * @return List of cached SensorData, or null if no data is available
     */
    fun getCachedData(sensorType: Int): List<SensorData>? {
        AppMethodBeat.i(11333)
        // Returns a copy, so callers never see later evictions or additions; null means no sample
        // has been cached for this type yet.
        return sensorDataCache[sensorType]?.toList().also {
            AppMethodBeat.o(11333)
        }
    }

    @Proxy
    @TargetMethod(methodName = "getDefaultSensor")
    @TargetClass(value = "android.hardware.SensorManager")
    private fun getDefaultSensor(manager: SensorManager, sensorType: Int): Sensor? {
        // The sensor is looked up only when the privacy check answers listen; any other answer
        // makes collectOnce log the sensor as unavailable and return.
        if (ActionType.listen == PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.SensorManager", "getDefaultSensor")) {
            return manager.getDefaultSensor(sensorType)
        }

        return null
    }

    @Proxy
    @TargetMethod(methodName = "registerListener")
    @TargetClass(value = "android.hardware.SensorManager")
    private fun registerListener(manager: SensorManager, listener: SensorEventListener, sensor: Sensor, samplingPeriodUs: Int): Boolean {
        // When the privacy check refuses, nothing is registered, yet collectOnce keeps the
        // listener in activeListeners until unregisterListener is called for that type.
        if (ActionType.listen == PrivacyManager.getInstance().checkPrivacy(FwBaseContext.getAppContext(), "android.hardware.SensorManager", "registerListener")) {
            return manager.registerListener(listener, sensor, samplingPeriodUs)
        }

        return false
    }
}
