/*
 * Builds a read-only list of two elements; either null throws.
 */
package ctrip.android.evaluation;

import java.util.List;

public final class ListOfTwo {

    public static List listOf(Object e1, Object e2) {
        return ImmutableListFactory.copyOf(new Object[]{e1, e2});
    }
}
