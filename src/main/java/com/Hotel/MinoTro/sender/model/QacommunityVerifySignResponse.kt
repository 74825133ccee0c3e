/*
 * Response holding the user id that the sign check resolves.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

/*标识符验证响应*/
class QacommunityVerifySignResponse (
    userId: Long
) : EbkBaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Copied from the constructor into a mutable, non-null Long property.
     */
    var userId = userId
}
