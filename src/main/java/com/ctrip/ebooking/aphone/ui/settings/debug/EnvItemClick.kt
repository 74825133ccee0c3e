package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.model.EbkEnvironment

/** Switches to the chosen environment (PRD/UAT/FAT) and logs in again. */
class EnvItemClick(private val fragment: SettingMainFragment) : ActionSheetDialog.onClickItem {
    override fun onClick(position: Int, item: String) {
        fragment.loginWithEnvironment(EbkEnvironment.findByName(item))
    }
}
