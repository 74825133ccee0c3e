package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus of typed events (EventBus): subscribers register and get the events posted.
 */
public class CtripEventBus {

    /**
     * A subscriber that is already registered is skipped, because EventBus throws on a second
     * registration. A null subscriber is ignored.
     */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * A null subscriber, or one that is not registered, is ignored.
     */
    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Null events are dropped.
     */
    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
