/*
 * Top-level Android view helpers cover touch-area expansion, system bar and screen measurements,
 * dp/px conversion, soft keyboard control and visibility toggles. Most measurement helpers read
 * display data through FoundationContextHolder's application context or current activity rather
 * than a passed-in context. Touch expansion and keyboard display are queued to run later, so they
 * read the view's state at run time rather than at call time. The Boolean visibility helper maps
 * true and false to VISIBLE and GONE and delegates to the change-only setter.
 */
package com.ctrip.minotro.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.ctrip.minotro.common.extensions.getDrawableById

import ctrip.foundation.FoundationContextHolder

/**
 * Resolves the theme's selectableItemBackground to a resource id and uses it as the foreground;
 * when resolution yields id 0 the foreground stays unchanged.
 */
fun View.applySelectableForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    if (outValue.resourceId != 0) {
        foreground = outValue.resourceId.getDrawableById()
    }
}

/**
 * The work is posted to the parent, so getHitRect runs on a later message-queue pass rather than
 * immediately; a later call for a sibling replaces this delegate, since a parent holds only one.
 */
fun View?.expandTouchArea(bound: Rect) {
    //扩大可点击区域的触控范围
    if (this != null && parent != null) {
        (parent as View).post(
                object : Runnable {
                    override fun run() {
                        val outBounds = Rect()

                        this@expandTouchArea?.isEnabled = true  //光加上这一句没用，该View的hitRect不会扩大

                        getHitRect(outBounds)  //先获取view当前的hitRect

                        // Each bound value pushes its own edge outward; e.g. a hit rect
                        // (0,0,100,40) with bound (10,10,10,10) becomes (-10,-10,110,50).
                        outBounds.set(outBounds.left - bound.left,
                                outBounds.top - bound.top,
                                outBounds.right + bound.right,
                                outBounds.bottom + bound.bottom)  //在hitRect基础上扩大上下左右多少距离，不想要四周都扩大，可以把其他三个边借都设置为0

                        val touchDelegate = TouchDelegate(outBounds, this@expandTouchArea)  //用 touchDelegate set给父控件

                        if (this@expandTouchArea?.parent is View) {
                            val parentView = this@expandTouchArea.parent as View
                            parentView.touchDelegate = touchDelegate
                        }
                    }
                }
        )
    }
}

/**
 * Looks up the framework's navigation_bar_height dimension by name and returns it in pixels.
 */
fun getNavigationBarHeight(context: Context): Int {
    val resources = context.resources
    val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
    val height = resources.getDimensionPixelSize(resourceId)

    return height
}

fun getStatusBarHeight(context: Context): Int {
    val resources = context.resources
    val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the name is not found, so the height falls back to 0.
    val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0

    return height
}

/**
 * px（像素） 转换成 dp（安卓像素）
 */
fun pxToDp(px: Float): Int {
    // Adding 0.5 before toInt rounds positive results to the nearest integer; e.g. 31px at density
    // 2.0 gives 15.5 + 0.5, which is 16.
    val result = if (px != 0F) (px / FoundationContextHolder.context.resources.displayMetrics.density + 0.5f).toInt() else 0
    return result
}

fun dpToPx(dp: Float): Int {
    // E.g. 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
    val result = if (dp != 0F) (dp * FoundationContextHolder.context.resources.displayMetrics.density + 0.5f).toInt() else 0
    return result
}

// The receiver form of dpToPx(Float), e.g. 16f.dpToPx(); its JVM name differs from dpToPx(Float)'s.
@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)


fun getScreenHeight(): Int {
    val manager =
            FoundationContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var size = manager.defaultDisplay.height
    return size
}

// The screen height in pixels (getScreenHeight).
val screenHeight: Int
    /**
     * A distinct JVM name keeps this getter from clashing with the getScreenHeight() function's
     * JVM signature.
     */
    @JvmName("getScreenHeightValue")
    get() = getScreenHeight()

fun getScreenWidth(): Int {
    val manager =
            FoundationContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var size = manager.defaultDisplay.width
    return size
}

/**
 * Returns an empty Rect below API 28, when no unfinished activity exists, before the decor view
 * has window insets, or when there is no cutout.
 */
fun getDisplayCutoutInsets(): Rect {
    val activity = FoundationContextHolder.getCurrentActivity()
    val ret = Rect()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (activity != null && !activity.isFinishing) {
            val decorView = activity.window.decorView
            val insets = decorView.rootWindowInsets ?: return ret
            val cutout = insets.displayCutout
            cutout?.let {
                ret.set(
                        it.safeInsetLeft, it.safeInsetTop,
                        it.safeInsetRight, it.safeInsetBottom)
            }
        }
    }
    return ret
}

fun getScreenSize(): Point {
    val point = Point()
    val manager =
            FoundationContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getSize puts the width in x and the height in y.
    manager.defaultDisplay.getSize(point)
    return point
}

fun hideSoftInput(activity: Activity?) {
    // The focused view is required because hideSoftInputFromWindow needs its window token; without
    // focus the call does nothing.
    if (activity != null && activity.currentFocus != null) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }
}

/**
 * 延时50ms让view获取焦点并弹出软键盘，view为null时不处理
 */
fun View?.showSoftInputDelayed() {
    // Handler() binds to the calling thread's Looper, so this must run on a Looper thread; the 50
    // ms delay is scheduled even for a null receiver, which is checked later.
    Handler().postDelayed(object : Runnable {
        override fun run() {
            val view = this@showSoftInputDelayed
            if (view == null) {
                return
            }
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }, 50)
}

fun setVisibilityIfChanged(view: View?, visibility: Int) {
    // Null views are ignored and the assignment is skipped when the value already matches.
    if (view != null && view.visibility != visibility) {
        view.visibility = visibility
    }
}

fun setVisibleOrGoneSafe(view: View?, visibility: Boolean) {
    setVisibilityIfChanged(view, if (visibility) View.VISIBLE else View.GONE)
}

/**
 * Unlike setVisibleOrGoneSafe, needs a non-null receiver and always assigns.
 */
fun View.setVisibleOrGone(visibility: Boolean) {
    this.visibility = if (visibility) View.VISIBLE else View.GONE
}
