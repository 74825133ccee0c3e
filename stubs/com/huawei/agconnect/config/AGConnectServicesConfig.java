// Stand-in for Huawei AGConnect: not the vendor's code; keeps the config source it is given and
// reads nothing from it (no AppGallery services here). Member names are the ones the caller uses.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private static AGConnectServicesConfig instance;

    private LazyInputStream source;

    private AGConnectServicesConfig() {
    }

    /** The config of the given context. */
    public static synchronized AGConnectServicesConfig b(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    /** Sets the source the config is read from, when it is read. */
    public void d(LazyInputStream source) {
        this.source = source;
    }
}
