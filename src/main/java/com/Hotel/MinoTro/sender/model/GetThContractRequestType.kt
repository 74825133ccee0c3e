/*
 * Request carrying the master hotel ID, which is read from Storage whenever the caller passes
 * none.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

class GetThContractRequestType(
	val masterHotelId: Int = Storage.getMasterHotelId(),
) : EbkBaseRequest(true)
