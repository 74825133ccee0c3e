package com.android.common.app.rx.bus.event;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The thread an @EbkSubscribe method of the rx bus runs on.
 */
public enum EbkEventThread {
    /** the main (UI) thread */
    MAIN_THREAD,
    /** a new thread for each event */
    NEW_THREAD,
    /** the I/O pool */
    IO,
    /** the computation pool */
    COMPUTATION,
    /** the thread that posted the event */
    TRAMPOLINE;

    /**
     * A null thread falls back to the main thread, as MAIN_THREAD does. TRAMPOLINE queues work on
     * the current thread instead of switching to another.
     */
    public static Scheduler getScheduler(EbkEventThread thread) {
        if (thread == null) {
            return AndroidSchedulers.mainThread();
        }
        switch (thread) {
            case NEW_THREAD:
                return Schedulers.newThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case TRAMPOLINE:
                return Schedulers.trampoline();
            case MAIN_THREAD:
            default:
                return AndroidSchedulers.mainThread();
        }
    }
}
