/*
 * Sorts link strings into UriType categories and sends jump requests to
 * CTMediaToolsExternalApiProvider.openUrl. Each of the four jump methods passes the link to logUri
 * and then opens it. They differ only in where the context comes from: jump4SchemeCtrip takes no
 * context and uses the current activity. obtainUriTypeFromQrcode classifies in a fixed order
 * (empty, CRN, ctrip prefix, Base64 app_open_url parameter, http(s) host), and the first match
 * wins. Every public method first asks PatchProxy, and a supported result replaces the body.
 */
package ctrip.base.ui.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

/**
 * Uri 相关工具类
 * <p>
 */

public class UriUtis {
    /**
     * Shared patch hook. When PatchProxy reports a call as supported, the method returns early,
     * handing back the proxied result where there is one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SCHEME = "ctrip://";
    private static final String SCHEME_HTTP_1 = "http://";
    private static final String SCHEME_HTTP_2 = "https://";

    /**
     * Results of obtainUriTypeFromQrcode. ILLEGAL covers empty input, an app_open_url value that
     * fails to decode, an http(s) string with no host, and anything matching no other rule.
     */
    public enum UriType {
        INNER, INNER_HTTP, EXTERNAL_HTTP, ILLEGAL, CRN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private UriUtis() {
    }

    /**
     * 通用调起跳转动作
     */
    public static void jump(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 32096, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        logUri(uri);

        CTMediaToolsExternalApiProvider.openUrl(context, uri, null);
    }

    /**
     * CRN专用调起跳转动作
     */
    public static void jump4CRN(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 32094, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        logUri(uri);

        CTMediaToolsExternalApiProvider.openUrl(context, uri, null);
    }

    /**
     * scheme 为ctrip 跳转页面
     */
    public static void jump4SchemeCtrip(String scheme) {
        if (PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 32093, new Class[]{String.class}).isSupported) {
            return;
        }
        logUri(scheme);


        // No context is passed in, so the link opens against whatever activity
        // FoundationContextHolder reports as current.
        Activity activity = FoundationContextHolder.getCurrentActivity();
        CTMediaToolsExternalApiProvider.openUrl(activity, scheme, null);
    }

    /**
     * scheme 为 http 跳转页面
     */
    public static void jump4SchemeHTTP(Activity context, String scheme) {
        if (PatchProxy.proxy(new Object[]{context, scheme}, null, changeQuickRedirect, true, 32095, new Class[]{Activity.class, String.class}).isSupported) {
            return;
        }
        logUri(scheme);

        CTMediaToolsExternalApiProvider.openUrl(context, scheme, null);
    }

    /**
     * 获取链接类型 Uri类型
     * <p>
     * INNER 以“ctrip://" 开头
     * INNER_HTTP 以“http://”或者”https://开头，并且host为本应用域名
     * EXTERNAL_HTTP 以“http://”或者”https://开头，并且host不位本应用域名
     * ILLEGAL 其他
     */
    public static UriType obtainUriTypeFromQrcode(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 32092, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (UriType) proxyResult.result;
        }
        // ILLEGAL is the default, so every path that sets nothing else falls back to it.
        UriType uriType = UriType.ILLEGAL;
        if (TextUtils.isEmpty(content)) {
            return uriType;
        }
        if (CtripURLUtil.isCRNURL(content)) {
            return UriType.CRN;
        }
        // This prefix test is case-sensitive because it runs before the lowercasing further down.
        if (content.startsWith(SCHEME)) {
            return UriType.INNER;
        }
        Uri uri = Uri.parse(content);
        Map<String, ?> kvMap = CtripURLUtil.getValueMap(uri);
        String app_open_url = (String) kvMap.get("app_open_url");
        if (!TextUtils.isEmpty(app_open_url)) {
            //尝试Base64解码
            try {
                byte[] decodeByteArray = Base64.decode(app_open_url, Base64.DEFAULT);
                if (decodeByteArray != null) {
                    String scheme = new String(decodeByteArray, "UTF-8");
                    if (scheme.startsWith(SCHEME)) {
                        return UriType.INNER;
                    }
                }
            } catch (Throwable e) {
                return UriType.ILLEGAL;
            }
        }
        content = content.toLowerCase();
        if (content.startsWith(SCHEME_HTTP_1) || content.startsWith(SCHEME_HTTP_2)) {
            Uri parse = Uri.parse(content);
            String host = parse.getHost();
            // An http(s) string whose host can't be parsed stays ILLEGAL. Otherwise
            // StringUtil.isCtripURL chooses between INNER_HTTP and EXTERNAL_HTTP.
            if (!TextUtils.isEmpty(host)) {
                if (StringUtil.isCtripURL(content)) {
                    uriType = UriType.INNER_HTTP;
                } else {
                    uriType = UriType.EXTERNAL_HTTP;
                }
            }
            return uriType;
        }
        return uriType;
    }

    private static void logUri(String schemeUri) {
    }

}
