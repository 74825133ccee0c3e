/*
 * Holds the type, localized title and sample texts for one name field.
 */
package com.ctrip.ibu.localization.l10n.Name

data class IBUL10nNameModel(
    val type: IBUL10nNameType = IBUL10nNameType.FIRST_NAME,
    val title: String = "",
    val sample: String = "",
    val sampleForEn: String = "",
)
