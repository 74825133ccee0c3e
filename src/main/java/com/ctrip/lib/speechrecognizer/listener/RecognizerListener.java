package com.ctrip.lib.speechrecognizer.listener;

import com.ctrip.lib.speechrecognizer.model.RecognizerResult;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * description: 语音识别监听：音量、开始说话、结束说话、中间结果、最终结果、错误
 */
public interface RecognizerListener {
    void onVolumeChanged(String sessionId, int volume);

    void onBeginOfSpeech(String sessionId);

    /**
     * The recorded audio's file path comes with the end of speech.
     */
    void onEndOfSpeech(String sessionId, String audioFilePath);

    void onResult(String sessionId, RecognizerResult result);

    void onFinalResult(String sessionId, RecognizerResult result);

    void onError(String sessionId, ErrorCode errorCode);
}
