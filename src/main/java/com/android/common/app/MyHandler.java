/*
 * Handler that holds its Context only through a weak reference, so queued messages don't keep that
 * Context reachable. Subclasses read contextRfc.get() and must handle null once it has been
 * collected.
 */
package com.android.common.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
    protected final WeakReference<Context> contextRfc;

    /**
     * Without a Looper argument the handler binds to the calling thread's Looper, which must
     * already exist.
     */
    public MyHandler(@NonNull Context context) {
        contextRfc = new WeakReference<>(context);
    }

    public MyHandler(@NonNull Context context, Callback callback) {
        super(callback);
        contextRfc = new WeakReference<>(context);
    }

    public MyHandler(@NonNull Context context, Looper looper) {
        super(looper);
        contextRfc = new WeakReference<>(context);
    }

    public MyHandler(@NonNull Context context, Looper looper, Callback callback) {
        super(looper, callback);
        contextRfc = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
