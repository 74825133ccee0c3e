/*
 * Shared helpers for the media tools UI: parsing colors, loading colors and drawables with an
 * application-context fallback, scaling text by the system font scale, converting sizes to pixels,
 * and imitating bold text with a stroke. CTMediaToolsExternalApiProvider.userDynamicTextSize acts
 * as a switch. When it is off, the font scale is fixed at 1.0 and text sizes are converted as dp
 * instead of sp, so text ignores the user's font setting. currentFontScale feeds
 * getFontScaleWithMaxLimit, and getTextSizePx chooses between the private sp2px and dp2px.
 */
package ctrip.base.ui.mediatools.util

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider
import ctrip.foundation.FoundationContextHolder

import kotlin.math.min

/**
 * 包含一些公共方法
 */
object CTMediaToolsUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    fun getColorByColorStr(colorStr: String): Int {
        val result = PatchProxy.proxy(arrayOf(colorStr), null, changeQuickRedirect, true, 34228, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return (result.result as Int)
        }
        // Any string that Color.parseColor rejects, such as an unknown name or malformed hex,
        // yields fully transparent instead of throwing.
        return try {
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            Color.TRANSPARENT
        }
    }

    @JvmStatic
    fun getColorByResId(context: Context?, colorResId: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, colorResId), null, changeQuickRedirect, true, 34226, arrayOf<Class<*>>(Context::class.java, Int::class.javaPrimitiveType!!))
        return if (result.isSupported) {
            result.result as Int
        } else {
            // A null context falls back to the application-wide context held by
            // FoundationContextHolder.
            ContextCompat.getColor(context ?: FoundationContextHolder.context, colorResId)
        }
    }

    // 获取用户在系统设置中调整的字号缩放比例
    @JvmStatic
    val currentFontScale: Float
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 34231, arrayOf<Class<*>>())
            if (result.isSupported) {
                return result.result as Float
            }
            // When the dynamic-size switch is off, every caller sees a scale of 1.0.
            if (!CTMediaToolsExternalApiProvider.userDynamicTextSize()) {  // 关闭此方案，直接使用默认值1.0f
                return 1.0f
            }
            return try {
                // The scale is read from the application context's configuration, not from the
                // caller's context, and any failure falls back to 1.0.
                FoundationContextHolder.context.resources.configuration.fontScale
            } catch (e: Exception) {
                1.0f
            }
        }

    @JvmStatic
    fun getDrawableByResId(context: Context?, resId: Int): Drawable? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, resId), null, changeQuickRedirect, true, 34227, arrayOf<Class<*>>(Context::class.java, Int::class.javaPrimitiveType!!))
        return if (result.isSupported) {
            result.result as Drawable?
        } else {
            ContextCompat.getDrawable(context ?: FoundationContextHolder.context, resId)
        }
    }

    // 获得设置的当前字号比例（允许的最大值）
    @JvmStatic
    fun getFontScaleWithMaxLimit(limit: Float): Float {
        val result = PatchProxy.proxy(arrayOf(limit), null, changeQuickRedirect, true, 34232, arrayOf<Class<*>>(Float::class.javaPrimitiveType!!))
        if (result.isSupported) {
            return (result.result as Float)
        }
        // A positive limit caps the scale. With a system scale of 1.3, a limit of 1.15 gives 1.15
        // and a limit of 1.5 gives 1.3. A zero or negative limit means no cap.
        return if (limit > 0) min(currentFontScale.toDouble(), limit.toDouble()).toFloat() else currentFontScale
    }

    @JvmStatic
    fun getLocalImgUrl(url: String?): String? {
        val result = PatchProxy.proxy(arrayOf(url), null, changeQuickRedirect, true, 34225, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return (result.result as String?)
        }
        return if (url != null && !url.startsWith("file")) {
            "file://$url"
        } else {
            url
        }
    }

    @JvmStatic
    fun getTextSizePx(context: Context, size: Float): Float {
        val result = PatchProxy.proxy(arrayOf(context, size), null, changeQuickRedirect, true, 34233, arrayOf<Class<*>>(Context::class.java, Float::class.javaPrimitiveType!!))
        return if (result.isSupported) {
            (result.result as Float)
        } else {
            if (CTMediaToolsExternalApiProvider.userDynamicTextSize()) sp2px(context, size) else dp2px(context, size)
        }
    }

    @JvmStatic
    fun setTextPaintBold(textPaint: TextPaint?) {
        if (PatchProxy.proxy(arrayOf<Any?>(textPaint), null, changeQuickRedirect, true, 34229, arrayOf<Class<*>>(TextPaint::class.java)).isSupported) {
            return
        }
        // Bold is imitated with a 0.9 px stroke around the glyphs rather than a bold typeface.
        setStroke(textPaint, 0.9f)
    }

    private fun dp2px(context: Context, dpValue: Float): Float {
        val result = PatchProxy.proxy(arrayOf(context, dpValue), this, changeQuickRedirect, false, 34235, arrayOf<Class<*>>(Context::class.java, Float::class.javaPrimitiveType!!))
        if (result.isSupported) {
            return result.result as Float
        }
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 as if rounding, but the Float is never truncated. For example, 10 dp at density
        // 3.0 returns 30.5, not 30.
        return dpValue * scale + 0.5f
    }

    /**
     * 给文字添加描边，使字体显得更粗
     */
    private fun setStroke(textPaint: TextPaint?, width: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(textPaint, width), this, changeQuickRedirect, false, 34230, arrayOf<Class<*>>(TextPaint::class.java, Float::class.javaPrimitiveType!!)).isSupported) {
            return
        }
        // FILL_AND_STROKE draws an outline over the filled glyphs, which thickens them by the
        // stroke width. A null paint is ignored.
        textPaint?.style = Paint.Style.FILL_AND_STROKE
        // 大小可根据字号的大小进行来适当设置。
        textPaint?.strokeWidth = width
    }

    private fun sp2px(context: Context, spValue: Float): Float {
        val result = PatchProxy.proxy(arrayOf(context, spValue), this, changeQuickRedirect, false, 34234, arrayOf<Class<*>>(Context::class.java, Float::class.javaPrimitiveType!!))
        if (result.isSupported) {
            return result.result as Float
        }
        val scale = context.resources.displayMetrics.scaledDensity
        // scaledDensity includes the user's font scale. For example, 14 sp at density 3.0 with
        // font scale 1.3 gives 14 × 3.9 + 0.5 = 55.1.
        return spValue * scale + 0.5f
    }
}
