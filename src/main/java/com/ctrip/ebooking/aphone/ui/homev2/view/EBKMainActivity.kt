/*
 * Runs the main screen as a bottom tab bar over five FrameLayout containers (home, order,
 * calendar, IM, mine), each holding at most one recorded fragment that is created the first time
 * its tab is needed. onCreate builds the tab bar, schedules the initial tab load through the
 * init-fragment helper, and subscribes to three view-model streams that rebuild the tabs, hide the
 * tab bar, or force a selection. Companion functions hold the bodies of those callbacks and view
 * lookups, taking the activity as a parameter and reading its private state. The five nullable
 * fragment fields are the activity's record of what it attached; setTabFragment, clearTabFragment
 * and getTabFragment keep and read that record. Lifecycle overrides also log startup timings and
 * report boot time when window focus first arrives.
 */
package com.ctrip.ebooking.aphone.ui.homev2.view

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.Hotel.MinoTro.R
import com.android.common.hui.utils.HUIStatusBarHelper
import com.android.common.utils.StringUtils
import com.ctrip.apm.uiwatch.CTUIWatch
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.aphone.framework.activity.EBKBaseActivity
import com.ctrip.minotro.aphone.ui.home.fragment.MainFragment
import com.ctrip.minotro.aphone.ui.homev2.EBKMainInitFragmentHelper
import com.ctrip.minotro.aphone.ui.homev2.model.EBKMainModel
import com.ctrip.ebooking.aphone.ui.homev2.presenter.EBKMainPresenter
import com.ctrip.minotro.aphone.ui.homev2.viewModel.EBKMainViewModel
import com.ctrip.minotro.aphone.view.EBKMainTabLayout
import com.ctrip.minotro.common.aop.HookDebugTrace
import com.ctrip.minotro.common.constant.EMainTab
import com.ctrip.minotro.common.constant.MainTabCRNURL
import com.ctrip.minotro.common.extensions.reportException
import com.ctrip.minotro.common.extensions.showToast
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import com.ctrip.minotro.common.utils.resolveCRNUrl
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.runtime.ReactHostImpl
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.utils.AppBootUtil
import ctrip.android.reactnative.preloadv2.CRNBaseFragmentV2
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.UBTLogUtil

/**
 * The type arguments bind the activity to its view model, model and presenter; the
 * createViewModel, createModel and createPresenter overrides supply one instance of each.
 */
class EBKMainActivity : EBKBaseActivity<EBKMainViewModel,EBKMainModel,EBKMainPresenter>() {

