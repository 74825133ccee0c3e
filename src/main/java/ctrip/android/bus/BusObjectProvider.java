package ctrip.android.bus;

import android.content.Context;

/**
 * Registers bus objects and finds the one serving a host.
 */
public interface BusObjectProvider {

    /**
     * Bus.register also returns false when no provider is set.
     */
    boolean register(BusObject object);

    /**
     * Only the host part of a call name is passed in here.
     */
    BusObject findBusObject(String host);

    void asyncFindBusObject(Context context, String host, BusManager.AsyncBusObjectCallback callback);

    void asyncFindBusObject(Context context, String host, boolean b, BusManager.AsyncBusObjectCallback callback);
}
