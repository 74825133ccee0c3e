/*
 * Push manager for HMS that turns on HMS messaging auto-init when constructed. Its register, token
 * and on/off overrides do nothing, and getPushToken returns an empty string. Of the client
 * connection callbacks only onConnectionFailed acts, logging the error code. The private getToken
 * fetches an HCM token on a new thread and stores it with the HW_ prefix.
 */
package ctrip.android.pushsdkv2.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

import ctrip.android.pushsdkv2.utils.StorageUtil;

/**
 * PackageName: ctrip.android.pushsdkv2.manager
 * Description: 华为推送处理类
 */
public class HWPushManager extends BasePushManager implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener{


    private static final String TAG = "HWPushManager";


    private HuaweiApiClient  hwApiClient;


    public HWPushManager(Context context) {
        HmsMessaging.getInstance(context).setAutoInitEnabled(true);

    }


    @Override
    public void registerPush(Context context) {

    }


    @Override
    public String getPushToken(Context context) {
        return "";
    }


    @Override
    public void turnOnPush(Context context) {

    }

    @Override
    public void turnOffPush(Context context) {

    }


    @Override
    public void onConnected() {

    }


    @Override
    public void onConnectionSuspended(int cause) {

    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A null result is ignored, so a failure without details leaves no log.
        if (connectionResult != null) {
            Log.e(TAG, "onConnectionFailed---errorCode=" + connectionResult.getErrorCode());
        }

    }


    private void getToken(final Context context) {

        // HmsInstanceId.getToken blocks, so it runs on its own thread, and an ApiException is only
        // logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(context).getToken("your APP_ID", "HCM");
                    StringBuilder sb =  new StringBuilder();
                    sb.append("get token: ").append(token);
                    // Null or empty tokens are not stored; a stored token is prefixed HW_ and
                    // filed under HW_, the same form PushClient.saveHWToken uses.
                    if (!TextUtils.isEmpty(token)) {
                        StorageUtil.savePushToken(context, "HW_" + token, "HW_");
                    }
                } catch (ApiException e) {
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }
}
