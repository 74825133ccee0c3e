/*
 * Holds the default shark ID and attribute key name strings as shared constants.
 */
package com.ctrip.ibu.localization.shark.util

object I18nConstant {
    val defaultSharkID = "37"

    const val attrAppIDKey = "AppID"
    const val attrLanguageCodeKey = "LanguageCode"
    const val attrLocaleKey = "Locale"
    const val attrArgumentsKey = "Arguments"
    const val attrPluralNumberKey = "PluralNumber"
}
