/*
 * Honor push manager. The constructor initialises the Honor push client, and getPushToken requests
 * a token asynchronously and stores a non-empty result with the HN_ prefix. registerPush,
 * turnOnPush and turnOffPush do nothing.
 */
package ctrip.android.pushsdkv2.manager;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

import ctrip.android.pushsdkv2.utils.StorageUtil;
import ctrip.foundation.util.LogUtil;

/**
 * PackageName: ctrip.android.pushsdkv2.manager
 * Description: 荣耀push处理类
 */
public class HonorPushManager extends BasePushManager {

    private static final String TAG = "HonorPush";

    public HonorPushManager(Context context) {


        LogUtil.d(TAG, "HonorPushManager init!");
        HonorPushClient.getInstance().init(context, true);
    }


    @Override
    public void registerPush(Context context) {

    }


    @Override
    public String getPushToken(Context context) {

        LogUtil.d(TAG, "getPushToken");
        try {
            // The token arrives later in this callback, so the method itself always returns an
            // empty string rather than the token.
            HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    if (!TextUtils.isEmpty(token)) {
                        StorageUtil.savePushToken(context, "HN_" + token, "HN_");
                        LogUtil.d(TAG + "-onSuccess>", token);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failure is only logged: nothing is stored and no retry is made.
                    LogUtil.e(TAG, "honor get token failed code:" + errorCode + " reason:" + errorMsg);
                }

            });


        } catch (Exception e) {
            // Exceptions thrown while issuing the request are caught and logged, and the caller
            // still gets an empty string.
            LogUtil.e(TAG, "honor get token failed!", e);
        }

        return "";
    }


    @Override
    public void turnOnPush(Context context) {

    }

    @Override
    public void turnOffPush(Context context) {

    }
}
