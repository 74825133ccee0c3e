/*
 * Static facade over the event helper held by CTIMHelperHolder, covering event-bus registration
 * and posting as well as React Native event registration and sending. Each method fetches the
 * helper from the holder at call time and forwards its arguments unchanged. The class keeps no
 * state of its own, so whatever helper the holder returns at that moment receives the call. Each
 * method first asks PatchProxy whether a Robust patch handles it and returns early if so;
 * registerRNEvent then returns the patched result instead.
 */
package ctrip.android.imlib.sdk.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMRNEventCallback;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import org.json.JSONObject;

/**
 * EventBus注册，发送RN的事件
 */
public class EventBusManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register(Object registerObj) {
        if (PatchProxy.proxy(new Object[]{registerObj}, null, changeQuickRedirect, true, 20683, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13944);
        CTIMHelperHolder.getEventHelper().register(registerObj);
        AppMethodBeat.o(13944);
    }

    public static void unregister(Object registerObj) {
        if (PatchProxy.proxy(new Object[]{registerObj}, null, changeQuickRedirect, true, 20684, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13945);
        CTIMHelperHolder.getEventHelper().unregister(registerObj);
        AppMethodBeat.o(13945);
    }

    /**
     * UI-thread delivery is left to the helper's postOnUiThread; this class does no thread
     * switching itself.
     */
    public static void postOnUiThread(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 20685, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13947);
        CTIMHelperHolder.getEventHelper().postOnUiThread(data);
        AppMethodBeat.o(13947);
    }

    /**
     * Uses the helper's plain post path; postOnUiThread and postOnUIDelay are the variants that
     * target the UI thread.
     */
    public static void post(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 20686, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13948);
        CTIMHelperHolder.getEventHelper().post(data);
        AppMethodBeat.o(13948);
    }

    /**
     * Schedules a Runnable through ThreadUtils with the given delay. When it runs, it calls the
     * helper's plain post, not postOnUiThread. The helper is fetched only at run time, not at
     * scheduling time, and data is final so the Runnable can capture it.
     */
    public static void postOnUIDelay(final Object data, long delay) {
        if (PatchProxy.proxy(new Object[]{data, new Long(delay)}, null, changeQuickRedirect, true, 20687, new Class[]{Object.class, Long.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13949);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20692, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(13943);
                CTIMHelperHolder.getEventHelper().post(data);
                AppMethodBeat.o(13943);
            }
        }, delay);
        AppMethodBeat.o(13949);
    }

    /**
     * Returns the helper's boolean for this registration, so callers learn whether the helper
     * accepted it.
     */
    public static boolean registerRNEvent(Object registerObj, String event, CTIMRNEventCallback ctrnEventCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{registerObj, event, ctrnEventCallback}, null, changeQuickRedirect, true, 20688, new Class[]{Object.class, String.class, CTIMRNEventCallback.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(13950);
        boolean registerRNEvent = CTIMHelperHolder.getEventHelper().registerRNEvent(registerObj, event, ctrnEventCallback);
        AppMethodBeat.o(13950);
        return registerRNEvent;
    }

    /**
     * Removes the callback for one event name only; unregisterALLRNEvent removes every event
     * registered for the object.
     */
    public static void unregisterRNEvent(Object registerObj, String event) {
        if (PatchProxy.proxy(new Object[]{registerObj, event}, null, changeQuickRedirect, true, 20689, new Class[]{Object.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13951);
        CTIMHelperHolder.getEventHelper().unregisterRNEvent(registerObj, event);
        AppMethodBeat.o(13951);
    }

    public static void unregisterALLRNEvent(Object registerObj) {
        if (PatchProxy.proxy(new Object[]{registerObj}, null, changeQuickRedirect, true, 20690, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13953);
        CTIMHelperHolder.getEventHelper().unregisterALLRNEvent(registerObj);
        AppMethodBeat.o(13953);
    }

    /**
     * Forwards the event name and JSON payload to the helper, which sends them on to React Native.
     */
    public static void sendRNEventMessage(String event, JSONObject data) {
        if (PatchProxy.proxy(new Object[]{event, data}, null, changeQuickRedirect, true, 20691, new Class[]{String.class, JSONObject.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13954);
        CTIMHelperHolder.getEventHelper().sendRNEventMsg(event, data);
        AppMethodBeat.o(13954);
    }
}
