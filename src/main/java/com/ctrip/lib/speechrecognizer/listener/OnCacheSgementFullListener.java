package com.ctrip.lib.speechrecognizer.listener;

/**
 * Told by the record cache when it holds a whole segment of audio, ready to be sent.
 */
public interface OnCacheSgementFullListener {

    void onSgementFull();
}
