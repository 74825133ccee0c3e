/*
 * Binds each quick-pay order awaiting confirmation into a row and submits a row's confirmation.
 * bindOrderItem fills the tags, text and action segment control from the order, then wires three
 * listeners. Modify opens QuickPayBillOrderModifyActivity with the order as JSON, the segment
 * control writes the chosen index back into the order, and confirm calls submitConfirmOrder. The
 * selection is stored on the order object, so submitConfirmOrder reads it from there and it
 * survives the rebinding of recycled rows. After a successful confirm, the adapter asks the event
 * bus to reload QuickPayBillForUnconfirmedFragment instead of editing its own list.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayActionType
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayToConfirmedOrder
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmQuickPayOrderRequest
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmQuickPayOrderResponse
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.app.extensions.toast
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.utils.JSONUtils
import com.android.common.utils.view.TextViewSpanUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

class QuickPayBillForUnconfirmedRecyclerAdapter(context: Context) : EbkRecyclerAdapter(context) {
    /**
     * The language is read once, when the adapter is built, so every room name this adapter shows
     * uses that choice.
     */
    private val languageFlag = EbkLanguage.isChinese(FEbkBaseApplicationImpl.mContext)

    fun bindOrderItem(holder: QuickPayBillForUnConfirmedRecyclerViewHolder, position: Int) {
        // The base bind runs before any field of this row is set.
        super.onBindViewHolder(holder, position)

        // With a null order, each of the four flags falls back to false, so every tag is hidden
        // and the text fields receive null.
        val order: QuickPayToConfirmedOrder? = getItem(position) as QuickPayToConfirmedOrder?
        val pre = order?.isPrepay ?: false
        val quickPay = order?.isQuickPay ?: false
        val guarantee = order?.isGuarantee ?: false
        val compensation = order?.isCompensation ?: false

        val checkDateStr = order?.displayCheckDataStr
        val amountSumStr = order?.displayAmountSumStr
        ViewUtils.setVisibility(holder.tagIconPPTv, pre)
        ViewUtils.setVisibility(holder.tagIconCreditTv, quickPay)
        ViewUtils.setVisibility(
            holder.tagIconGuaranteedTv,
            guarantee
        )
        ViewUtils.setVisibility(
            holder.quickPayTagIconReparationsTv,
            compensation
        )
        holder.quickPayBillOrderIdTv?.text = order?.orderId
        holder.quickPayBillNameTv?.text = order?.clientName
        val roomName: String? = order?.roomName
        // getDisplayDesc chooses between roomName and roomNameEn according to languageFlag.
        holder.quickPayBillRoomTv?.text =
            EbkAppGlobal.getDisplayDesc(languageFlag, roomName, order?.roomNameEn)

        // The span position carried by the order decides which part of the date string gets the
        // dark gray color; the amount below works the same way.
        TextViewSpanUtils.foregroundColorForColorResources(
            holder.quickPayBillDateTv, checkDateStr,
            order?.displayCheckDataSpanPosition,
            com.ctrip.ebk.ui.R.color.textColorGrayDark
        )

        TextViewSpanUtils.foregroundColorForColorResources(
            holder.quickPayBillAmountTv, amountSumStr,
            order?.displayAmountSumSpanPosition,
            com.ctrip.ebk.ui.R.color.textColorGrayDark
        )

        holder.quickPayBillSC?.setTextList(order?.getActionsDesc())
        // An index of -1 means no action is chosen. The control is restored from the order so that
        // a recycled row shows this order's choice, not the one left by the previous order.
        holder.quickPayBillSC?.setSelectedIndex(order?.selectedIndex ?: -1)
        // The divider, control and confirm button are shown or hidden together, so an order
        // without actions offers nothing to confirm while the modify link stays active.
        if (order?.getActionsDesc() == null || order.getActionsDesc().isEmpty()) {
            ViewUtils.setVisibility(holder.dividerView, false)
            ViewUtils.setVisibility(holder.quickPayBillSC, false)
            ViewUtils.setVisibility(holder.quickPayBillConfirmTv, false)
        } else {
            ViewUtils.setVisibility(holder.dividerView, true)
            ViewUtils.setVisibility(holder.quickPayBillSC, true)
            ViewUtils.setVisibility(holder.quickPayBillConfirmTv, true)
        }

        //修改
        holder.quickPayModifyLLayout?.setOnClickListener {
            // The modify screen receives the whole order, serialized to JSON under the key
            // "Extra_Data".
            EbkActivityFactory.openActivity(
                EbkAppGlobal.currAppActivity(),
                Intent(EbkAppGlobal.currAppActivity(), QuickPayBillOrderModifyActivity::class.java).putExtra("Extra_Data", JSONUtils.toJson(order))
            )
        }

        //确认提交
        holder.quickPayBillConfirmTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EbkAppGlobal.ubtTriggerClick(R.string.click_quick_pay_list_accept_bill, true)
                submitConfirmOrder(order)
            }
        })

        //选中类型
        holder.quickPayBillSC?.setOnSegmentControlClickListener {
            // Storing the index on the order, not on the holder, is what submitConfirmOrder relies
            // on when the confirm button is pressed.
            order?.selectedIndex = it
        }
    }

    //提交订单确认信息
    private fun submitConfirmOrder(order: QuickPayToConfirmedOrder?) {
        val selectedIndex = order?.selectedIndex ?: -1
        // Without a selection, the user sees a toast and no request is sent.
        if (selectedIndex == -1) {
            toast(R.string.quickPay_OrderModifyActionType_Empty)
            return
        }

        //拼装提交请求体
        val reqShadow = ConfirmQuickPayOrderRequest(order)
        // getOrNull turns an index past the end of the actions list into a null action type
        // instead of an exception. Example: with two actions, index 1 picks the second one.
        val actionType: QuickPayActionType? = order?.getActions()?.getOrNull(selectedIndex)
        reqShadow.confirmEntity.actionType = actionType
        // The remark is derived from the chosen action type rather than entered by the user.
        reqShadow.confirmEntity.remark = QuickPayActionType.findRemarks(actionType)

        EbkSender.sendConfirmQuickPayOrderService(
            ActivityStack.Instance().curr(),
            reqShadow,
            object : EbkSenderCallback<ConfirmQuickPayOrderResponse>() {
                override fun onSuccess(
                    context: Context?,
                    response: ConfirmQuickPayOrderResponse
                ): Boolean {
                    //提示并刷新
                    this@QuickPayBillForUnconfirmedRecyclerAdapter.toast(R.string.quickPay_BillConfirm_Successful)
                    // The whole fragment list is reloaded through the bus; this adapter does not
                    // remove the confirmed row itself.
                    EbkEventBus.reLoadServiceBus(QuickPayBillForUnconfirmedFragment::class.java)
                    return true
                }
            })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickPayBillForUnConfirmedRecyclerViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.quickpay_bill_item_unconfirmed, parent, false)
        return QuickPayBillForUnConfirmedRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        // onCreateViewHolder only ever creates this holder type, so the cast holds for every
        // holder this adapter produces.
        val tag = (holder as QuickPayBillForUnConfirmedRecyclerViewHolder)
        bindOrderItem(tag, position)
    }
}
