/*
 * Process-wide singleton holding one nullable Locale that any caller may replace.
 */
package com.ctrip.ibu.localization.cfg

import java.util.Locale

object ContextHolder {

    var locale : Locale? = null
        get() = field
        set(value) {
            field = value
        }

}
