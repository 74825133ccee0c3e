/*
 * Wraps one element in a read-only list; null throws.
 */
package ctrip.android.evaluation;

import java.util.List;

public final class ListOfOne {

    public static List listOf(Object e) {
        return ImmutableListFactory.copyOf(new Object[]{e});
    }
}
