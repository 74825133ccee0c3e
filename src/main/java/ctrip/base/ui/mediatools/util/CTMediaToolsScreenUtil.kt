/*
 * Decides whether the device screen counts as wide by converting the display width from pixels to
 * dp and comparing it with 600 dp. The width comes from the display metrics of the context's
 * resources, not from the current window size.
 */
package ctrip.base.ui.mediatools.util

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CTMediaToolsScreenUtil {
    /// 定义宽屏参数600dp
    private const val WIDESCREEN_DP = 600

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun getScreenWidthDp(context: Context?): Float {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 34212, arrayOf<Class<*>>(Context::class.java))
        if (result.isSupported) {
            return result.result as Float
        }
        if (null == context || null == context.resources || null == context.resources.displayMetrics) return 0f
        val wpx = context.resources.displayMetrics.widthPixels
        val density = context.resources.displayMetrics.density
        // For example, 1080 px at density 3.0 gives 360 dp. A missing context or metrics, or a
        // non-positive density, gives 0, which is never wide.
        return if (density <= 0) 0f else wpx / density
    }

    /**
     * 是否是宽屏设备（>600dp）  注：非当前窗口宽度
     */
    @JvmStatic
    fun isWidescreen(context: Context?): Boolean {
        val result = PatchProxy.proxy(arrayOf(context), null, changeQuickRedirect, true, 34211, arrayOf<Class<*>>(Context::class.java))
        return if (result.isSupported) {
            result.result as Boolean
        } else getScreenWidthDp(context) > WIDESCREEN_DP
    }
}
