package ctrip.android.evaluation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an unmodifiable map from entries, keeping their order.
 */
public final class MapBuilder2 {

    private MapBuilder2() {
    }

    /**
     * A repeated key keeps its first position and takes the last value. A null array throws.
     */
    public static Map ofEntries(Map.Entry[] entries) {
        Map map = new LinkedHashMap();
        for (Map.Entry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }
}
