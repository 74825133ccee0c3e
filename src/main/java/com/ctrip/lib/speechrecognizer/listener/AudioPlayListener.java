package com.ctrip.lib.speechrecognizer.listener;

/**
 * description: 音频播放监听（开始、结束、出错）
 */
public interface AudioPlayListener {
    void onPlayStart();

    void onPlayEnd();

    /**
     * No error detail is passed, unlike the record listener's ErrorCode.
     */
    void onPlayError();
}
