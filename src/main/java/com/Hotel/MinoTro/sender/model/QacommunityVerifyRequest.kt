/*
 * Pairs a mobile number with a verification code to be checked, passing false to EbkBaseRequest.
 */
package com.Hotel.MinoTro.sender.model

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.meituan.robust.ChangeQuickRedirect

/*验证码校验请求*/
class QacommunityVerifyRequest(
     val mobile: String,
     val verifyCode: String
) : EbkBaseRequest(false) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
