package com.Hotel.MinoTro.sender.model

import com.android.common.utils.NumberUtils
import com.ctrip.minotro.common.storage.Storage

/**
 * huid falls back to NumberUtils.parseInt(Storage.getHuid().toString()); pageSize defaults to 20 rows per page.
 */
class QueryEbkRepliesCondition(
    val huid : Int = NumberUtils.parseInt(Storage.getHuid().toString()),
    val masterHotelID : Int = Storage.getMasterHotelId(),
    val pageIndex : Int,
    val pageSize : Int = 20){
}
