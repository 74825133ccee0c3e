/*
 * Builds CRN launch URLs from an EbkCRNClient and opens them. Data flows from
 * createCRNCommonParams, which adds the config fields to the base URL, to createCRNUrl, which
 * appends initial_page, the JSON-encoded request and each extra parameter with &, and then to
 * resolveCRNUrl. getCRNURL returns that resolved string. openCRNURL with a client passes the
 * unresolved string to openCRNURL with a String, which resolves it and hands it to the bus only if
 * isCRNURL accepts it. All methods are static.
 */
package com.ctrip.minotro.crn.sender;

import android.content.Context;

import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.http.URLEncodedUtils;
import com.ctrip.minotro.common.utils.EBKURLUtilKt;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.foundation.util.CtripURLUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class EbkCRNHelper {
    /**
     * Checked by PatchProxy.proxy at the start of each non-empty method; a supported result
     * short-circuits the body, which also skips its AppMethodBeat enter/exit pair.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serializes the config to JSON and reads it back as a HashMap of strings, then lets
     * attachHttpGetParams add those entries to baseUrl, giving pairs such as platform=android and
     * CRNType=1 with the defaults.
     */
    public static String createCRNCommonParams(EbkCRNConfig ebkCRNConfig, String baseUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ebkCRNConfig, baseUrl}, null, changeQuickRedirect, true, 12053, new Class[]{EbkCRNConfig.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(5907);
        String attachHttpGetParams = URLEncodedUtils.attachHttpGetParams(baseUrl, (HashMap) JSONUtils.fromJson(JSONUtils.toJson(ebkCRNConfig), new TypeToken<HashMap<String, String>>() {
        }.getType()));
        AppMethodBeat.o(5907);
        return attachHttpGetParams;
    }

    public static <T> String createCRNUrl(String baseUrl, String initialPage, T req, Map<String, T> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, initialPage, req, map}, null, changeQuickRedirect, true, 12054, new Class[]{String.class, String.class, Object.class, Map.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(5930);
        // Without this check, a null base would make new StringBuilder throw; a blank base returns
        // null instead of a URL holding only parameters.
        if (StringUtils.isNullOrWhiteSpace(baseUrl)) {
            AppMethodBeat.o(5930);
            return null;
        }
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(EbkCRNContactValues.EBK_CRN_PARAM_AND);
        sb.append(EbkCRNContactValues.EBK_CRN_INITIAL_PAGE);
        sb.append(EbkCRNContactValues.EBK_CRN_PARAM_EQUAL);
        // initialPage is appended as given, without encoding; a null value is written as the text
        // null.
        sb.append(initialPage);
        if (req != null) {
            sb.append(EbkCRNContactValues.EBK_CRN_PARAM_AND);
            sb.append(EbkCRNContactValues.EBK_CRN_BASE_REQUEST);
            sb.append(EbkCRNContactValues.EBK_CRN_PARAM_EQUAL);
            // The request goes through toJson, and the whole JSON text is then passed through
            // URLEncodedUtils.encode as one value.
            sb.append(URLEncodedUtils.encode(toJson(req).toString()));
        }
        if (map != null) {
            for (Map.Entry<String, T> entry : map.entrySet()) {
                Object value = entry.getValue();
                String encodedKey = URLEncodedUtils.encode(entry.getKey());
                // Keys are always encoded, but only String values are; other values go in through
                // String.valueOf. For example, {id=5} after base B and page P gives
                // B&initial_page=P&id=5, with entries in map iteration order.
                if (value instanceof String) {
                    value = URLEncodedUtils.encode((String) value);
                }
                sb.append(EbkCRNContactValues.EBK_CRN_PARAM_AND);
                sb.append(encodedKey);
                sb.append(EbkCRNContactValues.EBK_CRN_PARAM_EQUAL);
                sb.append(value);
            }
        }
        String url = sb.toString();
        AppMethodBeat.o(5930);
        return url;
    }

    public static String getCRNURL(@Nullable EbkCRNClient ebkCRNClient) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ebkCRNClient}, null, changeQuickRedirect, true, 12057, new Class[]{EbkCRNClient.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(5957);
        // A null client yields an empty string, whereas createCRNUrl yields null for a blank base.
        if (ebkCRNClient == null) {
            AppMethodBeat.o(5957);
            return "";
        }
        String resolveCRNUrl = EBKURLUtilKt.resolveCRNUrl(createCRNUrl(createCRNCommonParams(ebkCRNClient.ebkCrnConfig(), ebkCRNClient.crnBaseUrl()), ebkCRNClient.pagUrl(), ebkCRNClient.req(), ebkCRNClient.appendParams()));
        AppMethodBeat.o(5957);
        return resolveCRNUrl;
    }

    public static void initCRNApiHost() {
    }

    public static void openCRNURL(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 12055, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5937);
        // URLs that fail isCRNURL are ignored without any signal; the rest are resolved and sent
        // to the bus under EBK_CRN_BIZ_NAME.
        if (CtripURLUtil.isCRNURL(url)) {
            Bus.callData(context, EbkCRNContactValues.EBK_CRN_BIZ_NAME, EBKURLUtilKt.resolveCRNUrl(url), null);
        }
        AppMethodBeat.o(5937);
    }

    public static JSONObject toJson(Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 12059, new Class[]{Object.class});
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(5985);
        // Copies each top-level entry of the serialized source into a fresh JSONObject. If parsing
        // throws, the exception is logged and whatever was copied so far, possibly nothing, is
        // returned.
        JSONObject result = new JSONObject();
        try {
            JSONObject parsed = new JSONObject(JSONUtils.toJson(source));
            Iterator<String> keys = parsed.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                result.put(next, parsed.get(next));
            }
        } catch (JSONException e) {
            Logger.d(e);
            e.printStackTrace();
        }
        AppMethodBeat.o(5985);
        return result;
    }

    public static JSONObject toJsonAndEncode(Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 12058, new Class[]{Object.class});
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(5974);
        JSONObject result = new JSONObject();
        try {
            // Same copy as toJson, except that keys and String values are URL-encoded; numbers,
            // booleans and nested objects or arrays are kept as parsed.
            JSONObject parsed = new JSONObject(JSONUtils.toJson(source));
            Iterator<String> keys = parsed.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object value = parsed.get(next);
                String encodedKey = URLEncodedUtils.encode(next);
                if (value instanceof String) {
                    result.put(encodedKey, URLEncodedUtils.encode((String) value));
                } else {
                    result.put(encodedKey, value);
                }
            }
        } catch (JSONException e) {
            Logger.d(e);
            e.printStackTrace();
        }
        AppMethodBeat.o(5974);
        return result;
    }

    public static void openCRNURL(Context context, EbkCRNClient ebkCRNClient) {
        if (PatchProxy.proxy(new Object[]{context, ebkCRNClient}, null, changeQuickRedirect, true, 12056, new Class[]{Context.class, EbkCRNClient.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5946);
        if (ebkCRNClient == null || context == null) {
            AppMethodBeat.o(5946);
        } else {
            // A null client or context does nothing. Here the URL is built unresolved, and the
            // String overload resolves it, so resolution happens once.
            openCRNURL(context, createCRNUrl(createCRNCommonParams(ebkCRNClient.ebkCrnConfig(), ebkCRNClient.crnBaseUrl()), ebkCRNClient.pagUrl(), ebkCRNClient.req(), ebkCRNClient.appendParams()));
            AppMethodBeat.o(5946);
        }
    }
}
