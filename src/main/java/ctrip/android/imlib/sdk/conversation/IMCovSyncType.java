package ctrip.android.imlib.sdk.conversation;

/**
 * What started a sync of the conversation list.
 */
public enum IMCovSyncType {
    /**
     * FETCH is an explicit request. The others name connection, network, foreground and screen
     * events.
     */
    FETCH,
    TCP_CONNECT,
    TCP_CONNECTED,
    NET_CONNECTED,
    FOREGROUND,
    SCREEN_ON
}
