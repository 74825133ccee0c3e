/*
 * Shows a paged list of quick-pay settlement orders in a recycler view and loads the first page as
 * soon as the views are set up. loadService moves the shared page counter before each request, and
 * onFail moves it back. A successful response either replaces the adapter rows (refresh) or
 * appends to them (load-more). It then sets hasMore from how many orders came back.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.view.View
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementItemResponse
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySettlementOrderRequest
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.asyncSubscribe
import common.android.sender.retrofit2.RetApiException
import kotlinx.android.synthetic.main.common_recycler_view.*

@EbkContentViewRes(R.layout.common_recycler_view)
class QuickPayBillForSettlementOrderFragment : QuickPayBillFragment(){

    private var adapter: QuickPayBillForSettlementOrderRecyclerAdapter? = null

    override fun initViews(view: View) {
        super.initViews(view)

        // activity!! throws if the fragment is not attached at this point; the adapter must exist
        // before loadService runs, since both response handlers write into it.
        adapter = QuickPayBillForSettlementOrderRecyclerAdapter(activity!!)
        xRecyclerView?.also {
            it.adapter = adapter
        }
        loadService(false)
    }

    override fun isEmpty(): Boolean {
        // While no adapter exists, the list counts as empty.
        return adapter?.isEmpty?: true
    }

    override fun loadService(loadMore: Boolean) {
        super.loadService(loadMore)
        setLoadingContentViewsVisibility(!loadMore)

        // Kept for onFail. Example: from page 3, load-more requests 4 and a refresh requests 1; a
        // failure puts back 3 in both cases.
        val previousPage = page
        if (loadMore) {
            page++
        } else {
            page = 1
        }

        val request = GetQuickPaySettlementOrderRequest()
        request.pageIndex = page

        EbkSender.sendGetQuickPaySettlementOrderService(
            applicationContext,
            request,
            object : EbkSenderCallback<QuickPaySettlementItemResponse>() {
                override fun onSuccess(
                    ctx: Context?,
                    response: QuickPaySettlementItemResponse
                ): Boolean {
                    // Leaves the views untouched when the host is finishing or destroyed.
                    if (isFinishingOrDestroyed) return true

                    asyncSubscribe(
                        {
                            if (!loadMore) {
                                adapter?.clear()
                            }

                            // Orders arrive grouped, so count sums every group, and a null orders
                            // list adds zero.
                            var count = 0
                            response.data?.forEach {
                                adapter?.addAll(it.orders)
                                count += it.orders?.size?: 0
                            }

                            // A full page means more may follow: if pageSize were 20 and the
                            // groups held 12 and 8 orders, count is 20 and hasMore is true, while
                            // 19 would end paging.
                            hasMore = count >= request.pageSize
                        },
                        {
                            adapter?.notifyDataSetChanged()
                            updateRecyclerView4CompletedLoad(adapter)
                        }
                    )

                    return false
                }

                override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                    // Undo the page step taken before the request, so a failed load-more retries
                    // the same page; a failed refresh keeps the page of the list still shown.
                    page = previousPage

                    // Ends the loading state even on failure, before the base class handles the
                    // error.
                    updateRecyclerView4CompletedLoad(adapter)
                    return super.onFail(ctx, ex)
                }
            }
        )
    }
}
