/*
 * Applies a confirmed date filter to the order list: it stores the chosen date type and range on
 * the fragment's data, copies them into the list request's query condition, and sets the filter
 * tab's label. It then refreshes the tab list, closes the filter panel and reloads the orders.
 * Either return path runs these three steps in the same order.
 */
package com.ctrip.minotro.aphone.ui.order

import androidx.core.util.Pair
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.QueryDateType
import com.android.common.model.EbkKeyValue
import com.android.common.utils.getStringEx
import com.android.common.utils.time.TimeUtils
import java.util.Calendar

class EbkOrderListFilterDateListener(
        private val fragment: EbkOrderListFragment): EbkOrderListFragment.IDateData{

    override fun onDateSelected(dateRange: Pair<Calendar, Calendar>, queryDateType: QueryDateType, close: Boolean) {
        fragment.trackFilterClick(R.string.click_order_list_filter_date_sure)
        val type = EbkKeyValue.create("日期不限", queryDateType)
        val date = EbkKeyValue.create("不限日期", dateRange)
        fragment.data?.filterQueryDate4Type = type
        fragment.data?.filterQueryDate4Date = date
        // A missing key-value pair or a missing value falls back to QueryDateType.ALL, so the
        // request always carries a date type.
        fragment.data?.orderListReqForAll?.orderQueryCondition?.queryDateType = type?.value as QueryDateType? ?: QueryDateType.ALL
        val value = date?.value as Pair<Calendar, Calendar>?
        if (value?.first != null && value.second != null) {
            fragment.data?.orderListReqForAll?.orderQueryCondition?.dateStart = TimeUtils.formatDate(value.first)
            fragment.data?.orderListReqForAll?.orderQueryCondition?.dateEnd = TimeUtils.formatDate(value.second)
        } else {
            fragment.data?.orderListReqForAll?.orderQueryCondition?.dateStart = null
            fragment.data?.orderListReqForAll?.orderQueryCondition?.dateEnd = null
        }
        // A confirmed range shows its stay dates on the filter tab
        if (close && !fragment.data?.orderListReqForAll?.orderQueryCondition?.dateStart.isNullOrBlank() && !fragment.data?.orderListReqForAll?.orderQueryCondition?.dateEnd.isNullOrBlank()) {
            val dateStartCld = TimeUtils.toCalendar(fragment.data?.orderListReqForAll?.orderQueryCondition?.dateStart, "yyyy-MM-dd")
            val dateEndCld = TimeUtils.toCalendar(fragment.data?.orderListReqForAll?.orderQueryCondition?.dateEnd, "yyyy-MM-dd")
            fragment.data?.currFilterEntity?.text = getStringEx(R.string.orderDetail_StayDate, TimeUtils.formatMilliseconds(dateStartCld, "MM/dd"), TimeUtils.formatMilliseconds(dateEndCld, "MM/dd"))
            fragment.filterTabRecyclerAdapter.notifyDataSetChanged()
            fragment.showFilterPanel(null, false)
            fragment.loadService(false)
            return
        }
        // Without a confirmed range, a blank key restores the tab's own type as its label;
        // otherwise the key text is shown.
        if (date?.key.isNullOrBlank())
            fragment.data?.currFilterEntity?.text = fragment.data?.currFilterEntity?.type
        else
            fragment.data?.currFilterEntity?.text = date?.key.toString()
        fragment.filterTabRecyclerAdapter.notifyDataSetChanged()
        fragment.showFilterPanel(null, false)
        fragment.loadService(false)
    }
}
