/*
 * Shows a floating video view over an activity's window and forwards playback calls to it. show()
 * releases any earlier view, builds a new CTVideoPlayerFloatingView from the current activity and
 * config, adds it to that activity's decor view, and registers a lifecycle handler once; dismiss()
 * undoes all of that. attachActivity and detachActivity move the single view between decor views
 * and keep bindActivity pointing at the activity that holds it. Playback and listener methods act
 * only on the current view and do nothing when there is none. Every method first asks PatchProxy
 * whether changeQuickRedirect takes the call, and returns early if it does.
 */
package ctrip.base.ui.videofloating

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout

import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import ctrip.base.ui.videofloating.model.CTVideoPlayerFloatingConfig
import ctrip.base.ui.videofloating.model.VideoStateModel
import ctrip.foundation.util.DeviceUtil

class CTVideoPlayerFloatingDelegate(
    activity: Activity,
    config: CTVideoPlayerFloatingConfig
) : IVideoFloatViewDelegate {
    /**
     * Activity used by the next show() to build and attach the view; assigning it does not move a
     * view that is already shown, which is what attachActivity does.
     */
    var activity: Activity = activity
        get() = field
        set(activity) {
            // When the proxy reports the call as handled, the new value is not stored.
            if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 35823, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
                return
            }
            field = activity
        }
    /**
     * Config read by show() when building the view and by createFloatingViewLayoutParams at call
     * time, so a change applies to the next view or layout computation only.
     */
    var config: CTVideoPlayerFloatingConfig = config
        get() = field
        set(config) {
            if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 35824, arrayOf<Class<*>>(CTVideoPlayerFloatingConfig::class.java)).isSupported) {
                return
            }
            field = config
        }
    /**
     * Set only when attachActivity actually adds the view to a decor view and cleared by every
     * detachActivity call, so it is null while no view is shown.
     */
    override var bindActivity: Activity? = null
        private set
    /**
     * Created on the first show() and kept across later show() calls, so callbacks are registered
     * once; dismiss() unregisters and clears it.
     */
    private var activityLifecycleHandler: CTVideoPlayerFloatingActivityLifecycleHandler? = null
    private var floatingView: CTVideoPlayerFloatingView? = null
    /**
     * Binds to the current view only, so call it after show(); each later show() builds a new view
     * without this listener. A null listener still installs a wrapper that does nothing.
     */
    fun setOnCloseClickListener(listener: Function0<Unit>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 35825, arrayOf<Class<*>>(Function0::class.java)).isSupported) {
            return
        }
        floatingView?.setOnCloseClickListener { listener?.invoke() }
    }

    fun setOnFloatingViewClickListener(listener: Function0<Unit>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 35826, arrayOf<Class<*>>(Function0::class.java)).isSupported) {
            return
        }
        floatingView?.setOnFloatingViewClickListener { listener?.invoke() }
    }

    /**
     * Null before show() and after dismiss(), because there is no view to ask.
     */
    override val videoState: VideoStateModel?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35835, arrayOfNulls(0))
            if (result.isSupported) {
                return result.result as VideoStateModel?
            }
            return floatingView?.getVideoState()
        }

    override fun show() {
        var handler: CTVideoPlayerFloatingActivityLifecycleHandler
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35827, arrayOfNulls(0)).isSupported) {
            return
        }
        // Each show() makes a fresh view, so state held by an earlier view is not carried over.
        // The earlier view is released and detached first, so repeated show() calls never leave
        // two views in a decor view.
        floatingView?.release()
        detachActivity()
        // Built from the current activity and config properties, so set them before calling
        // show().
        floatingView = CTVideoPlayerFloatingView(activity, config)
        attachActivity(activity)
        // Skipped on repeated show() calls, so lifecycle callbacks are never registered twice.
        if (activityLifecycleHandler == null) {
            handler = CTVideoPlayerFloatingActivityLifecycleHandler(this)
            activityLifecycleHandler = handler
            handler.registerActivityLifecycleCallbacks()
        }
    }

    override fun dismiss() {
        var handler: CTVideoPlayerFloatingActivityLifecycleHandler?
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35828, arrayOfNulls(0)).isSupported) {
            return
        }
        // The view is released before it is detached and dropped; afterwards every forwarding
        // method is a no-op until the next show().
        floatingView?.release()
        detachActivity()
        floatingView = null
        handler = activityLifecycleHandler
        if (handler != null) {
            handler.unregisterActivityLifecycleCallbacks()
            activityLifecycleHandler = null
        }
    }

    override fun play() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35829, arrayOfNulls(0)).isSupported) {
            return
        }
        floatingView?.play()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35830, arrayOfNulls(0)).isSupported) {
            return
        }
        floatingView?.pause()
    }

    override fun switchToBackgroundPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35831, arrayOfNulls(0)).isSupported) {
            return
        }
        floatingView?.switchToBackgroundPause()
    }

    override fun switchToForeground() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35832, arrayOfNulls(0)).isSupported) {
            return
        }
        floatingView?.switchToForeground()
    }

    override fun changeMute(isMute: Boolean) {
        // The Boolean is passed to the proxy as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>((if (isMute) 1 else 0).toByte()), this, changeQuickRedirect, false, 35834, arrayOf<Class<*>>(java.lang.Boolean.TYPE)).isSupported) {
            return
        }
        floatingView?.changeMute(isMute)
    }

    override fun seekto(time: Double) {
        if (PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 35833, arrayOf<Class<*>>(java.lang.Double.TYPE)).isSupported) {
            return
        }
        floatingView?.seekto(time)
    }

    /**
     * Computes size and position for a view that has no layout params: bottom-end gravity, a short
     * side of 94 dp, the long side from config.rate, and margins that clear the system bars.
     * Returns the proxied result unchanged when the proxy takes the call.
     */
    private fun createFloatingViewLayoutParams(activity: Activity, rootView: ViewGroup): FrameLayout.LayoutParams {
        var f = 0f
        var patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(activity, rootView), this, changeQuickRedirect, false, 35837, arrayOf<Class<*>>(Activity::class.java, ViewGroup::class.java))
        if (patchProxy.isSupported) {
            return patchProxy.result as FrameLayout.LayoutParams
        }
        val rate = config.rate
        if (rate != null) {
            f = rate.toFloat()
        }
        // A null, zero or negative rate falls back to 0.5625.
        val ratio: Float = if (f <= 0.0f) 0.5625f else f
        // A height of 0 means the decor view has not been laid out yet, so the screen height is
        // used instead.
        val height = if (rootView.height == 0) DeviceUtil.getScreenHeight() else rootView.height
        val viewHeight: Int
        val params: FrameLayout.LayoutParams
        // A ratio below 1 fixes the width and derives the height. For example, if dpToPx(94) gives
        // 282 px and the ratio is 0.5625, the height is (282 / 0.5625).toInt() = 501. Otherwise
        // the height is fixed and the width derived, so a ratio of 1.5 gives 423 x 282.
        if (ratio < 1.0f) {
            val viewWidth = CTVideoPlayerFloatingUtil.dpToPx(94.0f)
            viewHeight = (viewWidth / ratio).toInt()
            params = FrameLayout.LayoutParams(viewWidth, viewHeight)
        } else {
            viewHeight = CTVideoPlayerFloatingUtil.dpToPx(94.0f)
            params = FrameLayout.LayoutParams((viewHeight * ratio).toInt(), viewHeight)
        }
        // Side margin is 8 dp, unless config.screenMarginLimit is positive, in which case it is
        // that many dp.
        var dpValue: Float = DeviceUtil.getPixelFromDip(8.0f).toFloat()
        val screenMarginLimit = config.screenMarginLimit
        if (screenMarginLimit != null) {
            f = screenMarginLimit.toFloat()
            if (!(f <= 0.0f)) {
                dpValue = DeviceUtil.getPixelFromDip(f).toFloat()
            }
        }
        // Bottom margin is 8 dp, unless config.marginBottom is positive.
        var dpValue2: Float = DeviceUtil.getPixelFromDip(8.0f).toFloat()
        val marginBottom = config.marginBottom
        if (marginBottom != null) {
            f = marginBottom.toFloat()
            if (!(f <= 0.0f)) {
                dpValue2 = DeviceUtil.getPixelFromDip(f).toFloat()
            }
        }
        val rootWindowInsets = ViewCompat.getRootWindowInsets(rootView)
        val statusBarHeight = DeviceUtil.getStatusBarHeight(rootView.getContext())
        val navigationBars1 = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navBottom = navigationBars1?.bottom ?: 0
        val navigationBars2 = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navRight = navigationBars2?.right ?: 0
        // Largest bottom margin that still keeps the view's top one side margin below the status
        // bar. For example, height 2000, status bar 80, side margin 24 and view height 501 give
        // 1395.
        val maxBottomMargin: Float = (height - statusBarHeight) - dpValue - viewHeight
        // Keep the view above the navigation bar and below the status bar
        f = navBottom.toFloat() + dpValue
        // The lower bound is checked first and wins. With navBottom 126 and a side margin of 24,
        // any bottom margin under 150 becomes 150, even if 150 exceeds the maximum. A margin above
        // a positive maximum such as 1395 is cut to it.
        if (dpValue2 < f) {
            dpValue2 = f
        } else if (maxBottomMargin > 0.0f && dpValue2 > maxBottomMargin) {
            dpValue2 = maxBottomMargin
        }
        // 80 is the value of Gravity.BOTTOM, so the view sits in the bottom-end corner.
        params.gravity = GravityCompat.END or 80
        params.leftMargin = dpValue.toInt()
        // The end margin also adds the right navigation-bar inset, so the view clears a bar shown
        // on the right side.
        params.rightMargin = navRight + params.leftMargin
        params.bottomMargin = dpValue2.toInt()
        return params
    }

    override fun attachActivity(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 35836, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
            return
        }
        // Detaching first removes the view from any earlier parent and clears bindActivity, so the
        // parent check below passes and a failed attach leaves bindActivity null.
        detachActivity()
        val decorView = activity.getWindow().decorView as ViewGroup
        // Only a FrameLayout decor view is used; otherwise the view stays detached.
        if (decorView !is FrameLayout) {
            return
        }
        val parent = floatingView?.getParent()
        val layoutParams = floatingView?.getLayoutParams()
        // A view that was attached before still has layout params, and addView(view) reuses them,
        // so its size and margins carry over to the new activity. Only a view that was never
        // attached gets newly computed params.
        if (parent == null) {
            if (layoutParams != null) {
                decorView.addView(floatingView)
            } else {
                decorView.addView(floatingView, createFloatingViewLayoutParams(activity, decorView))
            }
            bindActivity = activity
        }
    }

    override fun detachActivity() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35838, arrayOfNulls(0)).isSupported) {
            return
        }
        // Removes the view from whatever ViewGroup holds it; bindActivity is cleared even when the
        // view had no parent.
        val view = floatingView
        val parent: ViewParent? = view?.getParent()
        if (parent is ViewGroup) {
            parent.removeView(floatingView)
        }
        bindActivity = null
    }

    /**
     * Passes closeBy to the view unchanged; null is allowed.
     */
    override fun onDismiss(closeBy: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(closeBy), this, changeQuickRedirect, false, 35839, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        floatingView?.onDismiss(closeBy)
    }

    /**
     * Redirect shared by all instances and consulted by every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
