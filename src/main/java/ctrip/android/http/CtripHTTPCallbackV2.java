package ctrip.android.http;

import java.io.IOException;

/**
 * Answer of a plain HTTP call made through CtripHTTPClientV2.
 */
public interface CtripHTTPCallbackV2 {

    /**
     * Also called before the request returns, on the caller's thread, for an invalid or blocked
     * URL.
     */
    void onFailure(CtripHttpFailure failure);

    /**
     * An IOException thrown here goes back to OkHttp's callback.
     */
    void onResponse(CtripHttpResponse response) throws IOException;
}
