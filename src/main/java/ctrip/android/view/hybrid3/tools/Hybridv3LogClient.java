/*
 * Keeps one WebSocket connection from the device to a debug log server, whose address comes from
 * shared preferences, and relays messages between that server and the hybrid JS layer. restart()
 * calls reConnectWsClientIfNeed, which builds the request through getWSBuilder and
 * setDefaultOrigin and opens the socket with OkHttp. Its listener updates the shared fields
 * wsClient, isAvaiable, isConnecting and the retry counter, and broadcasts every state change
 * locally. Incoming text frames are JSON arrays whose first element selects either a channel load
 * or a call into JSCorePlugin, and the plugin's result is sent back. send and sendBinary hand the
 * socket write to a background thread.
 */
package ctrip.android.view.hybrid3.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.view.hybrid3.Hybridv3Manager;
import ctrip.android.view.hybrid3.plugin.JSCorePlugin;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 功能描述：负责与Hybridv3 web日志服务器的连接进行通讯
 */
public class Hybridv3LogClient {
    public static final MediaType TEXT = MediaType.parse("application/vnd.okhttp.websocket+text; charset=utf-8");
    public static final MediaType BINARY = MediaType
            .parse("application/vnd.okhttp.websocket+binary");

    /**
     * Created lazily by instance() and kept for the rest of the process, so connection state is
     * shared by every caller.
     */
    private static Hybridv3LogClient g_client = null;
    /**
     * Counts failures in a row: 0 to 1, 1 to 2 and 2 to 3 each trigger a retry, and a failure seen
     * at 3 resets the count to 0 with no retry, so one attempt plus three retries are made.
     */
    private final int RECONNECT_MAX_TIMES_WHEN_FAILED = 3;
    private int reConnectTimesWhenFailed = 0;
    /**
     * Messages waiting for an open socket, sent in insertion order by sendCacheLogsIfNeed once
     * onOpen fires.
     */
    private ArrayList<String> cachedMsg = new ArrayList<>();
    private String mUrl = "";
    private boolean isAvaiable = false;
    /**
     * Guards against overlapping connection attempts, and is cleared by onOpen, onClosed,
     * onFailure and restart.
     */
    private boolean isConnecting = false;
    private WebSocket wsClient = null;
    private static final String tag = "Hybridv3LogClient";

    private static final String WS_SOCKET_STATUS_BROADCAST = "ctrip.android.view.Hybridv3_WSSOCKET_STATUS";
    private static final String kWSLogServerDidConnected = "kWSLogServerDidConnected";
    private static final String kWSLogServerDidClosed = "kWSLogServerDidClosed";
    public static final String WS_SOCKET_STATUS_CLOSE = "close";
    public static final String WS_SOCKET_STATUS_FAILED = "fail";
    public static final String WS_SOCKET_STATUS_SUCCESS = "success";



    /* 构造方法私有 */
    private Hybridv3LogClient() {
    }

    /**
     * 获取设备的devicename
     */
    private static String deviceName() {
        return Build.BRAND + "_" + DeviceUtil.getDeviceModel();
    }

    /**
     * 获取设备唯一标识
     */
    private static String deviceID() {
        return DeviceUtil.getAndroidID();
    }

    /**
     * 获取WS的builder，因为要设置header，
     */
    private Request.Builder getWSBuilder() {
        String url = getHybrid3DebugServer();
        // An empty or missing server preference falls back to a fixed default address.
        if (StringUtil.emptyOrNull(url)) {
            mUrl = "ws://10.32.24.37:5389";
        } else {
            mUrl = url;
        }

        Request.Builder clientBuilder = new Request.Builder().tag(1001).url(mUrl);
        Map<String, String> headers = new HashMap<>();
        headers.put("user-agent", "Ctrip-Hybridv3-Client");

        // The map was just created holding only user-agent, so origin is always added here,
        // derived from mUrl.
        if (!headers.containsKey("origin")) {
            clientBuilder.addHeader("origin", setDefaultOrigin(mUrl));
        }

        for (String headerKey : headers.keySet()) {
            String headValue = headers.get(headerKey);
            clientBuilder.addHeader(headerKey, headValue);
        }

        return clientBuilder;
    }

    /**
     * 获取单例对象
     */
    public static Hybridv3LogClient instance() {
        if (g_client == null) {
            g_client = new Hybridv3LogClient();
        }
        return g_client;
    }

    /**
     * websocket 是否可用
     */
    public static boolean isLogServerAvaiable() {
        return Hybridv3LogClient.instance().isAvaiable;
    }

    /**
     * 发送日志
     */
    public static void log(String text) {
        Hybridv3LogUtils.log(tag, text);
    }

