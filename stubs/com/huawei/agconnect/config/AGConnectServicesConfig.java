// Stand-in for Huawei AGConnect: not the vendor's code; keeps the config source it is given and reads nothing from it
// (no AppGallery services here).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private static AGConnectServicesConfig instance;

    private LazyInputStream source;

    private AGConnectServicesConfig() {
    }

    /** The config of the given context. */
    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    /** Sets the source the config is read from, when it is read. */
    public void overlayWith(LazyInputStream source) {
        this.source = source;
    }
}
