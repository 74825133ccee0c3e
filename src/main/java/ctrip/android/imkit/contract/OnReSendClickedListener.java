package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Told when the user asks to send a failed message again.
 */
public interface OnReSendClickedListener {

    /**
     * message is the failed message the user picked.
     */
    void onReSend(IMMessage message);
}
