/*
 * Shows a date picker as a bottom sheet: the content slides up from near the bottom of the screen
 * while the container fades in and the status bar darkens, and it reverses all three before the
 * page closes. Lazily found views are wired in initView, and bindViewModel observes three streams
 * from the view model that fill the calendar, enable the save button and show or hide the clear
 * button. Day taps, save and clear are passed to the presenter. Every exit path, whether back,
 * close or save, runs the reverse animation, and only its end listener calls finish.
 */
package com.ctrip.minotro.calendar.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.ctrip.ebk.page.calendar.model.EBKDayEntity
import com.ctrip.minotro.aphone.framework.activity.EBKBaseActivity
import com.ctrip.minotro.calendar.model.EBKCalendarModel
import com.ctrip.minotro.calendar.presenter.EBKCalendarPresenter
import com.ctrip.minotro.calendar.viewModel.EBKCalendarData
import com.ctrip.minotro.calendar.viewModel.EBKCalendarViewModel
import com.ctrip.minotro.common.SimpleAnimatorListener
import com.ctrip.minotro.common.extensions.getColorById
import com.ctrip.minotro.common.extensions.getDrawableById
import com.ctrip.minotro.common.utils.EBKCalendarUtil
import com.ctrip.minotro.common.utils.dpToPx
import com.ctrip.minotro.common.utils.getStatusBarHeight
import com.ctrip.minotro.common.utils.screenHeight
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 日期选择页面：内容区域从底部滑入，关闭时滑出。
 */
class EBKCalendarActivity : EBKBaseActivity<EBKCalendarViewModel, EBKCalendarModel, EBKCalendarPresenter>(), EBKCalendarView.ICalendarCallback {

    /**
     * Together with the matching init block below, this brackets the property initializers with
     * paired AppMethodBeat markers; the lazy delegates are only created here and no view is looked
     * up yet.
     */
    init {
        AppMethodBeat.i(1252)
    }

    /**
     * Each view is resolved on its first access, so every first access must come after the layout
     * is set up by super.onCreate. A lookup that returns null would make the cast in the find
     * method throw.
     */
    private val calendarView: EBKCalendarView by lazy { findCalendarView() }
    private val containerView: FrameLayout by lazy { findContainerView() }
    private val closeButton: ImageView by lazy { findCloseButton() }
    private val contentContainer: LinearLayout by lazy { findContentContainer() }
    private val titleView: TextView by lazy { findTitleView() }
    private val confirmView: TextView by lazy { findConfirmView() }
    private val clearView: TextView by lazy { findClearView() }
    private val weekHeaderView: EBKCalendarWeekHeaderView by lazy { findWeekHeaderView() }

    init {
        AppMethodBeat.o(1252)
    }

