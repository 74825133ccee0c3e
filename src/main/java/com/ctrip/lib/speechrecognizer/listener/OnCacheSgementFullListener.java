package com.ctrip.lib.speechrecognizer.listener;

/**
 * description: 录音缓存攒满一个分段时的通知
 */
public interface OnCacheSgementFullListener {
    /**
     * A bare signal with no arguments.
     */
    void onSgementFull();
}
