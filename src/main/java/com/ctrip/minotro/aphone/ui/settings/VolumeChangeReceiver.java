/*
 * Receives volume-change broadcasts and calls the listener set through setListener, but only when
 * the broadcast concerns the music stream. A null listener means the broadcast is dropped.
 * Exceptions raised while handling it are caught and printed, not passed on.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VolumeChangeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VolumeChangeListener listener;

    public VolumeChangeReceiver() {
    }

    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9439, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3499);
        try {
            // An intent without the extra yields -2, which cannot equal 3, so it is ignored.
            int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -2);
            // 3 is AudioManager.STREAM_MUSIC
            if (type == 3) {
                // Reads the field once so the null check and the call use the same listener.
                VolumeChangeListener listener = this.listener;
                if (listener != null) { listener.onVolumeChanged(); }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(3499);
    }
}
