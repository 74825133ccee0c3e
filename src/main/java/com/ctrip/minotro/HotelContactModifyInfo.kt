/*
 * Opens the hotel contact editing screen: startModifyContact serializes the contact response and
 * the hotel to JSON and passes both as intent extras to HotelContactModifyInfoActivity. A
 * PatchProxy check runs first, and when it reports isSupported nothing is started.
 */
package com.ctrip.minotro

import android.content.Context
import android.content.Intent

import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelContactInfoResponseType
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.model.Hotel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The receiving activity has to read the hotel JSON under this same key.
 */
private const val HOTEL_INFO_KEY = "hotel_info"

private const val MODIFY_INFO_KEY = "hotel_contact_modify_info"

private const val MODIFY_INFO_BACKUP_KEY = "hotel_contact_modify_info_back"

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun startModifyContact(
    context: Context,
    type: GetHotelContactInfoResponseType?,
    hotel: Hotel?
) {
    if (PatchProxy.proxy(
            arrayOf(context, type, hotel),
            null,
            changeQuickRedirect,
            true,
            8902,
            arrayOf(
                Context::class.java,
                GetHotelContactInfoResponseType::class.java,
                Hotel::class.java
            ),
            Void.TYPE
        ).isSupported
    ) {
        return
    }
    val intent = Intent(context, HotelContactModifyInfoActivity::class.java)
    // Both extras are JSON strings, not the objects themselves.
    intent.putExtra("Extra_Data", JSONUtils.toJson(type))
    intent.putExtra(HOTEL_INFO_KEY, JSONUtils.toJson(hotel))
    // No FLAG_ACTIVITY_NEW_TASK is set, so on Android this start needs an Activity context.
    context.startActivity(intent)
}
