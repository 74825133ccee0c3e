package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.localization.site.model.PreloadKeysInfo
import com.ctrip.ibu.localization.util.LocalizationJsonUtil
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The common keys (the preload key list the app ships in assets) translated for the current locale,
 * looked up once per locale and kept until resetState.
 */
object SharkCommonKeys {

    private const val PRELOAD_KEYS_ASSET = "storage/preload_keys.json"

    @Volatile
    private var commonKeys: Map<String, String>? = null

    @Volatile
    private var cacheLocale: String? = null

    /**
     * The next getCommonKeys loads again, for the locale current at that time. Both fields are
     * cleared under the same lock the loading uses.
     */
    @JvmStatic
    fun resetState() {
        synchronized(this) {
            commonKeys = null
            cacheLocale = null
        }
    }

    @JvmStatic
    fun getCacheLocale(): String? = cacheLocale

    @JvmStatic
    fun getCommonKeys(): Map<String, String> {
        // This is the fast path without the lock. The check inside the lock stops a second load.
        commonKeys?.let { return it }
        synchronized(this) {
            commonKeys?.let { return it }
            val locale = IBULocaleManager.getInstance().currentLocale.locale
            // Asset entries lack the prefix. For example, "a" becomes "key.a".
            val keys = readPreloadKeys().map { "key.$it" }
            val attributes = mapOf<SharkAttributesKey, Any>(
                SharkAttributesKey.Locale to locale,
                SharkAttributesKey.AppID to Shark.getConfiguration().defaultAppid
            )
            // An empty or unreadable asset caches an empty map, which stays until resetState.
            val result = if (keys.isEmpty()) emptyMap() else SharkCore.getStrings(keys, attributes)
            commonKeys = result
            // Records the locale these keys were built for, so callers can compare it with the
            // current locale.
            cacheLocale = locale
            return result
        }
    }

    private fun readPreloadKeys(): List<String> {
        return try {
            Shark.getContext().assets.open(PRELOAD_KEYS_ASSET).use { stream ->
                BufferedReader(InputStreamReader(stream, "utf-8")).use { reader ->
                    LocalizationJsonUtil.parseReaderType<PreloadKeysInfo>(reader, PreloadKeysInfo::class.java)?.keys ?: emptyList()
                }
            }
        } catch (e: Exception) {
            // A missing or malformed asset gives no common keys instead of an exception.
            emptyList()
        }
    }
}
