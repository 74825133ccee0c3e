/*
 * Holds the views of one settlement-order row in the quick-pay bill list. An adapter fills the
 * order id, tag labels, guest name, room, date and amount through these properties. Each property
 * finds its view by id through the bindView delegate.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindView

class QuickPayBillForSettlementOrderRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    /**
     * Every field uses the nullable TextView type, so callers reach members with safe calls.
     */
    val quickPayBillOrderIdTv: TextView? by bindView(R.id.quickPayBillOrderId_tv)
    val tagIconCreditTv: TextView? by bindView(R.id.tagIconCredit_tv)
    val tagIconPPTv: TextView? by bindView(R.id.tagIconPP_tv)
    val tagIconGuaranteedTv: TextView? by bindView(R.id.tagIconGuaranteed_tv)
    val quickPayTagIconReparationsTv: TextView? by bindView(R.id.quickPayTagIconReparations_tv)
    val quickPayBillNameTv: TextView? by bindView(R.id.quickPayBillName_tv)
    val quickPayBillRoomTv: TextView? by bindView(R.id.quickPayBillRoom_tv)
    val quickPayBillDateTv: TextView? by bindView(R.id.quickPayBillDate_tv)
    val quickPayBillAmountTv: TextView? by bindView(R.id.quickPayBillAmount_tv)
}
