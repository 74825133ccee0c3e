package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.utils.AppUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.ui.login.safe.SlideCheckCallback

/** Copies the token of a passed slide check and shows it; a failed check shows its message. */
open class LoginSlideCheckCallback(private val fragment: SettingMainFragment) : SlideCheckCallback {
    override fun onSuccess(sessionId: String?, token: String?) {
        AppUtils.copyToClipboard(fragment.applicationContext, token)
        ToastUtils.show(fragment.applicationContext, token)
    }

    override fun onFail(errorMsg: String?) {
        ToastUtils.show(fragment.applicationContext, errorMsg)
    }
}
