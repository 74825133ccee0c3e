/*
 * Request naming a hotel, a module and an object. Unless the caller supplies them, both IDs come
 * from the stored master hotel ID and moduleValue is 21.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage

class InModuleListRequestType(
	val masterHotelId: Int = Storage.getMasterHotelId(),
	val moduleValue: Int = 21,
	val objectId: Int = Storage.getMasterHotelId(),
) : EbkBaseRequest(true)
