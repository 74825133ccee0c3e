/*
 * Request holding only a master hotel id, which defaults to Storage's value.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.common.storage.Storage

/**
 * The default is read from Storage anew on each construction that omits it.
 */
data class IMSettingRequest(val masterHotelId: Int = Storage.getMasterHotelId()) : EbkBaseRequest(true)
