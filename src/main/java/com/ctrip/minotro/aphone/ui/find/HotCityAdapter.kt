/*
 * Shows HotAdapterViewItem rows in two layouts. Items flagged isEmpty become plain type rows, and
 * the rest become content rows with a title, category label, hot badge, end date and address.
 * getItemViewType picks the layout, createItemViewHolder inflates it, and onBindViewHolder fills
 * only content rows. isGroupHeader and getItemTitle compare the titles of neighbouring items so
 * callers can find where each title group starts.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.HotAdapterViewItem
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.StringUtils

class HotCityAdapter(context: Context?) : EbkRecyclerAdapter(context) {

    /**
     * View type codes returned by getItemViewType and matched in createItemViewHolder; any code
     * other than typeViewType gets the content layout.
     */
    private val typeViewType: Int = 0
    private val contentViewType: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkBaseRecyclerViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun getContentViewType(): Int {
        return contentViewType
    }

    fun getTypeViewType(): Int {
        return typeViewType
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): EbkBaseRecyclerViewHolder {
        if (viewType == typeViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_city_type_item, parent, false)
            return TypeViewHolder(view)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_city_content_item, parent, false)
        return ContentViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return if ((getItem(position) as HotAdapterViewItem).isEmpty) typeViewType else contentViewType
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Type rows get only the base class binding.
        if (holder !is ContentViewHolder) return

        val item = getItem(position) as HotAdapterViewItem
        val entity = item.entity

        holder.titleView?.text = entity?.activityName
        // A null entity or type becomes "", which maps to no label, so the tag view is hidden.
        val tagOriginal = entity?.type ?: ""
        val tagText = mapTypeToLabel(tagOriginal)
        if (StringUtils.isEmpty(tagText)) {
            holder.tagView?.visibility = View.GONE
        } else {
            holder.tagView?.visibility = View.VISIBLE
            holder.tagView?.text = tagText
        }
        // The hot badge shows only when hot is exactly the string "1".
        holder.tagHotView?.visibility = if (entity?.hot == "1") View.VISIBLE else View.GONE
        holder.endTimeView?.text = entity?.endDate
        holder.addressView?.text = entity?.address
    }


    /**
     * Maps the server type codes "1", "8" and "4" to display labels; any other code, including "",
     * yields "", which hides the tag.
     */
    fun mapTypeToLabel(type: String): String {
        return when (type) {
            "1" -> "当季热点"
            "8" -> "行业大会"
            "4" -> "教育考试"
            else -> ""
        }
    }

    /**
     * For titles ["A", "A", "B"], positions 0 and 2 are headers and position 1 is not; negative
     * positions are never headers.
     */
    fun isGroupHeader(position: Int): Boolean {
        if (position < 0) return false
        if (position == 0) return true
        val prev = getItemTitle(position - 1)
        return prev != getItemTitle(position)
    }

    fun getItemTitle(position: Int): String {
        // A null item counts as an empty title, so it compares equal to other untitled items.
        val item = getItem(position) as HotAdapterViewItem?
        return item?.title ?: ""
    }


    class TypeViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView)
    class ContentViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
        /**
         * Each lookup may be null if the inflated layout lacks the id, which is why binding uses
         * safe calls.
         */
        val titleView: TextView? = itemView.findViewById(R.id.hot_city_title)
        val tagView: TextView? = itemView.findViewById(R.id.hot_city_tag)
        val tagHotView: View? = itemView.findViewById(R.id.hot_city_tag_hot)
        val endTimeView: TextView? = itemView.findViewById(R.id.hot_city_end_time)
        val addressView: TextView? = itemView.findViewById(R.id.hot_city_address)

    }
}
