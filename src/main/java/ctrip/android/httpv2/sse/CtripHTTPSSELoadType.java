/*
 * Lists where an SSE result came from: unknown, a network request, cache, or a request already in
 * flight, with or without cache.
 */
package ctrip.android.httpv2.sse;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

/**
 * 加载类型
 */
@ProguardKeep
public enum CtripHTTPSSELoadType {
    unknown,   //未知
    network,   //网络请求
    cache,     //缓存加载
    onroad,    //在途加载
    onroad_cache;  //在途缓存加载

    public static ChangeQuickRedirect changeQuickRedirect;
}
