/*
 * Asks a backend service whether customer service is available for a given page, and reports the
 * answer through a single listener. The manager is a lazily created, process-wide singleton:
 * callers get it from getInstance, register the listener, and then call commitCustomerInfo. The
 * request is asynchronous, so the method returns at once. The outcome arrives later as success
 * with chat URL, channel and business fields, or as failure, or as timeout.
 */
package com.android.common.shotfeedback.screenshot;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.SOABodyHeadHelper;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.config.AppInfoConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网络获取数据提交管理工具类
 */
public class CustomerInfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 自身实例化对象，用于单例实现
     */
    private static volatile CustomerInfoManager customerInfoManager = null;



    /**
     * 请求状态回调接口对象
     */
    private OnCommitResultListener mListener;

    String baseUrl;

    /**
     * 构造方法私有化
     */
    private CustomerInfoManager(){
    }

    /**
     * 获取当前实例化对象
     */
    public static CustomerInfoManager getInstance(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4013, new Class[0])) {
            return (CustomerInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4013, new Class[0]);
        }
        AppMethodBeat.i(10344);
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (customerInfoManager == null) {
			synchronized (CustomerInfoManager.class) {
                if (customerInfoManager == null) {
                    customerInfoManager = new CustomerInfoManager();
                }
            }
        }
        // Read once into a local so the value returned is the one just checked.
        CustomerInfoManager customerInfoManager2 = customerInfoManager;
        AppMethodBeat.o(10344);
        return customerInfoManager2;
    }

    /**
     * 请求回调接口
     */
    public interface OnCommitResultListener {
        /**
         * Called only when Result is true and CustomerServiceEnable is true; any of the four
         * fields absent from the response arrive as empty strings, because optString defaults to
         * "".
         */
        void OnSendSuccess(String ChatUrl, String ChannelName, String BuType, String BuName);
        void OnSendFailed();
        /**
         * Called when the error's exception message contains "timeout".
         */
        void OnSendTimeOut();
    }

    /**
     * 进行网络数据发送
     */
    public String commitCustomerInfo(final String pageId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pageId}, this, changeQuickRedirect, false, 4014, new Class[]{String.class})) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageId}, this, changeQuickRedirect, false, 4014, new Class[]{String.class});
        }
        AppMethodBeat.i(10349);
        // Never reassigned, so the caller gets an empty string back; the service result reaches
        // the caller only through the listener.
        String url = "";
        Map<String, Object> requestBody = new HashMap<>();
        try {
            // The body carries the standard request head, the page id and the current user id, and
            // the request times out after 10000 ms.
            requestBody.put("head", SOABodyHeadHelper.buildRequestHeadForFastjson(null));
            requestBody.put("PageID", pageId);
            requestBody.put("UID", AppInfoConfig.getUserId());
            CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("10290/json/GetCustomerServiceInfo", requestBody, JSONObject.class);
            request.timeout(10000);
            // The callbacks read mListener at response time without a null check, so a listener
            // must be set before a response arrives; a later setOnCommitResultListener also
            // redirects pending results to the new listener.
            CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
                @Override
                public void onResponse(CTHTTPResponse<JSONObject> response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 4015, new Class[]{CTHTTPResponse.class})) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 4015, new Class[]{CTHTTPResponse.class});
                        return;
                    }
                    AppMethodBeat.i(10338);
                    String result = "";
                    try {
                        // The fastjson bean is written back to text and reparsed with org.json,
                        // whose opt getters give defaults for absent keys.
                        result = response.responseBean.toJSONString();
                        org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                        String results = jsonObject.optString("Result");
                        // Only "True" or "true" counts as success; any other casing, or an absent
                        // Result read as an empty string, goes to OnSendFailed.
                        if (results.equals("True") || results.equals("true")) {
                            boolean CustomerServiceEnable = jsonObject.optBoolean("CustomerServiceEnable");
                            String BuType = jsonObject.optString("BUType");
                            String BuName = jsonObject.optString("BUName");
                            String ChannelName = jsonObject.optString("ChannelName");
                            String ChatUrl = jsonObject.optString("ChatUrl");
                            // A successful call whose CustomerServiceEnable is false or absent is
                            // reported as a failure, since optBoolean defaults to false.
                            if (CustomerServiceEnable) {
								mListener.OnSendSuccess(ChatUrl, ChannelName, BuType, BuName);
                            } else {
								mListener.OnSendFailed();
                            }

                        } else {
							mListener.OnSendFailed();
                        }
                    } catch (JSONException e) {
                    }
                    AppMethodBeat.o(10338);
                }

                @Override
                public void onError(CTHTTPError error) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 4016, new Class[]{CTHTTPError.class})) {
                        PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 4016, new Class[]{CTHTTPError.class});
                        return;
                    }
                    AppMethodBeat.i(10339);
                    // A null error is reported as a plain failure, not as a timeout.
                    if (error != null) {
                        // Errors whose exception message contains "timeout" are reported as
                        // timeouts; other errors are reported as failures.
                        if (error.exception != null && error.exception.getMessage() != null
                                && error.exception.getMessage().contains("timeout")) {
							mListener.OnSendTimeOut();
                        } else {
							mListener.OnSendFailed();
                        }
                    } else {
						mListener.OnSendFailed();
                    }
                    AppMethodBeat.o(10339);
                }
            });

        } catch (Exception e) {
            // Exceptions while building or sending the request are printed and swallowed; no
            // listener method is called, and the empty string is still returned.
            e.printStackTrace();
        }
        AppMethodBeat.o(10349);
        return url;
    }

    /**
     * 设置当前请求回调接口
     */
    public void setOnCommitResultListener(OnCommitResultListener listener) {
        // Replaces any earlier listener; the singleton keeps one listener for all requests.
        mListener = listener;
    }

}