    /**
     * Each function takes the activity explicitly and, being nested in the class, can reach its
     * private members. The lazy fields, the scheduled init and the view-model callbacks all
     * delegate here.
     */
    companion object {
        internal fun createInitFragmentHelper(activity: EBKMainActivity): EBKMainInitFragmentHelper {
            AppMethodBeat.i(1105)
            val entity = EBKMainInitFragmentHelper(activity)
            AppMethodBeat.o(1105)
            return entity
        }

        /**
         * Each create*Layout looks its container up by id in the inflated content view. They are
         * only reached through the lazy fields, so each lookup runs at most once, and the first
         * access must come after the layout from getContentLayout is inflated.
         */
        internal fun createCalendarLayout(activity: EBKMainActivity): FrameLayout {
            AppMethodBeat.i(1112)
            val entity = activity.findViewById<FrameLayout>(R.id.fl_calendar)
            AppMethodBeat.o(1112)
            return entity
        }

        internal fun createHomeLayout(activity: EBKMainActivity): FrameLayout {
            AppMethodBeat.i(1117)
            val entity = activity.findViewById<FrameLayout>(R.id.fl_home)
            AppMethodBeat.o(1117)
            return entity
        }

        internal fun createImLayout(activity: EBKMainActivity): FrameLayout {
            AppMethodBeat.i(1125)
            val entity = activity.findViewById<FrameLayout>(R.id.fl_im)
            AppMethodBeat.o(1125)
            return entity
        }

        internal fun createMineLayout(activity: EBKMainActivity): FrameLayout {
            AppMethodBeat.i(1134)
            val entity = activity.findViewById<FrameLayout>(R.id.fl_mine)
            AppMethodBeat.o(1134)
            return entity
        }

        internal fun createOrderLayout(activity: EBKMainActivity): FrameLayout {
            AppMethodBeat.i(1138)
            val entity = activity.findViewById<FrameLayout>(R.id.fl_order)
            AppMethodBeat.o(1138)
            return entity
        }

        internal fun createTabBar(activity: EBKMainActivity): EBKMainTabLayout {
            AppMethodBeat.i(1145)
            val entity = activity.findViewById<EBKMainTabLayout>(R.id.tab_layout)
            AppMethodBeat.o(1145)
            return entity
        }

        /**
         * Runs as the callback given to scheduleInit, which can fire after onCreate has returned.
         * By then the activity may be finishing or have saved its state, so it checks again and
         * only logs the branch instead of committing a fragment.
         */
        internal fun runDeferredInit(activity: EBKMainActivity) {
            AppMethodBeat.i(1168)
            if (!activity.isSafeToCommit) {
                activity.getInitFragmentHelper().logBranch("schedule_init_unsafe")
                AppMethodBeat.o(1168)
                return
            }
            activity.loadInitialTab()
            AppMethodBeat.o(1168)
        }

        /**
         * Only the ORDER and CALENDAR tabs react to hide requests; on any other tab, or while
         * currentTab is still null, the tab bar's visibility is left as it is. GONE also frees the
         * bar's layout space.
         */
        internal fun onTabBarVisibilityChanged(activity: EBKMainActivity, hidden: Boolean) {
            AppMethodBeat.i(1189)
            val currentTab = activity.currentTab
            if (currentTab == EMainTab.ORDER || currentTab == EMainTab.CALENDAR) {
                activity.getTabBar().visibility = if (hidden) View.GONE else View.VISIBLE
            }
            AppMethodBeat.o(1189)
        }

        /**
         * The emitted tab must be non-null, because tab!! throws otherwise. This moves the tab
         * bar's selection and currentTab directly. Whether a fragment is created depends on
         * whether the tab bar's selectTab fires the selection callback.
         */
        internal fun onTabSelectRequested(activity: EBKMainActivity, tab: EMainTab?) {
            AppMethodBeat.i(1195)
            val tabBar = activity.getTabBar()
            tabBar.selectTab(tab!!)
            activity.currentTab = tab
            AppMethodBeat.o(1195)
        }

        /**
         * The index argument is not read. The tab bar is rebuilt from viewModel.tabs, then the
         * current tab is shown again, falling back to HOME when nothing was selected yet.
         */
        internal fun onTabsUpdated(activity: EBKMainActivity, index: Int?) {
            AppMethodBeat.i(1177)
            activity.initTabBar()
            activity.showSelectedTab(activity.currentTab ?: EMainTab.HOME)
            AppMethodBeat.o(1177)
        }

        /**
         * Creates a tab's fragment lazily. On the first selection the fragment is built, committed
         * into its container and UI watching starts; on later selections only a page view is
         * logged. The steps after that run in both cases: presenter notice, container visibility,
         * currentTab, tab bar highlight, then status bar style.
         */
        internal fun onTabSelected(activity: EBKMainActivity, tab: EMainTab) {
            AppMethodBeat.i(1159)
            val fragment = activity.getTabFragment(tab)
            if (fragment == null) {
                EBKRefactorUtil.onTabFragmentCreate(tab.name)
                // createTabFragment also records the new fragment in its field, so the next
                // selection of this tab takes the page-view branch instead of adding a second
                // fragment.
                activity.addFragment(activity.createTabFragment(tab), activity.getTabContainer(tab).id, tab.showText)
                CTUIWatch.getInstance().startWatch(
                    activity, false, 0L, 0.3f,
                    0.15f, tab.toString(), object : CTUIWatch.StartWatchCallback {
                        override fun startWatch() {}
                    }
                )
            } else {
                UBTLogUtil.logPageView(tab.pageId, null, "")
            }
            activity.presenter.notifyTabSelected(tab)
            activity.updateTabVisibility(tab)
            activity.currentTab = tab
            activity.getTabBar().setCurrentSelectedTab(tab)
            activity.updateStatusBarStyle(tab)
            AppMethodBeat.o(1159)
        }
    }

