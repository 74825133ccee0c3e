package com.ctrip.minotro.common.constant

/**
 * 事件常量
 */
object EventKey {

    /**
     * 刷新日历事件: refresh_calendar
     */
    const val REFRESH_CALENDAR_EVENT: String = "refresh_calendar"

    /**
     * 显示底部导航返回顶部事件: show_tab_bar_back_to_top
     */
    const val SHOW_TAB_BAR_BACK_TO_TOP_EVENT: String = "show_tab_bar_back_to_top"

    /**
     * 重置底部导航图片事件: reset_tab_bar_image
     */
    const val RESET_TAB_BAR_IMAGE_EVENT: String = "reset_tab_bar_image"

    /**
     * 切换底部导航监听
     */
    const val CHANGE_TAB_BAR_EVENT: String = "change_tab_bar";

    /**
     * 刷新免费直播课数据
     */
    const val REFRESH_FREE_LIVE_COURSES_EVENT: String = "ebk_app_refresh_free_live_courses";
}
