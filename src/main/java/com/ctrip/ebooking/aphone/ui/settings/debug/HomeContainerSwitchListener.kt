package com.ctrip.ebooking.aphone.ui.settings.debug

import android.widget.CompoundButton
import com.ctrip.minotro.common.storage.EBKStorageUtil

/** Stores the switch as "1"/"0" under "useMainPage" (the menu reads it back the same way). */
object HomeContainerSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        EBKStorageUtil.putDefaultDomainValue("useMainPage", if (isChecked) "1" else "0")
    }
}
