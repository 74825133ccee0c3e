/*
 * OPPO push manager built on the Heytap push SDK. The constructor reads the app key and secret
 * from manifest meta-data, initialises the SDK and builds the result callback. registerPush then
 * registers with those values, and the callback stores a successful register ID with the OP_
 * prefix. turnOnPush and turnOffPush resume and pause push and log any exception.
 */
package ctrip.android.pushsdkv2.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdkv2.utils.StorageUtil;

/**
 * PackageName: ctrip.android.pushsdkv2.manager
 * Description: oppo推送处理类
 */
public class OppoPushManager extends BasePushManager {

    private static final String TAG = "OppoPushManager";

    /**
     * Stays null if construction failed before it was assigned, and is passed as is to register.
     */
    private ICallBackResultService callBackResultService;

    private String appKey;

    private String appSecret;

    public OppoPushManager(Context context) {

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key throws here. The catch then leaves the later
            // fields null and skips SDK init, so registerPush logs the missing credentials instead
            // of registering.
            appKey = info.metaData.getString("OPPO_APP_KEY");
            // Every occurrence of OPPO_ is removed, e.g. a meta-data value OPPO_abc123 becomes
            // abc123.
            appKey = appKey.replace("OPPO_", "");
            appSecret = info.metaData.getString("OPPO_APP_SECRET");
            appSecret = appSecret.replace("OPPO_", "");
            HeytapPushManager.init(context, true);
            callBackResultService = new ICallBackResultService() {

                @Override
                public void onRegister(int responseCode, String registerID) {
                    PushLog.e(TAG, responseCode + "onRegister:" + registerID);
                    // Only response code 0 counts as success; other codes are only logged above.
                    if (responseCode == 0) {
                        StorageUtil.savePushToken(context, "OP_" + registerID, "OP_");
                    }

                }

                @Override
                public void onUnRegister(int responseCode) {

                }

                @Override
                public void onSetPushTime(int responseCode, String s) {

                }

                @Override
                public void onGetPushStatus(final int responseCode, int status) {

                }

                @Override
                public void onGetNotificationStatus(final int responseCode, int status) {

                }

                @Override
                public void onError(final int responseCode, String message) {
                    PushLog.e(TAG, responseCode + ">onError:" + message);
                }

            };

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());

        }

    }


    @Override
    public void registerPush(Context context) {

        try {
            // Both credentials must be non-empty, which fails whenever the constructor could not
            // read them.
            if (!TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(appKey)) {
                Log.e(TAG, "registerPush");
                HeytapPushManager.register(context, appKey, appSecret, callBackResultService);
            } else {
                Log.e(TAG, "OPPO AppSecret or AppKey is null");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

    }

    @Override
    public String getPushToken(Context context) {

        // The register ID from this call is not used; an ID reaches storage only through
        // onRegister.
        HeytapPushManager.getRegister();
        return "";
    }


    @Override
    public void turnOnPush(Context context) {
        try {

            HeytapPushManager.resumePush();

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

    }


    @Override
    public void turnOffPush(Context context) {
        try {

            HeytapPushManager.pausePush();

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

    }


}
