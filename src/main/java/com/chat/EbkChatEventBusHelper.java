/*
 * Holds one lazily built greenrobot EventBus shared through static methods, and wraps posting,
 * main-thread posting and registration with null guards. init builds the bus only once, and the
 * getter calls init(null) if nothing built it first, so subscriber indexes passed to init take
 * effect only when init runs before any other use. The two-argument overloads post to a bus
 * supplied by the caller instead of the shared one.
 */
package com.chat;

import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.ThreadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EbkChatEventBusHelper {
    /**
     * 事件总线对象
     */
    private static EventBus eventBus;

    private static EventBus getEventBus() {
        AppMethodBeat.i(6177);
        if (eventBus == null) {
            init(null);
        }
        AppMethodBeat.o(6177);
        return eventBus;
    }

    /**
     * 事件总线初始化
     */
    public static void init(List<SubscriberInfoIndex> list) {
        AppMethodBeat.i(6188);
        // A bus that already exists is kept, and the indexes passed in this call are ignored.
        if (eventBus == null) {
            // With inheritance off, an event reaches only subscribers of its exact class, not
            // those of its superclasses or interfaces.
            EventBusBuilder builder = EventBus.builder().eventInheritance(false);
            if (list != null) {
                for (SubscriberInfoIndex index : list) {
                    if (index != null) {
                        // Null entries in the index list are skipped.
                        builder.addIndex(index);
                    }
                }
            }
            // Exceptions thrown by subscribers are not rethrown to the poster.
            eventBus = builder.throwSubscriberException(false).build();
        }
        AppMethodBeat.o(6188);
    }

    /**
     * 在任意线程中发送消息
     */
    public static void post(Object event) {
        AppMethodBeat.i(6230);
        // Null events are dropped silently.
        if (event == null) {
            AppMethodBeat.o(6230);
            return;
        }
        post(getEventBus(), event);
        AppMethodBeat.o(6230);
    }

    /**
     * 在主线程中发送消息
     */
    public static void postOnUiThread(Object event) {
        AppMethodBeat.i(6219);
        if (event == null) {
            AppMethodBeat.o(6219);
            return;
        }
        // The event is captured and posted later on the main thread, so this call can return
        // before delivery.
        ThreadUtils.runOnUiThread(() -> post(event));
        AppMethodBeat.o(6219);
    }

    /**
     * 注册
     */
    public static void register(Object subscriber) {
        AppMethodBeat.i(6198);
        if (subscriber == null) {
            AppMethodBeat.o(6198);
            return;
        }
        try {
            // Checking first makes repeated registration a no-op, since EventBus throws when the
            // same subscriber is registered twice; other failures, such as a subscriber with no
            // subscribe methods, are only logged.
            if (!getEventBus().isRegistered(subscriber)) {
                getEventBus().register(subscriber);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6198);
    }

    /**
     * 取消注册
     */
    public static void unregister(Object subscriber) {
        AppMethodBeat.i(6210);
        if (subscriber == null) {
            AppMethodBeat.o(6210);
            return;
        }
        try {
            // Unregistering an object that was never registered is skipped instead of reaching
            // EventBus.
            if (getEventBus().isRegistered(subscriber)) {
                getEventBus().unregister(subscriber);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6210);
    }

    /**
     * 在任意线程中发送消息
     */
    public static void post(EventBus eventBus, Object event) {
        AppMethodBeat.i(6253);
        if (event == null || eventBus == null) {
            AppMethodBeat.o(6253);
            return;
        }
        eventBus.post(event);
        AppMethodBeat.o(6253);
    }

    /**
     * 在主线程中发送消息
     */
    public static void postOnUiThread(EventBus eventBus, Object event) {
        AppMethodBeat.i(6243);
        if (event == null || eventBus == null) {
            AppMethodBeat.o(6243);
            return;
        }
        // The supplied bus, not the shared one, receives the event on the main thread.
        ThreadUtils.runOnUiThread(() -> post(eventBus, event));
        AppMethodBeat.o(6243);
    }

}
