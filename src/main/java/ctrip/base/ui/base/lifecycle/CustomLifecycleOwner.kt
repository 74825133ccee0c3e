/*
 * Mirrors the lifecycle events of any owners it is attached to onto its own LifecycleRegistry. It
 * also records the last event it pushed. destroy uses that record to walk the registry down to
 * DESTROYED one event at a time. Exceptions thrown by the registry go to the overridable onError
 * together with the old and new event names.
 */
package ctrip.base.ui.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 *
 * 自定义LifecycleOwner：代理各个组件的LifecycleOwner
 *
 */

open class CustomLifecycleOwner : LifecycleOwner, LifecycleEventObserver {

  /**
   * The registry is owned by this object, and this is the lifecycle that callers observe.
   */
  private val lifecycleRegistry = LifecycleRegistry(this)

  private var currentLifecycleEvent: Lifecycle.Event? = null


  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }

  fun getCurrentEvent(): Lifecycle.Event? {
    return currentLifecycleEvent
  }

  fun attachLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(this)
  }

  fun detachLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.removeObserver(this)
  }

  /**
   * Every event from every attached source is forwarded unchanged, so attaching two owners
   * interleaves their events.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // 取组件lifecycle的生命周期，作用于自身lifecycle
    setLifecycleEvent(event)
  }

  open fun setLifecycleEvent(event: Lifecycle.Event) {
    val oldEvent = currentLifecycleEvent
    try {
      // The new event is recorded before dispatch, so it stays recorded even if
      // handleLifecycleEvent throws.
      currentLifecycleEvent = event
      lifecycleRegistry.handleLifecycleEvent(event)
    } catch (error: Throwable) {
      onError(error, "CustomLifecycleOwner.setCurrentState", hashMapOf<String, Any?>(
        "newEvent" to event.toString(),
        "oldEvent" to oldEvent?.toString()
      ))
    }
  }

  // 子类可以覆写此方法处理各种错误
  open fun onError(t: Throwable, step: String, ext: Map<String, Any?>? = null) {

  }

  /**
   * 手动将lifecycleRegistry的生命周期依次推进到ON_DESTROY
   */
  fun destroy() {
    // This works from the last recorded event, not the registry state. For example, after
    // ON_RESUME it sends PAUSE, then STOP, then DESTROY, because the registry moves one state per
    // event. After ON_CREATE or ON_STOP the state is already CREATED, so ON_DESTROY alone is
    // enough. For null, ON_DESTROY or ON_ANY it does nothing.
    val lastEvent = currentLifecycleEvent;
    when (lastEvent) {
      Lifecycle.Event.ON_CREATE,
      Lifecycle.Event.ON_STOP -> //执行lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        setLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      Lifecycle.Event.ON_START,
      Lifecycle.Event.ON_PAUSE -> {
        setLifecycleEvent(Lifecycle.Event.ON_STOP)
        setLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      }
      Lifecycle.Event.ON_RESUME -> {
        setLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        setLifecycleEvent(Lifecycle.Event.ON_STOP)
        setLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      }
      //组件已销毁或没有生命周期被调用，不需要更改lifecycleRegistry.currentState
      else -> {}
    }
  }

}
