/*
 * Provides one shared listener for the phone reminder auto switch that ignores every change, so
 * toggling the switch sends nothing and changes no state.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import com.ctrip.minotro.aphone.view.SwitchButton

class PhoneReminderAutoCheckListener private constructor() : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        //勾选变化时不做处理
    }

    companion object {
        @JvmField
        val instance = PhoneReminderAutoCheckListener()
    }
}
