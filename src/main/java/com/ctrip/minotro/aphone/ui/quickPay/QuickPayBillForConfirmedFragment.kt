/*
 * Shows a paged list of confirmed quick-pay orders in an XRecyclerView and fetches them one page
 * at a time through EbkSender. initViews attaches a QuickPayBillForConfirmedRecyclerAdapter and
 * starts the first load. loadService moves or resets the shared page counter and sends one
 * request. Its callback either replaces the adapter contents (first page) or appends to them (load
 * more), then sets hasMore from the size of the page. On failure the page counter is rolled back,
 * and on completion the base fragment's post-load update receives the adapter. Every method first
 * offers the call to a Robust patch and returns the patch's result when one takes it.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.view.View

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrderResponse
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayConfirmedOrderRequest
import com.android.common.app.annotation.EbkContentViewRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.model.IRetResponse
import common.xrecyclerview.XRecyclerView

@EbkContentViewRes(R.layout.common_recycler_view)
class QuickPayBillForConfirmedFragment : QuickPayBillFragment() {
    /**
     * Created in initViews and null until then; isEmpty treats null as empty, and the callbacks
     * step over it through safe calls.
     */
    private var adapter: QuickPayBillForConfirmedRecyclerAdapter? = null

    override fun initViews(view: View) {
        // If a Robust patch is installed for this method, the patch runs instead and nothing below
        // executes.
        if (PatchProxy.proxy(arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                9093,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE).isSupported) {
            return
        }
        super.initViews(view)
        // Built from the host activity; requireActivity throws if the fragment is not attached at
        // this point.
        adapter = QuickPayBillForConfirmedRecyclerAdapter(requireActivity())
        // Looks the list up through the fragment's view property, not the view argument; if that
        // property is still null, the adapter is never attached and the list stays blank.
        val xRecyclerView: XRecyclerView? = this.view?.findViewById(R.id.xRecyclerView)
        xRecyclerView?.adapter = adapter

        // Every first display starts with a fresh load, so page becomes 1.
        loadService(false)
    }

    override fun isEmpty(): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9094,
                arrayOf<Class<*>>(),
                Boolean::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    9094,
                    arrayOf<Class<*>>(),
                    Boolean::class.java) as Boolean)
        } else {
            // A missing adapter counts as empty, so this reports true before initViews has run.
            return (adapter?.isEmpty ?: true)
        }
    }

    override fun loadService(loadMore: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (loadMore) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                9095,
                arrayOf<Class<*>>(Boolean::class.java),
                Void.TYPE).isSupported) {
            return
        }
        super.loadService(loadMore)

        // The full loading views appear only for a fresh load; a load-more passes false.
        setLoadingContentViewsVisibility(!loadMore)
        // Kept so onFail can undo the change below. Example: with page at 3 and loadMore true,
        // page becomes 4 and pageIndex 4 is requested; if that fails, page returns to 3.
        val previousPage = page
        if (loadMore) {
            page++
        } else {
            page = 1
        }

        val request = GetQuickPayConfirmedOrderRequest()
        // pageSize keeps the request's own default and is read back in handleResponse to judge
        // whether more pages exist.
        request.pageIndex = page

        EbkSender.sendGetQuickPayConfirmedOrderService(getApplicationContext(), request,
            object : EbkSenderCallback<QuickPayConfirmedOrderResponse>() {
                // Not an override; onSuccess forwards here. A first-page response clears the
                // adapter before adding, so a refresh replaces the list, while a load-more appends
                // to it.
                fun handleResponse(context: Context?, response: QuickPayConfirmedOrderResponse): Boolean {
                    val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, response),
                        this,
                        changeQuickRedirect,
                        false,
                        9099,
                        arrayOf<Class<*>>(Context::class.java, QuickPayConfirmedOrderResponse::class.java),
                        Boolean::class.java)
                    if (patchRedirect.isSupported) {
                        return patchRedirect.result as Boolean
                    }

                    // The fragment may be gone by the time the response arrives; leaving here
                    // keeps the adapter untouched.
                    if (isFinishingOrDestroyed()) {
                        return true
                    }

                    if (!loadMore) {
                        adapter?.clear()
                    }

                    // response.data may be null; hasMore below then counts it as zero rows.
                    adapter?.addAll(response.data)
                    adapter?.notifyDataSetChanged()
                    // A full page keeps paging open and a short or empty page ends it. Example:
                    // with a pageSize of 20, 20 rows gives true and 7 rows gives false.
                    hasMore = ((response.data?.size ?: 0) >= request.pageSize)

                    return false
                }

                override fun onFail(context: Context?, exception: RetApiException?): Boolean {
                    val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, exception),
                        this,
                        changeQuickRedirect,
                        false,
                        9100,
                        arrayOf<Class<*>>(Context::class.java, RetApiException::class.java),
                        Boolean::class.java)
                    if (patchResult.isSupported) {
                        return patchResult.result as Boolean
                    } else {
                        // Restores the page number held before the request, so the next load-more
                        // asks for the same page again.
                        page = previousPage
                        return super.onFail(context, exception)
                    }
                }

                override fun onComplete(context: Context?): Boolean {
                    if (PatchProxy.isSupport(arrayOf<Any?>(context),
                            this,
                            changeQuickRedirect,
                            false,
                            9101,
                            arrayOf<Class<*>>(Context::class.java),
                            Boolean::class.java)) {
                        return (PatchProxy.accessDispatch(arrayOf<Any?>(context),
                                this,
                                changeQuickRedirect,
                                false,
                                9101,
                                arrayOf<Class<*>>(Context::class.java),
                                Boolean::class.java) as Boolean)
                    } else {
                        // Hands the adapter to the base fragment's post-load update before the
                        // default completion handling runs.
                        updateRecyclerView4CompletedLoad(adapter)
                        return super.onComplete(context)
                    }
                }

                override fun onSuccess(context: Context?, response: QuickPayConfirmedOrderResponse): Boolean {
                    // The patch signature gives IRetResponse as the response type, not
                    // QuickPayConfirmedOrderResponse.
                    if (PatchProxy.isSupport(arrayOf<Any?>(context, response),
                            this,
                            changeQuickRedirect,
                            false,
                            9102,
                            arrayOf<Class<*>>(Context::class.java, IRetResponse::class.java),
                            Boolean::class.java)) {
                        return (PatchProxy.accessDispatch(arrayOf<Any?>(context, response),
                                this,
                                changeQuickRedirect,
                                false,
                                9102,
                                arrayOf<Class<*>>(Context::class.java, IRetResponse::class.java),
                                Boolean::class.java) as Boolean)
                    } else {
                        // All success handling lives in handleResponse, which also handles the
                        // fragment being finished.
                        return handleResponse(context, response)
                    }
                }
            }
        )
    }

    /**
     * Adds nothing beyond the patch check; the base fragment does the teardown.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9098,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        // Robust hot-fix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
