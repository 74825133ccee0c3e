/*
 * Looks up plural-aware strings. It builds a suffix from the model's number argument and language,
 * tries key plus suffix, then falls back to the plain key. The public fields hold only the latest
 * call's values; the lateinit ones are unset before the first call.
 */
package com.ctrip.ibu.localization.shark.model

import android.text.TextUtils
import com.ctrip.ibu.localization.shark.SharkCore
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.sharkPluralLogic
import com.ctrip.ibu.localization.util.findNumberArgument

class PluralAccessModel : SharkAccessModel {
    /**
     * 数量，如果是字符串或者错误格式，则为null
     */
    var pluralNumber: Number? = null

    /**
     * 语种，返回类似zh、en这种，而不是完整的zh_CN等
     */
    lateinit var languageCode: String

    /**
     * 该复数语种，返回-ones,-twos等
     */
    lateinit var pluralSuffix: String

    /**
     * 该复数语种的key，原始key+后缀
     */
    lateinit var pluralKey: String

    override fun getSharkValue(model: SharkDataModel): String? {
        pluralNumber = model.findNumberArgument()
        // Takes the part before the first underscore, so "zh_CN" gives "zh". A locale with no
        // underscore is kept whole.
        languageCode = model.locale.split('_').first()

        // When no number is found, the suffix is empty and pluralKey equals the original key. A
        // miss then repeats the same lookup below.
        pluralSuffix =  pluralNumber?.run {
            val plural = sharkPluralLogic(languageCode)
            plural.suffix(this).toString()
        } ?: ""

        pluralKey = "${model.key}${pluralSuffix}"

        val newDataModel = model.newInstanceByNewKey(pluralKey)
        var result = super.getSharkValue(newDataModel)
        SharkCore.observer.sharkCoreDidGetPluralResult(result, newDataModel)

        // Both null and empty results trigger the second lookup with the original model. The
        // observer is notified for each attempt.
        if (TextUtils.isEmpty(result)) {
            // try use original key
            result = super.getSharkValue(model)
            SharkCore.observer.sharkCoreDidGetPluralResult(result, model)
        }

        return result
    }
}
