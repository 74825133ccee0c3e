package ctrip.android.httpv2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners of each finished request.
 */
public class CTHTTPEventManager {

    public interface CTHTTPEventListener {
        /** statusCode is -1 when no response came; error is null on success. */
        void onRequestFinish(String url, int statusCode, long costMillis, Throwable error);
    }

    /**
     * Copy-on-write, so a listener can be added while dispatch is iterating without a
     * ConcurrentModificationException.
     */
    private final List<CTHTTPEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(CTHTTPEventListener listener) {
        // Null and already-added listeners are ignored, so each listener is told once per request.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(String url, int statusCode, long costMillis, Throwable error) {
        for (CTHTTPEventListener listener : listeners) {
            try {
                listener.onRequestFinish(url, statusCode, costMillis, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
