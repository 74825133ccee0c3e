package com.ctrip.lib.speechrecognizer.logtrace;

/**
 * description: 埋点方式：使用 App 的埋点、SDK 自己的埋点，或不埋点
 */
public enum UBTModeType {
    USEUBT_APP,
    USEUBT_SDK,
    /**
     * NOUSEUBT records no tracking events.
     */
    NOUSEUBT
}
