package com.ctrip.lib.speechrecognizer.listener;

import com.ctrip.lib.speechrecognizer.utils.ErrorCode;

/**
 * description: 音频录制监听：开始、音量、录制数据、结束（录音文件路径）、出错
 */
public interface AudioRecordListener {
    void onRecordStart(String sessionid);

    void onRecordVolume(String sessionid, double volume);

    /**
     * Only length bytes from offset belong to this chunk.
     */
    void onRecordBuffer(String sessionid, byte[] buffer, int offset, int length);

    void onRecordEnd(String sessionid, String audioFilePath);

    void onRecordError(String sessionid, ErrorCode errorCode);
}
