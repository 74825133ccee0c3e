package ctrip.android.imlib.sdk.listener;

/**
 * Told of every change of the IM connection status.
 */
public interface IMConnectionStatusListener {

    /**
     * Only the new status is passed, never the previous one.
     */
    void onChanged(int status);
}
