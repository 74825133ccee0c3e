/*
 * Keeps the push server connection alive, or closes it, based on app visibility, connectivity
 * changes and screen-on events. register stores the connection, subscribes to ApplicationState
 * changes between foreground and background, and registers a broadcast receiver. Going to
 * background schedules a disconnect one minute later unless the config allows background
 * connection. Coming back re-enables reconnects and verifies the link. The isCloseNormal flag, set
 * after that planned disconnect, stops the broadcast receiver from reviving the connection until
 * the app returns to foreground.
 */
package ctrip.android.serverpush;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PushServerAliveStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String ACTION_NET_CHANGE;
    /**
     * Set by the visibility listener; the delayed disconnect reads it, so a return to foreground
     * within the minute cancels the shutdown.
     */
    private boolean isBackground;
    /**
     * True only after the planned background disconnect; while true, screen-on and connectivity
     * broadcasts are ignored.
     */
    private boolean isCloseNormal;
    /**
     * False until the first connectivity broadcast has been handled.
     */
    private boolean isOnce;
    private PushServerConnection pushServerConnection;

    public PushServerAliveStrategy() {
        this.ACTION_NET_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
        this.isOnce = false;
        this.isBackground = false;
        this.isCloseNormal = false;
    }

    /**
     * Returns false when PushServerClient has no config, so disconnecting in background is the
     * default.
     */
    private boolean isConnectInBackground() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27016, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(8859);
        PushServerConfig pushServerConfig = PushServerClient.getInstance().getPushServerConfig();
        if (pushServerConfig != null && pushServerConfig.connectInBackground) {
            AppMethodBeat.o(8859);
            return true;
        }
        AppMethodBeat.o(8859);
        return false;
    }

    private void onNetworkChanage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27014, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8857);
        PushServerConnection pushServerConnection = this.pushServerConnection;
        // The first connectivity broadcast after registering is skipped
        if (pushServerConnection != null && this.isOnce) {
            pushServerConnection.reconnect();
        }
        // Set even when no connection is stored yet, so every later connectivity change leads to a
        // reconnect.
        this.isOnce = true;
        AppMethodBeat.o(8857);
    }

    private void onScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27015, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8858);
        PushServerConnection pushServerConnection = this.pushServerConnection;
        if (pushServerConnection != null) {
            pushServerConnection.verify();
        }
        AppMethodBeat.o(8858);
    }

    /**
     * The context is cast to Application for ApplicationState.init, so an activity context throws
     * ClassCastException. Each call adds one more listener and registers one more receiver.
     */
    public void register(Context context, PushServerConnection pushServerConnection) {
        if (PatchProxy.proxy(new Object[]{context, pushServerConnection}, this, changeQuickRedirect, false, 27013, new Class[]{Context.class, PushServerConnection.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8856);
        this.pushServerConnection = pushServerConnection;
        ApplicationState.init((Application) context).addListener(new ApplicationState.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.android.serverpush.ApplicationState.Listener
            public void onBecameBackground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27021, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(8854);
                PushServerAliveStrategy.this.isBackground = true;
                // When the config allows background connection, nothing is scheduled and the
                // connection stays up.
                if (!PushServerAliveStrategy.this.isConnectInBackground()) {
                    if (!(ApplicationState.get() == null || ApplicationState.get().getHandler() == null)) {
                        // Disconnect if the app is still in background after one minute
                        ApplicationState.get().getHandler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27022, new Class[0]).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(8852);
                                // isBackground is checked again when the delay ends; a foreground
                                // change in between clears it and the disconnect is skipped. Going
                                // to background twice within a minute queues two checks, each
                                // judged on the flag at the time it runs.
                                if (PushServerAliveStrategy.this.isBackground) {
                                    // The disconnect itself runs on the shared thread pool, not on
                                    // the main handler thread.
                                    ConnectionExcuteService.instance.runOn(new Runnable() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27023, new Class[0]).isSupported) {
                                                return;
                                            }
                                            AppMethodBeat.i(8851);
                                            if (PushServerAliveStrategy.this.pushServerConnection != null) {
                                                // Reconnect is disabled before disconnecting, and
                                                // onBecameForeground enables it again.
                                                PushServerAliveStrategy.this.pushServerConnection.disableReconnect();
                                                PushServerAliveStrategy.this.pushServerConnection.disconnect();
                                                PushServerAliveStrategy.this.isCloseNormal = true;
                                            }
                                            AppMethodBeat.o(8851);
                                        }
                                    });
                                }
                                AppMethodBeat.o(8852);
                            }
                        }, 60000);
                    }
                }
                AppMethodBeat.o(8854);
            }

            @Override // ctrip.android.serverpush.ApplicationState.Listener
            public void onBecameForeground() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27020, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(8853);
                // Clearing both flags makes pending disconnects skip and lets broadcasts act
                // again; the link is then re-enabled and verified.
                PushServerAliveStrategy.this.isBackground = false;
                PushServerAliveStrategy.this.isCloseNormal = false;
                if (PushServerAliveStrategy.this.pushServerConnection != null) {
                    PushServerAliveStrategy.this.pushServerConnection.enableReconnect();
                    PushServerAliveStrategy.this.pushServerConnection.verify();
                }
                AppMethodBeat.o(8853);
            }
        });
        AliveReceiver aliveReceiver = new AliveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Same action string as ACTION_NET_CHANGE.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        context.registerReceiver(aliveReceiver, intentFilter);
        AppMethodBeat.o(8856);
    }

    public class AliveReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only the enclosing class creates receivers.
         */
        private AliveReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 27024, new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(8855);
            // Both actions are ignored while isCloseNormal is true, and any other action does
            // nothing.
            if (intent != null) {
                if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                    if (!PushServerAliveStrategy.this.isCloseNormal) {
                        PushServerAliveStrategy.this.onScreen();
                    }
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    if (!PushServerAliveStrategy.this.isCloseNormal) {
                        PushServerAliveStrategy.this.onNetworkChanage();
                    }
                }
            }
            AppMethodBeat.o(8855);
        }
    }
}
