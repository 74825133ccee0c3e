/*
 * Implements each OnPageEventListener callback with an empty body, so subclasses override only the
 * events they need, as EBKCoreActivity does for the two app-level ones.
 */
package com.ctrip.minotro.aphone.framework.activity

import android.app.Activity

import ctrip.foundation.FoundationContextHolder

open class SimplePageEventListener : FoundationContextHolder.OnPageEventListener {
    override fun onEnterPage(activity: Activity?) {
    }

    override fun onLeavePage(activity: Activity?) {

    }

    override fun onAppEnterBackground(activity: Activity?) {
    }

    override fun onAppEnterForeground(activity: Activity?) {
    }

}
