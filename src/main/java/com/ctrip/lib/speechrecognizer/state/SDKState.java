/*
 * Seven lifecycle states, from uninitialized through recording to teardown, each tagged with a
 * fixed integer code 1 to 7.
 */
package com.ctrip.lib.speechrecognizer.state;

public enum SDKState {
    UNINITIALIZED(1),
    INITIALIZATION(2),
    INITIALIZED(3),
    START_RECODING(4),
    RECODING(5),
    STOP_RECODING(6),
    START_DESTROY(7);

    final int nativeInt;

    SDKState(int nativeInt) {
        this.nativeInt = nativeInt;
    }
}
