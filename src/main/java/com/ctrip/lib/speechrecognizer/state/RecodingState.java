/*
 * Handles requests made while the recognizer is recording, which are stopping the recording or
 * tearing the recognizer down. Each request first switches to a transitional state. A stop then
 * ends in INITIALIZED, and a destroy ends in UNINITIALIZED.
 */
package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.core.AudioPlayer;
import com.ctrip.lib.speechrecognizer.core.AudioRecorder;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ThreadPoolHandler;

public class RecodingState extends BaseRecognizerState{

    public RecodingState(SpeechRecognizerImpl recognizer){
        super(recognizer);
        mState = RecognizerState.RECODING;
        setOnTerminationListener(this);
    }

    /**
     * The recorder is stopped before commonDestory runs, and the whole teardown happens inside the
     * lock, between the StartDestroyState and UNINITIALIZED updates.
     */
    @Override
    public void destory(AudioRecorder audioRecorder,AudioPlayer audioPlayer){
        synchronized (lock){
            updateState(new StartDestroyState(mRecognizer));
            if (audioRecorder != null){
                audioRecorder.stopRecording();
            }
            commonDestory();
            updateState(createRecognizerState(RecognizerState.UNINITIALIZED));
        }
    }

    /**
     * The success flag is ignored, so a failed recording also returns to INITIALIZED.
     */
    @Override
    public void onRecordTermination(boolean success) {
        updateState(createRecognizerState(RecognizerState.INITIALIZED));
    }

    @Override
    public ErrorCode stopRecord(final AudioRecorder audioRecorder){
        synchronized (lock){
            LogUtils.d("enter stopRecord method, recorder = " + audioRecorder);
            updateState(new StopRecordingState(mRecognizer));
            if (audioRecorder == null){
                //录音机为空
                updateStateToCurrent();
                return ErrorCode.ERROR_AUDIO_DEVICE_RELEASE;
            }
            // Stopping runs on a worker thread, so the SUCCESS returned below only means the stop
            // was scheduled. INITIALIZED is set after stopRecording returns, outside the lock.
            ThreadPoolHandler.getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    audioRecorder.stopRecording();
                    updateState(createRecognizerState(RecognizerState.INITIALIZED));
                }
            });

            return ErrorCode.SUCCESS;
        }
    }

}
