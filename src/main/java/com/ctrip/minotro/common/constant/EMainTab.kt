/*
 * Lists the app's main tabs, each with its label, CRN page URL, an initial-page flag, a page id
 * and icons for its selected and unselected states. pageId can be reassigned through a setter that
 * the patch proxy can intercept, while newPageId maps each tab to a second, fixed page id.
 */
package com.ctrip.minotro.common.constant

import androidx.annotation.IntegerRes
import com.Hotel.MinoTro.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

enum class EMainTab(
  var showText: String,
  var crnURL: String,
  var isInitPage: Boolean,
  pageIdValue: String,
  @IntegerRes
  var selectedImage: Int,
  @IntegerRes
  var unselectedImage: Int,
) {

  /**
   * HOME is the only entry with isInitPage set to true.
   */
  HOME("首页", MainTabCRNURL.homeURL(), isInitPage = true, pageIdValue = "10650092971", R.mipmap.icon_tab_new_home_active, R.mipmap.icon_tab_new_home_default),
  ORDER("订单", MainTabCRNURL.orderURL(), isInitPage = false, pageIdValue = "10650044780", R.mipmap.icon_tab_new_order_active, R.mipmap.icon_tab_new_order_default),
  CALENDAR("房态", MainTabCRNURL.calendarURL(), isInitPage = false, pageIdValue = "10650059471", R.mipmap.icon_tab_new_rate_active, R.mipmap.icon_tab_new_rate_default),
  IM("消息", MainTabCRNURL.imURL(), isInitPage = false, pageIdValue = "10650108452", R.mipmap.icon_tab_new_message_active, R.mipmap.icon_tab_new_message_default),
  /**
   * MINE passes its CRN URL as a literal, while the other tabs take theirs from MainTabCRNURL.
   */
  MINE("我的", "/rn_ebkMine/main.js?CRNModuleName=ebk_Mine&CRNType=1&isHideNavBar=YES&initial_page=MinePage", isInitPage = false, pageIdValue = "10650079388", R.mipmap.icon_tab_new_profile_active, R.mipmap.icon_tab_new_profile_default),
  ;

  var pageId: String = pageIdValue
    set(value) {
      // If the patch proxy reports the call as handled, the assignment is skipped and pageId keeps
      // its value.
      if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 10225, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
        return
      }

      field = value
    }

  /**
   * Page id of the tab's refactored page (Xtaro/CT), which UBTLogUtilHook accepts as well as
   * pageId: its NEW_*_PAGE_CODE of the same tab.
   */
  val newPageId: String
    get() = when (this) {
      // The when covers all five entries without an else, so a new tab fails to compile until it
      // gets a branch here.
      HOME -> "10651173084"
      ORDER -> "10651175997"
      CALENDAR -> "10651174213"
      IM -> "10650134400"
      MINE -> "10651173984"
    }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
