package com.ctrip.ebooking.aphone.ui.settings.debug

import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.utils.StorageUtils
import com.android.common.widget.SettingsItemView

/**
 * Stores the chosen IM sub environment where EbkSenderHandler.getSubEnvOfIM reads it (the chat
 * preference file) and shows it on the item.
 */
class ImRouteSwitchItemClick(
    private val fragment: SettingMainFragment,
    private val itemView: SettingsItemView
) : ActionSheetDialog.onClickItem {
    override fun onClick(position: Int, item: String) {
        StorageUtils.putString(fragment.applicationContext, "EbkChat_minoTroChat", EbkSenderHandler.KEY_CUSTOM_SUB_ENV_IM, item)
        itemView.setText("subEnv 路由 - IM模块($item)")
    }
}
