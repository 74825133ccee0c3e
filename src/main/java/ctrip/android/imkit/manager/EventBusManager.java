/*
 * Wraps one process-wide EventBus behind static register, unregister and post calls. The bus is
 * built once, either by init or by the first getEventBus call, which runs init(null). Later init
 * calls change nothing, so subscriber indexes take effect only if init receives them before any
 * register or post. Null subscribers and null events are ignored, and an isRegistered check lets
 * register and unregister be called repeatedly. postOnUiThread defers a post to the UI thread.
 */
package ctrip.android.imkit.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static EventBus eventBus;

    private static EventBus getEventBus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18690,
            new Class[0]);
        if (result.isSupported)
            return (EventBus) result.result;
        AppMethodBeat.i(14428);
        if (eventBus == null)
            init(null);
        EventBus eventBus2 = eventBus;
        AppMethodBeat.o(14428);
        return eventBus2;

    }

    public static void init(List<SubscriberInfoIndex> indexes) {
        if (PatchProxy.proxy(new Object[]{indexes}, null, changeQuickRedirect, true, 18691,
            new Class[]{List.class}).isSupported)
            return;
        AppMethodBeat.i(14431);
        if (eventBus == null) {
            // eventInheritance(false) delivers an event only to subscribers of its exact class,
            // not of its superclasses or interfaces. throwSubscriberException(false) keeps an
            // exception thrown by a subscriber from reaching the code that posted the event.
            EventBusBuilder builder = EventBus.builder().eventInheritance(false);
            if (indexes != null) {
                // Null entries in the list are skipped. A null list builds a bus with no index,
                // which then finds subscriber methods by reflection.
                for (SubscriberInfoIndex each : indexes) {
                    if (each != null)
                        builder.addIndex(each);
                }
            }
            eventBus = builder.throwSubscriberException(false).build();
        }
        AppMethodBeat.o(14431);
    }

    public static void register(Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, null, changeQuickRedirect, true, 18692,
            new Class[]{Object.class}).isSupported)
            return;
        AppMethodBeat.i(14433);
        if (subscriber == null)
            AppMethodBeat.o(14433);
        else {
            try {
                // The isRegistered check avoids the EventBusException that EventBus raises when
                // the same object registers twice. Any other exception, such as one for a
                // subscriber with no @Subscribe methods, is logged and dropped.
                if (!getEventBus().isRegistered(subscriber)) {
                    getEventBus().register(subscriber);
                }
            } catch (Exception e) {
                LogUtil.e("EventBus register error", e);
            }
            AppMethodBeat.o(14433);
        }
    }

    public static void unregister(Object subscriber) {
        if (PatchProxy.proxy(new Object[]{subscriber}, null, changeQuickRedirect, true, 18693,
            new Class[]{Object.class}).isSupported)
            return;
        AppMethodBeat.i(14434);
        if (subscriber == null)
            AppMethodBeat.o(14434);
        else {
            // Unregistering an object that was never registered does nothing here. Unlike
            // register, this method does not catch exceptions.
            if (getEventBus().isRegistered(subscriber)) {
                getEventBus().unregister(subscriber);
            }
            AppMethodBeat.o(14434);
        }
    }

    public static void postOnUiThread(final Object event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 18694,
            new Class[]{Object.class}).isSupported)
            return;
        AppMethodBeat.i(14435);
        if (event == null)
            AppMethodBeat.o(14435);
        else {
            // The runnable captures the event and posts it later from the UI thread, so
            // subscribers using the POSTING thread mode run on the UI thread. The caller returns
            // before delivery happens.
            ThreadUtils.runOnUiThread(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18696,
                        new Class[0]).isSupported)
                        return;
                    AppMethodBeat.i(14427);
                    post(event);
                    AppMethodBeat.o(14427);
                }
            });
            AppMethodBeat.o(14435);
        }
    }

    public static void post(Object event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 18695,
            new Class[]{Object.class}).isSupported)
            return;
        AppMethodBeat.i(14436);
        if (event == null)
            AppMethodBeat.o(14436);
        else {
            getEventBus().post(event);
            AppMethodBeat.o(14436);
        }
    }

}
