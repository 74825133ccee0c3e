package com.ctrip.ebooking.aphone.ui.settings.debug

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ctrip.minotro.aphone.router.constant.RouterPath

/** Opens the CRN storage key manager. */
object StorageKvClick : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build(RouterPath.CRN_STORAGE_KEYS_MANAGER).navigation()
    }
}
