/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a value one thread sets and another waits for.
 */
package com.facebook.react.common.futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class SimpleSettableFuture<T> {
    private final CountDownLatch mReadyLatch = new CountDownLatch(1);
    private T mResult;
    private Exception mException;

    public void set(T result) {
        checkNotSet();
        mResult = result;
        mReadyLatch.countDown();
    }

    public void setException(Exception exception) {
        checkNotSet();
        mException = exception;
        mReadyLatch.countDown();
    }

    public boolean isDone() {
        return mReadyLatch.getCount() == 0;
    }

    public T get() throws InterruptedException, ExecutionException {
        mReadyLatch.await();
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    /** Waits for the value; a failure or an interrupt comes back as a RuntimeException. */
    public T getOrThrow() {
        try {
            return get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private void checkNotSet() {
        if (mReadyLatch.getCount() == 0) {
            throw new RuntimeException("Result has already been set!");
        }
    }
}
