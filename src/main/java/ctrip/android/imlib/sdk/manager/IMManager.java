package ctrip.android.imlib.sdk.manager;

/**
 * A part of the IM SDK that is started with it and reset when the connection is torn down.
 */
public abstract class IMManager {

    public abstract void doOnStart();

    public abstract void reset();
}
