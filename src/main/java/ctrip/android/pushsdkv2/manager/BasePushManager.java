package ctrip.android.pushsdkv2.manager;

import android.content.Context;

/**
 * One vendor's push channel, as PushClient drives it.
 */
public abstract class BasePushManager {

    /** Registers with the vendor; the token arrives later and is stored through StorageUtil. */
    public abstract void registerPush(Context context);

    /** The vendor token, or null while there is none. */
    public abstract String getPushToken(Context context);

    /**
     * Each vendor decides what switching its channel on or off does; no token state is changed
     * here.
     */
    public abstract void turnOnPush(Context context);

    public abstract void turnOffPush(Context context);
}
