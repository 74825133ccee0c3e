/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a value one thread sets and another waits for.
 */
package com.facebook.react.common.futures;

import java.util.concurrent.CountDownLatch;

public class SimpleSettableFuture<T> {
    private final CountDownLatch mReadyLatch = new CountDownLatch(1);
    private T mResult;

    public void set(T result) {
        checkNotSet();
        mResult = result;
        mReadyLatch.countDown();
    }

    /** Waits for the value; an interrupt comes back as a RuntimeException. */
    public T getOrThrow() {
        try {
            mReadyLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return mResult;
    }

    private void checkNotSet() {
        if (mReadyLatch.getCount() == 0) {
            throw new RuntimeException("Result has already been set!");
        }
    }
}
