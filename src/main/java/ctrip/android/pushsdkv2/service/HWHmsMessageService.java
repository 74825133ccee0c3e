/*
 * Receives Huawei HMS push callbacks and sends notification messages to the app over the shared
 * "ctrip.android.push.brand.MESSAGE" action, tagged with brand "huawei". New tokens are stored as
 * "HW_" plus the token, and token errors are only logged. Each callback calls the superclass
 * first.
 */
package ctrip.android.pushsdkv2.service;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdkv2.utils.StorageUtil;

public class HWHmsMessageService extends HmsMessageService {

    private static final String TAG = "HWHmsMessageService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppMethodBeat.i(13407);
        super.onMessageReceived(remoteMessage);
        // Messages without a notification payload are not forwarded.
        if (null != remoteMessage && null != remoteMessage.getNotification()) {
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.setAction("ctrip.android.push.brand.MESSAGE");
            // Receivers of the shared action tell vendors apart by the "brand" extra; here the
            // whole message travels under "message".
            intent.putExtra("message", remoteMessage);
            intent.putExtra("brand", "huawei");
            sendBroadcast(intent);
        }
        AppMethodBeat.o(13407);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        AppMethodBeat.i(13402);
        super.onNewToken(token, bundle);
        PushLog.e(TAG, "onNewToken>" + token);
        if (null != token) {
            // A token "t1" is saved as "HW_t1", with "HW_" also passed as the prefix argument.
            StorageUtil.savePushToken(getApplicationContext(), "HW_" + token, "HW_");
        }
        AppMethodBeat.o(13402);
    }

    @Override
    public void onTokenError(Exception e, Bundle bundle) {
        AppMethodBeat.i(13406);
        super.onTokenError(e, bundle);
        PushLog.e(TAG, "onTokenError>" + e);
        AppMethodBeat.o(13406);
    }
}
