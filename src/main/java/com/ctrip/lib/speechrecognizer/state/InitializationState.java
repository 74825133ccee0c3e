/*
 * Represents the state while initialization is under way. It inherits UnderwayState's behaviour
 * and changes only init.
 */
package com.ctrip.lib.speechrecognizer.state;

import com.ctrip.lib.speechrecognizer.SpeechRecognizerImpl;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description 智能语音识别器初始化中状态
 */
public class InitializationState extends UnderwayState {

    public InitializationState(SpeechRecognizerImpl recognizer) {
        super(recognizer);
    }

    @Override
    public void init(SRConfig srConfig, ResultCallBack listener) {
        AppMethodBeat.i(7710);
        LogUtils.e(mState + " 状态下不能执行 init 操作");
        // A repeated init during initialization answers INITIALIZATION instead of the base
        // warning, and only when a callback is given; nothing else happens.
        if (null != listener) {
            listener.onResult(ErrorCode.INITIALIZATION, null, null);
        }

        AppMethodBeat.o(7710);
    }

}
