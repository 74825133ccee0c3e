// Stand-in for Huawei HMS Push: not the vendor's code; keeps the auto-init flag, registers nothing.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
