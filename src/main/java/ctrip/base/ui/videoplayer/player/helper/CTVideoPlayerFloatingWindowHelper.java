/*
 * Pauses ordinary players when a floating-window player starts playing, using a global event that
 * each helper both sends and listens to. Unless the config switch disables it, the constructor
 * registers a listener under a random id. onEventCallback pauses this player when a
 * floating-tagged player reports "play". sentGlobalPlayStateForFloatingWindow turns play-state
 * codes into "play" or "pause" events, and onReleaseCall sends a last pause before it unregisters.
 * A static method separately broadcasts changes of the mute state on the UI thread.
 */
package ctrip.base.ui.videoplayer.player.helper;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerMCDConfig;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 视频浮窗Helper类
 */
public class CTVideoPlayerFloatingWindowHelper {
    /**
     * The sender and the listener must use the same event name for players to see each other's
     * states.
     */
    private static String CT_PLATFORM_PLAYER_PLAYSTATE_EVENT = "CTPlatformPlayerPlayStateEvent"; //全局事件的id
    private static final String VIDEO_FLOAT_WINDOW_TAG = "VIDEO_FLOAT_WINDOW"; //浮窗的标记，浮窗模式播放才传这个

    //播放器
    private CTVideoPlayer mCTVideoPlayer;

    private String eventId; //事件注册id

    /**
     * 构造函数
     */
    public CTVideoPlayerFloatingWindowHelper(CTVideoPlayer mCTVideoPlayer) {
        this.mCTVideoPlayer = mCTVideoPlayer;

        //MCD开关控制是否监听全局播放状态事件
        if (!CTVideoPlayerMCDConfig.isMCDCloseMutexObserver()) {
            // A unique id per helper lets onReleaseCall unregister only this helper's listener.
            eventId = UUID.randomUUID().toString();
            CtripEventCenter.getInstance().register(eventId, CT_PLATFORM_PLAYER_PLAYSTATE_EVENT, new CtripEventCenter.OnInvokeResponseCallback() {
                @Override
                public void invokeResponseCallback(String s, JSONObject jsonObject) {
                    onEventCallback(jsonObject);
                }
            });
        }
    }

    /**
     * 判断视频播放器是否是暂停状态
     *
     * @return
     */
    private boolean isPause() {
        // A forced pause or state 4 counts as paused, so a player that is already idle is not
        // paused again.
        if (mCTVideoPlayer.isForcePauseStatus() || mCTVideoPlayer.getCurrentState() == 4) {
            return true;
        }

        return false;
    }

    /**
     * 事件回调时，在非浮窗播放器里，如果当前播放器不是暂停状态且发过来的是浮窗播放器的播放事件，则暂停非浮窗播放器
     *
     * @param res
     */
    private void onEventCallback(JSONObject res) {
        String state = null;
        String tag = null;
        try {
            state = res.optString("state", null);
            tag = res.optString("tag", null);
        } catch (Exception e) {

        }
        // Only events tagged as floating act, and a player that is itself floating ignores them,
        // including its own broadcasts.
        if (state != null && VIDEO_FLOAT_WINDOW_TAG.equals(tag)
                && !VIDEO_FLOAT_WINDOW_TAG.equals(mCTVideoPlayer.getTag())) { //处理播放器的状态更改事件获取
            if ("play".equals(state) && !isPause() && mCTVideoPlayer.isPlayerUseable()) { //如果浮窗播放了视频
                mCTVideoPlayer.pause(); //暂停自己
            }
        }
    }

    /**
     * 发送全局事件：只用于浮窗播放器广播播放状态
     *
     * @param playState
     * @param url
     */
    public void sentGlobalPlayStateForFloatingWindow(String playState, String url) {
        String state = null;
        // "1" maps to play; "-1", "2" and "4" map to pause; "0" and "3" map to pause only when the
        // player is force-paused; any other code sends nothing.
        if ("1".equals(playState)) {
            state = "play";
        } else if ("-1".equals(playState) || "2".equals(playState) || "4".equals(playState) || (("0".equals(playState) || "3".equals(playState)) && mCTVideoPlayer.isForcePauseStatus())) {
            state = "pause"; //暂停
        }

        if (state != null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("state", state);
                resultJson.put("url", url);
                // Receivers compare this tag with the floating marker to decide whether to pause
                // themselves.
                resultJson.put("tag", mCTVideoPlayer.getTag());
            } catch (JSONException e) {
            }
            CtripEventCenter.getInstance().sendMessage(CT_PLATFORM_PLAYER_PLAYSTATE_EVENT, resultJson);
        }
    }

    /**
     * 当播放器释放时调用，取消全局事件注册：只用于浮窗播放器
     *
     * @param url
     */
    public void onReleaseCall(String url) {
        // Code "2" maps to pause, so listeners get a final pause before this helper stops
        // listening.
        sentGlobalPlayStateForFloatingWindow("2", url); //在取消注册之前发送暂停事件

        if (eventId != null) {
            CtripEventCenter.getInstance().unregisterAll(eventId); //取消事件监听
        }
    }

    /**
     * 在UI线程中发送mute状态变更事件
     */
    public static void setMessageWhenMuteCall(final boolean isMute) {
        // The event is posted to the UI thread, so callers on any thread can use it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("mute", isMute);
                } catch (JSONException e) {
                }
                CtripEventCenter.getInstance().sendMessage("CTVideoPlayerMuteStateChangeEvent", resultJson);
            }
        });
    }
}
