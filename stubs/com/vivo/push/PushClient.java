// Stand-in for Vivo Push: not the vendor's code; no Vivo push service here: not supported, no
// reg id, and turning push on reports the "not supported" state.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** State the stand-in reports: push not supported on this device. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
