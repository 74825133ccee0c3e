/*
 * Runs two main-thread polling loops while bound: a session-list fetch and an IM heartbeat. Each
 * loop is started by a schedule call and keeps going by re-posting its own Handler message. It
 * ends when its pending flag is cleared, when the service is destroyed, or when HomeActivity is no
 * longer on the activity stack. Binding also starts a background thread that sleeps in 10-second
 * steps until destroy. Each finished heartbeat request starts an IM connect chain of up to ten
 * tries, and fetchConversation separately loads one conversation off the main thread and posts it
 * as an event.
 */
package com.ctrip.minotro.aphone.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.android.common.app.rx.bus.EbkEventBus;
import com.chat.sender.EbkChatSender;
import com.chat.sender.GetImSessionListResponseType;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.common.model.event.EbkSessionListEvent;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.events.GetConversationEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements Runnable so that the same instance serves as the executor's task in onBind.
 */
public class EbkJobService extends Service implements Runnable {

    /**
     * Step of the background loop; shutdownNow in onDestroy interrupts the sleep, so the loop
     * exits without waiting out the step.
     */
    public static final long SLEEP_INTERVAL_MS = 10_000;
    public static final long SHORT_DELAY_MS = 5_000;
    // 随机时间间隔（ms）。
    public static final long JITTER_RANGE_MS = 10_000;

    // 20 秒
    public static final long SESSION_LIST_DELAY_MS = 20 * 1000;
    // 1 分钟
    public static final long HEARTBEAT_PERIOD_MS = 60 * 1000;

    /**
     * Message.what codes for the two self-re-posting loops; handleMessage ignores any other code.
     */
    public static final int MSG_SESSION_LIST = 0x10;
    public static final int MSG_HEARTBEAT = 0x14;


    /**
     * Returned from every onBind; the helper casts it to MessageJobBinder to reach this instance.
     */
    private final IBinder binder = new MessageJobBinder();

    /**
     * True from onBind until onUnbind; the helper reads it through isBound to avoid binding twice.
     */
    private boolean bound;

    private ExecutorService executor;
    /**
     * Cleared by onUnbind and onDestroy, so the next onBind replaces the executor and starts a
     * fresh loop.
     */
    private boolean executorStarted;

    /**
     * Volatile because the executor thread polls it while onDestroy writes it on another thread;
     * once true, both loops and the background thread stop.
     */
    private volatile boolean destroyed;

    private int loopCount;

    /**
     * These flags make the schedule calls idempotent and decide, on each tick, whether the loop
     * re-posts itself; clearing one ends that loop after at most one more tick.
     */
    private boolean sessionListPending;
    private boolean heartbeatPending;

    /**
     * Built without an explicit Looper, so callbacks run on the looper of the thread that creates
     * the service, normally the main thread.
     */
    private final Handler handler = new Handler(this::handleMessage);


    /**
     * 绑定服务。
     */
    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(getClass().getSimpleName() + " onBind");

