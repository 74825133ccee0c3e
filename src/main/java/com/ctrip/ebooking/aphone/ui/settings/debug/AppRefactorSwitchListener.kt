package com.ctrip.ebooking.aphone.ui.settings.debug

import android.widget.CompoundButton
import com.ctrip.minotro.common.storage.EBKStorageUtil

/** Stores the switch as "1"/"0" under "forceRefactorApp" (the menu reads it back the same way). */
object AppRefactorSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        EBKStorageUtil.putDefaultDomainValue("forceRefactorApp", if (isChecked) "1" else "0")
    }
}
