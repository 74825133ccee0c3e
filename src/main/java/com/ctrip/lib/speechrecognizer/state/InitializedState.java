/*
 * Handles the ready state, from which recording, playback and teardown can begin. Each operation
 * takes this state's lock and installs an in-progress state. It then queues any audio work on the
 * shared worker executor and installs the next state without waiting for that work to run.
 */
package com.ctrip.lib.speechrecognizer.state;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.core.AudioPlayer;
import com.ctrip.lib.speechrecognizer.core.AudioRecorder;
import com.ctrip.lib.speechrecognizer.model.ResultMsg;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ThreadPoolHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description 智能语音识别器初始化完成状态
 */
public class InitializedState extends BaseRecognizerState {

    public InitializedState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
        mState = RecognizerState.INITIALIZED;
    }

    @Override
    public ResultMsg startRecord(final AudioRecorder audioRecorder) {
        AppMethodBeat.i(7717);
        synchronized (lock) {
            LogUtils.d("enter startRecord method, recorder = " + audioRecorder);
            // The start-recording state is installed before the checks, and each failing check
            // calls updateStateToCurrent to put this state back.
            updateState(new StartRecordingState(mRecognizer));

            final String sessionId = CommonUtils.generateId();
            final ResultMsg result = new ResultMsg();
            result.setSessionId(sessionId);
            // Checks run in order: network-state permission, then record-audio permission, then
            // connectivity. The first two end the call with an error and a session id that is
            // never used.
            if (CommonUtils.getContext().checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                updateStateToCurrent();
                LogUtils.e("no network state permission");
                result.setErrorCode(ErrorCode.ERROR_NO_NETWORK_STATE_PERMISSION);
                AppMethodBeat.o(7717);
                return result;
            } else {
                if (CommonUtils.getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    updateStateToCurrent();
                    LogUtils.e("no record audio permission");
                    result.setErrorCode(ErrorCode.ERROR_NO_RECORD_AUDIO_PERMISSION);
                    AppMethodBeat.o(7717);
                    return result;
                } else {
                    if (!CommonUtils.isNetworkAvailable()) {
                        // Missing connectivity is only a warning. The code falls through,
                        // recording is still queued and the state still becomes RECODING, with the
                        // warning kept in the result.
                        updateStateToCurrent();
                        LogUtils.e("network is not available");
                        result.setErrorCode(ErrorCode.WARN_NETWORK_NOT_AVAILABLE);
                    }
                }
            }
            // The recorder runs on the worker thread with the same session id that is returned to
            // the caller, so both sides share one id.
            ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(7713);
                    audioRecorder.recording(sessionId);
                    AppMethodBeat.o(7713);
                }
            });
            updateState(createRecognizerState(RecognizerState.RECODING));
            // A null code means no check set one. For example, with the network down the result
            // stays WARN_NETWORK_NOT_AVAILABLE while the recorder runs.
            if (null == result.getErrorCode()) {
                result.setErrorCode(ErrorCode.SUCCESS);
            }
            AppMethodBeat.o(7717);
            return result;
        }
    }

    @Override
    public ErrorCode startPlay(final AudioPlayer audioPlayer, final String audioPath) {
        AppMethodBeat.i(7718);
        synchronized (lock) {
            // UNDERWAY marks the hand-off while the player is queued. PLAYING is set right after
            // queueing, before setupData or startPlay have run on the worker.
            updateState(createRecognizerState(RecognizerState.UNDERWAY));

            ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(7714);
                    audioPlayer.setupData(audioPath);
                    audioPlayer.startPlay();
                    AppMethodBeat.o(7714);
                }
            });

            updateState(createRecognizerState(RecognizerState.PLAYING));
            AppMethodBeat.o(7718);
            return ErrorCode.SUCCESS;
        }
    }

    @Override
    public void destory(AudioRecorder audioRecorder, AudioPlayer audioPlayer) {
        AppMethodBeat.i(7719);
        synchronized (lock) {
            // Neither audio argument is used; only the shared teardown runs between the
            // destroy-in-progress state and UNINITIALIZED.
            updateState(new StartDestroyState(mRecognizer));

            commonDestory();

            updateState(createRecognizerState(RecognizerState.UNINITIALIZED));

        }
        AppMethodBeat.o(7719);
    }
}
