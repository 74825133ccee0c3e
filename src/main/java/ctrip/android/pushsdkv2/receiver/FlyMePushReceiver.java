/*
 * Handles Meizu push SDK callbacks, but only the switch-status and registration-status callbacks
 * do work; the rest have empty bodies. A successful registration stores the push id with an "MZ_"
 * prefix through StorageUtil. If no token had been stored before, it also announces the new token
 * with a broadcast.
 */
package ctrip.android.pushsdkv2.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdkv2.utils.StorageUtil;

public class FlyMePushReceiver extends MzPushMessageReceiver {

    private static final String TAG = "FlyMePushReceiver";

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        AppMethodBeat.i(13366);
        if(pushSwitchStatus != null) Log.e(TAG, pushSwitchStatus.toString());
        AppMethodBeat.o(13366);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        AppMethodBeat.i(13368);
        // A null or non-"200" code skips both storage and the broadcast, and comparing from the
        // literal side avoids dereferencing a null code.
        if("200".equals(registerStatus.getCode())) {
            // This is read before the save so it reflects the earlier state; for push id "abc" the
            // saved value is "MZ_abc".
            String lastToken = StorageUtil.getPushToken(context);
            StorageUtil.savePushToken(context, "MZ_" + registerStatus.getPushId(), "MZ_");

            // The broadcast fires only when this is the first stored token, not on later
            // refreshes.
            if(TextUtils.isEmpty(lastToken)) {
                context.sendBroadcast(new Intent("ctrip.android.view.pushv2.flyme.newtoken"));
            }
            Log.e(TAG, registerStatus.getPushId());
        }
        AppMethodBeat.o(13368);
    }

    @Deprecated
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onMessage(Context context, String s) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Deprecated
    public void onUnRegister(Context context, boolean b) {
    }
}
