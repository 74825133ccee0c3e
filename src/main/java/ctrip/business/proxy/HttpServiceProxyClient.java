package ctrip.business.proxy;

import android.text.TextUtils;
import android.webkit.CookieManager;

import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the proxy that sends hybrid pages' ajax requests. The default one sends them with
 * HttpURLConnection, with the page's headers and the web views' cookies of the URL.
 */
public class HttpServiceProxyClient {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final HttpServiceProxyClient instance = new HttpServiceProxyClient();

    private IHybridAjaxRequestProxy hybridAjaxRequestProxy = new DefaultHybridAjaxRequestProxy();

    public static HttpServiceProxyClient getInstance() {
        return instance;
    }

    public IHybridAjaxRequestProxy getHybridAjaxRequestProxy() {
        return hybridAjaxRequestProxy;
    }

    public void setHybridAjaxRequestProxy(IHybridAjaxRequestProxy proxy) {
        // A null proxy is ignored, so a proxy is always set.
        if (proxy != null) {
            this.hybridAjaxRequestProxy = proxy;
        }
    }

    private static class DefaultHybridAjaxRequestProxy implements IHybridAjaxRequestProxy {

        @Override
        public CTHTTPResponse proxyHybridAjaxRequest(String url, String header, String body, String method, String contentType, int timeout) {
            // With no URL, no connection is opened; null tells the caller the request was not
            // sent.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // No method means GET. Names are upper-cased because setRequestMethod rejects
                // "post". A method it does not know, such as PATCH, throws, and the call returns
                // null.
                String httpMethod = TextUtils.isEmpty(method) ? "GET" : method.toUpperCase();
                connection.setRequestMethod(httpMethod);
                // The timeout is given in seconds, e.g. 10 becomes 10000 ms. Zero or less means 15
                // s, used for both connecting and reading.
                int timeoutMs = timeout > 0 ? timeout * 1000 : 15000;
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                // A header of "null" is treated as absent.
                if (!TextUtils.isEmpty(header) && !"null".equalsIgnoreCase(header)) {
                    Map<String, String> headers = JsonUtils.toSimpleMap(header);
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            // Page headers are set first, so the Cookie and Content-Type set below
                            // replace same-named ones from the page.
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // Takes the web views' cookies for this URL, so the request carries the same
                // session as the page.
                String cookie = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookie)) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                if (!TextUtils.isEmpty(contentType)) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                // A body is written only for methods other than GET. Writing output on a GET would
                // make HttpURLConnection send a POST.
                if (body != null && !"GET".equals(httpMethod)) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                CTHTTPResponse<String> response = new CTHTTPResponse<>();
                // This is where the request is actually sent and the status is read.
                response.statusCode = connection.getResponseCode();
                response.headers = new HashMap<>();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    // The status line comes with a null key and is skipped. Repeated headers are
                    // joined with commas.
                    if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                        response.headers.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
                    }
                }
                // For 400 or above, getInputStream throws, so the error stream is read instead. It
                // may be null, which leaves the body empty.
                InputStream in = response.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = stream.read(buffer)) != -1) {
                            data.write(buffer, 0, read);
                        }
                    }
                }
                response.originData = data.toByteArray();
                // Decoded as UTF-8 whatever charset the response names. The raw bytes stay in
                // originData.
                response.responseBean = new String(response.originData, StandardCharsets.UTF_8);
                return response;
            } catch (Exception e) {
                // Any failure (bad URL, timeout, I/O) is logged and returns null.
                LogUtil.e("HttpServiceProxyClient", "proxyHybridAjaxRequest " + url, e);
                return null;
            } finally {
                if (connection != null) {
                    // Runs on every path, including early failures.
                    connection.disconnect();
                }
            }
        }
    }
}
