/*
 * Lists five request states: unknown, sent, succeeded, failed and cancelled. The enum holds only
 * these constants and the static changeQuickRedirect field.
 */
package ctrip.android.httpv2;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

/**
 * HTTP请求状态
 *
 */
@ProguardKeep
public enum CTHTTPRequestStatus {
    /**
     * HTTP请求状态未知
     */
    unknown,
    /**
     * HTTP请求状态已发送
     */
    send,
    /**
     * HTTP状态返回成功
     */
    success,
    /**
     * HTTP请求失败
     */
    fail,
    /**
     * HTTP请求已取消
     */
    cancel;

    public static ChangeQuickRedirect changeQuickRedirect;
}
