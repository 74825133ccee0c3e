/*
 * Pauses a player whose container activity has stayed in the background, unless a remote config
 * switch turns this off. intEvent must be called to start: it registers application-wide activity
 * callbacks and creates a main-looper handler. When the container stops, the helper marks it
 * hidden and schedules a pause for 5 seconds later; resuming cancels it. When the message fires
 * and the activity is still hidden, it logs a misuse metric and background-pauses the player.
 * Destroying the activity or releasing the player removes the handler and the callbacks.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.foundation.FoundationContextHolder;

import java.util.Map;

import org.json.JSONObject;

/**
 * Title: 生命周期的Helper类
 */
public class CTVideoPlayerLifecycleHelper {
    //成员变量
    private final CTVideoPlayer mCTVideoPlayer; //外部的播放器
    /**
     * Compared by identity in every callback, so events from other activities are ignored.
     */
    private final Activity mVideoPlayerContainerActivity; //播放器容器的Activity

    private final int WHAT_DO_PAUSE = 1; //延时暂停的消息类型
    private Handler mHandler; //handler

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Starts false and is set only by callbacks for the container; the delayed pause checks it
     * again when it fires.
     */
    private boolean isActivityDisplayState; // 标注Activity是否在可见状态

    /**
     * 构造函数
     *
     * @param mCTVideoPlayer
     * @param mVideoPlayerContainerActivity
     */
    public CTVideoPlayerLifecycleHelper(CTVideoPlayer mCTVideoPlayer, Activity mVideoPlayerContainerActivity) {
        this.mCTVideoPlayer = mCTVideoPlayer;
        this.mVideoPlayerContainerActivity = mVideoPlayerContainerActivity;

    }

    /**
     * 开始捕捉事件
     */
    public void intEvent() {
        // Nothing is registered when the config is off or the container is already destroyed, and
        // then the player is never auto-paused.
        if (isOpenBackgroundPauseFromMCD()) {
            //监听容器Activity的生命周期，根据其状态处理视频播放。
            if (mVideoPlayerContainerActivity != null && !mVideoPlayerContainerActivity.isDestroyed()) {
                initLifecycleCallbacks(); //初始化容器Activity的生命周期监听
                initHandler(); //初始化Handler
            }
        }
    }

    /**
     * 初始化Activity的生命周期变化监听
     */
    private void initLifecycleCallbacks() {
        // The null check prevents registering twice when intEvent runs more than once.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    if (mVideoPlayerContainerActivity == null || mVideoPlayerContainerActivity != activity) {
                        return;
                    }
                    // Resuming within the 5 s window removes the pending pause, so a short trip to
                    // the background does not pause the video.
                    isActivityDisplayState = true;
                    if (mHandler != null) {
                        mHandler.removeMessages(WHAT_DO_PAUSE);
                    }
                }

                @Override
                public void onActivityPrePaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    if (mVideoPlayerContainerActivity == null || mVideoPlayerContainerActivity != activity) {
                        return;
                    }
                    // Stop, not pause, starts the timer, so an activity that is only partly
                    // covered keeps playing.
                    isActivityDisplayState = false;
                    whenActivityPaused();
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    if (mVideoPlayerContainerActivity == null || mVideoPlayerContainerActivity != activity) {
                        return;
                    }
                    isActivityDisplayState = false;
                    // Destroying the container tears everything down, just as a player release
                    // does.
                    doDestroy();
                }
            };
            // Without an Application the callbacks object is built but never registered, so no
            // lifecycle event arrives.
            if (FoundationContextHolder.getApplication() != null) {
                FoundationContextHolder.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    /**
     * Activity进入后台了
     */
    private void whenActivityPaused() {
        if (mHandler != null) {
            // Example: a stop at time t pauses the player at t + 5000 ms unless the activity
            // resumes first.
            mHandler.sendEmptyMessageDelayed(WHAT_DO_PAUSE, 1000 * 5);
        }
    }

    /**
     * onActivityDestroyed时调用
     */
    private void doDestroy() {
        if (mHandler != null) {
            // The null token clears all messages; with mHandler set to null, later stops schedule
            // nothing until intEvent creates a new handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unregisterActivityLifecycleCallbacks();
    }

    /**
     * release时调用
     */
    public void onReleaseCall() {
        doDestroy();
    }

    /**
     * 初始化handler，Handler延时消息机制，延时
     */
    private void initHandler() {
        if (mHandler == null) {
            // Bound to the main looper, so the pause runs on the UI thread whatever thread built
            // the handler.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    //播放器设置了忽略后台监听时不处理
                    if (mCTVideoPlayer != null && mCTVideoPlayer.isIgnoreListenInBackgroundAction()) {
                        return;
                    }

                    // The visibility check is repeated in case the activity resumed just before
                    // the message ran.
                    if (msg.what == WHAT_DO_PAUSE && !isActivityDisplayState) {
                        // It pauses when the state is 3 or the player is not already force-paused.
                        if (mCTVideoPlayer != null && (mCTVideoPlayer.getCurrentState() == 3 || !mCTVideoPlayer.isForcePauseStatus())) {
                            Map<String, Object> params = mCTVideoPlayer.getLogBaseMap();
                            // The misuse reason is put into the player's base log map before the
                            // metric is reported.
                            params.put("error_msg", "Background playing");
                            incorrectUseLog(params);
                            mCTVideoPlayer.switchToBackgroundPause(null); //自动暂停
                        }
                    }
                }
            };
        }
    }

    /**
     * 移除生命周期的监听器
     */
    void unregisterActivityLifecycleCallbacks() {
        if (lifecycleCallbacks != null) {
            if (FoundationContextHolder.getApplication() != null) {
                FoundationContextHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            // Setting it to null lets a later intEvent register a new set of callbacks.
            lifecycleCallbacks = null;
        }
    }

    /**
     * 获取MCD的配置：控制前后台切换时是否自动暂停视频
     *
     * @return true:自动暂停后台播放，false：不处理，默认自动暂停
     */
    private boolean isOpenBackgroundPauseFromMCD() {
        // A missing config keeps true; a config that cannot be parsed or lacks the key throws, is
        // caught and also keeps true, so only an explicit false turns it off.
        boolean result = true; // 默认切换到后台时暂停视频播放
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("VideoPlayerLifecycleConfig");
            if (configModel != null) {
                result = new JSONObject(configModel.configContent).getBoolean("isOpenBackgroundPause");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * 上报播放器使用不当的埋点
     *
     * @param map
     */
    private void incorrectUseLog(Map map) {
        // The value is fixed at 0; the context is in the map.
        VideoPlayerLogApiProvider.logMetric("o_bbz_video_player_incorrect_use", 0.0F, map);
    }
}
