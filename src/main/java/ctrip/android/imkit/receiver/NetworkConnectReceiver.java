package ctrip.android.imkit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.conversation.IMCovSyncType;
import ctrip.android.imlib.sdk.utils.NetworkUtil;

/**
 * Network state for the chat pages; when the network comes back, the conversations are synced.
 */
public class NetworkConnectReceiver extends BroadcastReceiver {

    public enum NetworkStatus {
        CONNECTED,
        NOT_CONNECTED
    }

    public static NetworkStatus getNetworkStatus(Context context) {
        return NetworkUtil.isNetworkAvailable(context) ? NetworkStatus.CONNECTED : NetworkStatus.NOT_CONNECTED;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (getNetworkStatus(context) == NetworkStatus.CONNECTED) {
            IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(IMCovSyncType.NET_CONNECTED, null);
        }
    }
}