    /**
     * Each view is resolved on first access and then cached for the activity's lifetime.
     */
    private val tabBar: Lazy<EBKMainTabLayout> = lazy { createTabBar(this@EBKMainActivity) }
    private val homeLayout: Lazy<FrameLayout> = lazy { createHomeLayout(this@EBKMainActivity) }
    private val calendarLayout: Lazy<FrameLayout> = lazy { createCalendarLayout(this@EBKMainActivity) }
    private val imLayout: Lazy<FrameLayout> = lazy { createImLayout(this@EBKMainActivity) }
    private val orderLayout: Lazy<FrameLayout> = lazy { createOrderLayout(this@EBKMainActivity) }
    private val mineLayout: Lazy<FrameLayout> = lazy { createMineLayout(this@EBKMainActivity) }
    /**
     * A null field means no fragment has been created for that tab, or showSelectedTab has cleared
     * it.
     */
    private var homeFragment: Fragment? = null
    private var calendarFragment: Fragment? = null
    /**
     * Stays null until the initial tab loads or a tab is selected. getCurrentFragment and
     * onTabsUpdated depend on this null case.
     */
    private var currentTab: EMainTab? = null
    private var imFragment: Fragment? = null
    private var orderFragment: Fragment? = null
    private var mineFragment: Fragment? = null
    /**
     * Starting at 0 makes the first back press always fall into the toast branch, because the
     * current time minus 0 is far above the 2000 ms window.
     */
    private var lastBackPressTime: Long = 0
    override fun getContentLayout(): Int {
        return ctrip.android.ai.R.layout.activity_main
    }

    /**
     * Returns "EBKMainActivity", the class's simple name.
     */
    override fun getPageCode(): String? {
        AppMethodBeat.i(764)
        val entity = EBKMainActivity::class.simpleName
        AppMethodBeat.o(764)
        return entity
    }

    override fun createPresenter(): EBKMainPresenter {
        AppMethodBeat.i(727)
        val entity = EBKMainPresenter()
        AppMethodBeat.o(727)
        return entity
    }

    override fun createViewModel(): EBKMainViewModel {
        AppMethodBeat.i(748)
        val entity = EBKMainViewModel()
        AppMethodBeat.o(748)
        return entity
    }

    override fun createModel(): EBKMainModel {
        AppMethodBeat.i(734)
        val entity = EBKMainModel()
        AppMethodBeat.o(734)
        return entity
    }

    /**
     * Built on first use. Both the deferred-init scheduling and the branch logging go through
     * getInitFragmentHelper.
     */
    private val initFragmentHelper: Lazy<EBKMainInitFragmentHelper> = lazy { createInitFragmentHelper(this@EBKMainActivity) }
    private fun getInitFragmentHelper(): EBKMainInitFragmentHelper {
        AppMethodBeat.i(673)
        val entity = initFragmentHelper.value
        AppMethodBeat.o(673)
        return entity
    }

    private fun getHomeLayout(): FrameLayout {
        AppMethodBeat.i(684)
        val entity = homeLayout.value
        AppMethodBeat.o(684)
        return entity
    }

    private fun getCalendarLayout(): FrameLayout {
        AppMethodBeat.i(680)
        val entity = calendarLayout.value
        AppMethodBeat.o(680)
        return entity
    }

    private fun getImLayout(): FrameLayout {
        AppMethodBeat.i(693)
        val entity = imLayout.value
        AppMethodBeat.o(693)
        return entity
    }

    private fun getOrderLayout(): FrameLayout {
        AppMethodBeat.i(710)
        val entity = orderLayout.value
        AppMethodBeat.o(710)
        return entity
    }

    private fun getMineLayout(): FrameLayout {
        AppMethodBeat.i(703)
        val entity = mineLayout.value
        AppMethodBeat.o(703)
        return entity
    }

    private fun getTabBar(): EBKMainTabLayout {
        AppMethodBeat.i(717)
        val entity = tabBar.value
        AppMethodBeat.o(717)
        return entity
    }

