package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.hui.utils.HUIKeyboardHelper
import ctrip.foundation.util.LogUtil

/** Logs the keyboard showing/hiding while the recording test runs. */
class RecordKeyboardVisibilityListener : HUIKeyboardHelper.KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isVisible: Boolean) {
        LogUtil.d("testRecord keyboard visible: $isVisible")
    }
}
