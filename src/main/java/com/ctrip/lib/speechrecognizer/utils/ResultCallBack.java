package com.ctrip.lib.speechrecognizer.utils;

/**
 * Answer to an asynchronous operation of the recognizer: its error code (SUCCESS when it worked),
 * the value it produced, if any, and the id of the operation, if any.
 */
public interface ResultCallBack<T> {

    void onResult(ErrorCode errorCode, T result, String operationId);
}
