package ctrip.android.bus;

import android.content.Context;
import android.util.Log;

/**
 * Calls between modules by name: "host/job". The host names the BusObject (found through the
 * provider given to BusManager.init); the whole name goes to the object's job methods.
 */
public class Bus {

    private static final String TAG = "Bus";

    /**
     * The host is the name up to the first '/', or the whole name when there is none:
     * "hotel/search" gives "hotel", "hotel" stays "hotel", and null gives null.
     */
    private static String hostOf(String name) {
        if (name == null) {
            return null;
        }
        int index = name.indexOf('/');
        return index < 0 ? name : name.substring(0, index);
    }

    private static BusObject find(String name) {
        BusObjectProvider provider = BusManager.getProvider();
        String host = hostOf(name);
        // Before BusManager.init, or for a null name, nothing is found; this is logged and the
        // call quietly does nothing.
        if (provider == null || host == null) {
            Log.e(TAG, "no bus object for " + name);
            return null;
        }
        BusObject object = provider.findBusObject(host);
        if (object == null) {
            Log.e(TAG, "no bus object for " + name);
        }
        return object;
    }

    public static boolean register(BusObject object) {
        BusObjectProvider provider = BusManager.getProvider();
        return provider != null && provider.register(object);
    }

    public static Object callData(Context context, String bizName, Object... params) {
        BusObject object = find(bizName);
        // A null result means either that no object serves the host or that the job returned null.
        return object == null ? null : object.doDataJob(context, bizName, params);
    }

    public static void asyncCallData(Context context, String bizName, BusObject.AsyncCallResultListener listener, Object... params) {
        BusObject object = find(bizName);
        // When no object serves the host, the listener is never called.
        if (object != null) {
            object.doAsyncDataJob(context, bizName, listener, params);
        }
    }
}
