/*
 * Data-class request holding only the master hotel ID, which is taken from Storage when not passed
 * in.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage

data class DiscoverySearchRequest(
    val masterHotelId: Int = Storage.getMasterHotelId()
) : EbkBaseRequest(true)
