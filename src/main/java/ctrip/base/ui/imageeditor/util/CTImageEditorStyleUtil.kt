/*
 * Sizes image-editor text by the system font scale, but only when
 * ImageEditorExternalApiProvider.userDynamicTextSize() allows it. getCurrentFontScale reads the
 * scale from the foundation context and uses 1 when dynamic sizing is off or the read throws.
 * getFontScaleWithMaxLimit caps that scale, and setTextViewSizeNumber picks units and multiplier
 * from it. Text appearance is handed entirely to ImageEditorExternalApiProvider.
 */
package ctrip.base.ui.imageeditor.util

import android.util.TypedValue
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider
import ctrip.foundation.FoundationContextHolder

object CTImageEditorStyleUtil {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	@JvmStatic
	private fun getCurrentFontScale(): Float {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOfNulls(0),
			null,
			changeQuickRedirect,
			true,
			33434,
			arrayOfNulls<Class<*>?>(0)
		)
		if (result.isSupported) return result.result as Float
		val userDynamicSize = ImageEditorExternalApiProvider.userDynamicTextSize()
		if (!userDynamicSize)
			return 1f
		try {
			return FoundationContextHolder.context.resources.configuration.fontScale
		} catch (e: Exception) {
		}
		return 1f
	}

	@JvmStatic
	fun getFontScaleWithMaxLimit(limit: Float): Float {
		val result: PatchProxyResult = PatchProxy.proxy(
			arrayOf(limit),
			null,
			changeQuickRedirect,
			true,
			33435, arrayOf(
				Float::class.javaPrimitiveType
			)
		)
		if (result.isSupported) return result.result as Float
		// A limit of zero or below means no cap: scale 1.5 with limit 1.3 gives 1.3, and with
		// limit 0 gives 1.5.
		if (limit > 0) {
			return Math.min(getCurrentFontScale(), limit)
		}
		return getCurrentFontScale()
	}

	@JvmStatic
	fun setTextAppearance(textView: TextView?, textStyle: String?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(textView, textStyle),
				null,
				changeQuickRedirect,
				true,
				33432,
				arrayOf<Class<*>?>(
					TextView::class.java, String::class.java
				)
			).isSupported
		) return
		ImageEditorExternalApiProvider.setTextAppearance(textView, textStyle)
	}

	@JvmStatic
	fun setTextViewSizeNumber(
		textView: TextView?,
		textSizeNumber: Float,
		textSizeMaxMult: Float
	) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(textView, textSizeNumber, textSizeMaxMult),
				null,
				changeQuickRedirect,
				true,
				33433, arrayOf(
					TextView::class.java, Float::class.javaPrimitiveType,
					Float::class.javaPrimitiveType
				)
			).isSupported
		) return
		// A size of zero or below leaves the view unchanged.
		if (textSizeNumber > 0) {
			val userDynamicSize = ImageEditorExternalApiProvider.userDynamicTextSize()
			if (userDynamicSize) {
				// With a positive max multiplier the size is dp times the capped scale, so 14 at
				// scale 1.5 with max 1.2 becomes 16.8 dp; without one, SP units apply the full
				// system scale.
				if (textSizeMaxMult > 0) {
					textView?.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, textSizeNumber * getFontScaleWithMaxLimit(
							textSizeMaxMult
						)
					)
				} else {
					textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeNumber)
				}
			} else {
				// With dynamic sizing off, DIP units ignore the system font scale.
				textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeNumber)
			}
		}
	}
}
