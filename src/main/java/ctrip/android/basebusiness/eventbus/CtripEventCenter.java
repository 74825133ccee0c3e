package ctrip.android.basebusiness.eventbus;

import android.text.TextUtils;

import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages by name between the app's parts (native pages, CRN pages, plugins): an observer registers a
 * callback for a message name; sendMessage hands the message's JSON to every callback registered for
 * that name. An observer registers each name once (a new callback replaces its old one) and removes
 * its callbacks by name or all at once.
 */
public class CtripEventCenter {
    private static final String TAG = "CtripEventCenter";
    private static final CtripEventCenter sInstance = new CtripEventCenter();

    /** Gets the messages of the name an observer registered for. */
    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String messageName, JSONObject message);
    }

    private static final class Registration {
        final Object observer;
        final OnInvokeResponseCallback callback;

        Registration(Object observer, OnInvokeResponseCallback callback) {
            this.observer = observer;
            this.callback = callback;
        }
    }

    /**
     * Each name maps to a copy-on-write list. sendMessage reads the lists without the lock, while
     * register and the unregister methods change them under it.
     */
    private final Map<String, List<Registration>> mRegistrations = new ConcurrentHashMap<>();

    public static CtripEventCenter getInstance() {
        return sInstance;
    }

    /**
     * A null observer, an empty name or a null callback is ignored.
     */
    public synchronized void register(Object observer, String messageName, OnInvokeResponseCallback callback) {
        if (observer == null || TextUtils.isEmpty(messageName) || callback == null) {
            return;
        }
        List<Registration> list = mRegistrations.get(messageName);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mRegistrations.put(messageName, list);
        }
        // Removing inside the for-each is allowed because a CopyOnWriteArrayList iterates a
        // snapshot. Observers are compared with equals, so each equal observer keeps at most one
        // callback per name.
        for (Registration registration : list) {
            if (registration.observer.equals(observer)) {
                list.remove(registration);
            }
        }
        list.add(new Registration(observer, callback));
    }

    public synchronized void unregister(Object observer, String messageName) {
        if (observer == null || TextUtils.isEmpty(messageName)) {
            return;
        }
        List<Registration> list = mRegistrations.get(messageName);
        if (list == null) {
            return;
        }
        for (Registration registration : list) {
            if (registration.observer.equals(observer)) {
                list.remove(registration);
            }
        }
        // An emptied list is dropped so that the map keeps no names without listeners. register
        // creates the list again when needed.
        if (list.isEmpty()) {
            mRegistrations.remove(messageName);
        }
    }

    public synchronized void unregisterAll(Object observer) {
        if (observer == null) {
            return;
        }
        // Removing through the iterator lets empty name entries go during the walk.
        Iterator<Map.Entry<String, List<Registration>>> iterator = mRegistrations.entrySet().iterator();
        while (iterator.hasNext()) {
            List<Registration> list = iterator.next().getValue();
            for (Registration registration : list) {
                if (registration.observer.equals(observer)) {
                    list.remove(registration);
                }
            }
            if (list.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /** Hands the message to the callbacks registered for its name, on the caller's thread. */
    public void sendMessage(String messageName, JSONObject message) {
        if (TextUtils.isEmpty(messageName)) {
            return;
        }
        List<Registration> list = mRegistrations.get(messageName);
        if (list == null) {
            return;
        }
        // The loop iterates a copy, so registrations changed during delivery do not affect this
        // round. A callback that throws is logged and the remaining callbacks still run.
        for (Registration registration : new ArrayList<>(list)) {
            try {
                registration.callback.invokeResponseCallback(messageName, message);
            } catch (Exception e) {
                LogUtil.e(TAG, "message " + messageName, e);
            }
        }
    }
}
