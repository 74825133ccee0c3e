/*
 * Treats a device as widescreen when its display width, converted from pixels to dp, exceeds 600.
 * getScreenWidthDp returns 0 for a null context, missing display metrics or non-positive density,
 * so these cases count as not widescreen.
 */
package ctrip.base.ui.imageeditor.util

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object CTImageEditorScreenUtil {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	private const val WIDESCREEN_DP = 600
	private fun getScreenWidthDp(context: Context?): Float {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOf<Any?>(context),
			this,
			changeQuickRedirect,
			false,
			33431,
			arrayOf<Class<*>?>(
				Context::class.java
			)
		)
		if (result.isSupported) return result.result as Float
		var screenWidthDp = 0f
		if (context?.resources?.displayMetrics != null) {
			screenWidthDp = context.resources.displayMetrics.widthPixels.toFloat()
			val density = context.resources.displayMetrics.density
			if (density <= 0) return 0f
			// Pixels divided by density give dp: 1440 px at density 2.0 is 720 dp, which is
			// widescreen, while 1080 px at 3.0 is 360 dp.
			screenWidthDp = screenWidthDp / density
		}
		return screenWidthDp
	}

	@JvmStatic
	fun isWidescreen(context: Context?): Boolean {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOf<Any?>(context),
			null,
			changeQuickRedirect,
			true,
			33430,
			arrayOf<Class<*>?>(
				Context::class.java
			)
		)
		if (result.isSupported) return result.result as Boolean
		// The comparison is strict, so exactly 600 dp is not widescreen.
		return getScreenWidthDp(context) > WIDESCREEN_DP
	}
}
