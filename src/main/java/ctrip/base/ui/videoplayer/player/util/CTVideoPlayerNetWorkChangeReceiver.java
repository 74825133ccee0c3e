package ctrip.base.ui.videoplayer.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the system's connectivity broadcasts for the video player and tells its listener that
 * the network changed; the listener reads the new network itself.
 */
public class CTVideoPlayerNetWorkChangeReceiver extends BroadcastReceiver {

    public interface OnNetWorkChangListener {
        void onChange();
    }

    private OnNetWorkChangListener netWorkChangListener;

    public void setNetWorkChangListener(OnNetWorkChangListener listener) {
        this.netWorkChangListener = listener;
    }

    /**
     * Called for every broadcast it is registered for. The intent is never read, and without a
     * listener nothing happens.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (netWorkChangListener != null) {
            netWorkChangListener.onChange();
        }
    }
}
