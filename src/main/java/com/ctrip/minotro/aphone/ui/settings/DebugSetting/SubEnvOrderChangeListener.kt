/*
 * Callback that saves the chosen order-module subEnv under a fixed storage key, then shows it in
 * the settings item's label.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.common.storage.Storage
import com.Hotel.MinoTro.R

class SubEnvOrderChangeListener (private val fragment: SettingMainFragment): (String?) -> Unit {
    override fun invoke(subEnvStr: String?) {
        Storage.putAppString("EbkApp_CustomSubEnv_Order", subEnvStr)
        // requireView throws if the fragment has no view, so invoke only while that view exists.
        val itemView = fragment.requireView().findViewById<SettingsItemView>(R.id.subEnvForOrderSettings_Layout)
        itemView.setText("subEnv 路由 - 订单模块($subEnvStr)")
    }
}
