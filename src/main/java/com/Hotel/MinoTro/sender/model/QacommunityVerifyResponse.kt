/*
 * Result of a code check, returning a message and a sign string.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

/*验证码校验响应*/
class QacommunityVerifyResponse (
    message: String,
    sign: String
) : EbkBaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var message = message

    /**
     * This sign has the same type as the sign field that QacommunityVerifySignRequest sends.
     */
    var sign = sign
}
