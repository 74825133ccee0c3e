package ctrip.android.imkit.widget.pulltorefresh.support;

/**
 * Where the content of a PtrFrameLayout stands: how far it is pulled down, and how far it must
 * be pulled for a refresh.
 */
public class PtrPositionIndicator {

    private int currentPosY;
    /**
     * Position before the last setCurrentPos, used by the line-crossing checks.
     */
    private int lastPosY;
    private int headerHeight;
    private boolean underTouch;

    public int getCurrentPosY() {
        return currentPosY;
    }

    /** The pull needed for a refresh: the header's height. */
    public int getOffsetToRefresh() {
        return headerHeight;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPosY >= getOffsetToRefresh();
    }

    /** The last move carried the content past the refresh line downwards. */
    public boolean crossRefreshLineFromTopToBottom() {
        // Example: with a 100 px header, a move from 90 to 105 crosses downward, while a move from
        // 105 to 100 doesn't cross back.
        return lastPosY < getOffsetToRefresh() && currentPosY >= getOffsetToRefresh();
    }

    /** The last move carried the content back above the refresh line. */
    public boolean crossRefreshLineFromBottomToTop() {
        return lastPosY >= getOffsetToRefresh() && currentPosY < getOffsetToRefresh();
    }

    void setCurrentPos(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }

    void setHeaderHeight(int height) {
        headerHeight = height;
    }

    void setUnderTouch(boolean touch) {
        underTouch = touch;
    }
}
