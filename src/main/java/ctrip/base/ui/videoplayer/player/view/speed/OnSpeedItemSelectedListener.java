package ctrip.base.ui.videoplayer.player.view.speed;

/**
 * Told the play speed chosen in the speed menu.
 */
public interface OnSpeedItemSelectedListener {
    /**
     * The speed is a multiple of normal play, e.g. 1.5.
     */
    void onItemSelected(float speed);
}
