/*
 * Contract the host app implements to store and read string values addressed by domain and key,
 * with cached and fallback reads taking a defaultValue and an enabled switch.
 */
package com.ctrip.ibu.localization.cfg

interface AppProxy {
    fun putValue(domain: String, key: String, value: String)

    fun putCachedValue(domain: String, key: String, value: String)

    fun getValue(domain: String, key: String, defaultValue: String): String

    fun getCachedValue(domain: String, key: String, defaultValue: String): String

    fun isEnabled(): Boolean

    fun updateValue(domain: String, key: String, value: String)

    fun getFallbackValue(domain: String, key: String, defaultValue: String): String

}
