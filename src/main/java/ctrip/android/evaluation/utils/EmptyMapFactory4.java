/*
 * Ignores all four arguments and returns MapBuilder2.ofEntries called with an empty entry array.
 */
package ctrip.android.evaluation.utils;

import ctrip.android.evaluation.MapBuilder2;

import java.util.Map;

public final class EmptyMapFactory4 {
    public static Map createEmptyMap(Object k1, Object v1, Object k2, Object v2) {
        return MapBuilder2.ofEntries(new Map.Entry[]{});
    }
}
