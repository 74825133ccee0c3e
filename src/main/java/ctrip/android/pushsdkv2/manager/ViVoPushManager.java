/*
 * vivo push manager. The constructor initialises the vivo push client, registerPush turns push on
 * and logs each state change, and getPushToken returns the client's current registration ID.
 * Errors during setup are swallowed.
 */
package ctrip.android.pushsdkv2.manager;

import android.content.Context;
import android.util.Log;

/**
 * PackageName: ctrip.android.pushsdkv2.manager
 * Description: Vivo 推送处理类
 */
public class ViVoPushManager extends BasePushManager {

    private static final String TAG ="ViVoPushManager";


    public ViVoPushManager(Context context) {

        try {

            com.vivo.push.PushClient.getInstance(context).initialize();

        } catch (Throwable e) {
        }

    }


    @Override
    public void registerPush(Context context) {

        try {
            // Any Throwable here is swallowed, so a failed registration leaves no trace beyond
            // logged states.
            com.vivo.push.PushClient.getInstance(context).turnOnPush(new com.vivo.push.IPushActionListener() {
                @Override
                public void onStateChanged(int state) {

                    Log.e(TAG, "state:" + state);

                }

            });

        } catch (Throwable e) {
        }
    }

    @Override
    public String getPushToken(Context context) {


        // Unlike the other managers, this ID is returned to the caller rather than saved with a
        // prefix.
        String regID = com.vivo.push.PushClient.getInstance(context).getRegId();

        return regID;
    }

    @Override
    public void turnOnPush(Context context) {

    }

    @Override
    public void turnOffPush(Context context) {

    }
}
