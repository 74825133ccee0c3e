/*
 * Uses the default ordered data-source lookup from SharkAccessModel without change.
 */
package com.ctrip.ibu.localization.shark.model

import com.ctrip.ibu.localization.shark.SharkDataModel

internal class NormalAccessModel : SharkAccessModel {

    override fun getSharkValue(model: SharkDataModel): String? {
        val result = super.getSharkValue(model)
        return result
    }

}
