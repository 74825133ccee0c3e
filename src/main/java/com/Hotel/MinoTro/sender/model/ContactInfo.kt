/*
 * Nullable phone number and captcha pair, nested inside OrderContactInfo.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

data class ContactInfo (
    val tel: String?,
    val telCaptcha: String?
        ){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
