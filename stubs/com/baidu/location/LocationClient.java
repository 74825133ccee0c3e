// Stand-in for Baidu Location SDK: not the vendor's code; there is no Baidu location service here: the client keeps its
// listeners and options and starts and stops, but never gets a fix, so no listener is called
// (the callers' own time-outs report the failure).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static boolean agreePrivacy;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix; none can be had here. */
    public int requestLocation() {
        // Returns 0 when started and 1 when not; unlike the SDK, no fix ever follows.
        return started ? 0 : 1;
    }
}
