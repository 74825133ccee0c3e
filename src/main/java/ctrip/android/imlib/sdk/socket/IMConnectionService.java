package ctrip.android.imlib.sdk.socket;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;

/**
 * The connection to the message server (implemented by IMConnectManager).
 */
public interface IMConnectionService {

    boolean isConnected();

    boolean isConnectionInited();

    /**
     * The result callback hears whether the connection was made.
     */
    void connect(boolean forcePullMessage, IMResultCallBack resultCallBack);

    void disconnect();

    /**
     * Remove with the same instance that was added.
     */
    void addConnectionListener(IMConnectionStatusListener connectionStatusListener);

    void removeConnectionListener(IMConnectionStatusListener connectionStatusListener);
}