    /**
     * The helper decides when the lambda runs. runDeferredInit and loadInitialTab each check
     * isSafeToCommit again before committing.
     */
    private fun scheduleDeferredInit() {
        AppMethodBeat.i(838)
        getInitFragmentHelper().scheduleInit {
            runDeferredInit(this)
        }
        AppMethodBeat.o(838)
    }

    /**
     * The tabs must be set before any selection can arrive. Every selection made on the bar is
     * routed to onTabSelected.
     */
    private fun initTabBar() {
        AppMethodBeat.i(826)
        getTabBar().setTabs(viewModel.tabs)
        getTabBar().addOnTabSelectedCallback { tab -> onTabSelected(this@EBKMainActivity, tab) }
        AppMethodBeat.o(826)
    }

    /**
     * Picks the first tab in viewModel.tabs whose isInitPage is set; if none is set, nothing is
     * shown. For example, with tabs [HOME, ORDER] and only ORDER flagged, ORDER's fragment is
     * added and its container made visible. Other containers are not touched, and the presenter is
     * not notified.
     */
    private fun loadInitialTab() {
        AppMethodBeat.i(857)
        if (!isSafeToCommit) {
            getInitFragmentHelper().logBranch("load_init_unsafe")
            AppMethodBeat.o(857)
            return
        }
        val initialTab = viewModel.tabs.firstOrNull { it.isInitPage }
        if (initialTab == null) {
            AppMethodBeat.o(857)
            return
        }
        // If a fragment is already recorded for the initial tab, it is reused and only made
        // visible. Otherwise a new one is added. Both branches end with the same currentTab and
        // tab bar state.
        if (getTabFragment(initialTab) == null) {
            val container = getTabContainer(initialTab)
            addFragment(createTabFragment(initialTab), container.id, initialTab.showText)
            container.visibility = View.VISIBLE
            currentTab = initialTab
            getTabBar().setCurrentSelectedTab(initialTab)
            getInitFragmentHelper().logBranch("load_init_fragment_normal")
        } else {
            getInitFragmentHelper().logBranch("load_init_fragment_exists")
            getTabContainer(initialTab).visibility = View.VISIBLE
            currentTab = initialTab
            getTabBar().setCurrentSelectedTab(initialTab)
        }
        AppMethodBeat.o(857)
    }

    /**
     * This is false once the activity is finishing or destroyed, or once the FragmentManager has
     * saved its state (after onSaveInstanceState). In any of those cases the callers skip fragment
     * work.
     */
    private val isSafeToCommit: Boolean
        get() {
            AppMethodBeat.i(867)
            val result = !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved
            AppMethodBeat.o(867)
            return result
        }

    /**
     * Re-shows a tab after the tab list changes. HOME is rebuilt: any recorded home fragment is
     * swapped for a fresh one. Other tabs only get a retry of their React instance load when they
     * host a CRN fragment. Then every other tab is handled. For example, with ORDER current, the
     * HOME fragment is removed, its field is cleared, and its container is emptied and made
     * invisible, while CALENDAR, IM and MINE only retry.
     */
    private fun showSelectedTab(currentTab: EMainTab) {
        AppMethodBeat.i(923)
        val currentTargetTab = viewModel.tabs.firstOrNull { it == currentTab }
        if (currentTargetTab != null) {
            if (currentTargetTab == EMainTab.HOME) {
                val container = getTabContainer(currentTargetTab)
                val oldFragment = getTabFragment(currentTargetTab)
                // When HOME has no recorded fragment, nothing is added here and the container is
                // only made visible. createTabFragment records the new fragment in homeFragment
                // before the transaction is committed.
                if (oldFragment != null) replaceFragment(oldFragment, createTabFragment(currentTargetTab), container.id, currentTargetTab.showText)
                container.visibility = View.VISIBLE
            } else {
                val fragment = getTabFragment(currentTargetTab)
                (fragment as? CRNBaseFragmentV2)?.retryLoadReactInstance()
            }
        }

        viewModel.tabs.filter { it != currentTab }.forEach {
            if (it == EMainTab.HOME) {
                // The fragment is removed before its field is cleared, so the transaction still
                // has the reference to remove.
                getTabFragment(it)?.let { old -> supportFragmentManager.beginTransaction().remove(old).commitAllowingStateLoss() }
                clearTabFragment(it)
                getTabContainer(it).run {
                    // removeAllViews also drops any views left in the container outside the
                    // removed fragment. INVISIBLE keeps the container's layout space.
                    removeAllViews()
                    visibility = View.INVISIBLE
                }
            } else {
                val fragment = getTabFragment(it)
                (fragment as? CRNBaseFragmentV2)?.retryLoadReactInstance()
            }
        }
        getTabBar().selectTab(currentTab)
        this.currentTab = currentTab
        AppMethodBeat.o(923)
    }

