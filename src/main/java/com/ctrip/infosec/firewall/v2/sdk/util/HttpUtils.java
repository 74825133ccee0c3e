/*
 * Posts a JSON string over HTTPS and returns the response body only on HTTP 200 with a non-empty
 * body; otherwise it returns null.
 */
package com.ctrip.infosec.firewall.v2.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {

    private static String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;

        try {
            // Copies the stream in 1024-byte chunks. An IOException midway is printed, and the
            // bytes read so far are returned, decoded with the platform default charset.
            while ((len = is.read(buffer)) != -1) {
                bo.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(bo.toByteArray());
    }

    public static String postJson(String apiUrl, String body, boolean getResp) throws Exception {
        // The cast needs an https URL; any other scheme gives a different connection class and
        // throws ClassCastException.
        HttpsURLConnection conn = (HttpsURLConnection) new URL(apiUrl).openConnection();

        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/json");

        PrintWriter out = new PrintWriter(conn.getOutputStream());
        out.print(body);
        out.flush();
        out.close();

        // getResponseCode sends the request and waits for the reply. With getResp false, the body
        // is never read and null is returned.
        int responseCode = conn.getResponseCode();

        if (getResp && HttpsURLConnection.HTTP_OK == responseCode) {
            String resp = readStream(conn.getInputStream());

            if (resp != null && !"".equals(resp)) {
                return resp;
            }
        }

        return null;
    }
}
