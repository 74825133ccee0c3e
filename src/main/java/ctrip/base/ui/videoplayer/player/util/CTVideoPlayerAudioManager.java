package ctrip.base.ui.videoplayer.player.util;

import ctrip.base.ui.videoplayer.player.helper.CTVideoPlayerAudioHelper;

/**
 * The app-wide audio state of video playback that pages ask for: the saved global mute choice and
 * the audio focus (held while a page plays sound of its own).
 */
public class CTVideoPlayerAudioManager {
    /**
     * One helper for the whole app, so request and cancel act on the same focus holder.
     */
    private static final CTVideoPlayerAudioHelper audioHelper = new CTVideoPlayerAudioHelper();

    public static boolean isGlobalMute() {
        return CTVideoPlayerAudioHelper.isMuteEnabled();
    }

    /**
     * The saved choice applies to every page that later reads isGlobalMute.
     */
    public static void saveGlobaMuteStatus(boolean isMute) {
        CTVideoPlayerAudioHelper.saveMuteSetting(isMute);
    }

    public static void requestAudioFocus() {
        audioHelper.requestFocus();
    }

    public static void cancelAudioFocus() {
        audioHelper.abandonFocus();
    }
}
