/*
 * Shows a hotel's quick-pay summary, invoice total and count of bills to confirm, and links to the
 * pay, withdraw, bill, invoice and bank-account screens. Each onResume sends three separate
 * requests; their callbacks write only their own views and skip the work once the activity is
 * finishing or destroyed. The summary response is kept in the summary field, which showDetails
 * renders and the pay and withdraw click handlers read later. A successful return from the
 * withdraw web page reloads the summary so the new balance is shown.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntity
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntityResponse
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayToConfirmOrderRequest
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayInvoiceInfoResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayToConfirmOrderResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StringUtils
import com.android.common.utils.http.URLEncodedUtils
import com.android.common.utils.view.TextViewSpanUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView
import com.ctrip.ebk.ui.R as BaseR
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.WebActivity
import com.ctrip.minotro.aphone.ui.settlement.formatAmount
import com.ctrip.minotro.aphone.ui.settlement.formatCurrency
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKTrace

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.model.IRetResponse

import java.util.ArrayList

/**
 * The annotations supply the title bar, the content layout and the router path that opens this
 * screen.
 */
@EbkAddTitleBar
@EbkContentViewRes(value = R.layout.quickpay_activity_main)
@Route(path = "/homepage/quickPay")
class QuickPayActivity : EbkBaseActivityKtFinal() {

    /**
     * Passed to the withdraw web page and matched in onActivityResult, so only that page's
     * successful result triggers a reload.
     */
    private val withdrawRequestCode = 0xff
    /**
     * Null until the first summary response arrives; every read goes through safe calls with a
     * default, so buttons stay usable even before data loads.
     */
    private var summary: QuickPaySummaryEntity? = null