        bound = true;
        // executorStarted stays set until onUnbind or onDestroy, so a repeated onBind before
        // either does not start a second loop.
        if (!executorStarted) {
            if (executor != null) {
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadExecutor();
            executor.execute(this);
            // shutdown() refuses new tasks but lets the submitted loop run on; the loop ends only
            // when it sees destroyed.
            executor.shutdown();
            executorStarted = true;
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.d(getClass().getSimpleName() + " onCreate");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        executorStarted = false;

        Logger.d(getClass().getSimpleName() + " onUnbind");

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.d(getClass().getSimpleName() + " onDestroy");

        // 服务停止时，取消会话列表轮询并重置心跳状态。
        cancelSessionList();
        // This queues one more heartbeat in 3 s; by then destroyed is true, so sendHeartbeat only
        // clears the pending flag and returns.
        resetHeartbeat();

        executorStarted = false;
        // destroyed is set before shutdownNow so that the interrupted sleep is followed by the
        // check that breaks the loop.
        destroyed = true;
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * 线程执行内容。
     */
    @Override
    public void run() {

        // Covers an executor task that starts only after onDestroy has already run.
        if (destroyed) {
            return;
        }

        while (!destroyed) {

            try {
                Thread.sleep(SLEEP_INTERVAL_MS);
            } catch (Exception exception) {
                Logger.d(exception);
            }

            loopCount++;

            if (destroyed) {
                break;
            }

        }
    }


    /**
     * 供客户端调用的方法。
     */
    public class MessageJobBinder extends Binder {

        /**
         * Package-private and returns the live service, so this binder works only for callers in
         * the same process, as the helper's cast assumes.
         */
        EbkJobService getService() {
            return EbkJobService.this;
        }

    }


    /**
     * 对会话列表，进行计划调度。
     */
    public synchronized void scheduleSessionList() {
        // A loop that is already pending is left alone, so repeated calls don't queue extra first
        // ticks.
        if (sessionListPending) {
            return;
        }
        sessionListPending = true;
        // First fetch comes after 3000 ms; requestSessionList then re-posts every
        // SESSION_LIST_DELAY_MS.
        handler.sendEmptyMessageDelayed(MSG_SESSION_LIST, 3000L);
    }

    /**
     * 对心跳，进行计划调度。
     */
    public synchronized void scheduleHeartbeat() {
        if (heartbeatPending) {
            return;
        }
        heartbeatPending = true;
        // First beat comes after 3000 ms; sendHeartbeat then re-posts every 60 to 70 s while the
        // loop is pending.
        handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 3000L);
    }

    /**
     * 重置心跳状态，并延迟发送一次心跳消息。
     */
    public synchronized void resetHeartbeat() {
        heartbeatPending = false;
        // Unlike scheduleHeartbeat, this posts even when a beat is already queued. With the flag
        // cleared, whichever beat fires next sends one last heartbeat, removes the queued ones and
        // does not re-post, which ends the loop.
        handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 3000L);
    }


    /**
     * 处理工作。
     */
    private boolean handleMessage(@NonNull Message msg) {
        if (msg != null) {

            // Only the heartbeat message reaches sendHeartbeat; session-list ticks and unknown
            // codes return before it.
            switch (msg.what) {
                case MSG_SESSION_LIST:
                    // schedule=true with no listener: the tick re-posts the loop and results reach
                    // the UI only through the event bus.
                    requestSessionList(true, null);
                    return false;

                case MSG_HEARTBEAT:
                    break;

                default:
                    return false;
            }

            sendHeartbeat();
        }
        // Returning false lets the Handler fall through to its own handleMessage, which a plain
        // Handler leaves empty.
        return false;
    }


    /**
     * 是否绑定了。
     */
    public boolean isBound() {
        return bound;
    }

