package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.widget.segmentcontrol.SegmentControl

import kotterknife.bindOptionalView

/**
 * Same ids as the settlement holder, plus views for modifying and confirming a bill. All
 * properties are nullable, so each one needs a null check before use.
 */
class QuickPayBillForUnConfirmedRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    val quickPayBillOrderIdTv:TextView? by bindOptionalView(R.id.quickPayBillOrderId_tv)
    val tagIconCreditTv:TextView? by bindOptionalView(R.id.tagIconCredit_tv)
    val tagIconPPTv:TextView? by bindOptionalView(R.id.tagIconPP_tv)
    val tagIconGuaranteedTv:TextView? by bindOptionalView(R.id.tagIconGuaranteed_tv)
    val quickPayTagIconReparationsTv:TextView? by bindOptionalView(R.id.quickPayTagIconReparations_tv)
    val quickPayModifyLLayout:View? by bindOptionalView(R.id.quickPayModify_ll)
    val quickPayBillNameTv:TextView? by bindOptionalView(R.id.quickPayBillName_tv)
    val quickPayBillRoomTv:TextView? by bindOptionalView(R.id.quickPayBillRoom_tv)
    val quickPayBillDateTv:TextView? by bindOptionalView(R.id.quickPayBillDate_tv)
    val quickPayBillAmountTv:TextView? by bindOptionalView(R.id.quickPayBillAmount_tv)
    val dividerView:View? by bindOptionalView(R.id.dividerView)
    /**
     * Only the SegmentControl is typed specifically. quickPayBillConfirmTv and
     * quickPayModifyLLayout are plain Views, so nothing TextView-specific can be called on them
     * here.
     */
    val quickPayBillSC: SegmentControl? by bindOptionalView(R.id.quickPayBillSC)
    val quickPayBillConfirmTv:View? by bindOptionalView(R.id.quickPayBillConfirm_tv)
}
