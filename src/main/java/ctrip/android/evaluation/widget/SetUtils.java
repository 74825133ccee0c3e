package ctrip.android.evaluation.widget;

import app.sets.ImmutableSets;

import java.util.Set;

/**
 * Small set helpers for this package.
 */
public final class SetUtils {

    /**
     * Returns a set containing the two given objects.
     */
    public static Set asSet(Object o1, Object o2) {
        // The two objects are passed to ImmutableSets.fromArray.
        return ImmutableSets.fromArray(new Object[] { o1, o2 });
    }
}
