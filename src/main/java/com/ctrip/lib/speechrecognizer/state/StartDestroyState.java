package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * description: 过渡状态：销毁中
 */
public class StartDestroyState extends UnderwayState {
    public StartDestroyState(SpeechRecognizerImpl recognizer) {
        // Reports UNDERWAY like every transitional state. Only its class tells it apart.
        super(recognizer);
    }
}
