/*
 * Single shared instance that, after init, forwards open and close requests to the BasePushManager
 * chosen by PushManagerFactory for the device. init must run first. Until then, or when the
 * factory returns null, openPush and closePush do nothing. saveHWToken stores a token tagged with
 * HW_PREFIX.
 */
package ctrip.android.pushsdkv2;

import android.content.Context;

import ctrip.android.pushsdk.PushSDKConfig;
import ctrip.android.pushsdkv2.manager.BasePushManager;
import ctrip.android.pushsdkv2.manager.PushManagerFactory;
import ctrip.android.pushsdkv2.utils.StorageUtil;

public class PushClient {

    public static final String HW_PREFIX = "HW_";
    public static final String OP_PREFIX = "OP_";
    public static final String VI_PREFIX = "VI_";
    public static final String XM_PREFIX = "XM_";
    public static final String HONOR_PREFIX = "HN_";
    public static final String GL_PREFIX = "GL_";
    public static final String MZ_PREFIX =  "MZ_";
    public static final String BRAND_TYPE =  "Brand";
    public static final String GOOGLE_TYPE =  "Google";

    public static final String PUSH_PARAM_KEY = "push_payload_key";

    public static PushClient Instance  = new PushClient();

    private Context _context;

    private boolean isInit = false;

    private BasePushManager pushManager;

    private boolean isSupportDevice = false;


    private PushClient (){
    }

    public void init(PushSDKConfig config) {
        // A null config is rejected before any field changes, so state from an earlier init stays
        // intact.
        if (config == null) {
            NullPointerException e = new NullPointerException("config == null");
            throw e;
        }

        _context = config.context;

        pushManager  = PushManagerFactory.createPushManager(config);
        // A null manager means no supported push channel; registration is then skipped, but isInit
        // is still set, so later calls stay no-ops.
        isSupportDevice = pushManager != null;
        if (isSupportDevice) {
            pushManager.registerPush(_context);
        }
        isInit = true;
    }


    /**
     * The context passed here goes to the manager; it is not the one saved during init.
     */
    public void openPush(Context context) {
        if (isInit && isSupportDevice) {
            pushManager.turnOnPush(context);
        }
    }


    public void closePush(Context context) {
        if (isInit && isSupportDevice) {
            pushManager.turnOffPush(context);
        }

    }

    /**
     * Stores a Huawei push token, with the HW_ prefix, as the other Huawei token paths do.
     */
    public void saveHWToken(Context context, String token) {
        StorageUtil.savePushToken(context, HW_PREFIX + token, HW_PREFIX);
    }

}
