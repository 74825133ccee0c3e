package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.widget.segmentcontrol.SegmentControl

import kotterknife.i

/**
 * Same ids as the settlement holder, plus views for modifying and confirming a bill. All
 * properties are nullable, so each one needs a null check before use.
 */
class QuickPayBillForUnConfirmedRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    val quickPayBillOrderIdTv:TextView? by i(R.id.quickPayBillOrderId_tv)
    val tagIconCreditTv:TextView? by i(R.id.tagIconCredit_tv)
    val tagIconPPTv:TextView? by i(R.id.tagIconPP_tv)
    val tagIconGuaranteedTv:TextView? by i(R.id.tagIconGuaranteed_tv)
    val quickPayTagIconReparationsTv:TextView? by i(R.id.quickPayTagIconReparations_tv)
    val quickPayModifyLLayout:View? by i(R.id.quickPayModify_ll)
    val quickPayBillNameTv:TextView? by i(R.id.quickPayBillName_tv)
    val quickPayBillRoomTv:TextView? by i(R.id.quickPayBillRoom_tv)
    val quickPayBillDateTv:TextView? by i(R.id.quickPayBillDate_tv)
    val quickPayBillAmountTv:TextView? by i(R.id.quickPayBillAmount_tv)
    val dividerView:View? by i(R.id.dividerView)
    /**
     * Only the SegmentControl is typed specifically. quickPayBillConfirmTv and
     * quickPayModifyLLayout are plain Views, so nothing TextView-specific can be called on them
     * here.
     */
    val quickPayBillSC: SegmentControl? by i(R.id.quickPayBillSC)
    val quickPayBillConfirmTv:View? by i(R.id.quickPayBillConfirm_tv)
}
