package ctrip.android.pushsdk.daemon;

import android.os.Build;

import ctrip.android.pushsdk.PushConfig;

/**
 * Tells whether the push service may keep itself alive as a daemon on this device.
 */
public class DeviceTypeManager {

    /**
     * Background services can be restarted freely only below API 26, and only while the API 26
     * mode of the push library is off (the same rule DaemonReceiver uses).
     */
    public static boolean IsDeviceAllowedDaemonProccess() {
        return !PushConfig.API26 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
