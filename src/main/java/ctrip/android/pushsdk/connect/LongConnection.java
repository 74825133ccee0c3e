/*
 * Keeps one long-lived TCP connection to the push server and drives it through a four-state
 * machine (idle, connected, ready, closing) in handleState. The constructor starts a reader thread
 * that loops in listen(), decoding framed packets and passing them to handleResponse, and a writer
 * thread whose Looper handler writes queued byte arrays through send(). Connecting runs on a
 * short-lived thread of its own. Login, heartbeat and reconnect timeouts are AlarmManager
 * broadcasts that AlarmConnectionReceiver turns back into handleState messages. checkNetwork
 * rebuilds the connection when the network changes or replies stop. Most methods wait in
 * ensureInitReady until both threads are running.
 */
package ctrip.android.pushsdk.connect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdk.PushConfig;
import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdk.PushSDK;
import ctrip.android.pushsdk.PushService;
import ctrip.android.pushsdk.UBTHelper;
import ctrip.android.pushsdk.utils.NetStatusUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Description:
 * 长连接核心类。维护了一套长连接控制状态机。
 * Socket的读取通过一个循环线程完成，写入通过Looper完成。
 * 构造函数仅初始化状态，启动固定线程。
 */
public class LongConnection {

    /**
     * Passed to the PatchProxy.proxy calls at the top of most methods here; when the hook reports
     * isSupported, that method returns at once, with the hook's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message.what used only with writeHandler; the handler ignores any other what. The MSG_
     * constants below go to handleState, never to the handler.
     */
    private static final int SEND_TO_SERVER = 4098;// 标识为往服务器发送，否则为从服务器接收
    /**
     * Message codes accepted by handleState; whether a code acts depends on connState, and a code
     * with no case in the current state is dropped silently.
     */
    private static final int MSG_BUILD_CONNECTION = 0; // 构建连接
    private static final int MSG_CONNECTION_SUCCESS = 1; // 连接成功
    private static final int MSG_CLOSE_CONNECTION = 2;// 关闭连接
    private static final int MSG_LOGIN_REQUEST = 3;// 登录包请求
    private static final int MSG_LOGIN_RESPONSE = 4;// 登录包返回
    private static final int MSG_LOGIN_TIMEOUT = 5; // 登录响应超时
    private static final int MSG_HEARTBEAT_REQUEST = 6;// 心跳包请求
    private static final int MSG_HEARTBEAT_RESPONSE = 7;// 心跳包返回
    private static final int MSG_HEARTBEAT_CHECK = 8;// 心跳超时，网络校验
    private static final int MSG_RECEIVE_PUSH = 9;// 收到推送信息
    private static final int MSG_ACT_PUSH = 10; // 推送确认信息
    /**
     * Raised by the connect thread, the reader and the writer; in each of the idle, connected and
     * ready states it moves to STATE_CLOSING.
     */
    private static final int MSG_ERROR_OCCURED = 255;// 错误类型，作为所有错误
    /**
     * PendingIntent request codes; each alarm pairs its own action string with its own code, so
     * the cancel and set methods address the same PendingIntent.
     */
    private static final int RESPONSE_TIMEOUT_REQ_CODE = 2; // 心跳超时闹钟
    private static final int LOGIN_TIMEOUT_REQ_CODE = 1; // 注册超时闹钟
    private static final int RECONNECT_REQ_CODE = 3; //重连闹钟
    private static final int MINUTE = 60 * 1000;
    /**
     * 3 minutes, i.e. 180000 ms; restored by each closeSocket and replaced by the server's value
     * after a login.
     */
    private static final int DEFAULT_HEARTBEAT_INTERVAL = 3 * MINUTE;
    private static final int HEARTBEAT_RESPONSE_TIMEOUT = 2 * DEFAULT_HEARTBEAT_INTERVAL;
    /**
     * Used only as the connect timeout, 10000 ms; reads are switched to blocking without limit
     * once connected.
     */
    private static final int SOCKET_TIMEOUT = 1000 * 10;
    private static final String ACTION_RESPONSE_TIMEOUT = "ctrip.android.pushsdk.ACTION_RESPONSE_TIMEOUT";
    private static final String ACTION_LOGIN_TIMEOUT = "ctrip.android.pushsdk.ACTION_LOGIN_TIMEOUT";
    private static final String ACTION_RECONNECT = "ctrip.android.pushsdk.ACTION_RECONNECT";
    /**
     * Never assigned in this class, so it keeps the int default 0; copying it into
     * RECONNECT_INTERVAL restarts the reconnect backoff from its first step.
     */
    private static int INIT_RECONNECT_INTERVAL;
    /**
     * Reconnect delay in milliseconds, static and so shared by every instance; 0 means the next
     * reconnect alarm uses 5 s. It grows in the STATE_CLOSING branch of handleState.
     */
    private static int RECONNECT_INTERVAL;

    /**
     * Only checkNetwork reads it, treating more than twice this many milliseconds without a
     * decoded packet as a dead connection.
     */
    private int heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;

    /**
     * Replaced on each connect and closed asynchronously by closeSocket; isConnected requires all
     * three to be non-null and the socket open, which is how reader and writer decide whether to
     * touch them.
     */
    private Socket socket;
    private DataInputStream inputStream;
    private BufferedOutputStream outputStream;

    private Context context;

    /**
     * Both threads are created once in the constructor; writeHandler and writeLooper stay null
     * until the write thread has run Looper.prepare, which is why callers wait for
     * writeLooperReady first.
     */
    private Thread readThread;
    private Thread writeThread;
    private Handler writeHandler;
    private Looper writeLooper;
    /**
     * Wall-clock time of the last decoded packet; 0 until the first one, and checkNetwork skips
     * its stale-connection test while it is 0.
     */
    private long lastResponseTime;

    // 长连接的状态机。当消息发生变化时，需要转换状态机。
    private int connState = STATE_IDLE;
    // 空闲状态。不做任何连接的初始状态。
    public static final int STATE_IDLE = 1;
    // 已连接状态。已经三次握手。
    public static final int STATE_CONNECTED = 2;
    // 就绪状态。已经注册成功。
    public static final int STATE_READY = 3;
    // 关闭状态。关闭后设置重连闹钟。
    public static final int STATE_CLOSING = 4;

