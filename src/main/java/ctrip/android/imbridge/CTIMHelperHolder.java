package ctrip.android.imbridge;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imbridge.callback.CTIMRNEventCallback;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imbridge.helper.CTIMEventHelper;
import ctrip.android.imbridge.helper.CTIMFileDownloadHelper;
import ctrip.android.imbridge.helper.CTIMImagePickHelper;
import ctrip.android.imbridge.helper.CTIMMobileConfigHelper;
import ctrip.android.imbridge.helper.CTIMUserHelper;

/**
 * Holds the helpers through which the IM SDK reaches the app (user, config, app info, downloads,
 * image picking, events). The app sets them at start (CTIMInit.initHelpers); events go over
 * EventBus unless the app sets its own event helper.
 */
public class CTIMHelperHolder {

    /**
     * These static fields are not synchronized, so set them at start before other threads read
     * them. A getter returns null until its setter has run.
     */
    private static CTIMUserHelper userHelper;
    private static CTIMMobileConfigHelper mobileConfigHelper;
    private static CTIMAPPInfoHelper appInfoHelper;
    private static CTIMFileDownloadHelper fileDownloadHelper;
    private static CTIMImagePickHelper imagePickHelper;
    private static CTIMEventHelper eventHelper;

    public static CTIMUserHelper getUserHelper() {
        return userHelper;
    }

    public static void setUserHelper(CTIMUserHelper helper) {
        userHelper = helper;
    }

    public static CTIMMobileConfigHelper getMobileConfigHelper() {
        return mobileConfigHelper;
    }

    public static void setMobileConfigHelper(CTIMMobileConfigHelper helper) {
        mobileConfigHelper = helper;
    }

    public static CTIMAPPInfoHelper getAppInfoHelper() {
        return appInfoHelper;
    }

    public static void setAppInfoHelper(CTIMAPPInfoHelper helper) {
        appInfoHelper = helper;
    }

    public static CTIMFileDownloadHelper getFileDownloadHelper() {
        return fileDownloadHelper;
    }

    public static void setFileDownloadHelper(CTIMFileDownloadHelper helper) {
        fileDownloadHelper = helper;
    }

    public static CTIMImagePickHelper getImagePickHelper() {
        return imagePickHelper;
    }

    public static void setImagePickHelper(CTIMImagePickHelper helper) {
        imagePickHelper = helper;
    }

    /**
     * Synchronized so two first callers cannot build two EventBusHelpers. Two helpers would split
     * the React Native callbacks between two maps.
     */
    public static synchronized CTIMEventHelper getEventHelper() {
        if (eventHelper == null) {
            eventHelper = new EventBusHelper();
        }
        return eventHelper;
    }

    /**
     * Events over the default EventBus; React Native events go to the callbacks registered for
     * their name.
     */
    private static class EventBusHelper extends CTIMEventHelper {

        /**
         * Bound to the main looper, so postOnUiThread delivers on the UI thread whatever thread
         * calls it.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Keyed first by subscriber, then by event name, so there is one callback per name per
         * subscriber. A later registerRNEvent with the same pair replaces the earlier one.
         */
        private final Map<Object, Map<String, CTIMRNEventCallback>> rnCallbacks = new HashMap<>();

        @Override
        public void post(Object event) {
            EventBus.getDefault().post(event);
        }

        @Override
        public void postOnUiThread(final Object event) {
            // On the main thread already: the event is posted at once instead of being queued
            // behind other work.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                post(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        post(event);
                    }
                });
            }
        }

        @Override
        public void register(Object subscriber) {
            EventBus bus = EventBus.getDefault();
            // The isRegistered check matters because EventBus throws when the same subscriber
            // registers twice. Null subscribers are ignored.
            if (subscriber != null && !bus.isRegistered(subscriber)) {
                try {
                    bus.register(subscriber);
                } catch (RuntimeException e) {
                    // a subscriber without @Subscribe methods cannot be registered
                }
            }
        }

        @Override
        public void unregister(Object subscriber) {
            EventBus bus = EventBus.getDefault();
            // Null or never-registered subscribers are skipped without a call to EventBus.
            if (subscriber != null && bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }

        @Override
        public synchronized void sendRNEventMsg(String eventName, JSONObject params) {
            // Callbacks run while the lock is held and the maps are being iterated. A callback
            // must not register or unregister React Native events from inside this loop, and other
            // threads wait until it ends.
            for (Map<String, CTIMRNEventCallback> callbacks : rnCallbacks.values()) {
                CTIMRNEventCallback callback = callbacks.get(eventName);
                if (callback != null) {
                    callback.onRNEvent(eventName, params);
                }
            }
        }

        @Override
        public synchronized boolean registerRNEvent(Object subscriber, String eventName, CTIMRNEventCallback callback) {
            // Any null argument rejects the registration with false, and nothing is stored.
            if (subscriber == null || eventName == null || callback == null) {
                return false;
            }
            Map<String, CTIMRNEventCallback> callbacks = rnCallbacks.get(subscriber);
            if (callbacks == null) {
                callbacks = new HashMap<>();
                rnCallbacks.put(subscriber, callbacks);
            }
            callbacks.put(eventName, callback);
            return true;
        }

        @Override
        public synchronized void unregisterRNEvent(Object subscriber, String eventName) {
            Map<String, CTIMRNEventCallback> callbacks = rnCallbacks.get(subscriber);
            if (callbacks != null) {
                callbacks.remove(eventName);
                // A subscriber left with no event names is dropped, so the map holds no empty
                // entries for it.
                if (callbacks.isEmpty()) {
                    rnCallbacks.remove(subscriber);
                }
            }
        }

        @Override
        public synchronized void unregisterALLRNEvent(Object subscriber) {
            // Drops every event name of the subscriber; an unknown subscriber changes nothing.
            rnCallbacks.remove(subscriber);
        }
    }
}
