package com.ctrip.ubt.protobuf;

/**
 * One key/value pair of a UBT message's map fields (extra data, tags).
 */
public class MapFieldEntry {
    public final String key;
    /**
     * May be null, since toMessage keeps null values as null.
     */
    public final String value;

    public MapFieldEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