    // 写入looper初始化完毕
    private volatile boolean writeLooperReady = false;
    // 读取线程已启动，可以开始接收
    private volatile boolean readThreadReady = false;
    // 是否正在构建连接
    private volatile boolean isBuildConnecton = false;
    // 创建服务的回调类。注册成功后用于重置心跳闹钟。
    private ServiceCallback connectCallback;
    // 当前使用的网络类型
    private int curNetworkType = -1;

    /**
     * 构造器只负责初始化固定成员变量。并启动两条线程
     *
     * @param context         {@link Context}
     * @param connectCallback 创建服务的回调
     */
    public LongConnection(Context context, ServiceCallback connectCallback) {
        AppMethodBeat.i(13094);
        // Both threads start before the constructor returns, but their ready flags are set later
        // on those threads, so code that sends or connects calls ensureInitReady first.
        this.context = context;
        this.connectCallback = connectCallback;
        // The reader thread runs listen(), which loops until it is interrupted during its 100 ms
        // sleep.
        readThread = new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24211, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(13076);
                PushLog.d("connection", "启动读取线程");
                listen();
                AppMethodBeat.o(13076);
            }
        }, "pushread");
        readThread.start();

        writeThread = new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24212, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(13078);
                PushLog.d("connection", "启动写入线程");
                // Looper.prepare must run on this thread before myLooper returns it; the handler
                // is bound to that looper, so every socket write runs on the pushwrite thread in
                // queue order.
                Looper.prepare();
                writeLooper = Looper.myLooper();
                writeHandler = new Handler(writeLooper) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleMessage(Message msg) {
                        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 24213,
                                new Class[]{Message.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(13077);
                        // Only SEND_TO_SERVER messages carry a byte[] payload to write.
                        if (msg.what == SEND_TO_SERVER) {
                            byte[] payload = (byte[]) msg.obj;
                            send(payload);
                        }
                        AppMethodBeat.o(13077);
                    }
                };
                // Set only after writeHandler exists, so callers that passed ensureInitReady can
                // post to it; it has to be set before loop(), which does not return until the
                // looper quits.
                writeLooperReady = true;
                // Processes messages here until destroyConnection calls writeLooper.quit().
                Looper.loop();
                AppMethodBeat.o(13078);
            }
        }, "pushwrite");
        writeThread.start();
        PushLog.d("connection", "LongConnection构造完成");
        AppMethodBeat.o(13094);
    }

    /**
     * 构造连接的入口，在长连接状态机中调用。此处会判断构造连接的标志位，如果正在构造，则不调用。
     */
    private void buildConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24190, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13138);
        // The flag is raised by doBuildConnection once its thread starts and lowered on each of
        // its exit paths, so a request arriving during an attempt is dropped rather than queued.
        if (isBuildConnecton) {
            PushLog.d("connection", "连接正在构造中，本次不做连接");
            AppMethodBeat.o(13138);
            return;
        }
        // The connect work runs on its own thread so the caller, such as the alarm receiver, is
        // not held up by DNS lookup and the 10 s connect timeout.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24214, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(13080);
                PushLog.d("connection", "开始构造连接线程");
                doBuildConnection();
                AppMethodBeat.o(13080);
            }
        }, "buildConnection").start();
        AppMethodBeat.o(13138);
    }

    // 在新线程中关闭socket及读写流。
    private void closeSocket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24191, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13143);
        try {
            PushLog.d("connection", "关闭连接");
            // Waits for both threads before touching shared connection fields.
            ensureInitReady();
            // Resetting the interval keeps a server-sent value from a previous login from applying
            // to the next connection.
            heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
            // The close runs on a separate thread and this method returns at once; handleState
            // sleeps 100 ms after calling it to give the close a head start.
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24215, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13085);
                    // 关闭时要关闭所有流。
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            // ignore
                        }
                        inputStream = null;
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            // ignore
                        }
                        outputStream = null;
                    }
                    // socket is set to null only when close throws; after a normal close the field
                    // keeps the closed socket, which isConnected rejects because isClosed is true.
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e) {
                        // ignore
                        socket = null;
                    }
                    AppMethodBeat.o(13085);
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13143);
    }

    // 创建连接
    private void doBuildConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24189, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13137);
        // Raised before ensureInitReady, so buildConnection ignores further requests while this
        // thread waits and connects; each return below clears it.
        isBuildConnecton = true;
        PushLog.d("connection", "开始建立连接");
        // Waits for reader and writer because MSG_CONNECTION_SUCCESS leads straight to a login
        // send through writeHandler.
        ensureInitReady();
        InetAddress serverAddr;
        InetSocketAddress remoteAddress;
        try {
            // Host and port are read from PushConfig on each attempt.
            serverAddr = InetAddress.getByName(PushConfig.getServerIP(PushSDK.getContext()));
            remoteAddress = new InetSocketAddress(serverAddr, PushConfig.getServerPort(PushSDK.getContext()));
            PushLog.d("connection", "连接服务器：" + remoteAddress.toString());
        } catch (UnknownHostException e) {
            PushLog.d("connection", "DNS解析异常。建立连接失败。");
            e.printStackTrace();
            handleState(MSG_ERROR_OCCURED, null);
            isBuildConnecton = false;
            AppMethodBeat.o(13137);
            return;
        } catch (Throwable e) {
            PushLog.d("connection", "获取网络地址异常。建立连接失败。");
            e.printStackTrace();
            handleState(MSG_ERROR_OCCURED, null);
            isBuildConnecton = false;
            AppMethodBeat.o(13137);
            return;
        }
        try {
            // socket is assigned before connect, so after a failed connect the field holds an
            // unconnected socket, for which isConnected returns false.
            socket = new Socket();
            socket.connect(remoteAddress, SOCKET_TIMEOUT);
            // A timeout of 0 means listen() blocks in readShort until data arrives or the socket
            // is closed; a silent dead link is caught by the heartbeat alarms instead.
            socket.setSoTimeout(0);// 阻塞读取
        } catch (Throwable e) {
            PushLog.d("connection", "连接服务器失败。");
            e.printStackTrace();
            handleState(MSG_ERROR_OCCURED, null);
            isBuildConnecton = false;
            AppMethodBeat.o(13137);
            return;
        }
        try {// 构造IO流
            // The streams are assigned last; once both are set isConnected turns true and the
            // reader starts reading on its next 100 ms tick.
            outputStream = new BufferedOutputStream(socket.getOutputStream());
            inputStream = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.d("connection", "获取读取写入流失败");
            handleState(MSG_ERROR_OCCURED, null);
            isBuildConnecton = false;
            AppMethodBeat.o(13137);
            return;
        }
        PushLog.d("connection", "连接成功！");
        // Sent while still in STATE_IDLE; that branch moves to STATE_CONNECTED and at once issues
        // the login request.
        handleState(MSG_CONNECTION_SUCCESS, null);
        // Cleared only after the success handling, including queuing the login, has returned.
        isBuildConnecton = false;
        AppMethodBeat.o(13137);
    }

    // 确保初始化完成，初始化完成后才能使用连接。
    private void ensureInitReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24188, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13129);
        // Polls once a second until the reader has entered listen() and the write looper exists.
        // An interrupt is logged and the wait goes on; after destroyConnection clears both flags
        // nothing sets them again, so later callers keep waiting.
        while (!readThreadReady || !writeLooperReady) {
            PushLog.d("connection",
                    "初始化还没完成.readThreadReady:" + readThreadReady + ".writeLooperReady:" + writeLooperReady);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // Indicate the current thread is interrupted.
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(13129);
    }

    /**
     * 取消专用。
     */
    private PendingIntent getCancelPendingIntent(Context context, int requestCode, Intent intent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(requestCode), intent}, this,
                changeQuickRedirect, false, 24205, new Class[]{Context.class, int.class, Intent.class});
        if (proxyResult.isSupported) {
            return (PendingIntent) proxyResult.result;
        }
        AppMethodBeat.i(13183);
        // For the one Build.BOARD value checked here the existing PendingIntent is updated in
        // place; for any other board FLAG_CANCEL_CURRENT makes a new one and any alarm on it is
        // cancelled before it is returned for setting.
        if ("samsung".equalsIgnoreCase(Build.BOARD)) {
            PendingIntent retPendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                    getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT));
            AppMethodBeat.o(13183);
            return retPendingIntent;
        }
        PendingIntent retPendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
        // Cancelling before returning means the set that follows replaces any pending alarm with
        // the same action and request code.
        if (retPendingIntent != null) {
            AlarmManager mAlarmCancel = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            mAlarmCancel.cancel(retPendingIntent);
        }
        AppMethodBeat.o(13183);
        return retPendingIntent;
    }

    /**
     * 在消息前加上0xFFFF头和长度，组成发送包。
     *
     * @param msg 需要发送的消息
     * @return 处理后的发送包
     */
    private static byte[] getPackageBytes(String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 24202,
                new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        AppMethodBeat.i(13177);
        byte[] msgBytes = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so the default-charset fallback
            // is not expected to run.
            msgBytes = msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            msgBytes = msg.getBytes();
        }

        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bOutputStream);
        try {
            // Frame layout: two 0xFF bytes, a big-endian 16-bit body length, then the body. A
            // 5-byte body gives FF FF 00 05 followed by the 5 bytes, 9 bytes in all.
            out.writeByte((byte) (0xFF));
            out.writeByte((byte) (0xFF));
            // The cast keeps only the low 16 bits of the length: a 70000-byte body would be
            // announced as 4464.
            out.writeShort((short) msgBytes.length);
            out.write(msgBytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] pack = bOutputStream.toByteArray();
        AppMethodBeat.o(13177);
        return pack;
    }

    private void handleLoginResponse(LoginResponse loginResponse) {
        if (PatchProxy.proxy(new Object[]{loginResponse}, this, changeQuickRedirect, false, 24197,
                new Class[]{LoginResponse.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13159);
        // keepAliveIntelval is in seconds: 240 becomes 240000 ms and logs 4 minutes, while 90 logs
        // 1 minute through integer division. Zero or a negative value keeps the current interval.
        int interval = loginResponse.keepAliveIntelval;
        if (interval > 0) {// 时间单位为秒
            heartbeatInterval = interval * 1000;
            PushLog.d("connection", "服务器下发心跳间隔为：" + heartbeatInterval / MINUTE + "分钟");
        }
        AppMethodBeat.o(13159);
    }

    /**
     * 收到服务器过来的消息
     */
    private void handleResponse(BasePackage response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 24194,
                new Class[]{BasePackage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13153);
        if (response == null) {
            AppMethodBeat.o(13153);
            return;
        }
        // Service codes: 2 login reply, 4 heartbeat reply, 6 push. Other codes and a null package
        // are dropped here, yet listen() still refreshes lastResponseTime for them.
        int type = response.service;
        switch (type) {
            case 2: {// 登录响应
                handleState(MSG_LOGIN_RESPONSE, response);
                break;
            }
            case 4: {// 心跳响应
                handleState(MSG_HEARTBEAT_RESPONSE, null);
                break;
            }
            case 6: {// 收到推送
                // A package with service 6 that is not a PushMessage throws ClassCastException,
                // which listen() catches and reports as MSG_ERROR_OCCURED.
                PushMessage pushMessage = (PushMessage) response;
                // The push is delivered only when its acid equals the locally configured ACID, but
                // the acknowledgement below is sent in both cases; both messages act only in
                // STATE_READY.
                if (PushConfig.getACID(PushSDK.getContext()) != null && PushConfig.getACID(PushSDK.getContext())
                        .equals(pushMessage.acid)) {
                    handleState(MSG_RECEIVE_PUSH, pushMessage);
                }
                handleState(MSG_ACT_PUSH, pushMessage);
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(13153);
    }

    /**
     * 状态机处理。
     * 未处理的消息将被忽略。
     * 状态机转换由长连接本身控制，外部消息通过消息分发。
     * 定义的消息源为int，所有能转为int的消息都可以转成消息。
     * 增加消息时在消息列表增添，按照状态机流程增添代码。
     *
     * @param msgType 消息类型
     * @param data    数据
     * @see LongConnection#buildConnection()
     * @see LongConnection#send(byte[])
     */
    private void handleState(int msgType, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(msgType), data}, this, changeQuickRedirect, false, 24184,
                new Class[]{int.class, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13123);
        // Dispatches on the current state first, then on the message. Transitions assign connState
        // and re-enter handleState with the follow-up message, so one call can run several steps
        // on the caller's thread: MSG_LOGIN_RESPONSE in STATE_CONNECTED sets STATE_READY, then
        // sends the first heartbeat.
        switch (connState) {
            case STATE_IDLE:
                switch (msgType) {
                    case MSG_BUILD_CONNECTION:
                        // A connect request cancels any pending reconnect alarm first, so that
                        // alarm cannot start a second attempt.
                        resetMsgReconnect();
                        PushLog.d("connection", "状态：空闲。消息：建立连接");
                        buildConnection(); // 在新线程中构造连接
                        break;
                    case MSG_CONNECTION_SUCCESS:
                        resetMsgReconnect();
                        PushLog.d("connection", "状态：空闲。消息：连接成功");
                        connState = STATE_CONNECTED;
                        // Login is sent by recursion right after the state change, because
                        // MSG_LOGIN_REQUEST is handled only in STATE_CONNECTED.
                        handleState(MSG_LOGIN_REQUEST, null);
                        break;
                    case MSG_ERROR_OCCURED:
                        // 建立连接失败
                        PushLog.d("connection", "状态：空闲。消息：错误。建立连接失败，关闭连接。");
                        // Connect failures land here; passing through STATE_CLOSING is what
                        // schedules the next reconnect alarm.
                        resetMsgReconnect();
                        connState = STATE_CLOSING;
                        handleState(MSG_CLOSE_CONNECTION, null);
                        UBTHelper.traceHeartbeat("F");
                        break;
                    default:
                        break;
                }
                break;
            case STATE_CONNECTED:
                switch (msgType) {
                    case MSG_LOGIN_REQUEST:
                        PushLog.d("connection", "状态：连接已建立。消息：发送注册包。");
                        sendLoginRequest(PushConfig.getACID(PushSDK.getContext()));
                        // Set after the login is queued; if no login reply arrives within 1
                        // minute, the receiver delivers MSG_LOGIN_TIMEOUT.
                        setMsgLoginTimeout();
                        break;
                    case MSG_LOGIN_RESPONSE:
                        PushLog.d("connection", "状态：连接已建立。消息：注册成功。");
                        // A successful login restarts the reconnect backoff.
                        RECONNECT_INTERVAL = INIT_RECONNECT_INTERVAL;
                        resetMsgLoginTimeout();
                        handleLoginResponse((LoginResponse) data);
                        // The state becomes READY before the first heartbeat, since
                        // MSG_HEARTBEAT_REQUEST is ignored in every other state.
                        connState = STATE_READY;
                        handleState(MSG_HEARTBEAT_REQUEST, null);
                        // connectCallback may be null; when present it is told after each
                        // successful login to reset its own heartbeat alarm.
                        if (connectCallback != null) {
                            connectCallback.resetHeartBeatAlarm();
                        }
                        break;
                    case MSG_LOGIN_TIMEOUT:
                        PushLog.d("connection", "状态：连接已建立。消息：注册超时。准备关闭连接。");
                        // The close path below also cancels the login alarm.
                        connState = STATE_CLOSING;
                        handleState(MSG_CLOSE_CONNECTION, null);
                        break;
                    case MSG_ERROR_OCCURED:
                        resetMsgLoginTimeout();
                        PushLog.d("connection", "状态：连接已建立。消息：错误。关闭连接。");
                        connState = STATE_CLOSING;
                        handleState(MSG_CLOSE_CONNECTION, null);
                        break;
                    default:
                        break;
                }
                break;
            case STATE_READY:
                switch (msgType) {
                    case MSG_HEARTBEAT_REQUEST:
                        PushLog.d("connection", "状态：READY。消息：发送心跳包。");
                        // The pending response alarm is cancelled and a fresh 1-minute one set
                        // after the heartbeat is queued, so only the latest heartbeat is timed.
                        resetMsgResponseTimeout();
                        sendHeartbeat();
                        setMsgResponseTimeout();
                        break;
                    case MSG_RECEIVE_PUSH:
                        PushLog.d("connection", "状态：READY。消息：收到Push信息。");
                        onPushMsgArrived((PushMessage) data);
                        break;
                    case MSG_HEARTBEAT_RESPONSE:
                        PushLog.d("connection", "状态：READY。消息：收到心跳回包。");
                        // A reply cancels the response alarm; without one within 1 minute,
                        // MSG_HEARTBEAT_CHECK closes the connection.
                        resetMsgResponseTimeout();
                        UBTHelper.traceHeartbeat("T");
                        break;
                    case MSG_HEARTBEAT_CHECK:
                        // 判定为网络问题，断开连接后再次连接。

                        PushLog.d("connection", "状态：READY。消息：心跳包超时。连接不稳定，准备关闭。");
                        resetMsgResponseTimeout();
                        connState = STATE_CLOSING;
                        handleState(MSG_CLOSE_CONNECTION, null);
                        UBTHelper.traceHeartbeat("F");
                        break;
                    case MSG_ERROR_OCCURED:
                        PushLog.d("connection", "状态：READY。消息：错误。准备关闭连接。");
                        connState = STATE_CLOSING;
                        handleState(MSG_CLOSE_CONNECTION, null);
                        break;
                    case MSG_ACT_PUSH:
                        // Acknowledgements go out only in STATE_READY; in other states
                        // MSG_ACT_PUSH is dropped.
                        PushMessage pushMessage = (PushMessage) data;
                        PushLog.d("connection",
                                "状态：READY。消息：发送Push信息响应包。msgID=" + pushMessage.mid);
                        sendPushMsgAct(pushMessage.acid, pushMessage.mid); // 请求发送
                        break;
                    default:
                        break;
                }
                break;
            case STATE_CLOSING:
                // STATE_CLOSING handles only MSG_CLOSE_CONNECTION; an error reported while closing
                // is ignored.
                switch (msgType) {
                    case MSG_CLOSE_CONNECTION:
                        PushLog.d("connection",
                                "状态：关闭连接。消息：关闭连接。" + RECONNECT_INTERVAL / 1000 / 60 + "分钟后重新连接。");
                        // The socket closes on its own thread; the 100 ms sleep, on the caller's
                        // thread, gives it time before the state returns to IDLE.
                        closeSocket();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Back in STATE_IDLE, the reconnect alarm's MSG_BUILD_CONNECTION will be
                        // accepted.
                        connState = STATE_IDLE;
                        resetMsgResponseTimeout();
                        resetMsgLoginTimeout();
                        // The alarm is set with the current interval before the interval grows, so
                        // from a reset the delays run 5 s, 1 min, 2 min, 4 min, 4 min: 0 becomes
                        // 60000, then 120000, then min(480000, 240000) = 240000.
                        setMsgReconnect();
                        if (RECONNECT_INTERVAL == 0) {
                            RECONNECT_INTERVAL = 1 * MINUTE;// 初始重连1分钟。
                        } else {
                            // 最多得是4分钟。
                            RECONNECT_INTERVAL = Math.min(RECONNECT_INTERVAL * 2, 4 * MINUTE);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        AppMethodBeat.o(13123);
    }

    /**
     * 当前Socket是否连接成功。
     *
     * @return true-成功，false-失败
     */
    private boolean isConnected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24200,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(13163);
        boolean result = true;
        try {
            // Requires both streams as well as an open, connected socket, so it stays false
            // between socket creation and stream setup; any exception counts as not connected.
            result = socket != null && !socket.isClosed() && socket.isConnected() && inputStream != null
                    && outputStream != null;
        } catch (Exception e) {
            PushLog.d("connection", "获取socket实例异常");
            result = false;
        }
        AppMethodBeat.o(13163);
        return result;
    }

    /**
     * 启动Socket的读取循环线程的实现。
     * 永远阻塞读取直到线程被中断
     */
    private void listen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24193, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13148);
        // The loop never exits by itself; only an interrupt during the 100 ms sleep ends it, as
        // destroyConnection triggers. An interrupt while blocked in a read does not.
        while (true) {
            // Set on every pass; ensureInitReady callers proceed once the loop has started.
            readThreadReady = true;
            try {
                // The pause keeps the loop from spinning while there is no connection.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                AppMethodBeat.o(13148);
                return;
            }

            if (isConnected()) {
                PushLog.d("connection", "listen() 开始新一轮监听");
                try {
                    // Blocks here until data arrives, since the socket has no read timeout.
                    short signature = inputStream.readShort();
                    PushLog.d("connection", "readShort读到数据");
                    // readShort returns the two FF bytes as -1, and (short) 0x0FFFF is also -1, so
                    // a valid header compares equal; anything else is treated as an IO error.
                    if (signature != (short) 0x0FFFF) {
                        PushLog.d("connection", "读取到头部不为FFFF");
                        IOException headerException = new IOException("读取到头部不为FFFF");
                        AppMethodBeat.o(13148);
                        throw headerException;
                    }

                    // len is signed: a length field of 0x8000 or more reads as negative, and new
                    // byte[len] then throws NegativeArraySizeException, which the last catch
                    // reports as an error.
                    short len = inputStream.readShort();
                    PushLog.d("connection", "读取包头，长度：" + len);
                    byte[] data = new byte[len];
                    // readFully waits for exactly len bytes; reaching end of stream first throws
                    // EOFException, an IOException.
                    inputStream.readFully(data);
                    PushLog.d("connection", "readFully读到数据");

                    // 解析包体
                    PushLog.d("connection", "解析response包体");
                    BasePackage packageResponse = ProtocolHandler.decodePackage(data);
                    handleResponse(packageResponse);
                    // Updated for any decoded packet, including unknown service codes, after the
                    // package has been handled.
                    lastResponseTime = System.currentTimeMillis();
                } catch (IOException e) {
                    PushLog.d("connection", "读取socket异常");
                    e.printStackTrace();
                    // Each failure type is reported the same way; in every state except closing
                    // this closes the connection and sets a reconnect alarm.
                    handleState(MSG_ERROR_OCCURED, null);
                } catch (ProtocolException e) {
                    PushLog.d("connection", "解析response异常");
                    e.printStackTrace();
                    handleState(MSG_ERROR_OCCURED, null);
                } catch (Exception e) {
                    PushLog.d("connection", "读取socket异常");
                    e.printStackTrace();
                    handleState(MSG_ERROR_OCCURED, null);
                }
            }
        }
    }

    private static String networkType2Name(int networkType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(networkType)}, null,
                changeQuickRedirect, true, 24203, new Class[]{int.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(13179);
        // Maps ConnectivityManager type constants to names for logs; -1, the value curNetworkType
        // holds when no network is chosen, prints NONE, and unknown types print their number.
        switch (networkType) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                AppMethodBeat.o(13179);
                return "BLUETOOTH";
            case ConnectivityManager.TYPE_DUMMY:
                AppMethodBeat.o(13179);
                return "DUMMY";
            case ConnectivityManager.TYPE_ETHERNET:
                AppMethodBeat.o(13179);
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                AppMethodBeat.o(13179);
                return "MOBILE";
            case ConnectivityManager.TYPE_MOBILE_DUN:
                AppMethodBeat.o(13179);
                return "MOBILE_DUN";
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                AppMethodBeat.o(13179);
                return "MOBILE_HIPRI";
            case ConnectivityManager.TYPE_MOBILE_MMS:
                AppMethodBeat.o(13179);
                return "MOBILE_MMS";
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                AppMethodBeat.o(13179);
                return "MOBILE_SUPL";
            case ConnectivityManager.TYPE_WIFI:
                AppMethodBeat.o(13179);
                return "WIFI";
            case ConnectivityManager.TYPE_WIMAX:
                AppMethodBeat.o(13179);
                return "WIMAX";
            case -1:
                AppMethodBeat.o(13179);
                return "NONE";
            default:
                String name = Integer.toString(networkType);
                AppMethodBeat.o(13179);
                return name;
        }
    }

    // 推送到达，向应用内发送广播。
    private void onPushMsgArrived(PushMessage pushMessage) {
        if (PatchProxy.proxy(new Object[]{pushMessage}, this, changeQuickRedirect, false, 24204,
                new Class[]{PushMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13182);
        PushLog.d("PushService", "Acme收到推送：" + pushMessage.mid);
        Intent intent = new Intent();
        // setPackage limits delivery to receivers inside this app; the extras carry the push
        // fields under PARAM_PUSH_MSG_ keys.
        intent.setPackage(context.getPackageName());
        intent.setAction("ctrip.android.pushsdk.receiver.Message");
        intent.putExtra("PARAM_PUSH_MSG_ACID", pushMessage.acid);
        intent.putExtra("PARAM_PUSH_MSG_MID", pushMessage.mid);
        intent.putExtra("PARAM_PUSH_MSG_EXPIRED", pushMessage.expired);
        intent.putExtra("PARAM_PUSH_MSG_TITLE", pushMessage.title);
        intent.putExtra("PARAM_PUSH_MSG_BODY", pushMessage.body);
        intent.putExtra("PARAM_PUSH_MSG_EXT", pushMessage.extension);

        context.sendBroadcast(intent);
        AppMethodBeat.o(13182);
        return;
    }

    /**
     * 重置主looper。所有消息全部重来。
     */
    private void resetMainLooper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24187, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13128);
        ensureInitReady();
        // Cancels all three alarms and forces STATE_IDLE without passing through STATE_CLOSING, so
        // unlike an error close no reconnect alarm is set, and the backoff restarts.
        resetMsgResponseTimeout();
        resetMsgLoginTimeout();
        resetMsgReconnect();
        connState = STATE_IDLE;
        RECONNECT_INTERVAL = INIT_RECONNECT_INTERVAL;
        AppMethodBeat.o(13128);
    }

    /**
     * 取消注册超时闹钟
     */
    private void resetMsgLoginTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24179, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13101);
        try {
            PushLog.d("Alarm", "#取消#设置*登录超时*闹钟");
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_LOGIN_TIMEOUT);
            // Builds a PendingIntent matching the one from setMsgLoginTimeout (same action,
            // package and request code) and cancels the alarm on it; FLAG_CANCEL_CURRENT also
            // cancels the earlier PendingIntent itself.
            PendingIntent retPendingIntent = PendingIntent.getBroadcast(context, LOGIN_TIMEOUT_REQ_CODE, intent,
                    getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            if (retPendingIntent != null) {
                AlarmManager mAlarmCancel = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mAlarmCancel.cancel(retPendingIntent);
            }
            PushLog.d("Alarm", "*登录超时*闹钟已#取消#");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13101);
    }

    /**
     * 取消重连闹钟
     */
    private void resetMsgReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24183, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13114);
        try {
            PushLog.d("Alarm", "#取消#设置*重连接*闹钟");
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_RECONNECT);
            // Same pattern for the reconnect alarm; exceptions are swallowed without a log.
            PendingIntent retPendingIntent = PendingIntent.getBroadcast(context, RECONNECT_REQ_CODE, intent,
                    getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            if (retPendingIntent != null) {
                AlarmManager mAlarmCancel = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mAlarmCancel.cancel(retPendingIntent);
                PushLog.d("Alarm", "*重连接*闹钟已#取消#");
            }
        } catch (Exception e) {
            // ignore
        }
        AppMethodBeat.o(13114);
    }

    /**
     * 取消心跳闹钟
     */
    private void resetMsgResponseTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24181, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13109);
        try {
            PushLog.d("Alarm", "#取消#设置*心跳超时*闹钟");
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_RESPONSE_TIMEOUT);
            // Same pattern for the heartbeat response alarm.
            PendingIntent retPendingIntent = PendingIntent.getBroadcast(context, RESPONSE_TIMEOUT_REQ_CODE, intent,
                    getPendingIntentFlag(PendingIntent.FLAG_CANCEL_CURRENT));
            if (retPendingIntent != null) {
                AlarmManager mAlarmCancel = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mAlarmCancel.cancel(retPendingIntent);
                PushLog.d("Alarm", "*心跳超时*闹钟已#取消#");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13109);
    }

    private void send(byte[] data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24199,
                new Class[]{byte[].class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13162);
        // A null payload is dropped.
        if (data == null) {
            AppMethodBeat.o(13162);
            return;
        }
        // When not connected the payload is discarded, not kept for later; a heartbeat lost this
        // way shows up only through its response alarm.
        if (isConnected()) {
            PushLog.d("connection", "写入线程发送数据，data length = " + data.length);
            try {
                // Runs on the write thread; flush pushes the whole buffered packet out at once,
                // and a write failure goes through handleState from this thread.
                outputStream.write(data);
                outputStream.flush();
            } catch (Exception e) {
                PushLog.d("connection", "写入socket异常");
                e.printStackTrace();
                handleState(MSG_ERROR_OCCURED, null);
            }
        }
        AppMethodBeat.o(13162);
        return;
    }

    private void sendHeartbeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24198, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13160);
        PushLog.d("connection", "发送心跳包");
        byte[] pack = getPackageBytes(ProtocolHandler.encodeHeartBeatRequest());
        // Encoding runs on the calling thread; only the socket write is handed to the write
        // thread, so writeHandler must already exist.
        Message msg = writeHandler.obtainMessage(SEND_TO_SERVER, pack);
        writeHandler.sendMessage(msg);
        AppMethodBeat.o(13160);
    }

    private void sendLoginRequest(String acid) {
        if (PatchProxy.proxy(new Object[]{acid}, this, changeQuickRedirect, false, 24196,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13157);
        PushLog.d("connection", "发送注册包");
        // Queued on the write thread like the heartbeat; the acid comes from PushConfig at the
        // time of sending.
        byte[] pack = getPackageBytes(ProtocolHandler.encodeLoginRequest(acid));
        Message msg = writeHandler.obtainMessage(SEND_TO_SERVER, pack);
        writeHandler.sendMessage(msg);
        AppMethodBeat.o(13157);
    }

    // 发送推送确认
    private void sendPushMsgAct(String acid, String mid) {
        if (PatchProxy.proxy(new Object[]{acid, mid}, this, changeQuickRedirect, false, 24195,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13155);
        PushLog.d("connection", "发送push确认");
        byte[] pack = getPackageBytes(ProtocolHandler.encodePushMsgAct(acid, mid));
        // Echoes the push's acid and mid back to the server through the write thread.
        Message msg = writeHandler.obtainMessage(SEND_TO_SERVER, pack);
        writeHandler.sendMessage(msg);
        AppMethodBeat.o(13155);
    }

    /**
     * 通用设置闹钟方法
     */
    private void setAlarm(AlarmManager mAlarm, int type, long triggerAtMillis, PendingIntent operation) {
        if (PatchProxy.proxy(new Object[]{mAlarm, new Integer(type), new Long(triggerAtMillis), operation}, this,
                changeQuickRedirect, false, 24206,
                new Class[]{AlarmManager.class, int.class, long.class, PendingIntent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13184);
        // A null AlarmManager leaves the alarm unset.
        if (mAlarm == null) {
            AppMethodBeat.o(13184);
            return;
        }
        // On Android 12 (API 31) and later, setExact is used only when the app may schedule exact
        // alarms; otherwise a plain set is used, which the system may deliver late. Earlier
        // versions always use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mAlarm.canScheduleExactAlarms()) {
                mAlarm.setExact(type, triggerAtMillis, operation);
            } else {
                mAlarm.set(type, triggerAtMillis, operation);
            }
        } else {
            mAlarm.setExact(type, triggerAtMillis, operation);
        }
        AppMethodBeat.o(13184);
    }

    private void setMsgLoginTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24178, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13098);
        try {
            PushLog.d("Alarm", "开始设置*登录超时*闹钟");
            long setTime = 1;
            // setTime is in minutes: 1 gives 60000 ms added to the current elapsedRealtime.
            long longinTimeOutMills = (setTime) * 60 * 1000L;
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_LOGIN_TIMEOUT);
            // Also cancels any pending login alarm before the new one is set.
            PendingIntent pendingintent = getCancelPendingIntent(context, LOGIN_TIMEOUT_REQ_CODE, intent);
            if (pendingintent != null) {
                AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME counts time since boot without waking the device, so a due
                // alarm may wait until the device wakes.
                setAlarm(mAlarm, AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + longinTimeOutMills, pendingintent);
                PushLog.d("Alarm", "*登录超时*闹钟已设置：" + setTime + "分钟后检查！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13098);
    }

    private void setMsgReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24182, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13113);
        try {
            PushLog.d("Alarm", "开始设置*重连接*闹钟");
            // An interval of 0, the first close after a reset or login, gives 5000 ms; otherwise
            // RECONNECT_INTERVAL is used as is.
            long reconnTimeOutMills = RECONNECT_INTERVAL == 0 ? 5 * 1000L : (long) RECONNECT_INTERVAL;
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_RECONNECT);
            PendingIntent pendingintent = getCancelPendingIntent(context, RECONNECT_REQ_CODE, intent);
            if (pendingintent != null) {
                AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                setAlarm(mAlarm, AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + reconnTimeOutMills, pendingintent);
                PushLog.d("Alarm", "*重连接*闹钟已设置：" + reconnTimeOutMills / 1000 + "秒后重连！");
            }
        } catch (Exception e) {
            // ignore
        }
        AppMethodBeat.o(13113);
    }

    private void setMsgResponseTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24180, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13106);
        try {
            PushLog.d("Alarm", "开始设置*心跳超时*闹钟");
            long setTime = 1;
            // Fixed at 1 minute whatever heartbeatInterval is.
            long heartTimeOutMills = (setTime) * 60 * 1000L;
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(ACTION_RESPONSE_TIMEOUT);
            PendingIntent pendingintent = getCancelPendingIntent(context, RESPONSE_TIMEOUT_REQ_CODE, intent);
            if (pendingintent != null) {
                AlarmManager mAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                setAlarm(mAlarm, AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + heartTimeOutMills, pendingintent);
                PushLog.d("Alarm", "*心跳超时*闹钟已设置：" + setTime + "分钟后检查！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13106);
    }

    /**
     * 手动启动连接
     */
    private void startConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24185, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13124);
        PushLog.d("connection", "启动长连接");
        ensureInitReady();
        // Acts only in STATE_IDLE; in any other state MSG_BUILD_CONNECTION is ignored, which is
        // why checkNetwork runs stopConnection first.
        handleState(MSG_BUILD_CONNECTION, null);
        AppMethodBeat.o(13124);
    }

    /**
     * 手动关闭连接
     */
    private void stopConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24186, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13126);
        PushLog.d("connection", "关闭长连接，重置状态机。");
        ensureInitReady();
        // The state is reset and alarms cancelled before the socket close starts on its own
        // thread.
        resetMainLooper();
        closeSocket();
        AppMethodBeat.o(13126);
    }

    /**
     * 手动检查网络
     */
    public void checkNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24201, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13173);
        PushLog.d("connection", "开始检测网络状态");
        ensureInitReady();
        // First test: the connection is READY but no packet has been decoded for more than twice
        // heartbeatInterval, e.g. over 360000 ms with the 3-minute default. While lastResponseTime
        // is 0 the test is skipped.
        if (lastResponseTime != 0 && System.currentTimeMillis() - lastResponseTime > heartbeatInterval * 2
                && connState == STATE_READY) {
            PushLog.d("connection",
                    "上次回包已经是" + (System.currentTimeMillis() - lastResponseTime) / MINUTE + "分钟之前，主动断开。");
            stopConnection();
            // Without a network nothing reconnects here, since stopConnection set no reconnect
            // alarm; the next checkNetwork call decides again.
            if (NetStatusUtil.isNetworkAvailable(context)) {
                PushLog.d("connection", "找到可用网络，重续前缘。");
                startConnection();
            } else {
                PushLog.d("connection", "毫无可用网络，断就断了。");
                UBTHelper.traceHeartbeat("F");
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is preferred: if it is available but curNetworkType is anything else,
            // including -1 at start, the connection is rebuilt and curNetworkType becomes
            // TYPE_WIFI.
            if (NetStatusUtil.isWifiAvailable(context)) {
                PushLog.d("connection", "wifi网络正常。");
                if (curNetworkType != ConnectivityManager.TYPE_WIFI) {
                    PushLog.d("connection",
                            "当前使用网络" + networkType2Name(curNetworkType) + "，发现wifi，切换至wifi网络。");
                    curNetworkType = ConnectivityManager.TYPE_WIFI;
                    stopConnection();
                    startConnection();
                } else {
                    PushLog.d("connection", "当前已经是WIFI，不做重连。");
                    // On an unchanged network a heartbeat probes the link; outside STATE_READY
                    // nothing is sent.
                    if (connState == STATE_READY) {
                        PushLog.d("connection", "尝试发个心跳包。");
                        handleState(MSG_HEARTBEAT_REQUEST, null);
                    }
                }

            } else {
                // Without Wi-Fi, the network type used so far is looked up; if it is missing,
                // unavailable or disconnected, the connection is dropped and the active network,
                // if any, is adopted.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(curNetworkType);
                PushLog.d("connection", "检查当前使用网络状态：" + networkInfo);

                if (null != networkInfo && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    PushLog.d("connection",
                            "当前网络(" + networkType2Name(curNetworkType) + ")状态未发生变化，不做重连。");
                    if (connState == STATE_READY) {
                        PushLog.d("connection", "尝试发个心跳包。");
                        handleState(MSG_HEARTBEAT_REQUEST, null);
                    }
                } else {
                    PushLog.d("connection",
                            "当前使用网络(" + networkType2Name(curNetworkType) + ")已失效，主动断开连接。");
                    stopConnection();
                    // Cleared before the search, so the new type comes only from the active
                    // network.
                    curNetworkType = -1;
                    PushLog.d("connection", "当前没有使用网络，重新寻找可用网络");
                    NetworkInfo clientInfo = connectivityManager.getActiveNetworkInfo();
                    if (clientInfo == null) {
                        PushLog.d("connection", "无可用网络，连接暂停");
                        UBTHelper.traceHeartbeat("F");
                    } else {
                        PushLog.d("connection",
                                "发现可用网络(" + networkType2Name(
                                        LongConnection$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_net_NetworkInfoHook_getType(clientInfo))
                                        + ")，重新连接" + clientInfo);
                        // The type goes through the privacy wrapper, which can return -1; that
                        // value is then stored as curNetworkType and logged as NONE.
                        curNetworkType = LongConnection$_boostWeave.com_ctrip_infosec_firewall_v2_sdk_aop_android_net_NetworkInfoHook_getType(clientInfo);
                        startConnection();
                    }
                }
            }
        }
        AppMethodBeat.o(13173);
    }

    /**
     * 摧毁永远不再使用
     */
    public void destroyConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24192, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13145);
        PushLog.d("connection", "销毁连接");
        closeSocket();
        // Interrupting the reader ends listen() only if it is in its 100 ms sleep.
        readThread.interrupt();
        writeThread.interrupt();
        // Clearing the flags makes ensureInitReady wait from now on.
        readThreadReady = false;
        writeLooperReady = false;
        // quit discards any writes still queued and lets the write thread's loop return.
        writeLooper.quit();
        PushLog.d("connection", "销毁Looper");

        PushLog.d("connection", "销毁receiver");
        AppMethodBeat.o(13145);
    }

    /**
     * Turns the three alarm broadcasts into state-machine messages on the instance returned by
     * PushService.getLongConnection(); nothing happens when that returns null.
     */
    public static class AlarmConnectionReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24216,
                    new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }
            // onReceive runs on the app's main thread, so the close path's 100 ms sleep happens
            // there.
            AppMethodBeat.i(13088);
            PushLog.d("connection",
                    "AlarmReceiver received an action : " + intent.getAction());
            // getAction() is dereferenced directly, so an intent without an action throws
            // NullPointerException.
            if (intent.getAction().equals(ACTION_LOGIN_TIMEOUT)) {
                PushLog.d("connection", "登录超时");
                PushLog.d("Alarm", "*登录超时*闹钟响起");
                LongConnection longConnection = PushService.getLongConnection();
                if (longConnection != null) {
                    longConnection.handleState(MSG_LOGIN_TIMEOUT, null);
                }
            } else if (intent.getAction().equals(ACTION_RESPONSE_TIMEOUT)) {
                PushLog.d("connection", "心跳超时");
                PushLog.d("Alarm", "*心跳超时*闹钟响起");
                LongConnection longConnection = PushService.getLongConnection();
                if (longConnection != null) {
                    longConnection.handleState(MSG_HEARTBEAT_CHECK, null);
                }
            } else if (intent.getAction().equals(ACTION_RECONNECT)) {
                PushLog.d("connection", "开始重连接");
                PushLog.d("Alarm", "*重连接*闹钟响起");
                LongConnection longConnection = PushService.getLongConnection();
                if (longConnection != null) {
                    longConnection.handleState(MSG_BUILD_CONNECTION, null);
                }
            }
            AppMethodBeat.o(13088);
        }
    }

    private int getPendingIntentFlag(int flag) {
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added: FLAG_CANCEL_CURRENT becomes FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = flag | PendingIntent.FLAG_IMMUTABLE;
        }
        return flag;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public long getLastResponseTime() {
        return lastResponseTime;
    }

}
