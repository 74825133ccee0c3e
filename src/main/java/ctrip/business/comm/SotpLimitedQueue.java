/*
 * Keeps only the newest limit elements, dropping the oldest from the head on each add, and renders
 * the contents as a bracket-free comma-separated string.
 */
package ctrip.business.comm;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * 限制长度的队列，超出长度时移除最早的元素
 */
public class SotpLimitedQueue<E> extends LinkedList<E> {
    private static final long serialVersionUID = 1L;

    public SotpLimitedQueue(int limit) {
        this.limit = limit;
    }

    private int limit;

    @Override
    public synchronized boolean add(E o) {
        super.add(o);
        // With limit 3 holding a,b,c, adding d removes a; a limit of 0 leaves the queue empty
        // after every add.
        while (size() > limit) {
            super.remove();
        }
        return true;
    }

    public String getQueueString() {
        String sotpInfo = "";
        try {
            sotpInfo = toString();
            if (!TextUtils.isEmpty(sotpInfo)) {
                // Strips the brackets from toString, so "[a, b]" becomes "a, b" and an empty queue
                // gives "".
                sotpInfo = sotpInfo.substring(1, sotpInfo.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sotpInfo;
    }
}
