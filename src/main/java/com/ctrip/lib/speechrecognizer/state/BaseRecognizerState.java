/*
 * Defines the shared base of the recognizer's state objects. Each subclass sets mState and
 * overrides only the operations allowed in that state; the operation defaults here log an error
 * and report WARN_ILLEGAL_OPERATION, and the two termination callbacks do nothing. Transitions go
 * through updateState, which replaces the state object held by SpeechRecognizerImpl, and
 * createRecognizerState builds a fresh state for a category. A per-instance lock guards a state's
 * operations. A lazily created CountDownLatch lets one thread block for up to ten seconds until
 * actionNotify, and commonDestory tears down the shared connection, thread pool and utilities.
 */
package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.core.AudioPlayer;
import com.ctrip.lib.speechrecognizer.core.AudioRecorder;
import com.ctrip.lib.speechrecognizer.listener.OnTerminationListener;
import com.ctrip.lib.speechrecognizer.logtrace.LogTraceUtils;
import com.ctrip.lib.speechrecognizer.model.ResultMsg;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;
import com.ctrip.lib.speechrecognizer.utils.ThreadPoolHandler;
import com.ctrip.lib.speechrecognizer.ws.WebSocketManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * description: 基础状态类
 */
public abstract class BaseRecognizerState implements OnTerminationListener {
    /**
     * 状态分类
     */
    protected RecognizerState mState;
    /**
     * 锁
     */
    protected Object lock;
    /**
     * 当前智能语音识别器的实例
     */
    protected SpeechRecognizerImpl mRecognizer;
    /**
     * 通知监听
     */
    protected CountDownLatch countDownLatch;
    /**
     * 停止播放或录制音频的标志监听
     */
    private OnTerminationListener terminationListener;

    /**
     * Each state gets its own lock object, so synchronized blocks in different state instances do
     * not exclude each other. mState stays null until the subclass constructor sets it.
     */
    public BaseRecognizerState(SpeechRecognizerImpl recognizer) {
        AppMethodBeat.i(7683);
        mRecognizer = recognizer;
        lock = new Object();
        AppMethodBeat.o(7683);
    }

    /**
     * description: 状态更新
     *
     * @param recognizerState 状态分类
     */
    protected void updateState(BaseRecognizerState recognizerState) {
        AppMethodBeat.i(7689);
        // Reads the old category before the swap, so the log shows the transition. The recognizer
        // must already hold a state object.
        LogUtils.d("enter updateState method; lastState = " + mRecognizer.getRecognizerState().getRecognizerState()
                + ", new state = " + recognizerState.getRecognizerState());
        mRecognizer.setRecognizerState(recognizerState);
        AppMethodBeat.o(7689);
    }

    /**
     * description: 当前状态更新
     */
    protected void updateStateToCurrent() {
        AppMethodBeat.i(7687);
        // This state is put back only when the recognizer currently reports UNDERWAY. Any other
        // current state is kept, so after a transition that has already left UNDERWAY the call
        // changes nothing.
        if (mRecognizer.getRecognizerState().getRecognizerState() == RecognizerState.UNDERWAY) {
            updateState(this);
        }
        AppMethodBeat.o(7687);
    }

    /**
     * description: 状态实例生成
     *
     * @param state 状态分类
     * @return 状态类
     */
    protected BaseRecognizerState createRecognizerState(RecognizerState state) {
        AppMethodBeat.i(7686);
        // Always returns a new instance, never a cached one. Each case calls AppMethodBeat.o
        // before returning to keep the trace pair balanced.
        switch (state) {
            case UNINITIALIZED:
                BaseRecognizerState uninitializedState = new UninitializedState(mRecognizer);
                AppMethodBeat.o(7686);
                return uninitializedState;
            case INITIALIZED:
                BaseRecognizerState initializedState = new InitializedState(mRecognizer);
                AppMethodBeat.o(7686);
                return initializedState;
            case RECODING:
                BaseRecognizerState RecodingState = new RecodingState(mRecognizer);
                AppMethodBeat.o(7686);
                return RecodingState;
            case PLAYING:
                BaseRecognizerState PlayingState = new PlayingState(mRecognizer);
                AppMethodBeat.o(7686);
                return PlayingState;
            case UNDERWAY:
                BaseRecognizerState UnderwayState = new UnderwayState(mRecognizer);
                AppMethodBeat.o(7686);
                return UnderwayState;
            // Any category not listed above falls back to a new UninitializedState.
            default:
                BaseRecognizerState defaultState = new UninitializedState(mRecognizer);
                AppMethodBeat.o(7686);
                return defaultState;
        }
    }

