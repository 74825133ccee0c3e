/*
 * Shows a paged order list in one of two modes, chosen by setDataAndMode: an un-arrived mode with
 * a single today-arrival chip, or an all-orders mode with a tab row of status, date and combined
 * source/type filters. Filter choices are written straight into the request objects held in the
 * shared EbkOrderCacheBean (data). loadService then sets the page on the request and sends it,
 * either through EbkSender or, for channel types "Q" and "E", through OrderListSearchLoader. Each
 * filter tab has a panel at the same index in orderFilterContainer_layout, and showFilterPanel
 * opens or closes those panels by index. Date choices come back as a local broadcast, which
 * designatedDateReceiver hands to dateDataListener.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.order.AllOrderListFilterEntity
import com.Hotel.MinoTro.sender.model.entity.order.AllicanceName
import com.Hotel.MinoTro.sender.model.entity.order.ChangeOrderSourceTypeEvent
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderListFilterEntity
import com.Hotel.MinoTro.sender.model.entity.order.FormType
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType
import com.Hotel.MinoTro.sender.model.entity.order.QueryCustemFilter
import com.Hotel.MinoTro.sender.model.entity.order.QueryDateType
import com.Hotel.MinoTro.sender.model.entity.order.QueryOrderStatus
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse
import com.android.app.helper.EbkThreadHelper
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKt
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.model.ActionSheetChooseEntity
import com.android.common.utils.getStringEx
import com.android.common.utils.StringUtils
import com.android.common.utils.time.TimeUtils
import com.android.common.widget.ActionSheetChooseView
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.view.EbkMultiActionSheetChooseView
import com.ctrip.minotro.common.api.loader.OrderListSearchLoader
import com.ctrip.minotro.common.model.view.order.EbkOrderCacheBean
import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.order_fragment_order_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs data and the mode in place before onViewCreated, supplied either by setDataAndMode or by
 * the host EbkOrderListActivity; the host must be that activity type, because several methods cast
 * activityKt to it.
 */
@EbkContentViewRes(R.layout.order_fragment_order_list)
class EbkOrderListFragment : EbkBaseFragmentKt<EbkOrderCacheBean>() {

//    pageCode:EbkOrderListFragment_UnArrive: 含义：EbkOrderListFragment_未到店

//    pageCode:EbkOrderListFragment_All: 含义：EbkOrderListFragment_全部
    override fun getPageCode(): String {
        // Reads unArrivalOnly, so the page code matches the mode only after setDataAndMode has
        // run.
        return if (unArrivalOnly) {
            getStringEx(R.string.page_EbkOrderListFragment_UnArrive)
        } else {
            getStringEx(R.string.page_EbkOrderListFragment_All)
        }
    }

    /**
     * False selects the all-orders mode. Only setDataAndMode changes it, and initFilterView,
     * loadService and refreshOrderList branch on it.
     */
    private var unArrivalOnly = false

    private var todayArrivalView: View? = null //今日抵达，只有在筛选未到店情况下才生效
    private var filterListView: View? = null //筛选列表

    /**
     * Kept in step with data.todayArrivalSelect. The chip click flips both together, and the
     * source-type event clears both.
     */
    private var todayArrivalSelected = false

    /**
     * Read-only views of the mode and the chip state for code outside the fragment.
     */
    val isUnArrivalOnly: Boolean
        get() = unArrivalOnly

    val isTodayArrivalSelected: Boolean
        get() = todayArrivalSelected

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the loading views before the first request; showLoadResult hides them again.
        setLoadingContentViewsVisibility(true)

        // Registered here and removed in onDestroy; the date picker's answer arrives through this
        // receiver.
        registerDateReceiver()

        // Falls back to the host activity's cache bean when setDataAndMode was not called. A host
        // of another type, or one that has no data, is finished.
        if (data == null) {
            val activity = activity
            if (activity is EbkOrderListActivity) {
                if (activity.data != null) {
                    data = activity.data
                } else {
                    activity.finish()
                }
            } else {
                activity?.finish()
            }
        }

        // Needs data and unArrivalOnly already set, because the panels read the bean's filter
        // lists.
        initFilterView()

