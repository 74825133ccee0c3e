/*
 * Shows order filter options as rows where at most one can be selected. Each bind copies the
 * entity's text, enabled and selected flags into the row. It also sets a click listener that
 * clears every entity's selection and flips the clicked one. The listener then redraws all rows
 * and forwards the click to the registered item listener. Selection lives in the entities in data,
 * so the listener sees the updated flags.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderListFilterEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter

class EbkUnArrivalFilterRecyclerAdapter(context: Context) : EbkRecyclerAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFilterHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    fun createFilterHolder(parent: ViewGroup, viewType: Int): EbkUnArrivalFilterHolder {
        return EbkUnArrivalFilterHolder(LayoutInflater.from(context)
                .inflate(R.layout.order_recycle_unarrive_item_group, parent, false))
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        return bindFilterHolder(holder as EbkUnArrivalFilterHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return bindFilterHolder(holder as EbkUnArrivalFilterHolder, position)
    }

    fun bindFilterHolder(holder: EbkUnArrivalFilterHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val filterEntity = getItem(position) as EbkOrderListFilterEntity?

        holder.todayArrivalCount?.text = filterEntity!!.text
        holder.itemView?.isEnabled = filterEntity?.isEnable ?: false
        holder.itemView?.isSelected = filterEntity?.isSelected ?: false
        holder.todayArrivalCount?.isEnabled = filterEntity?.isEnable ?: false
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (data.isEmpty()) return
                // Read before clearing all flags. Example: clicking a selected row clears it,
                // leaving nothing selected. Clicking an unselected row selects only that one.
                val currentState = filterEntity?.isSelected ?: false
                data.forEach { (it as EbkOrderListFilterEntity).isSelected = false }
                filterEntity?.let {
                    it.isSelected = !currentState
                }
                // Every row is redrawn because other entities' flags may have changed too.
                notifyDataSetChanged()
                // The position passed is the one captured when this row was last bound.
                mOnRecyclerViewItemClickListener?.let {
                    it.onItemClick(holder.itemView, position)
                }
            }
        })
    }
}
