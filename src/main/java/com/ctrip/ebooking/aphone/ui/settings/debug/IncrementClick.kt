package com.ctrip.ebooking.aphone.ui.settings.debug

import android.content.Intent
import android.view.View
import ctrip.android.devtools.console.activity.ConsolePackageActivity

/** 增量包: opens the package page (the package in use, fetching the newest one, deleting it). */
object IncrementClick : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(view.context, ConsolePackageActivity::class.java))
    }
}
