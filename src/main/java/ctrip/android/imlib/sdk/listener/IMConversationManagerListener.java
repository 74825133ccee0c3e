package ctrip.android.imlib.sdk.listener;

import java.util.List;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * Told when the conversation list syncs, changes, or loses a conversation.
 */
public interface IMConversationManagerListener {

    /**
     * Sync state changed; canConnectedIM travels with it.
     */
    void onConversationSyncStatusChange(int status, boolean canConnectedIM);

    void onConversationChanged(List<IMConversation> conversationList);

    /**
     * Called after every server delete, failed ones included; errorCode is the server's.
     */
    void onConversationRemove(String groupId, IMResultCallBack.ErrorCode errorCode);
}
