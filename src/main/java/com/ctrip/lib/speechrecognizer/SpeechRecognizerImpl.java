/*
 * Implements the speech recognizer entry point. Public calls (init, startRecord, stopRecord,
 * destroy) are queued on a work executor and handed to the current state object, and the states
 * replace it through setRecognizerState. Microphone buffers from the recorder listener are pushed
 * into an AudioRecordCache on the send-message executor. Each full segment is popped,
 * Base64-encoded and sent over the shared WebSocket with a rising section number, and an end
 * message with no audio closes the stream. Server replies arrive in onMsgReceive, which either
 * updates the segment size or builds up recognized text and forwards partial and final results.
 * Listener callbacks run on the callback executor under a class-wide lock, and isRecognizing is
 * cleared by whichever path delivers the final result first: the server end flag or a timer three
 * seconds after stopRecord.
 */
package com.ctrip.lib.speechrecognizer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ctrip.lib.speechrecognizer.core.AudioPlayer;
import com.ctrip.lib.speechrecognizer.core.AudioRecorder;
import com.ctrip.lib.speechrecognizer.listener.AudioPlayListener;
import com.ctrip.lib.speechrecognizer.listener.AudioRecordListener;
import com.ctrip.lib.speechrecognizer.listener.OnCacheSgementFullListener;
import com.ctrip.lib.speechrecognizer.listener.RecognizerListener;
import com.ctrip.lib.speechrecognizer.logtrace.LogTraceUtils;
import com.ctrip.lib.speechrecognizer.model.RecognizerResult;
import com.ctrip.lib.speechrecognizer.model.ResultMsg;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.state.BaseRecognizerState;
import com.ctrip.lib.speechrecognizer.state.InitializationState;
import com.ctrip.lib.speechrecognizer.state.RecognizerState;
import com.ctrip.lib.speechrecognizer.state.SDKState;
import com.ctrip.lib.speechrecognizer.state.StartRecordingState;
import com.ctrip.lib.speechrecognizer.state.StopRecordingState;
import com.ctrip.lib.speechrecognizer.state.UninitializedState;
import com.ctrip.lib.speechrecognizer.utils.AudioRecordCache;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.ctrip.lib.speechrecognizer.utils.ThreadPoolHandler;
import com.ctrip.lib.speechrecognizer.utils.ThreadUtils;
import com.ctrip.lib.speechrecognizer.ws.WSMsgListener;
import com.ctrip.lib.speechrecognizer.ws.WebSocketManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 语音识别核心入口 实现类
 *
 */