    /**
     * 发送错误日志
     */
    public static void logError(String text, Exception exception) {
        Hybridv3LogUtils.log(tag, text, exception);
    }

    /**
     * 日志前面的时间
     */
    private static String logTime() {
        Date dt = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; the output is month-day then time with milliseconds.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        return bartDateFormat.format(dt);
    }

    /**
     * 通知客户端连接状态
     */
    private void notifyLogClientStatus(String status) {
        notifyLogClientStatus(status, "notify status");
    }

    /**
     * 通知客户端连接状态
     */
    private void notifyLogClientStatus(String status, String msg) {
        log("notifyLogClientStatus:" + msg);
        Intent intent = new Intent();
        intent.setAction(WS_SOCKET_STATUS_BROADCAST);
        intent.putExtra("status", status);
        intent.putExtra("msg", msg);
        // The broadcast stays inside the app process, and receivers match the action and read the
        // "status" and "msg" extras.
        LocalBroadcastManager.getInstance(FoundationContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * 如果连接不可用，重新进行连接
     */
    private void reConnectWsClientIfNeed() {
        // Availability is cleared first, so isLogServerAvaiable reports false even when an attempt
        // already in progress makes this call return early.
        isAvaiable = false;

        if (isConnecting) {
            return;
        }

        isConnecting = true;
        // Any previous socket is closed with code 1000 before a new one is requested, so at most
        // one socket is referenced.
        resetWsClientIfNeed();

        Request.Builder clientBuilder = this.getWSBuilder();
        // The 15-minute read timeout lets the server stay silent that long before OkHttp fails the
        // socket, while connect and write give up after 15 seconds.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.MINUTES).build();
        try {
            client.newWebSocket(clientBuilder.build(), new WebSocketListener() {
                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    log("websocket onClosed, code:" + code + ";reason:" + reason);
                    isAvaiable = false;
                    isConnecting = false;
                    resetWsClientIfNeed();
                    notifyLogClientStatus(WS_SOCKET_STATUS_CLOSE);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    log("websocket onFailure.");
                    // isConnecting is cleared before the retry, so the recursive
                    // reConnectWsClientIfNeed call is not stopped by its own guard.
                    isConnecting = false;
                    t.printStackTrace();
                    resetWsClientIfNeed();
                    if (reConnectTimesWhenFailed < RECONNECT_MAX_TIMES_WHEN_FAILED) {
                        reConnectWsClientIfNeed();
                        reConnectTimesWhenFailed++;
                    } else {
                        reConnectTimesWhenFailed = 0;
                    }
                    // The fail status is broadcast even when a retry has just been started, with
                    // the throwable's message as msg.
                    notifyLogClientStatus(WS_SOCKET_STATUS_FAILED, t.getMessage());
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    log("onMessage received Message:" + text);
                    if (!StringUtil.emptyOrNull(text)) {
                        try {
                            // Expected shape is ["channelload", {"channel": ..., "url": ...}],
                            // where url is passed as both path arguments; any other name sends the
                            // whole raw text to JSCorePlugin.call. A non-empty result goes back as
                            // {"fnName": name, "args": result}. Parse and cast errors are caught
                            // below and only logged.
                            JSONArray array = (JSONArray) JSON.parseArray(text);
                            String fnName = array.get(0).toString();
                            String fnArgs;
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fnName", fnName);
                            if ("channelload".equals(fnName)) {
                                JSONObject argsObject = (JSONObject) array.get(1);
                                if (argsObject != null) {
                                    String channelUrl = argsObject.getString("url");
                                    Hybridv3Manager.getInstance().gotoChannelByPath(argsObject.getString("channel"), channelUrl, channelUrl);
                                }
                            } else {
                                fnArgs = JSCorePlugin.getInstance().call(text);
                                if (!StringUtil.emptyOrNull(fnArgs)) {
                                    jsonObject.put("args", fnArgs);
                                    send(jsonObject.toJSONString());
                                }
                            }
                        } catch (Exception e) {
                            log("websocke onMessage error....");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {

                }

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // The counter is reset on success, so a later failure gets the full three
                    // retries again.
                    reConnectTimesWhenFailed = 0;
                    // wsClient is set before the cache is drained, so the send calls made from
                    // sendCacheLogsIfNeed find the open socket; isConnecting is cleared only after
                    // the drain.
                    wsClient = webSocket;
                    isAvaiable = true;
                    sendCacheLogsIfNeed();
                    isConnecting = false;
                    notifyLogClientStatus(WS_SOCKET_STATUS_SUCCESS);
                    log("已连接至log Server");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Shutting down the executor stops this one-off client from accepting new calls, while the
        // connect call newWebSocket has already submitted still runs.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * 重置
     */
    private void resetWsClientIfNeed() {
        // Close errors are printed and the reference is cleared either way, so the next attempt
        // starts without a socket.
        if (wsClient != null) {
            try {
                wsClient.close(1000, "auto_close");
            } catch (Exception e) {
                e.printStackTrace();
            }
            wsClient = null;
        }
    }

    /**
     * 发送二进制数据
     *
     * @param base64String
     */
    private void sendBinary(final String base64String) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // The field is copied into a local, so a concurrent reset cannot null it between
                // the check and the send.
                WebSocket wsClient = Hybridv3LogClient.this.wsClient;
                if (wsClient != null) {
                    try {
                        wsClient.send(ByteString.decodeBase64(base64String));
                    } catch (Throwable t) {
                        notifyLogClientStatus(WS_SOCKET_STATUS_FAILED);
                    }
                } else {
                    // This is thrown on the background thread, not to the caller of sendBinary.
                    throw new RuntimeException("Cannot send a binary message. wsclient is null ");
                }
            }
        });
    }

    /**
     * 如果有未发送成功的数据的话，直接发送
     */
    private void sendCacheLogsIfNeed() {
        if (cachedMsg == null || cachedMsg.size() == 0) {
            return;
        }
        // The drain runs under the instance lock and removes the head after each send. Removal
        // follows scheduling of the background write, not its delivery.
        synchronized (this) {
            while (cachedMsg.size() > 0) {
                send(cachedMsg.get(0));
                cachedMsg.remove(0);
            }
        }
    }

    /**
     * 设置默认的Origin
     */
    private static String setDefaultOrigin(String wsUrl) {
        try {
            String scheme = "";
            final URI uri = new URI(wsUrl);
            if (uri.getScheme().equals("wss")) {
                scheme += "https";
            } else if (uri.getScheme().equals("ws")) {
                scheme += "http";
            }

            if (uri.getPort() != -1) {
                return String.format("%s://%s:%s", scheme, uri.getHost(), uri.getPort());
            } else {
                return String.format("%s://%s/", scheme, uri.getHost());
            }
        } catch (URISyntaxException e) {
            // This unchecked exception is thrown before the try in reConnectWsClientIfNeed, so it
            // propagates out of restart with isConnecting still true.
            throw new IllegalArgumentException("Unable to set " + wsUrl + " as default origin header.");
        }
    }

    /**
     * 获取是否debug模式
     */
    public static boolean getHybrid3DebugStatus() {
        // All debug settings live in the private preferences file "hybird3_sp" under the keys
        // "debug" and "server".
        SharedPreferences preferences = FoundationContextHolder.getContext().getSharedPreferences("hybird3_sp", Context.MODE_PRIVATE);
        boolean isDebug = preferences.getBoolean("debug", false);
        return isDebug;
    }

    /**
     * 设置是否debug模式
     */
    public static void setHybrid3DebugStatus(boolean isDebug) {
        SharedPreferences preferences = FoundationContextHolder.getContext().getSharedPreferences("hybird3_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // commit writes synchronously on the calling thread.
        edit.putBoolean("debug", isDebug).commit();
    }

    /**
     * 获取debug模式下的服务地址
     */
    public static String getHybrid3DebugServer() {
        SharedPreferences preferences = FoundationContextHolder.getContext().getSharedPreferences("hybird3_sp", Context.MODE_PRIVATE);
        String server = preferences.getString("server", "");
        return server;
    }

    /**
     * 设置debug模式下的服务地址
     */
    public static void setHybrid3DebugServer(String serverUrl) {
        // Null or empty input is ignored, so a stored server cannot be cleared through this
        // method.
        if (!StringUtil.emptyOrNull(serverUrl)) {
            SharedPreferences preferences = FoundationContextHolder.getContext().getSharedPreferences("hybird3_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("server", serverUrl).commit();
        }
    }

    /**
     * restart service
     */
    public void restart() {
        // Clearing the guard forces a fresh attempt even when one is marked in progress, and
        // reConnectWsClientIfNeed closes any current socket first.
        isConnecting = false;
        reConnectWsClientIfNeed();
    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void send(final String data) {
        // The message is logged on the caller's thread and written on a background thread, and any
        // throwable there becomes a fail broadcast instead of reaching the caller.
        log("websocke send message is:" + data);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    wsClient.send(data);
                } catch (Throwable t) {
                    notifyLogClientStatus(WS_SOCKET_STATUS_FAILED);
                }
            }
        });
    }
}
