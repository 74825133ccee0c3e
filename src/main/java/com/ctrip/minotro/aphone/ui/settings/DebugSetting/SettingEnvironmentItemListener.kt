/*
 * Looks up the environment whose name matches the tapped action-sheet entry and passes it to the
 * fragment to switch to.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.model.EbkEnvironment

class SettingEnvironmentItemListener(private val fragment: SettingMainFragment) : ActionSheetDialog.onClickItem{
    override fun onClick(position: Int, item: String) {
        val environment = EbkEnvironment.findByName(item)
        fragment.switchEnvironment(environment)
    }

}
