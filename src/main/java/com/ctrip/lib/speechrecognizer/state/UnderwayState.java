package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;

/**
 * description: 过渡状态：一个操作进行中，其间其它操作均不可执行（沿用基础类的提示）
 */
public class UnderwayState extends BaseRecognizerState {
    public UnderwayState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
        // Set after super(), so it overrides any state the base constructor gave.
        mState = RecognizerState.UNDERWAY;
    }
}
