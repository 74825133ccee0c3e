/*
 * Shows the paged list of quick-pay orders awaiting confirmation, using the page and hasMore state
 * it shares with QuickPayBillFragment. initViews attaches an adapter to the shared recycler layout
 * and starts the first load. Each loadService call sets the page and sends one request. Its
 * callbacks then either replace or extend the adapter's rows, update hasMore and hand the adapter
 * back to the base class when the request ends.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.view.View
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayToConfirmOrderRequest
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayToConfirmOrderResponse
import com.android.common.app.annotation.EbkContentViewRes
import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView

@EbkContentViewRes(R.layout.common_recycler_view)
class QuickPayBillForUnconfirmedFragment : QuickPayBillFragment() {
    /**
     * This is null until initViews runs; isEmpty and the callbacks reach it only through safe
     * calls, so a response that arrives before it is set leaves the list untouched.
     */
    private var adapter: QuickPayBillForUnconfirmedRecyclerAdapter? = null

    override fun initViews(view: View) {
        super.initViews(view)

        adapter = QuickPayBillForUnconfirmedRecyclerAdapter(requireActivity())
        // The recycler is found through the fragment's own view, not the parameter; if the id is
        // absent, no adapter is attached, but loads still run.
        val xRecyclerView: XRecyclerView? = this.view?.findViewById(R.id.xRecyclerView)
        xRecyclerView?.setAdapter(adapter)

        // The first load is a refresh, so paging starts at page 1.
        loadService(false)
    }

    /**
     * With no adapter yet, the list counts as empty.
     */
    override fun isEmpty(): Boolean = adapter?.isEmpty ?: true

    override fun loadService(loadMore: Boolean) {
        super.loadService(loadMore)
        // Loading views appear only for a refresh; during load more the current list stays
        // visible.
        setLoadingContentViewsVisibility(!loadMore)

        // This value is saved for onFail. Example: on page 3, load more moves page to 4; if that
        // request fails, page goes back to 3.
        val previousPage = page
        if (loadMore) {
            page++
        } else {
            page = 1
        }

        val request = GetQuickPayToConfirmOrderRequest()
        request.pageIndex = page

        EbkSender.sendGetQuickPayToConfirmOrderService(applicationContext, request, object :
            EbkSenderCallback<GetQuickPayToConfirmOrderResponse>() {

            override fun onSuccess(
                context: Context?,
                response: GetQuickPayToConfirmOrderResponse
            ): Boolean {
                // Once the host is finishing or destroyed, the callback returns before touching
                // the adapter.
                if (isFinishingOrDestroyed()) {
                    return true
                }

                // A refresh drops the old rows, while load more appends after them.
                if (!loadMore) {
                    adapter?.clear()
                }

                adapter?.addAll(response.data)
                adapter?.notifyDataSetChanged()
                // a full page means more data may follow
                hasMore = (response.data?.size ?: 0) >= request.pageSize
                return false
            }

            override fun onComplete(ctx: Context?): Boolean {
                // This runs after success or failure and passes the adapter so the base class can
                // end the recycler's refresh or load-more state.
                updateRecyclerView4CompletedLoad(adapter)
                return super.onComplete(ctx)
            }

            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                // Restores the page held before the request, so the same page is requested again
                // on retry; a failed refresh keeps the page of the list still shown.
                page = previousPage
                return super.onFail(ctx, ex)
            }
        })
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
