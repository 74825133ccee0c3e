/*
 * Shows a read-only list of quick-pay invoice batches that arrives as JSON in the "Extra_Data"
 * extra. initPrepare parses that JSON into invoiceInfo, and initViews reads it, so initViews
 * relies on initPrepare having run first. initViews adds one header made of a divider and a
 * column-title row, then gives the batchInvoices list to QuickPayInvoiceBatchRecyclerAdapter.
 * Refresh and paging are closed off because the whole list is already in the extra.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayInvoiceInfoResponse
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.JSONUtils
import com.android.common.utils.getColorEx
import com.ctrip.minotro.common.utils.EBKTrace
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.common_recycler_view.*

@EbkAddTitleBar
@EbkContentViewRes(R.layout.common_recycler_view)
class QuickPayInvoiceBatchDetailsActivity: EbkBaseActivityKtFinal() {
    // Stays null until initPrepare runs. Later reads use safe calls, so a null value reaches the
    // adapter as null data rather than crashing here.
    private var invoiceInfo: GetQuickPayInvoiceInfoResponse?=null
    override fun initPrepare() {
        super.initPrepare()
        // The anonymous TypeToken passes the full generic type to the JSON parser.
        invoiceInfo = JSONUtils.fromJson<GetQuickPayInvoiceInfoResponse>(extras.getString("Extra_Data"), object : TypeToken<GetQuickPayInvoiceInfoResponse>() {
        }.getType())
    }

    override fun initViews() {
        super.initViews()
        xRecyclerView?.setLayoutManager(LinearLayoutManager(activity))
        xRecyclerView?.setShowEmptyHint(true)
        xRecyclerView?.setPullRefreshEnabled(false)
        // Load-more is switched on here, but setNoMore(true) at the end keeps it from asking for
        // another page.
        xRecyclerView?.setLoadingMoreEnabled(true)

        // Wraps the divider and the title row so both go in as one header view.
        val linear = LinearLayout(applicationContext)
        linear.orientation = LinearLayout.VERTICAL
        linear.setBackgroundColor(getColorEx(com.ctrip.ebk.ui.R.color.windowBackground))

        val menuDivider = View(applicationContext)
        menuDivider.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line_windowbg_5dp)
        linear.addView(menuDivider)

        // Header row reuses the item layout to show the column titles
        val headerItem = LayoutInflater.from(applicationContext).inflate(R.layout.quickpay_invoice_item_batch,xRecyclerView, false)
        headerItem.findViewById<TextView>(R.id.quickPayInvoiceBatchReceivedAmountTv)?.setText(R.string.quickPay_InvoiceBatchReceivedAmount)
        headerItem.findViewById<TextView>(R.id.quickPayInvoiceBatchTotalAmountTv)?.setText(R.string.quickPay_InvoiceBatchTotalAmount)
        headerItem.findViewById<TextView>(R.id.quickPayInvoiceBatchDateTv)?.setText(R.string.quickPay_InvoiceBatchDate)
        // The title row shows labels only, so it hides the two secondary amount views that data
        // rows carry.
        headerItem.findViewById<TextView>(R.id.quickPayInvoiceBatchReceivedAmountCTv)?.visibility=View.GONE
        headerItem.findViewById<TextView>(R.id.quickPayInvoiceBatchTotalAmountCTv)?.visibility=View.GONE
        headerItem.setBackgroundColor(getColorEx(com.ctrip.ebk.ui.R.color.windowBackground))
        linear.addView(headerItem)

        xRecyclerView?.addHeaderView(linear);

        val adapter = QuickPayInvoiceBatchRecyclerAdapter(activity)
        // If invoiceInfo is null, the safe call passes null to setData.
        adapter.setData(invoiceInfo?.batchInvoices)
        xRecyclerView?.setAdapter(adapter);
        // Clears any loading state and marks the list finished, because no later page exists to
        // fetch.
        xRecyclerView?.refreshComplete()
        xRecyclerView?.loadMoreComplete()
        xRecyclerView?.setNoMore(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs a page-load trace keyed by this activity's class.
        EBKTrace.tracePageLoad(QuickPayInvoiceBatchDetailsActivity::class.java)

    }

}
