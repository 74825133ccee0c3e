package ctrip.foundation.ubt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands data the foundation libraries collect (mobile configs, AB tests, view-tree events) to the
 * registered consumers (the behaviour-replay collector).
 */
public class CollectFoundationDataManager {

    public static final CollectFoundationDataManager INSTANCE = new CollectFoundationDataManager();

    /** A view tree was rebuilt: "node" holds a WeakReference to its root. */
    public static final Map<String, Object> COLLECT_REBUILD_TREE_MAP = typeMap("rebuildTree");

    /** A view got its refer config: "node" (WeakReference), "oid", "isPage". */
    public static final Map<String, Object> COLLECT_REFER_CONFIG = typeMap("referConfig");

    public interface Consumer {
        void accept(Map<String, ?> map);
    }

    /**
     * Copy-on-write, so a registration during a dispatch neither throws nor changes the loop in
     * progress.
     */
    private static final List<Consumer> consumers = new CopyOnWriteArrayList<>();

    /**
     * Unmodifiable, so a consumer cannot change the shared constants for everyone else.
     */
    private static Map<String, Object> typeMap(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        return Collections.unmodifiableMap(map);
    }

    public static void registerConsumer(Consumer consumer) {
        // A consumer already in the list, by equals, is not added again.
        if (consumer != null && !consumers.contains(consumer)) {
            consumers.add(consumer);
        }
    }

    /**
     * Consumers run on the caller's thread in registration order; one that throws stops the rest.
     */
    public void accept(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        for (Consumer consumer : consumers) {
            consumer.accept(map);
        }
    }
}
