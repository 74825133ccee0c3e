/*
 * Receives Honor push callbacks: each message that has data is forwarded on the shared brand
 * action with brand "honor", and non-empty tokens are stored as "HN_" plus the token.
 */
package ctrip.android.pushsdkv2.service;

import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.foundation.util.LogUtil;

public class MyHonorMessageService extends HonorMessageService {

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        AppMethodBeat.i(13413);
        super.onMessageReceived(msg);
        if(null != msg){
            // This logs even when the data is null, since only the message itself is checked here.
            LogUtil.d("HonorPush","onMessageReceived>" + msg.getData());
        }
        // Unlike the notification checks in the other services, forwarding depends on the data
        // payload, which is sent as the "data" extra.
        if(null != msg && null != msg.getData()){
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.setAction("ctrip.android.push.brand.MESSAGE");
            intent.putExtra("data", msg.getData());
            intent.putExtra("brand", "honor");
            sendBroadcast(intent);
        }
        AppMethodBeat.o(13413);
    }

    @Override
    public void onNewToken(String token) {
        AppMethodBeat.i(13416);
        // Rejects both null and empty tokens, so nothing is stored or logged for them.
        if(!TextUtils.isEmpty(token)) {
            StorageUtil.savePushToken(getApplicationContext(), "HN_"+token, "HN_");
            LogUtil.d("HonorPush-onNewToken>",token);
        }
        AppMethodBeat.o(13416);
    }
}
