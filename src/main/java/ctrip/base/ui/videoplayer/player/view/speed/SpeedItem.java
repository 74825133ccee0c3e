package ctrip.base.ui.videoplayer.player.view.speed;

/**
 * One play speed of the speed menu (1.0 = normal).
 */
public class SpeedItem {
    /**
     * Public and mutable. A value of 2.0 plays twice as fast.
     */
    public float speed;

    public SpeedItem(float speed) {
        this.speed = speed;
    }
}
