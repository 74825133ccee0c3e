package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * Installed while the recognizer releases its recorder, player, socket and threads.
 */
public class StartDestroyState extends UnderwayState {

    public StartDestroyState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
    }
}
