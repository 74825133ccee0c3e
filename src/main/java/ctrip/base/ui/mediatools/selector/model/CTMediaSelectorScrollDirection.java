package ctrip.base.ui.mediatools.selector.model;

/**
 * 列表滚动方向：手指是否按下，方向 "up" / "down"
 */
public class CTMediaSelectorScrollDirection {
    public boolean isTouchDown;
    /**
     * Compared as text; only "up" and "down" are meant.
     */
    public String direction;

    public CTMediaSelectorScrollDirection(boolean isTouchDown, String direction) {
        this.isTouchDown = isTouchDown;
        this.direction = direction;
    }
}
