/*
 * Supplies the app's default Shark configuration. Supported and current locales come from
 * IBULocaleManager on every read, while appId and default locale use the interface defaults backed
 * by the global Shark configuration.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.site.IBULocaleManager
import com.tencent.matrix.trace.core.AppMethodBeat

object SharkDelegation: ISharkConfiguration {
    override val supportedLocale get() = IBULocaleManager.getInstance().allLocales.map { it.locale }

    override val currentLocale: String get() = IBULocaleManager.getInstance().currentLocale.locale

    override val defaultAppId: String
        get() {
            return super.defaultAppId
        }

    override val defaultLocale: String
        get() {
            return super.defaultLocale
        }

    /**
     * Rebuilt on each read, so it follows the locale manager's current locale.
     */
    override val defaultAttributes: Map<SharkAttributesKey, Any> get() {
        AppMethodBeat.i(13964)
        val defaultAttributes = mapOf(
                SharkAttributesKey.Locale to currentLocale,
                SharkAttributesKey.AppID to defaultAppId
        )
        AppMethodBeat.o(13964)
        return defaultAttributes
    }
}
