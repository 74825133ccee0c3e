/*
 * Represents active playback, which can be stopped, torn down or end on its own. Each path returns
 * the recognizer to INITIALIZED or UNINITIALIZED.
 */
package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.core.AudioPlayer;
import com.ctrip.lib.speechrecognizer.core.AudioRecorder;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description 智能语音识别器正在播放状态
 */
public class PlayingState extends BaseRecognizerState {

    public PlayingState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
        AppMethodBeat.i(7720);
        mState = RecognizerState.PLAYING;
        // Registers itself as the termination listener, so getTerminationListener on this state
        // returns it for playback-end callbacks.
        setOnTerminationListener(this);
        AppMethodBeat.o(7720);
    }

    @Override
    public ErrorCode stopPlay(AudioPlayer audioPlayer) {
        AppMethodBeat.i(7721);
        synchronized (lock) {
            // UNDERWAY covers the synchronous stopPlay call, and INITIALIZED follows once it
            // returns.
            updateState(createRecognizerState(RecognizerState.UNDERWAY));
            audioPlayer.stopPlay();
            updateState(createRecognizerState(RecognizerState.INITIALIZED));
            AppMethodBeat.o(7721);
            return ErrorCode.SUCCESS;
        }
    }

    @Override
    public void onPlayTermination(boolean isCheckState) {
        AppMethodBeat.i(7723);
        // The flag is ignored and no lock is taken; any playback end moves the recognizer straight
        // to INITIALIZED.
        updateState(createRecognizerState(RecognizerState.INITIALIZED));
        AppMethodBeat.o(7723);
    }

    @Override
    public void destory(AudioRecorder audioRecorder, AudioPlayer audioPlayer) {
        AppMethodBeat.i(7724);
        synchronized (lock) {
            updateState(new StartDestroyState(mRecognizer));

            // The player is stopped only if one was passed, and before the shared teardown.
            if (null != audioPlayer) {
                audioPlayer.stopPlay();
            }

            commonDestory();

            updateState(createRecognizerState(RecognizerState.UNINITIALIZED));

        }
        AppMethodBeat.o(7724);
    }
}
