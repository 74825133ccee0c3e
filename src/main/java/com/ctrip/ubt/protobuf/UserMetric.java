package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * A metric (or monitor) of a UBT message: its name and value, the page and view id it was sent on, time and tags.
 */
public class UserMetric {
    public String metric_name;
    /**
     * toMessage sets 0 when the value sent isn't a Number.
     */
    public Double metric_value;
    public String page;
    public Long pvid;
    public Long ts;
    public List<MapFieldEntry> tags;
}
