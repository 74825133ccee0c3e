/*
 * Declares a single callback, onFail, for reporting that a start attempt failed.
 */
package com.ctrip.ebooking.aphone.ui.settings.utils;

public interface KeepLiveStartCallback {

    /**
     * 启动失败回调
     */
    void onFail();
}
