/*
 * Keeps the calendar tab's label in step with the refactor switch, choosing between a localized
 * resource string and a fixed Chinese label.
 */
package com.ctrip.minotro.common.constant

import com.Hotel.MinoTro.R
import com.android.common.utils.StringUtils
import com.ctrip.minotro.common.extensions.getAppStringById
import com.ctrip.minotro.common.utils.EBKRefactorUtil

/**
 * 主标签管理
 */
object EMainTabManager {

    /**
     * Refresh日历选项卡文本
     *
     * @param tab 选项卡类型
     */
    fun refreshCalendarTabText(tab: EMainTab) {
        try {
            if (tab != EMainTab.CALENDAR) return
            val calendarTabText = getCalendarTabText()
            // Assigns only when the text changes, so repeated refreshes leave an equal label
            // untouched. Other tabs already returned early above.
            if (!StringUtils.equalsStr(calendarTabText, tab.showText, true)) {
                tab.showText = calendarTabText
            }
        } catch (ignore: Exception) { }
    }

    fun getCalendarTabText(): String {
        return if (EBKRefactorUtil.isRefactorEnabled()) {
            R.string.key_ebk_native_home_tabbar_roominfo.getAppStringById("5109017")
        } else {
            "房态"
        }
    }
}
