/*
 * Pairs an interest name with a drawable icon; its four texts start null, are set later, and
 * equals, hashCode and copy ignore them.
 */
package com.Hotel.MinoTro.sender.model.entity.statistics

import androidx.annotation.DrawableRes

data class StatInterestsItem(
    val name: String,
    @DrawableRes
    val iconResId: Int
) {
    var title: String? = null
    var desc: String? = null
    var conditionTitle: String? = null
    var conditionDesc: String? = null
}
