package ctrip.base.ui.videoplayer.player.model;

/**
 * Parameters of the enterFullScreen command; mode "landscape" turns the screen sideways.
 */
public class EnterFullScreenParams {

    /**
     * A plain string, so a misspelt mode is not caught when compiling.
     */
    public String mode;
}
