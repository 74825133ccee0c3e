/*
 * Converts a density-independent value to pixels through DeviceUtil.getPixelFromDip and accepts
 * any Number type.
 */
package ctrip.base.ui.videofloating

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.foundation.util.DeviceUtil

object CTVideoPlayerFloatingUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun dpToPx(dp: Number): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(dp), this, changeQuickRedirect, false, 35870, arrayOf<Class<*>?>(Number::class.java))
        if (result.isSupported) {
            return result.result as Int
        }
        // toFloat lets Int, Double or Float input all work; for example, 8 becomes 8f before
        // conversion.
        return DeviceUtil.getPixelFromDip(dp.toFloat())
    }
}
