package ctrip.android.basebusiness.utils;

import android.util.Log;

/**
 * Measures how long a named step of the current thread takes: start(name) ... end() logs the time.
 * Steps of a thread may nest.
 */
public class Tick {

    private static final String TAG = "Tick";

    /**
     * Each thread has its own stack, so steps on different threads never mix.
     */
    private static final ThreadLocal<java.util.ArrayDeque<Object[]>> STEPS = new ThreadLocal<java.util.ArrayDeque<Object[]>>() {
        @Override
        protected java.util.ArrayDeque<Object[]> initialValue() {
            return new java.util.ArrayDeque<>();
        }
    };

    public static void start(String name) {
        STEPS.get().push(new Object[]{name, System.nanoTime()});
    }

    public static void end() {
        // end closes this thread's most recently started step; an end with no open step does
        // nothing.
        Object[] step = STEPS.get().poll();
        if (step == null) {
            return;
        }
        // Integer division drops the rest: 1,999,999 ns logs as 1ms.
        long costMillis = (System.nanoTime() - (Long) step[1]) / 1000000L;
        Log.d(TAG, step[0] + " cost " + costMillis + "ms");
    }
}
