package ctrip.android.reactnative.tools;

import android.text.TextUtils;

import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The remote log of the CRN debug settings: while the log switch is on, log lines (hybrid pages' and the
 * containers') go over a WebSocket to the debug server named in the settings ("ws-debug-server").
 */
public class CRNLogClient {
    private static final String TAG = "CRNLogClient";
    private static final String KEY_SERVER = "ws-debug-server";
    private static final String KEY_SWITCH = "ws_log_switch";
    private static final CRNLogClient sInstance = new CRNLogClient();

    /**
     * A read timeout of 0 means none, so an idle socket is not dropped.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    private WebSocket mWebSocket;
    /**
     * Volatile because OkHttp's socket threads set it and isLogServerAvaiable reads it without the
     * lock.
     */
    private volatile boolean mConnected;

    public static CRNLogClient instance() {
        return sInstance;
    }

    public static boolean isLogServerAvaiable() {
        return sInstance.mConnected;
    }

    /** Sends one log line (its tag and content) when the log switch is on. */
    public static void wsUBTLog(String tag, Object content) {
        // The switch is read on every line, so turning it off takes effect at once.
        if (!CRNDebugTool.getCRNSP().getBoolean(KEY_SWITCH, false)) {
            return;
        }
        sInstance.send(tag, content);
    }

    /** Closes the connection and opens it again to the server now set. */
    public synchronized void restart() {
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mWebSocket.close(1000, "restart");
            mWebSocket = null;
        }
        mConnected = false;
        connect();
    }

    private synchronized void connect() {
        String server = CRNDebugTool.getCRNSP().getString(KEY_SERVER, null);
        if (TextUtils.isEmpty(server)) {
            return;
        }
        Request request;
        try {
            // OkHttp rejects a malformed URL here. The client then stays unconnected, and each
            // send tries again.
            request = new Request.Builder().url(server).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "bad log server " + server, e);
            return;
        }
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mConnected = true;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mConnected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                mConnected = false;
            }
        });
    }

    private synchronized void send(String tag, Object content) {
        if (mWebSocket == null) {
            // Connects lazily. The socket opens asynchronously, so lines sent before onOpen are
            // dropped, not queued.
            connect();
        }
        if (mWebSocket == null || !mConnected) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("tag", tag);
            // A null content goes out as an empty string; the time is in epoch milliseconds.
            json.put("content", content == null ? "" : String.valueOf(content));
            json.put("time", System.currentTimeMillis());
            mWebSocket.send(json.toString());
        } catch (Exception e) {
            LogUtil.e(TAG, "send log", e);
        }
    }
}
