package com.ctrip.lib.speechrecognizer.state;

/**
 * Category of a recognizer state. UNDERWAY covers the short states between two others (initializing,
 * starting or stopping a recording, being destroyed), during which other operations are refused.
 */
public enum RecognizerState {
    UNINITIALIZED,
    INITIALIZED,
    RECODING,
    PLAYING,
    UNDERWAY
}
