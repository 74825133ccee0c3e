package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * Installed while a recording is being started (checks and recorder start-up).
 */
public class StartRecordingState extends UnderwayState {

    public StartRecordingState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
    }
}
