/*
 * Function object for a debug setting that picks where the CRN bundle loads from: it writes the
 * URL and IP storage keys, updates the settings item's label, then re-initialises the CRN API
 * host.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.crn.sender.EbkCRNHelper

class ResetIpFunction(
    private val urlKey: String,
    private val ipKey: String,
    private val itemView: SettingsItemView,
    private val itemPreString: String
) : (Boolean, String, String) -> Unit {
    override fun invoke(isOnline: Boolean, ip: String, port: String) {
        // Reset to online first; when not online, point the CRN bundle at ip:port instead
        Storage.putAppString(urlKey, "")
        Storage.putAppString(ipKey, "online")
        itemView.setText("$itemPreString" + "crn ip地址:online")
        if (!isOnline) {
            val ipUrlVal = "http://$ip:$port/index.android.bundle"
            Storage.putAppString(ipKey, "$ip:$port")
            Storage.putAppString(urlKey, ipUrlVal)
            itemView.setText("$itemPreString" + "crn ip地址: $ip:$port")
        }
        // Runs in both branches, only after both storage keys hold their final values.
        EbkCRNHelper.initCRNApiHost()
    }
}
