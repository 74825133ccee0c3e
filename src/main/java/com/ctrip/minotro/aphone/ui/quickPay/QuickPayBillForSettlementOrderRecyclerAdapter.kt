/*
 * Binds each quick-pay settlement order to a confirmed-bill row. The order's flags show or hide
 * four tag labels, and the row also shows the client name, order id, amount and room text. The
 * date and amount get colored spans, and a tap opens the order details screen. A null item leaves
 * every flag false and every text null.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementOrder
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.JSONUtils
import com.android.common.utils.view.TextViewSpanUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.ebk.ui.R
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

class QuickPayBillForSettlementOrderRecyclerAdapter(context: Context) :
    EbkRecyclerAdapter(context) {

    /**
     * Read once when the adapter is built, so a later language change only shows up in a new
     * adapter.
     */
    private val isChinese = EbkLanguage.isChinese(FEbkBaseApplicationImpl.mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickPayBillForSettlementOrderRecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.quickpay_bill_item_confirmed, parent, false)
        return QuickPayBillForSettlementOrderRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: EbkBaseRecyclerViewHolder, position: Int) {
        val holder = viewHolder as QuickPayBillForSettlementOrderRecyclerViewHolder
        super.onBindViewHolder(holder, position)

        // The cast allows null, so each use below goes through a safe call.
        val item = getItem(position) as QuickPaySettlementOrder?

        val displayAmount = item?.displayAmount()
        // Comparing with true turns a null flag, or a null item, into false, which hides that tag.
        val isPrepay = item?.isPrepay == true
        val isQuickPay = item?.isQuickPay == true
        val isGuarantee = item?.isGuarantee == true
        val isCompensation = item?.isCompensation == true

        val displayCheckDataStr = item?.displayCheckDataStr

        ViewUtils.setVisibility(holder.tagIconPPTv, isPrepay)
        ViewUtils.setVisibility(holder.tagIconCreditTv, isQuickPay)
        ViewUtils.setVisibility(holder.tagIconGuaranteedTv, isGuarantee)
        ViewUtils.setVisibility(holder.quickPayTagIconReparationsTv, isCompensation)

        holder.quickPayBillNameTv?.text = item?.clientName
        holder.quickPayBillOrderIdTv?.text = item?.orderId
        holder.quickPayBillAmountTv?.text = displayAmount?.second
        // Chooses between roomName and roomNameEn using the language read at construction.
        holder.quickPayBillRoomTv?.text = EbkAppGlobal.getDisplayDesc(isChinese, item?.roomName, item?.roomNameEn)

        // Grays the part of the date text given by displayCheckDataSpanPosition.
        TextViewSpanUtils.foregroundColorForColorResources(holder.quickPayBillDateTv, displayCheckDataStr, item?.displayCheckDataSpanPosition, R.color.textColorGray)

        // The first value of the displayAmount pair picks the span color. It is red when true, and
        // the early-pay color when false or when there is no item. The span is laid over the
        // amount text just set from the second value.
        if (displayAmount?.first == true) {
            TextViewSpanUtils.foregroundColorForColorResources(holder.quickPayBillAmountTv, holder.quickPayBillAmountTv?.text, item?.displayAmountSpanPosition, R.color.red_221)
        } else {
            TextViewSpanUtils.foregroundColorForColorResources(holder.quickPayBillAmountTv, holder.quickPayBillAmountTv?.text, item?.displayAmountSpanPosition, com.Hotel.MinoTro.R.color.order_tag_earlyPay)
        }

        // The listener captures the item bound here, so a tap opens the order shown in this row at
        // bind time.
        holder.itemView?.setOnClickListener {
            // The details screen gets the item as JSON under Extra_Data with extra_type 2, and
            // both the launcher and the intent context come from the activity current at tap time.
            EbkActivityFactory.openActivity(EbkAppGlobal.currAppActivity(), Intent(EbkAppGlobal.currAppActivity(), QuickPayBillOrderDetailsActivity::class.java).putExtra("extra_type", 2).putExtra("Extra_Data", JSONUtils.toJson(item)))
        }
    }

}
