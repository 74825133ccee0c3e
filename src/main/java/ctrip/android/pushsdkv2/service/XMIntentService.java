/*
 * Runs push control commands for two vendors, Xiaomi and Meizu, chosen by the intent action; each
 * of six action constants selects registration, turning push on, or turning it off. As an
 * IntentService it handles queued intents one at a time on a worker thread. Callers supply "appId"
 * and "appKey" extras for registration and for Meizu switching, and missing or empty values make
 * the request a silent no-op. Meizu switching also needs a push id already held by the Meizu SDK.
 */
package ctrip.android.pushsdkv2.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * @Description: 小米接入服务
 */
public class XMIntentService extends IntentService {

    /**
     * Xiaomi actions: register reads the appId and appKey extras, while turn-on and turn-off need
     * no extras.
     */
    public static final String XM_REGISTER_ACTION = "ctrip.android.view.pushv2.xiaomi.register";
    public static final String XM_TURN_ON_ACTION = "ctrip.android.view.pushv2.xiaomi.turnon";
    public static final String XM_TURN_OFF_ACTION = "ctrip.android.view.pushv2.xiaomi.turnoff";

    /**
     * Meizu actions: all three read the appId and appKey extras.
     */
    public static final String MZ_REGISTER_ACTION = "ctrip.android.view.pushv2.meizu.register";
    public static final String MZ_TURN_ON_ACTION = "ctrip.android.view.pushv2.meizu.turnon";
    public static final String MZ_TURN_OFF_ACTION = "ctrip.android.view.pushv2.meizu.turnoff";

    public XMIntentService() {
        super("XMIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        AppMethodBeat.i(13426);
        if(null != intent){
            String action = intent.getAction();
            // A null action, or any action matching none of the constants, falls through with no
            // effect.
            if(null != action) {
                if(action.equals(XM_REGISTER_ACTION)){
                    String mAppId = intent.getStringExtra("appId");
                    String mAppKey = intent.getStringExtra("appKey");
                    if(!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey)){
                        MiPushClient.registerPush(getApplicationContext(), mAppId, mAppKey);
                    }
                } else if(action.equals(XM_TURN_ON_ACTION)){
                    MiPushClient.resumePush(getApplicationContext(), null);
                } else if(action.equals(XM_TURN_OFF_ACTION)) {
                    MiPushClient.pausePush(getApplicationContext(), null);
                } else if(action.equals(MZ_REGISTER_ACTION)){
                    String mAppId = intent.getStringExtra("appId");
                    String mAppKey = intent.getStringExtra("appKey");
                    if(!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey)){
                        PushManager.register(getApplicationContext(), mAppId, mAppKey);
                    }
                } else if(action.equals(MZ_TURN_ON_ACTION)){
                    String mAppId = intent.getStringExtra("appId");
                    String mAppKey = intent.getStringExtra("appKey");
                    // If the Meizu SDK returns no push id, the switch below is skipped.
                    String pushIdStr = PushManager.getPushId(getApplicationContext());
                    if(!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey) && !TextUtils.isEmpty(pushIdStr)){
                        // The final true turns push on; the turn-off branch passes false with
                        // otherwise identical arguments.
                        PushManager.switchPush(getApplicationContext(), mAppId, mAppKey, pushIdStr, 0, true);
                    }
                } else if(action.equals(MZ_TURN_OFF_ACTION)) {
                    String mAppId = intent.getStringExtra("appId");
                    String mAppKey = intent.getStringExtra("appKey");
                    String pushIdStr = PushManager.getPushId(getApplicationContext());
                    if(!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey) && !TextUtils.isEmpty(pushIdStr)){
                        PushManager.switchPush(getApplicationContext(), mAppId, mAppKey, pushIdStr, 0, false);
                    }
                }
            }
        }
        AppMethodBeat.o(13426);
    }

}
