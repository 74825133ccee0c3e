// Stand-in for Honor Push: not the vendor's code; no Honor push service here, so init registers
// nothing and a token request fails with "not supported".
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    /** Error code the stand-in reports: push not supported on this device. */
    private static final int ERROR_NOT_SUPPORTED = -1;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_SUPPORTED, "Honor push is not supported on this device");
        }
    }
}
