/*
 * Drives a LifecycleRegistry from explicit setCurrentState calls and forwards an event only when
 * it is a legal next step from the last accepted event, so observers of getLifecycle see an
 * ordered create, start, resume, pause, stop, destroy sequence. currentLifecycleEvent holds the
 * last forwarded event; it is both the guard for the next call and what getCurrentEvent returns,
 * and out-of-order, repeated or ON_ANY events are dropped silently.
 */
package ctrip.base.ui.base.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * 自定义LifecycleOwner
 */
open class CustomLifecycleOwner : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Null until the first ON_CREATE, and null is the only state that accepts ON_CREATE, so a
     * second create is ignored, even after destroy.
     */
    var currentLifecycleEvent: Lifecycle.Event? = null

    open fun setCurrentState(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (currentLifecycleEvent == null) {
                    currentLifecycleEvent = Lifecycle.Event.ON_CREATE
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                }
            }
            Lifecycle.Event.ON_START -> {
                // Accepted after create or after stop, so a stopped owner can restart: ON_CREATE,
                // ON_START, ON_STOP, ON_START forwards all four events.
                if (currentLifecycleEvent == Lifecycle.Event.ON_CREATE || currentLifecycleEvent == Lifecycle.Event.ON_STOP) {
                    currentLifecycleEvent = Lifecycle.Event.ON_START
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (currentLifecycleEvent == Lifecycle.Event.ON_START || currentLifecycleEvent == Lifecycle.Event.ON_PAUSE) {
                    currentLifecycleEvent = Lifecycle.Event.ON_RESUME
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (currentLifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    currentLifecycleEvent = Lifecycle.Event.ON_PAUSE
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Stop is allowed straight from ON_START, skipping resume and pause, as well as
                // after pause.
                if (currentLifecycleEvent == Lifecycle.Event.ON_PAUSE || currentLifecycleEvent == Lifecycle.Event.ON_START) {
                    currentLifecycleEvent = Lifecycle.Event.ON_STOP
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Destroy needs a stopped or only-created state, so ON_DESTROY while resumed is
                // dropped until pause and stop arrive.
                if (currentLifecycleEvent == Lifecycle.Event.ON_STOP || currentLifecycleEvent == Lifecycle.Event.ON_CREATE) {
                    currentLifecycleEvent = Lifecycle.Event.ON_DESTROY
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
            }
            else -> {
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun getCurrentEvent(): Lifecycle.Event? {
        return currentLifecycleEvent
    }
}