    /**
     * description: 检查当前状态与操作是否匹配
     *
     * @return 当前状态是否匹配当前操作
     */
    protected synchronized boolean checkState() {
        AppMethodBeat.i(7691);
        // Compares the category of the recognizer's current state object with this object's
        // mState. The synchronized modifier holds this instance's monitor, not the lock field.
        boolean checkState = mRecognizer.getRecognizerState().getRecognizerState() == getRecognizerState();
        AppMethodBeat.o(7691);
        return checkState;
    }

    /**
     * description: 等待唤醒，等待超时时间10秒，超时自动解除阻塞
     */
    protected boolean actionWait() throws InterruptedException {
        AppMethodBeat.i(7694);
        boolean await;
        // The latch is created on the first wait with a count of one. After one actionNotify it
        // stays at zero, so later waits return true at once until cleanCountDoanLatch discards it.
        if (null == countDownLatch) {
            countDownLatch = new CountDownLatch(1);
        }
        // Blocks for at most 10,000 ms (1000 * 10). Returns true if the count reached zero in time
        // and false on timeout; an interrupt propagates as InterruptedException.
        await = countDownLatch.await(1000 * 10, TimeUnit.MILLISECONDS);
        AppMethodBeat.o(7694);
        return await;
    }

    /**
     * description: 唤醒等待
     */
    protected void actionNotify() {
        AppMethodBeat.i(7698);
        // Counts down only while the latch exists and is above zero, so a notify before any wait,
        // or a repeated notify, does nothing.
        if (checkCountDownLatch()) {
            countDownLatch.countDown();
        }
        AppMethodBeat.o(7698);
    }

    /**
     * description: 检查 CountDownLatch 是否可用
     */
    protected boolean checkCountDownLatch() {
        AppMethodBeat.i(7696);
        boolean checkCountDownLatch = null != countDownLatch && countDownLatch.getCount() > 0;
        AppMethodBeat.o(7696);
        return checkCountDownLatch;
    }

    /**
     * description: 清除countDownLatch
     */
    protected void cleanCountDoanLatch() {
        // Dropping the reference means the next actionWait creates a fresh latch with a count of
        // one.
        countDownLatch = null;
    }

    /**
     * description: 获得状态分类
     */
    public RecognizerState getRecognizerState() {
        return mState;
    }

    /**
     * description: 设置播放或录制音频终止监听
     *
     * @param terminationListener 播放或录制音频终止监听
     */
    protected void setOnTerminationListener(OnTerminationListener terminationListener) {
        AppMethodBeat.i(7692);
        LogUtils.d("enter addOnTerminationListener method, listener = " + terminationListener);
        // Replaces any earlier listener, since only one is held; passing null clears it.
        this.terminationListener = terminationListener;
        AppMethodBeat.o(7692);
    }


    /**
     * description: 停止播放或录制音频的标志监听
     */
    public OnTerminationListener getTerminationListener() {
        return terminationListener;
    }

    /**
     * description: SDK 环境初始化
     *
     * @param srConfig 配置类
     * @param listener 回调函数
     */
    public void init(final SRConfig srConfig, final ResultCallBack listener) {
        AppMethodBeat.i(7700);
        LogUtils.e(mState + " 状态下不能执行 init 操作");
        // When a callback is given, it receives the illegal-operation code with both other
        // arguments null.
        if (null != listener) {
            listener.onResult(ErrorCode.WARN_ILLEGAL_OPERATION, null, null);
        }
        AppMethodBeat.o(7700);
    }

