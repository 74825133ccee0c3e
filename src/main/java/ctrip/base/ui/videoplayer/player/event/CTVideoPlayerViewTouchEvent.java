package ctrip.base.ui.videoplayer.player.event;

/**
 * Told when a finger goes down on, and up from, the player's bottom action bar (its progress
 * bar), so that the page holding the player does not take that touch for its own drag.
 */
public interface CTVideoPlayerViewTouchEvent {
    void onBottomActionViewTouchDown();

    /**
     * Pairs with the down call, after which the page may take its drags back.
     */
    void onBottomActiontViewTouchUp();
}
