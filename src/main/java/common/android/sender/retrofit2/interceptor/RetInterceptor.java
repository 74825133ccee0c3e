package common.android.sender.retrofit2.interceptor;

import android.text.TextUtils;

import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.utils.RetNetWorkUtils;
import common.android.sender.retrofit2.utils.RetUtils;

import java.io.IOException;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 该拦截器用于设置 Request Header
 */
public class RetInterceptor implements Interceptor {

    /**
     * Built once from the constructor's builder. It is null when no builder was given, and then no
     * custom headers are applied.
     */
    private final
    Headers headers;

    public
    RetInterceptor() {
        this(null);
    }

    public
    RetInterceptor(Headers.Builder builder) {
        this.headers = builder == null ? null : builder.build();
    }

    private
    Response processResponse(final Response response) {
        return response;
    }

    private
    Request processRequest(final Request request) {
        Request.Builder builder = request.newBuilder();
        // CacheControl.toString renders the directives set on the request and is empty when there
        // are none, so the cache headers are only rewritten when the request carries some.
        String cacheSetting = request.cacheControl().toString();
        Set<String>  headerNames = null;
        if (headers != null) {
            headerNames = headers.names();
        }
        //重新定义请求头
        if (!TextUtils.isEmpty(cacheSetting)) {
            builder.removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cacheSetting);
        }
        if (headerNames != null && !headerNames.isEmpty()) {
            // Removing first makes each configured header replace a value already on the request
            // rather than join it. headers.get returns the last value, so a name added twice in
            // the builder is sent once.
            for (String headerName : headerNames) {
                builder.removeHeader(headerName);
                builder.addHeader(headerName, headers.get(headerName));
            }

        }
        // These use addHeader, so they are appended alongside any same-named header already on the
        // request. The two network headers query RetSenderFoundation.context on every call.
        builder.addHeader("SendOS", "android")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("SendTime", RetUtils.formatMilliseconds(System.currentTimeMillis(), null))
                .addHeader("SendProductModel", RetUtils.getPhoneName())
                .addHeader("SendSdkVersion", RetUtils.getSdkVersion() + "")
                .addHeader("SendSdkVersionName", RetUtils.getSdkVersionName())
                .addHeader("SendAppVersionName", RetSenderFoundation.appVersionName)
                .addHeader("SendNetworkTypeInfo", RetNetWorkUtils.getNetworkTypeInfo(RetSenderFoundation.context))
                .addHeader("SendNetworkIsAvailable", RetNetWorkUtils.isNetworkAvailable(RetSenderFoundation.context) + "");
        return builder.build();
    }

    @Override
    public
    Response intercept(Chain chain) throws IOException {
        Request processedRequest = processRequest(chain.request());
        Response response = chain.proceed(processedRequest);
        return processResponse(response);
    }
}
