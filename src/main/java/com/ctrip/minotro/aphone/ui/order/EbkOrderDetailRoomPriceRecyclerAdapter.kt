/*
 * Shows one text row per room price of an order. Each view holder wraps a styled TextView built in
 * code. Binding turns the item at a position into a description string, using the order's showType
 * and breakfast labels read once at construction. Both onBindViewHolder overloads route to
 * bindRoomPrice.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderRoomPriceV2
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.hui.utils.HUIDisplayHelper
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

/**
 * RecyclerView.Adapter for displaying room prices
 */
class EbkOrderDetailRoomPriceRecyclerAdapter(context : Context, private val detail : OrderDetailEntity ) : EbkRecyclerAdapter(context){
    /**
     * Breakfast labels from a string array resource, passed to every description call so that rows
     * do not reload them.
     */
    private val breakFastInfos : Array<String>

    init {
        breakFastInfos = EbkAppGlobal.getApplicationContext().resources.getStringArray(R.array.orderDetail_RoomPriceBreakFastInfoArr)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createRoomPriceViewHolder( parent, viewType)
    }
    fun bindRoomPrice(holder: EbkOrderDetailRoomPriceViewHolder, position: Int){
        super.onBindViewHolder(holder, position)
        val roomPriceDisplays = getItem(position) as OrderRoomPriceV2?
        if(detail!!.showType != null && detail!!.showType == 3 ) {
            holder!!.textView.text = roomPriceDisplays?.getRoomCostPriceDesc(context, breakFastInfos)
        }else{
            holder!!.textView.text = roomPriceDisplays?.getRoomPriceDesc(context, detail!!.showType, breakFastInfos)
        }
    }
    fun createRoomPriceViewHolder(parent: ViewGroup, viewType: Int): EbkOrderDetailRoomPriceViewHolder {
        // Each row is at least 38dp tall with 5dp top and bottom padding, so text stays vertically
        // centred.
        val textView = AppCompatTextView(context).apply {
            setTextAppearance(context, com.ctrip.ebk.ui.R.style.TextPrimary)
            minHeight = HUIDisplayHelper.dp2px(context, 38f)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, HUIDisplayHelper.dp2px(context, 5f), 0, HUIDisplayHelper.dp2px(context, 5f))
        }

        return EbkOrderDetailRoomPriceViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRoomPrice(holder as EbkOrderDetailRoomPriceViewHolder, position)
    }
    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        bindRoomPrice(holder as EbkOrderDetailRoomPriceViewHolder, position)
    }

}