    /**
     * Wires three view-model streams: indexLiveData rebuilds the tabs, hideLiveData toggles the
     * tab bar, and tabLiveData forces a selection.
     */
    private fun observeViewModel() {
        AppMethodBeat.i(879)
        viewModel.indexLiveData { onTabsUpdated(this, it) }
        viewModel.hideLiveData { onTabBarVisibilityChanged(this, it) }
        viewModel.tabLiveData { onTabSelectRequested(this, it) }
        AppMethodBeat.o(879)
    }

    /**
     * This when and the one in getTabFragment are expressions, so they must cover every EMainTab
     * constant. A new constant will not compile until a branch is added here and in the other
     * three tab switches.
     */
    private fun getTabContainer(tab: EMainTab): FrameLayout {
        AppMethodBeat.i(952)
        val entity = when (tab) {
            EMainTab.HOME -> getHomeLayout()
            EMainTab.ORDER -> getOrderLayout()
            EMainTab.CALENDAR -> getCalendarLayout()
            EMainTab.IM -> getImLayout()
            EMainTab.MINE -> getMineLayout()
        }
        AppMethodBeat.o(952)
        return entity
    }

    private fun getTabFragment(tab: EMainTab): Fragment? {
        AppMethodBeat.i(968)
        val entity = when (tab) {
            EMainTab.HOME -> homeFragment
            EMainTab.ORDER -> orderFragment
            EMainTab.CALENDAR -> calendarFragment
            EMainTab.IM -> imFragment
            EMainTab.MINE -> mineFragment
        }
        AppMethodBeat.o(968)
        return entity
    }

    /**
     * Returns the same fragment so that createTabFragment can use this call as the result of its
     * if expression.
     */
    private fun setTabFragment(fragment: Fragment, tab: EMainTab): Fragment {
        AppMethodBeat.i(992)
        when (tab) {
            EMainTab.HOME -> homeFragment = fragment
            EMainTab.ORDER -> orderFragment = fragment
            EMainTab.CALENDAR -> calendarFragment = fragment
            EMainTab.IM -> imFragment = fragment
            EMainTab.MINE -> mineFragment = fragment
        }
        AppMethodBeat.o(992)
        return fragment
    }

    private fun clearTabFragment(tab: EMainTab) {
        AppMethodBeat.i(979)
        when (tab) {
            EMainTab.HOME -> homeFragment = null
            EMainTab.ORDER -> orderFragment = null
            EMainTab.CALENDAR -> calendarFragment = null
            EMainTab.IM -> imFragment = null
            EMainTab.MINE -> mineFragment = null
        }
        AppMethodBeat.o(979)
    }

    /**
     * With a null old fragment nothing is committed, so the new fragment is not added either.
     * Remove and add happen in one transaction, so the container never commits with both
     * fragments.
     */
    private fun replaceFragment(old: Fragment?, fragment: Fragment, containerId: Int, tag: String) {
        AppMethodBeat.i(1014)
        if (old == null) {
            AppMethodBeat.o(1014)
            return
        }
        supportFragmentManager.beginTransaction()
            .remove(old)
            .add(containerId, fragment, tag)
            .commitAllowingStateLoss()
        AppMethodBeat.o(1014)
    }

    /**
     * commitAllowingStateLoss only schedules the transaction, so the fragment is not attached yet
     * when this returns.
     */
    private fun addFragment(fragment: Fragment, containerId: Int, tag: String): Fragment {
        AppMethodBeat.i(1003)
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .commitAllowingStateLoss()
        AppMethodBeat.o(1003)
        return fragment
    }

