/*
 * Provides one shared click listener that opens the notification tutorial route with
 * isWeChatRemind set to true; the order settings page attaches it to its WeChat reminder row.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

class WeChatRemindClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/setting/notifycourse")
            .withBoolean("isWeChatRemind", true)
            .navigation()
    }

    companion object {
        @JvmField
        val instance = WeChatRemindClickListener()
    }
}
