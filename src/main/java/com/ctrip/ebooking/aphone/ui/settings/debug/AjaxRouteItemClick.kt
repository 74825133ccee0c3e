package com.ctrip.ebooking.aphone.ui.settings.debug

import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.android.common.dialog.ActionSheet.ActionSheetDialog

/** Switches the sub environment of the Ajax requests to the chosen one. */
object AjaxRouteItemClick : ActionSheetDialog.onClickItem {
    override fun onClick(position: Int, item: String) {
        EbkSenderHandler.changeAjaxSubEnv(item)
    }
}
