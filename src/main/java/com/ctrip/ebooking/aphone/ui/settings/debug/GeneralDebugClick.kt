package com.ctrip.ebooking.aphone.ui.settings.debug

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ctrip.minotro.aphone.router.constant.RouterPath

/** 通用调试: opens the general dev tools (route "/ct/debug"). */
object GeneralDebugClick : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build(RouterPath.CT_DEBUG).navigation()
    }
}
