/*
 * OkHttp interceptor that rewrites the headers of each outgoing request and returns the response
 * unchanged. intercept runs processRequest, sends the result down the chain, then passes the
 * response through processResponse, which returns it as is. processRequest copies the request and
 * restates its Cache-Control. It then replaces any headers given at construction and appends
 * device, network and app headers plus session values read from EbkChatStorage at call time. Both
 * intercept and processRequest first offer the call to PatchProxy, and a patch that handles it
 * replaces the whole body.
 */
package com.chat.sender;

import android.text.TextUtils;

import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.OSInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.utils.RetNetWorkUtils;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.service.clientinfo.ClientID;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类: EbkHeaderInterceptor</br>
 * 描述: 提交Header拦截器</br>
 */
public class EbkHeaderInterceptor implements Interceptor {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Built once from the constructor's builder and read on every request. It is null when no
	 * builder was given.
	 */
	private final Headers headers;

	public EbkHeaderInterceptor() {
		// Delegates with no extra headers, so headers stays null and only the fixed headers are
		// added.
		this((Headers.Builder)null);
	}

	public EbkHeaderInterceptor(Headers.Builder headerBuilder) {
		// build() makes an immutable Headers, so later changes to the builder do not reach this
		// interceptor.
		this.headers = headerBuilder == null ? null : headerBuilder.build();
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// When a patch handles the call, its Response is returned and none of the header rewriting
		// below runs.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 8070, new Class[]{Interceptor.Chain.class}, Response.class);
		if (result.isSupported) {
			return (Response)result.result;
		} else {
			Request request = chain.request();
			request = processRequest(request);
			// The rewritten request is sent, not the original, so later interceptors and the
			// network see the added headers.
			Response response = chain.proceed(request);
			response = processResponse(response);
			return response;
		}
	}

	/**
	 * Pass-through step that returns the response unchanged.
	 */
	private Response processResponse(Response response) {
		return response;
	}

	private Request processRequest(Request request) {
		// A patch may return its own Request here, which skips all the rewriting below.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 8071, new Class[]{Request.class}, Request.class);
		if (result.isSupported) {
			return (Request)result.result;
		} else {
			Request.Builder builder = request.newBuilder();
			// OkHttp's CacheControl.toString() is empty when the request has no cache directives,
			// and in that case the Cache-Control rewrite below is skipped.
			String cacheControlKey = request.cacheControl().toString();
			Set<String> headerKeys = this.headers == null ? null : this.headers.names();
			if (!TextUtils.isEmpty(cacheControlKey)) {
				builder.removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", cacheControlKey);
			}
			if (headerKeys != null && !headerKeys.isEmpty()) {
				Iterator<String> iterator = headerKeys.iterator();
				while(iterator.hasNext()) {
					String key = iterator.next();
					// Removing the name first makes the configured value replace any header of
					// that name instead of adding to it. Headers.get returns only the last value
					// for a name, so a name given twice in the builder is sent once, with its last
					// value.
					builder.removeHeader(key);
					builder.addHeader(key, this.headers.get(key));
				}
			}

			// addHeader appends rather than replaces, so a request that already has one of these
			// names ends up with two values. OkHttp rejects a null header value, so each value
			// here must be non-null or building the request throws. The boolean and SDK-version
			// values become strings by concatenation with an empty string.
			builder.addHeader("SendOS", "android").addHeader("Content-Type", "application/json; charset=utf-8").addHeader("SendTime", RetUtils.formatMilliseconds(System.currentTimeMillis(), null)).addHeader("SendProductModel", RetUtils.getPhoneName()).addHeader("SendSdkVersion", RetUtils.getSdkVersion() + "").addHeader("SendSdkVersionName", RetUtils.getSdkVersionName()).addHeader("SendAppVersionName", RetSenderFoundation.appVersionName).addHeader("SendNetworkTypeInfo", RetNetWorkUtils.getNetworkTypeInfo(RetSenderFoundation.context)).addHeader("SendNetworkIsAvailable", RetNetWorkUtils.isNetworkAvailable(RetSenderFoundation.context) + "");
			// These values are read from EbkChatStorage on every request, so a token stored after
			// the client was created is still sent. The same non-null rule applies to every value,
			// and deviceType is always the fixed "A".
			builder.addHeader("token", EbkChatStorage.getSToken()).addHeader("huid", EbkChatStorage.getHuId()).addHeader("cid", EbkChatStorage.getClientId()).addHeader("lang", EbkChatStorage.getLanguageType()).addHeader("masterhotelid", EbkChatStorage.getMasterHotelId() + "").addHeader("appversion", EbkChatStorage.getAppVerison()).addHeader("appVersionBuild", EbkChatStorage.getAppVersionBuild()).addHeader("deviceType", "A").addHeader("mac", OSInfo.getMacAddress()).addHeader("ctripid", ClientID.getClientID()).addHeader("appAccount", EbkAppGlobal.getOldPushId()).addHeader("clientIP", OSInfo.getIpAddress());
			return builder.build();
		}
	}
}
