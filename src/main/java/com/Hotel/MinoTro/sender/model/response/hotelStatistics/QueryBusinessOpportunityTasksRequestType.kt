/*
 * Request for business-opportunity tasks; hotel and city ids not passed in are read from Storage
 * each time an instance is built.
 */
package com.Hotel.MinoTro.sender.model.response.hotelStatistics

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

data class QueryBusinessOpportunityTasksRequestType(
        val masterHotelId: Int = Storage.getMasterHotelId(),
        val cityId: Int = Storage.getCity()
) : EbkBaseRequest(true)