public class SpeechRecognizerImpl extends SpeechRecognizer implements WSMsgListener, AudioRecordListener, AudioPlayListener,
        OnCacheSgementFullListener {

    /**
     * Current state object. Every lifecycle call is delegated to it, and states swap it through
     * setRecognizerState.
     */
    private BaseRecognizerState mCurrentState;
    private AudioRecorder recorder;
    private AudioPlayer player;
    /**
     * Created in onRecordStart and dropped in onRecordEnd, so it is null outside a recording. That
     * is why pushRecordBufferToCache and sendVoiceMsg check it.
     */
    private AudioRecordCache recordCache;
    /**
     * Section number carried by each voice message. It is reset to 0 at record start and
     * incremented once per sent message, including the end message.
     */
    private AtomicInteger recordSgementSection;
    /**
     * True from a successful startRecord until a final result is delivered or destroy runs. While
     * it is true, another startRecord is refused with WARN_HAVE_INCOMPLETE_SESSION.
     */
    private AtomicBoolean isRecognizing;

    private RecognizerListener recognizerListener;
    /**
     * Text of the sentences the server has marked finished in the current session. Partial text is
     * appended to it only when building what is shown, not stored.
     */
    private String recognizerResult;

    /**
     * The application context is stored instead of the given one, so the shared utilities do not
     * hold the caller's context. The object registers itself as the WebSocket message listener and
     * starts in the uninitialized state.
     */
    protected SpeechRecognizerImpl(Context context) {
        CommonUtils.setContext(context.getApplicationContext());
        WebSocketManager.getInstance().setMsgListener(this);
        mCurrentState = new UninitializedState(this);
        recordSgementSection = new AtomicInteger(0);
        isRecognizing = new AtomicBoolean(false);
        recorder = new AudioRecorder();
        recorder.setRecordListener(this);

        player = new AudioPlayer();
        player.setListener(this);
    }

    @Override
    public void destory() {
        destroy();
    }

    @Override
    public void destroy() {
        LogUtils.i("enter isRecording method;");
        // Queued on the same work executor as init, startRecord and stopRecord rather than run on
        // the caller's thread.
        ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mCurrentState.destory(recorder, player);
                isRecognizing.set(false);
            }
        });
    }

    @Override
    public SDKState getSDKState() {
        // Maps the internal state to the public one. UNDERWAY is a transitional state, so the
        // concrete state class decides between INITIALIZATION, START_RECODING and STOP_RECODING.
        // Any state not matched here, such as PLAYING, yields null.
        if (mCurrentState.getRecognizerState() == RecognizerState.UNINITIALIZED) {
            return SDKState.UNINITIALIZED;
        }
        if (mCurrentState.getRecognizerState() == RecognizerState.INITIALIZED) {
            return SDKState.INITIALIZED;
        }

        if (mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.RECODING) {
            return SDKState.RECODING;
        }
        if (mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.RECODING) {
            return SDKState.RECODING;
        }

        if (mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.UNDERWAY) {
            if (mCurrentState instanceof InitializationState) {
                return SDKState.INITIALIZATION;
            }
            if (mCurrentState instanceof StartRecordingState) {
                return SDKState.START_RECODING;
            }
            if (mCurrentState instanceof StopRecordingState) {
                return SDKState.STOP_RECODING;
            }
        }

        return null;
    }

    @Override
    public void init(final SRConfig config, final ResultCallBack callBack) {
        LogUtils.i("enter init method; config = " + config);
        ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A repeat init while initialized, recording or playing is answered with
                // ErrorCode.INITIALIZED and changes nothing. Only the uninitialized and underway
                // states reach the state's own init.
                if (mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.INITIALIZED
                        || mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.RECODING
                        || mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.PLAYING) {
                    if (callBack != null) {
                        callBack.onResult(ErrorCode.INITIALIZED, null, null);
                    }
                    return;
                }
                mCurrentState.init(config, callBack);
            }

        });

    }

    @Override
    public boolean isRecording() {
        LogUtils.i("enter isRecording method;");
        // Read directly on the caller's thread, so it does not reflect start or stop calls still
        // waiting on the work executor.
        return mCurrentState.getRecognizerState() == com.ctrip.lib.speechrecognizer.state.RecognizerState.RECODING;
    }

    @Override
    public void onMsgReceive(String msg) {
        try {
            JSONObject jsonBase = new JSONObject(msg);
            // optInt returns 0 when respCode is missing, so such a message is also treated as an
            // error and dropped.
            int code = jsonBase.optInt("respCode");
            if (code != 200) {
                LogUtils.e("ws server response error, code = " + code);
                return;
            }
            String respType = jsonBase.optString("respType");
            if (TextUtils.isEmpty(respType)) {
                return;
            }
            // A config reply sets the segment size only if it parses to a positive value;
            // otherwise the current size stays. The new size applies to the cache built at the
            // next onRecordStart and to each onSgementFull pop.
            if (TextUtils.equals(respType, "config")) {
                JSONObject result = jsonBase.optJSONObject("result");
                String sectionSize = result.optString("sectionSize");
                int size = StringUtils.toInt(sectionSize);
                if (size > 0) {
                    CommonUtils.setSegmentBufferSize(size);
                }
                return;
            }
            if (!TextUtils.equals(respType, "voice")) {
                return;
            }
            JSONObject resultContent = jsonBase.optJSONObject("result");
            String buCode = resultContent.optString("buCode");
            String uuid = resultContent.optString("uuid");
            String section = resultContent.optString("section");
            String result = resultContent.optString("result");
            boolean isLocalEnd = resultContent.optBoolean("sentenceEnd");
            boolean isTotalEnd = resultContent.optBoolean("sectionEnd");
            // Empty partial text is skipped, but an empty message with sectionEnd still passes so
            // that the final result can be delivered.
            if (StringUtils.isEmpty(result) && !isTotalEnd) {
                return;
            }
            // only a finished sentence is kept; partial text is shown on top of it
            String currentResult;
            // Example: stored text "Hello". A partial " wor" displays "Hello wor" and the store
            // stays "Hello". A later sentenceEnd with " world" displays and stores "Hello world".
            if (isLocalEnd) {
                currentResult = recognizerResult + result;
                recognizerResult = currentResult;
            } else {
                currentResult = recognizerResult + result;
            }
            RecognizerResult finalResult = new RecognizerResult();
            finalResult.setResult(currentResult);
            // The server uuid is used as the session id. notifyResult drops it if it differs from
            // the recorder's current session.
            notifyResult(uuid, finalResult);
            LogTraceUtils.logOnResult(uuid, currentResult, false, false);
            // Clearing isRecognizing here keeps the three-second timer started by stopRecord from
            // sending a second final result for this session.
            if (isTotalEnd) {
                // notifyFinalResult
                if (isRecognizing.get()) {
                    isRecognizing.set(false);
                    notifyFinalResult(uuid, finalResult);
                    LogTraceUtils.logOnResult(uuid, currentResult, true, false);
                }
            }

        } catch (Exception e) {
            LogUtils.e("onMsgReceive throw exception, msg = " + e.getMessage());
        }
    }

    @Override
    public void onSendMsgError(String sessionid, ErrorCode errorCode) {
        // send notifyError
        notifyError(sessionid, errorCode);
    }

    // =================AudioRecordListener方法========================
    @Override
    public void onRecordBuffer(String sessionid, byte[] buffer, int offset, int length) {
        // The whole array goes onto the send-message executor instead of touching the cache on the
        // recorder's callback thread.
        pushRecordBufferToCache(buffer);
    }

    @Override
    public void onRecordEnd(String sessionid, String audioFilePath) {
        // Flushes the bytes left in the cache that did not fill a full segment before the end
        // marker is sent.
        if (recordCache != null) {
            if (recordCache.getBytesActualLength() > 0) {
                sendVoiceMsg(recordCache.getBytesActualLength(), false);
            }

        }
        // The end message is always sent with no audio. Its section number follows the last voice
        // message.
        sendVoiceMsg(0, true);

        // Detaches the listener and drops the cache, so buffers still queued on the send-message
        // executor find null and are discarded.
        recordCache.setRecordCacheListener(null);
        recordCache = null;
        notifyEndOfSpeech(sessionid, audioFilePath);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayEnd() {
        // Reports successful playback to the current state's termination listener, if one is set.
        if (mCurrentState != null) {
            if (mCurrentState.getTerminationListener() != null) {
                mCurrentState.getTerminationListener().onPlayTermination(true);
            }
        }
    }

    @Override
    public void onPlayError() {
        // Reports failed playback to the current state's termination listener.
        mCurrentState.getTerminationListener().onPlayTermination(false);
    }

    @Override
    public void onRecordError(String sessionid, ErrorCode errorCode) {
        // The app listener hears the error first, then the state is told that recording ended
        // unsuccessfully.
        notifyError(sessionid, errorCode);
        if (mCurrentState != null) {
            if (mCurrentState.getTerminationListener() != null) {
                mCurrentState.getTerminationListener().onRecordTermination(false);
            }
        }
    }

    @Override
    public void onRecordStart(String sessionid) {
        // Per-session reset: text, section counter and a new cache sized for three segments. For
        // example, a segment size of 3200 gives a 9600-byte cache.
        recognizerResult = "";
        recordSgementSection.set(0);
        recordCache = new AudioRecordCache(3 * CommonUtils.getSegmentBufferSize());
        recordCache.setRecordCacheListener(this);
        notifyBeginOfSpeech(sessionid);
    }

    @Override
    public void onRecordVolume(String sessionid, double volume) {
        // Volume is truncated toward zero, so 42.7 is reported as 42.
        notifyVolume(sessionid, (int) volume);
    }

    @Override
    public void onSgementFull() {
        // Pops exactly one segment's worth of bytes from the cache and sends it.
        sendVoiceMsg(CommonUtils.getSegmentBufferSize(), false);
    }

    @Override
    public void setRecognizerListener(RecognizerListener listener) {
        LogUtils.i("enter setRecognizerListener method; listener = " + listener);
        this.recognizerListener = listener;
    }

    @Override
    public void startRecord() {
        LogUtils.i("enter startRecord method;");
        ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A previous session whose final result has not yet arrived blocks a new
                // recording.
                if (isRecognizing.get()) {
                    notifyError(recorder != null ? recorder.getSessionId() : "", ErrorCode.WARN_HAVE_INCOMPLETE_SESSION);
                    return;
                }
                // Text is cleared before the state starts recording, so results from a new session
                // do not build on the old text.
                recognizerResult = "";
                ResultMsg resultMsg = mCurrentState.startRecord(recorder);
                // A null ResultMsg reports nothing and leaves isRecognizing false.
                if (resultMsg != null) {
                    if (resultMsg.getErrorCode() != ErrorCode.SUCCESS) {
                        // send notifyError
                        notifyError(resultMsg.getSessionId(), resultMsg.getErrorCode());
                        LogTraceUtils.logStartRecord("Failed", resultMsg.getErrorCode());
                    } else {
                        isRecognizing.set(true);
                        LogTraceUtils.logStartRecord("Success", null);
                    }
                }
            }
        });
    }

    @Override
    public void stopRecord() {
        LogUtils.i("enter stopRecord method;");
        ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The session id is captured before the state stops the recorder, so an error
                // carries the id of the session being stopped.
                String sessionID = recorder != null ? recorder.getSessionId() : "";
                ErrorCode errorCode = mCurrentState.stopRecord(recorder);
                if (errorCode != ErrorCode.SUCCESS) {
                    // send notifyError
                    notifyError(sessionID, errorCode);
                    LogTraceUtils.logStopRecord("Failed", errorCode);
                } else {
                    LogTraceUtils.logStopRecord("Success", null);
                    // After 3000 ms, delivers the text built up so far as the final result, but
                    // only if the server's sectionEnd has not already done so.
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            // notifyFinalResult
                            notifyFinalResultIfNeed();
                        }

                    }, 3000L);
                }
            }
        });

    }

    //============================本地方法=====================================
    public BaseRecognizerState getRecognizerState() {
        return mCurrentState;
    }

    /**
     * Called by the state objects to move the machine to their successor.
     */
    public void setRecognizerState(BaseRecognizerState recognizerState) {
        this.mCurrentState = recognizerState;
    }

    void notifyBeginOfSpeech(final String sessionID) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Every notify method locks on the class object, so listener callbacks never
                // overlap, even across instances.
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyBeginOfSpeech; listener = " + recognizerListener);
                    LogTraceUtils.logOnBeginOfSpeech(sessionID);
                    if (recognizerListener != null) {
                        recognizerListener.onBeginOfSpeech(sessionID);
                    }
                }
            }
        });
    }

    void notifyEndOfSpeech(final String sessionID, final String audioFilePath) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyEndOfSpeech; listener = " + recognizerListener);
                    LogTraceUtils.logOnEndOfSpeech(sessionID, audioFilePath);
                    if (recognizerListener != null) {
                        recognizerListener.onEndOfSpeech(sessionID, audioFilePath);
                    }
                }
            }
        });
    }

    void notifyError(final String sessionId, final ErrorCode code) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyError; listener = " + recognizerListener + ", errorcode = " + code);
                    LogTraceUtils.logOnError(sessionId, code);
                    if (recognizerListener != null) {
                        recognizerListener.onError(sessionId, code);
                    }
                }
            }
        });
    }

    void notifyFinalResult(final String sessionId, final RecognizerResult result) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyFinalResult; listener = " + recognizerListener);
                    // Results whose session differs from the recorder's current one are dropped,
                    // so late server replies for an earlier session do not reach the listener.
                    if (recorder != null && !StringUtils.isEquals(recorder.getSessionId(), sessionId)) {
                        LogUtils.i("will Intercept result");
                        return;
                    }

                    if (recognizerListener != null) {
                        recognizerListener.onFinalResult(sessionId, result);
                    }
                }
            }
        });
    }

    void notifyResult(final String sessionId, final RecognizerResult result) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyResult; listener = " + recognizerListener);
                    // Same session filter as notifyFinalResult, applied to partial results.
                    if (recorder != null && !StringUtils.isEquals(recorder.getSessionId(), sessionId)) {
                        LogUtils.i("will Intercept result");
                        return;
                    }
                    if (recognizerListener != null) {
                        recognizerListener.onResult(sessionId, result);
                    }
                }

            }
        });
    }

    void notifyVolume(final String sessionId, final int volume) {
        ThreadPoolHandler.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizerImpl.class) {
                    LogUtils.i("will notifyVolume; listener = " + recognizerListener);
                    if (recognizerListener != null) {
                        recognizerListener.onVolumeChanged(sessionId, volume);
                    }

                }
            }
        });
    }

    private void pushRecordBufferToCache(final byte[] buffer) {
        ThreadPoolHandler.getSendMsgExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The cache is null before onRecordStart and after onRecordEnd, and buffers
                // arriving then are discarded.
                if (recordCache != null) {
                    recordCache.push(buffer);
                }
            }
        });
    }

    private void sendVoiceMsg(int recordReadCount, boolean isEnd) {
        // The section number is read before it is incremented, so the first message of a session
        // carries 0, the next 1, and so on.
        String sessionid = recorder != null ? recorder.getSessionId() : "";
        int section = recordSgementSection != null ? recordSgementSection.get() : 0;
        if (isEnd) {
            String bizType = CommonUtils.getBizType();
            String uid = CommonUtils.getUid();
            recordSgementSection.getAndIncrement();
            WebSocketManager.getInstance().sendVoiceMsg(bizType, uid, sessionid, section, true, null);
        } else {
            // A zero count means there is nothing to read, so no message is sent and the section
            // number does not advance.
            if (recordReadCount == 0) {
                return;
            }
            if (!recorder.isRunning()) {
                return;
            }
            // Only a non-empty pop is sent and counted, so section numbers stay contiguous across
            // the messages actually sent.
            byte[] bytes = recordCache.pop(recordReadCount);
            if (bytes != null && bytes.length > 0) {
                String bizType = CommonUtils.getBizType();
                String uid = CommonUtils.getUid();
                recordSgementSection.getAndIncrement();
                // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the
                // message.
                String value = Base64.encodeToString(bytes, Base64.NO_WRAP);
                WebSocketManager.getInstance().sendVoiceMsg(bizType, uid, sessionid, section, false, value);
            }

        }
    }

    private void notifyFinalResultIfNeed() {
        // Only the finished sentences are delivered; partial text shown earlier is not part of
        // this final result. The session id is null if there is no recorder.
        if (isRecognizing.get()) {
            isRecognizing.set(false);
            final String sessionID = recorder == null ? null : recorder.getSessionId();
            RecognizerResult finalResult = new RecognizerResult();
            finalResult.setResult(recognizerResult);
            notifyFinalResult(sessionID, finalResult);
            LogTraceUtils.logOnResult(sessionID, recognizerResult, true, true);
        }
    }
}
