/*
 * Resolves Shark string keys to display text. getString and getStrings build a SharkDataModel per
 * key, convert numeric arguments through the localized number formatter, and fetch a raw value.
 * That fetch goes through coreLogic for a single key and through each data source in turn for a
 * batch. The raw value is reported to observer and then passed through the filter manager, which
 * also settles the debug and empty-value output. Keys without the "key." prefix skip all of this
 * and come back unchanged.
 */
package com.ctrip.ibu.localization.shark

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.l10n.number.L10nNumberManager
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory
import com.ctrip.ibu.localization.shark.model.NormalAccessModel
import com.ctrip.ibu.localization.shark.model.PluralAccessModel
import com.ctrip.ibu.localization.shark.model.SharkDataSources
import com.ctrip.ibu.localization.shark.util.SharkTrace
import com.ctrip.ibu.localization.shark.util.SharkTraceUtil
import com.ctrip.ibu.localization.util.hasArguments
import com.tencent.matrix.trace.core.AppMethodBeat

internal object SharkCore {
    val observer: ISharkCoreObserver = SharkTraceUtil
    /**
     * Uses the plural access model when the model has arguments and the normal one otherwise; a
     * null result means no value was found.
     */
    internal val coreLogic: (SharkDataModel) -> String? = { model: SharkDataModel ->
        AppMethodBeat.i(13904)
        val result = (if (model.hasArguments()) PluralAccessModel() else NormalAccessModel()).getSharkValue(model)
        AppMethodBeat.o(13904)
        result
    }

    /**
     * Rewrites each Number argument in place as the Long or Double parsed from its localized,
     * ungrouped text. If that text is "1234" the argument becomes Long 1234, and "12.5" becomes
     * Double 12.5. Text that parses as neither leaves the original number, and non-numeric
     * arguments are untouched.
     */
    private fun formatNumberArguments(sharkDataModel: SharkDataModel)
    {
        AppMethodBeat.i(13923)
        val arguments = sharkDataModel.arguments ?: arrayOf()
        for (i in arguments.indices){
            if (arguments[i] is Number){
                val number :Number = arguments[i] as Number
                val format = L10nNumberManager.format(number, NumberFormatFactory.createNumberBuilder().setGroupingUsed(false)).toString()
                val long = format.toLongOrNull()
                var change = false
                if (long != null){
                    sharkDataModel.arguments?.set(i, long)
                    change = true
                }
                if (!change){
                    val double = format.toDoubleOrNull()
                    if (double != null){
                        sharkDataModel.arguments?.set(i, double)
                    }
                }
            }
        }
        AppMethodBeat.o(13923)
    }

    @JvmStatic
    fun getString(key: String?) = getString(key, SharkDelegation.defaultAttributes, SharkDelegation)

    @JvmStatic
    fun getString(key: String?, attributes: Map<SharkAttributesKey, Any>) = getString(key, attributes, SharkDelegation)

    @JvmStatic
    fun getString(key: String?, attributes: Map<SharkAttributesKey, Any> = SharkDelegation.defaultAttributes, config: ISharkConfiguration = SharkDelegation): String {
        AppMethodBeat.i(13914)
        if (key == null) {
            AppMethodBeat.o(13914)
            return ""
        }
        val model = SharkDataModel(key, attributes, config)
        // Only keys prefixed "key." are looked up; anything else is returned as given, with no
        // observer or filter call.
        if (!model.key.startsWith("key.")) {
            AppMethodBeat.o(13914)
            return model.key
        }

        // Numbers are normalized before the value is fetched, so the access models see the Long or
        // Double form.
        formatNumberArguments(model)
        val rawValue = coreLogic(model)

        observer.sharkCoreDidGetValue(rawValue, model)
        val handlerValue = handleSharkFilter(rawValue, model)
        AppMethodBeat.o(13914)
        return handlerValue
    }

