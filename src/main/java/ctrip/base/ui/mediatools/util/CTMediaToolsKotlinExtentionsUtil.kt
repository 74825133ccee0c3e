/*
 * Kotlin extensions for views and numbers: checking whether a view is VISIBLE, showing a view or
 * removing it from layout, and converting dp to pixels through DeviceUtil. The file-level
 * changeQuickRedirect is shared by all three, which lets a patch take over any of them.
 */
package ctrip.base.ui.mediatools.util

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.foundation.util.DeviceUtil

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

val View.isVisibility: Boolean
    /**
     * 获得View的可见性
     */
    get() {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 34187, arrayOf<Class<*>>(View::class.java))
        // Only VISIBLE (0) counts as visible, so INVISIBLE and GONE both return false.
        return if (result.isSupported) {
            result.result as Boolean
        } else visibility == 0
    }

/**
 * view是否隐藏，true隐藏，false可见（隐藏条件为View.GONE）
 */
fun View.setHidden(hidden: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(this, hidden), null, changeQuickRedirect, true, 34186, arrayOf<Class<*>>(View::class.java, Boolean::class.javaPrimitiveType!!)).isSupported) {
        return
    }
    // Hiding uses GONE, so the view also gives up its layout space. This method never sets
    // INVISIBLE.
    visibility = if (hidden) View.GONE else View.VISIBLE
}

fun Float.toPxFromDp(): Float {
    val result = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 34188, arrayOf<Class<*>>(Float::class.javaPrimitiveType!!))
    return if (result.isSupported) {
        result.result as Float
    } else DeviceUtil.getPixelFromDip(this).toFloat()
}