    override fun getContentLayout(): Int = R.layout.activity_calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every method here starts with a PatchProxy gate: if a patch installed through
        // changeQuickRedirect reports isSupported, the body is skipped entirely, including
        // super.onCreate here.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 10351, arrayOf(Bundle::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(1357)
        super.onCreate(savedInstanceState)
        // Turns off the default window transition so that the custom fade and slide started next
        // is the only motion the user sees on entry.
        overridePendingTransition(0, 0)
        toolbar.hide()
        // Runs before initView, so this is the first access of containerView and contentContainer
        // and triggers their lookups.
        animateTransition(entering = true)
        initView()
        bindViewModel()
        AppMethodBeat.o(1357)
    }

    override fun getPageCode(): String = "10650134216"

    /**
     * 回退：执行退出动画，结束后关闭页面。
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        AppMethodBeat.i(1419)
        // Starts the reverse animation instead of calling super, so the page only closes when that
        // animation ends.
        animateTransition(entering = false)
        AppMethodBeat.o(1419)
    }

    /**
     * 当日期被点击时，交给 Presenter 处理选中的日期。
     */
    override fun onClickWeekView(dayView: View, index: Int, day: EBKDayEntity) {
        if (PatchProxy.proxy(arrayOf(dayView, index, day), this, changeQuickRedirect, false, 10355, arrayOf(View::class.java, java.lang.Integer.TYPE, EBKDayEntity::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(1404)
        (presenter as EBKCalendarPresenter).selectDay(day)
        AppMethodBeat.o(1404)
    }

    /**
     * 驱动容器 Alpha / 位移动画。
     */
    private fun animateTransition(entering: Boolean) {
        // The boolean is passed to the gate as a byte, 1 for entering and 0 for leaving.
        if (PatchProxy.proxy(arrayOf<Any>(if (entering) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 10352, arrayOf(java.lang.Boolean.TYPE)).isSupported) {
            return
        }
        AppMethodBeat.i(1382)
        // The alpha pair is reused below for the status bar animator, so both fade in the same
        // direction over the same 300 ms.
        val startAlpha = if (entering) 0f else 1f
        val endAlpha = if (entering) 1f else 0f
        val containerAlphaAnimator = ObjectAnimator.ofFloat(containerView, "alpha", startAlpha, endAlpha)

        // On entry the content starts one full slide distance below its place and rises to 0; on
        // exit it goes back down, so it ends just under the bottom edge.
        val startY = if (entering) computeSlideDistance() else 0f
        val endY = if (entering) 0f else computeSlideDistance()
        val contentTranslationAnimator = ObjectAnimator.ofFloat(contentContainer, "translationY", startY, endY)

        val animatorSet = AnimatorSet()
            .setDuration(300)
        animatorSet.playTogether(containerAlphaAnimator, contentTranslationAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // Only the exit animation gets an end listener, so entering never finishes the activity.
        if (!entering) {
            animatorSet.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 10375, arrayOf(Animator::class.java)).isSupported) {
                        return
                    }
                    AppMethodBeat.i(1244)
                    // finish runs only after the fade and slide have completed, and the following
                    // call with zero animations suppresses the system close transition.
                    finish()
                    overridePendingTransition(0, 0)
                    AppMethodBeat.o(1244)
                }
            })
        }
        animatorSet.start()

        // Color.valueOf with float components requires API 26, so older versions skip the
        // animation and set a fixed color at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ValueAnimator.ofFloat(startAlpha, endAlpha).setDuration(300).apply {
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 10376, arrayOf(ValueAnimator::class.java)).isSupported) {
                            return
                        }
                        AppMethodBeat.i(1246)
                        // The animated value is halved, so black reaches at most 50% alpha. For
                        // example, halfway through entry the value is 0.5 and the alpha is 0.25,
                        // and on exit it falls from 0.5 to 0.
                        window.statusBarColor =
                            Color.valueOf(0f, 0f, 0f, animation.animatedValue as Float / 2).toArgb()
                        AppMethodBeat.o(1246)
                    }
                })
            }.start()
        } else {
            // The same color is set for entering and leaving, so below API 26 the status bar stays
            // dimmed while the page fades out.
            window.statusBarColor = resources.getColor(R.color.black_50, theme)
        }
        AppMethodBeat.o(1382)
    }

    /**
     * 订阅 ViewModel 中的数据流并更新界面。
     */
    private fun bindViewModel() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10354, emptyArray<Class<*>>()).isSupported) {
            return
        }
        AppMethodBeat.i(1395)
        (viewModel as EBKCalendarViewModel).calendarDataLiveData.invoke { data ->
            if (PatchProxy.proxy(arrayOf(this@EBKCalendarActivity, data), null, changeQuickRedirect, true, 10365, arrayOf(EBKCalendarActivity::class.java, EBKCalendarData::class.java)).isSupported) {
                return@invoke
            }
            AppMethodBeat.i(1484)
            // The !! makes a null emission throw, so this stream must only carry non-null calendar
            // data.
            calendarView.setData(data!!)
            AppMethodBeat.o(1484)
        }

        (viewModel as EBKCalendarViewModel).flagLiveData.invoke { canConfirm: Boolean ->
            if (PatchProxy.proxy(arrayOf(this@EBKCalendarActivity, canConfirm), null, changeQuickRedirect, true, 10366, arrayOf(EBKCalendarActivity::class.java, java.lang.Boolean::class.java)).isSupported) {
                return@invoke
            }
            AppMethodBeat.i(1492)
            // Enabled state, background and text color all follow the same flag, so a disabled
            // save button also looks grey and cannot be clicked.
            confirmView.isEnabled = canConfirm
            confirmView.background =
                (if (canConfirm) R.drawable.bg_blue_r8 else R.drawable.bg_f5f5f5_r8).getDrawableById()
            confirmView.setTextColor(
                (
                    if (canConfirm) com.ctrip.ebk.ui.R.color.white else R.color.color_CCCCCC
                ).getColorById()
            )
            AppMethodBeat.o(1492)
        }

        (viewModel as EBKCalendarViewModel).toggleLiveData.invoke { showClear: Boolean ->
            if (PatchProxy.proxy(arrayOf(this@EBKCalendarActivity, showClear), null, changeQuickRedirect, true, 10367, arrayOf(EBKCalendarActivity::class.java, java.lang.Boolean::class.java)).isSupported) {
                return@invoke
            }
            AppMethodBeat.i(1502)
            // GONE rather than INVISIBLE, so a hidden clear button frees its space in the layout.
            clearView.visibility = if (showClear) View.VISIBLE else View.GONE
            AppMethodBeat.o(1502)
        }
        AppMethodBeat.o(1395)
    }

    /**
     * 初始化控件事件与文本。
     */
    private fun initView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10353, emptyArray<Class<*>>()).isSupported) {
            return
        }
        AppMethodBeat.i(1386)
        titleView.text = "选择日期"
        confirmView.text = "保存"
        clearView.text = "清空"
        // The week header gets its seven labels here and never again.
        weekHeaderView.setWeeks(EBKCalendarUtil.sevenDayLabels)
        // Registers this activity as the calendar callback, which is how day taps reach
        // onClickWeekView.
        calendarView.setCalendarClickListener(this)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10372, arrayOf(View::class.java)).isSupported) {
                    return
                }
                AppMethodBeat.i(1254)
                // The close button reuses the back path, so it also plays the exit animation
                // before finishing.
                onBackPressed()
                AppMethodBeat.o(1254)
            }
        })
        confirmView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10373, arrayOf(View::class.java)).isSupported) {
                    return
                }
                AppMethodBeat.i(1251)
                (presenter as EBKCalendarPresenter).sendSelectionResult()
                onBackPressed()
                AppMethodBeat.o(1251)
            }
        })
        clearView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10374, arrayOf(View::class.java)).isSupported) {
                    return
                }
                AppMethodBeat.i(1264)
                (presenter as EBKCalendarPresenter).clearSelection()
                AppMethodBeat.o(1264)
            }
        })
        AppMethodBeat.o(1386)
    }

    /**
     * 内容区域滑入/滑出的距离：屏幕高度减去状态栏高度和 10dp。
     */
    private fun computeSlideDistance(): Float {
        // When a patch handles this method, its result is cast to Float and used as the slide
        // distance.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10356, emptyArray<Class<*>>())
        if (result.isSupported) {
            return result.result as Float
        }
        AppMethodBeat.i(1410)
        // Uses screen height minus status bar height minus 10dp, converted to float. For example,
        // 2000 px minus 80 px minus 30 px (10dp at a density of 3) gives 1890 px.
        val distance = (screenHeight - getStatusBarHeight(this) - 10f.dpToPx()).toFloat()
        AppMethodBeat.o(1410)
        return distance
    }

    /**
     * 依次查找视图引用的若干方法，方便 Lazy 委托使用。
     */
    private fun findContainerView(): FrameLayout {
        // Like the other find methods, this one keeps the PatchProxy gate and the AppMethodBeat
        // markers around a single findViewById, then casts the result to the concrete type the
        // lazy property declares.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10358, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as FrameLayout
        }
        AppMethodBeat.i(1437)
        val findViewById = findViewById<View>(R.id.fl_container)
        AppMethodBeat.o(1437)
        return findViewById as FrameLayout
    }

    private fun findCloseButton(): ImageView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10359, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as ImageView
        }
        AppMethodBeat.i(1444)
        val findViewById = findViewById<View>(R.id.iv_close)
        AppMethodBeat.o(1444)
        return findViewById as ImageView
    }

    private fun findContentContainer(): LinearLayout {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10360, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as LinearLayout
        }
        AppMethodBeat.i(1450)
        val findViewById = findViewById<View>(R.id.ll_content)
        AppMethodBeat.o(1450)
        return findViewById as LinearLayout
    }

    private fun findTitleView(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10361, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as TextView
        }
        AppMethodBeat.i(1455)
        val findViewById = findViewById<View>(R.id.tv_calendar_title)
        AppMethodBeat.o(1455)
        return findViewById as TextView
    }

    private fun findConfirmView(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10362, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as TextView
        }
        AppMethodBeat.i(1461)
        // This id comes from the ctrip.android.ai R class, not from the app's own R, so the save
        // button must use that id in activity_calendar.
        val findViewById = findViewById<View>(ctrip.android.ai.R.id.tv_confirm)
        AppMethodBeat.o(1461)
        return findViewById as TextView
    }

    private fun findClearView(): TextView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10363, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as TextView
        }
        AppMethodBeat.i(1470)
        val findViewById = findViewById<View>(R.id.tv_clear)
        AppMethodBeat.o(1470)
        return findViewById as TextView
    }

    private fun findCalendarView(): EBKCalendarView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10357, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as EBKCalendarView
        }
        AppMethodBeat.i(1429)
        val findViewById = findViewById<View>(R.id.calendar_view)
        AppMethodBeat.o(1429)
        return findViewById as EBKCalendarView
    }

    private fun findWeekHeaderView(): EBKCalendarWeekHeaderView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this@EBKCalendarActivity), null, changeQuickRedirect, true, 10364, arrayOf(EBKCalendarActivity::class.java))
        if (result.isSupported) {
            return result.result as EBKCalendarWeekHeaderView
        }
        AppMethodBeat.i(1476)
        val findViewById = findViewById<View>(R.id.week_view)
        AppMethodBeat.o(1476)
        return findViewById as EBKCalendarWeekHeaderView
    }

    /**
     * Together with createPresenter and createViewModel, this factory is what the base activity
     * uses for its three parts; each returns a new instance built with the no-arg constructor.
     */
    override fun createModel(): EBKCalendarModel {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10349, emptyArray<Class<*>>())
        if (result.isSupported) {
            return result.result as EBKCalendarModel
        }
        AppMethodBeat.i(1322)
        val createCalendarModel = EBKCalendarModel()
        AppMethodBeat.o(1322)
        return createCalendarModel
    }

    override fun createPresenter(): EBKCalendarPresenter {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10348, emptyArray<Class<*>>())
        if (result.isSupported) {
            return result.result as EBKCalendarPresenter
        }
        AppMethodBeat.i(1316)
        val createCalendarPresenter = EBKCalendarPresenter()
        AppMethodBeat.o(1316)
        return createCalendarPresenter
    }

    override fun createViewModel(): EBKCalendarViewModel {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 10350, emptyArray<Class<*>>())
        if (result.isSupported) {
            return result.result as EBKCalendarViewModel
        }
        AppMethodBeat.i(1331)
        val createCalendarViewModel = EBKCalendarViewModel()
        AppMethodBeat.o(1331)
        return createCalendarViewModel
    }

    companion object {
        /**
         * Robust 热修复补丁入口。
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
