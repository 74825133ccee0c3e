/*
 * Thin wrappers over OkHttp's WebSocket API: one opens a socket for a URL with a given listener,
 * and one closes it with the normal-closure status. Null or empty inputs return null or false
 * instead of throwing.
 */
package com.ctrip.lib.speechrecognizer.ws;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient {

    /**
     * 1000 is the standard WebSocket close code for a normal closure.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;

    public void resetWebSocket(WebSocket webSocket) {
        synchronized (WebSocketClient.class) {
            return;
        }
    }


    public boolean closeWebSocket(WebSocket webSocket) {
        AppMethodBeat.i(7875);
        boolean close;
        if (webSocket != null) {
            // OkHttp returns false here when a close was already started or the socket was
            // cancelled.
            close = webSocket.close(NORMAL_CLOSURE_STATUS, "bye");
        } else {
            close = false;
        }
        AppMethodBeat.o(7875);
        return close;
    }

    public WebSocket connWebSocket(OkHttpClient okHttpClient, String url, WebSocketListener listener) {
        WebSocket newWebSocket;
        AppMethodBeat.i(7874);
        if (listener == null || okHttpClient == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(7874);
            return null;
        }
        Request requestBuilder = new Request.Builder().url(url).build();
        // The socket connects asynchronously, so the result is returned before it is open and the
        // outcome arrives through the listener's onOpen or onFailure.
        newWebSocket = okHttpClient.newWebSocket(requestBuilder, listener);
        AppMethodBeat.o(7874);
        return newWebSocket;
    }
}
