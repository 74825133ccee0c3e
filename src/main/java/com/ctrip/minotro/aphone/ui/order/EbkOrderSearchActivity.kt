/*
 * Runs an order search screen where one typed keyword is matched against order fields in turn,
 * paged into a list, with a channel filter and a keyword history. A fresh search from loadService
 * resets the field cycle and sendSearchRequest then tries the order id. When that comes back
 * empty, onComplete calls sendSearchRequest again for the booking number, then the client name, so
 * one search makes at most three requests. The loading flag blocks overlapping loads until
 * onLoadFinished clears it. The history list and the result list share the screen, and
 * setHistorySearchListVisible shows one and hides the other.
 */
package com.ctrip.minotro.aphone.ui.order

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.order.FormType
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderQueryCondition
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType
import com.Hotel.MinoTro.sender.model.entity.order.QueryCustemFilter
import com.Hotel.MinoTro.sender.model.entity.order.QueryDateType
import com.Hotel.MinoTro.sender.model.entity.order.QueryOrderStatus
import com.Hotel.MinoTro.sender.model.entity.order.QueryPageData
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.Hotel.MinoTro.sender.model.response.order.GetOrderChannelsResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.hui.utils.HUIKeyboardHelper
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.common.model.OrderSearchItem
import com.ctrip.minotro.common.model.event.EbkOrderEvent
import common.android.sender.retrofit2.RetApiException
import kotlinx.android.synthetic.main.ebk_common_title_search_layout.*
import kotlinx.android.synthetic.main.order_activity_search.*
import org.greenrobot.eventbus.Subscribe

/**
 * @className: EbkOrderSearchActivity
 * @description: 订单搜索页
 */
@EbkContentViewRes(R.layout.order_activity_search)
@EbkAddTitleBar
class EbkOrderSearchActivity : EbkBaseActivityKtFinal() {

    /**
     * Guards against overlapping loads: set when loadService starts and cleared in onLoadFinished,
     * so pull-to-refresh or load-more taps made during a request are dropped.
     */
    private var loading = false
    /**
     * Total-count header added above the results; it stays hidden while the adapter has no rows.
     */
    internal var headerView: TextView? = null
    /**
     * Raw channel code from the launching intent, read again in onLoadFinished to pick which
     * channel tip to show.
     */
    private var channelType: String? = null
    /**
     * True only for the codes "Q" and "E"; only then does a finished load show a channel tip.
     */
    private var fromExternalChannel = false
    /**
     * The same list instance is given to recyclerAdapter, so rows added or cleared in onSuccess
     * appear after the next notifyDataSetChanged.
     */
    internal val orderList = ArrayList<OrderListEntity>()

    /**
     * Channel selected in the filter card; it is copied into the request only when a fresh search
     * starts.
     */
    private var sourceType: OrderSourceType = OrderSourceType.Minotro

    /**
     * Created on first access; in onCreate its emptiness decides whether the history list shows
     * first.
     */
    private val historySearchAdapter: EbkOrderSearchKeyWordsRecyclerAdapter by lazy {
        EbkOrderSearchKeyWordsRecyclerAdapter(activity)
    }
    /**
     * Created on first access and filled by initViews and onLoadFinished from orderList.
     */
    private val recyclerAdapter: EbkOrderListRecyclerAdapter by lazy {
        EbkOrderListRecyclerAdapter(activity)
    }

    //初始化搜索条件
    private val searchReq: QueryOrderListRequest by lazy {
        // One request object is reused for every search and page; later code rewrites its keyword
        // fields, page index and source type in place.
        val request = QueryOrderListRequest()
        request.orderQueryCondition = OrderQueryCondition()
        request.orderQueryCondition.queryDateType = QueryDateType.ALL
        request.orderQueryCondition.formType = FormType.All
        request.orderQueryCondition.queryOrderStatus = QueryOrderStatus.All
        request.orderQueryCondition.queryCustemFilter = QueryCustemFilter.None
        request.orderQueryCondition.pageInfo = QueryPageData()
        // Page numbering starts at 0; loadService resets it to 0 for a fresh search and increments
        // it for load-more.
        request.orderQueryCondition.pageInfo.pageIndex = 0
        request
    }

