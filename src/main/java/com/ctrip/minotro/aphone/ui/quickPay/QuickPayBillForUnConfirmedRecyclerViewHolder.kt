/*
 * Holds the views of one unconfirmed row in the quick-pay bill list. It has the same order id,
 * tag, name, room, date and amount text fields as the settlement-order row. It adds a modify area,
 * a divider, a segment control and a confirm view. Each property finds its view by id through the
 * bindView delegate.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.widget.segmentcontrol.SegmentControl

import kotterknife.bindView

class QuickPayBillForUnConfirmedRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    val quickPayBillOrderIdTv:TextView? by bindView(R.id.quickPayBillOrderId_tv)
    val tagIconCreditTv:TextView? by bindView(R.id.tagIconCredit_tv)
    val tagIconPPTv:TextView? by bindView(R.id.tagIconPP_tv)
    val tagIconGuaranteedTv:TextView? by bindView(R.id.tagIconGuaranteed_tv)
    val quickPayTagIconReparationsTv:TextView? by bindView(R.id.quickPayTagIconReparations_tv)
    /**
     * This is typed as plain View, so without a cast only View members are reachable, such as
     * visibility and click listeners.
     */
    val quickPayModifyLLayout:View? by bindView(R.id.quickPayModify_ll)
    val quickPayBillNameTv:TextView? by bindView(R.id.quickPayBillName_tv)
    val quickPayBillRoomTv:TextView? by bindView(R.id.quickPayBillRoom_tv)
    val quickPayBillDateTv:TextView? by bindView(R.id.quickPayBillDate_tv)
    val quickPayBillAmountTv:TextView? by bindView(R.id.quickPayBillAmount_tv)
    val dividerView:View? by bindView(R.id.dividerView)
    /**
     * This segment control from the shared widget library is the only field that is neither
     * TextView nor plain View.
     */
    val quickPayBillSC: SegmentControl? by bindView(R.id.quickPayBillSC)
    val quickPayBillConfirmTv:View? by bindView(R.id.quickPayBillConfirm_tv)
}
