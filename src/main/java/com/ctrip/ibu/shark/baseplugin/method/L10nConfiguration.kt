/*
 * Answers the IBUL10nConfiguration plugin's getConfigurationInfo call with a snapshot of the
 * current localization settings. The snapshot holds the debug flag, currency name, locale,
 * measurement and temperature units, and whether the Shark editor float view is open. The units
 * are read from I10nStoreManager and mapped to lowercase names.
 */
package com.ctrip.ibu.shark.baseplugin.method

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.l10n.support.I10nStoreManager
import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditor
import com.ctrip.ibu.localization.site.IBUCurrencyManager
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.shark.baseplugin.MethodHandler

internal class L10nConfiguration : MethodHandler() {
    override fun getPluginName(): String = "IBUL10nConfiguration"

    override fun dispatch(method: String, json: Any?): Any? {
        // The argument is cast to a map without a check, so a missing or non-map argument makes
        // the cast throw.
        return when (method) {
            "getConfigurationInfo" -> buildConfigurationInfo(json as Map<String, *>)
            else -> super.dispatch(method, json)
        }
    }

    /**
     * The argument map is not read. Every value is fetched from the localization singletons at
     * call time, so each call reflects the current settings.
     */
    private fun buildConfigurationInfo(json: Map<String, *>): Map<String, Any?> {
        val measurement = I10nStoreManager.getInstance(Shark.getContext()).measurementUnit
        // Any stored value other than the two known names falls back to metric, just as
        // temperature falls back to celsius.
        val unitType = when (measurement) {
            "METRIC" -> "metric"
            "IMPERIAL" -> "imperial"
            else -> "metric"
        }
        val weather = I10nStoreManager.getInstance(Shark.getContext()).temperatureUnit
        val temperatureType = when (weather) {
            "CELSIUS" -> "celsius"
            "FAHRENHEIT" -> "fahreheit"
            else -> "celsius"
        }
        return mapOf(
                "isDebug" to Shark.getConfiguration().isDebug,
                "currency" to IBUCurrencyManager.getInstance().currentCurrency.name,
                "locale" to IBULocaleManager.getInstance().currentLocale.locale,
                "unitType" to unitType,
                "temperatureType" to temperatureType,
                "edit" to SharkEditor.floatViewOpen
        )
    }
}
