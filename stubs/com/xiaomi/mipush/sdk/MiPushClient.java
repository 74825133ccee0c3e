// Stand-in for Xiaomi Push: not the vendor's code; no Mi push service here, so nothing is
// registered, paused or resumed.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }
}
