/*
 * Builds a map from zero entries; both arguments are never read.
 */
package ctrip.android.evaluation;

import java.util.Map;

public final class EmptyMapFactory {

    public static Map emptyMap(Object ignored1, Object ignored2) {
        return ImmutableMapFactory.ofEntries(new Map.Entry[0]);
    }
}
