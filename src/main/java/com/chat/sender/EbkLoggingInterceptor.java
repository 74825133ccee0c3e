/*
 * OkHttp interceptor that passes the request on unchanged and returns its response, unless a
 * PatchProxy patch handles the call. Its UTF8 constant is also the default charset in
 * EbkTokenInterceptor.
 */
package com.chat.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类: EbkLoggingInterceptor</br>
 * 描述: 网络请求拦截器</br>
 * </p>
 */
public class EbkLoggingInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * EbkTokenInterceptor uses this as the fallback when a response's Content-Type names no
     * charset.
     */
    public static final Charset UTF8=Charset.forName("UTF-8");
    public OkHttpClient client;


    @Override
    public Response intercept(Chain chain) throws IOException {
        // A patch that handles the call returns its own Response, and the request below is not
        // sent from here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 8072, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request=chain.request();
        return chain.proceed(request);
    }
}