    /**
     * These four values are the states of the field cycle, in the order sendSearchRequest steps
     * through them.
     */
    internal val searchTypeAll = 0
    private val searchTypeOrderId = 1
    private val searchTypeBookingNo = 2
    internal val searchTypeClientName = 3
    /**
     * Holds the field the current request searches. It is reset to searchTypeAll only by a fresh
     * loadService.
     */
    internal var searchType = searchTypeAll

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // channelType may be null here; the equality checks below then leave fromExternalChannel
        // false.
        channelType = extras.getString("extra_type")
        fromExternalChannel = "Q" == channelType || "E" == channelType

        sourceType = extras.getSerializable("extra_order_SourceType") as OrderSourceType
        // Labels the filter and highlights the option for the channel passed in, matching what the
        // option click handlers do.
        when (sourceType) {
            OrderSourceType.Minotro -> {
                channel_filter_tv?.text = getString(R.string.orderChannel_OTA)
                order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            }
            OrderSourceType.CorporateTravel -> {
                channel_filter_tv?.text = getString(R.string.orderChannel_BusinessTravel)
                order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            }
            OrderSourceType.Supplier -> {
                channel_filter_tv?.text = getString(R.string.orderChannel_Distributor)
                order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            }
            else -> {
            }
        }

        //加载搜索菜单
        setHistorySearchListVisible(!historySearchAdapter.isEmpty())

