package com.ctrip.lib.speechrecognizer.listener;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * Events of the audio recorder for one recording session: start, each buffer read (with offset
 * and length of the valid bytes), the volume of the last buffer, the end with the path of the
 * saved audio file, and errors.
 */
public interface AudioRecordListener {

    void onRecordStart(String sessionId);

    void onRecordBuffer(String sessionId, byte[] buffer, int offset, int length);

    void onRecordVolume(String sessionId, double volume);

    void onRecordEnd(String sessionId, String audioFilePath);

    void onRecordError(String sessionId, ErrorCode errorCode);
}
