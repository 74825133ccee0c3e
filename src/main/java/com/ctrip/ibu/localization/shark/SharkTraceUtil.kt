/*
 * Records each value the shark core reports: a null value is traced as invalid with its app id,
 * key, locale and source, and a non-null value is added to the usage data set unless the
 * configuration disables usage collection.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.dao.usage.SharkUsage
import com.ctrip.ibu.localization.shark.usage.UsageDataSet
import com.ctrip.ibu.localization.shark.util.SharkTrace

object SharkTraceUtil : SharkCore.ISharkCoreObserver {

    private const val TAG = "[Shark]"

    override fun onSharkValue(rawValue: String?, sharkDescription: SharkDescription, source: String) {
        // A null value returns after tracing, so it is never counted as usage.
        if (rawValue == null) {
            val message = "Get Invalid Shark Value: $sharkDescription"
            SharkTrace.Companion.traceInvalidValue(sharkDescription.appId, sharkDescription.key,
                    sharkDescription.locale, source)
            return
        }

        if (!Shark.getConfiguration().isUsageCollectionDisabled()) {
            UsageDataSet.getInstance().add(SharkUsage(sharkDescription.appId, sharkDescription.locale,
                    sharkDescription.key))
        }
    }
}
