/*
 * Opens the contact-info activity, passing the hotel as JSON under the "Extra_Data" key that the
 * activity parses in initPrepare.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.content.Intent
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.model.Hotel

fun openHotelContactInfo(context: Context, hotel: Hotel) {
    context.startActivity(
        Intent(context, HotelContactInfoActivity::class.java).apply {
            putExtra("Extra_Data", JSONUtils.toJson(hotel))
        }
    )
}
