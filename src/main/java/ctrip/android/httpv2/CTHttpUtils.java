/*
 * Static helpers for the HTTP layer: a timeout override for the IBU app, a filter that keeps only
 * three cookie entries for logging, and log writers for a hotel room-list request, OnRoad
 * cancellations and _udl cookie updates. logHttpRequestInfoForHotelRoomList forwards to
 * logOnRoadCancelRequest, which writes only when requestLogEnable is true. That flag is read once
 * from the NetworkLogConfig mobile config and cached in a static field.
 */
package ctrip.android.httpv2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP请求工具类，请求日志由后台下发开关控制
 */
public class CTHttpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*IBU App中默认超时时间为30s*/
    public static long getDefaultTimeout(long timeout){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timeout)}, null, changeQuickRedirect, true, 17808, new Class[]{Long.TYPE});
        if(proxyResult.isSupported)
        return (Long)proxyResult.result;
        // Inside the IBU app the argument is ignored and 30000 ms is returned. Otherwise the
        // argument comes back unchanged, so 15000 stays 15000.
        if (AppInfoUtil.isInIBUApp()) {
            return 30000;
        }
        return timeout;
    }

    /**
     * 日志请求头内容描述，仅log cticket、DUID、_udl
     */
    public static String getLogCookieKeys(String cookieKeys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookieKeys}, null, changeQuickRedirect, true, 17806, new Class[]{String.class});
        if(proxyResult.isSupported)
        return (String)proxyResult.result;
        if (TextUtils.isEmpty(cookieKeys)) {
            return "";
        }

        try {
            StringBuilder sb = new StringBuilder();
            // Entries are split on a semicolon plus space and matched by prefix, so "a=1;
            // cticket=x; DUID=y" yields "cticket=x; DUID=y". Any entry not starting with one of
            // the three names, such as "xDUID=1", is dropped.
            String[] cookieKeyList = cookieKeys.split("; ");
            for (int i = 0; i < cookieKeyList.length; i++) {
                if(!TextUtils.isEmpty(cookieKeyList[i])) {
                    if (cookieKeyList[i].startsWith("cticket")){
                        sb.append(cookieKeyList[i]);sb.append("; ");
                    }
                    else if(cookieKeyList[i].startsWith("DUID")){
                        sb.append(cookieKeyList[i]);sb.append("; ");
                    }
                    else if(cookieKeyList[i].startsWith("_udl")){
                        sb.append(cookieKeyList[i]);sb.append("; ");
                    }
                }
            }
            String result = sb.toString();
            // Removes the separator appended after the last kept entry. An input with no matching
            // entries gives an empty string.
            if(result.endsWith("; ")){
                result = result.substring(0, result.length() - 2 );
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which yields an empty string rather than a partial
        // result.
        return "";
    }

    /**
     * 酒店房型列表请求日志
     *
     * @param requestUrl  urlString
     * @param types  日志类型
     * @param result result
     */
    public static void logHttpRequestInfoForHotelRoomList(String requestUrl, String types,
                                                          String result) {
        if (PatchProxy.proxy(new Object[]{requestUrl, types, result}, null, changeQuickRedirect, true, 17809, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(requestUrl)) {
                // This is a substring match, so any URL containing this path, with any host or
                // query, is passed on with originUrl as the only custom field.
                if (requestUrl.contains("32440/getHotelRoomListInland")) {
                    try {
                        Map<String, String> params = new HashMap<>();
                        params.put("originUrl", requestUrl);
                        logOnRoadCancelRequest(types, result, params);
                    } catch (Exception e) {
                        return ;
                    }
                }
            }
        } catch (Exception e) {
            return ;
        }
    }

    /**
     * 请求日志记录
     *
     * @param type  type
     * @param result result
     * @param customize  customize
     */
    public static void logOnRoadCancelRequest(String type, String result, Map<String, String> customize) {
        if (PatchProxy.proxy(new Object[]{type, result, customize}, null, changeQuickRedirect, true, 17810, new Class[]{String.class, String.class, Map.class}).isSupported) {
            return;
        }
        // Returns before building the message when the config flag is off.
        if (!requestLogEnable()) return;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("o_http_request_log ");
            sb.append("type:").append(type);
            sb.append(";").append("request_info:").append(result);
            // Produces "o_http_request_log type:T;request_info:R;customerInfo:{json}", with an
            // empty customerInfo when the map is null or empty.
            sb.append(";").append("customerInfo:").append(customize != null && !customize.isEmpty() ? JSON.toJSONString(customize) : "");
            CTLogUtil.logInfo("network", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends URL, cookie value and source as a dev trace named o_network_udl_cookie_update. HashMap
     * accepts null values, so null arguments are sent as null entries.
     */
    public static void logUDLCookie(String urlString, String udlCookie, String from) {
        if (PatchProxy.proxy(new Object[]{urlString, udlCookie, from}, null, changeQuickRedirect, true, 17807, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", urlString);
        params.put("udl",udlCookie);
        params.put("from",from);
        UBTLogUtil.logDevTrace("o_network_udl_cookie_update", params);
    }

    /**
     * Null until requestLogEnable first resolves it. After that, every call returns the cached
     * value without reading the config again.
     */
    private static Boolean requestLogEnable;
    public static boolean requestLogEnable(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17811, new Class[0]);
        if(proxyResult.isSupported)
        return (Boolean)proxyResult.result;
        try{
            if(requestLogEnable!=null){
                return requestLogEnable.booleanValue();
            }
            if (FoundationLibConfig.getBaseInfoProvider() != null) {
                JSONObject networkLogConfig = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("NetworkLogConfig");
                if(networkLogConfig!=null){
                    // A config object lacking logEnable counts as enabled, since optBoolean falls
                    // back to true.
                    requestLogEnable = networkLogConfig.optBoolean("logEnable",true);

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // With no base info provider, no NetworkLogConfig, or an exception, the flag is set to
        // false. That cached false is also returned on all later calls.
        if(requestLogEnable==null){
            requestLogEnable=false;
        }
        return requestLogEnable.booleanValue();
    }

}