    override fun initViews() {
        super.initViews()
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)
        // The loading views stay visible until onComplete hides them, on success or failure alike.
        setLoadingContentViewsVisibility(true)
        EbkSender.sendGetQuickPaySummaryService(getApplicationContext(), object : EbkSenderCallback<QuickPaySummaryEntityResponse>() {

            override fun onSuccess(context: Context?, response: QuickPaySummaryEntityResponse): Boolean {
                return handleSummary(context, response)
            }

            override fun onComplete(ctx: Context?): Boolean {
                setLoadingContentViewsVisibility(false)
                return super.onComplete(ctx)
            }

            private fun handleSummary(context: Context?, response: QuickPaySummaryEntityResponse): Boolean {
                // A response can arrive after the user has left; the guard keeps it from touching
                // views of a dead activity.
                if (isFinishingOrDestroyed) {
                    return false
                }
                // Stored before showDetails runs, because showDetails and the click handlers both
                // read this field.
                summary = response.data
                showDetails()
                return false
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns change nothing, so the screen keeps its current data.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            withdrawRequestCode -> {
                loadServiceFlow(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EBKTrace.tracePageLoad(QuickPayActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        // All three loads run on every resume, so returning from any child screen refreshes the
        // summary, invoice line and bill badge; their responses may arrive in any order.
        loadService(false)
        loadInvoiceInfo()
        loadBillCount()
    }

    override fun registerListener() {
        super.registerListener()

        findViewById<Button>(R.id.quickPayPay_btn)?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EbkAppGlobal.ubtTriggerClick(R.string.click_quick_pay_home_payment)
                    val unpayStr = summary?.unPay?.toString()
                    // Passes the summary's ready-made unpaid string, or "0" when no summary has
                    // loaded.
                    val amount = summary?.unPayStr ?: "0"
                    // Only the immediate-pay ids are joined into the id string sent to payment.
                    val immediates: ArrayList<String> = summary?.getImmediatePayIdList() ?: ArrayList<String>()
                    val continues: ArrayList<String> = summary?.getContinuePayIdList() ?: ArrayList<String>()
                    val strIds = StringBuffer()
                    immediates.forEach {
                        strIds.append(it.toString())
                        strIds.append(",")
                    }
                    // Each id is followed by a comma, so the last one is dropped: ["A","B"] builds
                    // "A,B," and becomes "A,B"; an empty list leaves the string empty and nothing
                    // is deleted.
                    if (strIds.isNotEmpty()) {
                        // 删除最后一位
                        strIds.deleteCharAt(strIds.length - 1)
                    }
                    // Payment opens with the "quickPay" type, the summary token, the stored hotel
                    // code as text and the joined immediate ids.
                    EbkActivityFactory.openPaymentActivity(getActivity(), amount,
                            "quickPay", summary?.token, Storage.getHotelCodeInt().toString(),
                            strIds.toString(), null, null)
                }
            })
        }
        findViewById<Button>(R.id.quickPayWithdraw_btn)?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EbkAppGlobal.ubtTriggerClick(R.string.click_quick_pay_home_apply_withdraw)
                    // The environment check chooses between the test and the production merchant
                    // login page.
                    val url = if (EbkSenderHandler.isTestEnv()) "https://merchant-test.example/login" else "https://merchant.example/login"
                    val paramsMap = hashMapOf<String, String>()
                    // The summary's account name is attached as the loginname query parameter of
                    // the login URL.
                    paramsMap["loginname"] = StringUtils.changeNull(summary?.accountName)
                    // The request code set here brings the page's result back to onActivityResult,
                    // where a RESULT_OK reloads the summary.
                    val params = WebActivity.Params.Builder()
                            .isBackResultOk(true)
                            .requestCode(withdrawRequestCode)
                            .addUrlForFinish("exampleapp://minotro")
                            .url(URLEncodedUtils.attachHttpGetParams(url, paramsMap))
                            .build()
                    EbkActivityFactory.openWebActivity(getActivity(), params)
                }
            })
        }

        findViewById<LinearLayout>(R.id.quickPayBill_ll)?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EbkActivityFactory.openActivity(getActivity(), QuickPayBillActivity::class.java)
                }
            })
        }

        findViewById<LinearLayout>(R.id.quickPayInvoice_ll)?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EbkActivityFactory.openActivity(getActivity(), QuickPayInvoiceActivity::class.java)
                }
            })
        }

        findViewById<LinearLayout>(R.id.quickPayBankAccount_ll)?.let { view ->
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EbkActivityFactory.openActivity(getActivity(), QuickPayBankAccountInfoActivity::class.java)
                }
            })
        }
    }

    private fun showDetails() {
        if (isFinishingOrDestroyed) {
            return
        }
        // Elvis binds tighter than &&, so this reads (isShowTip or false) and non-blank
        // tipContent: the tip shows only when the flag is true and there is text to show.
        val showTip = summary?.isShowTip ?: false && !StringUtils.isNullOrWhiteSpace(summary?.tipContent)
        // The text is set even when the tip ends up hidden, so it is current whenever the view
        // becomes visible.
        findViewById<AppCompatTextView>(R.id.ppCloseReason_tv)?.let { view ->
            view.text = summary?.tipContent
        }
        ViewUtils.setVisibility(findViewById<AppCompatTextView>(R.id.ppCloseReason_tv), showTip)

        findViewById<AppCompatTextView>(R.id.quickPayYesterdayIncomeCurrency_tv)?.let { view ->
            view.text = formatCurrency()
        }
        findViewById<AppCompatTextView>(R.id.quickPayYesterdayIncomeAmount_tv)?.let { view ->
            view.text = formatAmount(summary?.yesterdayPaymentAmount)
        }
        findViewById<AppCompatTextView>(R.id.quickPayYesterdayExpenseCurrency_tv)?.let { view ->
            view.text = formatCurrency()
        }
        findViewById<AppCompatTextView>(R.id.quickPayYesterdayExpenseAmount_tv)?.let { view ->
            view.text = formatAmount(summary?.yesterdayCommissionAmount?.abs())
        }

        findViewById<AppCompatTextView>(R.id.quickPayBalanceCurrency_tv)?.let { view ->
            view.text = formatCurrency()
        }
        findViewById<AppCompatTextView>(R.id.quickPayBalanceAmount_tv)?.let { view ->
            view.text = formatAmount(summary?.balance)
        }
        findViewById<Button>(R.id.quickPayWithdraw_btn)?.let { view ->
            view.isEnabled = (summary?.balance?.toDouble() ?: 0.0) > 0.0
        }


        findViewById<AppCompatTextView>(R.id.quickPayArrearsSumCurrency_tv)?.let { view ->
            view.text = formatCurrency()
        }
        findViewById<AppCompatTextView>(R.id.quickPayArrearsSumAmount_tv)?.let { view ->
            view.text = formatAmount(summary?.unPay)
        }
        findViewById<Button>(R.id.quickPayPay_btn)?.let { view ->
            view.isEnabled = (summary?.isShowImmediatePay ?: false) && (summary?.unPay?.toDouble() ?: 0.0) > 0
        }

        // The content frame fades in only after every field has been filled.
        ViewUtils.showViewFromFadeInShort(findViewById<FrameLayout>(R.id.content))
    }

    private fun loadInvoiceInfo() {
        EbkSender.sendGetQuickPayInvoiceInfoService(getApplicationContext(),
                object : EbkSenderCallback<GetQuickPayInvoiceInfoResponse>() {

                    override fun onSuccess(context: Context?, response: GetQuickPayInvoiceInfoResponse): Boolean {
                        return handleInvoiceInfo(context, response)
                    }

                    // Unlike the summary callback, this one neither touches the loading views nor
                    // calls super, and returns true.
                    override fun onComplete(ctx: Context?): Boolean {
                        return true
                    }

                    override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                        return true
                    }

                    private fun handleInvoiceInfo(context: Context?, response: GetQuickPayInvoiceInfoResponse): Boolean {
                        if (isFinishingOrDestroyed()) {
                            return true
                        }
                        // The invoice amount is formatted first so the same text can be placed
                        // into the string and located for highlighting.
                        var actionText = formatAmount(response.hotelToCtripInvoiceAmount)
                        val matchedWords = getString(R.string.quickPay_InvoiceMoney, actionText)
                        // The range covers the first occurrence of the amount in the formatted
                        // string; for "Invoice 1,000.00" and amount "1,000.00" it is 8 to 16.
                        val rangePair = Pair(matchedWords.indexOf(actionText), (matchedWords.indexOf(actionText)
                                + actionText.length))
                        val higghlightRes = BaseR.color.textColorPrimary
                        TextViewSpanUtils.foregroundColorForColorResources(findViewById<TextView>(R.id.quickPayInvoiceMoney_tv), matchedWords, rangePair, higghlightRes)
                        // Visibility is set after the text; the line is hidden when the amount is
                        // null, zero or negative.
                        ViewUtils.setVisibility(findViewById<TextView>(R.id.quickPayInvoiceMoney_tv), (response.hotelToCtripInvoiceAmount?.toDouble() ?: 0.0) > 0.0)
                        return true
                    }

                })
    }

    private fun loadBillCount() {
        val request = GetQuickPayToConfirmOrderRequest()
        // Only the first page is requested; the badge reads totalCount from the response, not the
        // number of orders on that page.
        request.pageIndex = 1
        EbkSender.sendGetQuickPayToConfirmOrderService(getApplicationContext(), request,
                object : EbkSenderCallback<GetQuickPayToConfirmOrderResponse>() {

                    override fun onSuccess(context: Context?, response: GetQuickPayToConfirmOrderResponse): Boolean {
                        return handleBillCount(context, response)
                    }

                    override fun onComplete(ctx: Context?): Boolean {
                        return true
                    }

                    // Failures are returned as true without calling super, and the badge keeps
                    // whatever it showed before.
                    override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                        return true
                    }

                    private fun handleBillCount(context: Context?, response: GetQuickPayToConfirmOrderResponse): Boolean {
                        if (isFinishingOrDestroyed()) {
                            // Skips the badge update when the activity is finishing or destroyed;
                            // both exits here return false.
                            return false
                        }
                        findViewById<BGABadgeTextView>(R.id.quickPayBillCount_ll)?.let {
                            // The badge shows the response's totalCount for orders waiting to be
                            // confirmed.
                            it.showTextBadge(response.totalCount, 0)
                        }
                        return false
                    }

                })
    }
}
