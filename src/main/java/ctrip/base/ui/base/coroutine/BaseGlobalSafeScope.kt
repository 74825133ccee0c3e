/*
 * Gives subclasses a coroutine scope that runs on the main dispatcher's immediate variant under a
 * SupervisorJob. Any exception that reaches the scope's handler is passed to the subclass's
 * onError with the tag "coroutine". launchWithCancelable starts children whose cancellation ends
 * quietly. The resume helpers hand a result or an exception back to a suspended continuation. If
 * that resume throws IllegalStateException, the helpers report it to onError instead of letting it
 * escape.
 */
package ctrip.base.ui.base.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 全局协程安全抽象类：
 * 当前主要解决未捕获错误问题；避免任务执行过程中，被cancel后resume时返回 IllegalStateException
 */
abstract class BaseGlobalSafeScope : CoroutineScope {

  // 启动可取消的子任务，任务被cancel时忽略CancellationException
  fun launchWithCancelable(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
  ): Job {
    // Only CancellationException is swallowed, so the job still ends as cancelled. Any other
    // exception from block still reaches the scope's exception handler.
    return launch(context, start) {
      try {
        block()
      } catch (e: CancellationException) {
      }
    }
  }

  /**
   * SupervisorJob keeps one child's failure from cancelling its siblings or the scope. The handler
   * element is keyed by CoroutineExceptionHandler, so launched children inherit it and route their
   * uncaught errors to onError.
   */
  override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate +
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        onError(exception, "coroutine")
      }
    }

  /*
  * 错误捕获处理接口
  * */
  abstract fun onError(t: Throwable, message: String)

  //安全处理CancellableContinuation
  @JvmName("resumeWithSafely")
  fun <T> resumeWithSafely(continuation: CancellableContinuation<in T>, result: Result<T>) {
    // isActive turns false once the continuation is resumed, cancelled or completed, so late
    // results are dropped. The check and the resume are not atomic, which is why the catch is
    // still needed.
    if (!continuation.isActive) return
    try {
      // 捕获scope cancel后，协程继续执行resumeWithException
      continuation.resumeWith(result)
    } catch (e: IllegalStateException) {
      onError(e, "BaseGlobalSafeScope.resumeWithSafely")
    }
  }

  //安全处理CancellableContinuation
  fun <T> resumeWithExceptionSafely(continuation: CancellableContinuation<in T>, t: Throwable) {
    // This uses the same guard as the Result overload but reports under a different step tag.
    if (!continuation.isActive) return
    try {
      // 捕获scope cancel后，协程继续执行resumeWithException
      continuation.resumeWithException(t)
    } catch (e: IllegalStateException) {
      onError(e, "resumeWithExceptionSafely")
    }
  }

  //安全处理Continuation
  @JvmName("resumeWithSafely")
  fun <T> resumeWithSafely(continuation: Continuation<in T>, result: Result<T>) {
    // A plain Continuation has no isActive, so only the catch guards against a second resume. Both
    // overloads share one JVM name and differ only by parameter type.
    try {
      // 捕获scope cancel后，协程继续执行resumeWithException
      continuation.resumeWith(result)
    } catch (e: IllegalStateException) {
      onError(e, "resumeWithSafely")
    }
  }
}
