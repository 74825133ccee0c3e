/*
 * Holds the deduct time and fee text views of one ladder deduct policy row, which
 * EbkOrderLadderDeductPolicyRecyclerAdapter fills in each time it binds that row.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindView

class EbkOrderLadderDeductPolicRecyclerViewHolder : EbkBaseRecyclerViewHolder {
    val deductTimeTv: TextView? by bindView(R.id.deductTime_tv)

    val feeTv: TextView? by bindView(R.id.fee_tv)

    constructor(itemView: View) : super(itemView) {
    }
}
