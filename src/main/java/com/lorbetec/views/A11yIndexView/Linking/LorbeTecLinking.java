package com.lorbetec.views.A11yIndexView.Linking;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps, for each order key, the views linked at their indexes, and chains their accessibility traversal in index
 * order: each view is read after the one with the next lower index. The chain is rebuilt whenever a view is added,
 * moved or removed.
 */
public class LorbeTecLinking {

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * partly built instance.
     */
    private static volatile LorbeTecLinking instance;

    /**
     * Each TreeMap keeps its indexes sorted, so relink walks the views in ascending index order. A
     * second view put at the same index replaces the first.
     */
    private final Map<String, TreeMap<Integer, View>> orders = new HashMap<>();

    private LorbeTecLinking() {
    }

    public static LorbeTecLinking getInstance() {
        if (instance == null) {
            synchronized (LorbeTecLinking.class) {
                if (instance == null) {
                    instance = new LorbeTecLinking();
                }
            }
        }
        return instance;
    }

    public synchronized void addLinkedView(View view, String orderKey, int index) {
        TreeMap<Integer, View> order = orders.get(orderKey);
        if (order == null) {
            order = new TreeMap<>();
            orders.put(orderKey, order);
        }
        // A view already at this index is replaced by the new one.
        order.put(index, view);
        relink(order);
    }

    /**
     * Moves the view to a new index under the key.
     */
    public synchronized void updateLinkedView(View view, String orderKey, int index) {
        TreeMap<Integer, View> order = orders.get(orderKey);
        if (order != null) {
            // Removes the first entry holding this view, so the view is not chained twice under
            // the key once it is added at its new index.
            order.values().remove(view);
        }
        addLinkedView(view, orderKey, index);
    }

    public synchronized void removeLinkedView(String orderKey, int index) {
        TreeMap<Integer, View> order = orders.get(orderKey);
        if (order == null) {
            return;
        }
        View removed = order.remove(index);
        if (removed != null) {
            // The removed view no longer follows any view in the traversal.
            removed.setAccessibilityTraversalAfter(View.NO_ID);
        }
        if (order.isEmpty()) {
            // Empty orders are dropped, so the map never keeps a key without views.
            orders.remove(orderKey);
        } else {
            relink(order);
        }
    }

    private static void relink(TreeMap<Integer, View> order) {
        View previous = null;
        for (View view : order.values()) {
            // The traversal link names its predecessor by id, so each view needs one. An id is
            // generated only for a view that has none.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            // The lowest index starts the chain with NO_ID.
            view.setAccessibilityTraversalAfter(previous == null ? View.NO_ID : previous.getId());
            previous = view;
        }
    }
}