        RecyclerViewHelper.initRecyclerView4LinearLayout(activityKt, xRecyclerView, true)
        // Pull-to-refresh reloads from page 0, while the bottom loader asks for the next page.
        xRecyclerView.setPullRefreshListener(object : XRecyclerView.LoadingListener {
            override fun onLoading() {
                loadService(false)
            }
        })
        xRecyclerView.setLoadingMoreListener(object : XRecyclerView.LoadingListener {
            override fun onLoading() {
                loadService(true)
            }
        })
        xRecyclerView.adapter = recyclerAdapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            xRecyclerView.setOnScrollChangeListener { _, _, _, _, _ -> }
        }
    }

    private var filterTopMargin: Int = 0

    fun initFilterView() {
        if (unArrivalOnly) {
            // Index 1 fetches the host's view for the un-arrived mode and index 2 the one for all
            // orders. The cast below requires that view to be a RecyclerView.
            todayArrivalView = (activityKt as EbkOrderListActivity).getFilterView(1)

            val todayArrivalView = todayArrivalView as RecyclerView
            val layoutManager = LinearLayoutManager(activityKt)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            todayArrivalView.layoutManager = layoutManager
            todayArrivalView.overScrollMode = View.OVER_SCROLL_NEVER
            // Starts with a count of 0; the today-check-in response later swaps in the real count.
            filterUnArrivalAdapter.setData(buildTodayArrivalEntities())
            todayArrivalView.adapter = filterUnArrivalAdapter
            todayArrivalView.isNestedScrollingEnabled = false
            filterUnArrivalAdapter.setOnRecyclerViewItemClickListener(object : EbkRecyclerAdapter.OnRecyclerViewItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    trackFilterClick(R.string.click_order_list_filter_today_arrive)
                    // The chip's selected state decides the direction. An unselected chip switches
                    // the un-arrive request to TodayCheckIn, a selected one returns it to
                    // UnCheckIn, and both cases reload from page 0.
                    if (!view.isSelected) {
                        todayArrivalSelected = true
                        data.orderListReqForUnArrive.orderQueryCondition.queryCustemFilter = QueryCustemFilter.TodayCheckIn
                        data.todayArrivalSelect = true
                        loadService(false)
                    } else {
                        todayArrivalSelected = false
                        data.orderListReqForUnArrive.orderQueryCondition.queryCustemFilter = QueryCustemFilter.UnCheckIn
                        data.todayArrivalSelect = false
                        loadService(false)
                    }
                }
            })
        } else {
            filterListView = (activityKt as EbkOrderListActivity).getFilterView(2)

            val filterListView = filterListView as RecyclerView

            // Closes every panel and clears the tab highlight before the panels are rebuilt.
            // Tapping the container itself closes them the same way.
            showFilterPanel(selected = false)
            orderFilterContainer_layout.setOnClickListener { showFilterPanel(selected = false) }

            val filterLinearLayoutManager = FilterLinearLayoutManager(activityKt)
            filterLinearLayoutManager.orientation = RecyclerView.HORIZONTAL
            filterListView.layoutManager = filterLinearLayoutManager
            filterListView.overScrollMode = View.OVER_SCROLL_NEVER
            filterListView.isNestedScrollingEnabled = false
            filterTabRecyclerAdapter.setOnRecyclerViewItemClickListener(object : EbkRecyclerAdapter.OnRecyclerViewItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Tabs are matched on type, which stays fixed, while their text is overwritten
                    // with the chosen option for display.
                    val text = (filterTabRecyclerAdapter.getItem(position) as EbkOrderListFilterEntity).type
                    //订单状态
                    if (text == getString(R.string.order_FilterStatus_NotLimited)) {
                        trackFilterClick(R.string.click_order_list_filter_entrance_status)
                    }
                    //筛选日期
                    else if (text == getString(R.string.order_FilterDate_NotLimited)) {
                        trackFilterClick(R.string.click_order_list_filter_entrance_date)
                        // The date tab has no panel content of its own. It installs a fresh
                        // listener and opens the picker, whose answer comes back through
                        // designatedDateReceiver.
                        dateDataListener = DateDataListener()
                        startCrnDatePicker(activityKt)
                    }
                    //订单来源
                    else if (text == getString(R.string.order_FilterType_NotLimited)) {
                        trackFilterClick(R.string.click_order_list_filter_entrance_type)
                    }
                    //酒店业务类型
                    else if (text == getString(R.string.order_FilterBusiness_NotLimited)) {
                        trackFilterClick(R.string.click_order_list_filter_entrance_business)
                    }
                    // Remembers the tapped tab so the panel callbacks know whose label to rewrite.
                    // The panel opens only when the entity is already marked selected; otherwise
                    // all panels close.
                    data?.currFilterEntity = filterTabRecyclerAdapter.getItem(position) as EbkOrderListFilterEntity
                    val isSelected = data?.currFilterEntity?.isSelected ?: false
                    showFilterPanel(position, isSelected)
                }
            })
            filterTabRecyclerAdapter.setData(buildFilterTabEntities())
            filterListView.adapter = filterTabRecyclerAdapter

            // Adds one panel per tab, in tab order, so tab position i addresses container child i
            // in showFilterPanel. Placeholder views keep that order for tabs that have no panel.
            orderFilterContainer_layout.removeAllViews()
            filterTabRecyclerAdapter.data?.filterIsInstance<EbkOrderListFilterEntity>()?.forEach { ebkOrderListFilterEntity ->
                val child: View
                if (ebkOrderListFilterEntity.type == getString(R.string.order_FilterStatus_NotLimited)) { //筛选按钮 - 全部状态
                    val statusView = ActionSheetChooseView(activityKt)
                    child = statusView
                    // Lists the bean's status options and starts with the first one marked.
                    statusView.setActions(data?.filterStatusList, 0)
                    statusView.setOnClickItem(object : ActionSheetChooseView.OnClickItem {
                        override fun onClick(position: Int, entity: ActionSheetChooseEntity<*>?) {
                            val text = entity?.text
                            if (text == getString(R.string.order_FilterStatus_NotLimited)) {
                                trackFilterClick(R.string.click_order_list_filter_status_any)
                            } else if (text == getString(R.string.order_FilterStatus_UnProcess)) {
                                trackFilterClick(R.string.click_order_list_filter_status_pending)
                            } else if (text == getString(R.string.order_FilterStatus_Confirm)) {
                                trackFilterClick(R.string.click_order_list_filter_status_already_received)
                            } else if (text == getString(R.string.order_FilterStatus_Changed)) {
                                trackFilterClick(R.string.click_order_list_filter_status_changed)
                            } else if (text == getString(R.string.order_FilterStatus_Reject)) {
                                trackFilterClick(R.string.click_order_list_filter_status_already_rejected)
                            } else if (text == getString(R.string.order_FilterStatus_Cancel)) {
                                trackFilterClick(R.string.click_order_list_filter_status_already_canceled)
                            }

                            // Writes into the tab remembered at click time. It then takes the
                            // status from the option's contentObj, or All when that is not a
                            // QueryOrderStatus.
                            data?.currFilterEntity?.text = entity?.text
                            filterTabRecyclerAdapter.notifyDataSetChanged()

                            data?.orderListReqForAll?.orderQueryCondition?.queryOrderStatus = entity?.contentObj as? QueryOrderStatus
                                    ?: QueryOrderStatus.All
                            showFilterPanel(selected = false)
                            loadService(false)
                        }
                    })
                } else if (ebkOrderListFilterEntity.type == getString(R.string.order_FilterDate_NotLimited)) { //筛选按钮 - 筛选日期
                    // Placeholder only; the date choice happens in the external picker.
                    child = View(context)
                } else if (ebkOrderListFilterEntity.type == getString(R.string.order_Filter)) { //筛选按钮 - 全部订单
                    val multiView = EbkMultiActionSheetChooseView(activityKt)
                    child = multiView
                    multiView.setFirstActions(buildFilterTypeEntities(), 0)

                    // The first column comes from buildFilterTypeEntities, which adds the website
                    // and business rows under the same conditions used here, so first-column row i
                    // lines up with list entry i. Example: an overseas hotel with three business
                    // entries gets rows notify and business, and lists with the filtered type list
                    // and the filtered business list.
                    val list = mutableListOf<List<ActionSheetChooseEntity<*>>>()
                    if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
                        data?.filterWebsiteList?.let {
                            list.add(it)
                        }
                    }
                    data?.filterTypeList?.let {
                        list.add(it.filter { it ->
                            !StringUtils.isEquals(it.text, getStringEx(R.string.order_type_not_limited))
                        })
                    }
                    // Business options appear only when there are at least two of them, the same
                    // test buildFilterTypeEntities uses.
                    if ((data?.filterBusinessList?.size ?: 0) >= 2) {
                        data?.filterBusinessList?.let {
                            list.add(it.filter { it ->
                                !StringUtils.isEquals(it.text, getStringEx(R.string.order_FilterBusiness_NotLimited))
                            })
                        }
                    }
                    multiView.setSecondActions(list, 0)
                    multiView.setOnClickSubmit(object : EbkMultiActionSheetChooseView.OnClickSubmit {
                        override fun onClick(firstEntity: EbkOrderListFilterEntity?, secondEntityList: MutableSet<ActionSheetChooseEntity<*>?>?) {
                            var text = ""

                            // Each submit starts from defaults: no alliance, FormType.All and the
                            // chosen hotel IDs. Options that were unticked since the last submit
                            // therefore stop applying.
                            data?.orderListReqForAll?.orderQueryCondition?.allicanceName = null
                            data?.orderListReqForAll?.orderQueryCondition?.formType = FormType.All
                            data?.orderListReqForAll?.userHotel?.hotelList = EbkHotelInfoHelper.getChooseHotelIds()

                            // Chosen options are applied in the set's iteration order. A later
                            // option of the same kind overwrites an earlier one, and every label
                            // is appended followed by a comma.
                            secondEntityList?.let {
                                for (choiceList in it) {
                                    text += choiceList?.text + ","
                                    val choiceText = choiceList?.text
                                    if (choiceText == getString(R.string.order_type_qunar)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.allicanceName = AllicanceName.qunar
                                    } else if (choiceText == getString(R.string.order_type_elong)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.allicanceName = AllicanceName.elong
                                    } else if (choiceText == getString(R.string.order_type_ctrip)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.allicanceName = AllicanceName.ctrip
                                    }
                                    else if (choiceText == getString(R.string.order_type_new)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.formType = choiceList?.contentObj as? FormType ?: FormType.All
                                        trackFilterClick(R.string.click_order_list_filter_type_new_booking)
                                    } else if (choiceText == getString(R.string.order_type_modify)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.formType = choiceList?.contentObj as? FormType ?: FormType.All
                                        trackFilterClick(R.string.click_order_list_filter_type_modify)

                                    } else if (choiceText == getString(R.string.order_type_delay)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.formType = choiceList?.contentObj as? FormType ?: FormType.All
                                        trackFilterClick(R.string.click_order_list_filter_type_renewal)

                                    } else if (choiceText == getString(R.string.cancel)) {
                                        data?.orderListReqForAll?.orderQueryCondition?.formType = choiceList?.contentObj as? FormType ?: FormType.All
                                        trackFilterClick(R.string.click_order_list_filter_type_cancel)

                                    }  else if (choiceText == getString(R.string.order_FilterBusiness_HTLorHPP)) {
                                        // Business options carry their hotel ID list in
                                        // contentObj; a value that is not a list leaves hotelList
                                        // null.
                                        data?.orderListReqForAll?.userHotel?.hotelList = choiceList?.contentObj as? MutableList<Int>
                                        trackFilterClick(R.string.click_order_list_filter_business_htl_or_hpp)
                                    } else if (choiceText == getString(R.string.order_FilterBusiness_Pkg)) {
                                        data?.orderListReqForAll?.userHotel?.hotelList = choiceList?.contentObj as? MutableList<Int>
                                        trackFilterClick(R.string.click_order_list_filter_business_pkg)
                                    } else if (choiceText == getString(R.string.order_FilterBusiness_Cop)) {
                                        data?.orderListReqForAll?.userHotel?.hotelList = choiceList?.contentObj as? MutableList<Int>
                                        trackFilterClick(R.string.click_order_list_filter_business_cop)
                                    }
                                }
                            }

                            // Example: choosing two options yields "A,B,", and dropLast(1) shows
                            // "A,B". Choosing nothing restores the tab's default label.
                            if (text == "") {
                                data?.currFilterEntity?.text = getString(R.string.order_Filter)
                            } else {
                                data?.currFilterEntity?.text = text.dropLast(1)
                            }

                            filterTabRecyclerAdapter.notifyDataSetChanged()
                            showFilterPanel(selected = false)
                            loadService(false)
                        }
                    })
                    multiView.setOnClickClear {}
                } else {
                    child = View(applicationContext)
                }

                // Picking the option that is already selected only closes the panel and does not
                // reload.
                if (child is ActionSheetChooseView) {
                    child.setOnClickItemReselected(object : ActionSheetChooseView.OnClickItemReselected {
                        override fun onClick(position: Int, entity: ActionSheetChooseEntity<*>?) {
                            showFilterPanel(selected = false)
                        }
                    })
                }

                // Every panel starts hidden; only showFilterPanel makes one visible.
                child.visibility = View.GONE
                orderFilterContainer_layout.addView(child)
            }
        }
    }

    /**
     * Sends a click event for the given string resource id.
     */
    fun trackFilterClick(resId: Int) {
        EbkAppGlobal.ubtTriggerClick(resId, true)
    }

    /**
     * 初始化今日到店筛选项
     */
    private fun buildTodayArrivalEntities(count: Int = 0, hasSelected: Boolean = false, hasData: Boolean = false): ArrayList<EbkOrderListFilterEntity?> {
        // Always returns a one-element list: the chip label formatted with count, its selected
        // flag and whether there is data.
        val todayArrivalList = ArrayList<EbkOrderListFilterEntity?>()

        todayArrivalList.add(EbkOrderListFilterEntity(getStringEx(R.string.arrival_today_count, count),
                hasSelected,
                hasData))
        return todayArrivalList
    }

    /**
     * 初始化筛选项
     */
    private fun buildFilterTabEntities(): ArrayList<EbkOrderListFilterEntity?> {
        // The order here fixes the tab positions, and initFilterView adds panels in the same
        // order: status 0, date 1, combined filter 2.
        val list = ArrayList<EbkOrderListFilterEntity?>()
        list.add(EbkOrderListFilterEntity(getStringEx(R.string.order_FilterStatus_NotLimited),false))
        list.add(EbkOrderListFilterEntity(getStringEx(R.string.order_FilterDate_NotLimited),false))
        list.add(EbkOrderListFilterEntity(getStringEx(R.string.order_Filter),false))
        return list
    }

    /**
     * 初始化订单来源筛选项
     */
    private fun buildFilterTypeEntities(): ArrayList<EbkOrderListFilterEntity?> {
        // The website row is left out for overseas, Hong Kong, Macao and Taiwan hotels, and the
        // business row needs at least two business options. The panel's second lists follow the
        // same rules so that the rows stay aligned.
        val list = ArrayList<EbkOrderListFilterEntity?>()
        if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
            list.add(EbkOrderListFilterEntity(getStringEx(R.string.order_type_website),false))
        }
        list.add(EbkOrderListFilterEntity(getStringEx(R.string.order_type_notify),false))
        if ((data?.filterBusinessList?.size ?: 0) >= 2) {
            list.add(EbkOrderListFilterEntity(getString(R.string.order_type_business),false))
        }
        return list
    }

    /**
     * Opens the panel at index when selected is true and such a child exists. Otherwise, including
     * when index is null, it closes every panel and the container and unselects the current tab.
     * In both cases a date frame that was visible gets its text restored from the cached date type
     * and date.
     */
    fun showFilterPanel(index: Int? = null, selected: Boolean) {
        var view_: EbkOrderFilterDateFrameLayout? = null

        //恢复上次的偏移
        val layoutParams = orderFilterContainer_layout.layoutParams as FrameLayout.LayoutParams
        // Resets the container's top margin to filterTopMargin on every call.
        layoutParams.topMargin = filterTopMargin
        orderFilterContainer_layout.layoutParams = layoutParams

        // getChildAt returns null for -1 or for any index past the last child, so a null or
        // out-of-range index falls through to the closing branch.
        val child = orderFilterContainer_layout.getChildAt(index ?: -1)
        if (selected && index != null && child != null) {
            // Hides every other panel so that at most one panel is open.
            val viewPositionList = (0 until orderFilterContainer_layout.childCount).filter { it != index }

            for (x in viewPositionList) { //只遍历同栏内其它选择框
                val childTemp = orderFilterContainer_layout.getChildAt(x)
                if (childTemp is EbkOrderFilterDateFrameLayout && childTemp.visibility == View.VISIBLE) {
                    view_ = childTemp
                }
                childTemp?.visibility = View.GONE
            }

            child.visibility = View.VISIBLE
            orderFilterContainer_layout.visibility = View.VISIBLE

            //过滤日期选择恢复
            view_?.restoreForSelectedText(
                    data?.filterQueryDate4Type,
                    data?.filterQueryDate4Date)
            return
        }

        orderFilterContainer_layout.visibility = View.GONE

        for (i in 0 until orderFilterContainer_layout.childCount) {
            val childTemp = orderFilterContainer_layout.getChildAt(i)
            if (childTemp is EbkOrderFilterDateFrameLayout && childTemp.visibility == View.VISIBLE) {
                view_ = childTemp
            }
            childTemp?.visibility = View.GONE
        }

        //过滤栏无选中
        data?.currFilterEntity?.isSelected = false
        filterTabRecyclerAdapter.notifyDataSetChanged()

        //过滤日期恢复
        view_?.restoreForSelectedText(
                data?.filterQueryDate4Type,
                data?.filterQueryDate4Date)
    }

    var dateDataListener: IDateData? = null

    /**
     * Takes the request for the current mode from data, sets its page and sends it. Filter
     * callbacks, onResume and pull-to-refresh pass false; only the load-more listener passes true.
     */
    override fun loadService(isLoadMore: Boolean) {
        super.loadService(isLoadMore)

        // Shows the loading views on a refresh and hides them for load-more.
        setLoadingContentViewsVisibility(!isLoadMore)

        val orderListReq = data.getOrderListReq(unArrivalOnly)
        // True only on a refresh when the adapter already holds more than 20 items. Example: a
        // refresh with 25 items gives true, a refresh with 10 gives false, and any load-more gives
        // false.
        val hasDataAdapter = !isLoadMore && recyclerAdapter.itemCount > 20
        if (!isLoadMore) {
            // The index lives in the cached request, so it carries over between calls. Example:
            // after pages 0 and 1, a load-more sends pageIndex 2, and any refresh sends 0 again.
            orderListReq.orderQueryCondition.pageInfo.pageIndex = 0
        } else {
            orderListReq.orderQueryCondition.pageInfo.pageIndex = orderListReq.orderQueryCondition.pageInfo.pageIndex + 1
        }

        // The source type from the last ChangeOrderSourceTypeEvent goes into every request,
        // including the today-check-in one below.
        orderListReq.orderQueryCondition.orderSourceType = orderSourceType

        // Channel types "Q" and "E" go to OrderListSearchLoader in the else branch; every other
        // value, including null, goes through EbkSender.
        if (data?.filterChannelType != "Q" && data?.filterChannelType != "E") {
            if (unArrivalOnly) {
                data.orderListReqForTodayCheckIn.orderQueryCondition.orderSourceType = orderSourceType
                // In un-arrived mode, a second request fetches today's check-ins only to update
                // the chip's count. It does not touch the main list.
                EbkSender.sendQueryOrderListService(applicationContext,
                        data.orderListReqForTodayCheckIn,
                        object : EbkSenderCallback<QueryOrderListResponse>() {
                            override fun onSuccess(ctx: Context?, rspObj: QueryOrderListResponse): Boolean {
                                // Returns before touching any view when the fragment is finishing
                                // or destroyed.
                                if (isFinishingOrDestroyed) {
                                    return true
                                }

                                //今日抵达
                                filterUnArrivalAdapter.setData(buildTodayArrivalEntities(rspObj.total.toInt(),
                                        this@EbkOrderListFragment.data.todayArrivalSelect,
                                        rspObj.total.toInt() > 0))

                                // The chip shows only when the host's current tab is 1 and the
                                // count is above 0.
                                if ((activityKt as EbkOrderListActivity).getTabCurrentPosition() == 1) {
                                    todayArrivalView?.visibility = if (rspObj.total.toInt() > 0) View.VISIBLE else View.GONE
                                } else {
                                    todayArrivalView?.visibility = View.GONE
                                }
                                return false
                            }

                            override fun onComplete(ctx: Context?): Boolean {
                                // Refreshes the chip once the request ends, whether it succeeded
                                // or failed.
                                filterUnArrivalAdapter.notifyDataSetChanged()
                                return super.onComplete(ctx)
                            }

                            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                                return super.onFail(ctx, ex)
                            }
                        })
            } else {
                //全部订单Tab隐藏“今日到店”
                todayArrivalView?.visibility = View.GONE
            }

            // Sends the main page with the request, the load-more flag and hasDataAdapter handed
            // to EbkOrderListFragmentLoadService3.
            EbkSender.sendQueryOrderListService(applicationContext,
                    orderListReq,
                    EbkOrderListFragmentLoadService3(isLoadMore, this, orderListReq, hasDataAdapter))
        } else {
            // The loader pages by the formId of the last shown item, using 0L when that item is
            // null.
            val orderListEntity = recyclerAdapter.getItem(recyclerAdapter.itemCount - 1) as OrderListEntity?
            val lastFormId = orderListEntity?.formId ?: 0L
            val pageIndex = orderListReq.orderQueryCondition.pageInfo.pageIndex
            // Built only for the all-orders mode; the un-arrived mode passes null.
            val allOrderListFilterEntity = if (!unArrivalOnly) //未到店Tab，filterEntity需要为 null
                AllOrderListFilterEntity(applicationContext).apply {
                    useTemporaryPlan = true
                    // Looks up the date type name at ordinal minus one. Ordinal 0, or a null type,
                    // gives index -1, so getOrNull returns null. Example: ordinal 2 reads element
                    // 1.
                    tmpDateType = StringUtils.changeNullOrWhiteSpace(orderDateTypeArr?.getOrNull((orderListReq.orderQueryCondition.queryDateType?.ordinal ?: 0) - 1))
                    tmpStartDate = StringUtils.changeNullOrWhiteSpace(orderListReq.orderQueryCondition.dateStart)
                    tmpEndDate = StringUtils.changeNullOrWhiteSpace(orderListReq.orderQueryCondition.dateEnd)
                    tmpFormType = StringUtils.changeNullOrWhiteSpace(orderListReq.orderQueryCondition.formType?.toString())
                    // Four statuses map to the loader's status strings; All and any other status
                    // send an empty string.
                    tmpFormStatus = if (orderListReq.orderQueryCondition.queryOrderStatus != QueryOrderStatus.All) {
                        if (orderListReq.orderQueryCondition.queryOrderStatus == QueryOrderStatus.Unprocess) {
                            "U"
                        } else if (orderListReq.orderQueryCondition.queryOrderStatus == QueryOrderStatus.Accepted) {
                            "100"
                        } else if (orderListReq.orderQueryCondition.queryOrderStatus == QueryOrderStatus.Rejected) {
                            "101"
                        } else if (orderListReq.orderQueryCondition.queryOrderStatus == QueryOrderStatus.Canceled) {
                            "C"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            else null
            OrderListSearchLoader(context, false,
                    EbkOrderListLoaderCallback(isLoadMore, this, hasDataAdapter, orderListReq))
                    .execute(!unArrivalOnly, lastFormId, pageIndex,
                            data?.filterChannelType, allOrderListFilterEntity)
        }
    }

    /**
     * Receives the picker's result: the start and end calendars, the date type, and whether the
     * picker returned a type text.
     */
    interface IDateData {
        fun onDateSelected(date: Pair<Calendar, Calendar>, queryDateType: QueryDateType, isDateChanged: Boolean)
    }

    private inner class DateDataListener : IDateData {
        /**
         * Applies the picked range to the all-orders request only. It then relabels the tab
         * remembered in currFilterEntity, closes the panels and reloads from page 0.
         */
        override fun onDateSelected(date: Pair<Calendar, Calendar>, queryDateType: QueryDateType, isDateChanged: Boolean) {
            // The start and end days are stored as "yyyy-MM-dd", as the other date filters store them.
            data?.orderListReqForAll?.orderQueryCondition?.dateStart = TimeUtils.formatDate(date.first)
            data?.orderListReqForAll?.orderQueryCondition?.dateEnd = TimeUtils.formatDate(date.second)
            data?.currFilterEntity?.contentObj = queryDateType
            data?.currFilterEntity?.text = queryDateType.getName(activity?.applicationContext)
            filterTabRecyclerAdapter.notifyDataSetChanged()

            // selected is false, so the index is ignored and every panel closes.
            showFilterPanel(0, false)

            EbkAppGlobal.ubtTriggerClick(queryDateType.resId, true)

            // Picking a date also resets the status to All and the custom filter to None in the
            // request. The status tab's label is not changed here.
            data?.orderListReqForAll?.orderQueryCondition?.queryDateType = queryDateType
            data?.orderListReqForAll?.orderQueryCondition?.queryOrderStatus = QueryOrderStatus.All
            data?.orderListReqForAll?.orderQueryCondition?.queryCustemFilter = QueryCustemFilter.None

            loadService(false)
        }
    }

    /**
     * Receives only through the local broadcast manager, for the action added in
     * registerDateReceiver.
     */
    private val designatedDateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && "Ebk_Order_Picker_Date_Action" == intent.action) {

                // All three extras must be present with these types, or the unchecked casts fail.
                val endCalendar = intent.getSerializableExtra("Picker_Date_Select_DateEnd") as Calendar
                val startCalendar = intent.getSerializableExtra("Picker_Date_Select_DateStart") as Calendar
                val typeText = intent.getSerializableExtra("extra_picker_date_type") as String

                val eventData = Pair(startCalendar, endCalendar)

                val queryDateType: QueryDateType
                // Type text is matched exactly; empty or unknown text gives QueryDateType.ALL.
                when (typeText) {
                    "OrderDate" -> queryDateType = QueryDateType.OrderDate
                    "ArrivalDate" -> queryDateType = QueryDateType.ArrivalDate
                    "DepartureDate" -> queryDateType = QueryDateType.DepartureDate
                    else -> queryDateType = QueryDateType.ALL
                }
                // Does nothing while dateDataListener is null, that is, before the date tab has
                // been tapped. isDateChanged is true for any non-empty type text.
                dateDataListener?.onDateSelected(date = eventData, queryDateType = queryDateType, isDateChanged = !typeText.isEmpty())
            }
        }
    }

    /**
     * Created on first use from activityKt, so the first access must come after the fragment is
     * attached. The same instance serves every page and refresh.
     */
    val recyclerAdapter: EbkOrderListRecyclerAdapter by lazy {
        EbkOrderListRecyclerAdapter(activityKt)
    }

    val filterTabRecyclerAdapter: EbkOrderListFilterRecyclerAdapter by lazy {
        EbkOrderListFilterRecyclerAdapter(activityKt)
    }

    private val filterUnArrivalAdapter: EbkUnArrivalFilterRecyclerAdapter by lazy {
        EbkUnArrivalFilterRecyclerAdapter(activityKt)
    }

    /**
     * Starts at this default, and only onChangeOrderSourceTypeEventBus changes it.
     */
    private var orderSourceType: OrderSourceType = OrderSourceType.Minotro

    private fun registerDateReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("Ebk_Order_Picker_Date_Action")
        // context!! throws when the fragment is detached; onViewCreated calls this while it is
        // attached.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(designatedDateReceiver, intentFilter)
    }

    private fun unregisterDateReceiver() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(designatedDateReceiver)
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeOrderSourceTypeEventBus(event: ChangeOrderSourceTypeEvent?) {
        if (!isFinishingOrDestroyed && event != null) {
            // Switching the source clears the today-arrival filter back to UnCheckIn, then reloads
            // from page 0.
            orderSourceType = event.orderSourceType
            todayArrivalSelected = false
            data.orderListReqForUnArrive.orderQueryCondition.queryCustemFilter = QueryCustemFilter.UnCheckIn
            data.todayArrivalSelect = false
            loadService(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerDateReceiver call in onViewCreated.
        unregisterDateReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Each resume closes any open panel and reloads page 0.
        showFilterPanel(selected = false)
        loadService(false)
    }

    /**
     * Must run before the view is created. initFilterView, getPageCode and loadService read both
     * values, and a later change of mode does not rebuild the filter views.
     */
    fun setDataAndMode(data: EbkOrderCacheBean, unArrivalOnly: Boolean = false) {
        this.data = data
        this.unArrivalOnly = unArrivalOnly
    }

    fun refreshOrderList() {
        // Rebuilds the bean's list for the current mode and rebinds the adapter to it. It then
        // reports no more pages and scrolls to the top on the UI thread.
        data?.setOrderList(unArrivalOnly, true)
        recyclerAdapter.setData(data?.getOrderList(unArrivalOnly))
        EbkThreadHelper.runOnUiThread { showLoadResult(hasMoreData = false, isFullyRefresh = true) }
    }

    override fun initViewModel() {

    }

    private fun showLoadResult(hasMoreData: Boolean, isFullyRefresh: Boolean = false) {
        // Results may arrive after the fragment has ended; this guard keeps them away from its
        // views.
        if (isFinishingOrDestroyed) {
            return
        }

        recyclerAdapter.notifyDataSetChanged()

        setLoadingContentViewsVisibility(false)

        // Ends the refresh or load-more state and passes hasMoreData on to the list.
        RecyclerViewHelper.complete(xRecyclerView, hasMoreData)

        // Only full refreshes jump to the top; appended pages keep the scroll position.
        if (isFullyRefresh) {
            xRecyclerView?.let {
                (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0,0)
            }
        }
    }

    /**
     * Called by the load callbacks once a page is in the adapter.
     */
    fun onLoadResult(hasMoreData: Boolean, isFullyRefresh: Boolean) {
        showLoadResult(hasMoreData, isFullyRefresh)
    }

    /**
     * Called by the load callbacks when a load fails: the list keeps what it shows.
     */
    fun restoreListState(hasMoreData: Boolean) {
        // Uses the default isFullyRefresh of false, so the scroll position stays where it is.
        showLoadResult(hasMoreData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
