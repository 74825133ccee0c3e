package com.ctrip.ubt.protobuf;

/**
 * An exposure of a UBT message: its key and data, the page and view id, time.
 */
public class UserExposure {
    public String key;
    /**
     * Here the data is one string, not a list of entries.
     */
    public String data;
    public String page;
    public Long pvid;
    public Long ts;
}
