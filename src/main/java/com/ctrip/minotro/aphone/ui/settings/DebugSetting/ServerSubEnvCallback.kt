/*
 * A callback that receives the chosen sub-environment, saves it under two storage keys and shows
 * it in the settings item's label. It needs the fragment's view to exist and to hold a
 * SettingsItemView with id subEnvSettings_Layout.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.view.View
import com.Hotel.MinoTro.R
import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.common.storage.Storage
import ctrip.foundation.storage.CTKVStorage

class ServerSubEnvCallback(private val fragment: SettingMainFragment) : (String?) -> Unit{
    override fun invoke(subEnv: String?) {
        val newSubEnv = subEnv
        // Null is stored as given, and the label below then reads "null" through string
        // interpolation.
        CTKVStorage.getInstance().setString("SystemParams", "server_sub_env", newSubEnv)
        Storage.putAppString("EbkApp_CustomSubEnv", newSubEnv)
        ((fragment.requireView().findViewById<View>(R.id.subEnvSettings_Layout)) as SettingsItemView).setText("subEnv 路由($newSubEnv)")
    }

}
