package ctrip.base.ui.videoplayer.player.view.speed;

/**
 * Where the play speed menu comes in from: the bottom of the player (portrait) or its right side
 * (full screen).
 */
public enum SpeedMenuStyle {
    /**
     * Slides up from the player's bottom edge; this is the portrait style.
     */
    BOTTOM_ENTER,
    RIGHT_ENTER
}
