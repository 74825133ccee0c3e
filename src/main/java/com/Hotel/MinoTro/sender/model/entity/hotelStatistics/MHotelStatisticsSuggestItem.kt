/*
 * Bundles a suggestion's text, an optional Activity class, a visibility flag and skip text, which
 * is empty by default.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics

import android.app.Activity

data class MHotelStatisticsSuggestItem(
    val suggestText: String,
    val clazz: Class<out Activity>?,
    val visible: Boolean,
    val skipText: String = ""
)
