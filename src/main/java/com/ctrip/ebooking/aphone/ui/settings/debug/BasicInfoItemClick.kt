package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.app.extensions.dialog
import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.dialog.model.EbkDialogType
import com.android.common.utils.AppUtils

/** Copies the value of a "label: value" line (the whole line without ": ") and shows it. */
class BasicInfoItemClick(private val fragment: SettingMainFragment) : ActionSheetDialog.onClickItem {
    override fun onClick(position: Int, item: String) {
        val value = if (item.contains(": ")) item.substring(item.indexOf(": ") + 2) else item
        AppUtils.copyToClipboard(fragment.applicationContext, value)
        fragment.requireActivity().dialog(type = EbkDialogType.SINGLE, title = "已复制到剪切板", contentText = value)
    }
}
