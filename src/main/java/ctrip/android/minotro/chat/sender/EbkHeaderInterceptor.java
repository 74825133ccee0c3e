/*
 * An OkHttp interceptor that rewrites the headers of each outgoing request and hands the response
 * back unchanged. It first collapses the request's cache directives into one Cache-Control header.
 * Next it applies the fixed headers given at construction, replacing any request value of the same
 * name. It then appends device, network, app and session headers, read fresh for every request
 * from RetUtils, RetNetWorkUtils, NetWorkUtils and EbkChatStorage.
 */
package ctrip.android.minotro.chat.sender;

import android.text.TextUtils;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.NetWorkUtils;

import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.utils.RetNetWorkUtils;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.io.IOException;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送的请求头数据拦截器
 */
public class EbkHeaderInterceptor implements Interceptor {
    /**
     * Built once in the constructor and then read by every request. It is null when no builder was
     * given, and in that case the fixed-header step is skipped.
     */
    private final Headers headers;

    public EbkHeaderInterceptor() {
        this(null);
    }

    /**
     * Building here freezes the fixed set, so the same names and values are applied to every
     * request that passes through.
     */
    public EbkHeaderInterceptor(Headers.Builder builder) {
        this.headers = (builder == null) ? null : builder.build();
    }

    /**
     * The request is rewritten before proceed, and the response goes through processResponse. That
     * call returns it as is, so the caller gets exactly what the rest of the chain produced.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request processedRequest = processRequest(request);
        Response response = chain.proceed(processedRequest);

        return processResponse(response);
    }

    private Request processRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        Set<String> headerNames = null;
        // CacheControl.toString renders the request's directives as one header value. For a
        // request with no directives it is empty, and the rewrite below is skipped.
        String cacheControl = request.cacheControl().toString();

        if (headers != null) {
            headerNames = headers.names();
        }

        if (!TextUtils.isEmpty(cacheControl)) {
            builder.removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cacheControl);
        }

        // Removing before adding makes a fixed header replace the request's own value. Headers.get
        // returns the last value for a name, so a name added twice to the builder is sent with
        // only its later value.
        if (headerNames != null && !headerNames.isEmpty()) {
            String value = null;
            for (String headName : headerNames) {
                builder.removeHeader(headName);
                value = headers.get(headName);
                builder.addHeader(headName, value);
            }
        }

        // addHeader appends without removing, so these headers sit beside any header of the same
        // name already on the request. Numeric results such as the SDK version and the master
        // hotel id become strings through concatenation with an empty string.
        builder.addHeader("SendOS", "android")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("SendTime", RetUtils.formatMilliseconds(System.currentTimeMillis(), null))
                .addHeader("SendProductModel", RetUtils.getPhoneName())
                .addHeader("SendSdkVersion", RetUtils.getSdkVersion() + "")
                .addHeader("SendSdkVersionName", RetUtils.getSdkVersionName())
                .addHeader("SendAppVersionName", RetSenderFoundation.appVersionName)
                .addHeader("SendNetworkTypeInfo", RetNetWorkUtils.getNetworkTypeInfo(RetSenderFoundation.context))
                .addHeader("SendNetworkIsAvailable", RetNetWorkUtils.isNetworkAvailable(RetSenderFoundation.context) + "")
                .addHeader("token", EbkChatStorage.getSToken())
                .addHeader("huid", EbkChatStorage.getHuId())
                .addHeader("cid", EbkChatStorage.getClientId())
                .addHeader("lang", EbkChatStorage.getLanguageType())
                .addHeader("masterhotelid", EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext) + "")
                .addHeader("appversion", EbkChatStorage.getAppVerison())
                .addHeader("appVersionBuild",EbkChatStorage.getAppVersionBuild())
                .addHeader("deviceType", "A")
                .addHeader("mac", NetWorkUtils.getMacAddress(FEbkBaseApplicationImpl.mContext, "mac-adds"))
                .addHeader("clientIP", NetWorkUtils.getIPAddress(true));

        return builder.build();
    }

    private Response processResponse(Response response) {
        return response;
    }
}
