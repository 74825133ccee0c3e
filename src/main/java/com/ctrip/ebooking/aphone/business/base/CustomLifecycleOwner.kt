/*
 * Wraps a LifecycleRegistry as a lifecycle driven by hand. Callers push events through
 * handleEvent, which passes an event on to the registry only when it is an allowed next step from
 * the last accepted event, so observers of getLifecycle never see an out-of-order sequence. The
 * last accepted event is kept in currentState and read back through event.
 */
package com.ctrip.ebooking.aphone.business.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class CustomLifecycleOwner : LifecycleOwner {

    /**
     * Last event passed on to the registry; it stays null until the first ON_CREATE is accepted.
     */
    var currentState: Lifecycle.Event? = null

    val lifecycleRegistry:LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    val event:Lifecycle.Event?
        get() = currentState

    /**
     * Out-of-order events are dropped silently. After ON_CREATE, an ON_RESUME is ignored until
     * ON_START has been handled. After ON_DESTROY no event gets through, because ON_CREATE
     * requires a null state.
     */
    open fun handleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (currentState == null) {
                    currentState = Lifecycle.Event.ON_CREATE
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                }
            }
            Lifecycle.Event.ON_START -> {
                if (currentState == Lifecycle.Event.ON_CREATE || currentState == Lifecycle.Event.ON_STOP) {
                    currentState = Lifecycle.Event.ON_START
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (currentState == Lifecycle.Event.ON_START || currentState == Lifecycle.Event.ON_PAUSE) {
                    currentState = Lifecycle.Event.ON_RESUME
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (currentState == Lifecycle.Event.ON_RESUME) {
                    currentState = Lifecycle.Event.ON_PAUSE
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // ON_STOP is also accepted straight from ON_START, which covers a start that never
                // reached resume.
                if (currentState == Lifecycle.Event.ON_PAUSE || currentState == Lifecycle.Event.ON_START) {
                    currentState = Lifecycle.Event.ON_STOP
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (currentState == Lifecycle.Event.ON_STOP || currentState == Lifecycle.Event.ON_CREATE) {
                    currentState = Lifecycle.Event.ON_DESTROY
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
            }
            else -> {

            }
        }
    }
}
