package com.ctrip.apm.uiwatch;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch entries of the live pages, by the Activity's hash code.
 */
public class WatchEntryCollector {
    private final ConcurrentHashMap<Integer, WatchEntry> entries = new ConcurrentHashMap<>();

    public WatchEntry get(int activityHashCode) {
        return entries.get(activityHashCode);
    }

    /**
     * A null entry is ignored, because ConcurrentHashMap cannot store null values.
     */
    public void put(int activityHashCode, WatchEntry entry) {
        if (entry != null) {
            entries.put(activityHashCode, entry);
        }
    }

    /**
     * Takes a boxed key, so a null key returns null instead of throwing.
     */
    public WatchEntry remove(Integer activityHashCode) {
        return activityHashCode == null ? null : entries.remove(activityHashCode);
    }
}
