package ctrip.android.imlib.sdk.manager;

import android.content.Context;

/**
 * A part of the IM SDK that is started with it and reset when the connection is torn down.
 */
public abstract class IMManager {

    /** The application context, given when the part is started. */
    protected Context ctx;

    /**
     * Subclasses overriding this must call it, or ctx stays null.
     */
    public void onStartIMManager(Context context) {
        this.ctx = context;
    }

    public abstract void doOnStart();

    public abstract void reset();
}
