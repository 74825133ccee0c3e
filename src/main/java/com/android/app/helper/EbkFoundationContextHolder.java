/*
 * Holds one app-wide Context in a static field and wraps LocalBroadcastManager, so code without
 * its own Context can send and receive in-process broadcasts. setContext must be called first.
 * Until then every helper does nothing, as does any call with a null argument, and exceptions from
 * the manager are only logged.
 */
package com.android.app.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;

public class EbkFoundationContextHolder {
    /**
     * Public and static, so it can also be assigned directly. All the helpers below share it.
     */
    public static Context context;

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (context != null && receiver != null && filter != null) {
            try {
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    public static void sendBroadcast(Intent intent) {
        if (intent != null && context != null) {
            try {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    /**
     * Unlike sendBroadcast, any matching receivers run on the calling thread before this returns.
     */
    public static void sendBroadcastSync(Intent intent) {
        if (intent != null && context != null) {
            try {
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        EbkFoundationContextHolder.context = context;
    }
}
