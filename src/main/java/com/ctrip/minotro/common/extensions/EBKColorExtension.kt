/*
 * Resolves color and drawable resource ids against the application context from
 * FoundationContextHolder, so callers need no Context of their own.
 */
package com.ctrip.minotro.common.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import ctrip.foundation.FoundationContextHolder

/**
 * Color扩展函数文件
 *
 */

// 根据颜色资源id获取颜色值
@ColorInt
fun Int.getColorById(): Int {
    return ContextCompat.getColor(FoundationContextHolder.context, this)
}

// 根据drawable资源获取drawable
fun Int.getDrawableById(): Drawable? {
    return ContextCompat.getDrawable(FoundationContextHolder.context, this)
}
