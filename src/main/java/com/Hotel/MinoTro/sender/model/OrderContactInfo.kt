/*
 * Groups a real contact, a virtual number and a flag for when virtual numbers are not supported;
 * every field may be null.
 */
package com.Hotel.MinoTro.sender.model

import com.meituan.robust.ChangeQuickRedirect

data class OrderContactInfo (

        //联系信息
        val contactInfo: ContactInfo?,
        //是否是不支持获取虚拟号码
        val isNotSupportVirtualNum:Boolean?,
        //虚拟号码
        val virtualNumber:String?

        ){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
