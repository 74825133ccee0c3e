package com.ctrip.lib.speechrecognizer.logtrace;

/**
 * Where the recognizer's traces go: through the library's own trace agent (USEUBT_SDK), through
 * the app's (USEUBT_APP), or nowhere (NOUSEUBT).
 */
public enum UBTModeType {
    NOUSEUBT,
    USEUBT_SDK,
    USEUBT_APP
}
