package ctrip.android.pushsdkv2.manager;

import android.content.Context;

import ctrip.android.pushsdk.PushSDKConfig;
import ctrip.android.pushsdkv2.utils.DeviceUtil;

/**
 * Picks the vendor push channel of this device.
 */
public class PushManagerFactory {

    /**
     * Huawei (with HMS) first, then Honor, OPPO when enabled in the config, then vivo. Returns null
     * on a device no vendor channel supports.
     */
    public static BasePushManager createPushManager(PushSDKConfig config) {
        Context context = config.context;
        // The order decides ties. A device that passes several checks gets the first matching
        // channel, so Huawei wins over Honor.
        if (DeviceUtil.isHWDevice(context)) {
            return new HWPushManager(context);
        }
        if (DeviceUtil.isHonorDevice(context)) {
            return new HonorPushManager(context);
        }
        // With oppoEnable false, an OPPO device falls through to the vivo check and then to null.
        if (config.oppoEnable && DeviceUtil.isOppoDevice(context)) {
            return new OppoPushManager(context);
        }
        if (DeviceUtil.isViVoDevice(context)) {
            return new ViVoPushManager(context);
        }
        return null;
    }
}
