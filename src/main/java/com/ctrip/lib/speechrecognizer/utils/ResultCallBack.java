package com.ctrip.lib.speechrecognizer.utils;

/**
 * description: 操作结果回调：错误码、结果数据、操作 id
 */
public interface ResultCallBack<T> {
    /**
     * operationId identifies which operation this result answers.
     */
    void onResult(ErrorCode errorCode, T data, String operationId);
}
