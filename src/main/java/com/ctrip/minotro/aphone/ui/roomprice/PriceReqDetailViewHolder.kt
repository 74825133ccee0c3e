package com.ctrip.minotro.aphone.ui.roomprice

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindView

/**
 * Row holder of the price request list (room_price_req_item): date, price, weekdays and status.
 */
class PriceReqDetailViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    /**
     * Each view is looked up in itemView on first read and then kept, so a recycled holder reuses
     * the same views.
     */
    val dateTv2: TextView? by bindView(R.id.date_tv)

    val priceTv2: TextView? by bindView(R.id.price_tv)

    val priceWeeksTv2: TextView? by bindView(R.id.priceWeeks_tv)

    val statusTv2: TextView? by bindView(R.id.status_tv)
}
