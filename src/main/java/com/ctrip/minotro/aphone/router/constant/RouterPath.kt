/*
 * Collects route path strings, each built by joining a private group prefix such as /homepage or
 * /statistics with a page segment, so changing a prefix moves every path built from it. Because
 * every member is a const val, the results can be used where constants are required, such as
 * annotation arguments. Some public entries resolve to the same text; for example, S_REALTIME and
 * STATISTICS_REAL_TIME are both /statistics/realTime.
 */
package com.ctrip.minotro.aphone.router.constant

/**
 * Router路由路径管理
 *
 */
object RouterPath {

    /**
     * 调试子模块
     */
    private const val DEBUG_PATH = "/debug"
    const val DEBUG_DEV = "${DEBUG_PATH}/env"

    /**
     * 登陆
     */
    private const val LOGIN_PATH = "/login"
    const val LOGIN_LOGIN = "${LOGIN_PATH}/login"

    /**
     * 首页
     */
    private const val HOMEPAGE_PATH = "/homepage"

    const val HOMEPAGE_ROLE_SELECT = "${HOMEPAGE_PATH}/roleSelect"

    const val HOMEPAGE_ALL_GRID = "${HOMEPAGE_PATH}/allGrid"

    const val HOMEPAGE_EDIT_TOOL = "${HOMEPAGE_PATH}/editTool"

    /** 快捷收款 */
    const val HOMEPAGE_QUICK_PAY = "${HOMEPAGE_PATH}/quickPay"

    /** 订单列表 */
    const val HOMEPAGE_ORDER_LIST = "${HOMEPAGE_PATH}/orderList"

    /** 团购订单 */
    const val HOMEPAGE_GROUP_BUY = "${HOMEPAGE_PATH}/groupBuy"

    /** 点评 */
    const val HOMEPAGE_COMMENT = "${HOMEPAGE_PATH}/comment"

    /** 实时数据 */
    const val HOMEPAGE_STATISTICS = "${HOMEPAGE_PATH}/statistics"

    /** 财务报表 */
    const val HOMEPAGE_FINANCIAL_MANAGEMENT = "$HOMEPAGE_PATH/financial"

    /** 工作台 */
    const val HOMEPAGE_WORK_TABLE = "${HOMEPAGE_PATH}/workTable"

    /** 房价日历 */
    const val HOMEPAGE_ROOM_PRICE = "${HOMEPAGE_PATH}/roomPrice"

    /**
     * 子模块
     */
    private const val HOTELINFO_PATH = "/hotelInfo"

    const val HOTELINFO_PHOTO_MANAGE = "$HOTELINFO_PATH/photoManage"

    /**
     * 房型
     */
    private const val S_ROOMTYPE_PATH = "/roomtype"

    /**
     * Joins two prefixes, giving /homepage/roomtype; S_ROOMTYPE_PATH is not used anywhere else.
     */
    const val S_ROOMTYPE = "$HOMEPAGE_PATH$S_ROOMTYPE_PATH"

    /**
     * 房价
     */
    private const val S_ROOMPRICE_PATH = "/roomInfo"

    /**
     * Built from HOMEPAGE_PATH rather than S_ROOMPRICE_PATH, so it resolves to
     * /homepage/roomPrice, the same text as HOMEPAGE_ROOM_PRICE.
     */
    const val S_ROOMPRICE = "$HOMEPAGE_PATH/roomPrice"

    /**
     * This is the only use of S_ROOMPRICE_PATH, and it gives /roomInfo/bulkPriceChange.
     */
    const val ROOMPRICE_ROOM_INFO = "$S_ROOMPRICE_PATH/bulkPriceChange"

    /**
     * 统计分析
     */
    private const val STATISTICS_PATH = "/statistics"

    /** 统计分析 */
    const val S_STATISTICS_ANALYSIS = "$STATISTICS_PATH/statisticsAnalysis"

    /** 交易流水 */
    const val S_RECHARGE = "$STATISTICS_PATH/recharge"

    /** 查看账户 */
    const val S_ACCOUNT = "$STATISTICS_PATH/account"

    /** 选择酒店 */
    const val S_SELECTHOTEL = "$STATISTICS_PATH/SelectHotelFromCPT"

    /** 房型分析 */
    const val S_ROOMANALYSIS = "$STATISTICS_PATH/roomAnalysis"

    /** 实时数据 */
    const val S_REALTIME = "$STATISTICS_PATH/realTime"

    /** 竞对分析 H5 */
    const val STATISTICS_COMPETITION = "$STATISTICS_PATH/competition"

    /**
     * 竞对分析 Native
     */
    const val STATISTICS_COMPETITION_NATIVE = "/native$STATISTICS_PATH/competition"

    /** 实时数据 */
    const val STATISTICS_REAL_TIME = "$STATISTICS_PATH/realTime"

    /** 市场分析 */
    const val STATISTICS_MARKET_VIEW = "$STATISTICS_PATH/marketView"

    /** 直通车推广 */
    const val STATISTICS_THROUGH_TRAIN = "$STATISTICS_PATH/throughTrain"

    /** 储值跳转业务流水列表 */
    const val FINANCIAL_BILL_LIST = "/financial/billList"

    /**
     * 设置
     */
    private const val SETTING_PATH = "/setting"

    /**
     * Resolves to /setting/order and is the only path built on SETTING_PATH.
     */
    const val S_ORDER = "$SETTING_PATH/order"   //设置-订单

    /**
     * 订单详情
     */
    private const val ORDER_DETAIL_PATH = "/orderDetail"

    const val ORDER_DETAIL_HISTORY = "$ORDER_DETAIL_PATH/history"

    /**
     * CRN
     */
    const val CRN_ROUTER = "/crn/router"

    /**
     * web
     */
    const val WEB_COMMON = "/web/common"

    /**
     *  ct模块
     */
    private const val CT_PATH = "/ct"
    /**
     * Resolves to /ct/debug, which sits under /ct and not under the /debug prefix used by
     * DEBUG_DEV and CRN_STORAGE_KEYS_MANAGER.
     */
    const val CT_DEBUG = "$CT_PATH/debug"

    /**
     * debug
     */
    private const val PREFIX_DEBUG = "/debug"

    /**
     * PREFIX_DEBUG has the same text as DEBUG_PATH, so this resolves to
     * /debug/crnStorageKeysManager, in the same group as DEBUG_DEV (/debug/env).
     */
    const val CRN_STORAGE_KEYS_MANAGER = "$PREFIX_DEBUG/crnStorageKeysManager"

}
