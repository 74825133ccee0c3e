/*
 * Groups RouterGroup lists by settings category; any category's list may be null on its own.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import com.ctrip.minotro.aphone.ui.settings.debug.RouterGroup

data class RouterEntity(
    val debug: MutableList<RouterGroup>?,
    val login: MutableList<RouterGroup>?,
    val crn: MutableList<RouterGroup>?,
    val statistics: MutableList<RouterGroup>?,
    val setting: MutableList<RouterGroup>?,
    val homepage: MutableList<RouterGroup>?
)
