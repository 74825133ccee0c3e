package com.ctrip.ibu.localization.l10n.Name

/**
 * A part of a person's name, as the name order translations list them ("FIRST", "LAST").
 */
enum class IBUL10nNameType {
    /**
     * Only two parts exist; a middle name has no constant here.
     */
    FIRST_NAME,
    LAST_NAME
}
