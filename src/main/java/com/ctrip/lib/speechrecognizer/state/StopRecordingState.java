package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * description: 过渡状态：停止录制中
 */
public class StopRecordingState extends UnderwayState {
    public StopRecordingState(SpeechRecognizerImpl recognizer) {
        // Reports UNDERWAY like every transitional state. Only its class tells it apart.
        super(recognizer);
    }
}
