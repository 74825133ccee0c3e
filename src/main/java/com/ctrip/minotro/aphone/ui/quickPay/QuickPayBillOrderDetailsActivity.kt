/*
 * Shows one quick-pay bill order, either a confirmed order (type 1) or a settlement order (type
 * 2), on a single details layout. The binding and loading code read the bill type and order object
 * that initPrepare stores in the view model from the launch extras, so it has to run first.
 * showDetails draws from that stored copy. loadService then asks the server for the same orderId,
 * swaps in the matching fresh order when one comes back and calls showDetails again. Each binder
 * returns early unless the type matches, so both can be called on every redraw.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrder
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrderResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementItemResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementOrder
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayConfirmedOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySettlementOrderRequest
import com.android.common.app.EbkBaseActivityKt
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.JSONUtils
import com.android.common.utils.NumberUtils
import com.android.common.utils.ResourceUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.collection.CollectionUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.settlement.formatAmount
import com.ctrip.minotro.common.utils.EBKTrace
import com.google.gson.reflect.TypeToken

import common.android.sender.retrofit2.RetApiException

/**
 * The view model is the only state shared between lifecycle callbacks and network callbacks:
 * quickPayBillType, confirmedOrder, settlementOrder and isChinese.
 */
@EbkContentViewRes(R.layout.quickpay_activity_order_details)
@EbkAddTitleBar
class QuickPayBillOrderDetailsActivity : EbkBaseActivityKt<QuickPayBillOrderDetailsViewModel>() {
    override fun initViewModel() {
        setData(QuickPayBillOrderDetailsViewModel())
    }

    override fun initPrepare() {
        super.initPrepare()
        // Any type other than 1 or 2 leaves both orders null, so neither binder draws anything and
        // loadService sends no request.
        getData()?.quickPayBillType = extras.getInt("extra_type")
        // bill type 1: confirmed order, 2: settlement order
        if (getData()?.quickPayBillType == 1) {
            // The order arrives as JSON under the same extra key for both types, and the type
            // decides which class it is parsed into.
            getData()?.confirmedOrder = JSONUtils.fromJson(extras.getString("Extra_Data"), (object : TypeToken<QuickPayConfirmedOrder?>() {}).type)
        } else if (getData()?.quickPayBillType == 2) {
            getData()?.settlementOrder = JSONUtils.fromJson(extras.getString("Extra_Data"), (object : TypeToken<QuickPaySettlementOrder?>() {}).type)
        }
    }

    override fun initViewValues() {
        super.initViewValues()
        showDetails()
    }

    override fun registerListener() {
        super.registerListener()
        val viewRoomPriceView: RelativeLayout? = findViewById(R.id.quickPayDetailsCostSumLL) //金额合计
        viewRoomPriceView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val viewRoomPriceView: LinearLayout? = findViewById(R.id.quickPayDetailsRoomPriceView) //房费
                viewRoomPriceView?.isShown()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page-load tracing is keyed by this activity's class.
        EBKTrace.tracePageLoad(QuickPayBillOrderDetailsActivity::class.java)
    }

    override fun loadService(more: Boolean) {
        super.loadService(more)
        // The fallback to 1 applies only when the view model is null; a stored type of 0 or any
        // other value matches neither branch.
        when (getData()?.quickPayBillType ?: 1) {
            2 -> {
                loadSettlementOrder()
            }
            1 -> {
                loadConfirmedOrder()
            }
        }
    }

    /**
     * Visibility is set before binding, and both binders are called unconditionally because each
     * checks the type itself. The network success callbacks call this again, so every step must
     * tolerate repeated calls.
     */
    private fun showDetails() {
        updateSectionVisibility()
        bindConfirmedOrderDetails()
        bindSettlementOrderDetails()
    }

