package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * A page view of a UBT message: the page, its view id, time and extra data.
 */
public class UserPV {
    public String page;
    /**
     * The id of the page view itself, widened from the agent's int counter.
     */
    public Long pvid;
    public Long ts;
    public List<MapFieldEntry> extra_data;
}
