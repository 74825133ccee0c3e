package ctrip.business.performance;

import java.util.Map;

/**
 * Added through CTMonitorContext.addEventListener; told of each monitor event with the tags that
 * were sent as its metric.
 */
public interface CTMonitorEventListener {
    /**
     * Each listener gets its own copy of tags, so changes made here reach no other listener.
     */
    void onEvent(String eventName, Map<String, Object> tags);
}
