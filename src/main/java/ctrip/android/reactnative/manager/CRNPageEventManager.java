package ctrip.android.reactnative.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.ProguardKeep;

/**
 * Tells the listeners when a CRN page has mounted (with its first render time) and when it is about
 * to unmount; the page reports both through the Page plugin.
 */
public class CRNPageEventManager {

    /** What a page reports about itself; filled from the page's parameters by name. */
    @ProguardKeep
    public static class CRNPageInfo {
        public String firstRenderTime;
    }

    /** Told of the pages' mount and unmount. */
    public interface CRNPageEventListener {
        void onCRNPageDidMount(CRNPageInfo pageInfo);

        void onCRNPageWillUnmount(CRNPageInfo pageInfo);
    }

    private static final CRNPageEventManager instance = new CRNPageEventManager();

    /**
     * A copy-on-write list lets a listener add or remove listeners while it is being notified;
     * each loop runs over the list as it stood when the loop began.
     */
    private final List<CRNPageEventListener> listeners = new CopyOnWriteArrayList<>();

    public static CRNPageEventManager INSTANCE() {
        return instance;
    }

    /**
     * Null and already-registered listeners are skipped, so each listener is told of an event only
     * once.
     */
    public void addListener(CRNPageEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CRNPageEventListener listener) {
        listeners.remove(listener);
    }

    public void notifyCRNPageDidMount(CRNPageInfo pageInfo) {
        for (CRNPageEventListener listener : listeners) {
            listener.onCRNPageDidMount(pageInfo);
        }
    }

    public void notifyCRNPageWillUnmount(CRNPageInfo pageInfo) {
        for (CRNPageEventListener listener : listeners) {
            listener.onCRNPageWillUnmount(pageInfo);
        }
    }
}
