/*
 * Periodic ticker built on RxJava. Each start creates a published Observable.interval in seconds
 * and connects it, and the Disposable from connect() is kept as the running state. Each tick goes
 * to onTick. onTick drops the tick while paused or without a callback, and otherwise calls
 * ICallback.onElapsed with the tick index, either on the timer thread or re-posted to the Android
 * main thread. pause and resume only gate delivery; stop disposes the timer, and restart or
 * startIfNotRunning builds a fresh one whose count begins at 0.
 */
package com.ctrip.minotro.aphone.service;

import androidx.annotation.Size;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.TimeUnit;

public class EbkStopwatch {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When null, every tick is silently dropped.
     */
    private ICallback callback;

    /**
     * Seconds before the first tick, which carries value 0.
     */
    private long initialDelay;

    /**
     * Seconds between ticks after the first.
     */
    private long period;

    /**
     * Read on every tick, so setPostToMainThread takes effect from the next tick.
     */
    private boolean postToMainThread;

    /**
     * While true, ticks are discarded but the interval keeps counting.
     */
    private boolean paused;

    /**
     * Result of connect(). Null once stop() runs, and before the first start.
     */
    private Disposable subscription;

    public EbkStopwatch(@Size(min = 0L, value = 0L) long initialDelay, @Size(min = 1L, value = 1L) long period, final ICallback callback) {
        this(initialDelay, period, false, callback);
    }

    public EbkStopwatch(@Size(min = 0L, value = 0L) long initialDelay, @Size(min = 1L, value = 1L) long period,
                        boolean postToMainThread, final ICallback callback) {
        this.period = period;
        this.callback = callback;
        this.initialDelay = initialDelay;
        this.postToMainThread = postToMainThread;
    }

    /**
     * Leaves the timer running. With period 1, ticks 0–3 delivered, then a pause of two seconds,
     * ticks 4 and 5 are dropped and the next callback gets 6.
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * Safe to call repeatedly or before any start. It disposes the connection, which halts the
     * shared interval.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9416, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (this.subscription == null) {
            return;
        }
        if (!this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        this.subscription = null;
    }

    /**
     * Works whether or not a timer is running. The new timer begins at 0 again after initialDelay.
     */
    public void restart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9415, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        this.stop();
        this.startTimer();
    }

    public void resume() {
        if (!this.paused) {
            return;
        }
        this.paused = false;
    }

    /**
     * 开始计数
     */
    public void startIfNotRunning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (this.isRunning()) {
            return;
        }
        this.startTimer();
    }

    public void setPostToMainThread(boolean post) {
        this.postToMainThread = post;
    }

    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9418, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Paused timers still count as running.
            return this.subscription != null && !this.subscription.isDisposed();
        }
    }


    private ConnectableObservable<Long> createObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0],
                ConnectableObservable.class);
        if (result.isSupported) {
            return (ConnectableObservable) result.result;
        } else {
            // publish() makes a hot source that emits nothing until connect(). Ticks are 0, 1, 2,
            // … at initialDelay, initialDelay+period, and so on.
            return Observable.interval(this.initialDelay, this.period, TimeUnit.SECONDS).publish();
        }
    }

    private void onTick(Long value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 9421, new Class[]{Long.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (this.callback == null) {
            return;
        }
        if (this.paused) {
            return;
        }
        // Without posting, the callback runs on the scheduler thread that Observable.interval
        // emits on.
        if (!this.postToMainThread) {
            this.callback.onElapsed(value);
        } else {
            // Re-posts the single tick value to the main thread. Errors there go to Logger.d
            // instead of being thrown.
            Observable.just(value).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mainThreadValue -> onTickMainThread(value, mainThreadValue),
                            Logger::d);
        }
    }

    /**
     * mainThreadValue equals value, and only value is forwarded. The callback was null-checked in
     * onTick before the hop.
     */
    private void onTickMainThread(Long value, Long mainThreadValue) throws Exception {
        if (PatchProxy.proxy(new Object[]{value, mainThreadValue}, this, changeQuickRedirect, false, 9422,
                new Class[]{Long.class, Long.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onElapsed(value);
    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Both subscriptions are attached before connect(), so neither misses the first tick.
        // Disposing the connect() result stops emission to both.
        ConnectableObservable<Long> connectableObservable = this.createObservable();
        connectableObservable.subscribe(this::onTick);
        connectableObservable.subscribe();
        this.subscription = connectableObservable.connect();
    }

    /**
     * Ignores the paused flag: a running but paused timer is stopped, not resumed.
     */
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9417, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }

        if (!this.isRunning()) {
            this.startIfNotRunning();
        } else {
            this.stop();
        }
    }


    /**
     * Receives the tick index. That matches elapsed seconds only when initialDelay is 0 and period
     * is 1.
     */
    public interface ICallback {
        void onElapsed(long seconds);
    }
}
