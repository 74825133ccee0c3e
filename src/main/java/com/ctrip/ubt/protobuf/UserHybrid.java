package com.ctrip.ubt.protobuf;

/**
 * A log sent by a hybrid (web) page: its common part and data, the page and view id, time.
 */
public class UserHybrid {
    public String common;
    public String data;
    public String page;
    /**
     * Boxed, so an unset field is null rather than 0.
     */
    public Long pvid;
    public Long ts;
}
