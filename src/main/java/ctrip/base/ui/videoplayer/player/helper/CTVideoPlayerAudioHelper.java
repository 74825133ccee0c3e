/*
 * Wraps AudioManager calls for a video player: requesting and releasing audio focus, reading and
 * setting music-stream volume, and a stored mute preference. The preference is kept in CTStorage
 * under a fixed domain and key as "1" or "0"; when nothing is stored, the system stream volume
 * decides it and that result is saved. audioFocusRequested records the last focus action, so
 * repeated calls of the same kind are skipped.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.foundation.FoundationContextHolder;

public class CTVideoPlayerAudioHelper {
    private static final String PLATFORM_KEY = "platform";
    private static final String MUTE_KEY = "com.ctrip.itb.video.player.mute";
    public static boolean muted = false;
    /**
     * Null means neither focus call has succeeded yet, so either one goes through; after that a
     * call acts only when it would change the state.
     */
    private Boolean audioFocusRequested = null;
    private AudioManager audioManager;

    /**
     * Looks up the system service once for each helper and caches it.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) FoundationContextHolder.getContext().getSystemService(Context
                    .AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * 获取是否静音记录
     */
    public static boolean isMuteEnabled() {
        String mute = CTStorage.getInstance().get(PLATFORM_KEY, MUTE_KEY, "");
        // An empty stored value means no preference yet; the first read saves one based on the
        // system volume, so later reads use the stored value even if the volume changes.
        if (TextUtils.isEmpty(mute)) {
            boolean isSystemVolumeZero = isSystemVolumeZero();
            saveMuteSetting(isSystemVolumeZero);
            return isSystemVolumeZero;
        }
        // Any stored value other than "1" counts as not muted.
        return "1".equals(mute);
    }

    /**
     * 检查系统音量
     */
    public static boolean isSystemVolumeZero() {
        AudioManager audioManager = (AudioManager) FoundationContextHolder.getContext().getSystemService(Context
                .AUDIO_SERVICE);
        // Checks the system stream, not the music stream that the volume methods below use.
        return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) <= 0;
    }

    /**
     * 释放Audio焦点
     */
    public void abandonFocus() {
        try {
            if (audioFocusRequested == null || audioFocusRequested) {
                getAudioManager().abandonAudioFocus(null);
                audioFocusRequested = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        return getAudioManager().getStreamMaxVolume(getAudioManager().STREAM_MUSIC);
    }

    /**
     * 获取当前音量
     */
    public int getVolume() {
        AudioManager audioManager = getAudioManager();
        return audioManager.getStreamVolume(getAudioManager().STREAM_MUSIC);
    }

    /**
     * 请求Audio焦点
     */
    public void requestFocus() {
        try {
            if (audioFocusRequested == null || !audioFocusRequested) {
                // Asks for transient focus on the music stream with no listener, so focus changes
                // are not reported back here.
                getAudioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager
                        .AUDIOFOCUS_GAIN_TRANSIENT);
                audioFocusRequested = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音量，无界面
     * @param volume 音量级别
     */
    public void setVolume(int volume) {
        // The volume uses the same scale as getMaxVolume(); flags of 0 means no volume UI is
        // shown.
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC,volume, 0);
    }

    public static void saveMuteSetting(boolean isMute) {
            if (isMute) {
                CTStorage.getInstance().set(PLATFORM_KEY, MUTE_KEY, "1", -1);
            } else {
                // The value is cleared first and then written as "0" through the overload with two
                // extra boolean arguments, which only this branch uses.
                CTStorage.getInstance().set(PLATFORM_KEY, MUTE_KEY, "", -1);
                CTStorage.getInstance().set(PLATFORM_KEY, MUTE_KEY, "0", -1, false, true);
            }
    }
}
