/*
 * Shows a list of PriceReqDetail rows: onCreateViewHolder inflates one room_price_req_item view
 * per row, and both onBindViewHolder overloads pass the holder and position to bindDetailItem,
 * which copies the row's date, price, status and weekday text into the holder's views.
 */
package com.ctrip.minotro.aphone.ui.roomprice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.room.PriceReqDetail
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.extensions.changeNullOrWhiteSpace
import com.android.common.utils.view.ViewUtils

class PriceReqDetailAdapter(context: Context) : EbkRecyclerAdapter(context) {

    fun createDetailViewHolder(viewGroup: ViewGroup, i: Int): PriceReqDetailViewHolder {
        // attachToRoot is false, so the RecyclerView adds the row to its parent itself.
        return PriceReqDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.room_price_req_item, viewGroup, false))
    }

    fun bindDetailItem(holder: PriceReqDetailViewHolder, i: Int) {
        // The base adapter's binding runs before this row's texts are set.
        super.onBindViewHolder(holder, i)
        // If the item is null, each safe call gives null and the text views are set to null.
        val model = getItem(i) as PriceReqDetail?
        holder.dateTv2?.text = model?.displayDate
        holder.priceTv2?.text = model?.displayPriceInfo
        holder.statusTv2?.text = model?.displayStatusInfo
        val weeks: CharSequence = changeNullOrWhiteSpace(model?.displayWeeksInfo)
        holder.priceWeeksTv2?.text = weeks
        // The weekday line is shown only when there is weekday info
        ViewUtils.setVisibility(holder.priceWeeksTv2, weeks.isNotEmpty())
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createDetailViewHolder(viewGroup, i)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates PriceReqDetailViewHolder; any
        // other holder type would throw ClassCastException.
        bindDetailItem(holder as PriceReqDetailViewHolder, i)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindDetailItem(holder as PriceReqDetailViewHolder, i)
    }
}
