package com.ctrip.lib.speechrecognizer.listener;

import com.ctrip.lib.speechrecognizer.model.RecognizerResult;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * What the caller of the recognizer hears about a session, each call naming the session id:
 * recording began or ended (with the saved audio file), the input volume, the text recognized so
 * far, the final text of the session, and errors.
 */
public interface RecognizerListener {

    void onBeginOfSpeech(String sessionId);

    void onEndOfSpeech(String sessionId, String audioFilePath);

    void onVolumeChanged(String sessionId, int volume);

    void onResult(String sessionId, RecognizerResult result);

    void onFinalResult(String sessionId, RecognizerResult result);

    void onError(String sessionId, ErrorCode errorCode);
}
