// Stand-in for Baidu Push: not the vendor's code; keeps the debug flag, there is no push service.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    private static boolean debugMode;

    public static void enableDebugMode(Context context, boolean enabled) {
        debugMode = enabled;
    }
}
