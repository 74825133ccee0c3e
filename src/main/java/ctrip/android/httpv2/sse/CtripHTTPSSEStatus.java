package ctrip.android.httpv2.sse;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

/**
 * Values are kept by ProguardKeep, so names must stay stable.
 */
@ProguardKeep
public enum CtripHTTPSSEStatus {
    unknown,    //未知
    success,   //成功
    fail,      //失败
    cancel,    //取消
    event;     //事件消息

    public static ChangeQuickRedirect changeQuickRedirect;
}
