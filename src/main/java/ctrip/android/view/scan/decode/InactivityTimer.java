package ctrip.android.view.scan.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scan activity when nothing has happened for a while, so the camera is not left
 * running. onActivity restarts the countdown; onPause and shutdown stop it, onResume starts it again.
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean paused;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        // Cancelling first keeps at most one finish pending.
        cancel();
        if (!paused) {
            // While paused nothing is posted; onResume starts the countdown again.
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        paused = true;
        cancel();
    }

    public synchronized void onResume() {
        paused = false;
        onActivity();
    }

    public void shutdown() {
        // shutdown leaves paused as it is, so a later onActivity restarts the countdown.
        cancel();
    }

    private void cancel() {
        handler.removeCallbacks(finishTask);
    }
}
