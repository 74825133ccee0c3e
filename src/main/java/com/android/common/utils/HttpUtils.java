package com.android.common.utils;

import android.os.Bundle;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Plain HTTP requests with form parameters and headers given as Bundles (string values): through an Apache
 * HttpClient, or through HttpURLConnection; and the process-wide HTTPS settings of HttpURLConnection.
 */
public class HttpUtils {

    /** the outcome of an asynchronous request */
    public interface HttpResponseCallback {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    /** a new client (HTTPS goes through the platform's default socket factory) */
    public static HttpClient getNewHttpsClient() {
        return new DefaultHttpClient();
    }

    /**
     * Any value type becomes text through String.valueOf; a null value becomes "". Never returns
     * null.
     */
    private static List<NameValuePair> pairs(Bundle params) {
        List<NameValuePair> list = new ArrayList<>();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                list.add(new BasicNameValuePair(key, value == null ? "" : String.valueOf(value)));
            }
        }
        return list;
    }

    private static String query(Bundle params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (NameValuePair pair : pairs(params)) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder gives form encoding: a space becomes '+', not "%20". UTF-8 is always
                // supported, so the catch is never reached.
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }

    /**
     * The timeout goes on the client's shared params, so it stays for later requests on the same
     * client; 0 or less keeps the client's values.
     */
    private static void prepare(HttpClient client, HttpRequestBase request, Bundle headers, int timeout) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                Object value = headers.get(key);
                request.addHeader(key, value == null ? "" : String.valueOf(value));
            }
        }
        if (timeout > 0) {
            HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
            HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
        }
    }

    private static String execute(HttpClient client, HttpRequestBase request) throws Exception {
        HttpResponse response = client.execute(request);
        int status = response.getStatusLine().getStatusCode();
        // The body is read before the status check so a failure message carries it; reading it
        // also consumes the entity.
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        // Any status outside 2xx throws, including redirects that were not followed.
        if (status < 200 || status >= 300) {
            throw new java.io.IOException("HTTP " + status + ": " + body);
        }
        return body;
    }

    /** GET with the parameters in the query; "" when the request fails */
    public static String httpGet(HttpClient client, String url, Bundle params, Bundle headers, int timeout) {
        // A null client or blank url returns "" without sending, like a failed request.
        if (client == null || StringUtils.isNullOrWhiteSpace(url)) {
            return "";
        }
        String q = query(params);
        // Joins with '&' when the url has a query: "a?x=1" plus "y=2" gives "a?x=1&y=2".
        String full = q.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + q;
        try {
            HttpGet get = new HttpGet(full);
            prepare(client, get, headers, timeout);
            return execute(client, get);
        } catch (Exception e) {
            return "";
        }
    }

    /** POST of the parameters as a form; "" when the request fails */
    public static String httpPost(HttpClient client, String url, Bundle params, Bundle headers, int timeout) {
        try {
            return post(client, url, params, headers, timeout);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Throws instead of returning "" so the callback variant can pass the cause to onFailure.
     */
    private static String post(HttpClient client, String url, Bundle params, Bundle headers, int timeout) throws Exception {
        if (client == null || StringUtils.isNullOrWhiteSpace(url)) {
            throw new IllegalArgumentException("no client or no url");
        }
        HttpPost post = new HttpPost(url);
        prepare(client, post, headers, timeout);
        post.setEntity(new UrlEncodedFormEntity(pairs(params), "UTF-8"));
        return execute(client, post);
    }

    /** POST on a background thread; the outcome goes to the callback (on that thread) */
    public static void httpPost(final HttpClient client, final String url, final Bundle params, final Bundle headers, final int timeout,
                                final HttpResponseCallback callback) {
        // One new thread per call; both callbacks run on it, so UI work must be posted to the main
        // thread.
        new Thread(() -> {
            try {
                String response = post(client, url, params, headers, timeout);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }, "HttpUtils-post").start();
    }

    /** POST of the parameters as a form through HttpURLConnection; the response body, or throws */
    public static String httpPost(String url, Bundle params, Bundle headers, int timeout) throws Exception {
        // A malformed url throws here, before the try, so there is nothing to disconnect.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            // Set before the caller's headers, so a Content-Type among them replaces this one.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (headers != null) {
                for (String key : headers.keySet()) {
                    Object value = headers.get(key);
                    connection.setRequestProperty(key, value == null ? "" : String.valueOf(value));
                }
            }
            // Writing the body sends the request; properties cannot be set after this.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query(params).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // From 400 on, the body is on the error stream, which may be null; getInputStream
            // would throw instead.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = read(in);
            if (status < 200 || status >= 300) {
                throw new java.io.IOException("HTTP " + status + ": " + body);
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Closes the stream it is given; null gives "". The body is decoded as UTF-8 whatever charset
     * the response names.
     */
    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }

    /** HttpURLConnection's HTTPS back on the platform's default socket factory */
    public static void setDefaultSSLSocketFactory() {
        try {
            // Process-wide: every HttpsURLConnection opened afterwards uses this factory; a
            // failure leaves the current one in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * HttpURLConnection's HTTPS accepting every certificate and host name (callers use it for the test
     * environment only).
     */
    public static void setTrustAllCertificates4HttpsURLConnection() {
        try {
            TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception ignored) {
        }
    }
}
