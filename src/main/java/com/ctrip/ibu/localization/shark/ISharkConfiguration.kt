/*
 * Describes the locale and app id settings a Shark lookup falls back to; only supportedLocale has
 * to be supplied, and every other getter defaults to the global Shark configuration, read again on
 * each access.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.Shark
import com.tencent.matrix.trace.core.AppMethodBeat

interface ISharkConfiguration {
    val supportedLocale: List<String>
    val defaultLocale: String
        get() {
            AppMethodBeat.i(13875)
            val locale = Shark.getConfiguration().defaultLocale
            AppMethodBeat.o(13875)
            return locale
        }
    /**
     * Falls back to defaultLocale, so an implementer that does not override this reports the
     * configured default as current.
     */
    val currentLocale: String get() {
        AppMethodBeat.i(13877)
        val defaultLocale = defaultLocale
        AppMethodBeat.o(13877)
        return defaultLocale
    }
    val defaultAppId: String get() {
        AppMethodBeat.i(13874)
        val appId = Shark.getConfiguration().defaultAppid
        AppMethodBeat.o(13874)
        return appId
    }

    /**
     * Built fresh on each read from the current values of the getters above.
     */
    val defaultAttributes: Map<SharkAttributesKey, Any> get() {
        AppMethodBeat.i(13876)
        val defaultAttributes = mapOf(
                SharkAttributesKey.Locale to currentLocale,
                SharkAttributesKey.AppID to defaultAppId
        )
        AppMethodBeat.o(13876)
        return defaultAttributes
    }
}