    /**
     * Only acts when the switch from EBKAPPSwitchUtil is on. The tab whose pageId matches the
     * literal gets a dark status bar and every other tab a light one, and a trace step records
     * whether the switch applied. Any exception here is swallowed, so a status bar failure never
     * interrupts tab selection.
     */
    private fun updateStatusBarStyle(tab: EMainTab) {
        AppMethodBeat.i(1023)
        try {
            if (EBKAPPSwitchUtil.isStatusBarHomeTabChange()) {
                if (StringUtils.equals(tab.pageId, "10650092971")) {
                    HUIStatusBarHelper.setStatusBarDarkMode(this)
                } else {
                    HUIStatusBarHelper.setStatusBarLightMode(this)
                }
                HookDebugTrace.traceStatusBarStep("HOME_TAB_CHANGE_HIT")
            } else {
                HookDebugTrace.traceStatusBarStep("HOME_TAB_CHANGE_NO_HIT")
            }
        } catch (e: Exception) {
        }
        AppMethodBeat.o(1023)
    }

    /**
     * Shows only the target tab's container and sets the other tabs in viewModel.tabs to
     * INVISIBLE. Containers for tabs missing from that list keep their current visibility.
     */
    private fun updateTabVisibility(target: EMainTab) {
        AppMethodBeat.i(936)
        viewModel.tabs.forEach {
            val container = getTabContainer(it)
            container.visibility = if (it == target) View.VISIBLE else View.INVISIBLE
        }
        AppMethodBeat.o(936)
    }

    /**
     * Measures only the time spent in super.onStart, and logs it only before the first onResume
     * clears isFirstLaunch.
     */
    override fun onStart() {
        AppMethodBeat.i(789)
        val startTime = System.currentTimeMillis()
        super.onStart()
        val endTime = System.currentTimeMillis()
        if (isFirstLaunch) AppBootUtil.addExtraLog("homeStartCostTs", (endTime - startTime).toString())
        AppMethodBeat.o(789)
    }

    /**
     * The first resume logs its duration, stores resumeTime for homeFrameCostTs, and clears
     * isFirstLaunch, so later resumes and starts log nothing.
     */
    override fun onResume() {
        AppMethodBeat.i(801)
        val startTime = System.currentTimeMillis()
        super.onResume()
        val endTime = System.currentTimeMillis()
        if (isFirstLaunch) {
            isFirstLaunch = false
            resumeTime = endTime
            AppBootUtil.addExtraLog("homeResumeCostTs", (endTime - startTime).toString())
        }
        AppMethodBeat.o(801)
    }

    /**
     * createTime is captured when the instance is constructed, before onCreate runs, so
     * homeCreateCostTs and homeCostTs include the time spent before onCreate.
     */
    private var isFirstLaunch = true
    private val createTime: Long = System.currentTimeMillis()
    private var resumeTime = 0L
    /**
     * The tab bar is filled before the deferred init is scheduled and before the observers are
     * attached, so loadInitialTab and the stream callbacks find tabs already set. Fragment
     * saved-state is unregistered right after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(780)
        super.onCreate(savedInstanceState)
        CTUIWatch.getInstance().enableWatch(this, true)
        toolbar.hide()
        initTabBar()
        scheduleDeferredInit()
        observeViewModel()
        unregisterFragmentsState()
        if (isFirstLaunch) AppBootUtil.addExtraLog("homeCreateCostTs", (System.currentTimeMillis() - createTime).toString())
        HUIStatusBarHelper.setStatusBarDarkMode(this)
        AppMethodBeat.o(780)
    }

    /**
     * Reports only when AppBootUtil.v2_record is false and the window has gained focus. This class
     * reads that flag but never sets it, so whether later focus changes report again depends on
     * AppBootUtil.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppMethodBeat.i(813)
        if (!AppBootUtil.v2_record && hasFocus) {
            reportHomeBootTime()
        }
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.o(813)
    }

    /**
     * Derives several spans from the end time. For example, with createTime 1000, resumeTime 1300
     * and focus at 1500, homeCostTs is 500 and homeFrameCostTs is 200. bootTime uses wall-clock
     * time since the app's birth time. The bootTimeV2 dev log uses elapsedRealtime, which is not
     * moved by changes to the wall clock.
     */
    private fun reportHomeBootTime() {
        AppMethodBeat.i(1038)
        val endTime = System.currentTimeMillis()
        AppBootUtil.homeCostTs = endTime - createTime
        AppBootUtil.addExtraLog("homeFrameCostTs", (endTime - resumeTime).toString())
        val bootTime = (endTime - EbkApplicationImpl.getInstance().APP_BIRTH_TIME)
        val currentTime = (SystemClock.elapsedRealtime() - EbkApplicationImpl.getInstance().APP_BIRTH_REAL_TIME)
        AppBootUtil.addDevLog("bootTimeV2", currentTime.toString())

        // The flag is read before recordBootTimeV2 runs, so the success check depends on its value
        // from before this recording.
        val isRefactorV2 = AppBootUtil.v2_record
        val type = AppBootUtil.FromType.HOME
        AppBootUtil.recordBootTimeV2(type, bootTime, EbkApplicationImpl.getInstance().firstInstall)
        //  启动成功性检查
        if (!isRefactorV2) delayCheckBootSuccess(bootTime)

        AppMethodBeat.o(1038)
    }

