package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * Installed while a recording is being stopped, until the recorder has stopped.
 */
public class StopRecordingState extends UnderwayState {

    public StopRecordingState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
    }
}
