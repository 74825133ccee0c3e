package com.ctrip.ebooking.aphone.ui.settings.debug

import android.content.Intent
import android.view.View
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.im.ImSettingsActivity

/** Opens the IM settings (nickname and push switch). */
object NewFeatureClickTwo : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, ImSettingsActivity::class.java).putExtra(EbkAppGlobal.EXTRA_ASYNC_LOADER, true))
    }
}
