/*
 * Request to send a verification code to a mobile number; it passes false to EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.meituan.robust.ChangeQuickRedirect

class QacommunitySendVerifyRequest(
    val mobile: String
) : EbkBaseRequest(false) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
