package com.android.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * The id of this device.
 */
public class TerminalUtils {

    /** the stored id when there is one, else the device's ANDROID_ID, else a new random id */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context, String storedId) {
        // A stored id always wins, so the id stays stable once the caller keeps one.
        if (!StringUtils.isNullOrWhiteSpace(storedId)) {
            return storedId;
        }
        if (context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!StringUtils.isNullOrWhiteSpace(androidId)) {
                return androidId;
            }
        }
        // The random id is new on every call: 32 hex characters without dashes. The caller must
        // store it to reuse it.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