    private fun updateSectionVisibility() {
        // The trailing elvis turns a missing order or a null flag into false. Example: a type 1
        // order with isQuickPay true and isCompensation false gives qp true and comp false, so the
        // other-cost row is shown; a type 2 order with isCompensation true hides it whatever qp
        // is.
        val qp = when (getData()?.quickPayBillType) {
            2 -> {
                getData()?.settlementOrder?.isQuickPay
            }
            1 -> {
                getData()?.confirmedOrder?.isQuickPay
            }
            else -> false
        } ?: false
        val comp = when (getData()?.quickPayBillType) {
            2 -> {
                getData()?.settlementOrder?.isCompensation
            }
            1 -> {
                getData()?.confirmedOrder?.isCompensation
            }
            else -> false
        } ?: false

        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsOtherSumLL), !comp && qp)
        // The room price view is hidden on every redraw, so it starts hidden after each load.
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsRoomPriceView), false)
        // Income, pay status and unpaid rows exist only on settlement orders, so they show only
        // for type 2, matching the three extra fields set at the end of
        // bindSettlementOrderDetails.
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsIncomeAmountLL), getData()?.quickPayBillType == 2)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsPayStatusLL), getData()?.quickPayBillType == 2)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsUnPayLL), getData()?.quickPayBillType == 2)
    }

    /**
     * Fills the shared layout from confirmedOrder. It only runs for type 1, and every read falls
     * back to null or false when the order is missing.
     */
    private fun bindConfirmedOrderDetails() {
        if (getData()?.quickPayBillType != 1) {
            return
        }
        // Room name language defaults to Chinese when the view model is absent.
        val isChineseName = getData()?.isChinese ?: true
        val currency = getData()?.confirmedOrder?.currency
        val isPP = getData()?.confirmedOrder?.isPrepay ?: false
        val isQP = getData()?.confirmedOrder?.isQuickPay ?: false
        // The nights count is text built from the count or 0, then the nights label. Example:
        // nights 3 gives "3" plus the label, and the check-out field then shows the date, a space
        // and that text. A null nights value gives "0" plus the label.
        val nightsTip = (if (getData()?.confirmedOrder?.nights != null) getData()?.confirmedOrder?.nights else 0)
            .toString() + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckNightsLabel)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconPPTv), getData()?.confirmedOrder?.isPrepay ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconCreditTv), getData()?.confirmedOrder?.isQuickPay ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconGuaranteedTv), getData()?.confirmedOrder?.isGuarantee ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconReparationsTv), getData()?.confirmedOrder?.isCompensation ?: false)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOrderIdTv)?.text = getData()?.confirmedOrder?.orderId
        findViewById<AppCompatTextView>(R.id.quickPayDetailsClientNameTv)?.text = getData()?.confirmedOrder?.clientName
        findViewById<AppCompatTextView>(R.id.quickPayDetailsRoomTypeTv)?.text = getData()?.confirmedOrder?.getDisplayRoomName(isChineseName)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckInDateTv)?.text = getData()?.confirmedOrder?.checkInDate
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckOutDateTv)?.text = StringUtils.changeNull(getData()?.confirmedOrder?.checkOutDate) + " " + nightsTip
        findViewById<AppCompatTextView>(R.id.quickPayDetailsPriceSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.confirmedOrder?.price)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCostSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.confirmedOrder?.cost)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOtherSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.confirmedOrder?.otherCost)
        // Prepaid or quick-pay orders get the prepaid price label, and all others the server
        // label. The amount below is fGCommissionPPCost in both cases, so only the caption
        // changes.
        if (isPP || isQP) {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(R.string.quickPay_BillAmountSum_PPPriceLabel)
        } else {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(R.string.quickPay_BillAmountSum_ServerLabel)
        }
        findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.confirmedOrder?.fGCommissionPPCost)
    }

    /**
     * Mirrors bindConfirmedOrderDetails field for field over settlementOrder, then adds income,
     * unpaid amount and the raw status text for the rows that only type 2 shows.
     */
    private fun bindSettlementOrderDetails() {
        if (getData()?.quickPayBillType != 2) {
            return
        }
        // As in the confirmed binder, the name language defaults to Chinese and the prepaid and
        // quick-pay flags default to false.
        val isChineseName = getData()?.isChinese ?: true
        val currency = getData()?.settlementOrder?.currency
        val isPP = getData()?.settlementOrder?.isPrepay ?: false
        val isQP = getData()?.settlementOrder?.isQuickPay ?: false
        val nightsTip = (if (getData()?.settlementOrder?.nights != null) getData()?.settlementOrder?.nights else 0)
            .toString() + ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.quickPay_BillCheckNightsLabel)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconPPTv), getData()?.settlementOrder?.isPrepay ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconCreditTv), getData()?.settlementOrder?.isQuickPay ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconGuaranteedTv), getData()?.settlementOrder?.isGuarantee ?: false)
        ViewUtils.setVisibility(findViewById(R.id.quickPayDetailsTagIconReparationsTv), getData()?.settlementOrder?.isCompensation ?: false)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOrderIdTv)?.text = getData()?.settlementOrder?.orderId
        findViewById<AppCompatTextView>(R.id.quickPayDetailsClientNameTv)?.text = getData()?.settlementOrder?.clientName
        findViewById<AppCompatTextView>(R.id.quickPayDetailsRoomTypeTv)?.text = getData()?.settlementOrder?.getDisplayRoomName(isChineseName)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckInDateTv)?.text = getData()?.settlementOrder?.checkInDate
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckOutDateTv)?.text = StringUtils.changeNull(getData()?.settlementOrder?.checkOutDate) + " " + nightsTip
        findViewById<AppCompatTextView>(R.id.quickPayDetailsPriceSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.price)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCostSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.cost)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOtherSumTv).text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.otherCost)
        if (isPP || isQP) {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(R.string.quickPay_BillAmountSum_PPPriceLabel)
        } else {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(R.string.quickPay_BillAmountSum_ServerLabel)
        }
        findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.fGCommissionPPCost)
        // Income and unpaid amounts use the same order currency as the other sums.
        findViewById<AppCompatTextView>(R.id.quickPayDetailsIncomeAmountTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.incomeAmount)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsUnPayTv)?.text = formatAmount(getApplicationContext(), currency, getData()?.settlementOrder?.unPay)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsPayStatusTv)?.text = getData()?.settlementOrder?.status
    }

    /**
     * Refreshes the settlement order from the server. The request id is the stored string orderId
     * parsed to a Long, so it depends on the order passed in at launch.
     */
    private fun loadSettlementOrder() {
        setLoadingContentViewsVisibility(true)
        val request = GetQuickPaySettlementOrderRequest()
        request.orderId = NumberUtils.parseLong(getData()?.settlementOrder?.orderId)
        EbkSender.sendGetQuickPaySettlementOrderService(getApplicationContext(), request, object : EbkSenderCallback<QuickPaySettlementItemResponse>() {
            override fun onSuccess(ctx: Context?, rspObj: QuickPaySettlementItemResponse): Boolean {
                // The activity may be closing by the time the response arrives, so views are not
                // touched then.
                if (isFinishingOrDestroyed()) {
                    return true
                }
                // Only the first element of the response data is searched, and within it the order
                // whose string orderId equals the stored one. Without a match the launch copy
                // stays and is simply redrawn.
                var data = rspObj.data?.getOrNull(0)
                val target: QuickPaySettlementOrder? = data?.orders?.firstOrNull { it.orderId == (getData()?.settlementOrder?.orderId) }
                if (target != null) {
                    getData()?.settlementOrder = target
                }
                showDetails()
                return false
            }

            // Hides the loading state on both success and failure before the base callback's own
            // handling.
            override fun onComplete(taskNo: Context?): Boolean {
                setLoadingContentViewsVisibility(false)
                return super.onComplete(taskNo)
            }

            // When an order is already stored from the extras, failure returns true instead of
            // using the base handling, and the page keeps showing the launch copy. Only a missing
            // order falls through to the base.
            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                if (getData()?.settlementOrder == null) {
                    return super.onFail(ctx, ex)
                } else {
                    return true
                }

            }
        })
    }

    /**
     * Refreshes the confirmed order the same way, with the stored orderId parsed to a Long for the
     * request.
     */
    private fun loadConfirmedOrder() {
        setLoadingContentViewsVisibility(true)
        val request = GetQuickPayConfirmedOrderRequest()
        request.orderId = NumberUtils.parseLong(getData()?.confirmedOrder?.orderId)
        EbkSender.sendGetQuickPayConfirmedOrderService(getApplicationContext(), request, object : EbkSenderCallback<QuickPayConfirmedOrderResponse>() {
            override fun onSuccess(ctx: Context?, rspObj: QuickPayConfirmedOrderResponse): Boolean {
                // Responses that arrive while the activity is finishing or destroyed are dropped
                // before any view work.
                if (isFinishingOrDestroyed()) {
                    return true
                }
                val data = rspObj.data
                // Null entries are cleaned from the list before matching, so the orderId
                // comparison never runs on a null element. The first entry with an equal orderId
                // replaces the stored order.
                CollectionUtils.cleanNull4List(data)?.firstOrNull { it.orderId == getData()?.confirmedOrder?.orderId }?.let {
                    getData()?.confirmedOrder = it
                }
                showDetails()
                return false
            }

            override fun onComplete(taskNo: Context?): Boolean {
                setLoadingContentViewsVisibility(false)
                // Unlike the settlement callback, this does not defer to the base. It returns true
                // only when no confirmed order is stored.
                return getData()?.confirmedOrder == null
            }

            // Failure is passed to the base handler only when there is no order to show; otherwise
            // the launch copy stays on screen.
            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                if (getData()?.confirmedOrder == null) {
                    return super.onFail(ctx, ex)
                } else {
                    return true
                }

            }
        })
    }

}
