package com.android.common.utils.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class CollectionUtils {

    /** removes the null elements from the collection in place */
    public static void cleanNull(Collection<?> collection) {
        if (collection != null) {
            // removeIf throws on an unmodifiable collection that holds a null.
            collection.removeIf(item -> item == null);
        }
    }

    /** the list without its null elements (in place); an empty list for null */
    public static <T> List<T> cleanNull4List(List<T> list) {
        if (list == null) {
            // A null input gets a new list, so the caller must use the returned list.
            return new ArrayList<>();
        }
        cleanNull(list);
        return list;
    }

    /** the element at the index, or null when the list is null or the index is out of range */
    public static <T> T get(List<T> list, int index) {
        // A null return cannot be told apart from a null element stored at that index.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
