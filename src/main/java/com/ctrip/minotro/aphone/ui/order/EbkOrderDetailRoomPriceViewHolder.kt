package com.ctrip.minotro.aphone.ui.order

import androidx.appcompat.widget.AppCompatTextView

/**
 * Holds a single TextView row and exposes it, typed, as textView.
 */
class EbkOrderDetailRoomPriceViewHolder(itemView: AppCompatTextView) : com.android.common.app.EbkBaseRecyclerViewHolder(itemView) {
    val textView = itemView
}
