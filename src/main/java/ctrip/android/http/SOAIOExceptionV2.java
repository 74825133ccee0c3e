package ctrip.android.http;

import java.io.IOException;

import okhttp3.Response;

/**
 * An I/O failure of a SOA request that carries the HTTP response the server answered with, so a
 * caller can read the response's code and message.
 */
public class SOAIOExceptionV2 extends IOException {
    public final Response response;

    public SOAIOExceptionV2(Response response) {
        // The message reads like "HTTP 503 Service Unavailable"; with a null response there is no
        // message.
        super(response == null ? null : "HTTP " + response.code() + " " + response.message());
        this.response = response;
    }
}
