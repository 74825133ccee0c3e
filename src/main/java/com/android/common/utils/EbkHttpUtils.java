/*
 * Chooses an HTTP client from the URL scheme and forwards GET and POST calls to HttpUtils, which
 * performs the requests. The shorter overloads fill in a timeout of 10000 and delegate to the full
 * ones. The POST family also has a callback form that returns nothing and hands its callback to
 * HttpUtils. Each call builds a fresh client through getHttpClient, so no client is shared between
 * requests.
 */
package com.android.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class EbkHttpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String httpGet(@NonNull String url, Bundle params, Bundle headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, headers}, null, changeQuickRedirect, true, 4341, new Class[]{String.class, Bundle.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6008);
        // 10000 is forwarded unchanged as HttpUtils' timeout argument.
        String httpGet = httpGet(url, params, headers, 10000);
        AppMethodBeat.o(6008);
        return httpGet;
    }

    public static String httpGet(@NonNull String url, Bundle params, Bundle headers, int timeout) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, headers, new Integer(timeout)}, null, changeQuickRedirect, true, 4342, new Class[]{String.class, Bundle.class, Bundle.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6018);
        // A null or empty URL short-circuits to an empty string before any client is built.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(6018);
            return "";
        }
        String httpGet = HttpUtils.httpGet(getHttpClient(url), url, params, headers, timeout);
        AppMethodBeat.o(6018);
        return httpGet;
    }

    public static String httpPost(String url, Bundle params, Bundle headers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, headers}, null, changeQuickRedirect, true, 4343, new Class[]{String.class, Bundle.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6029);
        String httpPost = httpPost(url, params, headers, 10000);
        AppMethodBeat.o(6029);
        return httpPost;
    }

    public static void httpPost(String url, Bundle params, Bundle headers, int timeout, HttpUtils.HttpResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, params, headers, new Integer(timeout), callback}, null, changeQuickRedirect, true, 4345, new Class[]{String.class, Bundle.class, Bundle.class, Integer.TYPE, HttpUtils.HttpResponseCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6046);
        // This overload returns nothing; any response reaches the caller only through the callback
        // given to HttpUtils.
        HttpUtils.httpPost(getHttpClient(url), url, params, headers, timeout, callback);
        AppMethodBeat.o(6046);
    }

    public static String httpPost(String url, Bundle params, Bundle headers, int timeout) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params, headers, new Integer(timeout)}, null, changeQuickRedirect, true, 4344, new Class[]{String.class, Bundle.class, Bundle.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6040);
        // Uses the same fresh-client step as the GET path; the response string comes straight from
        // HttpUtils.
        String httpPost = HttpUtils.httpPost(getHttpClient(url), url, params, headers, timeout);
        AppMethodBeat.o(6040);
        return httpPost;
    }

    public static HttpClient getHttpClient(String url) {
        HttpClient client;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4346, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (HttpClient) proxyResult.result;
        }
        AppMethodBeat.i(6057);
        // A null or empty URL yields no client.
        if (StringUtils.isEmptyOrNull(url)) {
            AppMethodBeat.o(6057);
            return null;
        }
        if (url.startsWith("https://")) {
            client = HttpUtils.getNewHttpsClient();
        } else {
            client = new DefaultHttpClient();
        }
        AppMethodBeat.o(6057);
        return client;
    }
}
