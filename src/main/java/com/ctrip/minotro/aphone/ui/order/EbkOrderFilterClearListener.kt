package com.ctrip.minotro.aphone.ui.order

import com.ctrip.minotro.aphone.view.EbkMultiActionSheetChooseView

/**
 * Clearing the sheet needs no extra work from the order list, so this does nothing.
 */
object EbkOrderFilterClearListener : EbkMultiActionSheetChooseView.OnClickClear {
    override fun onClick() {
        // Nothing to do when the selection is cleared
    }
}
