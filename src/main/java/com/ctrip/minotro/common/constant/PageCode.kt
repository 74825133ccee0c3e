package com.ctrip.minotro.common.constant

/**
 * 页码常量
 */
object PageCode {
    /**
     * 首页
     */
    const val HOME_PAGE_CODE: String = "10650092971"

    /**
     * Xtaro应用/首页
     */
    const val XTARO_HOME_PAGE_CODE: String = "10650044780"

    /**
     * Xtaro应用/房态
     */
    const val XTARO_ROOM_STATUS_PAGE_CODE: String = "10650059471"

    /**
     * 订单
     */
    const val ORDER_PAGE_CODE: String = "10650108452"

    /**
     * Xtaro应用/房间信息
     */
    const val XTARO_ROOM_INFO_PAGE_CODE: String = "10650079388"

    /**
     * 单击 拒绝新订单通知 时
     */
    const val REJECT_NEW_ORDER_NOTIFY_CLICK_PAGE_CODE: String = "10651173084"

    /**
     * 确认 拒绝新订单通知 时
     */
    const val REJECT_NEW_ORDER_NOTIFY_CONFIRM_PAGE_CODE: String = "10651175997"

    /**
     * 单击 接受新订单通知 时
     */
    const val ACCEPT_NEW_ORDER_NOTIFY_CLICK_PAGE_CODE: String = "10651174213"

    /**
     * 语言管理页面时
     */
    const val LANGUAGE_MANAGE_PAGE_CODE: String = "10650134400"

    /**
     * 单击 卖家实验通知 时
     */
    const val SELLER_EXPERIMENT_NOTIFY_CLICK_PAGE_CODE: String = "10651173984"

    /**
     * 单击 返回 时
     */
    const val BACK_CLICK_PAGE_CODE: String = "10650134216"
}
