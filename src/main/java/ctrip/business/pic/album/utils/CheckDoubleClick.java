package ctrip.business.pic.album.utils;

import android.os.SystemClock;

/**
 * Guards the album's buttons against a second tap that follows the first too closely.
 */
public class CheckDoubleClick {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * One time is shared by every caller, so a tap on one button also blocks a quick tap on
     * another.
     */
    private static long lastClickTime;

    /**
     * True when this click comes less than half a second after the last one counted.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A blocked tap does not move lastClickTime, so the half second counts from the last
        // accepted tap. elapsedRealtime does not change when the wall clock is set.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
