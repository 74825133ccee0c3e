/*
 * Builds a read-only list of three elements in order; any null throws.
 */
package ctrip.android.evaluation;

import java.util.List;

public final class ListOfThree {

    public static List listOf(Object e1, Object e2, Object e3) {
        return ImmutableListFactory.copyOf(new Object[]{e1, e2, e3});
    }
}
