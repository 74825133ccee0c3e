package com.ctrip.lib.speechrecognizer.listener;

/**
 * Events of the audio player: playback started, finished, or failed.
 */
public interface AudioPlayListener {

    void onPlayStart();

    void onPlayEnd();

    void onPlayError();
}
