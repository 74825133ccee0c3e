/*
 * Request carrying hotel id, login name, user name and an EBK flag, with each value defaulting as
 * shown.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

data class HotelAptitude(
	val masterHotelId: Int = Storage.getMasterHotelId(),
	val LoginName: String = Storage.getLoginName(),
	val UserName: String = Storage.getUserName(),
	val isEBK: Boolean = true
) : EbkBaseRequest(true)
