/*
 * Copies an array into a read-only list, rejecting null elements.
 */
package ctrip.android.evaluation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListFactory {

    public static List copyOf(Object[] elements) {
        List copy = new ArrayList(elements.length);
        for (Object e : elements) {
            // A null element throws NullPointerException before any list is returned.
            Objects.requireNonNull(e);
            copy.add(e);
        }
        return Collections.unmodifiableList(copy);
    }
}
