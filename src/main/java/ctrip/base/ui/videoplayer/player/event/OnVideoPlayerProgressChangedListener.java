package ctrip.base.ui.videoplayer.player.event;

/**
 * Play progress with the buffered position, all in milliseconds.
 */
public interface OnVideoPlayerProgressChangedListener {

    /**
     * E.g. 5000, 60000, 12000: at 5 s of 60, loaded up to 12 s.
     */
    void onProgressChanged(long currentPositon, long duration, long bufferedPositon);
}
