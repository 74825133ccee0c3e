package com.android.common.lang;

/**
 * Array helpers.
 */
public class ArrayUtils {

    /** the first index of the value in the array (equals, nulls allowed), or -1 */
    public static int indexOf(Object[] array, Object value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            // The value's equals is called, not the element's, so null elements never throw.
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
