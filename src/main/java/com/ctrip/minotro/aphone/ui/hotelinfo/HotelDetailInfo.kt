package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.content.Intent
import android.view.View

/**
 * This view display the basic info of hotel, like hotel group, star type, open and fitment date,
 * total rooms, hotel telephone, fax number and description..
 */
fun startHotelDetailInfo(context: Context) {
    val intent = Intent(context, HotelDetailInfoActivity::class.java)
    context.startActivity(intent)
}

/**
 * Null views are ignored so callers can pass findViewById results directly.
 */
fun setViewEnabled(v: View?, enabled: Boolean) {
    if (v != null) {
        v.isEnabled = enabled
    }
}
