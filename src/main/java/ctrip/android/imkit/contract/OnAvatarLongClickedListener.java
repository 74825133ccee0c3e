package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Told when a sender's avatar is long-pressed (to mention the sender).
 */
public interface OnAvatarLongClickedListener {

    /**
     * message is the one whose sender's avatar was pressed, in chat chatId.
     */
    void onAvatarLongClicked(String chatId, IMMessage message);
}
