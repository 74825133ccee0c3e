package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * A trace of a UBT message: its code, the page and view id it was sent on, time and extra data.
 */
public class UserTrace {
    /**
     * The key given to trace or debugTrace.
     */
    public String trace_code;
    public String page;
    public Long pvid;
    public Long ts;
    public List<MapFieldEntry> extra_data;
}
