/*
 * A custom Toolbar that hosts up to four caller-supplied views (navigation, left, center, right)
 * and places them itself in onLayout after the base Toolbar layout. The constructor finds the
 * hosting AppCompatActivity, makes this toolbar its support action bar if it has none, and
 * installs a back-arrow ImageView as the navigation view. Every setter removes the view it
 * previously added before adding the new one, records it in its field and returns this, so calls
 * chain. Each method first asks PatchProxy for a replacement result and returns that instead when
 * it is supported.
 */
package com.ctrip.minotro.aphone.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.extensions.getColorById
import com.ctrip.minotro.common.utils.dpToPx
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EBKToolbar : Toolbar {

    /**
     * The view fields track only what this class added, so the matching setter can remove the old
     * view; onLayout repositions each non-null one.
     */
    private var leftView: View? = null
    private var centerView: View? = null
    private var trailingView: View? = null
    private var rightView: View? = null
    private var navigationView: View? = null
    private var activity: AppCompatActivity? = null
    private var actionBar: ActionBar? = null
    /**
     * Kept as one instance and reused on every setTitle call, so a new title updates the same view
     * rather than adding another.
     */
    private var titleView = TextView(this.context)
    /**
     * Remembered so that setTitle applies the last colour passed to setTitleColor, even when that
     * call came before the title existed.
     */
    private var titleColorResId = R.color.colors_ff222222
    private val sidePadding = dpToPx(16f)
    private val navigationIconResId = R.mipmap.back_arrow_black_left

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The activity is found only when the context is the activity itself or one
        // ContextThemeWrapper around it; deeper wrapping leaves activity null and skips the action
        // bar setup.
        activity = when {
            context is AppCompatActivity -> context
            context is ContextThemeWrapper -> {
                val baseContext = context.baseContext
                if (baseContext is AppCompatActivity) baseContext else null
            }
            else -> null
        }
        // The action bar is taken over only if the activity has none, so a second EBKToolbar in
        // the same activity does not replace the first.
        activity?.apply {
            if (supportActionBar == null) {
                setSupportActionBar(this@EBKToolbar)
                // This setTitle resolves to the activity's, clearing its title, which the support
                // action bar would otherwise show in this toolbar next to the custom title view.
                if (!title.isNullOrEmpty()) setTitle("")
                this@EBKToolbar.actionBar = supportActionBar
                this@EBKToolbar.actionBar?.setDisplayHomeAsUpEnabled(true) //default back navigation
            }
        }

        // default back navigation view
        val icon = ImageView(context)
        val drawable = ResourcesCompat.getDrawable(icon.resources, R.mipmap.back_arrow_black_left, context.theme)
        // Runs before the navigation view is added; it only changes the colour used for titleView.
        setTitleColor(com.ctrip.ebk.ui.R.color.black)
        icon.setImageDrawable(drawable)
        setNavigationView(icon)
    }

    /**
     * The full toolbar height with wrap-content width lets onLayout centre each child vertically
     * using its own measured size.
     */
    private fun createDefaultLayoutParams(): LayoutParams {
        PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 10118, arrayOf<Class<*>>()).apply {
            if (isSupported) {
                return result as LayoutParams
            }
        }
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        return layoutParams
    }

    fun hide(): EBKToolbar = apply {
        PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 10114, arrayOf<Class<*>>()).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        visibility = View.GONE
    }

    fun hideNavigationIcon(): EBKToolbar = apply {
        PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 10113, arrayOf<Class<*>>()).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        navigationView?.visibility = View.GONE
    }

    /**
     * Children are first placed by Toolbar and then moved here, so these positions win. Example
     * for height 56 and a child measured 40 tall: h = 8, laid out from 8 to 48.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        PatchProxy.proxy(arrayOf<Any?>(changed, l, t, r, b), this, changeQuickRedirect, false, 10120, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)).apply {
            if (isSupported) {
                return
            }
        }
        super.onLayout(changed, l, t, r, b)
        val width = measuredWidth
        val height = measuredHeight
        // leave 48dp for a visible navigation view before the left view
        leftView?.let {
            // With no navigation view, or one hidden by hideNavigationIcon, the left view starts
            // at x = 0; otherwise it starts after 48dp, converted by dpToPx.
            val padding = if (null != navigationView && navigationView?.visibility != View.GONE) dpToPx(48f) else 0
            val w = it.measuredWidth
            val h = (height - it.height) / 2
            it.layout(padding, h, padding + w, height - h)
        }
        centerView?.let {
            val childWidth = it.measuredWidth
            val childHeight = it.height

            // Centred on the whole toolbar width, not the room between the side views, so a wide
            // centre view can overlap them. Width 360 and child 100 give left = 130.
            val left = (width - childWidth) / 2
            val top = (height - childHeight) / 2
            it.layout(left, top, left + childWidth, height - top)
        }
        trailingView?.let {
            val childWidth = it.measuredWidth
            val childHeight = it.measuredHeight

            val h = (height - childHeight) / 2
            // Both trailing and right views are flush with the right edge; if both were set they
            // would overlap.
            it.layout(width - childWidth, h, width, height - h)
        }
        rightView?.let {
            val w = it.measuredWidth
            val h = (height - it.measuredHeight) / 2
            it.layout(width - w, h, width, height - h)
        }
    }

    fun setCenterView(centerView: View, l: OnClickListener?): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(centerView, l), this, changeQuickRedirect, false, 10110,
                arrayOf<Class<*>>(View::class.java, OnClickListener::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // Removing the old view first keeps repeated calls from stacking views; a null listener
        // leaves the new view's existing listener in place.
        this.centerView?.let { removeView(it) }
        l?.let { centerView.setOnClickListener(l) }
        addView(centerView, createDefaultLayoutParams())
        this.centerView = centerView
    }

    fun setLeftView(leftView: View, l: OnClickListener?): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(leftView, l), this, changeQuickRedirect, false, 10109, arrayOf<Class<*>>(View::class.java, OnClickListener::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        this.leftView?.let { removeView(it) }
        // Side padding is applied to the passed view itself, overwriting any padding it already
        // had.
        leftView.setPaddingRelative(sidePadding, 0, sidePadding, 0)
        l?.let { leftView.setOnClickListener(it) }
        addView(leftView, createDefaultLayoutParams())
        this.leftView = leftView
    }

    fun setLeftView(leftView: View): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(leftView), this, changeQuickRedirect, false, 10119, arrayOf<Class<*>>(View::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // Same as the two-argument form with no listener.
        setLeftView(leftView, null)
    }

    fun setNaviOnClickListener(l: OnClickListener?): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 10112, arrayOf<Class<*>>(OnClickListener::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // A null listener is ignored rather than clearing the current one. Calls made before a
        // later setNavigationView are lost, because the listener sits on the replaced view.
        l?.let {
            navigationView?.setOnClickListener(l)
        }
    }

    fun setNavigationView(naviView: View): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(naviView), this, changeQuickRedirect, false, 10111, arrayOf<Class<*>>(View::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // The replacement gets the same padding as the default back arrow; it keeps no listener
        // from the previous view.
        this.navigationView?.let { removeView(it) }
        naviView.setPaddingRelative(sidePadding, 0, sidePadding, 0)
        addView(naviView, createDefaultLayoutParams())
        this.navigationView = naviView
    }

    fun setOverFlowIconColor(@ColorRes color: Int): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 10117, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // Does nothing if Toolbar has no overflow icon yet. mutate() keeps the tint from reaching
        // other users of the same drawable.
        val overflowIcon = overflowIcon
        if (overflowIcon != null) {
            val wrap = DrawableCompat.wrap(overflowIcon)
            DrawableCompat.setTintList(wrap.mutate(), ColorStateList.valueOf(resources.getColor(color)))
            setOverflowIcon(wrap)
        }
    }

    fun setRightView(rightView: View, l: OnClickListener?): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(rightView, l), this, changeQuickRedirect, false, 10115, arrayOf<Class<*>>(View::class.java, OnClickListener::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // Uses the default side padding; the return inside apply exits early and hands back the
        // three-argument result.
        return setRightView(rightView, l, sidePadding)
    }

    fun setRightView(rightView: View, l: OnClickListener?, lrPadding: Int): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(rightView, l, lrPadding), this, changeQuickRedirect, false, 10116, arrayOf<Class<*>>(View::class.java, OnClickListener::class.java, Int::class.javaPrimitiveType!!)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        this.rightView?.let { removeView(it) }
        rightView.setPaddingRelative(lrPadding, 0, lrPadding, 0)
        // Unlike setCenterView, a null listener here is passed on, replacing any listener the view
        // already had.
        rightView.setOnClickListener(l)
        addView(rightView, createDefaultLayoutParams())
        this.rightView = rightView
    }

    fun setTitle(titleName: String?): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(titleName), this, changeQuickRedirect, false, 10107, arrayOf<Class<*>>(String::class.java)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // The text settings are reapplied on every call; the text colour is read from the
        // remembered resource id.
        titleView.apply {
            text = titleName
            setTextColor(context.resources.getColor(titleColorResId, context.theme))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        // The title takes the left slot, so it replaces any custom left view and is replaced by a
        // later setLeftView.
        setLeftView(titleView, null)
    }

    fun setTitleColor(@ColorRes colorResId: Int): EBKToolbar = apply {
        PatchProxy.proxy(arrayOf<Any?>(colorResId), this, changeQuickRedirect, false, 10108, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)).apply {
            if (isSupported) {
                return result as EBKToolbar
            }
        }
        // A resource id of 0 is ignored, leaving the previous colour in place.
        if (colorResId != 0) {
            titleColorResId = colorResId
            titleView.setTextColor(colorResId.getColorById())
        }
    }

    companion object {
        /**
         * Static field that every PatchProxy.proxy call in this class reads; each method passes it
         * together with its own number.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
