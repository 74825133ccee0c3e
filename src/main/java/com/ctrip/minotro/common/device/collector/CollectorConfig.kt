/*
 * Reads the collector settings from the mobile config category "DeviceCollectorConfig" and caches
 * each one. Each public getter reads a Lazy, whose initializer reads one key from the config JSON
 * on first use. The config model itself is also loaded lazily, only once. After the first read a
 * value never changes for the process lifetime. If the model or a key is missing, both switches
 * read false and the delays fall back to 10 s, 60 s and 300 s, returned in milliseconds. Each
 * method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls with matching ids.
 */
package com.ctrip.minotro.common.device.collector

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import org.json.JSONObject

/**
 * 采集配置，和MobileConfig通信
 */
object CollectorConfig {
    const val logTag = "AICollectorConfig"

    /**
     * Kotlin's lazy caches whatever the first call returns, including null, so a missing config is
     * never fetched again.
     */
    private val configModel: Lazy<CtripMobileConfigManager.CtripMobileConfigModel?> = lazy {
        loadConfigModel()
    }
    private val staticEnabled: Lazy<Boolean> = lazy {
        readStaticEnabled()
    }
    private val dynamicEnabled: Lazy<Boolean> = lazy {
        readDynamicEnabled()
    }
    private val staticInitDelay: Lazy<Long> = lazy {
        readStaticInitDelay()
    }
    private val dynamicInitDelay: Lazy<Long> = lazy {
        readDynamicInitDelay()
    }
    private val dynamicInterval: Lazy<Long> = lazy {
        readDynamicInterval()
    }

    private fun loadConfigModel(): CtripMobileConfigManager.CtripMobileConfigModel? {
        AppMethodBeat.i(1430)

        val result = CtripMobileConfigManager.getMobileConfigModelByCategory(
            "DeviceCollectorConfig"
        )

        AppMethodBeat.o(1430)
        return result
    }

    private fun readStaticEnabled(): Boolean {
        AppMethodBeat.i(1440)
        val jsonObject: JSONObject? = getConfigModel()?.configJSON()
        // Only the integer 1 enables. A missing or non-numeric key gives 0, and a null JSON gives
        // null, which is not equal to 1.
        val result = jsonObject?.optInt("static_enable") == 1
        AppMethodBeat.o(1440)
        return result
    }

    private fun readDynamicEnabled(): Boolean {
        AppMethodBeat.i(1447)
        val jsonObject: JSONObject? = getConfigModel()?.configJSON()
        val result = jsonObject?.optInt("dynamic_enable") == 1
        AppMethodBeat.o(1447)
        return result
    }

    private fun readStaticInitDelay(): Long {
        AppMethodBeat.i(1452)
        val jsonObject: JSONObject? = getConfigModel()?.configJSON()
        // The config holds seconds. For example, static_init_delay 5 becomes 5000 ms, and a
        // missing key or model gives 10000 ms.
        val delay = jsonObject?.optLong("static_init_delay", 10) ?: 10
        val result = 1000 * delay
        AppMethodBeat.o(1452)
        return result
    }

    private fun readDynamicInitDelay(): Long {
        AppMethodBeat.i(1457)
        val jsonObject: JSONObject? = getConfigModel()?.configJSON()
        // For example, with no config, 60 s becomes 60000 ms before the first dynamic run.
        val delay = jsonObject?.optLong("dynamic_init_delay", 60) ?: 60
        val result = 1000 * delay
        AppMethodBeat.o(1457)
        return result
    }

    private fun readDynamicInterval(): Long {
        AppMethodBeat.i(1466)
        val jsonObject: JSONObject? = getConfigModel()?.configJSON()
        // This is the gap between dynamic runs; the default of 300 s gives 300000 ms.
        val interval = jsonObject?.optLong("dynamic_interval", 300) ?: 300
        val result = 1000 * interval
        AppMethodBeat.o(1466)
        return result
    }

    private fun getConfigModel(): CtripMobileConfigManager.CtripMobileConfigModel? {
        AppMethodBeat.i(1389)

        // The first call here triggers loadConfigModel, and later calls reuse its result.
        val configModel1 = configModel.value

        AppMethodBeat.o(1389)
        return configModel1
    }

    fun isStaticEnabled(): Boolean {
        AppMethodBeat.i(1396)

        val value = staticEnabled.value

        AppMethodBeat.o(1396)
        return value
    }

    fun isDynamicEnabled(): Boolean {
        AppMethodBeat.i(1401)

        val value = dynamicEnabled.value

        AppMethodBeat.o(1401)
        return value
    }

    /**
     * The delay getters return milliseconds, ready to pass to ThreadUtils scheduling.
     */
    fun getStaticInitDelay(): Long {
        AppMethodBeat.i(1408)

        val value = staticInitDelay.value

        AppMethodBeat.o(1408)
        return value
    }

    fun getDynamicInitDelay(): Long {
        AppMethodBeat.i(1414)

        val value = dynamicInitDelay.value

        AppMethodBeat.o(1414)
        return value
    }

    fun getDynamicInterval(): Long {
        AppMethodBeat.i(1422)

        val value = dynamicInterval.value

        AppMethodBeat.o(1422)
        return value
    }

}
