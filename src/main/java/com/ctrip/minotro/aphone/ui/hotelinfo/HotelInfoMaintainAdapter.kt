/*
 * Binds each Hotel in the adapter's data to a contact row that shows the hotel's owner name and
 * opens its contact info when tapped. Both onBindViewHolder overloads cast to
 * HotelInfoMaintainHolder and hand off to bindContactHolder. The casts hold because
 * onCreateViewHolder only ever builds that holder type.
 */
package com.ctrip.minotro.aphone.ui.hotelinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.ctrip.minotro.common.model.Hotel

class HotelInfoMaintainAdapter(context: Context) : EbkRecyclerAdapter(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindContactHolder(holder as HotelInfoMaintainHolder, position)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        bindContactHolder(holder as HotelInfoMaintainHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createContactHolder(parent, viewType)
    }

    /**
     * viewType is ignored: every row inflates the same item layout, measured against parent but
     * not attached to it.
     */
    fun createContactHolder(parent: ViewGroup, viewType: Int): HotelInfoMaintainHolder {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.hotel_info_maintain_contact_item, parent, false)
        return HotelInfoMaintainHolder(root)
    }

    fun bindContactHolder(holder: HotelInfoMaintainHolder, position: Int) {
        // A super call runs the base implementation directly, so it does not loop back into the
        // override above.
        super.onBindViewHolder(holder as EbkBaseRecyclerViewHolder, position)
        if (getItem(position) == null) return
        // Only the first row shows the contact label
        if (0 != position)
            // INVISIBLE rather than GONE keeps the label's space in every row; with three hotels,
            // rows 1 and 2 hide it and row 0 shows it.
            holder.tvHotelInfoContact?.visibility = View.INVISIBLE
        else
            holder.tvHotelInfoContact?.visibility = View.VISIBLE
        val contactData = getItem(position) as Hotel
        holder.tvHotelBelongToName?.text = contactData.HotelBelongToName
        holder.itemView?.setOnClickListener {
            openHotelContactInfo(context, contactData)
        }
    }
}
