package com.ctrip.lib.speechrecognizer.listener;

/**
 * description: 录制或播放终止的通知；isByClickEvent 为 true 表示正常结束，false 表示出错终止
 */
public interface OnTerminationListener {
    void onRecordTermination(boolean isByClickEvent);

    /**
     * The flag means the same for playback as for recording.
     */
    void onPlayTermination(boolean isByClickEvent);
}
