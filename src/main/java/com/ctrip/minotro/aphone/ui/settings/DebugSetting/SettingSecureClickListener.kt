/*
 * A click handler that times one call to SettingsSecureProxy for the android_id key and logs the
 * elapsed milliseconds at error level.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.util.Log
import android.view.View

class SettingSecureClickListener(private val fragment: SettingMainFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        var ts = System.currentTimeMillis()
        // context!! throws if the fragment is detached; the returned value is not used, only the
        // duration is logged.
        SettingsSecureProxy.proxyGetSecureString(fragment.context!!.contentResolver, "android_id")
        val time = System.currentTimeMillis() - ts
        Log.e("FIREWALLTEST", "Test2 spend time: $time ms")

    }
}
