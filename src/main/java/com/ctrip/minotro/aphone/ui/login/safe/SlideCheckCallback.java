/*
 * Receives a slider check's outcome: two success values, or a failure message.
 */
package com.ctrip.minotro.aphone.ui.login.safe;

public interface SlideCheckCallback {
    void onSuccess(String challenge, String notifyToken);

    void onFail(String errorMsg);
}
