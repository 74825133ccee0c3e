/*
 * Shows the unprocessed-order list in a pull-to-refresh, load-more recycler, keeping the paging
 * request and the merged list in the shared cache bean `data`. Each `loadService` call resets or
 * advances the page index, sends the list query and re-checks whether to show the auto-confirm
 * filter entry. The nested `LoadServiceCallback` merges each page into `data.unProcessOrderList`
 * and updates the tab count. When a load completes with an empty list, it asks for an evaluation
 * task and may swap the list for `EbkOrderEvaluationView`. `onResume` reads a remote config flag
 * that picks the auto-order settings page, then reloads from page 0.
 */
package com.ctrip.minotro.aphone.ui.order

import com.ctrip.minotro.aphone.ui.orderSetting.AutoOrderActivity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.order.OrderListScrollEvent
import com.Hotel.MinoTro.sender.model.entity.order.QueryPageData
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderEvaluationRequest
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderEvaluationResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetAutoConfirmSettingsResponseType
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKt
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.rx.bus.EbkEventBus
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.model.view.order.EbkOrderCacheBean
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import kotlinx.android.synthetic.main.order_list_recyclerview.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@EbkContentViewRes(R.layout.order_list_recyclerview)
class EbkOrderListUnProcessFragment : EbkBaseFragmentKt<EbkOrderCacheBean>() {
    /**
     * Borrowed from the host activity in `onViewCreated`, so it is null until then and every use
     * is null-safe; when shown, its tag carries `hotelquantity`.
     */
    private var filterView: View? = null
    /**
     * Assigned in `onViewCreated`; callbacks and the submit event switch it against
     * `xRecyclerView`, so only one of the two is visible.
     */
    private lateinit var evaluationView: EbkOrderEvaluationView
    /**
     * Stays true until the remote config in `onResume` supplies `isFlutterAutoOrder`; a missing or
     * unparseable config leaves the current value.
     */
    private var flutterAutoOrder: Boolean = true

    /**
     * recycler adapter
     */
    private val recyclerAdapter: EbkOrderListRecyclerAdapter by lazy {
        // Lazy, so `requireActivity()` runs on first use, after the fragment is attached.
        EbkOrderListRecyclerAdapter(requireActivity())
    }

    override fun initViewModel() {}

    /**
     * Looks up the stored version under the current huid; it returns 0 when there is no entry, and
     * null when the entry's value is null.
     */
    private fun loadEvaluationVersion(): Int? {
        val map = Storage.getAppHashMap("order_evaluation_version")
        return if (map.containsKey(Storage.getHuid().toString())) {
            map[Storage.getHuid().toString()]?.toInt()
        } else {
            0
        }
    }

