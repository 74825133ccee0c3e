/*
 * Wraps one process-wide greenrobot EventBus behind static methods that register subscribers and
 * post events at once, on the main thread, or after a delay. The bus is built once, either by
 * initEventBus with optional subscriber indexes or lazily by getEventBus with none, and the other
 * methods reach it through getEventBus. Every post overload funnels into the four-argument post,
 * which picks a direct post, a hop through postOnUiThread, or an RxJava delay. The reload helpers
 * wrap an activity or a class in EbkMessageEventReload and send it toward the main thread. Null
 * targets and events are dropped, and exceptions are logged rather than thrown.
 */
package com.android.common.app.rx.bus;

import android.app.Activity;

import com.android.app.helper.EbkThreadHelper;
import com.android.common.app.rx.bus.event.EbkMessageEventReload;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EbkEventBus {
    /**
     * The single shared bus; stays null until initEventBus succeeds or getEventBus builds it on
     * demand.
     */
    private static EventBus eventBus;
    public static final String EVENT_MSG_TAG_RELOAD = "EbkEventMessageReloadService";

    private static EventBus getEventBus() {
        // When the patch proxy reports this call as supported, its result replaces the whole body;
        // every method here starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1967, new Class[0]);
        if (result.isSupported) {
            return (EventBus) result.result;
        }
        // AppMethodBeat.i and o bracket each method body, and every early return calls o first so
        // the pair stays matched.
        AppMethodBeat.i(8291);
        // If initEventBus was never called, the bus is built here without any subscriber index.
        if (EbkEventBus.eventBus == null) {
            initEventBus(null);
        }
        EventBus bus = EbkEventBus.eventBus;
        AppMethodBeat.o(8291);
        return bus;
    }

    /**
     * Passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the first call that builds a bus has any effect; later calls leave it unchanged, so
     * indexes must be supplied before any register or post triggers the lazy build.
     */
    public static void initEventBus(List<SubscriberInfoIndex> subscriberInfoIndex) {
        if (PatchProxy.proxy(new Object[]{subscriberInfoIndex}, null, changeQuickRedirect, true, 1968, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8293);
        try {
            if (EbkEventBus.eventBus == null) {
                // With eventInheritance off, an event reaches only subscribers of its exact class,
                // not those subscribed to a superclass or interface.
                EventBusBuilder builder = EventBus.builder().eventInheritance(false);
                if (subscriberInfoIndex != null) {
                    for (SubscriberInfoIndex sub : subscriberInfoIndex) {
                        // Null entries in the index list are skipped.
                        if (sub != null)
                            builder.addIndex(sub);
                    }
                }
                // Exceptions thrown by subscribers are not rethrown to the posting caller.
                EbkEventBus.eventBus = builder.throwSubscriberException(false).build();
            }
        } catch (Exception e) {
            // If building fails, eventBus stays null and the next getEventBus tries again with no
            // indexes.
            Logger.d(e);
        }
        AppMethodBeat.o(8293);
    }

    public static void register(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 1969, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8295);
        if (target == null) {
            AppMethodBeat.o(8295);
            return;
        }
        try {
            // EventBus throws when an object is registered twice, so an already registered target
            // is left alone; a target with no subscriber methods also throws, and that is logged
            // here.
            if (!getEventBus().isRegistered(target)) {
                getEventBus().register(target);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8295);
    }

    public static void unregister(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 1970, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8297);
        if (target == null) {
            AppMethodBeat.o(8297);
            return;
        }
        try {
            // Unregistering only when registered keeps repeated unregister calls quiet.
            if (getEventBus().isRegistered(target)) {
                getEventBus().unregister(target);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8297);
    }

    public static void post(Object event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 1971, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8300);
        if (event == null) {
            AppMethodBeat.o(8300);
            return;
        }
        // No delay and not forced to the main thread, so subscribers are called on the caller's
        // thread.
        post(getEventBus(), event, false, 0);
        AppMethodBeat.o(8300);
    }

    public static void post(Object event, boolean isUiThread) {
        if (PatchProxy.proxy(new Object[]{event, new Byte(isUiThread ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1972, new Class[]{Object.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8301);
        if (event == null) {
            AppMethodBeat.o(8301);
            return;
        }
        post(getEventBus(), event, isUiThread, 0);
        AppMethodBeat.o(8301);
    }

    public static void postOnUiThread(Object event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 1973, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8302);
        if (event == null) {
            AppMethodBeat.o(8302);
            return;
        }
        // Hands a runnable to EbkThreadHelper.runOnUiThread; inside it, post(event) delivers on
        // that thread through the shared bus.
        EbkThreadHelper.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 1982, new Class[]{Object.class}).isSupported) {
                return;
            }
            EbkEventBus.post(event);
        });
        AppMethodBeat.o(8302);
    }

    /**
     * Unlike the single-argument post, this does not check event itself and relies on the
     * four-argument post to drop nulls.
     */
    public static void post(Object event, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{event, new Long(delayMillis)}, null, changeQuickRedirect, true, 1974, new Class[]{Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8304);
        post(getEventBus(), event, false, delayMillis);
        AppMethodBeat.o(8304);
    }

    /**
     * Same behaviour as post(Object, long).
     */
    public static void postDelayed(Object event, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{event, new Long(delayMillis)}, null, changeQuickRedirect, true, 1975, new Class[]{Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8305);
        post(getEventBus(), event, false, delayMillis);
        AppMethodBeat.o(8305);
    }

    /**
     * Four cases: delay 0 and isUiThread false posts now on this thread; delay 0 and true goes
     * through postOnUiThread, which uses the shared bus from getEventBus rather than bus; delay
     * 500 and true waits 500 ms then posts on the main thread; delay 500 and false waits then
     * posts on the thread that RxJava's delay emits on, by default its computation scheduler.
     */
    public static void post(EventBus bus, Object event, boolean isUiThread, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{bus, event, new Byte(isUiThread ? (byte) 1 : (byte) 0), new Long(delayMillis)}, null, changeQuickRedirect, true, 1976, new Class[]{EventBus.class, Object.class, Boolean.TYPE, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8310);
        if (bus == null || event == null) {
            AppMethodBeat.o(8310);
            return;
        }
        if (delayMillis <= 0) {
            if (isUiThread) {
                postOnUiThread(event);
            } else {
                try {
                    bus.post(event);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        } else {
            if (isUiThread) {
                Observable.just(event).delay(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(sObj -> {
                    if (PatchProxy.proxy(new Object[]{bus, event, sObj}, null, changeQuickRedirect, true, 1981, new Class[]{EventBus.class, Object.class, Object.class}).isSupported) {
                        return;
                    }
                    bus.post(event);
                }, Logger::d);
            } else {
                Observable.just(event).delay(delayMillis, TimeUnit.MILLISECONDS).subscribe(sObj -> {
                    if (PatchProxy.proxy(new Object[]{bus, event, sObj}, null, changeQuickRedirect, true, 1980, new Class[]{EventBus.class, Object.class, Object.class}).isSupported) {
                        return;
                    }
                    bus.post(event);
                }, Logger::d);
            }
        }
        AppMethodBeat.o(8310);
    }

    public static void reloadCurrActivity() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1977, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8312);
        // Takes the current activity from ActivityStack; with none, nothing is posted.
        Activity curr = ActivityStack.Instance().curr();
        if (curr == null) {
            AppMethodBeat.o(8312);
            return;
        }
        try {
            // The reload event carries the activity instance and is delivered on the main thread.
            EbkMessageEventReload eventReload = new EbkMessageEventReload(curr);
            postOnUiThread(eventReload);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8312);
    }

    public static void reLoadServiceBus(Class<?> targetClass) {
        if (PatchProxy.proxy(new Object[]{targetClass}, null, changeQuickRedirect, true, 1978, new Class[]{Class.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8313);
        // A delay of 0 means an immediate post through the main-thread route.
        reLoadServiceBus(targetClass, 0);
        AppMethodBeat.o(8313);
    }

    /**
     * The delay is in milliseconds: 2 waits 2 ms, and 2000 is needed for 2 seconds.
     */
    public static void reLoadServiceBus(Class<?> targetClass, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{targetClass, new Long(delayMillis)}, null, changeQuickRedirect, true, 1979, new Class[]{Class.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8315);
        if (targetClass == null) {
            AppMethodBeat.o(8315);
            return;
        }
        // The event carries the class, not an instance.
        EbkMessageEventReload eventReload = new EbkMessageEventReload(targetClass);

        // isUiThread is always true here, so the reload event is delivered on the main thread,
        // either at once or after the delay.
        post(getEventBus(), eventReload, true, delayMillis);
        AppMethodBeat.o(8315);

    }

}
