/*
 * Supplies six placeholder entries for the data center card, each with -- as its first and last
 * values, a display title and a link. The list is built once, on first access of the object, so
 * the titles reflect what EbkSharkHelper returns at that moment. getMockData hands out that same
 * list each time, so a change made by one caller is seen by the next.
 */
package com.ctrip.minotro.aphone.ui.home.card.datacenter

import com.Hotel.MinoTro.sender.model.response.dto.RealTimeDataBFFDto
import com.android.app.helper.EbkSharkHelper

import kotlin.jvm.JvmStatic

/**
 * 数据中心卡片的占位数据
 */
object DataCenterCardMockData {
    val mockList: ArrayList<RealTimeDataBFFDto> = ArrayList<RealTimeDataBFFDto>().apply{
        add(RealTimeDataBFFDto("--",
            EbkSharkHelper.getNativeString("key.ebk.native.homePage.UV", "APP访客"),
            "ctripebk://wireless/statistics/realTime", "--"
        ))
        add(RealTimeDataBFFDto("--",
            EbkSharkHelper.getNativeString("key.ebk.native.home.orderAmount", "预订销售额"),
            "ctripebk://wireless/statistics/realTime", "--"
        ))
        add(RealTimeDataBFFDto("--",
            EbkSharkHelper.getNativeString("key.ebk.native.homePage.HotelRating", "点评"),
            "ctripebk://wireless/statistics/reviewAnalysis", "--"
        ))
        add(RealTimeDataBFFDto("--",
            EbkSharkHelper.getNativeString("key.ebk.native.homePage.OccupiedRooms", "在店间夜"),
            "ctripebk://wireless/statistics/realTime", "--"
        ))
        add(RealTimeDataBFFDto("--",
            EbkSharkHelper.getNativeString("key.ebk.native.home.orderQuantity", "预订订单量"),
            "ctripebk://wireless/statistics/realTime", "--"
        ))
        // Unlike the other entries, the title PSI is fixed rather than looked up, and the link is
        // a path instead of a scheme URL.
        add(RealTimeDataBFFDto("--", "PSI",
            "/rn/rn_ebkDataCenter/ebk_DataCenter/PSIHomePage", "--"
        ))
    }

    @JvmStatic
    fun getMockData(): ArrayList<RealTimeDataBFFDto> = mockList
}
