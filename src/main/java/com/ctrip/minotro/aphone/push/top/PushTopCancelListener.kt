/*
 * Callback that TopPushView uses when its banner is dismissed.
 */
package com.ctrip.minotro.aphone.push.top

interface PushTopCancelListener {
    fun cancel()
}
