/*
 * Holds one hotel contact row and exposes its two TextViews, each looked up by id on every access
 * and null if the row lacks it.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

class HotelInfoMaintainHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    val tvHotelInfoContact: TextView?
        get() = itemView.findViewById(R.id.tvHotelInfoContact)

    val tvHotelBelongToName: TextView?
        get() = itemView.findViewById(R.id.tvHotelBelongToName)
}
