package ctrip.foundation.collect;

/**
 * Hears every collected interaction event.
 */
public interface UbtCollectEventListener {
    /**
     * Called on the thread that emits, main or background; an exception thrown here is logged and
     * the remaining listeners still run.
     */
    void onEvent(UbtCollectEvent event);
}
