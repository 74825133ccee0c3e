/*
 * Holds one recorded user action as an event type, a key, a value and a sequence number, all set
 * by the caller; ReplayOneTraceBean collects these in its behaviors list.
 */
package ctrip.foundation.collect.app.replay.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 记录用户行为事件数据结构
 */
public class ReplayBehaviorBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public String getKey() {
        return key;
    }

    public int getSequence() {
        return sequence;
    }

    public String getValue() {
        return value;
    }

    private String key;
    private String value;
    /**
     * Defaults to 0 until setSequence runs.
     */
    private int sequence;

    public void setEventType(String newValue) {
        this.eventType = newValue;
    }

    public void setKey(String newValue) {
        this.key = newValue;
    }

    public void setSequence(int newValue) {
        this.sequence = newValue;
    }

    public void setValue(String newValue) {
        this.value = newValue;
    }
}
