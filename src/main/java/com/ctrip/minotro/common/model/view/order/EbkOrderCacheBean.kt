/*
 * Keeps, in one view model, the order lists loaded so far and the query requests that fetch them,
 * split into an unprocessed group, an un-arrived group and an all-orders group. Callers read a
 * request through getOrderListReq, send it, and feed each returned page into setOrderList, which
 * appends it to the matching list or first clears that list when a reset is asked for. The filter
 * getters turn string resources into ActionSheetChooseEntity options that carry the value each
 * choice maps to. The business filter also reads the chosen hotels from EbkHotelInfoHelper, so its
 * result changes whenever that choice changes.
 */
package com.ctrip.minotro.common.model.view.order

import androidx.core.util.Pair

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.AllicanceName
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderListFilterEntity
import com.Hotel.MinoTro.sender.model.entity.order.FormType
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity
import com.Hotel.MinoTro.sender.model.entity.order.OrderQueryCondition
import com.Hotel.MinoTro.sender.model.entity.order.QueryCustemFilter
import com.Hotel.MinoTro.sender.model.entity.order.QueryDateType
import com.Hotel.MinoTro.sender.model.entity.order.QueryOrderByField
import com.Hotel.MinoTro.sender.model.entity.order.QueryOrderStatus
import com.Hotel.MinoTro.sender.model.entity.order.QueryPageData
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest
import com.android.common.model.ActionSheetChooseEntity
import com.android.common.model.EbkKeyValue
import com.android.common.utils.StringUtils
import com.android.common.utils.getStringArrayEx
import com.android.common.utils.getStringEx
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.model.view.EbkViewModelKt

import java.util.Calendar

class EbkOrderCacheBean : EbkViewModelKt() {

    /** UnProcessOrder */
    val unProcessOrderList: ArrayList<OrderListEntity> = ArrayList()
    /**
     * The unprocessed list and its request are public and are not reached through getOrderList,
     * getOrderListReq or setOrderList, so callers fill and page them directly.
     */
    val orderListReqForUnProcess: QueryUnProcessOrderListRequest = QueryUnProcessOrderListRequest()

    /** UnArriveOrder */
    private val orderListForUnArrive: ArrayList<OrderListEntity> = ArrayList()
    /**
     * Each lazy request is built once on first access and the same instance is returned
     * afterwards, so a pageIndex or filter a caller writes into it stays for the life of this
     * object.
     */
    val orderListReqForUnArrive: QueryOrderListRequest by lazy {
        QueryOrderListRequest().apply {
            orderQueryCondition = OrderQueryCondition().apply {
                queryDateType = QueryDateType.ALL
                formType = FormType.Valid
                queryOrderStatus = QueryOrderStatus.All
                queryCustemFilter = QueryCustemFilter.UnCheckIn
                pageInfo = QueryPageData().apply {
                    pageIndex = 0
                    orderBy = QueryOrderByField.Arrival
                }
            }
        }
    }
    /**
     * This request differs from orderListReqForUnArrive only in asking for the TodayCheckIn custom
     * filter, and getOrderListReq never returns it.
     */
    val orderListReqForTodayCheckIn: QueryOrderListRequest by lazy {
        QueryOrderListRequest().apply {
            orderQueryCondition = OrderQueryCondition().apply {
                queryDateType = QueryDateType.ALL
                formType = FormType.Valid
                queryOrderStatus = QueryOrderStatus.All
                queryCustemFilter = QueryCustemFilter.TodayCheckIn
                pageInfo = QueryPageData().apply {
                    pageIndex = 0
                    orderBy = QueryOrderByField.Arrival
                }
            }
        }
    }
    var todayArrivalSelect = false

