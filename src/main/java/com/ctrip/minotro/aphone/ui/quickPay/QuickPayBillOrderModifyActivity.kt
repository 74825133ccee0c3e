/*
 * Shows one quick-pay bill order and lets the user correct it and confirm it. The order comes in
 * as JSON under "Extra_Data". initViewValues builds the daily price list and calls
 * refreshFieldStates, which uses the order's flags to set which rows can be edited. loadDailyPrice
 * then recomputes the cost, sale and server sums, using the order's own list for PP quick-pay
 * orders and a server request for all others. The date picker and the commission adjustment screen
 * return through onActivityResult into selectedCheckOutDate and adjustCommissionEntity.
 * submitConfirmOrder reads the enabled state that refreshFieldStates set to decide which edits go
 * into the confirm request, and on success it closes the screen and reloads the unconfirmed-bill
 * list.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.DailyPrice
import com.Hotel.MinoTro.sender.model.entity.settlement.DailyPriceResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayActionType
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayBillOrderAdjustCommissionEntity
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayToConfirmedOrder
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmQuickPayOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayOrderRoomPriceRequest
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmQuickPayOrderResponse
import com.android.common.app.startDatePickerActivity
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.extensions.changeNull
import com.android.common.app.extensions.toast
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.utils.ArithUtils
import com.android.common.utils.JSONUtils
import com.android.common.utils.NumberUtils
import com.android.common.utils.getColorEx
import com.android.common.utils.StringUtils
import com.android.common.utils.time.TimeUtils
import com.android.common.utils.view.ViewUtils
import com.android.common.widget.ClearAppCompatEditText
import com.android.common.widget.NoScrollListView
import com.android.common.widget.TextWatcher4NumberDecimal
import com.android.common.widget.segmentcontrol.SegmentControl
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.settlement.formatAmountText
import com.ctrip.minotro.aphone.ui.settlement.formatCommissionAmount
import com.ctrip.minotro.aphone.ui.settlement.formatCurrencyAmount
import com.ctrip.minotro.common.utils.EBKTrace
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger

import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.RetJsonFactory
import common.android.sender.retrofit2.model.IRetResponse

import java.math.BigDecimal
import java.util.Calendar

/**
 * The layout comes from the EbkContentViewRes annotation. Every view lookup below uses
 * findViewById with a safe call, so a view missing from the layout is skipped rather than failing.
 */
@EbkContentViewRes(R.layout.quickpay_activity_order_modify)
@EbkAddTitleBar
class QuickPayBillOrderModifyActivity : EbkBaseActivityKtFinal() {
    /**
     * The order being edited, parsed in initPrepare. It is also changed in place: the segment
     * control writes selectedIndex into it, and that index is sent on to the commission screen
     * inside its JSON. All readers use safe calls, so a null order leaves fields blank or at their
     * false and -1 defaults.
     */
    private var toConfirmedOrder: QuickPayToConfirmedOrder?= null
    /**
     * The last result from the commission adjustment screen. It is sent back to that screen when
     * it reopens, and it only reaches the confirm request when its reasonType is non-null.
     */
    private var adjustCommissionEntity: QuickPayBillOrderAdjustCommissionEntity? = null
    /**
     * Null until the user picks a date. Once set, it replaces the order's checkOutDate in the
     * displayed text, in the daily price request's etd and in the confirm request's eTD.
     */
    private var selectedCheckOutDate: Calendar? = null
    /**
     * Written by updateCostAndPriceSum, either from the daily price totals or from the order's
     * cost and price. Together with priceSum it is uploaded only for confirm type 3.
     */
    private var costSum: BigDecimal? = null
    private var priceSum: BigDecimal? = null
    private var dailyPriceAdapter: DailyPriceAdapter?= null
    /**
     * The two request codes tell the commission screen's result apart from the date picker's
     * result in onActivityResult.
     */
    private val adjustCommissionRequestCode = 408
    private val datePickerRequestCode = 407

    override fun initPrepare() {
        super.initPrepare()

        // Uses the same Gson instance as the network layer (RetJsonFactory), so the order's field
        // names match the ones used in API payloads.
        toConfirmedOrder = JSONUtils.fromJson(RetJsonFactory.create(), extras.getString("Extra_Data"), object : TypeToken<QuickPayToConfirmedOrder>(){}.type)
    }

