package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * A state between two others, installed while an operation is in progress; it takes the base
 * class's answers, so every operation asked meanwhile is refused as illegal.
 */
public class UnderwayState extends BaseRecognizerState {

    public UnderwayState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
        mState = RecognizerState.UNDERWAY;
    }
}
