/*
 * Turns Shark failures and lookup events into log calls on the configured logIntercepter, which
 * each method fetches from Shark.getConfiguration() at call time. Exceptions go to
 * logWarningWithExtra under a fixed tag, and DB read failures also pass the retry count. Missing
 * or malformed texts go to logEventData with a map of key, locale, app ID, source and user source.
 * Data-source shares and debug data go to logDebugData. The methods keep no state, so they can be
 * called in any order.
 */
package com.ctrip.ibu.localization.shark.util

import android.text.TextUtils

import com.ctrip.ibu.localization.Shark

object SharkTrace {
    /**
     * Map keys shared by the three text event methods; the locale parameter is stored under
     * "locale".
     */
    private val I18N_KEY = "key"
    private val I18N_LANGUAGE = "locale"
    private val I18N_APP_ID = "appid"
    private val I18N_SOURCE = "source"
    private val I18N_USERSOURCE = "userSource"

    /**
     * Event tags passed to logEventData, one per kind of text problem.
     */
    private val SharkIllealKeyTag = "ibu.l10n.shark.get.content.illegal.key"
    private val SharkContentEmptyTag = "ibu.l10n.shark.get.content.empty"
    private val SharkPuralEmptyTag = "ibu.l10n.shark.get.content.plural.empty"
    private val SharkContentFormatErrorTag = "ibu.l10n.shark.get.content.format.error"
    private val SharkGetValueDataSource = "shark_get_value_data_source"
    /**
     * Public, unlike the constants above, so code outside this object can read these labels.
     */
    val SharkTraceSourceAndroid = "Android"
    val SharkTraceSourceCRN = "CRN"
    val SharkTraceSourceFlutter = "Flutter"

    fun debugTrace(key: String, map: Map<String, Any>?) {
        Shark.getConfiguration().logIntercepter.logDebugData(key, map)
    }

    fun traceAddIncrementDataFailed(e: Exception) {
        Shark.getConfiguration().logIntercepter.logWarningWithExtra("ibu.l10n.shark.add.translations.fail", e, null)
    }

    fun traceGetFromDbByAppIdAndKeyAndLocale(e: Exception, retryCount: Int) {
        val map = HashMap<String, Any>()
        // Stored as a string, e.g. 2 becomes "2".
        map["retryCount"] = retryCount.toString()
        Shark.getConfiguration().logIntercepter.logWarningWithExtra("ibu.l10n.shark.multilanguage.getbykeyprefix.fail", e, map)
    }

    fun traceGetFromDbByLocale(e: Exception, retryCount: Int) {
        val map = HashMap<String, Any>()
        map["retryCount"] = retryCount.toString()
        Shark.getConfiguration().logIntercepter.logWarningWithExtra("ibu.l10n.shark.multilanguage.getbylangcode.fail", e, map)
    }

    /**
     * Receives the per-thread rate maps built by SharkDataSourceMonitor.flush and logs them under
     * one debug key.
     */
    fun traceGetValueDataSource(map: Map<String, Any>?) {
        Shark.getConfiguration().logIntercepter.logDebugData(SharkGetValueDataSource, map)
    }

    fun traceGetXmlStringFailed(e: Throwable) {
        Shark.getConfiguration().logIntercepter.logWarningWithExtra("ibu.l10n.shark.get.xml.string.fail", e, null)
    }

    fun traceI18nTextEmpty(applicationId: String, key: String, locale: String,
                           source: String, userSource: String) {
        val map = HashMap<String, Any>()
        try {
            map[I18N_KEY] = key
            map[I18N_LANGUAGE] = locale
            map[I18N_APP_ID] = applicationId
            map[I18N_SOURCE] = source
            map[I18N_USERSOURCE] = userSource
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Shark.getConfiguration().logIntercepter.logEventData(SharkContentEmptyTag, map)
    }

    fun traceI18nTextIllegalFormat(applicationId: String, key: String, locale: String,
                                   source: String, userSource: String, vararg arguments: Any) {
        val map = HashMap<String, Any>()
        try {
            map[I18N_KEY] = key
            map[I18N_LANGUAGE] = locale
            map[I18N_APP_ID] = applicationId
            map[I18N_SOURCE] = source
            // Joins each argument's toString with a comma and space, e.g. 3 and "abc" give "3,
            // abc".
            val arg = TextUtils.join(", ", arguments)
            map["arguments"] = arg
            map[I18N_USERSOURCE] = userSource
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Shark.getConfiguration().logIntercepter.logEventData(SharkContentFormatErrorTag, map)
    }

    /**
     * Builds the same map as traceI18nTextEmpty but logs it under the plural-empty tag.
     */
    fun traceI18nTextPluralEmpty(applicationId: String, key: String, locale: String,
                                 source: String, userSource: String) {
        val map = HashMap<String, Any>()
        try {
            map[I18N_KEY] = key
            map[I18N_LANGUAGE] = locale
            map[I18N_APP_ID] = applicationId
            map[I18N_SOURCE] = source
            map[I18N_USERSOURCE] = userSource
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Shark.getConfiguration().logIntercepter.logEventData(SharkPuralEmptyTag, map)
    }

    fun traceSetUpMemoryCacheFailed(e: Throwable) {
        Shark.getConfiguration().logIntercepter.logWarningWithExtra("ibu.l10n.shark.set.up.memory.cache.fail", e, null)
    }


}
