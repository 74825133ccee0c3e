/*
 * Response returning a message and service call details for a send request.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

class QacommunitySendVerifyResponse (
    message: String,
    serviceCallDetail: String
) : EbkBaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Constructor values are copied into mutable vars, so both fields can be reassigned later.
     */
    var message = message

    var serviceCallDetail = serviceCallDetail
}
