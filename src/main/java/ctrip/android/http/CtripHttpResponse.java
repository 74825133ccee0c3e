package ctrip.android.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A completed plain HTTP call: the OkHttp response (its body not yet read).
 */
public class CtripHttpResponse {

    private final Call call;
    private final Response response;
    /**
     * Stays null until getResponseString reads the body, and also when there is no response or
     * body.
     */
    private String responseString;

    public CtripHttpResponse(Call call, Response response) {
        this.call = call;
        this.response = response;
    }

    public Call getCall() {
        return call;
    }

    public Response getResponse() {
        return response;
    }

    /** The body as text (read once, then kept). */
    public String getResponseString() throws IOException {
        // An OkHttp body can be read only once, so the text is kept and later calls return it
        // without reading again.
        if (responseString == null && response != null && response.body() != null) {
            responseString = response.body().string();
        }
        return responseString;
    }
}