    /**
     * 拉取会话列表。
     */
    private void requestSessionList(boolean schedule, EbkSenderCallback<GetImSessionListResponseType> listener) {
        // Ends the loop without re-posting once the service is destroyed or HomeActivity has left
        // ActivityStack; a later scheduleSessionList is needed to restart it.
        if (destroyed || !ActivityStack.Instance()
                .exist4Class(HomeActivity.class)) {
            sessionListPending = false;
            return;
        }

        // The next tick is posted before the request is sent, so the 20 s period counts from this
        // tick, not from the response.
        if (schedule) {
            if (sessionListPending) {
                handler.sendEmptyMessageDelayed(MSG_SESSION_LIST, SESSION_LIST_DELAY_MS);
            } else {
                // Reached when the flag was cleared but a tick was still delivered; this removes
                // anything still queued so the loop stops.
                cancelSessionList();
            }
        }

        EbkChatSender.instance()
                .getImSessionList(EbkAppGlobal.getApplicationContext(), new RetSenderCallback() {

                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                        // The cast assumes the response is a GetImSessionListResponseType; the
                        // typed overload below does the work.
                        GetImSessionListResponseType resp = (GetImSessionListResponseType) response;
                        return onSuccess(context, resp);
                    }

                    public boolean onSuccess(Context context, @NonNull GetImSessionListResponseType response) {
                        GetImSessionListResponseType getImSessionListResponseType = response;

                        // An optional listener gets each callback before the service's own
                        // handling; the scheduled path passes null.
                        if (listener != null) {
                            listener.onSuccess(context, getImSessionListResponseType);
                        }

                        // A result that arrives after cancelSessionList is dropped instead of
                        // being posted to the UI.
                        if (EbkJobService.this.sessionListPending) {
                            EbkEventBus.postOnUiThread(new EbkSessionListEvent(getImSessionListResponseType));
                        }

                        return false;
                    }


                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        if (listener != null) {
                            listener.onFail(context, exception);
                        }
                        return true;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        if (listener != null) {
                            listener.onComplete(context);
                        }
                        return super.onComplete(context);
                    }
                });
    }

    private void sendHeartbeat() {
        // Same stop rule as the session-list loop: clears the flag and sends nothing.
        if (destroyed || !ActivityStack.Instance().exist4Class(HomeActivity.class)) {
            heartbeatPending = false;
            return;
        }

        // The next beat is queued before the request goes out, so a slow or failing request
        // doesn't delay the loop.
        if (heartbeatPending) {
            // 随机时间。
            double jitter = Math.random() * JITTER_RANGE_MS;
            long jitterMs = (long) jitter;

            // Math.random() is in [0, 1), so jitterMs is 0 to 9999; for example, 0.25 gives 2500
            // and the next beat lands 62500 ms later.
            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_PERIOD_MS + jitterMs);
        } else {
            // Clears queued heartbeats, not the session-list loop, when the heartbeat is not pending.
            handler.removeMessages(MSG_HEARTBEAT);
        }

        // Runs on every beat that passes the stop check, including the last one after the flag is
        // cleared.
        EbkAppGlobal.imHeartUbt();

        EbkSender.INSTANCE.imHeartbeatLink(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback() {

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return onSuccess(context, (EbkBaseResponse) response);
            }

            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {

                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {

                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                // Each finished heartbeat request starts a fresh connect chain from attempt 0.
                connectIm(0);

                return true;
            }
        });
    }


    /**
     * Clears the flag and any queued tick; a tick already running sees the cleared flag, skips
     * re-posting and drops its result.
     */
    public synchronized void cancelSessionList() {
        sessionListPending = false;
        handler.removeMessages(MSG_SESSION_LIST);
    }


    /**
     * Runs the fetch on the IO thread; the result is posted as a GetConversationEvent only when a
     * conversation comes back, otherwise it is just logged.
     */
    public void fetchConversation(String conversationId) {
        ThreadUtils.runOnIO(new Runnable() {
            @Override
            public void run() {
                IMSDK.getService(IMConversationService.class)
                        .fetchConversationInfo(conversationId, true, new IMResultCallBack() {
                            private void handleConversation(IMResultCallBack.ErrorCode errorCode, IMConversation entity, Exception exception) {
                                Logger.d("errorCode=%s", errorCode);
                                Logger.d(entity);

                                if (entity == null || !(entity instanceof IMConversation)) {
                                    return;
                                }
                                EventBusManager.post(new GetConversationEvent(entity, true));

                            }

                            @Override
                            public void onResult(IMResultCallBack.ErrorCode errorCode, Object entity, Exception exception) {
                                handleConversation(errorCode, (IMConversation)entity, exception);
                            }
                        });
            }
        });
    }

    private void connectIm(int attempt) {
        // attempt counts from 0, so one chain calls mayBeInitConnnect at most ten times (attempts
        // 0 to 9).
        if (attempt >= 10) {
            return;
        }

        IMConnectManager.instance()
                .mayBeInitConnnect((IMResultCallBack.ErrorCode errorCode, Object result, Exception exception) -> onConnectResult(attempt, errorCode, result, exception));
    }

    private void onConnectResult(int attempt, IMResultCallBack.ErrorCode errorCode, Object result, Exception exception) {
        // Any non-SUCCESS code queues attempt + 1 on the UI thread, passing 500 to runOnUiThread.
        // For example, a failure at attempt 9 leads to connectIm(10), which returns without
        // connecting.
        if (errorCode != IMResultCallBack.ErrorCode.SUCCESS) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    connectIm(attempt + 1);
                }
            }, 500);
        }

        // Logged for every result, successful or not.
        Logger.d("imlogin:connect back" + errorCode + (exception != null ? exception.getMessage() : ""));
    }


}
