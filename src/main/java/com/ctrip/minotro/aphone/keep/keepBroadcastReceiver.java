/*
 * Starts KeepNoticeService again after a keepservice broadcast, such as the delete intent
 * KeepNoticeService sets on its notification on vivo devices. A broadcast is acted on only if none
 * arrived in the last minute, its action matches case-insensitively and DeviceInfoUtil.isVivo() is
 * true. The start then runs on the UI thread after an 8000 ms delay. The time of the last
 * broadcast is a static volatile field, so the one-minute throttle covers every receiver instance
 * in the process.
 */
package com.ctrip.minotro.aphone.keep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.app.trace.DebugTrace;
import com.ctrip.minotro.aphone.deviceInfo.DeviceInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

public class keepBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_KEEP_SERVICE = "com.hotel.minotro.keepservice";
    /**
     * Same delay as the 8000L literal that onReceive passes to ThreadUtils.
     */
    private static final long DELAY_MILLIS = 8000L;
    /**
     * Stays 0 until the first broadcast in the process arrives, so the first call is never
     * throttled.
     */
    public static volatile long lastReceiveTime = 0;

    public keepBroadcastReceiver() {
    }

    // True when the previous broadcast arrived less than a minute ago; records the current time.
    private boolean isThrottled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7580, paramTypes);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            AppMethodBeat.i(4692);
            // Example: with lastReceiveTime 100000 and now 130000, 30000 < 60000, so the call is
            // throttled. The timestamp is updated even on a throttled call, so broadcasts that
            // keep arriving less than a minute apart keep being dropped.
            boolean isTime = System.currentTimeMillis() - lastReceiveTime < 60000L;
            lastReceiveTime = System.currentTimeMillis();
            AppMethodBeat.o(4692);
            return isTime;
        }
    }

    private void startKeepService(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{Context.class};
        if (!PatchProxy.proxy(args, this, redirect, isStatic, 7581, paramTypes).isSupported) {
            AppMethodBeat.i(4700);
            Intent intent = new Intent(context, KeepNoticeService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the service already runs, startService delivers another onStartCommand, which
            // posts the notification again.
            context.startService(intent);
            AppMethodBeat.o(4700);
        }
    }

    public void onReceive(final Context context, Intent intent) {
        Object[] args = new Object[]{context, intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[]{Context.class, Intent.class};
        if (!PatchProxy.proxy(args, this, redirect, isStatic, 7579, paramTypes).isSupported) {
            AppMethodBeat.i(4680);

            try {
                // The throttle is checked before the action, so a broadcast with any action
                // restarts the one-minute window.
                if (!this.isThrottled()) {
                    String action = intent.getAction();
                    if (action != null && action.equalsIgnoreCase("com.hotel.minotro.keepservice") && DeviceInfoUtil.isVivo()) {
                        // The captured context is used after onReceive has returned, once the
                        // delay has passed.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7583, new Class[0]).isSupported) {
                                    AppMethodBeat.i(4672);
                                    keepBroadcastReceiver.this.startKeepService(context);
                                    AppMethodBeat.o(4672);
                                }
                            }
                        }, 8000L);
                    }
                }
            } catch (Exception e) {
                // Exceptions are reported through DebugTrace instead of escaping the receiver.
                DebugTrace.traceException(e);
            }

            AppMethodBeat.o(4680);
        }
    }
}
