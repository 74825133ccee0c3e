/*
 * Holds status texts and switch visibility, with text defaults taken from SelfCheckHelper.
 */
package com.ctrip.minotro.aphone.ui.settings

data class NetworkStatus(
    var statusText: String = SelfCheckHelper.defaultStatusText(),
    var statusSwitchText: String = SelfCheckHelper.defaultStatusSwitchText(),
    var switchVisible: Int = 0
)
