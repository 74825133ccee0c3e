/*
 * Adds Lifecycle extensions that register an anonymous observer to call lambdas on chosen events.
 * Each returns the observer so the caller can remove it early.
 */
package ctrip.base.ui.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * This shared no-op is used for every callback the caller leaves out.
 */
val defaultLifecycleStub: () -> Unit = {}

/**
 * 扩展lifecycle，简化lifecycleObserver的使用
 * 在此处可添加各种生命周期回调
 */
fun Lifecycle.doOnLifecycle(
  onCreate: () -> Unit = defaultLifecycleStub,
  onStart: () -> Unit = defaultLifecycleStub,
  onResume: () -> Unit = defaultLifecycleStub,
  onPause: () -> Unit = defaultLifecycleStub,
  onStop: () -> Unit = defaultLifecycleStub,
  onDestroy: () -> Unit = defaultLifecycleStub
): LifecycleObserver {
  val observer = object : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        Lifecycle.Event.ON_CREATE -> onCreate.invoke()
        Lifecycle.Event.ON_START -> onStart.invoke()
        Lifecycle.Event.ON_RESUME -> onResume.invoke()
        Lifecycle.Event.ON_PAUSE -> onPause.invoke()
        Lifecycle.Event.ON_STOP -> onStop.invoke()
        Lifecycle.Event.ON_DESTROY -> {
          onDestroy.invoke()
          // The observer removes itself after ON_DESTROY, so the lifecycle no longer holds the
          // captured lambdas.
          this@doOnLifecycle.removeObserver(this)
        }
        else -> {}
      }
    }
  }
  addObserver(observer)
  return observer
}

/**
 * 实现单场景的只执行一次性生命周期
 */
fun Lifecycle.doOnLifecycleOnce(runnable: Runnable, runEvent: Lifecycle.Event): LifecycleObserver {
  val observer = object : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      // Only an exact event match runs the runnable. Until that match the observer stays
      // registered, and it is never removed if the event never arrives.
      if (runEvent == event) {
        runnable.run()
        // runEvent 命中后移除回调
        this@doOnLifecycleOnce.removeObserver(this)
      }
    }
  }
  addObserver(observer)
  return observer
}
