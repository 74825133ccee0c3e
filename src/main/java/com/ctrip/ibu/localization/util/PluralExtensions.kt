/*
 * Builds plural-aware lookup keys for a SharkDataModel: findNumberArgument takes the first numeric
 * argument, and withPluralKey passes it to the plural logic for the locale's language and appends
 * the resulting suffix to the key.
 */
package com.ctrip.ibu.localization.util

import com.ctrip.ibu.localization.l10n.entity.L10nNumberSpannableString
import com.ctrip.ibu.localization.shark.SharkDataModel
import com.ctrip.ibu.localization.shark.sharkPluralLogic

fun SharkDataModel.findNumberArgument(): Number? {
    val arguments = this.arguments ?: return null
    arguments.forEach {
        when (it) {
            // Null entries, and any value that is neither a Number nor an
            // L10nNumberSpannableString, are skipped, so the scan goes on to later arguments.
            null -> {
            }
            is Number -> {
                return it
            }
            is L10nNumberSpannableString -> {
                return it.getNumber()
            }
        }
    }
    return null
}

fun SharkDataModel.hasArguments(): Boolean {
    return arguments?.isNotEmpty() == true
}

/**
 * Appends the plural suffix for the first numeric argument, chosen by the locale's language, to the key.
 */
internal fun SharkDataModel.withPluralKey(): SharkDataModel {
    val numberArgument = findNumberArgument()
    val pluralLanguage = locale.split('_').first()
    val pluralSuffix =
        numberArgument?.let { sharkPluralLogic(pluralLanguage).suffix(it).toString() } ?: ""
    return newInstanceByNewKey(key + pluralSuffix)
}
