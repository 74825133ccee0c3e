package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * A malfunction of a UBT message: its message, the page and view id it happened on, time and extra data.
 */
public class UserMalfunction {
    public String message;
    public String page;
    /**
     * Boxed, so an unset field is null rather than 0.
     */
    public Long pvid;
    public Long ts;
    public List<MapFieldEntry> extra_data;
}
