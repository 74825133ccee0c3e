package com.ctrip.ebooking.aphone.ui.settings.debug

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ctrip.minotro.aphone.router.constant.RouterPath
import com.example.ebkdebug.utils.DebugStorage

/**
 * Logs in again with the debug tool's current account: the menu opened with an "account" logs in
 * with it (DEBUG accounts on FAT, others on PRD). Without one the menu just opens.
 */
object AutoLoginClick : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build(RouterPath.DEBUG_DEV)
            .withSerializable("account", DebugStorage.currentAccount)
            .navigation()
    }
}