    override fun initViewValues() {
        super.initViewValues()
        // The adapter starts with no rows. loadDailyPrice fills it later, and refreshFieldStates
        // runs after it exists.
        dailyPriceAdapter = DailyPriceAdapter(activity, changeNull(toConfirmedOrder?.currency), null)
        findViewById<NoScrollListView>(R.id.quickPayDetailsDailyPriceLv)?.setAdapter(dailyPriceAdapter)
        refreshFieldStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate with showLoading false, so the first load is given
        // applicationContext instead of the activity.
        loadDailyPrice()
        EBKTrace.tracePageLoad(QuickPayBillOrderModifyActivity::class.java)
    }

    override fun registerListener() {
        super.registerListener()
        findViewById<Button>(R.id.quickPayDetailsConfirmBtn)?.setOnClickListener {
            EbkAppGlobal.ubtTriggerClick(R.string.click_quick_pay_bill_order_modify_accept_bill)
            // Validation happens inside submitConfirmOrder, so the click is traced even when a
            // check fails and no request is sent.
            submitConfirmOrder()
        }
        findViewById<SegmentControl>(R.id.quickPayDetailsCheckInStatusSC)?.setOnSegmentControlClickListener(SegmentControl.OnSegmentControlClickListener {
            // Only the index is stored. submitConfirmOrder maps it to an action through
            // getActions().
            toConfirmedOrder?.selectedIndex = it
        })
        findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceView)?.setOnClickListener {
            toggleDailyPriceContent()
        }
        findViewById<LinearLayout>(R.id.quickPayDetailsCheckOutDateLL)?.setOnClickListener {
            // The picker range begins the day after check-in and ends at the bound built below.
            // For a quick-pay order that is not prepaid, the end bound is combined with the
            // original check-out date through getMiniCalendarDate. The preselected date is the
            // earlier pick, or else the original check-out.
            toConfirmedOrder?.run {
                var selectEndDate = TimeUtils.getCalendar(null)
                val checkOutCalendar = TimeUtils.toCalendar(checkOutDate,"yyyy-MM-dd")
                if(!isPrepay && isQuickPay){
                    selectEndDate = TimeUtils.getMiniCalendarDate(selectEndDate,checkOutCalendar)
                }
                // 入住日期的下一天
                val selectBeginDate = TimeUtils.toCalendar(checkInDate,86400000L, "yyyy-MM-dd")
                val selectDate = selectedCheckOutDate ?: checkOutCalendar
                // The year and month limits are taken from the begin and end calendars, so the
                // picker's range always matches the date range given just after them.
                val selectYearBegin = selectBeginDate[Calendar.YEAR]
                val selectYearEnd = selectEndDate[Calendar.YEAR]
                val selectMonthBegin = selectBeginDate[Calendar.MONTH]
                val selectMonthEnd = selectEndDate[Calendar.MONTH]

                Logger.d("selectBegin=%s, selectEnd=%s", TimeUtils.formatDate(selectBeginDate), TimeUtils.formatDate(selectEndDate))

                startDatePickerActivity(activity, null, selectYearBegin, selectYearEnd, selectMonthBegin, selectMonthEnd,
                        selectBeginDate, selectEndDate, selectDate, null, true, true,
                        false, datePickerRequestCode)
            }
        }
        findViewById<LinearLayout>(R.id.quickPayDetailsServerSumForAdjustLL)?.setOnClickListener {
            // A null adjustCommissionEntity sends a null "Extra_Entity", which the commission
            // screen sees as no earlier choice.
            EbkActivityFactory.openActivity(activity, Intent(activity, QuickPayBillOrderAdjustCommissionActivity::class.java).putExtra("Extra_Data", JSONUtils.toJson(toConfirmedOrder)).putExtra("Extra_Entity", adjustCommissionEntity?.let { JSONUtils.toJson(it) }), adjustCommissionRequestCode)
        }
        findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit)?.run {
            // The 2 here matches the two-decimal limit that submitConfirmOrder checks again before
            // sending.
            addTextChangedListener(object : TextWatcher4NumberDecimal(this, 2){})
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one with no Intent, leaves all stored state as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == adjustCommissionRequestCode) {
                val adjustCommissionEntityString = data.getStringExtra("Extra_Entity")

                // If the extra is missing or cannot be parsed, the entity may be null, and
                // updateAdjustCommissionView then shows the non-adjustable text.
                adjustCommissionEntity = JSONUtils.fromJson(adjustCommissionEntityString, object : TypeToken<QuickPayBillOrderAdjustCommissionEntity>(){}.type)

                updateAdjustCommissionView()
            }
            else if (requestCode == datePickerRequestCode) {
                // A missing or non-Calendar extra sets the selection back to null. The text and
                // the reload below then fall back to the order's original check-out date.
                selectedCheckOutDate = data.getSerializableExtra("Picker_Date_Select_DateStart") as? Calendar

                updateCheckOutDateText(true)// 更新离店日期
                // The true value hands the activity to the sender instead of applicationContext,
                // because this reload was started by the user.
                loadDailyPrice(true)
            }
        }
    }

    /**
     * Turns the order flags into four rules. Client name and check-out date are locked for
     * history, settlement-sourced or PP quick-pay orders. The commission row is hidden for
     * non-history orders that are compensation or quick-pay, so a history order always shows it.
     * Other costs are shown only for quick-pay orders that are neither history nor compensation.
     * submitConfirmOrder reads the isEnabled state set here, so changing a rule here also changes
     * what is sent.
     */
    private fun refreshFieldStates() {
        val hasSubOrders = toConfirmedOrder?.isQuickPay ?: false
        val hasGuanJiaPromotes = toConfirmedOrder?.isPPQuickPay() ?: false

        val isCompensation = toConfirmedOrder?.isCompensation ?: false
        val isFromSettlement= toConfirmedOrder?.isFromSettlement ?: false
        val isHistoryOrder = toConfirmedOrder?.isHistoryOrder ?: false

        // 客人姓名 可编辑
        if (isHistoryOrder || isFromSettlement || hasGuanJiaPromotes) {
            findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsClientNameEdit)?.run {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsClientNameLabelTv)?.setTextColor(getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        }
        else {
            findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsClientNameEdit)?.run {
                isEnabled = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }

        // 离店日期 单选
        if (isHistoryOrder || isFromSettlement || hasGuanJiaPromotes) {
            findViewById<LinearLayout>(R.id.quickPayDetailsCheckOutDateLL)?.run {
                isEnabled = false
                isClickable = false
            }

            findViewById<ImageView>(R.id.quickPayDetailsCheckOutDateImg)?.run {
                isVisible = false
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckOutDateLabelTv)?.setTextColor(getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        }
        else {
            findViewById<LinearLayout>(R.id.quickPayDetailsCheckOutDateLL)?.run {
                isEnabled = true
                isClickable = true
            }

            findViewById<ImageView>(R.id.quickPayDetailsCheckOutDateImg)?.run {
                isVisible = true
            }
        }

        // 服务商调整佣金 单选
        if (!isHistoryOrder && (isCompensation || hasSubOrders)) {
            findViewById<LinearLayout>(R.id.quickPayDetailsServerSumForAdjustLL)?.run {
                isEnabled = false
                isClickable = false
                isVisible = false
            }

            findViewById<ImageView>(R.id.quickPayDetailsServerSumForAdjustImg)?.run {
                isVisible = false
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumForAdjustLabelTv)?.setTextColor(getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        }
        else {
            findViewById<LinearLayout>(R.id.quickPayDetailsServerSumForAdjustLL)?.run {
                isEnabled = true
                isClickable = true
                isVisible = true
            }

            findViewById<ImageView>(R.id.quickPayDetailsServerSumForAdjustImg)?.run {
                isVisible = true
            }
        }

        // 其它费用 可编辑
        if (isHistoryOrder || isCompensation || !hasSubOrders) {
            findViewById<LinearLayout>(R.id.quickPayDetailsOtherSumLL)?.run {
                isVisible = false
            }

            findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit)?.run {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsOtherSumLabelTv)?.setTextColor(getColorEx(com.ctrip.ebk.ui.R.color.textColorGrayDark))
        }
        else {
            findViewById<LinearLayout>(R.id.quickPayDetailsOtherSumLL)?.run {
                isVisible = true
            }

            findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit)?.run {
                isEnabled = true
                isFocusableInTouchMode = true
            }
        }

        // 显示单据数据
        val isChinese = data?.isChinese ?: true
        val currency = toConfirmedOrder?.currency

        // No argument is passed, so the order's own check-out date and nights are shown first.
        updateCheckOutDateText()
        ViewUtils.setVisibility(findViewById<TextView>(R.id.quickPayDetailsTagIconPPTv), toConfirmedOrder?.isPrepay ?: false)
        ViewUtils.setVisibility(findViewById<TextView>(R.id.quickPayDetailsTagIconCreditTv), toConfirmedOrder?.isQuickPay ?: false)
        ViewUtils.setVisibility(findViewById<TextView>(R.id.quickPayDetailsTagIconGuaranteedTv), toConfirmedOrder?.isGuarantee ?: false)
        ViewUtils.setVisibility(findViewById<TextView>(R.id.quickPayDetailsTagIconReparationsTv), toConfirmedOrder?.isCompensation ?: false)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOrderIdTv)?.setText(toConfirmedOrder?.orderId)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsRoomTypeTv)?.setText(toConfirmedOrder?.getDisplayRoomName(isChinese))
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckInDateTv)?.setText(toConfirmedOrder?.checkInDate)
        // Called with no daily list, so both sums start from the order's own cost, price and
        // commission until loadDailyPrice replaces them.
        updateCostAndPriceSum()
        updateServerSum()
        ViewUtils.setEditText(findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsClientNameEdit), toConfirmedOrder?.clientName)
        findViewById<AppCompatTextView>(R.id.quickPayDetailsOtherSumCurrencyTv)?.setText(currency)

        // A null otherCost leaves the field empty. submitConfirmOrder skips a blank field, so the
        // request keeps whatever otherCost the request object was built with.
        if (toConfirmedOrder?.otherCost == null) {
            ViewUtils.setEditText(findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit), "")
        }
        else {
            ViewUtils.setEditText(findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit), formatAmountText(toConfirmedOrder?.otherCost))
        }

        findViewById<SegmentControl>(R.id.quickPayDetailsCheckInStatusSC)?.run {
            setTextList(toConfirmedOrder?.getActionsDesc())
        }
        // -1 means no segment is selected. submitConfirmOrder then finds no action and, if the row
        // is shown, blocks the submit.
        findViewById<SegmentControl>(R.id.quickPayDetailsCheckInStatusSC)?.setSelectedIndex(toConfirmedOrder?.selectedIndex?:-1)
        // A null or empty action list hides the check-in status row, which also turns off the
        // action-required check in submitConfirmOrder.
        ViewUtils.setVisibility(findViewById<LinearLayout>(R.id.quickPayDetailsCheckInStatusLL), !(toConfirmedOrder?.getActionsDesc()?.isEmpty() ?: true))
    }

    /**
     * PP quick-pay orders use the order's own dailyPrice list and do not recompute sums, so the
     * sums keep the order values set in refreshFieldStates. All other orders ask the server for
     * room prices between check-in and the current check-out.
     */
    private fun loadDailyPrice(showLoading: Boolean = false) {
        val isPPQuickPay = toConfirmedOrder?.isPPQuickPay()?:false

        if (isPPQuickPay) {
            dailyPriceAdapter?.reAddData(toConfirmedOrder?.dailyPrice,true)

            updateDailyPriceVisibility()
        }
        else {
            val request = GetQuickPayOrderRoomPriceRequest()
            request.roomId = toConfirmedOrder?.roomId
            request.eta = toConfirmedOrder?.checkInDate
            request.etd = toConfirmedOrder?.checkOutDate
            request.orderId = NumberUtils.parseLong(toConfirmedOrder?.orderId)

            if (toConfirmedOrder?.isPPQuickPay() ?: false) {
                request.roomId = null
            }
            else if (toConfirmedOrder?.isCompensation ?: false || toConfirmedOrder?.isHistoryOrder ?: false) {
                request.roomId = null
            }

            // A picked date replaces the original check-out as etd, formatted with a 0 ms offset.
            selectedCheckOutDate?.run {
                request.etd = TimeUtils.formatDate(this, 0L)
            }

            EbkSender.sendGetQuickPayOrderRoomPriceService(when {showLoading -> activity
            else -> applicationContext}, request, object : EbkSenderCallback<DailyPriceResponse>() {
                // Holds the success response from onSuccess until onComplete applies it. It stays
                // null after a failure.
                var dailyPriceResponse: DailyPriceResponse? = null

                override fun onSuccess(context: Context?, response: DailyPriceResponse): Boolean {
                    return (response as DailyPriceResponse).handleDailyPriceResponse(context)
                }

                override fun onFail(context: Context?, exception: RetApiException?): Boolean {
                    dailyPriceResponse = null

                    // Returns showLoading, so the value passed back to EbkSenderCallback differs
                    // between the first background load and a reload after a date pick.
                    return showLoading
                }

                override fun onComplete(context: Context?): Boolean {
                    // Nothing is applied once the activity is finishing. With a null response, the
                    // sums fall back to the order's own cost, price and fGCommissionPPCost.
                    if (!isFinishingOrDestroyed) {
                        dailyPriceAdapter?.reAddData(dailyPriceResponse?.data,true)

                        updateDailyPriceVisibility()
                        updateCostAndPriceSum(dailyPriceResponse?.data)
                        updateServerSum(dailyPriceResponse?.data)
                    }

                    return super.onComplete(context)
                }

                private fun DailyPriceResponse.handleDailyPriceResponse(context: Context?): Boolean {
                    if (!isFinishingOrDestroyed) {
                        // The response is stored only while the activity is alive. The method
                        // still returns true so that the success is treated as handled.
                        dailyPriceResponse = this@handleDailyPriceResponse
                    }

                    return true
                }
            })
        }
    }

    /**
     * Each editable part is added only when its view is enabled. The checks run in a fixed order:
     * client name, check-out, commission, other cost, then action. The first failure shows a toast
     * and returns without sending.
     */
    private fun submitConfirmOrder() {
        val request = ConfirmQuickPayOrderRequest(toConfirmedOrder)
        // getOrNull gives null both for the -1 index and for an index beyond the action list.
        val actionType = toConfirmedOrder?.getActions()?.getOrNull(toConfirmedOrder?.selectedIndex ?: -1)

        // 用户确认时，操作 和 备注
        request.confirmEntity.actionType = actionType
        // This remark is overwritten below when a commission adjustment with a reasonType is
        // applied.
        request.confirmEntity.remark = QuickPayActionType.findRemarks(actionType)

        // 客人姓名
        if (findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsClientNameEdit)?.isEnabled == true) {
            val clientName = StringUtils.changeNullOrWhiteSpace(findViewById<AppCompatEditText>(R.id.quickPayDetailsClientNameEdit)?.text).toString()

            // A name that is empty or only whitespace blocks the submit while the field is
            // editable.
            if (StringUtils.isNullOrWhiteSpace(clientName)) {
                toast(R.string.quickPay_OrderModifyClientName_Empty)

                return
            }
            else {
                request.confirmEntity.clientName = clientName
            }
        }

        // 入住晚数修改时，离店日期
        if (findViewById<LinearLayout>(R.id.quickPayDetailsCheckOutDateLL)?.isEnabled == true) {
            val selectedCheckOutDateStr = TimeUtils.formatDate(selectedCheckOutDate)

            // eTD is set only after the user has picked a date. Otherwise it keeps the value the
            // request was built with.
            if (!StringUtils.isNullOrWhiteSpace(selectedCheckOutDateStr) && selectedCheckOutDate != null) {
                request.confirmEntity.eTD = selectedCheckOutDateStr
            }
        }

        // 服务商金额修改时，调整佣金
        if (findViewById<LinearLayout>(R.id.quickPayDetailsServerSumForAdjustLL)?.isEnabled == true) {
            // A null reasonType means no adjustment was chosen, so the remark, reasonType and
            // commission are left untouched.
            if (adjustCommissionEntity?.reasonType != null) {
                request.confirmEntity.remark = adjustCommissionEntity?.remark
                request.confirmEntity.reasonType = adjustCommissionEntity?.reasonType
                request.confirmEntity.commission = adjustCommissionEntity?.commission
            }
        }

        // 其它费用会修改
        if (findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit)?.isEnabled == true) {
            val otherCost = StringUtils.changeNullOrWhiteSpace(findViewById<ClearAppCompatEditText>(R.id.quickPayDetailsOtherSumEdit)?.text).toString()
            // The 0 is passed to parseBigDecimal as its fallback value. The range checks below
            // compare the result as a Double.
            val otherCostBigDecimal = NumberUtils.parseBigDecimal(otherCost, 0)

            if (!StringUtils.isNullOrWhiteSpace(otherCost)) {
                // 不可 < 0
                if (otherCostBigDecimal.toDouble() < 0) {
                    toast(R.string.otherCost_NegativeNumber)
                    return
                }

                // 小数位 数
                val index = otherCost.indexOf(".")
                val subStr = StringUtils.subString(otherCost, index)
                val subLen = (subStr?.length ?: 0) - 1

                if (index >= 0 && subLen > 2) {
                    toast(R.string.otherCost_FormatError)
                    return
                }

                // 不可 > 可修改其它费用
                if (otherCostBigDecimal.toDouble() > (toConfirmedOrder?.surplusOtherCost?.toDouble() ?: 0.0)) {
                    toast(R.string.otherCost_TooBig)
                    return
                }

                request.confirmEntity.otherCost = otherCostBigDecimal
            }
        }

        // 入住 / 未办理入住
        if (findViewById<LinearLayout>(R.id.quickPayDetailsCheckInStatusLL)?.isShown == true) {
            if (actionType == null) {
                toast(R.string.quickPay_OrderModifyActionType_Empty)

                return
            }
        }

        // 该类型上传按日汇总的成本和售卖
        if (request.comfirmOrderType == 3) {
            request.confirmEntity.cost = costSum
            request.confirmEntity.amount = priceSum
        }

        EbkSender.sendConfirmQuickPayOrderService(activity, request, object : EbkSenderCallback<ConfirmQuickPayOrderResponse>() {
            override fun onSuccess(context: Context?, response: ConfirmQuickPayOrderResponse): Boolean {
                return (response as ConfirmQuickPayOrderResponse).handleConfirmResponse(context)
            }

            private fun ConfirmQuickPayOrderResponse.handleConfirmResponse(context: Context?): Boolean {
                // On success the screen closes and the unconfirmed-bill fragment is told through
                // the event bus to reload, so the confirmed order leaves that list.
                toast(R.string.quickPay_BillConfirm_Successful)

                finish()

                EbkEventBus.reLoadServiceBus(QuickPayBillForUnconfirmedFragment::class.java)

                return true
            }
        })
    }

    /**
     * Visibility is read again after flipping it, so the arrow follows the real shown state. If a
     * parent is hidden, isShown stays false and the arrow stays pointing down.
     */
    private fun toggleDailyPriceContent() {
        val isShown = findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceContentView)?.isShown ?: false
        ViewUtils.setVisibility(findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceContentView), !isShown)

        if (findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceContentView)?.isShown == true) {
            findViewById<AppCompatImageView>(R.id.quickPayDetailsDailyPriceImg)?.run {
                setImageResource(R.mipmap.arrow_up_blue)
            }
        }
        else {
            findViewById<AppCompatImageView>(R.id.quickPayDetailsDailyPriceImg)?.run {
                setImageResource(R.mipmap.arrow_down_blue)
            }
        }
    }

    /**
     * An empty adapter hides both the header and the content and resets the arrow. A null adapter
     * fails the == true test and falls to the else branch, which shows the header.
     */
    private fun updateDailyPriceVisibility() {
        if (dailyPriceAdapter?.isEmpty == true) {
            ViewUtils.setVisibility(findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceView), false)

            ViewUtils.setVisibility(findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceContentView), false)

            findViewById<AppCompatImageView>(R.id.quickPayDetailsDailyPriceImg)?.setImageResource(R.mipmap.arrow_down_blue)
        }
        else {
            ViewUtils.setVisibility(findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceView), true)

            if (findViewById<LinearLayout>(R.id.quickPayDetailsDailyPriceContentView)?.isShown == true) {
                findViewById<AppCompatImageView>(R.id.quickPayDetailsDailyPriceImg)?.setImageResource(R.mipmap.arrow_up_blue)
            }
            else {
                findViewById<AppCompatImageView>(R.id.quickPayDetailsDailyPriceImg)?.setImageResource(R.mipmap.arrow_down_blue)
            }
        }
    }

    private fun updateCheckOutDateText(useSelectedCheckOutDate: Boolean = false) {
        val days: String
        var date: String? = changeNull(toConfirmedOrder?.checkInDate)

        // Nights come from computeDays on the picked date and the check-in date, both in
        // milliseconds. Without a pick, the order's stored nights and check-out date are used.
        if (useSelectedCheckOutDate && selectedCheckOutDate != null) {
            days = StringBuilder().append(TimeUtils.computeDays(selectedCheckOutDate!!.timeInMillis, TimeUtils.toMilliseconds(date, "yyyy-MM-dd")).toString()).append(getString(R.string.quickPay_BillCheckNightsLabel)).toString()
            date = TimeUtils.formatDate(selectedCheckOutDate)
        }
        else {
            days = StringBuilder().append(toConfirmedOrder?.nights.toString()).append(getString(R.string.quickPay_BillCheckNightsLabel)).toString()
            date = changeNull(toConfirmedOrder?.checkOutDate)
        }

        // The text is shown as the date, a space, then the nights count with its label.
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCheckOutDateTv)?.setText(StringUtils.changeNull(date) + ' ' + days)
    }

    /**
     * For PP quick-pay orders, or when the daily list is null or empty, the totals are the order's
     * own cost and price. Otherwise null daily entries are dropped before summing, so daily costs
     * of 100, null and 120 are summed from 100 and 120 only.
     */
    private fun updateCostAndPriceSum(dailyPriceList: List<DailyPrice>? = null) {
        val currency = toConfirmedOrder?.currency

        // 成本, 售卖
        if (toConfirmedOrder?.isPPQuickPay() ?: false || dailyPriceList.isNullOrEmpty()) {
            costSum = toConfirmedOrder?.cost
            priceSum = toConfirmedOrder?.price
        }
        else {
            val costList = dailyPriceList!!.filter { it.cost != null }.map { it.cost }
            val priceList = dailyPriceList!!.filter { it.price != null }.map { it.price }

            costSum = ArithUtils.addForBigDecimalList(costList)
            priceSum = ArithUtils.addForBigDecimalList(priceList)
        }

        // 成本
        findViewById<AppCompatTextView>(R.id.quickPayDetailsCostSumTv)?.setText(formatCurrencyAmount(applicationContext, currency, costSum))

        // 售卖
        findViewById<AppCompatTextView>(R.id.quickPayDetailsPriceSumTv)?.setText(formatCurrencyAmount(applicationContext, currency, priceSum))
    }

    private fun updateServerSum(dailyPriceList: List<DailyPrice>? = null) {
        val currency = toConfirmedOrder?.currency
        var serverSum: BigDecimal? = toConfirmedOrder?.fGCommissionPPCost
        val isPrepay = toConfirmedOrder?.isPrepay ?: false
        val isQuickPay = toConfirmedOrder?.isQuickPay ?: false
        val isGjPromotes = toConfirmedOrder?.isPPQuickPay() ?: false

        // 标签修改
        if (isPrepay || isQuickPay) {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(getString(R.string.quickPay_OrderDetailsPPPriceSum))
        }
        else {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumLabelTv)?.setText(getString(R.string.quickPay_OrderDetailsServerSum))
        }

        // Only orders that are not PP quick-pay, prepaid or quick-pay derive the server sum from
        // daily prices, as sale total minus cost total. A sale total of 300 and a cost total of
        // 220 give 80. If either total is null, fGCommissionPPCost is kept. These local sums do
        // not change the costSum and priceSum fields.
        if (!isGjPromotes && !isPrepay && !isQuickPay && !dailyPriceList.isNullOrEmpty()) {
            val costList = dailyPriceList!!.filter { it.cost != null }.map { it.cost }
            val priceList = dailyPriceList!!.filter { it.price != null }.map { it.price }
            val costSum = ArithUtils.addForBigDecimalList(costList)
            val priceSum = ArithUtils.addForBigDecimalList(priceList)

            if (costSum != null && priceSum != null) {
                serverSum = ArithUtils.subForBigDecimal(priceSum, costSum)
            }
        }

        // 服务商
        findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumTv)?.setText(formatCurrencyAmount(applicationContext, currency, serverSum))
    }

    // 更新服务商可调整佣金金额
    private fun updateAdjustCommissionView() {
        // Uses the same non-null reasonType test as submitConfirmOrder, so the amount shown here
        // is the one that will be sent.
        if (adjustCommissionEntity != null && adjustCommissionEntity?.reasonType != null /*有可调整的佣金*/) {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumForAdjustCurrencyTv)?.run {
                isVisible = true
                setText(toConfirmedOrder?.currency)
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumForAdjustTv)?.setText(formatCommissionAmount(adjustCommissionEntity?.commission))
        }
        else {
            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumForAdjustCurrencyTv)?.run {
                isVisible = false
            }

            findViewById<AppCompatTextView>(R.id.quickPayDetailsServerSumForAdjustTv)?.setText(getString(R.string.quickPay_OrderDetailsNonAdjust))
        }
    }
}
