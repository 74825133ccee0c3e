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

/**
 * Static wrapper around one lazily built EventBus; every public call ignores null input and logs
 * exceptions instead of throwing.
 */
public class EbkEventBus {
    private static EventBus eventBus;
    public static final String EVENT_MSG_TAG_RELOAD = "EbkEventMessageReloadService";

    private static EventBus getEventBus() {
        // Each method first offers itself to PatchProxy; when a patch handles the call, the body
        // below is skipped entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1967, new Class[0]);
        if (result.isSupported) {
            return (EventBus) result.result;
        }
        AppMethodBeat.i(8291);
        // Built lazily with no index, so a later initEventBus call that passes indexes changes
        // nothing once this has run.
        if (EbkEventBus.eventBus == null) {
            initEventBus(null);
        }
        EventBus eventBus = EbkEventBus.eventBus;
        AppMethodBeat.o(8291);
        return eventBus;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initEventBus(List<SubscriberInfoIndex> subscriberInfoIndex) {
        if (PatchProxy.proxy(new Object[]{subscriberInfoIndex}, null, changeQuickRedirect, true, 1968, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8293);
        try {
            // Only the first successful build counts; later calls are no-ops and their index lists
            // are ignored.
            if (EbkEventBus.eventBus == null) {
                // With inheritance off, a post reaches only subscribers of the event's exact
                // class, not those of its superclasses.
                EventBusBuilder eventBusB = EventBus.builder().eventInheritance(false);
                if (subscriberInfoIndex != null) {
                    for (SubscriberInfoIndex sub : subscriberInfoIndex) {
                        // Null entries are skipped so one missing index does not stop the bus from
                        // being built.
                        if (sub != null)
                            eventBusB.addIndex(sub);
                    }
                }
                // Subscriber exceptions are logged by the bus rather than rethrown to the caller
                // of post.
                EbkEventBus.eventBus = eventBusB.throwSubscriberException(false).build();
            }
        } catch (Exception e) {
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
            // Registering the same object twice makes EventBus throw, so registration only happens
            // when the object is not already registered.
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
            // Unregistering an object that was never registered is skipped, so calling this twice
            // is harmless.
            if (getEventBus().isRegistered(target)) {
                getEventBus().unregister(target);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8297);
    }

    public static void post(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 1971, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8300);
        if (obj == null) {
            AppMethodBeat.o(8300);
            return;
        }
        post(getEventBus(), obj, false, 0);
        AppMethodBeat.o(8300);
    }

    public static void post(Object obj, boolean isUiThread) {
        if (PatchProxy.proxy(new Object[]{obj, new Byte(isUiThread ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1972, new Class[]{Object.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8301);
        if (obj == null) {
            AppMethodBeat.o(8301);
            return;
        }
        post(getEventBus(), obj, isUiThread, 0);
        AppMethodBeat.o(8301);
    }

    public static void postOnUiThread(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 1973, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8302);
        if (obj == null) {
            AppMethodBeat.o(8302);
            return;
        }
        // Posting is moved to the main thread, so subscribers run there even when this is called
        // from a background thread.
        EbkThreadHelper.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 1982, new Class[]{Object.class}).isSupported) {
                return;
            }
            EbkEventBus.post(obj);
        });
        AppMethodBeat.o(8302);
    }

    public static void post(Object obj, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{obj, new Long(delayMillis)}, null, changeQuickRedirect, true, 1974, new Class[]{Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8304);
        // No null check here, but the four-argument post rejects a null event anyway.
        post(getEventBus(), obj, false, delayMillis);
        AppMethodBeat.o(8304);
    }

    public static void postDelayed(Object obj, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{obj, new Long(delayMillis)}, null, changeQuickRedirect, true, 1975, new Class[]{Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8305);
        post(getEventBus(), obj, false, delayMillis);
        AppMethodBeat.o(8305);
    }

    public static void post(EventBus mEventBus, Object obj, boolean isUiThread, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{mEventBus, obj, new Byte(isUiThread ? (byte) 1 : (byte) 0), new Long(delayMillis)}, null, changeQuickRedirect, true, 1976, new Class[]{EventBus.class, Object.class, Boolean.TYPE, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8310);
        if (mEventBus == null || obj == null) {
            AppMethodBeat.o(8310);
            return;
        }
        // Zero or negative delay posts at once; a positive delay goes through an Rx timer.
        if (delayMillis <= 0) {
            if (isUiThread) {
                postOnUiThread(obj);
            } else {
                try {
                    mEventBus.post(obj);
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        } else {
            if (isUiThread) {
                // After the delay, observeOn moves delivery to the main thread; errors go to the
                // logger instead of crashing.
                Observable.just(obj).delay(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(sObj -> {
                    if (PatchProxy.proxy(new Object[]{mEventBus, obj, sObj}, null, changeQuickRedirect, true, 1981, new Class[]{EventBus.class, Object.class, Object.class}).isSupported) {
                        return;
                    }
                    mEventBus.post(obj);
                }, Logger::d);
            } else {
                // Without observeOn, the post runs on the Rx computation thread that fires the
                // delay.
                Observable.just(obj).delay(delayMillis, TimeUnit.MILLISECONDS).subscribe(sObj -> {
                    if (PatchProxy.proxy(new Object[]{mEventBus, obj, sObj}, null, changeQuickRedirect, true, 1980, new Class[]{EventBus.class, Object.class, Object.class}).isSupported) {
                        return;
                    }
                    mEventBus.post(obj);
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
        // Having no current activity is normal, for example while in the background, so this
        // simply returns.
        Activity curr = ActivityStack.Instance().curr();
        if (curr == null) {
            AppMethodBeat.o(8312);
            return;
        }
        try {
            EbkMessageEventReload eventReload = new EbkMessageEventReload(curr);
            postOnUiThread(eventReload);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(8312);
    }

    public static void reLoadServiceBus(Class<?> mClaz) {
        if (PatchProxy.proxy(new Object[]{mClaz}, null, changeQuickRedirect, true, 1978, new Class[]{Class.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8313);
        reLoadServiceBus(mClaz, 0);
        AppMethodBeat.o(8313);
    }

    /**
     * Despite the parameter name, the value is passed on as milliseconds: 2 waits 2 ms, and 2000
     * is needed for 2 seconds.
     */
    public static void reLoadServiceBus(Class<?> mClaz, long delaySeconds) {
        if (PatchProxy.proxy(new Object[]{mClaz, new Long(delaySeconds)}, null, changeQuickRedirect, true, 1979, new Class[]{Class.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8315);
        if (mClaz == null) {
            AppMethodBeat.o(8315);
            return;
        }
        EbkMessageEventReload eventReload = new EbkMessageEventReload(mClaz);

        // Always posted as a main-thread delivery, delayed or not.
        post(getEventBus(), eventReload, true, delaySeconds);
        AppMethodBeat.o(8315);

    }

}
