/*
 * Top-level entry point that opens HotelBasicInfoActivity from a given Context. The file-level
 * changeQuickRedirect lets PatchProxy replace launch, with null as the receiver because there is
 * no instance.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.content.Intent
import androidx.annotation.NonNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
fun launch(@NonNull context: Context) {
    if (PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 11037, arrayOf<Class<*>?>(Context::class.java), Void.TYPE).isSupported) return
    context.startActivity(Intent(context, HotelBasicInfoActivity::class.java))
}