    /** AllOrder */
    private val orderListForAll: ArrayList<OrderListEntity> = ArrayList()
    /**
     * Unlike the un-arrived requests, this one takes FormType.All, applies no custom filter and
     * leaves orderBy unset.
     */
    val orderListReqForAll: QueryOrderListRequest by lazy {
        QueryOrderListRequest().apply {
            orderQueryCondition = OrderQueryCondition().apply {
                queryDateType = QueryDateType.ALL
                formType = FormType.All
                queryOrderStatus = QueryOrderStatus.All
                queryCustemFilter = QueryCustemFilter.None
                pageInfo = QueryPageData().apply {
                    pageIndex = 0
                }
            }
        }
    }
    /**
     * No method in this class reads these two date filters; they only hold the values callers
     * store in them.
     */
    var filterQueryDate4Type: EbkKeyValue<QueryDateType>? = null
    var filterQueryDate4Date: EbkKeyValue<Pair<Calendar, Calendar>>? = null
    var filterChannelType: String = "C"
        set(value) {
            field = value
        }
    /** 过滤条件 */
    var currFilterEntity: EbkOrderListFilterEntity? = null

    /**
     * The getter builds a new list on every read, from the hotels chosen at that moment.
     */
    val filterBusinessList: List<ActionSheetChooseEntity<List<Int>>>
        get() {
            val list: MutableList<ActionSheetChooseEntity<List<Int>>> = ArrayList()
            val hotelBelongToes = chooseHotelBelongTo()
            // HTL and HPP share a single option whose ids cover hotels in either group.
            if (hotelBelongToes.contains("HTL")
                    || hotelBelongToes.contains("HPP")) {
                // Ids come from each hotel's trimmed HotelCode; a code that is not a whole number
                // is dropped, so " 123 " gives 123 while "A1" gives nothing.
                list.add(ActionSheetChooseEntity<List<Int>>(getStringEx(R.string.order_FilterBusiness_HTLorHPP)).apply {
                    this.contentObj = chooseHotelIdsForHotelBelongTo("HTL", "HPP")
                })
            }
            if (hotelBelongToes.contains("PKG")) {
                list.add(ActionSheetChooseEntity<List<Int>>(getStringEx(R.string.order_FilterBusiness_Pkg)).apply {
                    this.contentObj = chooseHotelIdsForHotelBelongTo("PKG")
                })
            }
            if (hotelBelongToes.contains("COP")) {
                list.add(ActionSheetChooseEntity<List<Int>>(getStringEx(R.string.order_FilterBusiness_Cop)).apply {
                    this.contentObj = chooseHotelIdsForHotelBelongTo("COP")
                })
            }
            // A "not limited" entry carrying every chosen hotel id is put first only when at least
            // two groups are offered. For example, hotels in HTL and PKG give two options, which
            // grow to three; hotels only in HTL and HPP give one option.
            if (list.size >= 2) {
                list.add(0, ActionSheetChooseEntity<List<Int>>(getStringEx(R.string.order_FilterBusiness_NotLimited)).apply {
                    this.contentObj = EbkHotelInfoHelper.getChooseHotelIds()
                })
                return list
            }
            // With fewer than two options the getter returns an empty list rather than the single
            // option.
            return ArrayList()
        }
    val filterStatusList: List<ActionSheetChooseEntity<QueryOrderStatus>>
        get() {
            // A missing string array gives an empty option list instead of a failure.
            val stringArray = getStringArrayEx(R.array.order_FilterStatus_Array) ?: arrayOf()
            val list: MutableList<ActionSheetChooseEntity<QueryOrderStatus>> = ArrayList(stringArray.size)
            for (s in stringArray) {
                // When filterChannelType is anything other than "C", the Changed entry is skipped,
                // so the list is one shorter.
                if (filterChannelType != "C") {
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_Changed))) {
                        continue
                    }
                }
                // Each option starts as QueryOrderStatus.All, so a resource string that matches
                // none of the known labels still filters as All.
                list.add(ActionSheetChooseEntity<QueryOrderStatus>(s, QueryOrderStatus.All).let {
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_NotLimited))) {
                        it.contentObj = QueryOrderStatus.All
                    }
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_UnProcess))) {
                        it.contentObj = QueryOrderStatus.Unprocess
                    }
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_Confirm))) {
                        it.contentObj = QueryOrderStatus.Accepted
                    }
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_Changed))) {
                        it.contentObj = QueryOrderStatus.Changed
                    }
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_Reject))) {
                        it.contentObj = QueryOrderStatus.Rejected
                    }
                    if (StringUtils.isEquals(s, getStringEx(R.string.order_FilterStatus_Cancel))) {
                        it.contentObj = QueryOrderStatus.Canceled
                    }
                    it
                })
            }
            // A read-only copy is returned, so adding to the result cannot change later reads.
            return list.toList()
        }
    val filterTypeList: List<ActionSheetChooseEntity<FormType>>
        get() {
            // Labels are matched against their string resources by text, so every entry of the
            // array must equal one of these resources exactly, or it keeps FormType.All.
            val stringArray = getStringArrayEx(R.array.order_FilterType_Array) ?: arrayOf()
            return stringArray.map { item ->
                ActionSheetChooseEntity<FormType>(item, FormType.All).let {
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_not_limited))) {
                        it.contentObj = FormType.All
                    }
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_new))) {
                        it.contentObj = FormType.N
                    }
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_modify))) {
                        it.contentObj = FormType.M
                    }
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_delay))) {
                        it.contentObj = FormType.D
                    }
                    // The generic cancel string is the label that maps to FormType.C.
                    if (StringUtils.isEquals(item, getStringEx(R.string.cancel))) {
                        it.contentObj = FormType.C
                    }
                    it
                }
            }.toList()
        }
    val filterWebsiteList: List<ActionSheetChooseEntity<AllicanceName>>
        get() {
            val stringArray = getStringArrayEx(R.array.order_FilterWebsite_Array) ?: arrayOf()
            return stringArray.map { item ->
                ActionSheetChooseEntity<AllicanceName>(item).let {
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_qunar))) {
                        it.contentObj = AllicanceName.qunar
                    }
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_elong))) {
                        it.contentObj = AllicanceName.elong
                    }
                    if (StringUtils.isEquals(item, getStringEx(R.string.order_type_ctrip))) {
                        it.contentObj = AllicanceName.ctrip
                    }
                    it
                }
            }.toList()
        }

    /** 获取、设置订单列表 */

    fun getOrderList(isUnArriveTypeOrder: Boolean = false): ArrayList<OrderListEntity> {
        // With the default false, callers get the all-orders list; the live list is returned, so
        // changes the caller makes show up in this cache.
        return if (isUnArriveTypeOrder) orderListForUnArrive else orderListForAll
    }

    fun getOrderListReq(isUnArriveTypeOrder: Boolean = false): QueryOrderListRequest {
        return if (isUnArriveTypeOrder) orderListReqForUnArrive else orderListReqForAll
    }

    /**
     * Pages are appended in the order they arrive, so the caller must pass reset as true for the
     * first page of a new query, or old rows stay in front of the new ones.
     */
    fun setOrderList(isUnArriveTypeOrder: Boolean = false, reset: Boolean = false, orderList: List<OrderListEntity>? = null) {
        if (reset) {
            if (isUnArriveTypeOrder) {
                orderListForUnArrive.clear()
            } else {
                orderListForAll.clear()
            }
        }
        // The reset comes before this check, so reset with a null or empty list simply empties the
        // chosen list.
        if (orderList.isNullOrEmpty()) {
            return
        }
        if (isUnArriveTypeOrder) {
            orderListForUnArrive.addAll(orderList)
        } else {
            orderListForAll.addAll(orderList)
        }
    }

    /** the business groups (HotelBelongTo) of the chosen hotels, each once */
    private fun chooseHotelBelongTo(): List<String> =
        EbkHotelInfoHelper.getChooseHotels().mapNotNull { it.HotelBelongTo }.distinct()

    /** the codes of the chosen hotels that belong to one of the given business groups */
    private fun chooseHotelIdsForHotelBelongTo(vararg belongTo: String): List<Int> =
        EbkHotelInfoHelper.getChooseHotels()
            .filter { it.HotelBelongTo in belongTo }
            .mapNotNull { it.HotelCode?.trim()?.toIntOrNull() }
}
