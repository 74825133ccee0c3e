/*
 * Hosts a three-tab order list: pending-processing orders, not-yet-arrived orders and all orders,
 * each backed by a fragment that shares one EbkOrderCacheBean. initViews builds the fragments and
 * tabs, and tab selection shows one fragment, hides the rest and asks the shown one to reload.
 * onResume refreshes the two tab badge counts with one-item page queries and fetches the available
 * order sources. Sources are picked in a collapsible card and broadcast with
 * ChangeOrderSourceTypeEvent. Channels are picked in an animated filter panel; on confirm they are
 * written to the shared bean's filterChannelType, and the current tab reloads if the value
 * changed.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.order.ChangeOrderSourceTypeEvent
import com.Hotel.MinoTro.sender.model.entity.order.FormType
import com.Hotel.MinoTro.sender.model.entity.order.OrderListScrollEvent
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType
import com.Hotel.MinoTro.sender.model.entity.order.QueryCustemFilter
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.Hotel.MinoTro.sender.model.response.order.GetOrderChannelsResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.app.helper.EbkThreadHelper
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.EbkBaseFragmentKt
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.utils.StringUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView
import com.annimon.stream.Stream
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.model.event.EbkOrderEvent
import com.ctrip.minotro.common.model.view.order.EbkOrderCacheBean
import com.ctrip.minotro.common.storage.EbkConfigure
import com.ctrip.minotro.common.storage.Storage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.nineoldandroids.view.ViewPropertyAnimator
import common.android.sender.retrofit2.RetApiException
import kotlinx.android.synthetic.main.order_activity_order_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EbkAddTitleBar(false)
@EbkContentViewRes(R.layout.order_activity_order_list)
@Route(path = "/homepage/orderList")
class EbkOrderListActivity : EbkBaseActivityKt<EbkOrderCacheBean>() {
    /**
     * Index of the selected tab, which is also the index into fragments, because fragments are
     * appended in the same order the tabs are added.
     */
    private var currentTab = 0

    /**
     * Positions of the not-yet-arrived and pending-processing tabs; they stay -1 until initViews
     * assigns them, and the badge updaters then find no tab.
     */
    private var unArriveTab = -1
    private var unProcessTab = -1
    /**
     * One fragment per tab, in tab order; onTabSelected, the bus handler and the filter confirm
     * all look up fragments by currentTab.
     */
    private val fragments = ArrayList<EbkBaseFragmentKt<EbkOrderCacheBean>>()
    /**
     * True from onCreate until the end of the first onResume; updateOrderCounts uses it to skip
     * the badge request for the tab that is shown on first load.
     */
    private var firstLoad = true
    /**
     * Tab index to the filter or tip view shown above that tab's list; registerFilterViews fills
     * keys 0 to 2.
     */
    private var filterViews: MutableMap<Int, View> = mutableMapOf()
    /**
     * Source sent with the search screen's extras and with the not-yet-arrived count query; the
     * source card's click handlers change it.
     */
    private var orderSourceType = OrderSourceType.Minotro

    override fun needSetStatusBarTranslucent(): Boolean {
        return false
    }

    override fun needSetNavigationBarPadding(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstLoad = true
    }

    override fun initViewModel() {
        // A single cache bean is created here and handed to every fragment in initViews, so a
        // filterChannelType set by this activity is seen by all tabs.
        setData(EbkOrderCacheBean())
    }

    override fun initViews() {
        super.initViews()
        // Filter widgets are wired and the panel is hidden before the tabs exist, so the first tab
        // selection already finds them set up.
        initFilterViews()
        registerFilterViews()
        // Guards against a negative currentTab, which would match no fragment and no tab.
        if (currentTab < 0) currentTab = 0
        // Clears fragments so that a second run of initViews does not keep stale entries that
        // would break the index match with the tabs.
        fragments.clear()
        // The listener is registered before any tab is added, so adding the tab at currentTab with
        // setSelected true runs onTabSelected and shows that tab's fragment.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                currentTab = tab.position
                // Hides every filter view not tied to the new tab. The matching view is made
                // visible only for tab 2; for tabs 0 and 1 it keeps whatever visibility it already
                // has.
                filterViews.entries.forEach {
                    if (it.key == currentTab) {
                        if (currentTab == 2)
                            it.value?.visibility = View.VISIBLE
                    } else it.value?.visibility = View.GONE
                }
                // Shows the selected fragment and, 100 ms later on the UI thread, asks it to
                // reload with loadService(false); all other fragments are hidden in separate
                // transactions.
                fragments.filterIndexed { index, _ -> index == currentTab }.forEach {
                    getSupportFragmentManager().beginTransaction().show(it).commit()
                    EbkThreadHelper.runOnUiThread({ it.loadService(false) }, 100)
                }
                fragments.filterIndexed { index, _ -> index != currentTab }.forEach { getSupportFragmentManager().beginTransaction().hide(it).commit() }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Tab identity comes from comparing each label with the string resources. For example,
        // index 0 becomes the pending-processing tab in unProcessOrder_fl, index 1 the
        // not-yet-arrived tab in unArriveOrder_fl, and index 2 falls through to allOrder_fl.
        arrayOf(getString(R.string.order_Tab_UnProcess), getString(R.string.order_Tab_UnArrive), getString(R.string.order_Tab_All)).forEachIndexed { index, it ->
            var fragment: EbkBaseFragmentKt<EbkOrderCacheBean>
            var fragmentId = R.id.allOrder_fl
            if (it == getString(R.string.order_Tab_UnProcess)) {
                unProcessTab = index
                fragment = EbkOrderListUnProcessFragment()
                fragmentId = R.id.unProcessOrder_fl
                fragment.bindData(getData())
            } else {
                fragment = EbkOrderListFragment()
                if (it == getString(R.string.order_Tab_UnArrive)) {
                    unArriveTab = index
                    // The same list fragment class serves both remaining tabs; the boolean passed
                    // with the shared data is true only for the not-yet-arrived tab.
                    fragment.setDataAndMode(getData(), true)
                    fragmentId = R.id.unArriveOrder_fl
                } else
                    fragment.setDataAndMode(getData(), false)
            }
            fragments += fragment
            // Each fragment is added to its own container and hidden right away; only tab
            // selection shows it.
            supportFragmentManager.beginTransaction().add(fragmentId, fragment).hide(fragment).commit()
            // Each tab uses the common tab layout with its underline hidden and the label as tag;
            // its itemTv is later used as the badge view.
            tab_layout.addTab(
                tab_layout.newTab().setCustomView(LayoutInflater.from(this).inflate(R.layout.common_tab_item, tab_layout, false).also { view ->
                    ViewUtils.setVisibility(view.findViewById(R.id.itemLine), false)
                    ViewUtils.setText(view.findViewById(R.id.itemTv), it)
                }).setTag(it), index, index == currentTab
            )
        }
    }

    private fun registerFilterViews() {
        // The keys match the tab positions from initViews: 0 the auto-order tip, 1 the
        // not-yet-arrived filter, 2 the all-orders channel filter.
        filterViews[0] = findViewById(R.id.autoOrderTip_layout)
        filterViews[1] = findViewById(R.id.filter_unArrival_rv)
        filterViews[2] = findViewById(R.id.filter_rv)
    }

    @Keep
    @Subscribe
    fun onOrderEventBus(message: EbkOrderEvent?) {
        if (isFinishingOrDestroyed) return
        // The current tab's fragment reloads only when the event has a non-blank tag and
        // reloadOrderList set; null or blank-tagged events are ignored.
        if (message != null && !StringUtils.isNullOrWhiteSpace(message.tag) && message.reloadOrderList) {
            fragments.filterIndexed { index, _ -> index == currentTab }.forEach {
                it.loadService(false)
            }
        }
    }

    override fun registerListener() {
        super.registerListener()
        // The search screen receives the current channel code and the selected order source as
        // extras.
        findViewById<LinearLayout>(R.id.orderSearch_bg).setOnClickListener {
            EbkActivityFactory.openActivity(
                activity,
                Intent(activity, EbkOrderSearchActivity::class.java).putExtra("extra_type", getData().filterChannelType).putExtra("extra_order_SourceType", orderSourceType)
            )
        }

        findViewById<AppBarLayout>(R.id.orderAppBarLayout).addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Counts are queried before firstLoad is cleared, so only the first resume skips the count
        // for the tab being shown.
        updateOrderCounts()
        loadOrderChannels()
        firstLoad = false
    }

    private fun updateOrderCounts() {
        // Nothing is queried when there is no login; the badges keep their previous values.
        if (!Storage.isLoggedIn(applicationContext)) return
        // On the first load the shown tab's count is skipped. For example, with currentTab 0,
        // unProcessTab 0 and unArriveTab 1, only the not-yet-arrived count is requested; later
        // resumes request both.
        val updateUnProcessTabCount = !firstLoad || unProcessTab != currentTab
        val updateUnArriveTabCount = !firstLoad || unArriveTab != currentTab
        EbkThreadHelper.runOnIOThread(object : Runnable {
            override fun run() {
                if (updateUnProcessTabCount) {
                    val req = QueryUnProcessOrderListRequest()
                    // Page size 1 with page index 0 keeps the response small, since only
                    // response.total is read.
                    req.pageInfo.pageIndex = 0
                    req.pageInfo.pageSize = 1
                    EbkSender.sendQueryUnProcessOrderListService(
                        applicationContext,
                        req,
                        object : EbkSenderCallback<QueryUnProcessOrderListResponse>() {
                            override fun onSuccess(
                                ctx: Context?,
                                response: QueryUnProcessOrderListResponse
                            ): Boolean {
                                // Responses that arrive after the activity is finishing or
                                // destroyed are dropped before any view is touched.
                                if (isFinishingOrDestroyed) return true
                                updateUnProcessOrderTabCount(response.total.toInt())
                                return true
                            }

                            // On failure the badge keeps its old number.
                            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                                return true
                            }
                        })
                }
            }
        })
        EbkThreadHelper.runOnIOThread(object : Runnable {
            override fun run() {
                if (updateUnArriveTabCount) {
                    var req = QueryOrderListRequest()
                    req.orderQueryCondition.pageInfo.pageIndex = 0
                    req.orderQueryCondition.pageInfo.pageSize = 1
                    // The not-yet-arrived count uses valid orders with the UnCheckIn filter and
                    // the currently selected source, so it follows the source picked in the card.
                    req.orderQueryCondition.formType = FormType.Valid
                    req.orderQueryCondition.queryCustemFilter = QueryCustemFilter.UnCheckIn
                    req.orderQueryCondition.orderSourceType = orderSourceType
                    EbkSender.sendQueryOrderListService(applicationContext, req, object : EbkSenderCallback<QueryOrderListResponse>() {
                        override fun onSuccess(ctx: Context?, response: QueryOrderListResponse): Boolean {
                            if (isFinishingOrDestroyed) return true
                            updateUnArriveOrderTabCount(response.total.toInt())
                            return true
                        }

                        override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                            return true
                        }
                    })
                }
            }
        })

    }

    private fun initFilterViews() {
        // Starts with the panel hidden and the channel items synced to the stored
        // filterChannelType.
        visibilityFilterViewAnimate(false, true)
        channelFilterItemCtrip_tv.isSelected = true
        // Tapping the dim container closes the panel and resyncs the selection to the stored
        // channel, discarding picks that were not confirmed.
        filterContainer_layout.setOnClickListener { visibilityFilterViewAnimate(false, true) }
        filter_layout.setOnClickListener {
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_entrance, true)
            // Toggles the panel: it opens when the container is not shown and closes otherwise.
            visibilityFilterViewAnimate(!filterContainer_layout.isShown, true)
        }

        // Expands or collapses the source card and flips the arrow to match; any state other than
        // GONE counts as open and collapses it.
        order_source_ll.setOnClickListener {
            if (order_source_card?.visibility == View.GONE) {
                order_source_card?.visibility = View.VISIBLE
                order_source_img?.setImageResource(R.mipmap.arrow_up_white)
            } else {
                order_source_card?.visibility = View.GONE
                order_source_img?.setImageResource(R.mipmap.arrow_down_white)
            }
        }
        // Each of the three source options highlights itself, greys the other two, stores its
        // source, collapses the card, updates the label and posts ChangeOrderSourceTypeEvent.
        // Their badge and search effects follow through orderSourceType.
        order_source_ota.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            orderSourceType = OrderSourceType.Minotro
            order_source_card?.visibility = View.GONE
            order_source_img?.setImageResource(R.mipmap.arrow_down_white)
            order_source_tv?.text=getString(R.string.orderChannel_OTA)
            EbkEventBus.post(ChangeOrderSourceTypeEvent(orderSourceType))
        }

        order_source_busTravel.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            orderSourceType = OrderSourceType.CorporateTravel
            order_source_card?.visibility = View.GONE
            order_source_img?.setImageResource(R.mipmap.arrow_down_white)
            order_source_tv?.text=getString(R.string.orderChannel_BusinessTravel)
            EbkEventBus.post(ChangeOrderSourceTypeEvent(orderSourceType))
        }

        order_source_distributor.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            orderSourceType = OrderSourceType.Supplier
            order_source_card?.visibility = View.GONE
            order_source_img?.setImageResource(R.mipmap.arrow_down_white)
            order_source_tv?.text=getString(R.string.orderChannel_Distributor)
            EbkEventBus.post(ChangeOrderSourceTypeEvent(orderSourceType))
        }

        // Closes the panel without resyncing, so the confirmed item stays selected, then takes the
        // first selected child as the choice.
        filterConfirm_btn.setOnClickListener {
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_sure, true)
            visibilityFilterViewAnimate(false, false)
            val selectItemOptional = Stream.range(0, channelFilterContentView.childCount)
                .map<View> { channelFilterContentView.getChildAt(it) }
                .filter { v -> v.isSelected }
                .findFirst()
            if (selectItemOptional.isPresent) {
                val lastFilterType = getData().filterChannelType
                var newFilterType = lastFilterType
                val item = selectItemOptional.get()
                // The three channel items map to codes "C", "Q" and "E" and copy their text to
                // filter_tv; any other selected child keeps the previous code.
                when (item.id) {
                    channelFilterItemCtrip_tv.id -> {
                        newFilterType = "C"
                        filter_tv.text = channelFilterItemCtrip_tv.text
                    }
                    channelFilterItemQunar_tv.id -> {
                        newFilterType = "Q"
                        filter_tv.text = channelFilterItemQunar_tv.text
                    }
                    channelFilterItemELong_tv.id -> {
                        newFilterType = "E"
                        filter_tv.text = channelFilterItemELong_tv.text
                    }
                }
                getData().filterChannelType = newFilterType
                // Reloads only when the code changed. For example, stored "C" with the third item
                // confirmed becomes "E", so the current fragment refreshes; a list fragment also
                // has refreshOrderList called before loadService.
                if (getData().filterChannelType != lastFilterType) {
                    fragments.getOrNull(currentTab)?.let {
                        if (it is EbkOrderListFragment) it.refreshOrderList()
                        it.loadService(false)
                    }
                }
            }
        }
        // Makes the channel items single-select: a tap selects the tapped view, logs its click
        // event, then clears every other child whose id differs.
        var childCount = channelFilterContentView.childCount
        for (i in 0 until childCount) {
            val clickView = channelFilterContentView.getChildAt(i)
            clickView?.setOnClickListener { v ->
                v.isSelected = true
                when (v.id) {
                    channelFilterItemCtrip_tv.id -> EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_ctrip, true)
                    channelFilterItemQunar_tv.id -> EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_qunar, true)
                    channelFilterItemELong_tv.id -> EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_search_channel_elong, true)
                }
                Stream.range(0, channelFilterContentView.childCount)
                    .map<View> { channelFilterContentView.getChildAt(it) }
                    .filter { view -> !(view != null && view.id == v.id) }
                    .forEach { view -> view.isSelected = false }
            }
        }
        // The auto-order tip text comes from stored configuration.
        autoOrderTipsTv.text = EbkConfigure.getOrderAutoText()
    }

    private fun loadOrderChannels() {
        EbkSender.getOrderChannels(applicationContext, object : EbkSenderCallback<GetOrderChannelsResponse>() {
            override fun onSuccess(ctx: Context?, response: GetOrderChannelsResponse): Boolean {
                if (isFinishingOrDestroyed) return true
                // A null source list leaves the source views as they were. The source row is shown
                // only with two or more sources; for example, a list holding only Minotro hides
                // the row.
                if (response.sourceList != null) {
                    if (response.sourceList.size >= 2) {
                        findViewById<LinearLayout>(R.id.order_source_ll).visibility = View.VISIBLE
                    } else
                        findViewById<LinearLayout>(R.id.order_source_ll).visibility = View.GONE
                    // Each option is shown only when its source appears in the response, so the
                    // card lists exactly the returned sources among the three known ones.
                    if (response.sourceList.contains(OrderSourceType.Minotro)) {
                        findViewById<TextView>(R.id.order_source_ota).visibility = View.VISIBLE
                    } else
                        findViewById<TextView>(R.id.order_source_ota).visibility = View.GONE

                    if (response.sourceList.contains(OrderSourceType.CorporateTravel)) {
                        findViewById<TextView>(R.id.order_source_busTravel).visibility =
                            View.VISIBLE
                    } else
                        findViewById<TextView>(R.id.order_source_busTravel).visibility = View.GONE

                    if (response.sourceList.contains(OrderSourceType.Supplier)) {
                        findViewById<TextView>(R.id.order_source_distributor).visibility =
                            View.VISIBLE
                    } else
                        findViewById<TextView>(R.id.order_source_distributor).visibility = View.GONE
                }
                return true
            }

            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                return true
            }
        })
    }

    private fun visibilityFilterViewAnimate(isShow: Boolean, updateSelectedViews: Boolean) {
        // Both slide directions use the platform's short animation time, so delayed steps happen
        // when the slide ends.
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        if (isShow) {
            // The container and panel become visible before the slide to translationY 0 so the
            // motion can be seen; the arrow turns to point up once the slide is done.
            filterContainer_layout.visibility = View.VISIBLE
            channelFilterPanel_ll.visibility = View.VISIBLE
            ViewPropertyAnimator.animate(channelFilterPanel_ll).translationY(0F).setDuration(duration)
            channelFilterPanel_ll.postDelayed({ filterArrow_img?.setImageResource(R.mipmap.arrow_up_blue) }, duration)
        } else {
            // Slides the panel up by 660 pixels, then after the animation time hides the container
            // and resets the arrow, so the panel stays in view while it moves.
            ViewPropertyAnimator.animate(channelFilterPanel_ll).translationY(-660F).setDuration(duration)
            channelFilterPanel_ll.postDelayed({
                filterContainer_layout?.visibility = View.GONE
                filterArrow_img.setImageResource(R.mipmap.arrow_down_blue)
            }, duration)
            if (updateSelectedViews) {
                // Selects the item matching the stored code; an unknown code maps to -1, which
                // matches no view, so every item ends up unselected.
                val viewId = when (getData().filterChannelType) {
                    "E" -> channelFilterItemELong_tv.id
                    "C" -> channelFilterItemCtrip_tv.id
                    "Q" -> channelFilterItemQunar_tv.id
                    else -> -1
                }
                var childCount = channelFilterContentView.childCount
                for (i in 0 until childCount) {
                    channelFilterContentView.getChildAt(i).isSelected =
                        channelFilterContentView.getChildAt(i).id == viewId
                }
            }
        }
    }

    fun updateUnProcessOrderTabCount(unProcessCount: Int) {
        // Puts the count as a text badge on the pending-processing tab; if the tab does not exist,
        // getTabAt returns null and the safe calls do nothing.
        tab_layout.getTabAt(unProcessTab)?.customView?.findViewById<BGABadgeTextView?>(R.id.itemTv)
            ?.showTextBadge(unProcessCount, 0)
    }

    fun updateUnArriveOrderTabCount(unArriveCount: Int) {
        // Same badge update for the not-yet-arrived tab, fed by the UnCheckIn count query.
        tab_layout.getTabAt(unArriveTab)?.customView?.findViewById<BGABadgeTextView?>(R.id.itemTv)
            ?.showTextBadge(unArriveCount, 0)
    }

    override fun getCurrentFragmentCode(): String {
        // Returns the shown fragment's page code, or an empty string when currentTab has no
        // fragment.
        return fragments.getOrNull(currentTab)?.pageCode ?: ""
    }

    fun getTabCurrentPosition(): Int = currentTab

    fun getFilterView(position: Int): View? {
        // Returns the view registered for a tab position, or null for positions other than 0 to 2.
        return filterViews[position]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onOrderListScrollEvent(message: OrderListScrollEvent?) {
        // Any order list scroll collapses the source card; the handler runs on the main thread and
        // does nothing once the activity is finishing.
        if (isFinishingOrDestroyed) return
        if (message != null) {
            order_source_card?.visibility=View.GONE
        }
    }
}
