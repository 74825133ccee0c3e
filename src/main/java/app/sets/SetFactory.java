/*
 * Wraps two values in an unmodifiable set; a null value or two equal values throw.
 */
package app.sets;

import java.util.Set;

public final class SetFactory {
    public static Set of(Object first, Object second) {
        return ImmutableSets.fromArray(new Object[]{first, second});
    }

}
