package ctrip.android.basebusiness.eventbus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * App-wide named messages: an owner (page, view, plugin) registers a callback under an event name;
 * sendMessage hands the JSON payload to every callback registered under that name.
 */
public class CtripEventCenter {

    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String eventName, JSONObject jsonObject);
    }

    private static class Registration {
        final Object owner;
        final OnInvokeResponseCallback callback;

        Registration(Object owner, OnInvokeResponseCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

    private static volatile CtripEventCenter instance;

    private final Map<String, List<Registration>> registrations = new HashMap<>();

    public static CtripEventCenter getInstance() {
        if (instance == null) {
            synchronized (CtripEventCenter.class) {
                if (instance == null) {
                    instance = new CtripEventCenter();
                }
            }
        }
        return instance;
    }

    /**
     * One callback per owner and event name: registering again replaces the earlier one.
     */
    public synchronized void register(Object owner, String eventName, OnInvokeResponseCallback callback) {
        if (owner == null || eventName == null || callback == null) {
            return;
        }
        List<Registration> list = registrations.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(eventName, list);
        }
        removeOwner(list, owner);
        list.add(new Registration(owner, callback));
    }

    public synchronized void unregister(Object owner, String eventName) {
        if (owner == null || eventName == null) {
            return;
        }
        List<Registration> list = registrations.get(eventName);
        if (list != null) {
            removeOwner(list, owner);
            if (list.isEmpty()) {
                registrations.remove(eventName);
            }
        }
    }

    public synchronized void unregisterAll(Object owner) {
        if (owner == null) {
            return;
        }
        Iterator<Map.Entry<String, List<Registration>>> it = registrations.entrySet().iterator();
        while (it.hasNext()) {
            List<Registration> list = it.next().getValue();
            removeOwner(list, owner);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * Calls the callbacks on the sender's thread, outside the lock, so a callback may register or
     * unregister.
     */
    public void sendMessage(String eventName, JSONObject jsonObject) {
        if (eventName == null) {
            return;
        }
        List<Registration> targets;
        synchronized (this) {
            List<Registration> list = registrations.get(eventName);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Registration registration : targets) {
            registration.callback.invokeResponseCallback(eventName, jsonObject);
        }
    }

    private static void removeOwner(List<Registration> list, Object owner) {
        Iterator<Registration> it = list.iterator();
        while (it.hasNext()) {
            Object o = it.next().owner;
            if (o == owner || o.equals(owner)) {
                it.remove();
            }
        }
    }
}