    /**
     * Computes the delay in milliseconds from a configured number of seconds. For example, a
     * "checkTime" of 8 gives 8000 ms. A missing key, a missing config model or a missing JSON all
     * give the default of 5 × 1000 = 5000 ms. The callback always reports that an ad result
     * exists.
     */
    private fun delayCheckBootSuccess(bootTime: Long) {
        AppMethodBeat.i(1042)
        //启动成功性检查
        val isForegroundPage = AppBootUtil.getBootForegroundTime(bootTime)
        //默认检测时间5秒
        val model = CtripMobileConfigManager.getMobileConfigModelByCategory("CTBootSuccCheckConfig")
        val jsonObject = model?.configJSON()
        var configCheckTime = 5L
        val delayCheckTime = if (model != null && jsonObject != null) {
            configCheckTime = jsonObject.optLong("checkTime", configCheckTime)
            configCheckTime * 1000
        } else {
            configCheckTime * 1000
        }
        LogUtil.d("AppBootUtil", "delayCheckTime:$delayCheckTime, configCheckTime:$configCheckTime")
        AppBootUtil.checkBootSuccessInfo(isForegroundPage, delayCheckTime, object : AppBootUtil.BootSuccessCallback {
            override fun isAdHasResult(): Boolean {
                return true
            }
        })
        AppMethodBeat.o(1042)
    }

    /**
     * Removes the provider that writes fragment state into the saved bundle, so attached fragments
     * are not restored into a new instance whose five fragment fields all start null. A failure is
     * reported and does not stop onCreate.
     */
    private fun unregisterFragmentsState() {
        AppMethodBeat.i(1097)
        try {
            savedStateRegistry.unregisterSavedStateProvider("android:support:fragments")
        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", "${EBKMainActivity::class.simpleName}-unregisterFragmentsState")
        }
        AppMethodBeat.o(1097)
    }

