/*
 * Holds the bundle URLs for the main tabs and picks the CRN or the Xtaro set at call time. The
 * const URLs are fixed literals. The @JvmField values are built once, when the object first
 * initializes, and embed the auto-test flag or a serialized CRNCommonRequest as they were at that
 * moment. The selector functions read the refactor switch on every call, so a switch change takes
 * effect on the next call but does not rebuild those fixed strings.
 */
package com.ctrip.minotro.common.constant

import com.android.common.utils.JSONUtils
import com.ctrip.ebooking.common.BaseInit
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import kotlin.jvm.JvmField

/**
 * Crncurl的主选项卡
 */
object MainTabCRNURL {

    /**
     * Xtaro选项卡/顶部查询(订单列表)网址
     */
    const val XTARO_ORDER_TAB_URL: String =
        "/rn_xtaro_ebk_order/main.js?CRNModuleName=xtaro-htl-ebk-order&CRNType=1&isHideNavBar=YES&pageName=orderListPage"

    /**
     * Xtaro选项卡/日历(价格+房态-日历)网址
     */
    const val XTARO_ROOM_INFO_CALENDAR_TAB_URL: String =
        "/rn_xtaro_ebk_roomInfo/main.js?CRNModuleName=xtaro-htl-ebk-roomInfo&CRNType=1&isHideNavBar=YES&pageName=calendar"

    /**
     * Xtaro选项卡/我的网址
     */
    const val XTARO_MINE_TAB_URL: String =
        "/rn_xtaro_ebk_mine/main.js?CRNModuleName=xtaro-htl-ebk-mine&CRNType=1&isHideNavBar=YES&pageName=minePage"

    /**
     * imURL returns this instead of the Moments page when the refactor is enabled.
     */
    const val IM_HOME_TAB_URL: String =
        "/rn_ct_ebkImHome/main.js?CRNModuleName=ct_im_list&pageName=IMListPage&CRNType=1&isHideNavBar=YES&hideDefaultLoading=YES"

    /**
     * CRN pages select their screen with initial_page, while the Xtaro pages use pageName.
     */
    const val MINE_TAB_URL: String =
        "/rn_ebkMine/main.js?CRNModuleName=ebk_Mine&CRNType=1&isHideNavBar=YES&initial_page=MinePage"

    /**
     * 应用主页选项卡网址
     */
    @JvmField
    val HOME_TAB_URL: String =
        "/rn_ebkHome/main.js?CRNModuleName=ebk_Home&CRNType=1&isHideNavBar=YES&initial_page=HomePage&isAutoTest=${BaseInit.isStringUtilsUsable()}"

    /**
     * Xtaro主选项卡后的网址
     */
    @JvmField
    val XTARO_HOME_TAB_URL: String =
        "/rn_xtaro_ebk_home/main.js?CRNModuleName=xtaro-htl-ebk-home&CRNType=1&isHideNavBar=YES&pageName=homePage&isAutoTest=${BaseInit.isStringUtilsUsable()}"

    /**
     * 应用程序订单选项卡网址
     */
    @JvmField
    val ORDER_TAB_URL: String =
        "/rn_ebkOrder/main.js?CRNModuleName=ebk_Order&CRNType=1&isHideNavBar=YES&initial_page=OrderListPageTab&isNewTab=1&request=" + JSONUtils.toJson(
            EbkCRNJumpHelper.CRNCommonRequest()
        )

    /**
     * 应用房间信息选项卡网址
     */
    @JvmField
    val ROOM_INFO_TAB_URL: String =
        "/rn_ebkRoomInfo/main.js?CRNModuleName=ebk_RoomInfo&CRNType=1&isHideNavBar=YES&initial_page=RoomPriceStatusPageV2&isNewTab=1&request=" + JSONUtils.toJson(
            EbkCRNJumpHelper.CRNCommonRequest()
        )

    /**
     * 动态选项卡网址
     */
    private val MOMENTS_TAB_URL: String =
        "/rn_ebkMoments/main.js?CRNModuleName=ebk_Moments&CRNType=1&isHideNavBar=YES&initial_page=MessageTabPage&request=" + JSONUtils.toJson(
            EbkCRNJumpHelper.CRNCommonRequest()
        )

    /**
     * 获取动态选项卡网址
     *
     * @return [String]
     */
    fun getMomentsTabUrl(): String {
        // MOMENTS_TAB_URL is private, so callers outside the object reach it only through this
        // getter.
        return MOMENTS_TAB_URL;
    }

    /**
     * Tab URLs as the main screen picks them: the Xtaro page when the refactor is enabled, the
     * CRN page otherwise.
     */
    fun homeURL(): String = if (EBKRefactorUtil.isRefactorEnabled()) XTARO_HOME_TAB_URL else HOME_TAB_URL

    /**
     * Only the CRN order URL carries a JSON request parameter; the Xtaro one is a plain literal.
     */
    fun orderURL(): String = if (EBKRefactorUtil.isRefactorEnabled()) XTARO_ORDER_TAB_URL else ORDER_TAB_URL

    /**
     * Both candidates open the room-status calendar, and as with orders only the CRN one appends
     * the serialized request.
     */
    fun calendarURL(): String = if (EBKRefactorUtil.isRefactorEnabled()) XTARO_ROOM_INFO_CALENDAR_TAB_URL else ROOM_INFO_TAB_URL

    /**
     * With the refactor off, the IM slot shows the Moments page rather than the IM home list.
     */
    fun imURL(): String = if (EBKRefactorUtil.isRefactorEnabled()) IM_HOME_TAB_URL else getMomentsTabUrl()
}