    /**
     * description: 开始录制
     *
     * @param audioRecorder 录制实例
     */
    public ResultMsg startRecord(final AudioRecorder audioRecorder) {
        AppMethodBeat.i(7701);
        LogUtils.e(mState + " 状态下不能执行 startRecord 操作");
        // No session id is set because no recording was started.
        ResultMsg result = new ResultMsg();
        result.setErrorCode(ErrorCode.WARN_ILLEGAL_OPERATION);
        result.setSessionId(null);
        AppMethodBeat.o(7701);
        return result;
    }

    /**
     * description: 停止录制
     *
     * @param audioRecorder 录制实例
     */
    public ErrorCode stopRecord(final AudioRecorder audioRecorder) {
        AppMethodBeat.i(7702);
        LogUtils.e(mState + " 状态下不能执行 stopRecord 操作");
        // Like the other defaults, changes no state and touches no audio instance.
        ErrorCode errorCode = ErrorCode.WARN_ILLEGAL_OPERATION;
        AppMethodBeat.o(7702);
        return errorCode;
    }

    /**
     * description: 录制终止
     *
     * @param isByClickEvent 终止标志
     */
    @Override
    public void onRecordTermination(boolean isByClickEvent) {
    }

    /**
     * description: 开始播放
     *
     * @param audioPlayer 播放实例
     * @param url         播放音频资源 url
     */
    public ErrorCode startPlay(final AudioPlayer audioPlayer, final String url) {
        AppMethodBeat.i(7703);
        LogUtils.e(mState + " 状态下不能执行 startPlay 操作");
        ErrorCode errorCode = ErrorCode.WARN_ILLEGAL_OPERATION;
        AppMethodBeat.o(7703);
        return errorCode;
    }

    /**
     * description: 停止播放
     *
     * @param audioPlayer 播放实例
     */
    public ErrorCode stopPlay(final AudioPlayer audioPlayer) {
        AppMethodBeat.i(7704);
        LogUtils.e(mState + " 状态下不能执行 stopPlay 操作");
        ErrorCode errorCode = ErrorCode.WARN_ILLEGAL_OPERATION;
        AppMethodBeat.o(7704);
        return errorCode;
    }

    /**
     * description: 播放终止
     *
     * @param isByClickEvent 终止标志
     */
    @Override
    public void onPlayTermination(boolean isByClickEvent) {
    }

    /**
     * description: 智能语音识别器销毁
     */
    public void destory(final AudioRecorder audioRecorder, final AudioPlayer audioPlayer) {
        AppMethodBeat.i(7705);
        LogUtils.e(mState + " 状态下不能执行 destory 操作");
        // Unlike the other defaults, this reports the refusal to the log trace. It does not call
        // commonDestory, so resources stay in place.
        LogTraceUtils.logDestory(ErrorCode.WARN_ILLEGAL_OPERATION);
        AppMethodBeat.o(7705);
    }

    /**
     * description: 公共部分的资源销毁
     * <p>
     * - 通过 {@link LogTraceUtils} 记录销毁
     * - 移除 {@link SpeechRecognizerImpl} 的监听
     * - 断开 WebSocket 连接
     * - 关闭 {@link ThreadPoolHandler}
     * - 释放 {@link CommonUtils} 资源
     */
    protected void commonDestory() {
        AppMethodBeat.i(7707);
        // The trace entry and listener removal come first; then the WebSocket is disconnected
        // before the thread pool and utilities are released. InitializedState and PlayingState
        // call this between a destroy-in-progress state and UNINITIALIZED.
        LogTraceUtils.logDestory(ErrorCode.SUCCESS);
        mRecognizer.setRecognizerListener(null);
        WebSocketManager.getInstance().disconnect();
        ThreadPoolHandler.destory();
        CommonUtils.release();
        AppMethodBeat.o(7707);
    }
}
