package com.ctrip.ebooking.aphone.ui.settings.debug

import android.util.Log
import com.ctrip.minotro.common.storage.Storage

/** Times one read of the login token, off the main thread. */
class BackgroundCleanupTask(private val fragment: SettingMainFragment) : Runnable {
    override fun run() {
        val beforeTime = System.currentTimeMillis()
        Storage.getToken(fragment.applicationContext)
        Log.e("FIREWALLTEST", "TestFast spend time: ${System.currentTimeMillis() - beforeTime} ms")
    }
}
