/*
 * Request carrying the stored city ID, hotel codes and overseas flag unless the caller overrides
 * them.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.storage.Storage

/**
 * Defaults are read when the object is built. As a data class, its equality and copy use only
 * these three fields.
 */
data class BulkPriceChangeRequest(
		val cityId: Int = Storage.getCity(),
		val hotelIDs: List<Int> = Storage.getHotelCodes(),
		val isOverSea: Boolean = EbkHotelInfoHelper.isOverseasHotel()
) : EbkBaseRequest(true)
