/*
 * Keeps a single process-wide WebSocket connection to the speech service, sends JSON voice
 * messages over it, and reconnects in the background when the link drops. connect opens the socket
 * through WebSocketClient and, when given a callback, waits on a shared lock until the listener's
 * onOpen or onFailure signals it. The listener sets the isConn flag that senders and the reconnect
 * loop read. A failure after the first connection starts WSReConnectTask on its own thread, which
 * sleeps and retries until isConn is true, and onOpen interrupts that thread. sendMsg counts
 * failures per session id so it can report a timeout once and slow down later retries.
 */
package com.ctrip.lib.speechrecognizer.ws;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ctrip.lib.speechrecognizer.logtrace.LogTraceUtils;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {

    private static WebSocketManager mInstance;

    private WebSocketClient wsClient;

    /**
     * Holds the socket returned by the latest connect attempt and is replaced on every attempt; it
     * is null if connWebSocket rejected its inputs.
     */
    private WebSocket webSocket;

    private OkHttpClient okHttpClient;

    private WebSocketListener webSocketListener;

    private WSReConnectTask reConnectTask;

    /**
     * The thread running reConnectTask. reconnect replaces it, and onOpen and disconnect interrupt
     * it and clear it.
     */
    private Thread reConnectThread;

    private WSMsgListener msgListener;

    /**
     * Set from connect's isFirst argument. onFailure starts a reconnect only when this is false,
     * and onOpen and onFailure both clear it, so only a failure on the initial connect skips the
     * reconnect.
     */
    private boolean isFirstConn;

    private WSMessageBuilder messageBuilder;

    /**
     * True from onOpen until onClosing, onClosed or onFailure. It is read from the caller's
     * thread, OkHttp's thread and the reconnect thread.
     */
    private AtomicBoolean isConn;

    public class WSReConnectTask implements Runnable {

        /**
         * Counts calls to timeDelay. It is never reset inside a task, so only a new task starts
         * again at zero.
         */
        private int attempts = 0;

        private long randomBase;

        private boolean isRunning;

        public WSReConnectTask() {
            AppMethodBeat.i(7889);
            // nextInt(11) yields 0 to 10, so the base is 5 to 15 seconds; for example, a draw of 3
            // gives 8 seconds.
            randomBase = new Random().nextInt(11) + 5;
            AppMethodBeat.o(7889);
        }

        @Override
        public void run() {
            AppMethodBeat.i(7891);
            try {
                isRunning = true;
                // Connect without a callback returns at once, so onOpen usually arrives during a
                // later sleep. onOpen then interrupts this thread, and the InterruptedException
                // ends the loop through the catch.
                while (!isConn()) {
                    long delayTime = timeDelay();
                    // Converts seconds to milliseconds; for example, base 8 on attempt 7 gives 48
                    // seconds, which is 48000 ms.
                    delayTime *= 1000;
                    if (delayTime > 0) {
                        Thread.sleep(delayTime);
                    }
                    LogUtils.d("will reconnect web socket");
                    WebSocketManager.this.connect(null, false);
                    // The flag logged here is often still false because the open completes
                    // asynchronously.
                    LogTraceUtils.logWebSocketReConnect(attempts, WebSocketManager.this.isConn());
                }
            } catch (Exception e) {
                LogUtils.e("WSReConnectTaks throw exception; message = " + e.getMessage());
            }
            // Cleared so that reconnect will start a fresh task next time.
            isRunning = false;
            AppMethodBeat.o(7891);
        }

        // Delay in seconds: base for the first 5 attempts, base * 6 up to 10, base * 30 after that
        private long timeDelay() {
            // The counter is incremented before the comparison, so the first call sees 1. With
            // base 10, calls 1 to 5 return 10, calls 6 to 10 return 60, and call 11 onward returns
            // 300.
            attempts += 1;
            long timeDelay;
            if (attempts > 10) {
                timeDelay = randomBase * 30;
            } else if (attempts > 5) {
                timeDelay = randomBase * 6;
            } else {
                timeDelay = randomBase;
            }
            return timeDelay;
        }

        public boolean isRunning() {
            return isRunning;
        }
    }

    /**
     * Guards the connect sequence and the open and failure handling. connect waits on it, and
     * onOpen and onFailure call notifyAll on it.
     */
    private Object lock = new Object();

    /**
     * Number of times sendMsg found the link down for lastSessionId. It is reset to zero when a
     * new session id arrives or a call finds the link up.
     */
    private int sendMsgFailCount;

    private String lastSessionId;

    private WebSocketManager() {
        AppMethodBeat.i(7897);
        this.webSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                AppMethodBeat.i(7881);
                super.onOpen(webSocket, response);
                LogUtils.d("wslog: webSocketListener onOpen");
                // The flags are set before notifyAll, so a waiting connect sees isConn true once
                // it gets the lock back after this block.
                synchronized (lock) {
                    isFirstConn = false;
                    isConn.set(true);
                    lock.notifyAll();
                    // The link is up, so the pending reconnect is stopped and its thread reference
                    // dropped.
                    if (reConnectThread != null) {
                        if (!reConnectThread.isInterrupted()) {
                            reConnectThread.interrupt();
                        }
                        reConnectThread = null;
                    }
                }
                AppMethodBeat.o(7881);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                AppMethodBeat.i(7883);
                super.onMessage(webSocket, text);
                LogUtils.d("wslog: webSocketListener onMessage; text = " + text);
                // Only text frames reach msgListener; binary frames go no further than the base
                // class.
                onMsgReceive(text);
                AppMethodBeat.o(7883);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                AppMethodBeat.i(7884);
                super.onMessage(webSocket, bytes);
                AppMethodBeat.o(7884);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                AppMethodBeat.i(7886);
                super.onClosing(webSocket, code, reason);
                LogUtils.d("wslog: webSocketListener onClosing; code = " + code + ", reason = " + reason);
                isConn.set(false);
                // Closes in reply with the server's code, which completes the closing handshake.
                // No reconnect is started from here.
                webSocket.close(code, null);
                wsClient.resetWebSocket(webSocket);
                AppMethodBeat.o(7886);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                AppMethodBeat.i(7887);
                super.onClosed(webSocket, code, reason);
                LogUtils.i("wslog: webSocketListener onClosed; " + code + " " + reason);
                isConn.set(false);
                AppMethodBeat.o(7887);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                AppMethodBeat.i(7888);
                super.onFailure(webSocket, t, response);
                // Wakes a connect that is waiting, with isConn false, so its callback reports
                // false.
                synchronized (lock) {
                    isConn.set(false);
                    lock.notifyAll();
                    wsClient.resetWebSocket(webSocket);
                    // When the initial connect fails, no reconnect starts; the caller learns of it
                    // through its callback. The flag is then cleared, so later failures do
                    // reconnect.
                    if (!isFirstConn) {
                        reconnect();
                    }
                    isFirstConn = false;
                }
                LogUtils.e("wslog: webSocketListener onFailure; response = " + response + ", msg = " + t.getMessage());
                LogTraceUtils.logWebSocketError(t.getMessage());
                AppMethodBeat.o(7888);
            }
        };

        // The client is built before any connect, with the timeouts and ping interval set in
        // setupOkhttpClient.
        setupOkhttpClient();

        wsClient = new WebSocketClient();
        messageBuilder = new WSMessageBuilder();
        isConn = new AtomicBoolean(false);
        sendMsgFailCount = 0;
        AppMethodBeat.o(7897);
    }

    public static WebSocketManager getInstance() {
        AppMethodBeat.i(7894);
        // Double-checked creation ensures that concurrent first calls build only one instance.
        if (mInstance == null) {
            synchronized (WebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketManager();
                }
            }
        }
        WebSocketManager webSocketManager = mInstance;
        AppMethodBeat.o(7894);
        return webSocketManager;
    }

    private void onMsgReceive(String message) {
        AppMethodBeat.i(7909);
        LogUtils.d("wslog: onMsgReceive " + message);
        // Empty messages are dropped, and so is every message while no listener is set.
        if (!TextUtils.isEmpty(message) && msgListener != null) {
            msgListener.onMsgReceive(message);
        }
        AppMethodBeat.o(7909);
    }

    private boolean sendWSMsg(String msg) {
        AppMethodBeat.i(7908);
        LogUtils.i("wslog: sendWSMsg; msg = " + msg);
        boolean isSuccess = false;
        if (webSocket != null) {
            // OkHttp returns false when the socket is closed or closing, or when its outgoing
            // queue is full.
            isSuccess = webSocket.send(msg);
        }
        LogUtils.d("wslog: sendWSMsg; result = " + isSuccess);
        AppMethodBeat.o(7908);
        return isSuccess;
    }

    public void connect(ResultCallBack<Boolean> connCallback, boolean isFirst) {
        AppMethodBeat.i(7902);
        try {
            synchronized (lock) {
                // isFirst is stored before the connected check, so even a call that finds the link
                // up changes how the next failure is handled.
                isFirstConn = isFirst;
                if (!isConn()) {
                    String url = CommonUtils.getWSUrl() + "?uid=" + CommonUtils.getUid()
                            + "&auth=" + CommonUtils.getAuth();
                    // The log keeps only the part of the URL before "&auth=", so the auth value is
                    // not written.
                    LogUtils.d("will connect websocket server; url = " + url.substring(0, url.lastIndexOf("&auth=")));
                    webSocket = wsClient.connWebSocket(okHttpClient, url, webSocketListener);
                    if (connCallback != null) {
                        // Blocks until onOpen or onFailure notifies the lock
                        LogUtils.d("wslog: " + "connWeChatWS wait");
                        // wait releases the lock while blocked, which lets the listener's
                        // synchronized blocks run. The callback then reports the flag as read
                        // after waking.
                        lock.wait();
                        LogUtils.d("wslog: " + "connWeChatWS wait ; isConn = " + isConn);
                        connCallback.onResult(ErrorCode.SUCCESS, isConn(), null);
                    }
                } else {
                    if (connCallback != null) {
                        connCallback.onResult(ErrorCode.SUCCESS, isConn(), null);
                    }
                }
            }
        } catch (Exception e) {
            // An interrupted wait, or an error while building the URL or opening the socket,
            // reports a network-connection error along with the current flag.
            LogUtils.e("connection websocket throw exception, message = " + e.getMessage());
            if (connCallback != null) {
                connCallback.onResult(ErrorCode.ERROR_NETWORK_CONNECTION, isConn(), null);
            }
        }
        AppMethodBeat.o(7902);
    }

    public void disconnect() {
        AppMethodBeat.i(7905);
        // This does not clear isConn; onClosing and onClosed do that when OkHttp reports the
        // close.
        boolean result = wsClient.closeWebSocket(webSocket);
        LogUtils.d("wslog: close result = " + result);
        // The interrupt ends the reconnect task's sleep, so it stops instead of reopening the link
        // after this close.
        if (reConnectThread != null) {
            if (!reConnectThread.isInterrupted()) {
                reConnectThread.interrupt();
            }
            reConnectThread = null;
        }
        AppMethodBeat.o(7905);
    }

    public Boolean isConn() {
        AppMethodBeat.i(7900);
        Boolean isConnResult = isConn.get() ? true : false;
        AppMethodBeat.o(7900);
        return isConnResult;
    }

    public void reconnect() {
        AppMethodBeat.i(7904);
        // At most one reconnect task runs at a time; a call made while one is running does
        // nothing.
        if (reConnectTask != null && reConnectTask.isRunning()) {
            LogUtils.d("reconnect task is already running");
            AppMethodBeat.o(7904);
            return;
        }
        if (reConnectThread != null) {
            if (!reConnectThread.isInterrupted()) {
                reConnectThread.interrupt();
            }
            reConnectThread = null;
        }
        // Each new task gets a fresh attempt count and a new random base.
        reConnectTask = new WSReConnectTask();
        reConnectThread = new Thread(reConnectTask);
        reConnectThread.setName("WSReconnect");
        reConnectThread.start();
        AppMethodBeat.o(7904);
    }

    public boolean sendMsg(String sessionId, String msg) {
        AppMethodBeat.i(7907);
        LogUtils.d("wslog: sendMsg; msg = " + msg);
        if (StringUtils.isEquals(sessionId, lastSessionId)) {
            // After 12 failures in one session the error is reported once,
            // later sends only retry the connection on every 4th failure
            if (sendMsgFailCount == 12) {
                sendMsgFailCount += 1;
                if (msgListener != null) {
                    msgListener.onSendMsgError(sessionId, ErrorCode.WARN_NETWORK_CONNECTION_TIMEOUT);
                }
                AppMethodBeat.o(7907);
                return false;
            } else if (sendMsgFailCount > 12) {
                sendMsgFailCount += 1;
                // Worked case: the count goes 13 to 14 to 15 to 16, and 16 triggers connect, as do
                // 20, 24 and so on. Calls in between return false unless the flag has turned true.
                if (sendMsgFailCount % 4 == 0) {
                    connect(null, false);
                }
                if (!isConn()) {
                    AppMethodBeat.o(7907);
                    return false;
                }
            }
        } else {
            // A new session id starts a clean count.
            lastSessionId = sessionId;
            sendMsgFailCount = 0;
        }
        if (isConn()) {
            // The count resets whenever the link is up, even if the send itself then fails, so
            // only calls that find the link down are counted.
            sendMsgFailCount = 0;
            boolean isSendSuccess = sendWSMsg(msg);
            AppMethodBeat.o(7907);
            return isSendSuccess;
        } else {
            sendMsgFailCount += 1;
            wsClient.resetWebSocket(webSocket);
            // connect is called without a callback, so it does not wait. The message goes to
            // whatever socket connect just assigned, and the result is what send reports for it.
            connect(null, false);
            boolean isSendSuccess = sendWSMsg(msg);
            AppMethodBeat.o(7907);
            return isSendSuccess;
        }
    }

    public boolean sendVoiceMsg(String buCode, String customerUid,
                                String uuid, int section, boolean isSectionEnd, String voice) {
        AppMethodBeat.i(7906);
        // The uuid serves as the session id for failure counting.
        boolean isSendSuccess = sendMsg(uuid, messageBuilder.createVoiceMsg(buCode, customerUid, uuid, section, isSectionEnd, voice));
        AppMethodBeat.o(7906);
        return isSendSuccess;
    }

    protected OkHttpClient setupOkhttpClient() {
        AppMethodBeat.i(7911);
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    // Connect and read time out after 10 s. A ping every 25 s keeps the socket
                    // alive, and a missed pong fails the socket, which reaches onFailure.
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .pingInterval(25000, TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        OkHttpClient okHttpClient = this.okHttpClient;
        AppMethodBeat.o(7911);
        return okHttpClient;
    }

    public void setMsgListener(WSMsgListener msgListener) {
        // Replaces any earlier listener; null stops message and error delivery.
        this.msgListener = msgListener;
    }
}
