package ctrip.base.ui.videoplayer.player.event;

/**
 * Told when the sound of the player is turned off or on.
 */
public interface OnVideoPlayerMuteChangeListener {
    /**
     * isMute true means the sound is now off, false means on.
     */
    void onMuteChange(boolean isMute);
}
