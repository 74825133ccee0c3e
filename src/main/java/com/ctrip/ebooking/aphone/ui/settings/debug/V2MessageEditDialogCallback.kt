package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.dialog.app.EbkEditDialogFragment

/**
 * Confirm callback of the menu's edit dialog: handed the text typed in the box when the positive
 * button is tapped.
 */
interface V2MessageEditDialogCallback : EbkEditDialogFragment.InputCallBack {
    fun confirmInfo(inputString: String)

    override fun onInput(text: String) = confirmInfo(text)

    override fun callBack() {}
}
