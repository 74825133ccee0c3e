package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.InvoiceInfo
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayInvoiceInfoResponse
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.aphone.ui.settlement.formatAmount
import com.ctrip.minotro.aphone.ui.settlement.formatCurrency

/**
 * One tab of QuickPayInvoiceActivity: tabType 0 shows the invoice Ctrip issues to the hotel, 1 the
 * invoice the hotel issues to Ctrip. Both come from one getQuickPayInvoiceInfo response.
 */
@EbkContentViewRes(R.layout.quickpay_fragment_invoice)
class QuickPayInvoiceFragment @JvmOverloads constructor(private val tabType: Int = 0) : EbkBaseFragmentKtFinal() {

    private var response: GetQuickPayInvoiceInfoResponse? = null

    override fun initViews(view: View) {
        super.initViews(view)
        loadService(false)
    }

    /** Empty until a response has arrived, so the activity reloads the tab when it is shown again. */
    override fun isEmpty(): Boolean = response == null

    override fun loadService(isLoadMore: Boolean) {
        super.loadService(isLoadMore)
        // Loading stays visible until onComplete hides it.
        setLoadingContentViewsVisibility(true)
        EbkSender.sendGetQuickPayInvoiceInfoService(getApplicationContext(),
                object : EbkSenderCallback<GetQuickPayInvoiceInfoResponse>() {
                    override fun onSuccess(context: Context?, rspObj: GetQuickPayInvoiceInfoResponse): Boolean {
                        // If the view is gone, response stays null, so isEmpty stays true and the
                        // tab loads again.
                        if (view == null) return true
                        response = rspObj
                        showDetails(rspObj)
                        return false
                    }

                    override fun onComplete(ctx: Context?): Boolean {
                        // Guarded like onSuccess, since the view may be gone by now.
                        if (view != null) {
                            setLoadingContentViewsVisibility(false)
                        }
                        return super.onComplete(ctx)
                    }
                })
    }

    private fun showDetails(rsp: GetQuickPayInvoiceInfoResponse) {
        val root = view ?: return
        val info: InvoiceInfo? = if (tabType == 0) rsp.ctripToHotelInvoiceInfo else rsp.hotelToCtripInvoicePPInfo

        // The tip says that no invoice is due from Ctrip to the hotel; it belongs to tab 0 only.
        root.findViewById<View>(R.id.ctripToHotelIsNeedInvoiceTips_tv)?.visibility =
                if (tabType == 0 && !rsp.ctripToHotelIsNeedInvoice) View.VISIBLE else View.GONE

        val special = info?.specialInvoice
        val normal = info?.ctripNormalInvoiceInfo
        val head = info?.invoiceHead
        // Special invoice fields come before the normal invoice's; the company name falls back to
        // the special invoice head first.
        setRow(root, R.id.quickPayInvoiceCompanyNameTv, R.id.quickPayInvoiceCompanyNameView,
                special?.companyName ?: special?.invoiceHead ?: normal?.companyName)
        // Container id 0 means the text view itself is shown or hidden.
        setRow(root, R.id.quickPayInvoiceTaxpayerTv, 0, special?.taxpayerID ?: normal?.taxpayerID)
        setRow(root, R.id.quickPayInvoiceCompanyAddsTv, R.id.quickPayInvoiceCompanyAddsView,
                special?.companyAddress ?: normal?.companyAddress)
        setRow(root, R.id.quickPayInvoiceCompanyTelTv, R.id.quickPayInvoiceCompanyTelView,
                special?.companyTelephone ?: normal?.companyTelephone)
        setRow(root, R.id.quickPayInvoiceBankNameTv, R.id.quickPayInvoiceBankNameView,
                special?.bankAccountName ?: normal?.bankAccountName)
        setRow(root, R.id.quickPayInvoiceBankAccountTv, R.id.quickPayInvoiceBankAccountView,
                special?.bankAccountNo ?: normal?.bankAccountNo)
        setRow(root, R.id.quickPayInvoiceItemNameTv, 0, special?.invoiceBody)
        setRow(root, R.id.quickPayInvoiceOptionTv, R.id.quickPayInvoiceOptionView,
                head?.let { it.invoiceOption.toString() })
        setRow(root, R.id.quickPayInvoiceRecipientTv, 0, head?.recipientor)
        setRow(root, R.id.quickPayInvoiceMailAddsTv, 0, head?.address)
        setRow(root, R.id.quickPayInvoiceZipCodeTv, 0, head?.postCode)
        setRow(root, R.id.quickPayInvoiceAccountPayableTv, R.id.quickPayInvoiceAccountPayableView, head?.accountPayable)

        // The sum: tab 1 owes hotelToCtripInvoiceAmount, tab 0 the batch summary's total.
        val summary = info?.batchInvoiceSummery
        // Tab 1 falls back to the summary total when its own amount is null. The currency comes
        // from the summary in both tabs.
        val amount = if (tabType == 1) rsp.hotelToCtripInvoiceAmount ?: summary?.totalInvoiceAmount else summary?.totalInvoiceAmount
        root.findViewById<TextView>(R.id.quickPayInvoiceSumCurrencyTv)?.text = formatCurrency(summary?.currency)
        root.findViewById<TextView>(R.id.quickPayInvoiceSumAmountTv)?.text = formatAmount(amount)
        // The range reads "A - B"; with one end null only the other shows. No summary, or both
        // ends null, hides the row.
        val summaryRange = if (summary == null) null else listOfNotNull(summary.invoiceStartBatch, summary.invoiceEndBatch).joinToString(" - ")
        setRow(root, R.id.quickPayInvoiceSumTipsTv, 0, summaryRange)

        // The batches open in their own list; without batches the arrow is hidden and the row does
        // nothing.
        val hasBatches = !rsp.batchInvoices.isNullOrEmpty()
        root.findViewById<View>(R.id.quickPayInvoiceSumImg)?.visibility = if (hasBatches) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.quickPayInvoiceSumLL)?.setOnClickListener {
            if (hasBatches) {
                val intent = Intent(activity, QuickPayInvoiceBatchDetailsActivity::class.java)
                // The batch list gets the whole response as JSON under "Extra_Data".
                intent.putExtra("Extra_Data", JSONUtils.toJson(rsp))
                startActivity(intent)
            }
        }
    }

    /** Shows value in the text view; an empty value hides the row (its container when it has one). */
    private fun setRow(root: View, textId: Int, containerId: Int, value: String?) {
        val textView = root.findViewById<TextView>(textId)
        // A null value clears the text so a stale value does not remain.
        textView?.text = value ?: ""
        val row = if (containerId != 0) root.findViewById<View>(containerId) else textView
        row?.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
