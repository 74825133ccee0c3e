/*
 * Shows a row of order list filters that split the screen width equally, each with its text and an
 * up or down arrow. On bind, the arrow and the row's selected state come from the entity's
 * isSelected flag. A click rewrites those flags across all of the data, so that at most the
 * clicked filter stays selected. It then rebinds every row and passes the click on to the
 * registered item click listener.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderListFilterEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.view.ViewUtils

import ctrip.android.imkit.utils.DensityUtils

class EbkOrderListFilterRecyclerAdapter : EbkRecyclerAdapter {
    constructor(context: Context) : super(context) {
    }

    fun createFilterViewHolder(parent: ViewGroup, viewType: Int): EbkOrderListFilterViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.order_recycle_filter_item_group, parent, false)
        val itemViewHolder = EbkOrderListFilterViewHolder(view)
        return itemViewHolder
    }

    fun bindFilterItem(holder: EbkOrderListFilterViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The nullable cast lets a null item through, and such a row shows no text, is not
        // selected and shows the down arrow.
        val filterBean: EbkOrderListFilterEntity? = getItem(position) as EbkOrderListFilterEntity?
        val itemView: View? = holder.itemView
        val layoutParams: ViewGroup.LayoutParams? = itemView?.layoutParams
        if (layoutParams != null) {
            // Each filter takes an equal share of the screen width
            val itemWidth: Int = DensityUtils.getScreenWidth() / itemCount
            layoutParams.width = itemWidth
        }
        val filterTextTv: AppCompatTextView? = holder.filterTextTv
        filterTextTv?.setText(if (filterBean != null) filterBean.text else null)
        holder.itemView?.isSelected = if (filterBean != null) filterBean.isSelected else false
        val isSelected: Boolean = if (filterBean != null && filterBean.isSelected) true else false
        if (isSelected) {
            // The up arrow marks the selected filter, and the down arrow marks all the others.
            ViewUtils.setImageResource(holder.filterArrowImg, R.mipmap.arrow_up)
        } else {
            ViewUtils.setImageResource(holder.filterArrowImg, R.mipmap.arrow_down)
        }
        // Selecting a filter clears all others; clicking the selected one deselects it
        holder.itemView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (data.isEmpty()) {
                    return
                }
                // This has to be read before the loop below, because the loop also clears this
                // entity's flag; without it, every click would select the filter and none would
                // deselect it.
                val isCurrentSelected: Boolean = if (filterBean != null) filterBean.isSelected else false
                for (itemBean in data) {
                    (itemBean as EbkOrderListFilterEntity).isSelected = false
                }
                filterBean?.isSelected = !isCurrentSelected
                // Rebinds every row, so each arrow and selected state matches the new flags.
                notifyDataSetChanged()
                val itemClickListener: EbkRecyclerAdapter.OnRecyclerViewItemClickListener? = this@EbkOrderListFilterRecyclerAdapter.mOnRecyclerViewItemClickListener
                if (itemClickListener != null) {
                    // The listener receives the position captured when this row was bound, and it
                    // runs after the flags have already changed.
                    itemClickListener.onItemClick(holder.itemView, position)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkOrderListFilterViewHolder {
        return createFilterViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        bindFilterItem(holder as EbkOrderListFilterViewHolder, position)
    }
}
