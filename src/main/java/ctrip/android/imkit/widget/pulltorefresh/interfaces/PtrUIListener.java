package ctrip.android.imkit.widget.pulltorefresh.interfaces;

import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrPositionIndicator;

/**
 * UI listener
 */
public interface PtrUIListener {
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrPositionIndicator ptrPositionIndicator);

    /**
     * when the UI needs to be reset, the last method that will be called
     */
    void onUIReset(PtrFrameLayout frame);
}
