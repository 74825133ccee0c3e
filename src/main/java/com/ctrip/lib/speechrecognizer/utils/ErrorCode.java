package com.ctrip.lib.speechrecognizer.utils;

/**
 * Result codes of the speech recognizer. SUCCESS is the one good answer; the WARN_ codes refuse an
 * operation that does not fit the recognizer's state or network, the ERROR_ codes report a
 * failure. The name is what the traces and logs report.
 */
public enum ErrorCode {
    SUCCESS,
    /** init asked while an init is still running. */
    INITIALIZATION,
    /** init asked when the recognizer is already initialized. */
    INITIALIZED,
    WARN_ILLEGAL_OPERATION,
    WARN_HAVE_INCOMPLETE_SESSION,
    WARN_NETWORK_NOT_AVAILABLE,
    WARN_NETWORK_CONNECTION_TIMEOUT,
    ERROR_CONTEXT_IS_NULL,
    ERROR_NETWORK_CONNECTION,
    ERROR_NO_NETWORK_STATE_PERMISSION,
    ERROR_NO_RECORD_AUDIO_PERMISSION,
    ERROR_AUDIO_DEVIC_NOT_INITIALIZED,
    ERROR_AUDIO_DEVICE_RELEASE,
    ERROR_AUDIO_RECORD,
    ERROR_AUDIO_RECORD_FILE
}
