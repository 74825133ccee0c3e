package ctrip.base.ui.videoplayer.player.event;

/**
 * Told when the user switches the player's sound on or off with its mute button.
 */
public abstract class CTVideoPlayerMuteClickEvent {

    /**
     * isMute is true when the click turned the sound off.
     */
    public void onChanged(boolean isMute) {
    }
}
