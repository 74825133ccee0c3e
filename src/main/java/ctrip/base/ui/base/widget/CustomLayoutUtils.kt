/*
 * Extension helpers for views: converting dp to pixels, styling TextViews, reading resources and
 * changing a view's size or margins. Every size and margin setter edits the view's existing
 * layoutParams in place and calls requestLayout only when the value actually changes. They
 * therefore need layoutParams to be set already. The margin setters also need those params to be
 * ViewGroup.MarginLayoutParams, because the cast throws otherwise. Members marked @JvmStatic can
 * be called from Java as static methods on CustomLayoutUtils.
 */
package ctrip.base.ui.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

object CustomLayoutUtils {
    @JvmStatic
    fun Int.dp(context: Context): Int {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel. For
        // example, 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (this * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun Int.dpF(context: Context): Float {
        // No rounding here, so fractional pixels are kept for float-based drawing or measuring.
        return this * context.resources.displayMetrics.density
    }

    @JvmStatic
    fun TextView.maxLinesWithEllipsize(maxLines: Int, textEllipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.END) {
        this.maxLines = maxLines
        this.ellipsize = textEllipsize
    }

    @JvmStatic
    fun TextView.setBold(isBold: Boolean = true, isSystemBold: Boolean = false) {
        // The typeface path and the paint-stroke path change separate state. To turn bold off,
        // pass the same isSystemBold value that was used to turn it on, or the other path's
        // setting stays in place.
        if (isBold) {
            if (isSystemBold) {
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                // fake bold by stroking the glyph outline
                this.paint.apply {
                    style = Paint.Style.FILL_AND_STROKE
                    // A 1 px outline stroke on top of the fill thickens each glyph slightly.
                    strokeWidth = 1F
                }
            }
        } else {
            if (isSystemBold) {
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                this.paint.apply {
                    style = Paint.Style.FILL
                    strokeWidth = 0F
                }
            }
        }
    }

    fun View.setPaddingHV(horizontal: Int = 0, vertical: Int = 0) {
        // Uses absolute left and right, not start and end, so RTL layouts get the same padding on
        // both sides.
        this.setPadding(horizontal, vertical, horizontal, vertical)
    }

    @JvmStatic
    fun TextView.setTextColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty string.
        this.setTextColor(Color.parseColor(color))
    }

    @JvmStatic
    fun TextView.setTextColorRes(@ColorRes color: Int) {
        // Resolves the resource through View.getColor, defined below, so the id goes through
        // Resources.getColor.
        this.setTextColor(this.getColor(color))
    }

    @JvmStatic
    fun TextView.setTextDpSize(dp: Int) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat())
    }

    @JvmStatic
    fun TextView.setTextSizeDp(dp: Int) {
        // Behaves the same as setTextDpSize.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat())
    }

    @JvmStatic
    fun TextView.setTextSpSize(sp: Int) {
        // Unlike dp, sp also scales with the user's font size setting.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    @JvmStatic
    fun TextView.singleLine(textEllipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.END) {
        // setLines fixes the height to exactly one line, and ellipsize truncates the overflow.
        this.setLines(1)
        this.ellipsize = textEllipsize
    }

    fun View.getColor(@ColorRes color: Int): Int {
        return resources.getColor(color)
    }

    fun View.getDimension(@DimenRes resId: Int): Float {
        return resources.getDimension(resId)
    }

    fun View.getDimensionInt(@DimenRes resId: Int): Int {
        // Rounds to the nearest pixel. For example, 10.4 px becomes 10.9, which becomes 10.
        return (resources.getDimension(resId) + 0.5F).toInt()
    }

    fun View.getString(@StringRes resId: Int): String {
        return resources.getString(resId)
    }

    fun View.setHeight(height: Int) {
        val lp = this.layoutParams
        // Comparing first avoids a needless layout pass when the height is already set.
        if (lp.height != height) {
            lp.height = height
            this.requestLayout()
        }
    }

    fun View.setHeight(height: Float) {
        val lp = this.layoutParams
        // Truncates rather than rounds, so 10.9f becomes 10.
        val height = height.toInt()
        if (lp.height != height) {
            lp.height = height
            this.requestLayout()
        }
    }

    fun View.setMarginBottom(marginBottom: Int) {
        // Throws ClassCastException if the parent supplies plain LayoutParams.
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.bottomMargin != marginBottom) {
            lp.bottomMargin = marginBottom
            this.requestLayout()
        }
    }

    fun View.setMarginEnd(marginEnd: Int) {
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.marginEnd != marginEnd) {
            // Start and end margins follow the layout direction, unlike the left and right
            // setters.
            lp.marginEnd = marginEnd
            this.requestLayout()
        }
    }

    fun View.setMarginLeft(marginLeft: Int) {
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.leftMargin != marginLeft) {
            lp.leftMargin = marginLeft
            this.requestLayout()
        }
    }

    fun View.setMarginRight(marginRight: Int) {
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.rightMargin != marginRight) {
            lp.rightMargin = marginRight
            this.requestLayout()
        }
    }

    fun View.setMarginStart(marginStart: Int) {
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.marginStart != marginStart) {
            lp.marginStart = marginStart
            this.requestLayout()
        }
    }

    fun View.setMarginTop(marginTop: Int) {
        val lp = this.layoutParams as ViewGroup.MarginLayoutParams
        if (lp.topMargin != marginTop) {
            lp.topMargin = marginTop
            this.requestLayout()
        }
    }

    fun TextView.setTextColorString(color: String) {
        this.setTextColor(Color.parseColor(color))
    }

    fun TextView.setTextSizeRes(@DimenRes dimen: Int) {
        // getDimension already returns scaled pixels, so the PX unit keeps the size from being
        // scaled twice.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(dimen))
    }

    fun View.setWidth(width: Int) {
        val lp = this.layoutParams
        if (lp.width != width) {
            lp.width = width
            this.requestLayout()
        }
    }

    fun View.setWidth(width: Float) {
        val lp = this.layoutParams
        // Truncates like the Float version of setHeight.
        val width = width.toInt()
        if (lp.width != width) {
            lp.width = width
            this.requestLayout()
        }
    }

    @JvmStatic
    fun Float.dp(context: Context): Int {
        // Same rounding as Int.dp. For example, 1.5 dp at density 2 gives 3.5, which becomes 3.
        return (this * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun Float.dpF(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }
}
