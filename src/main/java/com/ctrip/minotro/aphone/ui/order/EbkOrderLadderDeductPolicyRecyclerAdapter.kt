/*
 * Shows a list of LadderDeductPolicy items, one row per item, each with a deduct time and a fee.
 * The overridden create and bind callbacks hand off to createItemViewHolder and bindItem. Those
 * inflate order_recycle_ladder_deduct_item and write each item's fields into the holder's two text
 * views.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.LadderDeductPolicy
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter

class EbkOrderLadderDeductPolicyRecyclerAdapter : EbkRecyclerAdapter {
    constructor(context: Context) : super(context) {
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): EbkOrderLadderDeductPolicRecyclerViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.order_recycle_ladder_deduct_item, parent, false)
        val itemViewHolder = EbkOrderLadderDeductPolicRecyclerViewHolder(view)
        return itemViewHolder
    }

    fun bindItem(holder: EbkOrderLadderDeductPolicRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every item in the adapter must be a LadderDeductPolicy, because any other type makes
        // this cast throw.
        val item: LadderDeductPolicy = getItem(position) as LadderDeductPolicy
        val valueStr: String = item.localCriticalityDeductTime.toString()
        // The time text gets one suffix when criticality is positive and the other suffix for zero
        // or a negative value; for example, criticality 0 gives the time followed by 前.
        val formatStr = valueStr + (if (item.criticality > 0) "后" else "前")
        val deductTimeTv: TextView? = holder.deductTimeTv
        if (deductTimeTv != null) {
            deductTimeTv.text = formatStr
        }
        val feeTv: TextView? = holder.feeTv
        if (feeTv != null) {
            feeTv.setText(item.getFee())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkOrderLadderDeductPolicRecyclerViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder above only ever creates
        // EbkOrderLadderDeductPolicRecyclerViewHolder.
        bindItem(holder as EbkOrderLadderDeductPolicRecyclerViewHolder, position)
    }
}
