/*
 * Handles a tap on an action-sheet entry by copying the entry's value to the clipboard and then
 * showing a single-button dialog with the copied text.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import com.android.common.app.extensions.dialog
import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.AppUtils

class CopyToClipboardItemListener(private val fragment: SettingMainFragment): ActionSheetDialog.onClickItem {
    override fun onClick(position: Int, item: String) {
        var item = item
        // Keeps only what follows the first ": ", so "id: 42" copies "42" and "a: b: c" copies "b:
        // c"; text without it is copied whole.
        if (item.contains(": ")) {
            item = item.substring(item.indexOf(": ") + 2)
        }

        // The activity cast below throws unless the fragment sits in a MySettingsActivity.
        AppUtils.copyToClipboard(fragment.applicationContext,  item)

        (fragment.activity as MySettingsActivity).dialog(dialogType = EbkDialogType.SINGLE, message = "已复制到剪切板", message2 = item)
    }
}
