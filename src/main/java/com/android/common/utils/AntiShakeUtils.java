package com.android.common.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Guards against repeated clicks on the same view.
 */
public class AntiShakeUtils {

    /**
     * Weak keys let a discarded view's entry be dropped, so the map does not hold views alive.
     */
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /** true for a click on the view within intervalMillis of its last accepted click (a null view never counts) */
    public static synchronized boolean isInvalidClick(View view, long intervalMillis) {
        if (view == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(view);
        // A rejected click keeps the old time, so the window runs from the last accepted click.
        // With an interval of 500, clicks at 0, 400 and 600 give accepted, rejected, accepted.
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        LAST_CLICKS.put(view, now);
        return false;
    }
}
