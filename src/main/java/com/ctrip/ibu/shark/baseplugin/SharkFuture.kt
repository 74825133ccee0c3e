package com.ctrip.ibu.shark.baseplugin

/**
 * Asynchronous result that is consumed by subscribing success and failure callbacks.
 */
interface SharkFuture {
    fun subscribe(onSuccess: (Any) -> Unit, onFailure: (Throwable) -> Unit)
}
