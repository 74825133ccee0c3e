package ctrip.foundation.collect.app.replay.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 记录用户行为事件数据结构
 */
public class ReplayBehaviorBean {
    /**
     * One user behavior event inside a trace. The sequence orders behaviors within that trace.
     */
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
    private int sequence;

    public void setEventType(String str) {
        this.eventType = str;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setSequence(int i) {
        this.sequence = i;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
