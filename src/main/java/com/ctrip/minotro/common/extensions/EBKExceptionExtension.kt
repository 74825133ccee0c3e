/*
 * Wraps an exception in an ExceptionData built from the given key, error name and error type, and
 * passes it to EBKExceptionHelper for handling.
 */
package com.ctrip.minotro.common.extensions

import com.ctrip.minotro.common.utils.exception.EBKExceptionHelper
import com.ctrip.minotro.common.utils.exception.ExceptionData

/**
 * 异常处理扩展函数
 *
 */
// 上报异常
fun Exception.reportException(key: String, errorName: String, errorType: String = "") {
    EBKExceptionHelper.handleException(
        ExceptionData.Builder(key)
            .errorType(errorType)
            .error(errorName)
            .exception(this)
            .build()
    )
}
