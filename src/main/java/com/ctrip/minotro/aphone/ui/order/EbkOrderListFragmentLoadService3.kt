/*
 * Handles the reply to one page of the order-list query for an EbkOrderListFragment. On success it
 * stores the page in the fragment's EbkOrderCacheBean and gives the adapter the cached list for
 * the current arrival filter. It then recomputes hasMore from the page size. When the callback
 * completes, onComplete passes hasMore and needTabUpdate to fragment.onLoadResult. On failure it
 * lowers the page index held in the shared request by one.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse
import com.ctrip.minotro.common.model.view.order.EbkOrderCacheBean
import common.android.sender.retrofit2.RetApiException

class EbkOrderListFragmentLoadService3(
    private val isRefresh: Boolean,
    private val fragment: EbkOrderListFragment,
    private val request: QueryOrderListRequest,
    private val needTabUpdate: Boolean,
) : EbkSenderCallback<QueryOrderListResponse>() {

    /**
     * hasMore starts equal to isRefresh. A refresh that fails still reports more pages, and a
     * failed load-more reports none.
     */
    private var hasMore = isRefresh

    fun getHasMore(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun handleOrderListResponse(context: Context?, response: QueryOrderListResponse): Boolean {
        // Stops before touching the cache or views of a fragment that is finishing or destroyed.
        if (fragment.isFinishingOrDestroyed) {
            return true
        }
        val data = fragment.data as EbkOrderCacheBean?
        data?.setOrderList(fragment.isUnArrivalOnly, !isRefresh, response.orderList)
        fragment.recyclerAdapter.data =
            (fragment.data as EbkOrderCacheBean?)?.getOrderList(fragment.isUnArrivalOnly)
        // a full page of 20 orders means more may follow
        hasMore = response.orderList.size >= 20

        //设置未到店订单的总数
        if (fragment.isUnArrivalOnly && !fragment.isTodayArrivalSelected && fragment.activity is EbkOrderListActivity) {
            (fragment.activity as? EbkOrderListActivity)?.updateUnArriveOrderTabCount(response.total.toInt())
        }


        return false
    }

    override fun onComplete(ctx: Context?): Boolean {
        fragment.onLoadResult(hasMore, needTabUpdate)
        return super.onComplete(ctx)
    }

    override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
        if (fragment.isFinishingOrDestroyed) {
            return true
        }
        // The request object is shared by reference, so the lowered page index is what the next
        // send of this request uses.
        request.orderQueryCondition.pageInfo.pageIndex--
        return !fragment.isVisible
    }

    override fun onSuccess(context: Context?, response: QueryOrderListResponse): Boolean {
        return handleOrderListResponse(context, response)
    }
}
