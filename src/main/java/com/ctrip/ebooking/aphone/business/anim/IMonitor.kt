/*
 * Receives the outcome of a playback attempt: play type, error codes and description.
 */
package com.ctrip.ebooking.aphone.business.anim

interface IMonitor {
    /**
     * 报错监控回调
     */
    fun reportResult(result: Boolean, playType: String, what: Int, extra: Int, errorInfo: String)
}
