package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

/**
 * masterHotelId defaults to Storage.getMasterHotelId() at construction; pageSize, pageIndex and type must always
 * be given.
 */
class GetSpecialListRequestType(
        val masterHotelId : Int = Storage.getMasterHotelId(),
        val pageSize : Int,
        val pageIndex : Int,
        val type : Int
) : EbkBaseRequest(true){

}
