/*
 * Packages one call to the static L10nPrivate.dispatchEntityQuery as a Runnable, holding the five
 * values that call needs so it can run on whatever thread executes the task.
 */
package com.ctrip.ibu.shark.baseplugin.method;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class L10nPrivateTask implements Runnable {

    public final L10nPrivate owner;
    public final Map callbackMap;
    public final AtomicInteger indexer;
    public final ConcurrentLinkedQueue tasks;
    public final CountDownLatch latch;

    /**
     * Keeps the given references as they are, so the task works on the same map, counter, queue
     * and latch objects its creator holds.
     */
    public L10nPrivateTask(L10nPrivate owner, Map callbackMap, AtomicInteger indexer,
                    ConcurrentLinkedQueue tasks, CountDownLatch latch) {
        this.owner = owner;
        this.callbackMap = callbackMap;
        this.indexer = indexer;
        this.tasks = tasks;
        this.latch = latch;
    }

    @Override
    public final void run() {
        L10nPrivate.dispatchEntityQuery(owner, callbackMap, indexer, tasks, latch);
    }

}
