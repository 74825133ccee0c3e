/*
 * Acts as a SharkCore observer that passes each callback on to the matching SharkTrace method. Two
 * callbacks filter first: a plural result is reported only when null or empty. A value lookup
 * reports a missing text when null, and otherwise records a usage of app ID, locale and key in
 * UsageDataSet.
 */
package com.ctrip.ibu.localization.shark.util

import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.dao.usage.SharkUsage
import com.ctrip.ibu.localization.shark.usage.UsageDataSet

object SharkTraceUtil : SharkCore.ISharkCoreObserver {

    override fun sharkCoreDidAddIncrementDataFailed(e: Exception) {
        SharkTrace.traceAddIncrementDataFailed(e)
    }

    override fun sharkCoreDidGetFormatErrorResult(rawValue: String?, model: SharkDataModel) {
        // Null arguments become an empty array and null elements are dropped, since the vararg
        // takes non-null values; e.g. [1, null, "a"] passes 1 and "a".
        SharkTrace.traceI18nTextIllegalFormat(model.appId, model.key, model.locale,
                model.source, model.userSource, *(model.arguments ?: arrayOf()).filterNotNull().toTypedArray())
    }

    override fun sharkCoreDidGetFromDbByAppIdAndKeyAndLocale(e: Exception, retryCount: Int) {
        SharkTrace.traceGetFromDbByAppIdAndKeyAndLocale(e, retryCount)
    }

    override fun sharkCoreDidGetFromDbByLocale(e: Exception, retryCount: Int) {
        SharkTrace.traceGetFromDbByLocale(e, retryCount)
    }

    override fun sharkCoreDidGetPluralResult(rawValue: String?, model: SharkDataModel) {
        if (rawValue == null || rawValue.isEmpty()) {
            SharkTrace.traceI18nTextPluralEmpty(model.appId, model.key, model.locale,
                    model.source, model.userSource)
        }
    }

    override fun sharkCoreDidGetValue(rawValue: String?, model: SharkDataModel) {
        // Only null counts as missing here, so an empty string is still recorded as usage, unlike
        // the plural check.
        if (rawValue == null)
            SharkTrace.traceI18nTextEmpty(model.appId, model.key, model.locale, model.source, model.userSource)
        else
            UsageDataSet.getInstance().add(SharkUsage(model.appId, model.locale, model.key))
    }

    override fun sharkCoreDidGetXmlStringFailed(e: Throwable) {
        SharkTrace.traceGetXmlStringFailed(e)
    }

    override fun sharkCoreDidSetUpMemoryCacheFailed(e: Throwable) {
        SharkTrace.traceSetUpMemoryCacheFailed(e)
    }
}
