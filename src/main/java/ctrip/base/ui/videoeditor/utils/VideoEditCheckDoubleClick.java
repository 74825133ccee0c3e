package ctrip.base.ui.videoeditor.utils;

import android.os.SystemClock;

/**
 * 视频编辑页按钮防连点：距上次有效点击不足 500 毫秒的点击视为连点
 */
public class VideoEditCheckDoubleClick {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime, so the 500 ms count from the last accepted
        // click. The state is static, so it is shared by every caller.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
