/*
 * Holds the master hotel id for a switch-account request. When no id is passed, the id is read
 * from Storage as each instance is built, and equality, hashing and text form use only that id.
 */
package com.Hotel.MinoTro.sender.model.crn

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage

/**
 * 切换主账号请求
 */
data class SwitchAccountRequest(val masterHotelId: Int = Storage.getMasterHotelId()) : EbkBaseRequest(true) {
    override fun toString(): String {
        return "SwitchAccountRequest(masterHotelId=$masterHotelId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchAccountRequest) return false

        if (masterHotelId != other.masterHotelId) return false

        return true
    }

    /**
     * The id itself is the hash, which matches equals.
     */
    override fun hashCode(): Int {
        return masterHotelId
    }
}
