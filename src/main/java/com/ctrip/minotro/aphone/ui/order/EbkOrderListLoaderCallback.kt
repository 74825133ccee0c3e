/*
 * Receives one page of order-list results for the fragment and reports back to it. On success it
 * maps the fragment's channel code to an order source, converts the orders and stores them,
 * replacing the list on a fresh load or adding to it on load-more. It then pushes the list to the
 * adapter before calling onLoadResult. On failure it steps the request's page index back and
 * restores the list state. Both paths do nothing once the fragment is finishing or destroyed.
 */
package com.ctrip.minotro.aphone.ui.order

import com.Hotel.MinoTro.sender.model.EbkOrderFactory
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.android.common.utils.asyncSubscribe
import com.ctrip.minotro.common.api.loader.ILoaderCallback
import com.ctrip.minotro.common.model.OrderQueryResult

class EbkOrderListLoaderCallback(
        private val isLoadMore : Boolean,
        private val fragment: EbkOrderListFragment,
        private val needScrollToFirstPosition: Boolean,
        private val request : QueryOrderListRequest) : ILoaderCallback<OrderQueryResult> {

    var hasMore = isLoadMore

    private fun handleSuccess(result : OrderQueryResult) : Boolean {
        if (fragment.isFinishingOrDestroyed())
            return true
        asyncSubscribe({
            val orderSourceType =
                when (fragment.data?.filterChannelType) {
                    "C" -> OrderSourceType.Minotro
                    "E" -> OrderSourceType.Elong
                    "Q" -> OrderSourceType.Qunar
                    else -> null
                }
            // A full page means more may follow: 20 rows give true and 19 give false.
            hasMore = result.orderList.size >= 20
            val orderDataEntities =
                    EbkOrderFactory.convertOrderListEntity(result, orderSourceType)
            // Passing !isLoadMore marks a fresh load, so only that case replaces the stored list.
            fragment.data?.setOrderList(fragment.isUnArrivalOnly, !isLoadMore, orderDataEntities)
            fragment.recyclerAdapter.setData(fragment.data?.getOrderList(fragment.isUnArrivalOnly))
        }, {
            fragment.onLoadResult(hasMore, needScrollToFirstPosition)
        })
        return false
    }

    override fun fail(code: Int, message: String): Boolean {
        if (fragment.isFinishingOrDestroyed())
            return true
        // Steps the page index back by one, so the next request asks for the same page again.
        request.orderQueryCondition.pageInfo.pageIndex--
        fragment.restoreListState(hasMore)
        // Returns true while the fragment is not visible.
        return !fragment.isVisible
    }

    override fun success(result: OrderQueryResult) = handleSuccess(result)

    override fun complete() {
    }
}
