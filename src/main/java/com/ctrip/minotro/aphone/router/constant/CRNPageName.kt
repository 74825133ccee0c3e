/*
 * Holds string constants for CRN screens: a route path with the same text as
 * RouterPath.CRN_ROUTER, a key string, a switch-account value and the module names of separate
 * business pages. There is no logic or state, only values read by other code.
 */
package com.ctrip.minotro.aphone.router.constant

/**
 * CRN页面名称
 */
object CRNPageName {
    /**
     * CRN 路由路径
     */
    const val CRN_ROUTE_PATH = "/crn/router"
    const val CRN_PAGE_KEY = "moduleName"
    const val SWITCH_ACCOUNT = "switchAccount"

    /**
     * 定义好各业务CRN moduleName
     */
    const val CRN_PAGE_BUSINESS_HOME = "businessHomePage"
    /**
     * Names here mix lower camel case (businessHomePage) and upper camel case
     * (ServiceMarketMainPage), so the case of a new value cannot be derived from its neighbours
     * and has to be copied as given.
     */
    const val CRN_PAGE_SERVICE_MARKET_MAIN_PAGE = "ServiceMarketMainPage"
    const val CRN_PAGE_HOTEL_INFO_HOME = "hotelInfoHome"

    /** 酒店定价 */
    const val CRN_PAGE_ROOMINFO = "roomInfo"

    const val CRN_PAGE_MALL = "mall"
    const val CRN_PAGE_PYRAMID = "pyramid"
    const val CRN_PAGE_BUSINESS = "business"
    const val CRN_PAGE_QRCODE_CHECK_IN_PROTOCOL = "scanQRCodeBookingProtocol"

    /** 酒店二维码选房*/
    const val CRN_PAGE_QRCODE_CHECK_IN = "scanQRCodeBooking"
    const val CRN_PAGE_INCOME_EXPENSES = "IncomeAndExpenses"
    const val CRN_PAGE_HOTEL_APTITUDE = "hotelAptitude"

    /** 实时数据*/
    const val CRN_PAGE_REAL_TIME = "RealTimePage"

    /** 数据汇总*/
    const val CRN_PAGE_BUSINESS_SUMMARY = "BusinessSummaryPage"

    /** 自动接单设置 */
    const val CRN_PAGE_AUTO_ORDER_SETTING = "SettingAutoOrderPage"
    const val CRN_PAGE_TASK_OPTIMIZE_PAGE = "TaskOptimizePage"

    const val CRN_PAGE_SALE_PROMOTION = "salePromotion"
    const val CRN_PAGE_INVEST_ACCOUNT = "InvestAccountPage"

    const val CRN_PAGE_SEND_ORDER = "sendOrder"

    const val CRN_PAGE_WIFI_SERVICE = "WiFiService"

    /** 竞对管理 */
    const val CRN_PAGE_COPETITOR_MANAGER = "CompetitorManagerPage"

    /** 竞对分析 */
    const val CRN_PAGE_COMPETITION = "competition"

    /**
     * 竞对设置
     */
    const val CRN_PAGE_SETTING = "setting"

    const val CRN_PAGE_ORDER_DETAIL = "orderDetail"
    /**
     * Differs from CRN_PAGE_ORDER_DETAIL (orderDetail) in both text and case, so the two are
     * separate values and are not interchangeable.
     */
    const val CRN_PAGE_ORDER_DETAIL_PAGE = "OrderDetailPage"

    /**
     * 评论分析
     */
    const val CRN_PAGE_REVIEW_ANALYSIS = "ReviewAnalysis"
    const val CRN_PAGE_ORDER_OPERATION_GUIDE = "orderOperationGuide"
}
