package ctrip.android.view.h5.util;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.UBTLogUtil;

/**
 * Watches the app's memory while H5 pages run: every interval it logs the Java heap and native heap
 * in use (kB), until the state is set to STOPED (H5MemMonitorState.setState).
 */
public class H5MemoryMonitor {
    private static final long INTERVAL_MS = 10 * 1000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable sample = new Runnable() {
        @Override
        public void run() {
            // Stopping works only through the state. The pending post stays queued, and the next
            // run sees a state other than RUNNING and ends the loop without posting again.
            if (H5MemMonitorState.getState() != H5MemMonitorState.RUNNING) {
                return;
            }
            Runtime runtime = Runtime.getRuntime();
            // Java heap in use is allocated minus free. For example, 64 MB total with 24 MB free
            // gives 40960 kB.
            long javaHeapKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
            long nativeHeapKb = Debug.getNativeHeapAllocatedSize() / 1024;
            Map<String, String> info = new HashMap<>();
            info.put("javaHeap", String.valueOf(javaHeapKb));
            info.put("nativeHeap", String.valueOf(nativeHeapKb));
            // The metric's value is the sum of both heaps in kB. The map also carries each heap on
            // its own.
            UBTLogUtil.logMetric("o_h5_memory", (float) (javaHeapKb + nativeHeapKb), info);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static void startMemoryProcess() {
        // Keeps a second call from starting another chain of samples while one runs.
        if (H5MemMonitorState.getState() == H5MemMonitorState.RUNNING) {
            return;
        }
        H5MemMonitorState.setState(H5MemMonitorState.RUNNING);
        handler.post(sample);
    }
}
