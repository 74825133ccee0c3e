/*
 * Sends a mobile number with a sign string for checking; like the other Qacommunity requests, it
 * passes false.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.meituan.robust.ChangeQuickRedirect

/*标识符验证请求*/
class QacommunityVerifySignRequest(
    val mobile: String,
    val sign: String
) : EbkBaseRequest(false) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
