/*
 * Serves three token-related calls from CRN JavaScript and answers each one through the React
 * Native Callback. A token refresh takes one of two routes. If EBKAPPSwitchUtil reports shared
 * auto-login, the work goes to EbkTokenCheckHelper.refreshTokenReal. Otherwise the code posts the
 * stored token and chosen hotel code to the autoLoginApp endpoint with a blocking OkHttp call,
 * saves the returned token and replies with it. The other two calls read EbkTokenCheckHelper's
 * expiry check, or overwrite the send token and reset the last-refresh timestamp. Each method
 * brackets its work with AppMethodBeat.i and AppMethodBeat.o, and UBT debug traces under one key
 * record each refresh outcome.
 */
package com.ctrip.minotro.crn.plugin;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSendConstantValues;
import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.EbkTokenCheckHelper;
import com.Hotel.MinoTro.sender.RefreshTokenUtil;
import com.Hotel.MinoTro.sender.TokenRefreshResultCallback;
import com.Hotel.MinoTro.sender.model.request.RefreshTokenRequestType;
import com.Hotel.MinoTro.sender.model.response.main.RefreshTokenResponseType;
import com.android.app.trace.DebugTrace;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKAPPSwitchUtil;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetSenderFoundation;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each plugin method receives the calling Activity, the JavaScript function name (echoed into
 * every reply map), the argument map and a React Native Callback, which can be invoked only once.
 */
