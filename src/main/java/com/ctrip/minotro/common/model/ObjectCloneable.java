package com.ctrip.minotro.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models that copy themselves: clone is the shallow Object copy, made public.
 */
public class ObjectCloneable implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow: lists and objects held in fields are shared between the copy and
        // the original.
        return super.clone();
    }

    /**
     * A new list holding a clone of each element; an element that cannot be cloned is left out.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ObjectCloneable> ArrayList<T> cloneList(List<T> list) {
        ArrayList<T> copy = new ArrayList<>();
        if (list == null) {
            // A null list gives an empty list, never null.
            return copy;
        }
        for (T item : list) {
            try {
                // Null elements stay null and keep their places. An uncloneable element is
                // dropped, so later elements shift down one place.
                copy.add(item == null ? null : (T) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }
}
