// Stand-in for OPPO (HeyTap) Push: not the vendor's code; no HeyTap push service here: not
// supported, and registering reports an error with no register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    /** Code the stand-in reports: push not supported on this device. */
    private static final int ERROR_NOT_SUPPORTED = -1;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        // Always false here; the real SDK checks whether this device supports HeyTap push.
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_SUPPORTED, "HeyTap push is not supported on this device");
        }
    }

    public static String getRegister() {
        return null;
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }
}
