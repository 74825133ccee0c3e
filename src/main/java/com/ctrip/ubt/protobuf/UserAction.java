package com.ctrip.ubt.protobuf;

import java.util.List;

/**
 * An action of a UBT message: its code, the page and view id it was sent on, time and extra data.
 */
public class UserAction {
    public String action_code;
    public String page;
    /**
     * Boxed, so an unset field is null rather than 0.
     */
    public Long pvid;
    public Long ts;
    public List<MapFieldEntry> extra_data;
}
