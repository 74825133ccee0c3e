// Stand-in for Huawei HMS: not the vendor's code; only the callback types the code implements.
package com.huawei.hms.api;

public abstract class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
