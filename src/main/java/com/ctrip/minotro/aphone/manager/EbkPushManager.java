package com.ctrip.minotro.aphone.manager;

import android.content.Context;

import ctrip.android.pushsdk.PushSDK;

/**
 * Starts and stops the app's push channel for the older home screen: {@link PushSDK}, which
 * EbkAppGlobal sets up at launch. Starting again while the channel runs only repeats the start
 * action; stopping unbinds the push service (used when the login is gone).
 */
public class EbkPushManager {

    /**
     * Starting again while the channel runs only repeats the start action, so callers need not
     * track whether it already runs.
     */
    public static void startBaiDuPush(Context context) {
        PushSDK.getInstance().startPush();
    }

    public static void stopBaiDuPush(Context context) {
        PushSDK.getInstance().stopPush();
    }
}
