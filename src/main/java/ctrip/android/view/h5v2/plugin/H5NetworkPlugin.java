/*
 * Exposes two JavaScript entry points that let a web page send HTTP requests through native
 * networking and receive the result through callBackToH5, keyed by the command's callback tag.
 * sendRequestByProxy hands the parsed arguments to a background thread. There,
 * realSendProxyRequest runs the request through the hybrid ajax proxy, then switches to the UI
 * thread to report status, headers and body. sotpSendHttpRequest instead builds a CTHTTPRequest
 * for URLs that needHttpToTcpForSoa accepts and bodies up to 256 KB, and answers asynchronously
 * from the CTHTTPClient callback. Rejected URLs and parse failures are answered at once with fixed
 * error codes, and every reply echoes the page's sequence ID so the page can match replies to
 * requests.
 */
package ctrip.android.view.h5v2.plugin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.bus.Bus;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.CTSOAReponseBean;
import ctrip.android.httpv2.SOAACKException;
import ctrip.android.network.tcphttp.CtripAppHttpSotpManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.proxy.HttpServiceProxyClient;
import ctrip.business.proxy.IHybridAjaxRequestProxy;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class H5NetworkPlugin extends H5Plugin {
    /**
     * Error codes sent to the page: 1 is the fallback when an error carries no code, -20000 marks
     * a URL or body refused for the SOTP path, and 604 is recorded in the failure metric when
     * request parsing fails.
     */
    public static final int APP_UNKNOW_EXCEPTION = 1;
    public static final int TCP_HTTP_BLACK_LIST_EXCEPTION = -20000;
    public static final int APP_PARSE_REQUEST_EXCEPTION = 604;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String TAG = "Network_a";
    /**
     * Fetched from HttpServiceProxyClient on the first proxied request and reused afterwards.
     */
    private IHybridAjaxRequestProxy mHybridRequestProxy;

    @JavascriptInterface
    public void sendRequestByProxy(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28589, new Class[]{String.class}).isSupported) {
            return;
        }
        writeLog(url);
        // getArgumentsDict2 yields a fastjson JSONObject, which the containsKey, getString and
        // getIntValue calls downstream rely on.
        final H5URLCommand cmd = new H5URLCommand(url, "fast");
        final JSONObject arguments = cmd.getArgumentsDict2();
        if (arguments != null) {
            // realSendProxyRequest waits for the proxy call to return a response, so it runs on a
            // background thread rather than the JavaScript bridge thread.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28594, new Class[0]).isSupported) {
                        return;
                    }
                    realSendProxyRequest(cmd, arguments);
                }
            });
        } else {
            // Unparseable arguments are answered immediately with code "-111222" and status 404,
            // the same shape the proxy path uses when it gets no response.
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("status", 404);
            extraInfo.put("errorInfo", "Illegal post body object, request failed.");
            callBackToH5(cmd.getCallbackTagName(), "-111222", extraInfo);
        }
    }

    private void realSendProxyRequest(final H5URLCommand cmd, final JSONObject arguments) {
        if (PatchProxy.proxy(new Object[]{cmd, arguments}, this, changeQuickRedirect, false, 28590, new Class[]{H5URLCommand.class, JSONObject.class}).isSupported) {
            return;
        }
        final JSONObject resultResponse = new JSONObject();
        String sequenceId = "";
        // sequenceID takes precedence over sequenceId; with neither key present, "" is echoed
        // back.
        if (arguments.containsKey("sequenceID")) {
            sequenceId = arguments.getString("sequenceID");
        } else if (arguments.containsKey("sequenceId")) {
            sequenceId = arguments.getString("sequenceId");
        }

        String url = arguments.getString("url");
        if (!StringUtil.isEmpty(url) && url.startsWith("//")) {
            url = "https:" + url;
        }
        String method = arguments.getString("method");
        String header = arguments.getString("header");
        String body = arguments.getString("body");
        int timeout = arguments.getIntValue("timeout");

        Map<String, String> headerMap = new HashMap<>();
        // A missing header or the literal string "null" leaves an empty map, so contentType stays
        // ""; a parsed header without an exact "Content-Type" key makes contentType null.
        if (!StringUtil.emptyOrNull(header) && !header.equalsIgnoreCase("null")) {
            headerMap = JsonUtils.toSimpleMap(header);
        }

        String contentType = "";
        if (headerMap != null && !headerMap.isEmpty()) {
            contentType = headerMap.get("Content-Type");
        }

        if (mHybridRequestProxy == null) {
            mHybridRequestProxy = HttpServiceProxyClient.getInstance().getHybridAjaxRequestProxy();
        }
        // sequenceId is set before the request so that both the success reply and the failure
        // reply carry it.
        resultResponse.put("sequenceId", sequenceId);
        // The raw header string, not headerMap, goes to the proxy; headerMap only supplies
        // contentType. The call returns the response directly, so this background thread waits
        // here.
        CTHTTPResponse hybridResponse = mHybridRequestProxy.proxyHybridAjaxRequest(url, header, body, method, contentType, timeout);
        // Replies are delivered from the UI thread, and resultResponse is filled there before the
        // callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28595, new Class[0]).isSupported) {
                    return;
                }
                if (hybridResponse != null) {
                    resultResponse.put("response_header", hybridResponse.headers);
                    resultResponse.put("body", hybridResponse.responseBean);
                    resultResponse.put("status", Integer.valueOf(hybridResponse.statusCode));

                    // Only status 200 uses the callback form without a code; any other status
                    // becomes the code string, e.g. 500 is sent as "500", with the same response
                    // object.
                    if (hybridResponse.statusCode == 200) {
                        callBackToH5(cmd.getCallbackTagName(), resultResponse);
                    } else {
                        callBackToH5(cmd.getCallbackTagName(), hybridResponse.statusCode + "", resultResponse);
                    }
                } else {
                    // A null response is reported as status 404 with code "-111222".
                    resultResponse.put("status", 404);
                    resultResponse.put("errorInfo", "sendRequestByProxy failed");
                    callBackToH5(cmd.getCallbackTagName(), "-111222", resultResponse);
                }

            }
        });
    }

    /**
     * Reads disableH5CommonHead from the HybridNetworkConfig category; a missing category, config
     * JSON or key all yield true, so the common head is off unless the config sets false.
     */
    private boolean h5DisableCommonHead() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28591, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel modelConfig = CtripMobileConfigManager.getMobileConfigModelByCategory("HybridNetworkConfig");
        if (modelConfig != null) {
            org.json.JSONObject jsonObject = modelConfig.configJSON();
            if (jsonObject != null) {
                return jsonObject.optBoolean("disableH5CommonHead", true);
            }
        }
        return true;
    }

    @JavascriptInterface
    public void sotpSendHttpRequest(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 28588, new Class[]{String.class}).isSupported) {
            return;
        }
        writeLog(url);
        final H5URLCommand cmd = new H5URLCommand(url, "fast");
        JSONObject arguments = cmd.getArgumentsDict2();
        long startTime = System.currentTimeMillis();
        // Stays 1 (APP_UNKNOW_EXCEPTION) unless a fastjson JSONException sets it to 604; the
        // generic catch reports whatever value it holds.
        int statusCode = 1;
        if (arguments != null) {
            String sequenceId = "";
            String rawUrl = "";
            String requestUrl = "";
            long bodySize = 0;
            try {
                if (arguments.containsKey("sequenceID")) {
                    sequenceId = arguments.getString("sequenceID");
                } else if (arguments.containsKey("sequenceId")) {
                    sequenceId = arguments.getString("sequenceId");
                }
                rawUrl = arguments.getString("url");

                //以"//"开头的地址补全为https
                String httpsUrl;
                // httpsUrl is non-empty only for protocol-relative input, so requestUrl is either
                // the completed https URL or rawUrl as given.
                if (!StringUtil.isEmpty(rawUrl) && rawUrl.startsWith("//")) {
                    httpsUrl = "https:" + rawUrl;
                } else {
                    httpsUrl = "";
                }
                if (StringUtil.isEmpty(httpsUrl)) {
                    requestUrl = rawUrl;
                } else {
                    requestUrl = httpsUrl;
                }
                final String method = arguments.getString("method");
                String header = arguments.getString("header");
                final String body = arguments.getString("body");
                final int timeout = arguments.getIntValue("timeout");
                // A null body makes getBytes throw, and the catch leaves bodySize at 0, so the
                // size limit never rejects it; getBytes uses the platform default charset.
                try {
                    bodySize = body.getBytes().length;
                } catch (Exception e) {
                    LogUtil.e("erorr when cacl body size");
                }
                //只有soa请求且请求长度不超过256k才能走sotp
                if (CtripAppHttpSotpManager.needHttpToTcpForSoa(requestUrl) && bodySize <= 256 * 1024) {
                    Map<String, String> headerMap = new HashMap<>();
                    // Same header rule as the proxy path: empty or the literal "null" yields an
                    // empty map.
                    headerMap = StringUtil.emptyOrNull(header) || header.equalsIgnoreCase("null") ? headerMap : JsonUtils.toSimpleMap(header);

                    // The body is parsed as JSON here, so a malformed body throws fastjson's
                    // JSONException and lands in the 604 branch. Any method other than a
                    // case-insensitive "get" becomes POST, and timeout is multiplied by 1000, e.g.
                    // 15 becomes 15000.
                    CTHTTPRequest request = CTHTTPRequest.buildHTTPRequestForJson(requestUrl, JSON.parseObject(body)).method(StringUtil.equalsIgnoreCase(method, "get") ? CTHTTPRequest.HTTPMethod.GET : CTHTTPRequest.HTTPMethod.POST).from("hybrid").httpHeaders(headerMap).timeout(timeout * 1000);
                    // With no config override, h5DisableCommonHead returns true, so the request is
                    // sent without the common head.
                    if (h5DisableCommonHead()) {
                        request.setUseCommonHead(false);
                    }

                    // Copied into an effectively final local so the anonymous callback can capture
                    // it.
                    final String finalSequenceId = sequenceId;
                    CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        // One response object per request, shared by onError and onResponse.
                        JSONObject response = new JSONObject();

                        @Override
                        public void onError(CTHTTPError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28593, new Class[]{CTHTTPError.class}).isSupported) {
                                return;
                            }
                            response.put("sequenceId", finalSequenceId);
                            // When the failure wraps a SOAACKException, the first entry of its
                            // Errors list is serialized into errorInfo; other failures send only
                            // sequenceId.
                            if (error.exception != null && error.exception.getCause() instanceof SOAACKException) {
                                SOAACKException soaackException = ((SOAACKException) error.exception.getCause());
                                CTSOAReponseBean bean = soaackException.responseStatus;
                                if (bean != null && bean.Errors != null && bean.Errors.size() > 0) {
                                    response.put("errorInfo", JSON.toJSONString(bean.Errors.get(0)));
                                }
                            }
                            // The code is the exception's errorCode, or 1 when the error has no
                            // exception.
                            callBackToH5(cmd.getCallbackTagName(), (error.exception != null ? error.exception.errorCode : APP_UNKNOW_EXCEPTION) + "", response);
                        }

                        @Override
                        public void onResponse(CTHTTPResponse<JSONObject> ctHttpResponse) {
                            if (PatchProxy.proxy(new Object[]{ctHttpResponse}, this, changeQuickRedirect, false, 28592, new Class[]{CTHTTPResponse.class}).isSupported) {
                                return;
                            }
                            response.put("sequenceId", finalSequenceId);
                            int statusCode = ctHttpResponse.statusCode;

                            // Statuses 431/432 and 429/430 are handed to Bus broadcasts and never
                            // reach callBackToH5, so the page gets no reply for them.
                            if (statusCode == 431 || statusCode == 432) {
                                try {
                                    String detailJsonStr = "";
                                    Object detailObj = ctHttpResponse.responseBean;
                                    if (detailObj != null) {
                                        // WriteMapNullValue keeps null fields in the serialized
                                        // detail.
                                        detailJsonStr = JSON.toJSONString(detailObj, SerializerFeature.WriteMapNullValue);
                                    }
                                    Bus.callData(FoundationContextHolder.context, "commonbusiness/sendOpenIdentifyBroadcast", ctHttpResponse.statusCode, detailJsonStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (statusCode == 429 || statusCode == 430) {
                                Bus.callData(FoundationContextHolder.context, "commonbusiness/sendOpenFastDialogBroadcast", statusCode);
                            } else {
                                // Every other status, errors such as 500 included, is returned
                                // with the fixed code "from_sotp_send_http_requst"; the real
                                // status is only in the status field.
                                response.put("status", statusCode);
                                response.put("response_header", ctHttpResponse.headers);
                                response.put("body", JSON.toJSONString(ctHttpResponse.responseBean, SerializerFeature.WriteMapNullValue));
                                callBackToH5(cmd.getCallbackTagName(), "from_sotp_send_http_requst", response);
                            }
                        }
                    });
                } else {
                    final org.json.JSONObject response;
                    // URLs outside the SOTP path, and bodies over the limit, are refused
                    // immediately with code "-20000" and an error_reason.
                    String temp_code = String.valueOf(TCP_HTTP_BLACK_LIST_EXCEPTION);
                    response = new org.json.JSONObject();
                    LogUtil.d("ZZ", "异常 code = " + temp_code);
                    try {
                        response.put("sequenceId", sequenceId);
                        response.put("error_reason", "url is not support for sotp");
                    } catch (org.json.JSONException e) {
                        LogUtil.e("error when parse sequenceId", e);
                    }
                    callBackToH5(cmd.getCallbackTagName(), temp_code, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The metric records 604, while the page receives code 1.
                statusCode = APP_PARSE_REQUEST_EXCEPTION;
                final org.json.JSONObject response = new org.json.JSONObject();
                try {
                    response.put("sequenceId", sequenceId);
                } catch (org.json.JSONException e1) {
                    e1.printStackTrace();
                }
                final String finalCode = String.valueOf(statusCode);
                Map<String, String> map = new HashMap<>();
                map.put("url", requestUrl);
                map.put("error_code", finalCode);
                UBTLogUtil.logMetric("o_h5_plugin_sotp_send_http_request_fail", 0D, map);
                callBackToH5(cmd.getCallbackTagName(), String.valueOf(APP_UNKNOW_EXCEPTION), response);
            } catch (Exception e) {
                e.printStackTrace();
                // statusCode is still 1 here, so both the metric and the callback use "1".
                final String finalCode = String.valueOf(statusCode);
                final org.json.JSONObject response = new org.json.JSONObject();
                try {
                    response.put("sequenceId", sequenceId);
                } catch (org.json.JSONException e1) {
                    e1.printStackTrace();
                }
                Map<String, String> map = new HashMap<>();
                map.put("url", requestUrl);
                map.put("error_code", finalCode);
                UBTLogUtil.logMetric("o_h5_plugin_sotp_send_http_request_fail", 0D, map);
                callBackToH5(cmd.getCallbackTagName(), finalCode, response);
            }
        }
    }
}
