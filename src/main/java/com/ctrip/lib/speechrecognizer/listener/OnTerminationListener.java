package com.ctrip.lib.speechrecognizer.listener;

/**
 * Told when recording or playback has ended; the flag is true when it ended as asked (a stop or a
 * finished clip) and false when it ended by an error.
 */
public interface OnTerminationListener {

    void onRecordTermination(boolean isByClickEvent);

    void onPlayTermination(boolean isByClickEvent);
}