        // Channel options are shown or hidden when this response arrives; until then the layout's
        // own visibility applies.
        requestOrderChannels()
    }

    private fun requestOrderChannels() {
        EbkSender.getOrderChannels(applicationContext, object : EbkSenderCallback<GetOrderChannelsResponse>() {
            override fun onSuccess(ctx: Context?, response: GetOrderChannelsResponse): Boolean {
                // The activity may already be closing when the response arrives; returning early
                // avoids touching its views.
                if (isFinishingOrDestroyed) {
                    return true
                }
                // A null source list leaves the filter views as they are. Otherwise the filter row
                // shows only when two or more channels exist, and each option shows only when its
                // channel is listed.
                response.sourceList?.apply {
                    if (this.size >= 2) {
                        channel_filter_ll.visibility = View.VISIBLE
                    } else {
                        channel_filter_ll.visibility = View.GONE
                    }
                    if (response.sourceList.contains(OrderSourceType.Minotro)) {
                        order_source_ota.visibility = View.VISIBLE
                    } else {
                        order_source_ota.visibility = View.GONE
                    }
                    if (response.sourceList.contains(OrderSourceType.CorporateTravel)) {
                        order_source_busTravel.visibility = View.VISIBLE
                    } else {
                        order_source_busTravel.visibility = View.GONE
                    }
                    if (response.sourceList.contains(OrderSourceType.Supplier)) {
                        order_source_distributor.visibility = View.VISIBLE
                    } else {
                        order_source_distributor.visibility = View.GONE
                    }
                }
                return true
            }

            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                return true
            }
        })
    }

    @Subscribe
    @Keep
    fun onOrderEventBus(message: EbkOrderEvent?) {
        // Events with no tag, or that arrive while the activity is closing, are ignored.
        if (isFinishingOrDestroyed || message == null || StringUtils.isNullOrWhiteSpace(message.tag)) {
            return
        }
        if (message.reloadOrderList) {
            // A reload runs as a fresh search, so the field cycle restarts from the order id.
            loadService(false)
        }
    }

    @SuppressLint("InflateParams")
    override fun initViews() {
        super.initViews()

        val titleBarRoot = findViewById<LinearLayoutCompat>(R.id.ebkTitleBarRoot)
        // Clears the base title bar and puts the search layout in its place, so the cancel text is
        // the way back and the back button is hidden.
        titleBarRoot.removeAllViews()

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(com.ctrip.ebk.ui.R.dimen.titleBarH))
        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.ebk_common_title_search_layout, null)

        titleBarRoot.addView(root, params)
        root.findViewById<View>(R.id.titleBarBackBtn).visibility = View.GONE

        // The keyword box gets focus at once so the user can type straight away.
        keyWords_edit.requestFocus()
        keyWords_edit.hint = getString(R.string.order_search_hint)

        // The history list has paging turned off and no empty hint. The result list pages through
        // loadService: pull-to-refresh starts a fresh search and load-more asks for the next page.
        RecyclerViewHelper.initRecyclerView4LinearLayout(activity, keyWords_xRecyclerView, false)
        keyWords_xRecyclerView.setShowEmptyHint(false)
        keyWords_xRecyclerView.setLoadingMoreEnabled(false)
        keyWords_xRecyclerView.setAdapter(historySearchAdapter)

        RecyclerViewHelper.initRecyclerView4LinearLayout(activity, search_xRecyclerView, true)
        search_xRecyclerView.setShowEmptyText(getString(R.string.order_search_empty))
        search_xRecyclerView.setPullRefreshListener {
            loadService(false)
        }
        search_xRecyclerView.setLoadingMoreListener {
            loadService(true)
        }
        // Inflated with the content view as parent only for layout params and not attached, then
        // added as a list header and hidden until results arrive.
        headerView = LayoutInflater.from(applicationContext).inflate(R.layout.order_search_header, findViewById<ViewGroup>(android.R.id.content), false) as? TextView
        search_xRecyclerView.addHeaderView(headerView)
        headerView?.visibility = View.GONE

        recyclerAdapter.setData(orderList)
        search_xRecyclerView.setAdapter(recyclerAdapter)
    }

    override fun registerListener() {
        super<EbkBaseActivityKtFinal>.registerListener()
        // The cancel button and finish() both hide the keyboard before closing, through the
        // override of finish further down.
        cancel_tv.setOnClickListener {
            finish()
        }
        clear_img.setOnClickListener {
            keyWords_edit.setText("")
        }
        keyWords_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit shows the history list over the results, and the clear icon only appears
            // while there is text.
            override fun afterTextChanged(s: Editable?) {
                clear_img.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                setHistorySearchListVisible(true)
            }
        })
        keyWords_edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // A blank keyword hides the keyboard without searching. Returning false leaves the
            // action unconsumed, so the default editor handling still runs.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //隐藏软键盘
                HUIKeyboardHelper.hideKeyboard(keyWords_edit)
                if (!StringUtils.isNullOrWhiteSpace(keyWords_edit.text)) {
                    loadService(false)
                }
                return false
            }
        })
        historySearchAdapter.setOnRecyclerViewItemClickListener(object : EbkRecyclerAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Tapping a history entry writes its key into the box and runs a fresh search with
                // it.
                val item = historySearchAdapter.getItem(position) as OrderSearchItem?
                ViewUtils.setEditText(keyWords_edit, item?.searchKey)
                //隐藏软键盘
                HUIKeyboardHelper.hideKeyboard(keyWords_edit)
                loadService(false)
            }
        })
        HUIKeyboardHelper.setVisibilityEventListener(activity, object : HUIKeyboardHelper.KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                // When the keyboard closes, the results list comes back in place of the history
                // list.
                if (!isVisible) {
                    setHistorySearchListVisible(false)
                }
            }
        })
        // Toggles the channel card open or closed and flips the arrow icon to match.
        channel_filter_ll.setOnClickListener {
            val layout = order_source_card
            if (layout != null && layout.visibility == View.GONE) {
                order_source_card?.visibility = View.VISIBLE
                channel_filter_img?.setImageResource(R.mipmap.arrow_up)
            } else {
                order_source_card?.visibility = View.GONE
                channel_filter_img?.setImageResource(R.mipmap.arrow_down)
            }

        }
        // Each option click highlights itself, greys the other two, closes the card and stores the
        // channel. No search is started here.
        order_source_ota.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_card?.visibility = View.GONE
            channel_filter_img?.setImageResource(R.mipmap.arrow_down)
            channel_filter_tv?.text = getString(R.string.orderChannel_OTA)
            sourceType = OrderSourceType.Minotro
        }
        order_source_busTravel.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_card?.visibility = View.GONE
            channel_filter_img?.setImageResource(R.mipmap.arrow_down)
            channel_filter_tv?.text = getString(R.string.orderChannel_BusinessTravel)
            sourceType = OrderSourceType.CorporateTravel
        }
        order_source_distributor.setOnClickListener {
            order_source_ota.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_busTravel.setTextColor(ContextCompat.getColor(this, R.color.color_566980))
            order_source_distributor.setTextColor(ContextCompat.getColor(this, R.color.color_2C6FB7))
            order_source_card?.visibility = View.GONE
            channel_filter_img?.setImageResource(R.mipmap.arrow_down)
            channel_filter_tv?.text = getString(R.string.orderChannel_Distributor)
            sourceType = OrderSourceType.Supplier
        }
    }


    /**
     * The two lists are never visible together; with the default false the results list shows.
     */
    private fun setHistorySearchListVisible(visible: Boolean = false) {
        if (visible) {
            search_xRecyclerView.visibility = View.GONE
            keyWords_xRecyclerView.visibility = View.VISIBLE
        } else {
            search_xRecyclerView.visibility = View.VISIBLE
            keyWords_xRecyclerView.visibility = View.GONE
        }
    }

    private fun updateSearchHistory() {
        // Runs after a load finishes, so recyclerAdapter already holds that search's results.
        val keyWords = StringUtils.changeNullOrWhiteSpace(keyWords_edit.text).toString()
        val item = OrderSearchItem(keyWords)
        if (StringUtils.isNullOrWhiteSpace(keyWords)) {
            return
        }

        var searchTypeName: String? = null
        // The entry is labelled with the field that found results only when there are results.
        // After a cycle that ended empty, or when searchType is still searchTypeAll, the label
        // stays null.
        if (!recyclerAdapter.isEmpty) {
            if (searchType == searchTypeOrderId) {
                searchTypeName = getString(R.string.order_search_type_orderid)
            } else if (searchType == searchTypeBookingNo) {
                searchTypeName = getString(R.string.order_search_type_bookingno)
            } else if (searchType == searchTypeClientName) {
                searchTypeName = getString(R.string.order_search_type_username)
            }
        }

        item.searchType = searchTypeName
        historySearchAdapter.addSearchItem(item)
        historySearchAdapter.notifyDataSetChanged()
    }

    /**
     * Takes more=false for a fresh search from page 0 and more=true for the next page of the
     * current field. Any call made while a load is running is dropped.
     */
    override fun loadService(more: Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (more) {
            // Load-more keeps searchType, so the next page comes from the field that gave the
            // current results.
            searchReq.orderQueryCondition.pageInfo.pageIndex++
        } else {
            //从头开始搜索
            searchType = searchTypeAll
            searchReq.orderQueryCondition.pageInfo.pageIndex = 0
        }
        val keyWords = StringUtils.changeNullOrWhiteSpace(keyWords_edit.text).toString()
        if (!StringUtils.isNullOrWhiteSpace(keyWords)) {
            // Records the keyword before the request is sent; updateSearchHistory later adds it
            // again with the field label.
            historySearchAdapter.addSearchItem(OrderSearchItem(keyWords))
            historySearchAdapter.notifyDataSetChanged()
        }
        // Passes true only for a fresh search; onLoadFinished later passes false.
        setLoadingContentViewsVisibility(!more)
        sendSearchRequest(more)
    }

    /**
     * On a fresh request this moves searchType one step and puts the keyword into that field
     * alone, clearing the other two. Example for keyword "A123": the first call sets
     * orderId="A123". If that returns no rows, the next call sets bookingNo="A123" with orderId
     * null, and after that clientName="A123".
     */
    internal fun sendSearchRequest(more: Boolean = false) {
        loading = true
        if (!more) {
            if (searchType == searchTypeAll) {
                searchType = searchTypeOrderId
                searchReq.orderQueryCondition.bookingNo = null
                searchReq.orderQueryCondition.clientName = null
                searchReq.orderQueryCondition.orderId = StringUtils.changeNullOrWhiteSpace(keyWords_edit.text).toString()
            } else if (searchType == searchTypeOrderId) {
                searchType = searchTypeBookingNo
                searchReq.orderQueryCondition.orderId = null
                searchReq.orderQueryCondition.clientName = null
                searchReq.orderQueryCondition.bookingNo = StringUtils.changeNullOrWhiteSpace(keyWords_edit.text).toString()
            } else if (searchType == searchTypeBookingNo) {
                searchType = searchTypeClientName
                searchReq.orderQueryCondition.orderId = null
                searchReq.orderQueryCondition.bookingNo = null
                searchReq.orderQueryCondition.clientName = StringUtils.changeNullOrWhiteSpace(keyWords_edit.text).toString()
            } else if (searchType == searchTypeClientName) {
                loading = false
                onLoadFinished(false, !search_xRecyclerView.isNoMore)
            }
        }
        // The source type is taken only when a fresh search starts, so a channel picked in the
        // filter card applies from the next new search and paging stays on the list's channel.
        if (!more) {
            this.searchReq.orderQueryCondition.orderSourceType = this.sourceType
        }
        // The anonymous callback keeps this request's page flag and total, which onSuccess fills
        // in and onComplete reads.
        EbkSender.sendQueryOrderListService(applicationContext, this.searchReq, object : EbkSenderCallback<QueryOrderListResponse>(activity) {

            // Starts as the more flag and is replaced by a page-size check once a response
            // arrives.
            var hasMore: Boolean = more
            var total: Long = 0

            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                if (isFinishingOrDestroyed) {
                    return true
                }
                // Steps the page index back, so that after a failed load-more the next increment
                // asks for the same page again.
                searchReq.orderQueryCondition.pageInfo.pageIndex--
                return false
            }

            override fun onComplete(ctx: Context?): Boolean {
                if (isFinishingOrDestroyed) {
                    return true
                }

                //返回结果为空，则从头开始搜索其他的字段
                if (more || searchType == searchTypeClientName || !orderList.isEmpty()) {
                    // The header shows the total reported by the last successful response; it is 0
                    // if no response set it.
                    headerView?.text = getString(R.string.order_search_total, total.toString())
                    onLoadFinished(more, hasMore)
                } else {
                    sendSearchRequest()
                }
                return super.onComplete(ctx)
            }

            override fun onSuccess(ctx: Context?, response: QueryOrderListResponse): Boolean {
                if (isFinishingOrDestroyed) {
                    return true
                }

                if (!more) {
                    // A fresh search replaces the list, while load-more appends to it.
                    orderList.clear()
                }
                this.total = response.total
                orderList.addAll(response.orderList)
                // A page of 20 or more rows is taken to mean more may follow. For example, 20 rows
                // enable load-more and 7 rows end it.
                this.hasMore = response.orderList.size >= 20
                return false
            }

        })
    }

    /**
     * Ends every load: it clears the loading flag, shows orderList, sets load-more from hasMore,
     * and hides the header when there are no rows.
     */
    private fun onLoadFinished(more: Boolean, hasMore: Boolean) {
        if (isFinishingOrDestroyed) {
            return
        }
        loading = false
        recyclerAdapter.setData(orderList)
        recyclerAdapter.notifyDataSetChanged()
        setLoadingContentViewsVisibility(false)
        RecyclerViewHelper.complete(search_xRecyclerView, hasMore)
        headerView?.apply {
            visibility = if (recyclerAdapter.isEmpty) View.GONE else View.VISIBLE
        }
        // Only a fresh search jumps back to the top; load-more keeps the scroll position.
        if (!more) {
            (search_xRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }

        // The history entry is labelled before the lists are swapped back to the results.
        updateSearchHistory()

        setHistorySearchListVisible(false)
        // Shows a channel tip, but only when the screen was opened for channel code "Q" or "E";
        // channelType picks the channel name in the text.
        if (fromExternalChannel) run {
            when (StringUtils.changeNull(channelType)) {
                "E" -> {
                    ToastUtils.show(applicationContext, getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Elong)))
                    return@run
                }
                "Q" -> {
                    ToastUtils.show(applicationContext, getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Qunar)))
                    return@run
                }
                "C" -> {
                    ToastUtils.show(applicationContext, getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Ctrip)))
                    return@run
                }
            }
            ToastUtils.show(applicationContext, getString(R.string.orderSearch_ChannelTips, getString(R.string.orderChannel_Ctrip)))
        }
    }

    override fun finish() {
        // Clears focus and hides the keyboard before the activity closes.
        keyWords_edit.clearFocus()
        HUIKeyboardHelper.hideKeyboard(keyWords_edit)
        super.finish()
    }

    override fun onStop() {
        super.onStop()
        // Saves the keyword history each time the screen stops, not only when it closes.
        historySearchAdapter.saveHistory()
    }

}
