/*
 * OkHttp interceptor that checks POST responses for an expired-login result and raises a refresh
 * event without changing the response. intercept sends the request first. For a POST whose per-URL
 * key is not in EbkRetHttpSendHandle's send cache, it buffers the whole body, decodes a copy and
 * passes that to isTokenExpired, which is true only when resultStatus.resultCode is 100. When it
 * is true, an EbkChatRefreshTokenEvent is posted with that key, and afterwards removeSendCache is
 * called with the same key.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatRefreshTokenEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 类: EbkTokenInterceptor</br>
 * 描述: 用户Token失效处理</br>
 * </p>
 */

public class EbkTokenInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Missing resultStatus or resultCode leaves the code at 0, which gives false. Blank input
     * gives false, and parse errors are logged and give false. For example, {"resultStatus":{}}
     * gives false.
     */
    private boolean isTokenExpired(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 8074, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // {"resultStatus":{"resultCode":100,"resultMessage":"登录过期"}}
        if (RetUtils.isNullOrWhiteSpace(json)) {
            return false;
        }
        try {
            JSONObject jsonObject=new JSONObject(json);
            JSONObject resultStatus=null;
            if (jsonObject.has("resultStatus")) {
                resultStatus=jsonObject.getJSONObject("resultStatus");
            }
            int resultCode=0;
            if (resultStatus != null && resultStatus.has("resultCode")) {
                // org.json's getInt also accepts a numeric string, so "100" counts as expired as
                // well.
                resultCode=resultStatus.getInt("resultCode");
            }
            return resultCode == 100;
        } catch (Exception ex) {
            Logger.d(ex);
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 8073, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request=chain.request();
        final String url=request.url().toString();
        request.body();
        // There is one key per full URL, query string included, so two URLs that differ only in
        // their query use separate keys.
        final String key="EbkCheckReLoginUrl" + url;
        // The request is sent before any check, so the caller always receives this response,
        // including an expired one, and the event does not delay it.
        Response response=chain.proceed(request);
        // Only POST responses are inspected. Other methods return without reading the body.
        if ("POST".equalsIgnoreCase(request.method())) {
            // The body check is skipped when EbkRetHttpSendHandle already holds this key.
            if (!EbkRetHttpSendHandle.containsSendCacheKey(key)) {
                //检测Token是否过期
                ResponseBody responseBody=response.body();
                BufferedSource source=responseBody.source();
                // Pulls the whole body into the source's buffer. Reading a clone below leaves
                // these bytes in place, so the caller can still read the full body.
                source.request(Long.MAX_VALUE);
                Buffer buffer=source.buffer();
                Charset charset=EbkLoggingInterceptor.UTF8;
                MediaType contentType=responseBody.contentType();
                if (contentType != null) {
                    // Uses the charset named in Content-Type if there is one, otherwise UTF-8. For
                    // example, text/html; charset=GBK is decoded as GBK.
                    charset = contentType.charset(charset);
                }
                boolean tokenExpired=isTokenExpired(buffer.clone().readString(charset));
                if (tokenExpired) {
                    Logger.d("静默自动刷新Token, 然后重新请求数据");
                    // The event carries the key, so whoever receives it can tell which URL
                    // returned the expired status.
                    EbkChatEventBusHelper.post(new EbkChatRefreshTokenEvent(key));
                }
                EbkRetHttpSendHandle.removeSendCache(key);
            }
        }
        return response;
    }
}
