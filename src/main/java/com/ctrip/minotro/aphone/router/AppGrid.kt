/*
 * Declares 24 constants from Sign_In to FamilyRoom, plus a changeQuickRedirect field that starts
 * as null. valueOf must match each name's mixed-case spelling exactly. The listed order sets each
 * ordinal, so inserting an entry shifts the ordinal of every entry after it.
 */
package com.ctrip.minotro.aphone.router

import com.meituan.robust.ChangeQuickRedirect

enum class AppGrid {
    Sign_In,
    ORDER_PROCESS, //订单流程
    ROOM_STATUS,
    ROOM_PRICE,
    Quick_Pay,
    AUDIT,
    ACC_COMMISSION_CHECK,
    SalesPromotion,  //营销专区
    Data_Center,
    ORDER_STATISTIC,
    QRCode_CheckIn,
    HOTEL_FEEDBACK,
    NEWHOTEL,
    NEWHOTEL2,
    HOTEL_COLLEGE,
    Incentive_Mall, //激励商城
    Service_Market, //服务市场
    Hotel_Contact, //酒店联系人
    Hotel_Sign_Center,
    Honesty_Score, //诚信分
    Contract_Manage, //合同管理
    HotelMall, //酒店商城
    HotelLoan,  //酒店贷款
    FamilyRoom;

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
