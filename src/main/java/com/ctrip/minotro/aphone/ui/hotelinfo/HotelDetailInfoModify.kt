/*
 * Launches HotelDetailInfoModifyActivity with the given hotel detail response turned into a JSON
 * string by JSONUtils and put under the "Extra_Data" extra, which the receiving screen has to
 * parse back.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.content.Intent

import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelDetailInfoResponseType
import com.android.common.utils.JSONUtils

private const val MODIFY_ACTION = "hotel_detail_info_modify"
private const val MODIFY_BACK_ACTION = "hotel_detail_info_modify_back"

fun startHotelDetailInfoModify(context: Context, model: GetHotelDetailInfoResponseType?) {
    val intent = Intent(context, HotelDetailInfoModifyActivity::class.java)
    intent.putExtra("Extra_Data", JSONUtils.toJson(model))
    context.startActivity(intent)
}
