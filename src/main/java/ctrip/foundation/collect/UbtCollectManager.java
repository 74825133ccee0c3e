package ctrip.foundation.collect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands collected interaction events to the registered listeners.
 */
public class UbtCollectManager {

    private static final UbtCollectManager instance = new UbtCollectManager();

    /**
     * Copy-on-write, so registering during a dispatch does not disturb the running loop.
     */
    private final List<UbtCollectEventListener> listeners = new CopyOnWriteArrayList<>();

    public static UbtCollectManager getInstance() {
        return instance;
    }

    public void registerEventListener(UbtCollectEventListener listener) {
        // Null and duplicate listeners are ignored; there is no way to unregister.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void emitEvent(UbtCollectEvent event) {
        if (event == null) {
            return;
        }
        for (UbtCollectEventListener listener : listeners) {
            // A failing listener is logged and skipped so the rest still get the event.
            try {
                listener.onEvent(event);
            } catch (Exception e) {
                UbtCollectUtils.log("listener error: " + e);
            }
        }
    }
}
