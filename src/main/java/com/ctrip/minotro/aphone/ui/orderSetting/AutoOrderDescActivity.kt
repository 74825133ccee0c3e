/*
 * Shows the auto-order description layout on a screen with a title bar added by annotation; it
 * adds no behaviour beyond its base activity.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.meituan.robust.ChangeQuickRedirect

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_order_setting_auto_desc)
class AutoOrderDescActivity : EbkBaseActivityKtFinal() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
