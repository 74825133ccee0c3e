/*
 * Builds an unmodifiable set from an array, throwing NullPointerException on a null element and
 * IllegalArgumentException on a repeated one.
 */
package app.sets;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ImmutableSets {
    public static Set fromArray( Object[] elements) {
        HashSet set = new HashSet(elements.length);
        Object[] array = elements;
        int length = elements.length;

        for(int i = 0; i < length; ++i) {
            Object element = array[i];
            // add returns false when an equal element was already added, so {"x", "x"} fails on
            // the second "x".
            if (!set.add(Objects.requireNonNull(element))) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }

        return Collections.unmodifiableSet(set);
    }
}
