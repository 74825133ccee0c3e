package com.ctrip.lib.speechrecognizer.state;

/**
 * description: 识别器状态分类；UNDERWAY 为状态切换中的过渡状态
 */
public enum RecognizerState {
    UNINITIALIZED,
    INITIALIZED,
    RECODING,
    PLAYING,
    /**
     * Reported by every transitional state class through UnderwayState.
     */
    UNDERWAY
}
