package com.ctrip.infosec.firewall.v2.sdk.domain;

/**
 * How often a rule fired since lastTime.
 */
public class TickCount {

    /**
     * No setter exists, so only the count changes after construction.
     */
    private long lastTime;
    private int count;

    public TickCount(long lastTime, int count) {
        this.lastTime = lastTime;
        this.count = count;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only the count moves. A new start time needs a new TickCount.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
