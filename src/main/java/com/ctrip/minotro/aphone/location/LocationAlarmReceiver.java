/*
 * Keeps the background location loop alive. Each alarm broadcast hops to the UI thread and, while
 * LocationManager still reports an active run, restarts the location service and schedules the
 * next alarm.
 */
package com.ctrip.minotro.aphone.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.app.trace.DebugTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

public class LocationAlarmReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7597, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4686);
        DebugTrace.traceCustomLog(LocationAlarmReceiver.class.getSimpleName(), "onReceive:" + LocationManager.isLocating());
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7598, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(4684);
                // The flag is read again inside the runnable, not only in onReceive. A stop that
                // lands between the broadcast and this runnable therefore ends the loop instead of
                // re-arming it.
                if (LocationManager.isLocating()) {
                    LocationManager.startLocationService();
                    LocationManager.startAlarm();
                }
                AppMethodBeat.o(4684);
            }
        });
        AppMethodBeat.o(4686);
    }

}
