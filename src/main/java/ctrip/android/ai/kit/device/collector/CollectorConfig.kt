/*
 * Loads the DeviceCollectorConfig mobile config category once and exposes switches and timings as
 * lazy properties, so each value is computed on first access and kept for the rest of the process.
 */
package ctrip.android.ai.kit.device.collector

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

object CollectorConfig {

    const val TAG = "AICollectorConfig"

    private val config by lazy {
        CtripMobileConfigManager.getMobileConfigModelByCategory("DeviceCollectorConfig")
    }
    val staticEnabled by lazy {
        // True only when the value is exactly 1, so a missing config, missing key or any other
        // number leaves collection off.
        config?.configJSON()?.optInt("static_enable") == 1
    }
    val dynamicEnabled by lazy {
        config?.configJSON()?.optInt("dynamic_enable") == 1
    }

    // Delays and interval are configured in seconds and exposed in milliseconds
    val staticInitDelay by lazy {
        // Falls back to 10 seconds both when the config is absent and when the key is missing, so
        // the default is 10000 ms.
        val delay = config?.configJSON()?.optLong("static_init_delay", 10) ?: 10
        delay * 1000
    }
    val dynamicInitDelay by lazy {
        val delay = config?.configJSON()?.optLong("dynamic_init_delay", 60) ?: 60
        delay * 1000
    }
    val dynamicInterval by lazy {
        val interval = config?.configJSON()?.optLong("dynamic_interval", 60 * 5) ?: (60 * 5)
        interval * 1000
    }
}