    /**
     * 获取并设置自动接单开关
     */
    private fun checkAutoConfirmSetting() {
        // Only domestic hotels (not overseas, not Hong Kong/Macao/Taiwan) with auto-confirm
        // available query the setting; all others just hide the entry.
        if (!EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() && Storage.isAutoConfirmAvailable(applicationContext)) {
            EbkSender.getAutoConfirmSettings(applicationContext, GetAutoConfirmSettingsRequestType(), object : EbkSenderCallback<GetAutoConfirmSettingsResponseType>() {
                override fun onSuccess(context: Context?, response: GetAutoConfirmSettingsResponseType): Boolean {
                    // Stops without touching views once the fragment is finishing or destroyed.
                    if (isFinishingOrDestroyed) return true
                    GetAutoConfirmSettingsResponseType.pre(response).let {
                        // The entry appears only on tab 0 and only while auto-confirm is not on; a
                        // null `autoconfirm` counts as off, so it shows the entry.
                        if ((activity as EbkOrderListActivity).getTabCurrentPosition() == 0) {
                            if (it.settings.autoconfirm != true) {
                                filterView?.visibility = View.VISIBLE
                                filterView?.tag = it.hotelquantity
                            } else {
                                filterView?.visibility = View.GONE
                            }
                        } else {
                            filterView?.visibility = View.GONE
                        }
                    }
                    return false
                }
            })
            // Set again on every check, replacing the old listener; the target page is chosen from
            // `flutterAutoOrder` at click time, not when the listener is set.
            filterView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (flutterAutoOrder){//flutter
                        EbkCRNJumpHelper.jumpSettingAutoOrderPage(requireActivity())
                    } else
                        EbkActivityFactory.openActivity(requireActivity(), AutoOrderActivity::class.java)
                }
            })
        } else {
            filterView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the loading views until the first query completes.
        setLoadingContentViewsVisibility(true)

        filterView = (activity as EbkOrderListActivity).getFilterView(0)

        RecyclerViewHelper.initRecyclerView4LinearLayout(activity, xRecyclerView, true)
        xRecyclerView.adapter = recyclerAdapter

        // The fragment root must be a `LinearLayout`. The view is added with match-parent size and
        // starts hidden, and `onComplete` decides between it and the list.
        evaluationView = EbkOrderEvaluationView(context)
        (view as LinearLayout).addView(evaluationView, LinearLayout.LayoutParams(-1, -1))
        evaluationView.isVisible = false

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

        // `setOnScrollChangeListener` needs API 23, so on older devices no `OrderListScrollEvent`
        // is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            xRecyclerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    EbkEventBus.post(OrderListScrollEvent())
                }
            })
        }
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)
        // The full loading views appear only for a refresh; a load-more relies on the recycler's
        // own footer.
        setLoadingContentViewsVisibility(!more)
        if (more)
            // Load-more advances the page; refresh swaps in a fresh `QueryPageData` at index 0.
            // For example, after two load-mores the index is 2, and a pull-refresh returns it to
            // 0.
            data.orderListReqForUnProcess.pageInfo.pageIndex++
        else {
            data.orderListReqForUnProcess.pageInfo = QueryPageData().also {
                it.pageIndex = 0
            }
        }
        // 20 is the page size used by `hasMore`, so scrolling back is needed only when more than
        // one page is shown. For example, 21 items on refresh scrolls to the top after completion.
        val scrollToTop = !more && recyclerAdapter.itemCount > 20
        EbkSender.sendQueryUnProcessOrderListService(applicationContext, data.orderListReqForUnProcess, LoadServiceCallback(more, this, scrollToTop))
        // Runs on every load, load-more included.
        checkAutoConfirmSetting()
    }

    /**
     * Holds the fragment strongly; every callback method first checks `isFinishingOrDestroyed`
     * before touching it.
     */
    class LoadServiceCallback(private val more: Boolean,
                              private val fragment: EbkOrderListUnProcessFragment,
                              private val scrollToTop: Boolean) : EbkSenderCallback<QueryUnProcessOrderListResponse>() {
        // 是否有更多数据
        var hasMore: Boolean = more

        override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
            if (fragment.isFinishingOrDestroyed) return true
            // For a load-more, this undoes the page increment from `loadService`, so the next
            // load-more asks for the same page again.
            hasMore = more
            fragment.data.orderListReqForUnProcess.pageInfo.pageIndex--
            return !fragment.isVisible
        }

        override fun onSuccess(context: Context?, response: QueryUnProcessOrderListResponse): Boolean {
            return handleOrderList(context, response)
        }

        private fun handleOrderList(context: Context?, response: QueryUnProcessOrderListResponse): Boolean {
            if (fragment.isFinishingOrDestroyed) return true
            // A refresh replaces the list; a load-more appends to it.
            if (!more) {
                fragment.data.unProcessOrderList.clear()
            }
            fragment.data.unProcessOrderList.addAll(response.orderList)
            fragment.recyclerAdapter.setData(fragment.data.unProcessOrderList)

            // A full page of 20 means another page may exist. For example, 20 items gives true,
            // and 13 items ends paging.
            hasMore = response.orderList.size >= 20
            // Shows the server's `total` on the tab, not the number of rows loaded.
            if (fragment.activity is EbkOrderListActivity) {
                (fragment.activity as? EbkOrderListActivity)?.updateUnProcessOrderTabCount(response.total.toInt())
            }
            return false
        }

        override fun onComplete(ctx: Context?): Boolean {
            if (fragment.isFinishingOrDestroyed) return true

            // Runs after success and failure alike, so the adapter is redrawn either way.
            fragment.recyclerAdapter.notifyDataSetChanged()
            fragment.setLoadingContentViewsVisibility(false)
            // Ends the refresh or load-more state, and shows whether more can load.
            RecyclerViewHelper.complete(fragment.xRecyclerView, hasMore)
            if (scrollToTop) {
                val layoutManager = fragment.xRecyclerView?.layoutManager as LinearLayoutManager?
                layoutManager?.scrollToPositionWithOffset(0, 0)
            }
            val recyclerAdapter = fragment.recyclerAdapter
            val data = recyclerAdapter.data
            // An empty list asks for an evaluation task, sending the stored version. Otherwise the
            // list is shown and the evaluation view hidden.
            if (recyclerAdapter != null && data != null && data.size == 0) {
                val req = QueryOrderEvaluationRequest()
                req.version = fragment.loadEvaluationVersion()
                EbkSender.queryOrderEvaluation(fragment.applicationContext, req, OnCompleteCallback(fragment))
            } else {
                fragment.xRecyclerView?.isVisible = true
                fragment.evaluationView.isVisible = false
            }

            return super.onComplete(ctx)
        }

        /**
         * Decides which of the list and the evaluation view is visible once the list is empty.
         */
        class OnCompleteCallback(private val fragment: EbkOrderListUnProcessFragment) : EbkSenderCallback<QueryOrderEvaluationResponse>() {
            override fun onSuccess(context: Context?, response: QueryOrderEvaluationResponse): Boolean {
                return handleEvaluationResponse(context, response)
            }

            /**
             * On failure it falls back to the (empty) list.
             */
            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                if (fragment.isFinishingOrDestroyed) return true

                fragment.xRecyclerView?.isVisible = true
                fragment.evaluationView.isVisible = false

                return true
            }

            private fun handleEvaluationResponse(context: Context?, response: QueryOrderEvaluationResponse): Boolean {
                if (fragment.isFinishingOrDestroyed) return true
                // Only a response with `taskInfo` replaces the list with the evaluation view,
                // which receives the whole response.
                if (response.taskInfo != null) {
                    fragment.xRecyclerView?.isVisible = false
                    fragment.evaluationView.isVisible = true
                    fragment.evaluationView.setRsp(response)
                } else {
                    fragment.xRecyclerView?.isVisible = true
                    fragment.evaluationView.isVisible = false
                }
                return false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The config arrives asynchronously and only updates the flag. Any parse error is
        // swallowed, so the flag keeps its previous value.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(
                "EbkConfig",
                object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
                    override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                        try {
                            val jsonObject = JSONObject(model?.configContent)
                            flutterAutoOrder = jsonObject.getBoolean("isFlutterAutoOrder")
                        } catch (e: Exception) {
                        }
                    }

                }
        )

        // Every resume reloads from page 0, which also re-checks the auto-confirm entry.
        loadService(false)
    }

    /**
     * Replaces the cache bean that holds the page request and the list, so it must be called
     * before any load runs.
     */
    fun bindData(bean: EbkOrderCacheBean) {
        data = bean
    }

    /**
     * Kept for the event bus's reflective lookup and run on the main thread. Any non-null submit
     * event brings the list back and hides the evaluation view.
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEvaluationSubmitEventBus(message: EbkOrderEvaluationSubmitEvent?) {
        if (isFinishingOrDestroyed) return
        if (message != null) {
            xRecyclerView?.isVisible = true
            evaluationView.isVisible = false
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
