/*
 * Helpers that keep the system font scale from enlarging TextView text beyond a given multiplier,
 * plus a search along a context's wrapper chain. The caller sets a text size first, directly or
 * through setTextSizeWithMultiplier. The cap then rescales that pixel size, and each public path
 * returns early unless CTAccessibleManger.isDynamicTypeFontSupported().
 */
package ctrip.android.basebusiness.accessible

import android.content.Context
import android.content.ContextWrapper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import ctrip.foundation.util.LogUtil

/**
 * 根据目标字号推算系统字体转换的缩放因子：
 *   factor = sp2Px / textSP / density / fontScale
 */
private fun calcApi34FontConverterFactor(
    dm: DisplayMetrics,
    fontScale: Float,
    textSP: Float = 20f
): Float {
    // With linear scaling, sp2px is textSP × density × fontScale, so 20sp at density 2 and
    // fontScale 1 gives 40px and a factor of 1. Nonlinear scaling yields a smaller factor.
    val sp2px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSP, dm)
    return (sp2px / textSP / dm.density / fontScale).apply {
        LogUtil.e("CTAccessibleManger", "获取到的sp：$textSP  页面factor：$this")
    }
}

/**
 * Follows baseContext recursively and returns the nearest AccessibleContextWrapper. It returns
 * null once a context that is not a ContextWrapper is reached.
 */
fun findFistAccessibleContextWrapper(context: Context): AccessibleContextWrapper? {
    if (context is AccessibleContextWrapper) {
        return context
    }

    if (context is ContextWrapper) {
        val baseContext = context.baseContext
        return findFistAccessibleContextWrapper(baseContext)
    }

    return null
}

/**
 * 基于当前字号计算，需在设置字号之后调用
 */
fun View.setMaxFontSizeMultiplier(multiplier: Float, traversal: Boolean = false) {
    if (!CTAccessibleManger.isDynamicTypeFontSupported()) {
        return
    }
    try {
        // TextView is matched before ViewGroup, and other view types are left unchanged. Children
        // are visited only when traversal is true.
        when (this) {
            is TextView -> {
                this.setMaxFontSizeMultiplier(multiplier)
            }
            is ViewGroup -> {
                if (traversal) {
                    for (i in 0 until childCount) {
                        getChildAt(i).setMaxFontSizeMultiplier(multiplier, traversal)
                    }
                }
            }
        }
    } catch (e: Exception) {
        LogUtil.e("CTAccessibleManger", "setMaxFontSizeMultiplier 失败：${e.message}")
    }
}

/**
 * @param textSize sp
 */
fun TextView.setTextSizeWithMultiplier(textSize: Float, multiplier: Float) {
    // The size is applied even when capping is unsupported.
    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    if (!CTAccessibleManger.isDynamicTypeFontSupported()) {
        return
    }
    setMaxFontSizeMultiplier(multiplier)
}

/**
 * @param sizeRes px
 */
fun TextView.setTextSizeWithMultiplier(@DimenRes sizeRes: Int, multiplier: Float) {
    try {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(sizeRes).toFloat())
        if (!CTAccessibleManger.isDynamicTypeFontSupported()) {
            return
        }
        setMaxFontSizeMultiplier(multiplier)
    }catch (e: Exception){
        LogUtil.e("CTAccessibleManger", "setTextSizeWithMultiplier 失败：${e.message}")
    }

}

/**
 * px = multiplier * textSize / fontScale
 */
private fun TextView.setMaxFontSizeMultiplier(multiplier: Float) {
    val fontScale = resources.configuration.fontScale
    // Returns when neither the scale nor the multiplier enlarges the text, or when the multiplier
    // is already at least the scale, so the cap would not bind.
    if (fontScale <= 1 || multiplier <= 1 || multiplier >= fontScale) {
        return
    }
    // textSize is already in scaled px. For 16sp, density 2, fontScale 2 it is 64px, and with
    // multiplier 1.5 the new size is 96 / 2 = 48px. A second call would shrink the text again.
    val fontSize = multiplier * textSize
    val calcMultiplier = fontSize / fontScale
    setTextSize(TypedValue.COMPLEX_UNIT_PX, calcMultiplier)
    LogUtil.e("CTAccessibleManger", "页面系数：${fontScale} 设置的px：${calcMultiplier}")
}