    /**
     * Sets crnURL on the shared enum constant, which stays set after this call, choosing the
     * refactor URL whenever EBKRefactorUtil reports the refactor as enabled. It then builds the
     * fragment and records it through setTabFragment.
     */
    private fun createTabFragment(tab: EMainTab): Fragment {
        AppMethodBeat.i(903)
        when (tab) {
            EMainTab.HOME -> {
                tab.crnURL = if (EBKRefactorUtil.isRefactorEnabled()) MainTabCRNURL.XTARO_HOME_TAB_URL else MainTabCRNURL.HOME_TAB_URL
            }
            EMainTab.ORDER -> {
                tab.crnURL = if (EBKRefactorUtil.isRefactorEnabled()) "/rn_xtaro_ebk_order/main.js?CRNModuleName=xtaro-htl-ebk-order&CRNType=1&isHideNavBar=YES&pageName=orderListPage" else MainTabCRNURL.ORDER_TAB_URL
            }
            EMainTab.CALENDAR -> {
                tab.crnURL = if (EBKRefactorUtil.isRefactorEnabled()) "/rn_xtaro_ebk_roomInfo/main.js?CRNModuleName=xtaro-htl-ebk-roomInfo&CRNType=1&isHideNavBar=YES&pageName=calendar" else MainTabCRNURL.ROOM_INFO_TAB_URL
            }
            EMainTab.IM -> {
                tab.crnURL = if (EBKRefactorUtil.isRefactorEnabled()) "/rn_ct_ebkImHome/main.js?CRNModuleName=ct_im_list&pageName=IMListPage&CRNType=1&isHideNavBar=YES&hideDefaultLoading=YES" else MainTabCRNURL.getMomentsTabUrl()
            }
            EMainTab.MINE -> {
                tab.crnURL = if (EBKRefactorUtil.isRefactorEnabled()) "/rn_xtaro_ebk_mine/main.js?CRNModuleName=xtaro-htl-ebk-mine&CRNType=1&isHideNavBar=YES&pageName=minePage" else "/rn_ebkMine/main.js?CRNModuleName=ebk_Mine&CRNType=1&isHideNavBar=YES&initial_page=MinePage"
            }
        }
        // Only a non-domestic HOME gets the native MainFragment. For example, when isDomestic is
        // false, HOME gets MainFragment while ORDER still gets a CRN fragment. When isDomestic is
        // true, all five tabs get CRN fragments that load the resolved crnURL.
        val entity = if (viewModel.isDomestic || tab != EMainTab.HOME) {
            val fragment = CRNBaseFragmentV2()
                .apply {
                    setRestoredBySystem(false)
                }
            val crnBundle = Bundle().apply {
                putString("CRNURLKey", tab.crnURL.resolveCRNUrl())
                putBoolean("CRNURLFormFrameWork", true)
            }
            fragment.arguments = crnBundle
            setTabFragment(fragment, tab)
        } else {
            val fragment = MainFragment.newInstance(Bundle())
            setTabFragment(fragment, tab)
        }
        AppMethodBeat.o(903)
        return entity
    }

    /**
     * Returns null while no tab is current, or when the current tab's fragment has not been
     * created or has been cleared.
     */
    fun getCurrentFragment(): Fragment? {
        AppMethodBeat.i(1089)
        val entity = currentTab?.let(::getTabFragment)
        AppMethodBeat.o(1089)
        return entity
    }

    /**
     * Looks up getReactInstance by reflection on the current fragment. A fragment without that
     * method throws NoSuchMethodException, and a missing fragment leaves a null that fails the
     * non-null cast. Both errors land in the catch, are reported, and the method returns null.
     */
    fun getReactInstanceManager(): ReactHostImpl? {
        AppMethodBeat.i(1076)
        var entity: ReactHostImpl? = null
        try {
            val fragment = getCurrentFragment()
            val method = fragment?.javaClass?.getMethod("getReactInstance")
            val reactInstanceManager = method?.takeIf { fragment != null }?.invoke(fragment) as ReactHostImpl
            entity = reactInstanceManager
        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", EBKMainActivity::class.simpleName + "-getReactInstanceManager")
        }
        AppMethodBeat.o(1076)
        return entity
    }

    /**
     * While the tab bar is hidden, back is forwarded to JavaScript as "backButtonPressed".
     * Otherwise a second press within 2000 ms sends the user to the home screen without finishing
     * the activity. For example, presses at 10000 and 11500 leave the app, but a second press at
     * 12500 shows the toast again. super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        AppMethodBeat.i(1062)
        if (viewModel.hideLiveData.value == true) {
            getReactInstanceManager()?.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("backButtonPressed", null)
        } else if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            val backgroundIntent = Intent(Intent.ACTION_MAIN)
            backgroundIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            backgroundIntent.addCategory(Intent.CATEGORY_HOME)
            startActivity(backgroundIntent)
        } else {
            showToast("再按一次退出示例应用")
            lastBackPressTime = System.currentTimeMillis()
        }
        AppMethodBeat.o(1062)
    }
}
