/*
 * Receives Firebase Cloud Messaging callbacks: messages carrying a notification are rebroadcast
 * inside the app, and new tokens are handed to StorageUtil with the "GL_" prefix argument.
 */
package ctrip.android.pushsdkv2.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.utils.StorageUtil;

public class CtripFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppMethodBeat.i(13395);
        // Data-only messages, which have no notification part, are dropped here.
        if (null != remoteMessage && null != remoteMessage.getNotification()) {
            Intent intent = new Intent();
            // Limiting the broadcast to this package keeps it from reaching other apps.
            intent.setPackage(getPackageName());
            intent.setAction("ctrip.android.push.google.MESSAGE");
            intent.putExtra("GoogleMessage", remoteMessage);
            sendBroadcast(intent);
        }
        AppMethodBeat.o(13395);
    }


    @Override
    public void onNewToken(String token) {
        AppMethodBeat.i(13397);
        if (null != token) {
            // The token is stored without "GL_" prepended; only the separate prefix argument
            // carries it.
            StorageUtil.savePushToken(getApplicationContext(), token, "GL_");
            Log.e("CtripFirebase", token);
        }
        AppMethodBeat.o(13397);
    }
}
