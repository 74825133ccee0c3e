/*
 * Clears a network video's cache after a playback error and schedules replays of the shared
 * player, with a limit on how many are tried. On each error, needContinueRetryWhenErro calls
 * handleErro to drop the cached files, then either posts a delayed message or resets the counter
 * and reports that retrying has stopped. The handler later increments the retry count, calls play
 * on the player and records when it did so. That recorded time sets the delay for the next retry.
 * Once per play, when the count reaches four, the error is reported to the log.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import ctrip.base.ui.videoplayer.player.CTVideoCacheManager;
import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerLogUtil;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;
import ctrip.base.ui.videoplayer.preload.CTVideoPreloadManager;
import ctrip.foundation.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Title: 错误重试机制的Helper类
 */
public class CTVideoPlayerErroRetryHelper {
    /**
     * Also the count at which retryCountAdd reports the error, whatever setMaxRetryCount has set.
     */
    public static final int DEFAULT_MAX_RETRY_COUNT = 4;
    private int maxRetryCount = DEFAULT_MAX_RETRY_COUNT; //最大重试次数
    private int currRetryCount = 0; //当前重试的次数
    /**
     * Zero until the handler first replays; after that it is the base that the 2 s and 4 s delays
     * are measured from.
     */
    private long lastRetryTimeStamp; //上次重试的时间戳

    /**
     * Only resetLogErro clears this flag; resetErroCount leaves it set.
     */
    private boolean hasLogErro = false; //是否已经上报了4次报错的情况，用于上报日志保证单次播放只上报一次。

    private CTVideoPlayer videoPlayer; //外部播放器

    public CTVideoPlayerErroRetryHelper(CTVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * 处理错误，现在是只要播放链接是网络地址，就尝试清除缓存，再重试播放。
     *
     * @param tag
     * @param url
     * @return 是否已经处理好了。
     */
    public boolean handleErro(String tag, String url) {
        // A local file has no cache to clear, so it returns straight away without touching the
        // preload or cache managers.
        if (CTVideoPlayerUtil.isLocalFile(url)) {
            return true;
        }
        // Stops any preload of the URL, then deletes both the completed and the temporary cache
        // files, so the next play cannot reuse cached data for this URL.
        CTVideoPreloadManager.getInstance().cancelOneTask(url);
        File completeFile = CTVideoCacheManager.getInstance().getCompleteFile(url);
        if (completeFile != null && completeFile.exists()) {
            completeFile.delete();
        }
        File tempFile = CTVideoCacheManager.getInstance().getTempCacheFile(url);
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        return true;
    }

    /**
     * 响应错误重试机制,重试策略：首次立即重试，第二次距上次重试间隔2s，之后每次距上次重试间隔4s
     *
     * @param tag
     * @param url
     * @return true，继续重试，false，不再重试。
     */
    public boolean needContinueRetryWhenErro(String tag, String url) {
        LogUtil.d("RetryHelper onErro: currRetryCount = " + currRetryCount + " retryTime=" + stampToTime(System.currentTimeMillis()));
        handleErro(tag, url);  //处理错误

        // The count is not raised here; only the handler raises it, when the message runs.
        boolean isRetry = !isRetryCountEnough();
        if (isRetry) { //判断是否已经达到尝试最大次数
            Message msg = Message.obtain();
            msg.obj = tag;
            long delayTime = 0;
            // Example: the last replay was 500 ms ago, so the delay is 2000 - 500 = 1500 ms; if
            // more than 2 s have passed, it is clamped to 0. With a count of 0, the delay stays 0
            // and the retry is immediate.
            if (currRetryCount == 1) {
                delayTime = (1000 * 2) - (System.currentTimeMillis() - lastRetryTimeStamp);
                delayTime = delayTime > 0 ? delayTime : 0;
            } else if (currRetryCount >= 2) {
                delayTime = (1000 * 4) - (System.currentTimeMillis() - lastRetryTimeStamp);
                delayTime = delayTime > 0 ? delayTime : 0;
            }
            // The tag travels in msg.obj, so the handler can pass it on to the error log.
            handler.sendMessageDelayed(msg, delayTime);
        } else {
            // Resetting to 0 means a later run of errors starts again with an immediate retry.
            resetErroCount();
        }

        return isRetry;

    }

    /**
     * 设置最大尝试播放的次数。
     *
     * @param maxRetryCount 次数
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * 重试次数+1，达到4次时上报日志
     */
    public void retryCountAdd(String tag) {
        currRetryCount++;
        // The check is for exactly 4, so it fires once per count cycle; with maxRetryCount below 4
        // the count never gets here.
        if (currRetryCount == DEFAULT_MAX_RETRY_COUNT) {
            logErroWhenErroThreeTime(tag);
        }
    }

    /**
     * 增加重试次数和延时重试
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // If the player is unusable or force-paused, the message is dropped: the count does
            // not rise and play is not called.
            if (videoPlayer != null && videoPlayer.isPlayerUseable() && !videoPlayer.isForcePauseStatus()) {
                Object obj = msg.obj;
                String tag = obj instanceof String ? (String) obj : null;

                retryCountAdd(tag);
                videoPlayer.play();
                // The time is taken after play() returns, and the next retry delay is measured
                // from it.
                lastRetryTimeStamp = System.currentTimeMillis();
                LogUtil.d("RetryHelper onErroRetry: currRetryCount = " + currRetryCount + " retryTime=" + stampToTime(lastRetryTimeStamp));
            }
        }
    };

    /**
     * 上报播放日志
     *
     * @param tag
     */
    private void logErroWhenErroThreeTime(String tag) {

        // Only the focus player reports, and at most once until resetLogErro clears the flag.
        if (videoPlayer != null && !hasLogErro && videoPlayer.isPlayerUseable() && videoPlayer.isFocusPlayer()) {
            hasLogErro = true;

            Map<String, Object> params = videoPlayer.getLogBaseMap();
            CTVideoPlayerLogUtil.relErroLog(tag, params);

        }

    }

    /**
     * 播放器释放时移除待处理的重试消息
     */
    public void onPlayerRelease() {
        // A null token removes every pending retry message from this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 判断重试次数是否足够,达到最大重试次数之后就放弃了。
     *
     * @return 是否重试次数足够
     */
    public boolean isRetryCountEnough() {
        // With the default of 4, errors at counts 0 to 3 are retried; the next error returns false
        // and resets the count.
        return currRetryCount >= maxRetryCount;
    }

    /**
     * 重置 错误重试的机制
     */
    public void resetErroCount() {
        currRetryCount = 0;
    }

    /**
     * 重置 打印错误日志的机制
     */
    public void resetLogErro() {
        // Unlike resetErroCount, this also re-arms the one-time error report.
        currRetryCount = 0;
        hasLogErro = false;
    }

    /**
     * 将时间戳转为时间字符串
     *
     * @param timestamp
     * @return
     */
    private static String stampToTime(long timestamp) {
        // Returns null if formatting fails; a new formatter is built on each call.
        String res = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timestamp);
            res = simpleDateFormat.format(date);
        } catch (Exception e) {

        }

        return res;
    }
}
