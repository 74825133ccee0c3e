package ctrip.android.bus;

import android.content.Context;

/**
 * A module reachable through the Bus under its host name (the part of a call name before '/').
 * Calls arrive with the whole name, e.g. "host/job".
 */
public abstract class BusObject {

    /** Hears the answer of an asynchronous call. */
    public interface AsyncCallResultListener {
        void asyncCallResult(String resultCode, Object... results);
    }

    private final String host;
    /**
     * This flag makes onBundleCreate run at most once per object, however often
     * troogleBundleCreated is called.
     */
    private boolean bundleCreated = false;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /** Called once, when the object is first registered. */
    public void troogleBundleCreated() {
        if (!bundleCreated) {
            bundleCreated = true;
            onBundleCreate();
        }
    }

    /**
     * This is a hook for subclasses and does nothing by default.
     */
    public void onBundleCreate() {
    }

    /**
     * bizName is the whole call name, e.g. "host/job", not only the part after '/'.
     */
    public abstract Object doDataJob(Context context, String bizName, Object... params);

    public abstract void doAsyncDataJob(Context context, String bizName, AsyncCallResultListener listener, Object... params);

    public abstract Object doURLJob(Context context, String url);

    public abstract void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener);
}
