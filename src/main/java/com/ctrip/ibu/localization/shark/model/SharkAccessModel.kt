/*
 * Default lookup. It walks the configured data sources in order and returns the first non-null
 * string, logging its source and counting it in the current thread's rate monitor, if one exists.
 */
package com.ctrip.ibu.localization.shark.model

import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.datasource.DownloadDbDataSource
import com.ctrip.ibu.localization.shark.util.LocaleUtil
import com.ctrip.ibu.localization.shark.util.SharkDataSourceMonitor
import com.ctrip.ibu.localization.util.LogcatUtil

interface SharkAccessModel {
    fun getSharkValue(model: SharkDataModel): String? {
        var result: String? = null
        SharkDataSources.SHARK_DATA_SOURCES.forEach {
            // The downloaded database is skipped for locales whose language is preinstalled. All
            // other sources are asked in list order.
            if (!(it is DownloadDbDataSource && LocaleUtil.isLanguagePreInstalled(model.locale))) {
                result = it.getString(model)
                // Any non-null value, even an empty string, ends the walk. A null value lets the
                // next source be tried.
                result?.run {
                    val source = it.javaClass.simpleName
                    val currentThreadName = Thread.currentThread().name
                    LogcatUtil.log("shark_log_access", "${model.key}#${model.appId}#${model.locale}: [ \"$this\" ] FROM [$source]")
                    SharkDataSourceMonitor.getRateMonitor(currentThreadName)?.add(source, currentThreadName)
                    return result
                }
            }
        }
        // This is reached only when every source asked returned null, so the returned result is
        // null.
        LogcatUtil.log("shark_log_access", "${model.key}#${model.appId}#${model.locale}: [ \"NULL\" ]")
        return result
    }
}
