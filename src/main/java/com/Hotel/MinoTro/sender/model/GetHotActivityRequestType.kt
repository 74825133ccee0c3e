package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

/**
 * When masterHotelId is omitted, Storage.getMasterHotelId() is read afresh each time an instance is built.
 */
class GetHotActivityRequestType(
        val masterHotelId : Int = Storage.getMasterHotelId(),
        val pageSize : Int,
        val pageIndex : Int
): EbkBaseRequest(true){

}
