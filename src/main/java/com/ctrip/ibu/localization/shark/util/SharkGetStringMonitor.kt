/*
 * Builds a diagnostic report for lookups whose value came back null or empty. The report has one
 * line of locale, appId and resource context, plus one line per missing key showing what the
 * memory cache and the XML source, with and without custom extras, return for that key. The result
 * is sent through SharkTrace. SharkCoreThread.checkThread is called first, before any lookup.
 */
package com.ctrip.ibu.localization.shark.util

import com.ctrip.ibu.localization.shark.SharkAttributesKey
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.SharkDelegation
import com.ctrip.ibu.localization.shark.datasource.MemoryCacheDataSource
import com.ctrip.ibu.localization.shark.datasource.XmlDataSource
import com.ctrip.ibu.localization.shark.resource.SharkResource
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.tencent.matrix.trace.core.AppMethodBeat

object SharkGetStringMonitor {

    fun reportMissingStrings(resultMap: Map<String, String>, attributes: Map<SharkAttributesKey, Any>) {
        AppMethodBeat.i(20319)
        SharkCoreThread.checkThread()
        try {
            var localInfo = ""
            val localLocale = IBULocaleManager.getInstance().getLocale()
            val modelLocale = attributes[SharkAttributesKey.Locale]
            val modelAppId = attributes[SharkAttributesKey.AppID]
            // If the locale attribute is absent, toString on null gives the text "null", and that
            // text is what gets resolved.
            val sharkResource = SharkResource.getResources(LocaleUtil.getLocaleByLocaleStr(modelLocale.toString()))

            localInfo += "localLocale is $localLocale modelLocale is $modelLocale modelAppId is $modelAppId sharkResource is $sharkResource"
            localInfo += "\n"
            var keyInfo = ""
            val keyList = resultMap.keys
            for (key in keyList) {
                val value = resultMap[key]
                // Only null or empty values get a detail line, so keyInfo stays empty when every
                // key was found.
                if (value.isNullOrEmpty()) {
                    val model = SharkDataModel(key, attributes, SharkDelegation)
                    val cR = MemoryCacheDataSource.getString(model)
                    val ea = XmlDataSource.generateExtra(ArrayList(), modelAppId.toString(), modelLocale.toString())
                    val xCR = XmlDataSource.getStringCustom(model, ea)
                    val xNR = XmlDataSource.getString(model)

                    keyInfo += "cR:$cR ea:$ea xCR:$xCR xNR:$xNR"
                    keyInfo += "\n"
                }
            }
            val map = hashMapOf<String, Any>()
            map["localInfo"] = localInfo
            map["keyInfo"] = keyInfo
            // This line is reached only if nothing above threw. The empty catch swallows any
            // exception, so a partly built report is never sent.
            SharkTrace.report(map)
        } catch (e: Exception) {

        }
        AppMethodBeat.o(20319)
    }
}
