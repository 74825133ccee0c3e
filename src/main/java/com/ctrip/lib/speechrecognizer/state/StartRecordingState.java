package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * description: 过渡状态：开始录制中
 */
public class StartRecordingState extends UnderwayState {
    public StartRecordingState(SpeechRecognizerImpl recognizer) {
        // Reports UNDERWAY like every transitional state. Only its class tells it apart.
        super(recognizer);
    }
}
