/*
 * Request for a hotel's ranking factors; the hotel and city IDs default to the values currently in
 * Storage.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

class QueryRankingFactorsRequestType(
	/** 酒店ID */
	val masterHotelId: Int = Storage.getMasterHotelId(),
	/** 城市ID */
	val cityId: Int = Storage.getCity(),
) : EbkBaseRequest(true)
