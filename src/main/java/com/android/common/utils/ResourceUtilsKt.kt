/*
 * Top-level wrappers read dimensions, colors, drawables, string arrays and strings through the
 * static FEbkBaseApplicationImpl.mContext, so callers need no Context of their own.
 */
package com.android.common.utils

import android.util.TypedValue
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.android.common.app.FEbkBaseApplicationImpl
import com.orhanobut.logger.Logger

/**
 * Reads the dimension, then scales that value as dip by the display density; with no context the
 * input is 0f.
 */
fun applyDimension(@DimenRes id: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FEbkBaseApplicationImpl.mContext?.resources?.getDimension(id) ?: 0f, getDisplayMetrics())

fun getColorEx(@ColorRes id: Int) = ContextCompat.getColor(FEbkBaseApplicationImpl.mContext,id)

fun getDrawableEx(@DrawableRes id: Int) = com.android.common.utils.ResourceUtils.getDrawable(FEbkBaseApplicationImpl.mContext,id)

fun getStringArrayEx(@ArrayRes resId: Int): Array<String?>? {
	return com.android.common.utils.ResourceUtils.getStringArray(FEbkBaseApplicationImpl.mContext,resId)
}

/**
 * Returns 0 when the context is null, and also after logging when the lookup throws, such as for
 * an unknown id.
 */
fun getDimensionPixelOffset(@DimenRes id: Int):Int{
	try {
		return FEbkBaseApplicationImpl.mContext?.resources?.getDimensionPixelOffset(id) ?: 0
	}catch (e : Exception){
		Logger.d(e)
	}
	return 0
}

/**
 * Same fallbacks as above, but getDimensionPixelSize rounds instead of truncating and makes any
 * nonzero size at least one pixel.
 */
fun getDimensionPixelSize(@DimenRes id: Int):Int{
	try {
		return FEbkBaseApplicationImpl.mContext?.resources?.getDimensionPixelSize(id) ?: 0
	}catch (e : Exception){
		Logger.d(e)
	}
	return 0
}

/**
 * The Ex variants pass "" as the fallback and run the result through StringUtils.changeNull; the
 * OrNullEx variants pass null and return the lookup result unchanged.
 */
fun getStringEx(@StringRes resId: Int) = StringUtils.changeNull(com.android.common.utils.ResourceUtils.getString(FEbkBaseApplicationImpl.mContext,resId,""))
fun getStringOrNullEx(@StringRes resId: Int) = com.android.common.utils.ResourceUtils.getString(FEbkBaseApplicationImpl.mContext,resId,null)
fun getStringEx(@StringRes resId: Int, vararg formatArgs: Any?) = StringUtils.changeNull(com.android.common.utils.ResourceUtils.getString(FEbkBaseApplicationImpl.mContext,resId,"",*formatArgs))
fun getStringOrNullEx(@StringRes resId: Int, vararg formatArgs: Any?) = com.android.common.utils.ResourceUtils.getString(FEbkBaseApplicationImpl.mContext,resId,null,*formatArgs)

fun getDisplayMetrics() = FEbkBaseApplicationImpl.mContext?.resources?.displayMetrics
