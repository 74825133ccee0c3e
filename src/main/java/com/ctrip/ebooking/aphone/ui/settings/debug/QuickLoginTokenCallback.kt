package com.ctrip.ebooking.aphone.ui.settings.debug

import com.android.common.utils.AppUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.quicklogin.QuickLoginAuthCallback

/** Copies the one-tap login token and shows it with its result code. */
class QuickLoginTokenCallback(private val fragment: SettingMainFragment) : QuickLoginAuthCallback {
    override fun onGetTokenComplete(token: String?, resultCode: String?) {
        AppUtils.copyToClipboard(fragment.applicationContext, token)
        ToastUtils.show(fragment.applicationContext, "$resultCode: $token")
    }
}
