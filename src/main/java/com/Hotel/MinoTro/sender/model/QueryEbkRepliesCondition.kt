package com.Hotel.MinoTro.sender.model

import com.android.common.utils.NumberUtils
import com.ctrip.minotro.common.storage.Storage

/**
 * huid falls back to NumberUtils.parseInt(String.valueOf(Storage.getHuid())); pageSize defaults to 20 rows per page.
 */
class QueryEbkRepliesCondition(
    val huid : Int = NumberUtils.parseInt(String.valueOf(Storage.getHuid())),
    val masterHotelID : Int = Storage.getMasterHotelId(),
    val pageIndex : Int,
    val pageSize : Int = 20){
}
