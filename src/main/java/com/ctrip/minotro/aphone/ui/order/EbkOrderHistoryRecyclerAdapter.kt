/*
 * Lists history orders, which arrive as group models, as one flat RecyclerView list. setData
 * copies each group's children into subData. It also records in groupIdxData the flat position
 * where each non-empty group starts. getItemCount and binding read only these two lists, so
 * nothing shows until setData has run. Binding shows the order id only on a group's first row,
 * marks the order matching currFormId, and indents dividers inside a group.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.EbkOrderFactory
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderHistoryGroupModel
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderSimpleModel
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.hui.utils.HUIDisplayHelper
import com.android.common.utils.getStringEx
import com.android.common.utils.view.ViewUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal

class EbkOrderHistoryRecyclerAdapter(context: Context, private val currFormId: Long)
    : EbkRecyclerAdapter(context) {

    /**
     * Flat start positions of groups, in ascending order. For example, groups of 2 and 3 orders
     * give subData positions 0 to 4 and groupIdxData [0, 2].
     */
    private val groupIdxData: ArrayList<Int> by lazy { arrayListOf<Int>() }

    private val subData: ArrayList<EbkOrderSimpleModel> by lazy { arrayListOf<EbkOrderSimpleModel>() }

    /**
     * 0dp converts to 0px, so group-start dividers get no left margin. Other rows are indented by
     * 100dp.
     */
    private val normalMargin = HUIDisplayHelper.dp2px(EbkAppGlobal.getApplicationContext(), 0f)
    private val indentMargin = HUIDisplayHelper.dp2px(EbkAppGlobal.getApplicationContext(), 100f)

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getModelAt(position: Int): EbkOrderSimpleModel? = subData.getOrNull(position)

    override fun getItemCount(): Int = subData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createOrderItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindOrderItem(holder as EbkOrderHistoryRecyclerViewHolder, position)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        bindOrderItem(holder as EbkOrderHistoryRecyclerViewHolder, position)
    }

    fun createOrderItemViewHolder(parent: ViewGroup, viewType: Int): EbkOrderHistoryRecyclerViewHolder {
        val orderItemView = LayoutInflater.from(context).inflate(R.layout.order_recycle_order_history_item, parent, false)
        return EbkOrderHistoryRecyclerViewHolder(orderItemView)
    }

    override fun setData(data: List<*>?) {
        super.setData(data)
        subData.clear()
        groupIdxData.clear()
        // Both lists were cleared above, so an empty list leaves zero rows.
        if (this.data.isNotEmpty()) {
            var globalPosition = 0

            this.data.forEach { dayResult ->
                (dayResult as EbkOrderHistoryGroupModel).children.forEachIndexed { idx, it ->
                    val orderModel = it as EbkOrderSimpleModel
                    if (idx == 0) {
                        groupIdxData.add(globalPosition)
                    }
                    ++globalPosition
                    subData.add(orderModel)
                }

            }
        }
    }

    fun bindOrderItem(holder: EbkOrderHistoryRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = getModelAt(position)
        // A null orderID shows as 0. INVISIBLE rather than GONE keeps the id's space on later rows
        // of the group.
        holder.orderIdTv?.text = "${model?.orderID ?: 0L}"
        holder.orderIdTv?.visibility = if(groupIdxData.contains(position)) View.VISIBLE else View.INVISIBLE

        val background: Int = EbkOrderFactory.getOrderTypeBackgroundRes(model?.orderType)
        val resId: Int = EbkOrderFactory.getOrderTypeStringRes(model?.orderType)
        ViewUtils.setBackgroundResource(holder.orderTypeTv, background)
        ViewUtils.setText(holder.orderTypeTv, getStringEx(resId), true)
        holder.orderDateTv?.text = model?.formDateDisplay
        ViewUtils.setText(holder.orderTagSourceTypeTv, model?.ctripSourceTypeDisplay, true)
        // The arrow shows on every order except the current one, and the current tag shows only on
        // it. With no model, the arrow shows and the tag is hidden.
        ViewUtils.setVisibility(holder.arrowImg, model?.run { !(formID == currFormId) } ?: true)
        ViewUtils.setVisibility(holder.currentTagTv, model?.run { formID == currFormId } ?: false)

        // the first item of each group gets a full-width divider, the others are indented
        (holder.bottomDividerImg?.layoutParams as? LinearLayout.LayoutParams)?.leftMargin = if(groupIdxData.contains(position)) normalMargin else indentMargin
        // The divider is hidden on the very first row only.
        holder.bottomDividerImg?.visibility = if(position > 0) View.VISIBLE else View.GONE

        // Only an explicit isUseless of true hides the notice. False, null or a missing model keep
        // it visible.
        holder.validNotifyCv?.visibility = if(model?.isUseless == true) View.INVISIBLE else View.VISIBLE
    }
}