    /**
     * Builds the text for a missing value in debug mode. CRN and Flutter sources, matched ignoring
     * case, get the bare key back. Others get, for appId app, key key.a and locale en_US,
     * "{app},key:{key.a},locale:{en_US} not found or not translated".
     */
    private fun handleDebugGetValue(sharkDataModel: SharkDataModel): String {
        AppMethodBeat.i(13920)
        val key = sharkDataModel.key
        val source = sharkDataModel.source
        val locale = sharkDataModel.locale
        val appId = sharkDataModel.appId
        val returnValue =
            if (source.equals(SharkTrace.SharkTraceSourceCRN, true) || source.equals(
                    SharkTrace.SharkTraceSourceFlutter,
                    true
                )
            ) {
                key
            } else
                "{" + appId + "},key:{" + key + "},locale:{" + locale + "} " + "not found or not translated"
        AppMethodBeat.o(13920)
        return returnValue
    }

    /**
     * handle shark filter
     */
    private fun handleSharkFilter(rawValue: String?, sharkDataModel: SharkDataModel): String {
        AppMethodBeat.i(13917)
        val result = SharkFilterManager.SharkRequest(rawValue, sharkDataModel)
        SharkFilterManager.instance.sendRequest(result)
        // The value is read back from the request after sendRequest, not from the rawValue
        // parameter. Null and empty both count as missing, giving the debug text in debug mode and
        // "" otherwise.
        val returnValue =
            if (result.rawValue == null || result.rawValue == "") {
                if (Shark.getConfiguration().isDebugMode()) {
                    handleDebugGetValue(sharkDataModel)
                } else
                    ""
            } else if (Shark.getConfiguration().isDebugMode() && Shark.getConfiguration().isDoubleTextEnabled) {
                // the filtered value is shown twice, separated by a space
                result.rawValue!! + " " + result.rawValue!!
            } else {
                result.rawValue!!
            }
        AppMethodBeat.o(13917)
        return returnValue
    }

    /**
     * Batch form of getString for one shared attributes map; it returns each input key mapped to
     * its final text, and repeated keys collapse into one entry.
     */
    fun getStrings(keySet: Collection<String>, attributes: Map<SharkAttributesKey, Any>): Map<String, String> {
        AppMethodBeat.i(13930)
        val resultSharkDataMap: MutableMap<SharkDataModel, String?> = mutableMapOf()
        val resultMap: MutableMap<String, String> = mutableMapOf()
        val needDataSourceDataList: MutableList<SharkDataModel> = mutableListOf()
        keySet.forEach {
            if (!it.startsWith("key.")) {
                resultMap[it] = it
            } else {
                val sharkDataModel = SharkDataModel(it, attributes, SharkDelegation)
                formatNumberArguments(sharkDataModel)
                needDataSourceDataList.add(sharkDataModel)
            }
        }
        // Data sources are tried in order, and the loop stops once the pending list is empty.
        for (sharkDataSource in SharkDataSources.SHARK_DATA_SOURCES) {
            if (needDataSourceDataList.isEmpty()) {
                break
            }

            // The first pending model's appId and locale are used for the whole batch.
            val dataSourceResult = sharkDataSource.getBatchStrings(needDataSourceDataList, needDataSourceDataList[0].appId, needDataSourceDataList[0].locale)
            resultSharkDataMap.putAll(dataSourceResult)
        }
        // Any model still pending after the loop is entered with a null value, which the filter
        // step treats as missing.
        needDataSourceDataList.forEach {
            resultSharkDataMap[it] = null
        }
        resultSharkDataMap.forEach {
            val key = it.key
            val value = it.value
            observer.sharkCoreDidGetValue(value, key)
            resultMap[key.key] = handleSharkFilter(value, key)
        }
        AppMethodBeat.o(13930)
        return resultMap
    }

    /**
     * Callbacks for lookups and for failures while loading or reading Shark data; the instance in
     * use is SharkTraceUtil.
     */
    interface ISharkCoreObserver
    {
        fun sharkCoreDidGetValue(rawValue: String?, model: SharkDataModel)

        fun sharkCoreDidSetUpMemoryCacheFailed(e: Throwable)

        fun sharkCoreDidGetXmlStringFailed(e: Throwable)

        fun sharkCoreDidGetPluralResult(rawValue: String?, model: SharkDataModel)

        fun sharkCoreDidGetFormatErrorResult(rawValue: String?, model: SharkDataModel)

        fun sharkCoreDidGetFromDbByLocale(e: Exception, retryCount: Int)

        fun sharkCoreDidGetFromDbByAppIdAndKeyAndLocale(e: Exception, retryCount: Int)

        fun sharkCoreDidAddIncrementDataFailed(e: Exception)
    }
}