public class EbkCRNTokenPlugin extends EbkCRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This one trace key is used for every UBT debug trace in refreshToken and is also handed to
     * refreshTokenReal.
     */
    private String UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN = "ebk_crn_page_refreshToken";

    /**
     * 刷新token
     */
    @CRNPluginMethod("refreshToken")
    public void refreshToken(final Activity activity, final String functionName, ReadableMap arguments, final Callback callback) {
        // The PatchProxy early return comes before AppMethodBeat.i, so that path needs no matching
        // AppMethodBeat.o.
        if (PatchProxy.proxy(new Object[]{activity, functionName, arguments, callback}, this, changeQuickRedirect, false, 11767,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5625);
        // The expired function name stays "" unless the caller sends token_expired_function_name.
        // Only in that case does mapData carry it, so the first trace may send an empty map.
        String expiredFunctionName = "";
        RNPluginTraceUtils.traceTokenPlugin(functionName, arguments);

        final HashMap<String, Object> mapData = new HashMap<>();
        if (arguments.hasKey("token_expired_function_name")) {
            expiredFunctionName = arguments.getString("token_expired_function_name");
            mapData.put("token_expired_function_name", expiredFunctionName);
        }
        UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN, mapData, null);
        LogUtil.d("refreshToken rn start:" + System.currentTimeMillis());
        // This switch picks the route. The shared auto-login route returns early, and only the
        // other route builds the HTTP request below.
        if (EBKAPPSwitchUtil.isUseSameAutoLogin()) {
            EbkTokenCheckHelper.refreshTokenReal(StringUtils.changeNullOrWhiteSpace(expiredFunctionName),
                    UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN, new TokenRefreshResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(@NonNull String token) {
                            if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 11768,
                                    new Class[]{String.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5586);
                            // tokenData is assigned before put runs, so even if put throws, the
                            // callback gets an empty object rather than null.
                            JSONObject tokenData = null;
                            try {
                                tokenData = new JSONObject();
                                tokenData.put("refreshToken", token);
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                            CRNPluginManager.gotoCallback(callback,
                                    CRNPluginManager.buildSuccessMap(functionName),
                                    ReactNativeJson.convertJsonToMap(tokenData));
                            AppMethodBeat.o(5586);
                        }

                        @Override
                        public void onFailed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11769, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(5594);
                            // Failure replies carry the code "login_fail" and no data map.
                            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, "login_fail"), null);
                            AppMethodBeat.o(5594);
                        }
                    });
            // Records "T" once refreshTokenReal returns. The matching AppMethodBeat.o must come
            // before this early return so that every i has its o.
            DebugTrace.traceCustomLog("autoLoginAppSame", "T");
            AppMethodBeat.o(5625);
            return;
        }
        DebugTrace.traceCustomLog("autoLoginAppSame", "F");
        // The login type is read before the request and saved with the new token, so the stored
        // token carries the type that was current when the refresh began.
        String uuToken = Storage.getToken(RetSenderFoundation.context);
        int version = CrnStorage.getLoginType();
        RefreshTokenRequestType refreshTokenRequestType = new RefreshTokenRequestType();
        refreshTokenRequestType.setUuToken(StringUtils.changeNullOrWhiteSpace(uuToken));
        refreshTokenRequestType.setHotelId(StringUtils.changeNullOrWhiteSpace(CrnStorage.getChooseHotelCode()));
        OkHttpClient okHttpClient = RefreshTokenUtil.createDefOkHttpClientBuilder(false).build();
        RequestBody body = RequestBody.create(RefreshTokenUtil.getJSON(), JSONUtils.toJson(refreshTokenRequestType));
        // In a FAT environment the sub-environment from EbkSenderHandler is added as a subEnv
        // query parameter.
        String autoLoginAppUrl = EbkSendConstantValues.SEND_API_HOST + "29638/autoLoginApp";
        if (Env.isFAT()) {
            autoLoginAppUrl += "?subEnv=" + EbkSenderHandler.getSubEnv();
        }
        Request request = new Request.Builder().url(autoLoginAppUrl).post(body).build();
        LogUtil.d("refreshToken rn call:" + System.currentTimeMillis());
        try {
            // Outcomes below end in traceSuccess or traceFail, except a failed reply whose parsed
            // response is null, which records no fail trace.
            EbkTokenCheckHelper.traceStart();
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown.
            Response response = okHttpClient.newCall(request).execute();
            RefreshTokenResponseType refreshTokenResponseType =
                    (RefreshTokenResponseType) JSONUtils.fromJson(new GsonBuilder().create(), response.body().string(), new TypeToken<RefreshTokenResponseType>() {
                    }.getType());
            LogUtil.d("refreshToken rn response:" + System.currentTimeMillis());
            // A null parse result is handled the same way as an unsuccessful response.
            if (refreshTokenResponseType != null && refreshTokenResponseType.isSuccessful()) {
                JSONObject tokenData = null;
                Logger.d("checkLogin");
                mapData.put("refreshTokenResult", "success");
                UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN, mapData, null);
                // The token is saved before the callback fires, and cookies are injected only
                // after JavaScript has already been told of the success.
                Storage.saveRefreshToken(RetSenderFoundation.context, refreshTokenResponseType.getToken(), version);
                try {
                    tokenData = new JSONObject();
                    tokenData.put("refreshToken", refreshTokenResponseType.getToken());
                } catch (Exception e) {
                    Logger.d(e);
                }
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName), ReactNativeJson.convertJsonToMap(tokenData));
                EbkTokenCheckHelper.traceSuccess();
                PooledWebViewActivity.injectCtripCookies();
            } else {
                try {
                    // 结果码50102时跳转登录
                    if (refreshTokenResponseType != null && 50102 == refreshTokenResponseType.getResultCode()) {
                        EbkSenderHandler.goToLogin(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.e("checkLogin");
                mapData.put("refreshTokenResult", "fail");
                UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN, mapData, null);
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, "login_fail"), null);
                // The error code is traced only when a response object exists.
                // StringUtils.changeNull is applied to it first.
                if (refreshTokenResponseType != null) {
                    try {
                        EbkTokenCheckHelper.traceFail(StringUtils.changeNull(refreshTokenResponseType.getErrorCode()));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (IOException e) {
            Logger.e("checkLogin");
            LogUtil.d("refreshToken rn e3:" + System.currentTimeMillis());
            mapData.put("refreshTokenResult", "fail");
            UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_CRN_REFRESH_TOKEN, mapData, null);
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, "login_fail"), null);
            EbkSenderHandler.goToLogin(activity);
            e.printStackTrace();
            EbkTokenCheckHelper.traceFail("-1");
        }
        AppMethodBeat.o(5625);
    }

    /**
     * token是否过期
     */
    @CRNPluginMethod("isOver5minutes")
    public void isOver5minutes(final Activity activity, final String functionName, ReadableMap arguments, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, arguments, callback}, this, changeQuickRedirect, false, 11765,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5590);
        RNPluginTraceUtils.traceTokenPlugin(functionName, arguments);

        // Always answers with the success map plus {"isOver5minutes": true or false}. The value
        // comes from EbkTokenCheckHelper.
        boolean isOver5minutes = EbkTokenCheckHelper.isOver5minutes();
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("isOver5minutes", isOver5minutes);
        } catch (Exception e) {
            Logger.d(e);
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(functionName),
                ReactNativeJson.convertJsonToMap(obj));
        AppMethodBeat.o(5590);
    }

    /**
     * 令牌设为过期
     */
    @CRNPluginMethod("expiredToken")
    public void expiredToken(final Activity activity, final String functionName, ReadableMap arguments, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, arguments, callback}, this, changeQuickRedirect, false, 11766,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5603);
        RNPluginTraceUtils.traceTokenPlugin(functionName, arguments);

        // Overwrites the send token with a fixed string and resets the latest refresh timestamp to
        // 0. Unlike the other methods, this one never calls the callback.
        EbkSenderHandler.setSToken("falfjaljalfjalf");
        EbkTokenCheckHelper.setLatestRefreshTokenTimestamp(0);
        AppMethodBeat.o(5603);
    }
}
